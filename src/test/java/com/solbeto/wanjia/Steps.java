package com.solbeto.wanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solbeto.wanjia.activity.AddressSelectActivity;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;
import com.tencent.mm.opensdk.channel.MMessageActV2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.function.IntPredicate;

/** What the job tests do on the app's screens: open, tap, follow to the next screen, read toasts, dialogs and lists. */
public class Steps {
    /**
     * Starts the screen (with the intent's extras, when given) while the server holds its replies: the screens
     * fill their lists on OkHttp threads, and a reply let in before the first layout would change a list that
     * the layout reads.
     */
    public static <T extends Activity> ActivityController<T> start(StubServerRule stub, Class<T> type, Intent intent) {
        synchronized (stub.store) {
            return Robolectric.buildActivity(type, intent).setup();
        }
    }

    /** Logs the seeded customer in and starts the screen. */
    public static <T extends Activity> ActivityController<T> open(StubServerRule stub, String customerId,
            Class<T> type, Intent intent) {
        stub.login(RuntimeEnvironment.getApplication(), customerId, "123456");
        return start(stub, type, intent);
    }

    /** A tap, then the main looper runs what it posted (ButterKnife takes the next tap only after that). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Like StubServerRule.idleUntil, but lets the main looper's clock run too (delayed posts, countdowns). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        StubServerRule.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.call();
        });
    }

    /** Waits until the screen has started another one, and returns the intent it used. */
    public static Intent started(Activity from) throws Exception {
        StubServerRule.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the activity the screen has started, with the intent it used. */
    public static <T extends Activity> ActivityController<T> next(StubServerRule stub, Activity from, Class<T> type)
            throws Exception {
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(stub, type, intent);
    }

    /** The text of the latest toast, plain or with its own text view (T.showMessageMiddle); null before any. */
    private static String toastText() {
        Toast t = ShadowToast.getLatestToast();
        return t != null && t.getView() instanceof TextView
                ? ((TextView) t.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast and returns its text. */
    public static String toast() throws Exception {
        StubServerRule.idleUntil(() -> toastText() != null);
        return toastText();
    }

    public static void waitToast(String text) throws Exception {
        StubServerRule.idleUntil(() -> text.equals(toastText()));
    }

    /** Runs the action and returns the text of the next toast. */
    public static String toastAfter(Runnable action) throws Exception {
        int before = ShadowToast.shownToastCount();
        action.run();
        waitFor(() -> ShadowToast.shownToastCount() > before);
        return toastText();
    }

    /** Presses the positive button of the dialog now showing, after checking its message (when given). */
    public static void confirm(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        if (message != null) {
            assertEquals(message, shadowOf(dialog).getMessage().toString());
        }
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * Taps the screen's button that asks for an address, taps the row on AddressSelectActivity and hands its
     * result back; returns the request code the screen asked with.
     */
    public static int chooseAddress(StubServerRule stub, Activity screen, int button, int row) throws Exception {
        click(screen.findViewById(button));
        ShadowActivity.IntentForResult asked = shadowOf(screen).peekNextStartedActivityForResult();
        AddressSelectActivity select = next(stub, screen, AddressSelectActivity.class).get();
        ListView list = select.findViewById(R.id.zrcList);
        awaitRows(list, count -> count > row);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        shadowOf(screen).receiveResult(asked.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        return asked.requestCode;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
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
        awaitRows(list, count -> count == n);
    }

    private static void awaitRows(ListView list, IntPredicate rows) throws Exception {
        awaitUnlooped(() -> rows.test(list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount())
                || repliesHandled());
        StubServerRule.idleUntil(() -> rows.test(dataCount(list)));
    }

    /**
     * Waits without running the main looper until the app's HTTP calls have been answered and their reply
     * handlers have returned; what a handler posted to the main thread has not run yet.
     */
    public static void awaitReplies() throws Exception {
        awaitUnlooped(Steps::repliesHandled);
    }

    /**
     * Once the app's calls are answered and handled, and the main thread has not run: the list's adapter holds
     * the rows the list was last told of (a reply handler changes the rows on the main thread only).
     */
    public static void toldOnMainThread(ListView list) throws Exception {
        awaitReplies();
        assertEquals(list.getCount(), list.getAdapter().getCount());
    }

    private static boolean repliesHandled() {
        Dispatcher calls = ((OkHttpClient) ReflectionHelpers.getStaticField(OkHttpUtils.class, "mOkHttpClient")).getDispatcher();
        return calls.getRunningCallCount() + calls.getQueuedCallCount() == 0;
    }

    /** Waits until the condition holds without running the main looper (a reply handler is changing a list). */
    public static void awaitUnlooped(BooleanSupplier condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting without the main looper");
            }
            Thread.sleep(10);
        }
    }

    /** A fresh view of data row i. */
    public static View row(ListView list, int i) {
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    /** A tap on data row i. */
    public static void tap(ListView list, int i) {
        int at = i + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(at, null, list), at, 0);
    }

    public interface ItemTest {
        boolean accept(Object item) throws Exception;
    }

    /** The list position of the first item the test accepts; waits until the list has one. */
    public static int position(AdapterView<?> list, ItemTest test) throws Exception {
        int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItem(i) != null && test.accept(list.getAdapter().getItem(i))) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        return at[0];
    }

    /** The row on screen (else a fresh row view) of the first item the test accepts. */
    public static View row(AdapterView<?> list, ItemTest test) throws Exception {
        int at = position(list, test);
        View shown = list.getChildAt(at - list.getFirstVisiblePosition());
        return shown != null && shown.getTag() != null ? shown : list.getAdapter().getView(at, null, list);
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

    private static void layout(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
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
}
