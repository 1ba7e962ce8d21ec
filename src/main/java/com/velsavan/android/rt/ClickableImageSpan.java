package com.velsavan.android.rt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ClickableSpan;
import android.view.View;

import com.velsavan.android.rt.getter.LatexDrawable;
import com.velsavan.android.rt.getter.UrlDrawable;

import java.lang.ref.WeakReference;

class ClickableImageSpan extends ClickableSpan {

    private final WeakReference<Context> mContext;
    private final WeakReference<ClickableImageSpan.OnClickListener> mOnClickListener;
    private final String mUrl;
    private final Drawable mDrawable;

    ClickableImageSpan(Context context, String url, Drawable drawable, OnClickListener onClickListener) {
        mContext = new WeakReference<>(context);
        mUrl = url;
        mDrawable = drawable;
        mOnClickListener = new WeakReference<>(onClickListener);
    }

    @Override
    public void onClick(View widget) {
        OnClickListener onClickListener = mOnClickListener.get();
        if (onClickListener != null) {
            if (UrlDrawable.class.equals(mDrawable.getClass())) {
                onClickListener.onImageClick(mUrl);
            } else if (LatexDrawable.class.equals(mDrawable.getClass())) {
                // A null URL stays null rather than failing.
                String url = mUrl != null ? mUrl.replaceFirst("latex://", "") : null;
                onClickListener.onLatexClick(url);
            }
        }
    }

    interface OnClickListener {

        void onImageClick(String url);

        void onLatexClick(String url);
    }
}
