/*
 * Shows a list of product detail images, each sized to the screen width in height and loaded
 * asynchronously by Picasso. Each image address is built from the fixed base url, then pathname0,
 * then the list entry. So pathname0 must be set before rows bind, and changing it later affects
 * only rows bound afterwards. Rows are recycled through a ViewHolder tag.
 */
package com.solbeto.wanjia.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.utils.LogUtil;

import java.util.List;

public class GoodsDetailListAdapter extends BaseAdapter {
    private List<String> mImagePaths;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Middle path segment placed between the base url and each image path; empty by default, so
     * the address is just base plus entry.
     */
    private String pathname0 = "";
    private String url = "http://www.mall.example/api/";

    public GoodsDetailListAdapter(Context context, List<String> mImagePaths) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mImagePaths = mImagePaths;
    }

    public String getPathname0() {
        return pathname0;
    }

    public void setPathname0(String pathname0) {
        this.pathname0 = pathname0;
    }

    @Override
    public int getCount() {
        return mImagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return mImagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_goodsdetail, null);
            holder = new ViewHolder();
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DisplayMetrics dm = context.getResources().getDisplayMetrics();   // 获取手机屏幕信息
        int screenWidth = dm.widthPixels;      // 宽

        // 固定 imageView 的高度
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.iv_icon.getLayoutParams();
        // The height equals the screen width, so on a screen 1080 px wide each image box is 1080
        // px tall. CENTER_CROP fills that box and crops whatever overflows.
        linearParams.height = screenWidth;
        holder.iv_icon.setLayoutParams(linearParams);
        holder.iv_icon.setScaleType(ImageView.ScaleType.CENTER_CROP);


        // Logs the full address of each image before it is loaded.
        LogUtil.e(url + pathname0 + mImagePaths.get(position));
        // Picasso shows the logo while loading. Because into() targets the holder's view, a
        // recycled row's earlier request is replaced by this one.
        Picasso.with(context)
                .load(url + pathname0 + mImagePaths.get(position))
                .placeholder(R.mipmap.logo)
                .into(holder.iv_icon);

        return convertView;
    }

    static class ViewHolder {
        ImageView iv_icon;
    }
}
