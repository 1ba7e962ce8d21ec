/*
 * Contract for request signing: compute a MAC, or a MAC authorization header, for a URL; strip
 * placeholder parameters from URLs; and read an access token. H5MacStrategy is one implementation.
 */
package com.nd.edu.router.sdk.mac;

/**
 * <p>Title: </p>
 * <p>Description: 数据签名策略</p>
 */

public abstract class AbsMacStrategy {

    /**
     * 生成请求Mac
     */
    public abstract String calculateMac(String url);

    public abstract String calculateMac(String url, String key, String value);

    public abstract String getAuth(String url, String key, String value);

    /**
     * 从url中移除Mac参数
     */
    public abstract String replaceUrl(String url);


    public abstract String replaceUrl(String url, String key, String value);

    /**
     * 获取MAC授权头
     */
    public abstract String getAuthHeader(String url, int type);

    public abstract String getAccessToken(String url, int type);
}
