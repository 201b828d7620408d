/*
 * Shows a caller-supplied list of history entries, one per row, with each entry's creation date,
 * creation time, change value, current value and summary text. The list is held by reference, not
 * copied. Rows are inflated once and then recycled through a ViewHolder stored as the view's tag.
 */
package com.solbeto.wanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.bean.IntegralDetailBean;

import java.util.List;

public class DjqListAdapter extends BaseAdapter {
    private List<IntegralDetailBean.CardListBean> beanList;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Keeps the caller's list without copying, so call notifyDataSetChanged after changing it; a
     * null list makes getCount throw.
     */
    public DjqListAdapter(Context context, List<IntegralDetailBean.CardListBean> beanList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.beanList = beanList;
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_integral_list, null);
            holder = new ViewHolder();

            holder.tv_integralData = (TextView) convertView.findViewById(R.id.tv_integralData);
            holder.tv_integralTime = (TextView) convertView.findViewById(R.id.tv_integralTime);
            // The count and left views use the ids tv_Count and tv_Left, which differ from the
            // holder field names, so keep both in step when editing the layout.
            holder.tv_integralCount = (TextView) convertView.findViewById(R.id.tv_Count);
            holder.tv_integralLeft = (TextView) convertView.findViewById(R.id.tv_Left);
            holder.tv_tranSummary = (TextView) convertView.findViewById(R.id.tv_tranSummary);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Fetched once and used for all five fields.
        IntegralDetailBean.CardListBean bean = beanList.get(position);
        holder.tv_integralData.setText(bean.getCredate());
        holder.tv_integralTime.setText(bean.getCreTime());
        // Concatenating with "" converts the value to a String, so the text overload of setText is
        // chosen rather than the resource-id overload that an int argument would select.
        holder.tv_integralCount.setText(bean.getInc_decPoint() + "");
        holder.tv_integralLeft.setText(bean.getCurPoint() + "");
        // Every field is rewritten on each bind, so recycled rows carry nothing over from earlier
        // entries.
        holder.tv_tranSummary.setText(bean.getTranSummary());

        return convertView;
    }

    static class ViewHolder {
        TextView tv_integralData;
        TextView tv_integralTime;
        TextView tv_integralCount;
        TextView tv_integralLeft;
        TextView tv_tranSummary;
    }

}
