package com.solbeto.wanjia.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.StubServerRule;
import com.solbeto.wanjia.activity.AddressSelectActivity;
import com.solbeto.wanjia.activity.GoodsDetailActivity;
import com.solbeto.wanjia.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Steps the shop tests share: the screens as the app joins them. */
class ShopSteps {
    static MainActivity main(StubServerRule stub, String customerId) {
        stub.login(RuntimeEnvironment.getApplication(), customerId, "123456");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Fragment page(MainActivity main, int index) throws Exception {
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        pager.setCurrentItem(index, false);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        StubServerRule.idleUntil(() -> f.getView() != null);
        return f;
    }

    /** Builds the activity the screen has just started, with the intent it used. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static GoodsDetailActivity detail(String goodId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodId", goodId);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        StubServerRule.idleUntil(() -> detail.findViewById(R.id.tv_detailGoodsName) != null
                && ((TextView) detail.findViewById(R.id.tv_detailGoodsName)).length() > 0);
        return detail;
    }

    /** On a buy screen: opens the address choice, taps the row and hands the result back. */
    static void chooseAddress(Activity buy, int row) throws Exception {
        click(buy.findViewById(R.id.tv_selectAddress));
        Intent request = shadowOf(buy).peekNextStartedActivityForResult().intent;
        AddressSelectActivity select = next(buy, AddressSelectActivity.class);
        ListView list = select.findViewById(R.id.zrcList);
        StubServerRule.idleUntil(() -> list.getAdapter().getCount() > row);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        shadowOf(buy).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    /** A tap, then the main looper's turn: ButterKnife takes no second click until its re-enable task has run. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the toast the screen shows after the server's answer. */
    static String toast() throws Exception {
        StubServerRule.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
