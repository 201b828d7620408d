/*
 * Drives the goods detail screen against the stub server. One test logs in, opens a known good
 * through ShopSteps.detail, and checks the text fields and the fetched pictures. It then checks
 * that each of the three buy buttons starts its own buy screen carrying the good. The other test
 * opens an id the server does not hold and expects the screen to close after showing the server's
 * message. The StubServerRule field supplies the server, the login and the idling helpers that
 * both tests rely on.
 */
package com.solbeto.wanjia.shop;

import static com.solbeto.wanjia.Steps.click;
import static com.solbeto.wanjia.Steps.text;
import static com.solbeto.wanjia.Steps.toast;
import static com.solbeto.wanjia.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.StubServerRule;
import com.solbeto.wanjia.activity.BuyGoodsCashActivity;
import com.solbeto.wanjia.activity.BuyGoodsIntegralActivity;
import com.solbeto.wanjia.activity.BuyGoodsShopCardActivity;
import com.solbeto.wanjia.activity.GoodsDetailActivity;
import com.solbeto.wanjia.bean.GoodsDetailBean;
import com.solbeto.wanjia.utils.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** J13: the good's name, price, vouchers, stock, description and pictures (each the screen's width and in its
     *  proportions: fetched); the three buttons open the buy screens. */
    @Test
    public void detailShowsTheGoodAndOpensTheBuyScreens() throws Exception {
        // The login must come before ShopSteps.detail, which builds the screen at once and waits
        // until its name field is filled.
        stub.login(RuntimeEnvironment.getApplication(), "13800000002", "123456");
        GoodsDetailActivity detail = ShopSteps.detail("1003");
        assertEquals("充电宝", text(detail, R.id.tv_detailGoodsName));
        assertEquals("¥89.9", text(detail, R.id.tv_detailGoodPrice));
        assertEquals("代金券：90", text(detail, R.id.tv_detailGoodJF));
        assertEquals("库存：50", text(detail, R.id.tv_detailGoodCount));
        assertEquals("两万毫安快充", text(detail, R.id.tv_des));
        LinearLayout pictures = detail.findViewById(R.id.myLinearLayout);
        // The pictures are fetched apart from the text, so a filled name does not mean they are
        // there. The wait polls until the layout holds two children, and only the second one is
        // measured.
        waitFor(() -> pictures.getChildCount() == 2);
        assertEquals(Utils.getScreenWidth(detail), pictures.getChildAt(1).getLayoutParams().height);

        int[] buttons = {R.id.btn_buy, R.id.btn_integral_exchange, R.id.btn_shoppingcard_exchange};
        Class<?>[] screens = {BuyGoodsCashActivity.class, BuyGoodsIntegralActivity.class, BuyGoodsShopCardActivity.class};
        // Buttons and screens pair by index: the button at position i must start the activity at
        // position i. Each started intent carries the good as a serialized bean under
        // goodToBuyGoods, whose id must be the one opened.
        for (int i = 0; i < buttons.length; i++) {
            click(detail.findViewById(buttons[i]));
            // getNextStartedActivity takes the recorded intent off Robolectric's queue, so each
            // click is checked against its own start and not an earlier one.
            Intent buy = shadowOf(detail).getNextStartedActivity();
            assertEquals(screens[i].getName(), buy.getComponent().getClassName());
            assertEquals("1003", ((GoodsDetailBean.GoodBean) buy.getSerializableExtra("goodToBuyGoods")).getGoodId());
        }
    }

    /** An unknown good: the server refuses it, the screen shows why and closes. */
    @Test
    public void unknownGoodIsRefusedAndTheScreenCloses() throws Exception {
        // There is no login here and the id is one the stub does not hold. The activity is built
        // directly rather than through ShopSteps.detail, because that helper's wait for a
        // non-empty name would not be met.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodId", "9999");
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // Polls until the activity has called finish; the toast is read only after that, so the
        // refusal message is already shown.
        StubServerRule.idleUntil(detail::isFinishing);
        assertEquals("商品不存在", toast());
    }
}
