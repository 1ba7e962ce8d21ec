package com.nd.sdp.ele.android.video.common.proxy.content;

import com.nd.sdp.ele.android.video.common.proxy.response.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CookieHandler implements Iterable<String> {

    private final HashMap<String, String> cookies;
    private final ArrayList<Cookie> queue;

    public CookieHandler(Map<String, String> httpHeaders) {
        cookies = new HashMap<String, String>();
        queue = new ArrayList<Cookie>();

        String raw = httpHeaders.get("cookie");
        if (raw != null) {
            String[] source = raw.split(";");
            for (String data : source) {
                String[] sourceData = data.trim().split("=", 2);
                if (sourceData.length == 2) {
                    String key = sourceData[0];
                    String value = sourceData[1];
                    cookies.put(key, value);
                }
            }
        }
    }

    public void delete(String name) {
        set(name, "-delete-", -30);
    }

    @Override
    public Iterator<String> iterator() {
        return cookies.keySet().iterator();
    }

    public String read(String name) {
        return cookies.get(name);
    }

    public void set(Cookie cookie) {
        queue.add(cookie);
    }

    /**
     * Sets a cookie.
     *
     * @param name    The cookie's name.
     * @param value   The cookie's new value.
     * @param expires Expiry offset passed to Cookie.getHTTPTime.
     */
    public void set(String name, String value, int expires) {
        queue.add(new Cookie(name, value, Cookie.getHTTPTime(expires)));
    }

    /**
     * Adds every queued cookie to the response as a cookie header.
     *
     * @param response the response receiving the headers
     */
    public void unloadQueue(Response response) {
        for (Cookie cookie : queue) {
            response.addCookieHeader(cookie.getHTTPHeader());
        }
    }
}
