/*
 * Draws a horizontal row of three text cells (minus, count, plus) built in the constructor, and
 * acts as the click listener of the two outer cells. Each click goes through onClick, which moves
 * the count by one within its bounds, rewrites the middle cell and then tells the registered
 * listener. The count and the stock limit are the only state.
 */
package com.solbeto.wanjia.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

// A "− count +" stepper: the count starts at 1 and stays between 1 and the stock set by setGoods_storage.
public class AmountView extends LinearLayout implements View.OnClickListener {
    /**
     * The middle cell's first text is taken from this starting value, so the two must agree.
     */
    private int amount = 1;
    private int goods_storage = 1;
    private TextView tvSub;
    private TextView tvAmount;
    private TextView tvAdd;
    private OnAmountChangeListener listener;

    /**
     * Called only after the count has really changed, with the new count.
     */
    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvSub = newCell(context, "－");
        tvAmount = newCell(context, String.valueOf(amount));
        tvAdd = newCell(context, "＋");
        tvSub.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        addView(tvSub);
        addView(tvAmount);
        addView(tvAdd);
    }

    private TextView newCell(Context context, String text) {
        // Padding is 8 dp on the sides and half that above and below: at density 2 that is 16 px
        // and 8 px.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        return tv;
    }

    /**
     * With a stock of 0 or 1, plus never raises the count, because amount is already 1.
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public void onClick(View v) {
        // A press on minus at 1, a press on plus at the stock (stock 3, count 3), or any other
        // view returns early, so neither the text nor the listener is touched.
        if (v == tvSub && amount > 1) {
            amount--;
        } else if (v == tvAdd && amount < goods_storage) {
            amount++;
        } else {
            return;
        }
        tvAmount.setText(String.valueOf(amount));
        if (listener != null) {
            listener.onAmountChange(this, amount);
        }
    }
}
