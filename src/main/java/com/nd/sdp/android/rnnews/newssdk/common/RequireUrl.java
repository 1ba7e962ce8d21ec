/*
 * Defines the news endpoint path as the trade_baseURL placeholder followed by news.
 */
package com.nd.sdp.android.rnnews.newssdk.common;

/**
 * web接口定义
 *
 */
public class RequireUrl {

    public static final String BASE_URL = "${trade_baseURL}";
    public static final String NEWS_URL = BASE_URL + "news";

}
