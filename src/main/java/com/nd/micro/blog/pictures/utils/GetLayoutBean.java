/*
 * Caches the parsed layout templates in a static list and reads the asset only when the cache is
 * empty. A null result is not cached, so a failed read is retried on the next call.
 */
package com.nd.micro.blog.pictures.utils;

import android.content.Context;

import com.nd.micro.blog.pictures.module.LayoutBean;

import java.util.List;

public enum  GetLayoutBean {
    INSTANCE;

    private static List<LayoutBean> mLayoutBeans;

    public static List<LayoutBean> getLayoutBeas(Context context) {
        if (mLayoutBeans == null) {
            mLayoutBeans = CommonUtil.readAreaDb(context);
        }

        return mLayoutBeans;
    }
}
