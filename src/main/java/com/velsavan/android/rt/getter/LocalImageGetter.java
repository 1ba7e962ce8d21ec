package com.velsavan.android.rt.getter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * 只用本地资源的图片：src 为 drawable 资源名，找不到时不显示图片
 */
public class LocalImageGetter implements Html.ImageGetter {

    private final Context mContext;

    public LocalImageGetter(Context context) {
        mContext = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        if (source == null) {
            return null;
        }
        int id = mContext.getResources().getIdentifier(source, "drawable", mContext.getPackageName());
        if (id == 0) {
            return null;
        }
        Drawable d = mContext.getResources().getDrawable(id);
        if (d != null) {
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        }
        return d;
    }
}
