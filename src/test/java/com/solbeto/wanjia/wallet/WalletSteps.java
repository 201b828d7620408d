package com.solbeto.wanjia.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solbeto.wanjia.StubServerRule;
import com.tencent.mm.opensdk.channel.MMessageActV2;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** What the wallet and agent tests do on screens: tap, read list rows, scroll a list to its end. */
public class WalletSteps {
    /** A tap, then the main looper runs what it posted (ButterKnife takes the next tap only after that). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Rows of data the list shows (the adapter has been told; without pull-to-refresh header and footer). */
    public static int dataCount(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Waits for n rows: first without running the main looper while the screen's reply handler (on an OkHttp
     * thread) refills the adapter's list, since a layout meanwhile would read a list being changed; then until
     * the screen has told its list.
     */
    public static void awaitRows(ListView list, int n) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() != n) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + n + " rows");
            }
            Thread.sleep(10);
        }
        StubServerRule.idleUntil(() -> dataCount(list) == n);
    }

    public static View row(ListView list, int i) {
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** What a user's fling to the end does: the last row is laid out, then the scroll comes to rest. */
    public static void scrollToEnd(ListView list) {
        layout(list);
        list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
        layout(list);
        for (int state : new int[]{AbsListView.OnScrollListener.SCROLL_STATE_FLING,
                AbsListView.OnScrollListener.SCROLL_STATE_IDLE}) {
            ReflectionHelpers.callInstanceMethod(AbsListView.class, list, "reportScrollStateChange",
                    ClassParameter.from(int.class, state));
        }
    }

    /**
     * What WeChat does to hand a request or result to one of the app's entry screens: the SDK's own channel
     * with WeChat's token; returns the intent the app receives.
     */
    public static Intent fromWechat(Context context, Class<?> entry, Bundle data) {
        data.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = data;
        MMessageActV2.send(context, args);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void layout(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** The text of the latest toast shown with T.showMessageMiddle (a toast with its own text view). */
    public static String middleToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null || !(toast.getView() instanceof TextView) ? null
                : ((TextView) toast.getView()).getText().toString();
    }
}
