/*
 * Shows the personal center screen. onCreateView inflates the layout and binds views,
 * onActivityCreated fills in the title, icon, stored customer id and role-dependent entries, and
 * onResume reloads the account data each time the screen returns. initData posts the stored
 * customer id to the accounts endpoint; the callback parses the reply into accountsBean and sends
 * message 0 to mHandler, which writes the two account labels. Most clicks open another activity
 * with no extras; logout asks for confirmation first, and share passes the stored invite code.
 * onDestroy unbinds the views, which is why the handler checks a view for null.
 */
package com.solbeto.wanjia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.activity.AddressListActivity;
import com.solbeto.wanjia.activity.AuctionMyActivity;
import com.solbeto.wanjia.activity.BankCardAddOneActivity;
import com.solbeto.wanjia.activity.BillActivity;
import com.solbeto.wanjia.activity.DjqDetailActivity;
import com.solbeto.wanjia.activity.LoginActivity;
import com.solbeto.wanjia.activity.OrderListActivity;
import com.solbeto.wanjia.activity.RechargeActivity;
import com.solbeto.wanjia.activity.ShoppingCardActivity;
import com.solbeto.wanjia.activity.SpecialRoomListActivity;
import com.solbeto.wanjia.activity.UserPromoteActivity;
import com.solbeto.wanjia.agent.AgentActivity;
import com.solbeto.wanjia.bean.AccountsBean;
import com.solbeto.wanjia.customview.CircleView;
import com.solbeto.wanjia.customview.MyLinearlayout;
import com.solbeto.wanjia.utils.DialogUtils;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.SPUtils;
import com.solbeto.wanjia.utils.ShareSDKUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PersonCenterFragment extends Fragment {



    @BindView(R.id.iv_Icon)
    CircleView iv_personIcon;

    @BindView(R.id.activity_title_text)
    TextView tv_bt;


    @BindView(R.id.tv_Name)
    TextView tv_personName;

    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_djq)
    TextView tv_djq;


    @BindView(R.id.ml_userAgent)
    MyLinearlayout ml_userAgent;

    @BindView(R.id.ml_proxy)
    MyLinearlayout ml_proxy;



    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroy.
     */
    private Unbinder unbinder;

    public static PersonCenterFragment newInstance() {
        return new PersonCenterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_personcenter, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views are already bound and getActivity is available for
        // the SPUtils reads.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Placed in onResume so the account data is fetched again whenever the fragment comes back
        // to the front, for example after returning from the recharge screen.
        initData();
    }

    public void initView() {
        tv_bt.setText("个人中心");
        iv_personIcon.setImageResource(R.mipmap.logo);

        // clientType 3 shows ml_userAgent and, being non-zero, ml_proxy as well; any other
        // non-zero value shows only ml_proxy. Neither branch hides anything, so the starting
        // visibility comes from the layout.
        if (SPUtils.getInt(getActivity(), "clientType") == 3) {
            ml_userAgent.setVisibility(View.VISIBLE);
        }

        if (SPUtils.getInt(getActivity(), "clientType") != 0) {
            ml_proxy.setVisibility(View.VISIBLE);
        }

        // The name label shows the stored customer id, the same value initData sends as
        // relateAccount.
        tv_personName.setText(SPUtils.getStr(getActivity(),"customerId"));
    }

    /**
     * One handler serves every listed id; an id added to this list needs its own case in the
     * switch, or its click does nothing.
     */
    @OnClick({R.id.iv_Icon, R.id.ml_recharge, R.id.ml_cash, R.id.ml_eit, R.id.ml_billList, R.id.ml_shopCard, R.id.ml_orderList, R.id.ml_myShopping, R.id.ml_addressList, R.id.ml_proxy, R.id.ml_userAgent, R.id.tv_djq, R.id.ml_special, R.id.ml_share})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_Icon:
                break;
            case R.id.ml_recharge:
                jumpActivity(RechargeActivity.class);

                break;
            case R.id.ml_cash:
                jumpActivity(BankCardAddOneActivity.class);
                break;

            case R.id.ml_eit:
                // Only button id 0 acts: it opens the login screen and finishes the host activity,
                // so back does not return here. Any other id does nothing in this callback.
                DialogUtils.twoButtonBaseDialog(getActivity(), new DialogUtils.OnOkClickLinster() {
                    @Override
                    public void onClickOk(int buttonId) {
                        switch (buttonId) {
                            case 0:

                                jumpActivity(LoginActivity.class);
                                getActivity().finish();

                                break;
                        }
                    }
                }, "是否退出登录");


                break;

            case R.id.ml_billList:
                jumpActivity(BillActivity.class);
                break;

            case R.id.ml_shopCard:
                jumpActivity(ShoppingCardActivity.class);
                break;

            case R.id.ml_orderList:
                jumpActivity(OrderListActivity.class);
                break;

            case R.id.ml_myShopping:
                jumpActivity(AuctionMyActivity.class);
                break;

            case R.id.ml_addressList:
                jumpActivity(AddressListActivity.class);
                break;

            case R.id.ml_proxy:
                jumpActivity(AgentActivity.class);
                break;

            case R.id.ml_userAgent:
                jumpActivity(UserPromoteActivity.class);
                break;
            case R.id.tv_djq:
                jumpActivity(DjqDetailActivity.class);
                break;

            case R.id.ml_special:
                jumpActivity(SpecialRoomListActivity.class);
                break;
            case R.id.ml_share:
                // Shares the invite code kept in SPUtils under "inviteCode".
                ShareSDKUtils.showShare(getActivity(), SPUtils.getStr(getActivity(), "inviteCode"));
                break;


        }

    }


    /**
     * Opens activityClass with a plain intent and no extras; each navigation case above goes
     * through it.
     */
    public <T> void jumpActivity(Class<T> activityClass) {
        Intent intent = new Intent(getActivity(), activityClass);
        startActivity(intent);
    }


    private AccountsBean accountsBean;


    public void initData() {
        Map<Object, Object> params = new HashMap<>();
        // The account is identified by the customer id stored in SPUtils, also shown as the name
        // label.
        params.put("relateAccount", SPUtils.getStr(getActivity(), "customerId"));

        OkHttpUtils.postResponse(NetUtil.GETACCOUNTS, params, new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    String result = response.body().string();
                    LogUtil.d("查询余额", result);


                    // accountsBean is written on the callback's thread and read by the handler;
                    // message 0 is sent only after this assignment.
                    accountsBean = new Gson().fromJson(result, AccountsBean.class);

                    mHandler.sendEmptyMessage(0);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });


    }

    /**
     * Built with the no-argument constructor, so it handles messages on the Looper of the thread
     * that creates the fragment instance.
     */
    protected Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:

                    // Gson returns null for an empty body, so the labels are set only when a
                    // result was parsed, and only while bound: a reply can come after onDestroy.
                    if (accountsBean != null && tv_balance != null) {
                        tv_balance.setText("余额：¥"+accountsBean.getAcctAmt());
                        tv_djq.setText("代金券："+accountsBean.getPoint());
                    }

                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind nulls every bound field; a second call would throw, but onDestroy runs only once
        // per fragment instance.
        unbinder.unbind();
    }
}
