/*
 * Checks the special-offer tab of the main screen: its grid loads three goods from the stub, a
 * row's sign-up button starts the special-offer purchase with the good attached, and a tap on the
 * row starts the goods detail for the same good id. Started activities are read from Robolectric's
 * shadow of the main screen, not launched.
 */
package com.solbeto.wanjia.shop;

import static com.solbeto.wanjia.Steps.click;
import static com.solbeto.wanjia.Steps.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.StubServerRule;
import com.solbeto.wanjia.activity.BuyGoodsBenefitActivity;
import com.solbeto.wanjia.activity.GoodsDetailActivity;
import com.solbeto.wanjia.activity.MainActivity;
import com.solbeto.wanjia.bean.GoodsBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BenefitGoodsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** J11: the special-offer goods; a row opens the detail, its button the special-offer purchase. */
    @Test
    public void specialOffersListedAndOpenTheirPurchase() throws Exception {
        MainActivity main = open(stub, "13800000002", MainActivity.class, null).get();
        // Page 2 of the main screen is taken as the special-offer fragment.
        Fragment offers = ShopSteps.page(main, 2);
        GridView grid = offers.getView().findViewById(R.id.gv_integral_benefit);
        // Waits until the grid's adapter holds all three offered goods.
        StubServerRule.idleUntil(() -> grid.getAdapter().getCount() == 3);

        // Position 1 is the second offer, the good with id 4002.
        View pan = grid.getAdapter().getView(1, null, grid);
        assertEquals("不粘锅", ((TextView) pan.findViewById(R.id.tv_goodsName)).getText().toString());
        assertEquals("代金券：¥120.5", ((TextView) pan.findViewById(R.id.tv_startPrice)).getText().toString());
        click(pan.findViewById(R.id.bt_signUp));
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // detail intent.
        Intent buy = shadowOf(main).getNextStartedActivity();
        assertEquals(BuyGoodsBenefitActivity.class.getName(), buy.getComponent().getClassName());
        // The purchase screen gets the whole good as a serializable extra, not just its id.
        assertEquals("4002", ((GoodsBean.ProductListBean) buy.getSerializableExtra("goodToBuyGoods")).getGoodId());

        grid.performItemClick(pan, 1, 1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4002", detail.getStringExtra("goodId"));
    }
}
