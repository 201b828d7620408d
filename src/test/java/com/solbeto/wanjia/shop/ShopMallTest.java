package com.solbeto.wanjia.shop;

import static com.solbeto.wanjia.Steps.awaitUnlooped;
import static com.solbeto.wanjia.Steps.click;
import static com.solbeto.wanjia.Steps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.StubServerRule;
import com.solbeto.wanjia.activity.AuctionActivity;
import com.solbeto.wanjia.activity.GoodsDetailActivity;
import com.solbeto.wanjia.activity.MainActivity;
import com.solbeto.wanjia.activity.PattedRoomListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopMallTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** J09: banner, class tabs, goods of the selected class ten a page, and the row's three ways on. */
    @Test
    public void mallShowsBannerClassesAndPagedGoods() throws Exception {
        MainActivity main = open(stub, "13800000003", MainActivity.class, null).get();
        Fragment mall;
        RecyclerView grid;
        // The reply handler puts each page into the adapter's list on an OkHttp thread; the fragment then tells
        // the grid on the main thread. The server holds the mall's replies until the test counts the tellings.
        int[] told = {0};
        synchronized (stub.store) {
            mall = ShopSteps.page(main, 0);
            grid = mall.getView().findViewById(R.id.recyclerview);
            grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    told[0]++;
                }
            });
        }
        TabLayout tabs = mall.getView().findViewById(R.id.tablayout);
        StubServerRule.idleUntil(() -> tabs.getTabCount() == 4);
        awaitUnlooped(() -> grid.getAdapter().getItemCount() == 10);
        StubServerRule.idleUntil(() -> told[0] == 1);
        assertEquals("数码", tabs.getTabAt(0).getText());
        ViewPager banner = (ViewPager) ((FrameLayout) mall.getView().findViewById(R.id.shopMallBanner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());

        grid.scrollToPosition(9);
        StubServerRule.idleUntil(() -> !grid.canScrollVertically(1));
        grid.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        awaitUnlooped(() -> grid.getAdapter().getItemCount() == 12);
        StubServerRule.idleUntil(() -> told[0] == 2);

        tabs.getTabAt(1).select();
        awaitUnlooped(() -> grid.getAdapter().getItemCount() == 3);
        StubServerRule.idleUntil(() -> told[0] == 3);
        RecyclerView.ViewHolder cooker = row(grid, 2);
        assertEquals("多功能电饭煲", ((TextView) cooker.itemView.findViewById(R.id.tv_goodsName)).getText().toString());
        assertEquals("抢购价：¥500.0", ((TextView) cooker.itemView.findViewById(R.id.tv_startPrice)).getText().toString());
        assertFalse(row(grid, 0).itemView.findViewById(R.id.bt_signUp).isEnabled());

        click(cooker.itemView.findViewById(R.id.bt_signUp));
        Intent signUp = shadowOf(main).getNextStartedActivity();
        assertEquals(PattedRoomListActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals(2, signUp.getIntExtra("ppId", 0));
        click(cooker.itemView.findViewById(R.id.bt_intoAuction));
        assertEquals(AuctionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(cooker.itemView);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("goodId"));
        assertTrue(cooker.itemView.findViewById(R.id.bt_signUp).isEnabled());
        // the cooker's row rebound to a good with no start price shows none
        grid.getAdapter().bindViewHolder(cooker, 0);
        assertEquals("", ((TextView) cooker.itemView.findViewById(R.id.tv_startPrice)).getText().toString());
    }

    private static RecyclerView.ViewHolder row(RecyclerView grid, int position) {
        RecyclerView.Adapter adapter = grid.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }
}
