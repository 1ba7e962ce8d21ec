package com.nd.smartcan.coreimp.restful;

import com.nd.android.smartcan.network.exception.PerformException;
import com.nd.smartcan.core.restful.ResourceException;

import org.apache.http.HttpResponse;

/**
 * ClientResourceUtils 中读取应答和转换网络异常的实现
 */
public interface IClientResourceUtils {

    /**
     * @param charset 指定的字符集, 为空时按应答的 Content-Type, 默认 UTF-8
     * @return 应答体, 没有应答体时为 "", 读取失败为 null
     */
    String readFromInputStream(HttpResponse response, String charset);

    ResourceException toResourceException(PerformException e);
}
