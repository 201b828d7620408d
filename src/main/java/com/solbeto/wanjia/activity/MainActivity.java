/*
 * Hosts four fragments in a ViewPager under a RadioGroup tab bar and keeps the two in step: a
 * checked button moves the pager to its page, and a selected page checks its button. Indices 0–3
 * map to rbShopMall, rbAuction, rbNotice and rbCenter in both listeners, so a new tab needs the
 * fragment list and both switch statements changed together. The back key needs two presses within
 * two seconds to exit. The first press sets a static flag and starts a Timer that clears it.
 */
package com.solbeto.wanjia.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.fragment.IntegralBenefitFragment;
import com.solbeto.wanjia.fragment.MainAuctionFragment;
import com.solbeto.wanjia.fragment.PersonCenterFragment;
import com.solbeto.wanjia.fragment.ShopMallFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {


    @BindView(R.id.rgTools)
    RadioGroup rgTools;
    @BindView(R.id.main_viewpager)
    ViewPager main_viewpager;

    private List<Fragment> fragments;

    /**
     * Being static, the flag is shared by every MainActivity instance and outlives any one of
     * them; exit sets it and the timer task clears it.
     */
    private static Boolean isExit = false;



    @Override
    public int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {

        // The order of this list sets the page indices that both listeners below rely on.
        fragments = new ArrayList<>();
        fragments.add(ShopMallFragment.newInstance());
        fragments.add(MainAuctionFragment.newInstance());
        fragments.add(IntegralBenefitFragment.newInstance());
        fragments.add(PersonCenterFragment.newInstance());


        rgTools.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rbShopMall:
                        main_viewpager.setCurrentItem(0 , true);

                        break;
                    case R.id.rbAuction:
                        main_viewpager.setCurrentItem(1 , true);

                        break;
                    case R.id.rbNotice:
                        main_viewpager.setCurrentItem(2 , true);

                        break;
                    case R.id.rbCenter:
                        main_viewpager.setCurrentItem(3 , true);
                        break;
                }
            }
        });


        // The adapter hands back the prebuilt instances from the list for each position instead of
        // building new fragments.
        main_viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

        });


        main_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 0:
                        rgTools.check(R.id.rbShopMall);
                        break;
                    case 1:
                        rgTools.check(R.id.rbAuction);
                        break;

                    case 2:
                        rgTools.check(R.id.rbNotice);
                        break;
                    case 3:
                        rgTools.check(R.id.rbCenter);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs after the adapter is set, so the listener's setCurrentItem(0) has pages to move to,
        // and it marks the first tab at start.
        rgTools.check(R.id.rbShopMall);
    }





    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, back included, returns false, and back additionally runs exit.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        }
        return false;
    }

    private void exit() {
        try{
            // Example: a press at t=0 shows the toast and schedules the reset for t=2000 ms. A
            // second press before then takes the else branch and ends the process, while one after
            // the reset starts over.
            if (!isExit) {
                isExit = true;
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
                // 两秒后重置退出标记
                timer = new Timer();
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                };
                timer.schedule(timerTask, 2000);
            } else {

                finish();
                // Ends the whole process with status 1 right after this activity is finished.
                System.exit(1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private Timer timer;
    /**
     * The initial task is replaced by the one exit creates, and keeping it in a field lets
     * onDestroy cancel whichever one is current.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            isExit = false;
        }
    };




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending reset once the activity is gone; timer exists only after a
        // first back press, hence the null check.
        if(timer!=null){
            timer.cancel();
        }
        if(timerTask!=null){
            timerTask.cancel();
        }
    }
}
