package com.nd.hy.ele.common.widget.util;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * SDP的H5页面调用
 */

@SuppressWarnings("unused")
public class SdpH5Util {
   /**
     * 根据H5地址获取Fragment（默认不显示底部按钮）<br>
     * @param url 地址
     * @return Fragment
     */
    public static Fragment getFragment(Context context, String url) {
        // Delegates to SdpUtil with the navigation bar hidden. Returns null when no page matches
        // the url.
        return SdpUtil.getH5Fragment(context, url);
    }

    /**
     * 根据H5地址获取Fragment<br>
     * @param url 地址
     * @param showNavigationBar 是否显示底部按钮
     * @return Fragment
     */
    public static Fragment getFragment(Context context, String url, boolean showNavigationBar) {
        return SdpUtil.getH5Fragment(context, url, showNavigationBar);
    }

}
