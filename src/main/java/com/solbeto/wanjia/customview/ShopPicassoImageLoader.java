package com.solbeto.wanjia.customview;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

// Banner pages: an Integer path is a drawable id, a String path a URL.
public class ShopPicassoImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof Integer) {
            Picasso.with(context).load((Integer) path).into(imageView);
        } else if (path instanceof String) {
            Picasso.with(context).load((String) path).into(imageView);
        }
    }
}
