package com.nd.smartcan.frame.dao;

import android.text.TextUtils;

import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

/**
 * 供 js 调用的 REST 访问：结果为响应体文本。地址为 uri[/id][?param]，data 为 JSON 请求体
 */
public class JSRestDao extends RestDao<String> {

    public String get(String uri, String id, String param, Map<String, Object> options) throws DaoException {
        return get(buildUri(uri, id, param), null, String.class, options);
    }

    public String post(String uri, String param, String data, Map<String, Object> options) throws DaoException {
        return post(buildUri(uri, null, param), body(data), null, String.class, options);
    }

    public String put(String uri, String id, String param, String data, Map<String, Object> options) throws DaoException {
        return put(buildUri(uri, id, param), body(data), null, String.class, options);
    }

    public String patch(String uri, String id, String param, String data, Map<String, Object> options) throws DaoException {
        return patch(buildUri(uri, id, param), body(data), null, String.class, options);
    }

    public String delete(String uri, String id, String param, Map<String, Object> options) throws DaoException {
        return delete(buildUri(uri, id, param), null, String.class, options);
    }

    private static Object body(String data) {
        return TextUtils.isEmpty(data) ? null : data;
    }

    /**
     * uri[/id][?param]，uri 已带参数时用 & 连接
     */
    static String buildUri(String uri, String id, String param) {
        StringBuilder sb = new StringBuilder(uri);
        if (!TextUtils.isEmpty(id)) {
            int end = uri.indexOf('?') < 0 ? sb.length() : uri.indexOf('?');
            StringBuilder seg = new StringBuilder();
            if (end == 0 || sb.charAt(end - 1) != '/') {
                seg.append('/');
            }
            seg.append(id);
            sb.insert(end, seg);
        }
        if (!TextUtils.isEmpty(param)) {
            sb.append(uri.contains("?") ? '&' : '?').append(param);
        }
        return sb.toString();
    }
}
