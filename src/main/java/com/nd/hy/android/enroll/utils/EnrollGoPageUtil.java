package com.nd.hy.android.enroll.utils;

import android.content.Context;

import com.nd.hy.android.frame.EleAppFactory;

/**
 * 跳转相关工具
 */
public class EnrollGoPageUtil {
    /** 报名组件相关跳转
     * @param context
     * @param url 跳转url
     */
    public static void goPage(Context context, String url){
        EleAppFactory.getInstance().goPage(context,url);
    }
}
