/*
 * Tests the mall page of the home screen: its banner, its class tabs and a paged goods grid filled
 * from the stub server. The main test counts adapter change notifications to know when each page
 * has landed, since the item count still shows the old list right after a reply. It covers the
 * first page, a failed and then retried load-more, switching classes, and the three ways out of a
 * goods row. It also covers a late next page arriving after a class switch, and a reply after the
 * activity is destroyed. Replies are held by synchronizing on the stub's store, the monitor the
 * server's handlers run under. The second test swaps the banner endpoint for one that returns no
 * files.
 */
package com.solbeto.wanjia.shop;

import static com.solbeto.wanjia.Steps.awaitReplies;
import static com.solbeto.wanjia.Steps.click;
import static com.solbeto.wanjia.Steps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShopMallTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** J09: banner, class tabs, goods of the selected class ten a page, and the row's three ways on. */
    @Test
    public void mallShowsBannerClassesAndPagedGoods() throws Exception {
        ActivityController<MainActivity> home = open(stub, "13800000003", MainActivity.class, null);
        MainActivity main = home.get();
        Fragment mall;
        RecyclerView grid;
        // The fragment puts each page into the adapter's list and tells the grid on the main thread. The server
        // holds the mall's replies until the test counts the tellings.
        int[] told = {0};
        // The observer is registered while the replies are held, so no page can be announced
        // before the counter is in place.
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
        // The first notification is the first page, ten goods of the first class.
        StubServerRule.idleUntil(() -> told[0] == 1);
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals("数码", tabs.getTabAt(0).getText());
        ViewPager banner = (ViewPager) ((FrameLayout) mall.getView().findViewById(R.id.shopMallBanner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());

        // Scroll to the tenth row and wait until the grid cannot scroll further down, so the idle
        // scroll events below are seen at the end of the list.
        grid.scrollToPosition(9);
        StubServerRule.idleUntil(() -> !grid.canScrollVertically(1));
        // A load-more that gets no answer ends, and the next one asks the same page again; the page comes into
        // the adapter's list on the main thread.
        stub.server.stop();
        // With the server stopped, this load-more gets no answer. Its end still notifies the
        // adapter, which is the second notification, and the count stays at ten.
        grid.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        StubServerRule.idleUntil(() -> told[0] == 2);
        // After restart the same page is asked again. Right after its reply is in the list still
        // holds 10; once the main thread runs, the third notification brings it to 12.
        stub.restart();
        grid.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        awaitReplies();
        assertEquals(10, grid.getAdapter().getItemCount());
        StubServerRule.idleUntil(() -> told[0] == 3);
        assertEquals(12, grid.getAdapter().getItemCount());

        // Switching to the second class replaces the list with its three goods, which is the
        // fourth notification.
        tabs.getTabAt(1).select();
        StubServerRule.idleUntil(() -> told[0] == 4);
        assertEquals(3, grid.getAdapter().getItemCount());
        // row binds a fresh holder outside the grid's layout, so the row's views can be read and
        // clicked without scrolling to it.
        RecyclerView.ViewHolder cooker = row(grid, 2);
        assertEquals("多功能电饭煲", ((TextView) cooker.itemView.findViewById(R.id.tv_goodsName)).getText().toString());
        assertEquals("抢购价：¥500.0", ((TextView) cooker.itemView.findViewById(R.id.tv_startPrice)).getText().toString());
        // Row 0 of this class has its sign-up button disabled, while the cooker at row 2 has it
        // enabled, as checked further down.
        assertFalse(row(grid, 0).itemView.findViewById(R.id.bt_signUp).isEnabled());

        click(cooker.itemView.findViewById(R.id.bt_signUp));
        Intent signUp = shadowOf(main).getNextStartedActivity();
        assertEquals(PattedRoomListActivity.class.getName(), signUp.getComponent().getClassName());
        // The sign-up extra is an int under ppId, while the detail intent below carries the id as
        // a String under goodId.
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

        // A class's next page that is answered after the switch to another tab leaves that tab's goods.
        StubServer.Api goods = ReflectionHelpers.<Map<String, StubServer.Api>>getField(stub.server, "apis")
                .get("shop_getGoodsAndPattedInfo.do");
        boolean[] held = {true};
        // Requests for page 2 wait on the store's monitor while held is true; a request without
        // currentPage counts as page 1. Every other page, and page 2 after release, goes to the
        // original handler. wait releases the monitor, so the test can still lock the store while
        // page 2 is stuck.
        stub.server.on("shop_getGoodsAndPattedInfo.do", c -> {
            while (held[0] && c.num("currentPage", 1) == 2) {
                try {
                    stub.store.wait();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            return goods.handle(c);
        });
        grid.scrollToPosition(2);
        StubServerRule.idleUntil(() -> !grid.canScrollVertically(1));
        // This load-more asks for the second class's page 2, which the handler holds. The tab then
        // switches back to the first class, whose ten goods arrive while page 2 is still waiting.
        grid.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        tabs.getTabAt(0).select();
        StubServerRule.idleUntil(() -> grid.getAdapter().getItemCount() == 10);
        // The release happens under the monitor, as notifyAll requires, and the held page 2 then
        // gets its answer.
        synchronized (stub.store) {
            held[0] = false;
            stub.store.notifyAll();
        }
        awaitReplies();
        shadowOf(Looper.getMainLooper()).idle();
        // Still ten after the late page is handled, so the first class's list was not extended by
        // the other class's page.
        assertEquals(10, grid.getAdapter().getItemCount());

        // A page answered after the screen is destroyed is dropped.
        synchronized (stub.store) {
            // The class is selected and the activity destroyed while replies are held, so that
            // page can only be answered after destruction. The idling afterwards must run without
            // error.
            tabs.getTabAt(1).select();
            home.pause().stop().destroy();
        }
        awaitReplies();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** J09: a banner reply with no ad files still leads on to the classes and the goods. */
    @Test
    public void mallLoadsGoodsWithoutAdFiles() throws Exception {
        // The banner endpoint now replies with code 0 and a message but no files, and the goods
        // grid must still reach ten items.
        stub.server.on("shop_getAdvertFiles.do", c -> Store.reply(0, "查询成功"));
        MainActivity main = open(stub, "13800000003", MainActivity.class, null).get();
        RecyclerView grid = ShopSteps.page(main, 0).getView().findViewById(R.id.recyclerview);
        StubServerRule.idleUntil(() -> grid.getAdapter().getItemCount() == 10);
    }

    /**
     * Creates a holder of the item's view type and binds it at the given position through the
     * adapter, outside the grid's recycling. Each call gives a new holder.
     */
    private static RecyclerView.ViewHolder row(RecyclerView grid, int position) {
        RecyclerView.Adapter adapter = grid.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }
}
