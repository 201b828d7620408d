// Stand-in for the Mob share/sign-in SDK entry point: there is no share service here, so init does nothing.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context ctx) {
    }
}
