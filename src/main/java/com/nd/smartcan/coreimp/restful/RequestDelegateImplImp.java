package com.nd.smartcan.coreimp.restful;

import okhttp3.HttpUrl;

/**
 * 用 okhttp 规范化 URL(对需要的字符做百分号编码)
 */
public class RequestDelegateImplImp implements IRequestDelegateImpl {

    /**
     * 无法解析的 URL 原样返回
     */
    @Override
    public String httpUrlEncode(String url) throws Exception {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        return httpUrl == null ? url : httpUrl.toString();
    }
}
