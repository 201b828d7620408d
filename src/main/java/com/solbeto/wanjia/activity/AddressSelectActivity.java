/*
 * Lets the user pick one of their saved delivery addresses and returns it to the calling screen.
 * The list is refreshed from the server on every onResume, filled into the adapter's list on the
 * main thread and then shown through message 0 in doOnMainThread. Tapping a row sets RESULT_OK
 * with that address and closes the screen. The title's right button opens AddressAddActivity to
 * add an address, and the list reloads on return.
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
import com.solbeto.wanjia.adapter.AddressListAdapter;
import com.solbeto.wanjia.bean.AddressListBean;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.solbeto.wanjia.utils.SPUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressSelectActivity extends BaseActivity {
    private AddressListAdapter addressListAdapter;
    /**
     * Shared with the adapter from initView onward; empty until the first reply arrives.
     */
    private List<AddressListBean.AddressesBean> addressLists;
    @BindView(R.id.zrcList)
    ListView lv_adressList;

    @Override
    public int initLayout() {
        return R.layout.activity_addresslist;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first display and after returning from AddressAddActivity, so a new address
        // shows up without a manual refresh.
        getData();
    }

    @Override
    public void initView() {
        setTitle(true, "选择收货地址");
        // Makes the right title button visible; onTitleRightClick handles its tap.
        this.iv_titleRight.setVisibility(View.VISIBLE);
        this.addressLists = new ArrayList();
        this.addressListAdapter = new AddressListAdapter(this, this.addressLists);
        this.lv_adressList.setAdapter(this.addressListAdapter);
        this.lv_adressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent();
                // The row's AddressesBean is passed as a Serializable extra.
                intent.putExtra("result", AddressSelectActivity.this.addressLists.get(position));
                // The caller reads the chosen AddressesBean from "result".
                AddressSelectActivity.this.setResult(RESULT_OK, intent);
                // Closing right away delivers the result; if the user leaves with back instead,
                // this code sets no result data.
                AddressSelectActivity.this.finish();
            }
        });
        this.lv_adressList.setDivider(getResources().getDrawable(R.color.white));
        this.lv_adressList.setDividerHeight(10);
    }

    private void getData() {
        Map<Object, Object> hashMap = new HashMap<>();
        // Lists the addresses of the customerId stored in shared preferences.
        hashMap.put("customerId", SPUtils.getStr(this, "customerId"));
        OkHttpUtils.postResponse(NetUtil.ADDRESS_LIST, hashMap, new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    AddressListBean addressListBean = new Gson().fromJson(response.body().string(), AddressListBean.class);
                    // Copied here, so a reply without a list throws into the catch below and
                    // changes nothing.
                    final List<AddressListBean.AddressesBean> addresses = new ArrayList<AddressListBean.AddressesBean>(addressListBean.getAddresses());
                    // Refilled in place because the adapter holds this list instance, on the main
                    // thread, right before message 0 refreshes the adapter in doOnMainThread.
                    AddressSelectActivity.this.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            AddressSelectActivity.this.addressLists.clear();
                            AddressSelectActivity.this.addressLists.addAll(addresses);
                        }
                    });
                    AddressSelectActivity.this.mHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    LogUtil.e(AddressSelectActivity.this.TAG, e.toString());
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
        super.doOnMainThread(what);
        if (what == 0) {
            this.addressListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTitleRightClick() {
        // No extra is passed, so the form opens empty in add mode.
        startActivity(new Intent(this, AddressAddActivity.class));
    }
}
