/*
 * Helpers that bring a shop screen to a usable state. page switches the home pager to a tab and
 * waits until that page's fragment has a view. detail builds the goods detail activity for an id
 * and waits until the good's name is filled.
 */
package com.solbeto.wanjia.shop;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.Steps;
import com.solbeto.wanjia.StubServerRule;
import com.solbeto.wanjia.activity.GoodsDetailActivity;
import com.solbeto.wanjia.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The shop screens the shop tests start from: a home tab and a good's detail. */
class ShopSteps {
    static Fragment page(MainActivity main, int index) throws Exception {
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        // Smooth scrolling is off, so the pager moves to the target page at once.
        pager.setCurrentItem(index, false);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        StubServerRule.idleUntil(() -> f.getView() != null);
        return f;
    }

    static GoodsDetailActivity detail(String goodId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodId", goodId);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // A non-empty name shows the detail reply has been applied. For an id the server refuses
        // this wait would not be met, which is why the refusal test builds its screen itself.
        StubServerRule.idleUntil(() -> Steps.text(detail, R.id.tv_detailGoodsName).length() > 0);
        return detail;
    }
}
