/*
 * Lists shop orders, one row each, with name, order number, amount, time and an image loaded with
 * Picasso. Rows reuse a ViewHolder whose fields ButterKnife fills by id. setRecordList swaps the
 * backing list and refreshes the view.
 */
package com.solbeto.wanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.bean.ShopOrderListBean;
import com.solbeto.wanjia.customview.RoundTransform;

import java.util.ArrayList;
import java.util.List;

public class ShopMallOrderListAdapter extends BaseAdapter {
    private Context context;
    private List<ShopOrderListBean.OrderListBean> recordList;
    private String url = "http://www.shop.example/files/";
    private Boolean flag;

    public ShopMallOrderListAdapter(Context context, List<ShopOrderListBean.OrderListBean> recordList) {
        this.context = context;
        this.recordList = recordList;
        this.flag = false;

    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    /**
     * The new list replaces the old reference, then notifyDataSetChanged makes the list view
     * rebind its visible rows.
     */
    public void setRecordList(ArrayList<ShopOrderListBean.OrderListBean> recordList) {
        this.recordList = recordList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // At most 300 rows are reported: with 450 records only indices 0 to 299 are shown, and
        // getItem is never asked for the rest.
        return recordList.size() > 300 ? 300 : recordList.size();
    }

    @Override
    public ShopOrderListBean.OrderListBean getItem(int position) {
        return recordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_orderlist, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ShopOrderListBean.OrderListBean item = getItem(position);
        viewHolder.tvOrderName.setText(item.getGoodName());
        viewHolder.tvOrderOrderNumber.setText("订单号： " + item.getOrderId());
        viewHolder.tvOrderMoney.setText("价格： ¥" + item.getOrderAmt());
        // Date and time are appended with no separator between them.
        viewHolder.tvOrderTime.setText("下单时间： " + item.getTranDate() + item.getTranTime());
        // The URL is the fixed prefix plus the good image path; the logo shows until the load
        // finishes, and RoundTransform is applied to the loaded image.
        Picasso.with(context).load(url + item.getGoodImage()).placeholder(R.mipmap.logo).transform(new RoundTransform(context)).into(viewHolder.iv_roomIcon);
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_order_name)
        TextView tvOrderName;
        @BindView(R.id.tv_order_order_number)
        TextView tvOrderOrderNumber;
        @BindView(R.id.tv_order_money)
        TextView tvOrderMoney;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.iv_roomIcon)
        ImageView iv_roomIcon;

        /**
         * Fills the annotated fields from the row view; this must run before getView touches any
         * of them.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
