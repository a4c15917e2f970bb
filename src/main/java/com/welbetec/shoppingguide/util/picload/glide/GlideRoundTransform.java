/*
 * A Glide bitmap transformation that draws the source through a BitmapShader as a rounded
 * rectangle onto a new bitmap of the same size. The corners and the margin ring outside the
 * rectangle stay transparent. getId folds the radius, margin and corner type into the cache key,
 * so transforms with different values never share a cached result.
 */
package com.welbetec.shoppingguide.util.picload.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds a picture's corners: drawn inside the margin with corners of the radius (pixels).
 */
public class GlideRoundTransform extends BitmapTransformation {

    /** Which corners are rounded. */
    public enum CornerType {
        ALL
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public GlideRoundTransform(Context context, int radius, int margin, CornerType cornerType) {
        super(context);
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // Sized to the source rather than to outWidth by outHeight; ARGB_8888 keeps an alpha
        // channel, so the cut corners stay transparent.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the source pixels at their own coordinates, so the rectangle shows the
        // matching part of the picture, unscaled.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // With a 100x100 source, margin 4 and radius 8, the rectangle runs from 4 to 96 on both
        // axes with 8 px corners, leaving a transparent 4 px border.
        new Canvas(result).drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin),
                radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Includes every field: radius 8, margin 4 and ALL give "GlideRoundTransform8_4ALL".
        return "GlideRoundTransform" + radius + "_" + margin + cornerType;
    }
}
