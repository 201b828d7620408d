/*
 * Shows a guide banner with a depth-page transition and autoplay turned off. The enter button
 * appears only when the banner reports page position 3, and tapping it opens LoginActivity and
 * closes this screen.
 */
package com.solbeto.wanjia.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.customview.ShopPicassoImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.guideBanner)
    Banner guideBanner;
    @BindView(R.id.tv_into)
    TextView tv_into;

    @Override
    public int initLayout() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        final ArrayList<Integer> images = new ArrayList<>();

        guideBanner.setBannerAnimation(Transformer.DepthPage).setImages(images).setImageLoader(new
                ShopPicassoImageLoader()).start();
        guideBanner.isAutoPlay(false);
        guideBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any other position hides the button again, so swiping back from position 3 to 2
                // removes it.
                if (position == 3) {
                    tv_into.setVisibility(View.VISIBLE);
                } else {
                    tv_into.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.tv_into})
    public void inTo() {
        // finish() takes the guide off the back stack, so pressing back in LoginActivity does not
        // return here.
        startActivity(new Intent(GuideActivity.this, LoginActivity.class));
        finish();
    }
}
