/*
 * Splits URLs into host, port, path and query/fragment parts using java.net.URL. Each getter first
 * rewrites the cmp, local and online schemes to file, because URL rejects schemes it has no
 * handler for. getUrlHostPortPath combines three getters, so a single URL is parsed three times.
 * Null input gives an empty string or DEFAULT_PORT, and a parse failure is logged and returns the
 * same default.
 */
package com.nd.smartcan.appfactory.script.webkit.utils;

import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 操作url的工具类
 */
public class UrlUtils {

    private static final String TAG = "UrlUtils";
    /**
     * Matches what URL.getPort returns when no port is given, so getUrlHostPortPath can tell 'no
     * port' apart from a real one.
     */
    public static int DEFAULT_PORT = -1;
    public static final String QUERY_SEPARATOR = "?";
    public static final String HASH_TAG = "#";

    /**
     * 获取url中的参数部分(包括query和hash)
     *
     * @param url 源字符串
     * @return url参数
     */
    public static String getUrlParam(String url) {
        String param = "";
        if (url == null) {
            return param;
        }
        url = replaceProtocolHeader(url);
        try {
            URL virtualUrl = new URL(url);
            String query = virtualUrl.getQuery();
            String ref = virtualUrl.getRef();
            if (query == null) {
                if (ref == null) {
                    param = "";
                } else {
                    param = "#" + ref;
                }
            } else {
                if (ref == null) {
                    param = "?" + query;
                } else {
                    param = "?" + query + "#" + ref;
                }
            }
        } catch (MalformedURLException exception) {
            Logger.e(TAG, "getUrlParam 解析出错：" + url + exception.getMessage());
        }
        return param;
    }

    /**
     * 获取url中的访问的服务名称(不包括port和path)
     *
     * @param url 源字符串
     * @return 服务名称
     */
    public static String getUrlHost(String url) {
        String host = "";
        if (url == null) {
            return host;
        }
        url = replaceProtocolHeader(url);
        try {
            URL localUrl = new URL(url);
            String tmpHost = localUrl.getHost();
            if (!ProtocolUtils.isEmpty(tmpHost)) {
                host = tmpHost;
            }
        } catch (MalformedURLException exception) {
            Logger.e(TAG, "getUrlHost 解析出错：" + url + exception.getMessage());
        }
        return host;
    }

    /**
     * 获取url中的服务的访问端口
     *
     * @param url 源字符串
     * @return 端口
     */
    public static int getUrlPort(String url) {
        int port = DEFAULT_PORT;
        if (url == null) {
            return port;
        }
        url = replaceProtocolHeader(url);
        try {
            URL localUrl = new URL(url);
            // getPort returns -1 when the URL has no explicit port; it does not substitute the
            // scheme's default port.
            port = localUrl.getPort();
        } catch (MalformedURLException exception) {
            Logger.e(TAG, "getUrlPort 解析出错：" + url + exception.getMessage());
        }
        return port;
    }

    /**
     * 获取url中的path部分
     *
     * @param url 源字符串
     * @return url的path
     */
    public static String getUrlPath(String url) {
        String path = "";
        if (url == null) {
            return path;
        }
        url = replaceProtocolHeader(url);
        try {
            URL localUrl = new URL(url);
            String securePath = localUrl.getPath();
            if (!ProtocolUtils.isEmpty(securePath)) {
                path = securePath;
            }
        } catch (MalformedURLException exception) {
            Logger.e(TAG, "getUrlPort 解析出错：" + url + exception.getMessage());
        }
        return path;
    }

    /**
     * 获取url中 可忽略protocol和query的部分
     *
     * @param url 源字符串
     * @return url可忽略protocol和query的部分, 格式为: host:port/path, 其中port可能不存在, 形如 'www.baidu.com:8080/path' 或者 'www.baidu.com/path'
     */
    public static String getUrlHostPortPath(String url) {
        String host = getUrlHost(url);
        int port = getUrlPort(url);
        String path = getUrlPath(url);
        if (ProtocolUtils.isEmpty(host) || ProtocolUtils.isEmpty(path)) {
            return null;
        }
        if (port == DEFAULT_PORT) {
            return host + path;
        } else {
            return host + ":" + port + path;
        }
    }

    /**
     * 将其他协议头改成file
     *
     * @param url 源字符串
     * @return 转变后的url
     */
    public static String replaceProtocolHeader(String url) {
        String retUrl = url;
        // url must not be null. Only a leading match is rewritten, and replaceFirst changes that
        // first occurrence. After one rewrite the string starts with 'file', so the later checks
        // do not fire.
        if (retUrl.startsWith("cmp")) {
            retUrl = retUrl.replaceFirst("cmp", "file");
        }
        if (retUrl.startsWith("local")) {
            retUrl = retUrl.replaceFirst("local", "file");
        }
        if (retUrl.startsWith("online")) {
            retUrl = retUrl.replaceFirst("online", "file");
        }
        return retUrl;
    }

    /**
     * 判断URL是否指向html页面
     *
     * @param url 源字符串
     * @return 是否是html类型
     */
    public static boolean isHtmlUrl(String url) {
        // url must not be null. True when '.html' is followed by '#', '/' or '?', or ends the
        // trimmed string. For example, 'a.html?x=1' is true and 'a.htm' is false.
        return url.contains(".html#") || url.contains(".html/") || url.contains(".html?") || url.trim().endsWith(".html");
    }
}
