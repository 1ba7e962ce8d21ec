package com.nd.ele.android.exp.common.utils;

/**
 * 分享工具类
 */
public class ShareUtils {

    /**
     * 分享到新浪微博的请求码
     */
    public static final int SHARE_WEIBO_REQUEST_CODE = 5668;

}
