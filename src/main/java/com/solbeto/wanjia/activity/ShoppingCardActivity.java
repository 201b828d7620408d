/*
 * Shows the customer's cards in a ZrcListView. initView builds one list shared with the adapter
 * and then calls getData, which posts the customer id with type 1 and status 0 to the card-list
 * endpoint. The reply is parsed with Gson; the list is refilled by a Runnable on mHandler, and
 * message 0 then reaches doOnMainThread, which notifies the adapter. Because both go to the same
 * handler in that order, the refill runs before the redraw. A failed request or a bad reply leaves
 * the list as it was.
 */
package com.solbeto.wanjia.activity;

import butterknife.BindView;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.adapter.ShoppingCardListAdapter;
import com.solbeto.wanjia.bean.QpCardBean;
import com.solbeto.wanjia.cusor.ZrcListView;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.SPUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCardActivity extends BaseActivity {
    @BindView(R.id.qpcardzrcList)
    ZrcListView lv_CardList;

    private ShoppingCardListAdapter qpCardListAdapter;
    /**
     * The same instance is given to the adapter, so it is only cleared and refilled, never
     * replaced.
     */
    private List<QpCardBean.CardListBean> cardLists;


    @Override
    public int initLayout() {
        return R.layout.activity_card;
    }

    @Override
    public void initView() {
        setTitle(true, "购物卡");

        // Created before the adapter, which keeps this reference for its rows.
        cardLists = new ArrayList<QpCardBean.CardListBean>();
        qpCardListAdapter = new ShoppingCardListAdapter(this, cardLists);

        lv_CardList.setAdapter(qpCardListAdapter);
        // A white colour drawable used as the divider gives a 10-pixel blank gap between cards.
        lv_CardList.setDivider(getResources().getDrawable(R.color.white));
        lv_CardList.setDividerHeight(10);

        // Called last, once the adapter is attached, so the first notify has a view to redraw.
        getData();

    }

    private void getData() {
        Map<Object, Object> map = new HashMap<Object, Object>();
        // The customer id is read from SPUtils on each request, so it reflects the id saved at
        // that moment.
        map.put("customerId", SPUtils.getStr(this, "customerId"));
        map.put("type",1);
        map.put("status",0);
        OkHttpUtils.postResponse(NetUtil.QRY_QPCARDLIST, map, new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    String result = response.body().string();
                    LogUtil.d("购物卡列表：", result);
                    QpCardBean qpCardBean = new Gson().fromJson(result, QpCardBean.class);
                    // Copied here, so a reply without a list fails inside this try; the list
                    // changes on the main thread, right before message 0 tells the adapter.
                    final List<QpCardBean.CardListBean> cards = new ArrayList<>(qpCardBean.getCardList());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cardLists.clear();
                            cardLists.addAll(cards);
                        }
                    });

                    mHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    // Covers an unreadable body, bad JSON and a reply without a card list; each is
                    // only logged.
                    LogUtil.e(TAG, e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }


    @Override
    public void doOnMainThread(int what) {
        // The base handling runs first; this screen reacts only to what 0, the code sent after the
        // list is refilled.
        super.doOnMainThread(what);
        if (what == 0){
            qpCardListAdapter.notifyDataSetChanged();
        }
    }
}
