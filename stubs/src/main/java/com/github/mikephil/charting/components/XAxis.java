// Stand-in for the chart library's x axis: the app only declares a field of this type.
package com.github.mikephil.charting.components;

public class XAxis {
}
