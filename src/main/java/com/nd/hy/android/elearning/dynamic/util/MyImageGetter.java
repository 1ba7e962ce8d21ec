/*
 * Supplies drawables for images in Html-parsed text by loading each source with Glide.
 */
package com.nd.hy.android.elearning.dynamic.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class MyImageGetter implements Html.ImageGetter {
    Context mContext;
    TextView mTextView;
    public MyImageGetter(Context context, TextView textView){
        mContext = context;
        mTextView = textView;
    }

    @Override
    public Drawable getDrawable(String source){
        // The empty wrapper is returned at once because Html needs a drawable immediately.
        // BitmapTarget gets it, with the context and text view, for the loaded bitmap.
        final MyDrawableWrapper drawableWrapper = new MyDrawableWrapper();

        Glide.with(mContext).load(source).asBitmap().centerCrop().into(new BitmapTarget(drawableWrapper, mContext, mTextView));

        return drawableWrapper;
    }



}
