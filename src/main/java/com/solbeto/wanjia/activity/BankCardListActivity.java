/*
 * Shows the customer's bank cards in a ListView and lets a long press delete one. getData posts
 * the stored customerId to NetUtil.QRY_BANKCARD and refills bankCards, the same list the adapter
 * holds. Message 0 through mHandler then makes doOnMainThread refresh the adapter. getData runs on
 * every onResume and again after a delete whose reply has code 0. The long-press handler records
 * the row in longClickPosition, which okClickLinster reads when the delete dialog is confirmed.
 */
package com.solbeto.wanjia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.adapter.BankCardListAdapter;
import com.solbeto.wanjia.bean.AddressListBean;
import com.solbeto.wanjia.bean.BaseBean;
import com.solbeto.wanjia.utils.DialogUtils;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.SPUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 银行卡信息
 */
public class BankCardListActivity extends BaseActivity {
    @BindView(R.id.zrcList)
    ListView lv_adressList;
    /**
     * This list is shared with bankCardListAdapter, so it is cleared and refilled in place.
     * Assigning a new list would leave the adapter showing the old one.
     */
    private List<AddressListBean.AddressesBean> bankCards;
    private BankCardListAdapter bankCardListAdapter;
    /**
     * Set on long press and read only when the dialog is confirmed. If the list reloads in
     * between, the index points into the new contents.
     */
    private int longClickPosition;

    @Override
    public void initView() {
        setTitle(true, "银行卡");
        iv_titleRight.setVisibility(View.VISIBLE);
        bankCards = new ArrayList<>();
        lv_adressList.setDivider(getResources().getDrawable(R.drawable.divider));
        // The divider height is given in pixels.
        lv_adressList.setDividerHeight(6);
        bankCardListAdapter = new BankCardListAdapter(this, bankCards);
        lv_adressList.setAdapter(bankCardListAdapter);
        lv_adressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        lv_adressList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                longClickPosition = position;
                DialogUtils.twoButtonDialogForDeleteTable("是否删除当前银行卡",
                        BankCardListActivity.this, okClickLinster);
                // Returning true consumes the long press, so the item click listener does not also
                // fire for it.
                return true;
            }
        });

    }

    DialogUtils.OnOkClickLinster okClickLinster = new DialogUtils.OnOkClickLinster() {
        @Override
        public void onClickOk(int which) {
            // A which of 1 cancels. Otherwise the row at longClickPosition is sent for deletion by
            // its id together with the customerId.
            if (which == 1) {
                return;
            }
            Map<Object, Object> map = new HashMap<>();
            map.put("customerId", SPUtils.getStr(BankCardListActivity.this, "customerId"));
            map.put("addressId", bankCards.get(longClickPosition).getId());
            OkHttpUtils.postResponse(NetUtil.ADDRESS_DELETE, map, new OkHttpUtils.MyResPonse() {
                @Override
                public void onResponse(Response response) throws IOException {
                    try {
                        String result = response.body().string();
                        LogUtil.d("删除结果：", result);
                        BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                        LogUtil.tS(BankCardListActivity.this, baseBean.getMessage());
                        // On code 0 the whole list is fetched again rather than the row being
                        // removed locally. Other codes only show the message and leave the rows as
                        // they are.
                        if (baseBean.getCode() == 0) {
                            getData();
                        }
                    } catch (Exception e) {
                        LogUtil.e(TAG, e.toString());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Request request, IOException e) {

                }
            });
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also picks up cards added on the screen opened from the title
        // bar.
        getData();
    }

    /**
     * Sends only customerId. The reply's addresses list supplies the rows, and a reply that fails
     * to parse leaves the old rows in place.
     */
    private void getData() {
        Map<Object, Object> map = new HashMap<>();
        map.put("customerId", SPUtils.getStr(this, "customerId"));
        OkHttpUtils.postResponse(NetUtil.QRY_BANKCARD, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    String result = response.body().string();
                    LogUtil.d("银行卡列表：", result);
                    AddressListBean addressListBean = new Gson().fromJson(result, AddressListBean.class);
                    // Copied here, so a reply without a list fails inside this try; the list
                    // changes on the main thread, right before mHandler's message 0 tells the adapter.
                    final List<AddressListBean.AddressesBean> cards = new ArrayList<>(addressListBean.getAddresses());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            bankCards.clear();
                            bankCards.addAll(cards);
                        }
                    });
                    mHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    LogUtil.e(TAG, e.toString());
                    e.printStackTrace();
                }
            }

            // A failed request leaves the previous rows on screen without a message.
            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }

    @Override
    public void doOnMainThread(int what) {
        super.doOnMainThread(what);
        // Only message 0 is handled here. Other codes reach just the empty base method.
        if (what == 0) {
            bankCardListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTitleRightClick() {
        // Reached from the title-bar icon made visible in initView, through
        // BaseActivity.onClickRight.
        startActivity(new Intent(this, AddressAddActivity.class));
    }

    @Override
    public int initLayout() {
        return R.layout.activity_addresslist;
    }
}
