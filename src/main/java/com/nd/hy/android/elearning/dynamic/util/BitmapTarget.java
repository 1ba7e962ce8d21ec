/*
 * Glide target that, once a bitmap loads, wraps it in a BitmapDrawable, caps its height at 350 px
 * while keeping the aspect ratio, and gives the same bounds to the drawable and to the
 * MyDrawableWrapper already placed in the TextView. It then redraws the TextView so the new image
 * and size appear.
 */
package com.nd.hy.android.elearning.dynamic.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public  class BitmapTarget extends SimpleTarget<Bitmap> {
    Context mContext;
    TextView mTextView;
    MyDrawableWrapper myDrawable;

    public BitmapTarget(MyDrawableWrapper myDrawable, Context context, TextView textView) {
        this.myDrawable = myDrawable;
        this.mContext = context;
        this.mTextView = textView;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        Drawable drawable = new BitmapDrawable(mContext.getResources(), resource);

        int height = drawable.getIntrinsicHeight();
        int width = drawable.getIntrinsicWidth();
        // Example: an intrinsic size of 700×1000 (width×height) becomes height 350 and width
        // 350*700/1000 = 245; integer division truncates any fraction.
        if (height >= 350) {
            height = 350;
            width = height * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
        }

        drawable.setBounds(0, 0, width, height);
        // The wrapper is what the TextView holds, so it needs the same bounds as the inner
        // drawable for the text layout to reserve the right space.
        myDrawable.setBounds(0, 0, width, height);
        myDrawable.setDrawable(drawable);

        // Reassigning the same text makes the TextView lay out its content again, so it picks up
        // the wrapper's new bounds; invalidate alone only redraws.
        mTextView.setText(mTextView.getText());
        mTextView.invalidate();
    }
}
