/*
 * Shows the signed-in customer's saved delivery addresses and reloads them from the server on
 * every onResume, so changes made elsewhere appear on return. A tap opens AddressAddActivity in
 * edit mode with that address, and the title's right button opens it empty to add a new one. A
 * long press records the row and asks for confirmation; confirming posts a delete and, on success
 * code 0, reloads the list. getData fills the adapter's list on the main thread and then sends
 * message 0, which doOnMainThread turns into an adapter refresh.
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

public class AddressListActivity extends BaseActivity {
    private AddressListAdapter addressListAdapter;
    private List<AddressListBean.AddressesBean> addressLists;
    /**
     * Row index from the latest long press; the delete callback reads it later, against whatever
     * list content is current when the user confirms.
     */
    private int longClickPosition;
    @BindView(R.id.zrcList)
    ListView lv_adressList;
    /**
     * Callback for the delete prompt: a which value of 1 returns without a request, and any other
     * value deletes the stored row.
     */
    DialogUtils.OnOkClickLinster okClickLinster = new DialogUtils.OnOkClickLinster() {
        @Override
        public void onClickOk(int which) {
            if (which == 1) {
                return;
            }
            // The request body pairs the customerId from shared preferences with the id of the
            // long-pressed address.
            Map<Object, Object> hashMap = new HashMap<>();
            hashMap.put("customerId", SPUtils.getStr(AddressListActivity.this, "customerId"));
            hashMap.put("id", AddressListActivity.this.addressLists.get(AddressListActivity.this.longClickPosition).getId());
            OkHttpUtils.postResponse(NetUtil.ADDRESS_DELETE, hashMap, new OkHttpUtils.MyResPonse() {
                @Override
                public void onResponse(Response response) throws IOException {
                    try {
                        String result = response.body().string();
                        LogUtil.d("删除结果：", result);
                        BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                        LogUtil.tS(AddressListActivity.this, baseBean.getMessage());
                        // On success the whole list is reloaded from the server rather than the
                        // row being removed locally.
                        if (baseBean.getCode() == 0) {
                            AddressListActivity.this.getData();
                        }
                    } catch (Exception e) {
                        LogUtil.e(AddressListActivity.this.TAG, e.toString());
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
    public int initLayout() {
        return R.layout.activity_addresslist;
    }

    @Override
    public void initView() {
        setTitle(true, "收货地址");
        // Shows the title's add button.
        this.iv_titleRight.setVisibility(View.VISIBLE);
        // Starts empty; rows appear only after the first getData reply.
        this.addressLists = new ArrayList();
        this.lv_adressList.setDivider(getResources().getDrawable(R.color.white));
        // Ten pixels of white divider between rows.
        this.lv_adressList.setDividerHeight(10);
        this.addressListAdapter = new AddressListAdapter(this, this.addressLists);
        this.lv_adressList.setAdapter(this.addressListAdapter);
        this.lv_adressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(AddressListActivity.this, AddressAddActivity.class);
                // The AddressesBean travels as a Serializable extra; a non-null "address" extra
                // puts AddressAddActivity in edit mode.
                intent.putExtra("address", AddressListActivity.this.addressLists.get(position));
                AddressListActivity.this.startActivity(intent);
            }
        });
        this.lv_adressList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                AddressListActivity.this.longClickPosition = position;
                DialogUtils.twoButtonDialogForDeleteTable("是否删除当前地址", AddressListActivity.this, AddressListActivity.this.okClickLinster);
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first display, since onResume follows onCreate, and again after returning
        // from add or edit.
        getData();
    }

    private void getData() {
        Map<Object, Object> hashMap = new HashMap<>();
        // The server returns the list for the customerId saved in shared preferences.
        hashMap.put("customerId", SPUtils.getStr(this, "customerId"));
        OkHttpUtils.postResponse(NetUtil.ADDRESS_LIST, hashMap, new OkHttpUtils.MyResPonse() {
            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    String result = response.body().string();
                    LogUtil.d("地址列表：", result);
                    AddressListBean addressListBean = new Gson().fromJson(result, AddressListBean.class);
                    // Copied here, so a reply without a list throws into the catch below and
                    // changes nothing.
                    final List<AddressListBean.AddressesBean> addresses = new ArrayList<AddressListBean.AddressesBean>(addressListBean.getAddresses());
                    // Cleared and refilled in place because the adapter holds this same list
                    // instance. Reassigning the field would detach it. This runs on the main
                    // thread, right before message 0 notifies the adapter in doOnMainThread.
                    AddressListActivity.this.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            AddressListActivity.this.addressLists.clear();
                            AddressListActivity.this.addressLists.addAll(addresses);
                        }
                    });
                    AddressListActivity.this.mHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    LogUtil.e(AddressListActivity.this.TAG, e.toString());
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
        // Opens the form with no extra, so it adds a new address.
        startActivity(new Intent(this, AddressAddActivity.class));
    }
}
