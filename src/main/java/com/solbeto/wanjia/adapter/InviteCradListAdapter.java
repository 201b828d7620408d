/*
 * Shows a caller-supplied list of card entries, one per row, each with its number, creation time
 * and source text after a fixed label. The list is held by reference. Rows are recycled through a
 * ViewHolder stored as the view's tag.
 */
package com.solbeto.wanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.bean.QpCardBean;

import java.util.List;

public class InviteCradListAdapter extends BaseAdapter {
    private List<QpCardBean.CardListBean> mCardLists;
    private LayoutInflater inflater;
    private Context context;

    /**
     * The list is not copied, so call notifyDataSetChanged after changing it; a null list makes
     * getCount throw.
     */
    public InviteCradListAdapter(Context context, List<QpCardBean.CardListBean> mCardLists) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mCardLists = mCardLists;
    }

    @Override
    public int getCount() {
        return mCardLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mCardLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_invitecard_list, null);
            holder = new ViewHolder();

            holder.tv_cardNo = (TextView) convertView.findViewById(R.id.tv_cardNo);
            holder.tv_createTime = (TextView) convertView.findViewById(R.id.tv_createTime);
            holder.tv_tranSource = (TextView) convertView.findViewById(R.id.tv_tranSource);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Read once and used for all three labels. A null field value prints as "null" after its
        // label, because string concatenation converts it.
        QpCardBean.CardListBean listBean = mCardLists.get(position);
        holder.tv_cardNo.setText("编号：" + listBean.getCardNo());
        holder.tv_createTime.setText("创建时间：" + listBean.getCreateTime());
        holder.tv_tranSource.setText("生成明细：" + listBean.getTranSource());

        // The same inflated view is handed back for reuse, so each bind must overwrite all three
        // labels, as done above.
        return convertView;
    }

    /**
     * Filled once per inflated row and reused on every later bind of that row.
     */
    static class ViewHolder {
        TextView tv_cardNo;
        TextView tv_createTime;
        TextView tv_tranSource;
    }

}
