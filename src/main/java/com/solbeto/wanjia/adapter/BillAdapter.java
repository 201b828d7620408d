/*
 * Renders account records as list rows showing a label, a signed and coloured amount, the date,
 * the time to the minute and the balance. getView first sets the label and sign from the in/out
 * flag. It then replaces the label when the record's business code matches one of the listed
 * cases, and finally splits the creation time into date and time. Rows are recycled through a
 * ViewHolder kept in each view's tag.
 */
package com.solbeto.wanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbeto.wanjia.R;
import com.solbeto.wanjia.bean.BillListBean;

import java.util.List;

public class BillAdapter extends BaseAdapter {

    private Context context;

    private List<BillListBean.AcctListBean> recordList;
    /**
     * Set to false by the constructor and changed only through setFlag; getView does not read it.
     */
    private Boolean flag;

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    /**
     * The record list is held by reference, so the caller must call notifyDataSetChanged after
     * changing it.
     */
    public BillAdapter(List<BillListBean.AcctListBean> recordList, Context context) {
        this.context = context;
        this.recordList = recordList;
        this.flag=false;
    }

    @Override
    public int getCount() {
        return recordList.size();
    }

    @Override
    public BillListBean.AcctListBean getItem(int position) {
        return recordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id 0, so item-click callbacks receive 0 as the id for any
        // row.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_bill,null);
            holder=new ViewHolder();
            // Setting the tag before filling the holder works because the tag refers to the same
            // object the next lines fill.
            convertView.setTag(holder);
            holder.bill_amount = (TextView) convertView.findViewById(R.id.AllOrderFoodAdaptertextView1);
            holder.bill_date = (TextView) convertView.findViewById(R.id.AllOrderFoodAdaptertextView3);
            holder.allordferadapter_item= (RelativeLayout) convertView.findViewById(R.id.allordferadapter_item);
            holder.bill_name = (TextView) convertView.findViewById(R.id.AllOrderFoodAdapternumber);
            holder.AllOrderFoodAdaptertextView = (TextView) convertView.findViewById(R.id.AllOrderFoodAdaptertextView);
            holder.bill_time= (TextView) convertView.findViewById(R.id.bill_time);
            holder.yue= (TextView) convertView.findViewById(R.id.my_yue);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        // getItem is declared with the record type, so no cast is needed here.
        final BillListBean.AcctListBean itemBill = getItem(position);
        // A flag of 0 gives a green amount with a plus sign, and 1 gives a red amount with a minus
        // sign. For example, an adjAmt of 50 with flag 1 shows "-50". Any other flag value skips
        // both branches and writes none of these views.
        if (itemBill.getInOrout()==0){
            holder.bill_name.setText("收入");
            holder.bill_amount.setTextColor(context.getResources().getColor(R.color.zx_green));
            holder.bill_amount.setText("+"+itemBill.getAdjAmt());
        }else if(itemBill.getInOrout()==1){
            holder.bill_name.setText("支出");
            holder.bill_amount.setTextColor(context.getResources().getColor(R.color.red));
            holder.bill_amount.setText("-"+itemBill.getAdjAmt());
        }

        // The business code overrides the income or expense label only when it matches a case; an
        // unmatched code keeps the label set above. A String switch calls hashCode on the value,
        // so getBusiCode must not return null.
        switch (itemBill.getBusiCode()){
            case "006003":
                holder.bill_name.setText("商品售价");
                break;
            case "006001":
                holder.bill_name.setText("预约费用");
                break;
            case "006005":
                holder.bill_name.setText("预约退款");
                break;
            case "006002":
                holder.bill_name.setText("预约费退款");
                break;
            case "006105":
                holder.bill_name.setText("抢购盈利");
                break;
            case "006004":
                holder.bill_name.setText("预约竞购");
                break;
            case "006006":
                holder.bill_name.setText("补差价");
                break;
            case "006107":
                holder.bill_name.setText("拿货提成");
                break;
            case "006101":
                holder.bill_name.setText("代金券兑换现金");
                break;
            case "006205":
                holder.bill_name.setText("代理商分润扣账");
                break;
            case "006100":
                holder.bill_name.setText("代金券兑换商品");
                break;
            case "101100":
                holder.bill_name.setText("微信充值");
                break;
            case "006206":
                holder.bill_name.setText("总账户扣减代金券");
                break;
            case "006201":
                holder.bill_name.setText("预约费入账");
                break;
            case "000012":
                holder.bill_name.setText("服务费");
                break;
            case "000011":
                holder.bill_name.setText("提现");
                break;
        }

        // createTime must hold a date and a time separated by a space. Without a space, dateAndTime[1]
        // throws ArrayIndexOutOfBoundsException. For example, "08:29:04" is cut to "08:29", but a
        // time with no colon makes substring(0, -1) throw.
        String[] dateAndTime = itemBill.getCreateTime().split(" ");
        // Element 0 is the part before the first space and element 1 the part after it.
        String day = dateAndTime[0];//日期
        String time = dateAndTime[1];//时间

        holder.bill_date.setText(day);
        //time的格式是：08:29:04 需要去掉秒钟
        holder.bill_time.setText(time.substring(0,time.lastIndexOf(":")));
        // Appending "" turns the balance into a String, so the text overload of setText is chosen
        // whatever type the getter returns.
        holder.yue.setText(itemBill.getBalance()+"");
        return convertView;
    }

    /**
     * Holds the views looked up once per inflated row.
     */
    static class ViewHolder {
        RelativeLayout allordferadapter_item;
        TextView bill_name,//流水名
                AllOrderFoodAdaptertextView,
                bill_amount,//价钱
                bill_date,//日期
                bill_time,//时间
                yue;
    }
}
