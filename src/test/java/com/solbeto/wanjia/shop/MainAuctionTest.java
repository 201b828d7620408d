/*
 * Checks the auction page of the home screen. Its tabs are built from the price tiers the stub
 * returns, and its grid is reloaded when another tier is selected. A room's sign-up button starts
 * the batches screen with the room's id and name as extras.
 */
package com.solbeto.wanjia.shop;

import static com.solbeto.wanjia.Steps.click;
import static com.solbeto.wanjia.Steps.open;
import static com.solbeto.wanjia.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.StubServerRule;
import com.solbeto.wanjia.activity.MainActivity;
import com.solbeto.wanjia.activity.PattedRoomListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainAuctionTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** J10: one tab per price tier; each tier's rooms in the grid; a room's sign-up opens its batches. */
    @Test
    public void auctionGoodsGroupedByPriceTier() throws Exception {
        MainActivity main = open(stub, "13800000003", MainActivity.class, null).get();
        Fragment auction = ShopSteps.page(main, 1);
        TabLayout tabs = auction.getView().findViewById(R.id.tablayout);
        GridView grid = auction.getView().findViewById(R.id.gv_integral_benefit);
        // The tab count and the first tier's single room may fill at different times, so one poll
        // waits for both.
        StubServerRule.idleUntil(() -> tabs.getTabCount() == 3 && grid.getAdapter().getCount() == 1);
        assertEquals("10.0元", tabs.getTabAt(0).getText());
        tabs.getTabAt(2).select();
        // Selecting the third tier reloads the grid, but the item count alone may already match
        // before the new rows arrive. The poll therefore inflates a fresh row on each pass until
        // its room name is that tier's.
        StubServerRule.idleUntil(() -> "50元场".equals(text(grid.getAdapter().getView(0, null, grid), R.id.tv_roomName)));

        // getView with a null convertView inflates a new row, so it shows the adapter's current
        // data rather than a recycled view.
        View room = grid.getAdapter().getView(0, null, grid);
        assertEquals("智能运动手环", text(room, R.id.tv_goodsName));
        click(room.findViewById(R.id.bt_signUp));
        Intent batches = shadowOf(main).getNextStartedActivity();
        assertEquals(PattedRoomListActivity.class.getName(), batches.getComponent().getClassName());
        // getIntExtra falls back to 0 when the extra is missing, so an absent roomId fails the
        // check against 3.
        assertEquals(3, batches.getIntExtra("roomId", 0));
        assertEquals("50元场", batches.getStringExtra("roomName"));
    }
}
