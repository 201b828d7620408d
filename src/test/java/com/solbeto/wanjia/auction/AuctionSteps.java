package com.solbeto.wanjia.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.solbeto.wanjia.StubServerRule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/** Steps the auction tests share: the screens as the app joins them, and the server state they check. */
class AuctionSteps {
    static final String BUYER = "13800000003";
    static final String AGENT = "13800000002";

    static <T extends Activity> ActivityController<T> open(StubServerRule stub, String customerId, Class<T> type, Intent intent) {
        stub.login(RuntimeEnvironment.getApplication(), customerId, "123456");
        return Robolectric.buildActivity(type, intent).setup();
    }

    static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Builds the activity the screen has just started, with the intent it used. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Like StubServerRule.idleUntil, but lets the main looper's clock run too (delayed posts, countdowns). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        StubServerRule.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.call();
        });
    }

    /** Runs the action and returns the text of the next toast (plain or with its own text view). */
    static String toastAfter(Runnable action) throws Exception {
        int before = ShadowToast.shownToastCount();
        action.run();
        waitFor(() -> ShadowToast.shownToastCount() > before);
        Toast t = ShadowToast.getLatestToast();
        View v = t.getView();
        return v instanceof TextView ? ((TextView) v).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The list position of the first item the test accepts; waits until the list has one. */
    static int position(AdapterView<?> list, ItemTest test) throws Exception {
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
    static View row(AdapterView<?> list, ItemTest test) throws Exception {
        int at = position(list, test);
        View shown = list.getChildAt(at - list.getFirstVisiblePosition());
        return shown != null && shown.getTag() != null ? shown : list.getAdapter().getView(at, null, list);
    }

    interface ItemTest {
        boolean accept(Object item) throws Exception;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Confirms the two-button dialog the screen shows, after checking its message. */
    static Runnable confirming(String message) {
        return () -> {
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            assertEquals(message, shadowOf(d).getMessage().toString());
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        };
    }

    static JsonObject play(StubServerRule stub, int id) {
        return stub.store.find("pattedPlays", "id", id);
    }

    static String number(StubServerRule stub, int id) {
        return play(stub, id).get("pattedNumber").getAsString();
    }

    static JsonObject lastRaise(StubServerRule stub, int playId) {
        List<JsonObject> raises = stub.store.where("raises", "pattedNumber", number(stub, playId));
        return raises.get(raises.size() - 1);
    }

    static BigDecimal balance(StubServerRule stub, String customerId) {
        return stub.store.customer(customerId).get("acctAmt").getAsBigDecimal();
    }
}
