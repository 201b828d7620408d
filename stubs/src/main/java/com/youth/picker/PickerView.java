// Stand-in for the picker library's popup: a bottom PopupWindow built in code that walks the levels
// of a PickerData (tabs for the chosen levels, a list for the current one, and a confirm button).
package com.youth.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.youth.picker.entity.PickerData;
import com.youth.picker.listener.OnPickerClickListener;

/**
 * Shows a bottom popup, half the screen tall, that walks the levels of a PickerData: picking a
 * name stores it and opens the next level while that level has names (up to level 3), otherwise it
 * calls OnPickerClick. Tapping a tab forgets the choices from that level down and reopens it.
 * Confirm calls OnPickerConfirmClick and closes, and show always restarts at level 0 with no
 * choices.
 */
public class PickerView extends PopupWindow {
    private final Context context;
    private final PickerData pickerData;
    private final LinearLayout tabs;
    private final ListView listView;
    private final int pad;
    private OnPickerClickListener listener;
    private int level;

    public PickerView(Context context, PickerData pickerData) {
        super(context);
        this.context = context;
        this.pickerData = pickerData;
        pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        tabs = new LinearLayout(context);
        bar.addView(tabs, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnPickerConfirmClick(pickerData);
                }
                dismiss();
            }
        });
        bar.addView(confirm);
        root.addView(bar);
        listView = new ListView(context);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pickerData.select(level, (String) parent.getItemAtPosition(position));
                if (level < 3 && pickerData.getDatas(level + 1).length > 0) {
                    showLevel(level + 1);
                } else {
                    showLevel(level);
                    if (listener != null) {
                        listener.OnPickerClick(pickerData);
                    }
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(context.getResources().getDisplayMetrics().heightPixels / 2);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setOnPickerClickListener(OnPickerClickListener listener) {
        this.listener = listener;
    }

    /** Opens at the first level at the bottom of the anchor's window. */
    public void show(View anchor) {
        pickerData.clearSelected(0);
        showLevel(0);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void showLevel(int newLevel) {
        level = newLevel;
        tabs.removeAllViews();
        for (int i = 0; i <= level; i++) {
            final int tabLevel = i;
            TextView tab = new TextView(context);
            tab.setText(i < pickerData.getSelected().size() ? pickerData.getSelected().get(i) : "请选择");
            tab.setTextColor(i == level ? Color.RED : Color.DKGRAY);
            tab.setPadding(pad, pad, 0, pad);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickerData.clearSelected(tabLevel);
                    showLevel(tabLevel);
                }
            });
            tabs.addView(tab);
        }
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, pickerData.getDatas(level)));
    }
}
