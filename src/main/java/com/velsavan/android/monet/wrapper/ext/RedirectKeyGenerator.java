package com.velsavan.android.monet.wrapper.ext;

import android.net.Uri;
import android.text.TextUtils;

import com.velsavan.android.monet.core.key.IKeyGenerator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * url转缓存key生成器（重定向key）
 */
public class RedirectKeyGenerator implements IKeyGenerator {

    private static final String ID_PREV = "_monet_";
    private Map<String, String> redirectHosts = new ConcurrentHashMap<>();

    public static RedirectKeyGenerator create() {
        return new RedirectKeyGenerator();
    }

    /**
     * 注册重定向映射
     */
    public RedirectKeyGenerator register(String id, String... hosts) {
        String key = ID_PREV + id;
        // With no hosts the call does nothing; a host registered again takes the newest id.
        if (hosts == null || hosts.length <= 0) {
            return this;
        }
        for (String host : hosts) {
            redirectHosts.put(host, key);
        }
        return this;
    }

    @Override
    public String gen(String url) {
        if (url == null) {
            return null;
        }

        Uri uri = Uri.parse(url);
        if (uri == null) {
            return url;
        }

        String host = uri.getHost();
        if (host == null) {
            return url;
        }

        if (redirectHosts.containsKey(host)) {
            String newKey = redirectHosts.get(host);
            String scheme = uri.getScheme();
            if (TextUtils.isEmpty(scheme)) {
                // Without a scheme, only the first host occurrence is replaced and no scheme is
                // added.
                return replaceFirstFrom(url, host, newKey, 0);
            } else {
                // The search starts after the scheme, so the host is not matched inside it.
                String replaced = replaceFirstFrom(url, host, newKey, scheme.length());
                return "monet" + replaced.substring(scheme.length());
            }
        }

        return url;
    }

    private static String replaceFirstFrom(String text, String target, String replacement, int from) {
        int index = text.indexOf(target, from);
        if (index < 0) {
            return text;
        }
        return text.substring(0, index) + replacement + text.substring(index + target.length());
    }

}
