/*
 * Checks that the bottom radio group and the main pager of the home screen follow each other in
 * both directions. It also checks that one back press shows a warning toast without finishing the
 * activity.
 */
package com.solbeto.wanjia.shop;

import static com.solbeto.wanjia.Steps.click;
import static com.solbeto.wanjia.Steps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.StubServerRule;
import com.solbeto.wanjia.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** J08: the radio group and the pager follow each other; the first back press only warns. */
    @Test
    public void tabsFollowPagerAndRadiosAndFirstBackWarns() throws Exception {
        MainActivity main = open(stub, "13800000003", MainActivity.class, null).get();
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        RadioGroup tools = main.findViewById(R.id.rgTools);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.id.rbShopMall, tools.getCheckedRadioButtonId());

        // Radio to pager first: clicking the centre radio moves to page 3. Then pager to radio:
        // setCurrentItem with smooth scrolling off changes the page at once, and the auction radio
        // must become checked.
        click(main.findViewById(R.id.rbCenter));
        assertEquals(3, pager.getCurrentItem());
        pager.setCurrentItem(1, false);
        assertEquals(R.id.rbAuction, tools.getCheckedRadioButtonId());
        click(main.findViewById(R.id.rbNotice));
        assertEquals(2, pager.getCurrentItem());

        // onKeyDown is called directly with a back key-down event, bypassing the activity's key
        // dispatch.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Used only for its idling, so that work posted by the key handler runs before the latest
        // toast is read.
        StubServerRule.idleUntil(() -> true);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
