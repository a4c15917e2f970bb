/*
 * Wraps one Glide request. It loads the address, shows ic_goods_placeholder while loading and on
 * failure, rounds the picture with GlideRoundTransform, and puts it into the view.
 */
package com.welbetec.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1135908.R;
import com.welbetec.shoppingguide.util.picload.glide.GlideRoundTransform;

/**
 * Loads pictures into image views through Glide; the placeholder shows until a picture loads and
 * stays when none does.
 */
public class PicLoadUtil {

    /** The picture at the address, its corners rounded by the radius (pixels) inside the margin. */
    public static void load(Context context, int radius, int margin, GlideRoundTransform.CornerType cornerType,
                            String url, ImageView view) {
        // Glide.with ties the request to the context's lifecycle. A new transform is built on each
        // call, and its getId keeps cached results apart by radius and margin.
        Glide.with(context).load(url)
                .placeholder(R.drawable.ic_goods_placeholder)
                .error(R.drawable.ic_goods_placeholder)
                .bitmapTransform(new GlideRoundTransform(context, radius, margin, cornerType))
                .into(view);
    }
}
