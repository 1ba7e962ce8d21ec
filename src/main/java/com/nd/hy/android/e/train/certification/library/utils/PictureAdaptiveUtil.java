package com.nd.hy.android.e.train.certification.library.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 海报自适应: the poster keeps a 16:9 frame across the window's width
 */
public class PictureAdaptiveUtil {

    private final Context mContext;

    public PictureAdaptiveUtil(Context context) {
        mContext = context;
    }

    public void resizeView(View view) {
        if (view == null) {
            return;
        }
        int width = DimensUtils.getWindowWidth(mContext);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, width * 9 / 16);
        } else {
            params.width = width;
            params.height = width * 9 / 16;
        }
        view.setLayoutParams(params);
    }
}
