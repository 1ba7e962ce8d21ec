/*
 * Adapts a DaoRequest and its mutable header builder to the AbsExtendedRequestDelegate contract
 * used by SecurityDelegate. Reads report the URL, host, path, method, headers and extendInfo
 * options of the wrapped request. Header edits go straight into the shared builder, which the
 * caller later uses to build the request it sends. setUrlAndEncode stores a replacement request
 * that getResetRequest hands back, once when asked to clear.
 */
package com.nd.smartcan.frame.smtDao.preprocess;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.AbsExtendedRequestDelegate;
import com.nd.smartcan.frame.smtDao.DaoHeader;
import com.nd.smartcan.frame.smtDao.DaoRequest;
import com.nd.smartcan.frame.smtDao.DaoUtils;
import com.nd.smartcan.frame.smtDao.NewDaoConstants;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public final class ExtendedRequestDelegateImp extends AbsExtendedRequestDelegate {
    /**
     * Shared with the caller rather than owned. Every setRequestHead call changes the headers that
     * the caller builds next.
     */
    private final DaoHeader.Builder header;
    private final DaoRequest request;
    /**
     * Holds the pending replacement request. It stays null until setUrlAndEncode succeeds.
     */
    private DaoRequest resetRequest;


    public ExtendedRequestDelegateImp(DaoHeader.Builder header, DaoRequest request) {
        this.header = header;
        this.request = request;
    }

    @Override
    public List<Header> getHeaders() {
        if (header != null) {
            // The headers are taken as a DaoHeader built from the builder at this moment, so later
            // edits do not appear in the returned list.
            DaoHeader daoHeader = new DaoHeader(header);
            Set<String> names = daoHeader.names();
            if (names != null && names.size() > 0) {
                List<Header> lists = new ArrayList<>();
                for (String key : names) {
                    Header header = new BasicHeader(key, daoHeader.get(key));
                    lists.add(header);
                }
                // An empty header set returns null, not an empty list.
                return lists;
            }
        }
        return null;
    }

    @Override
    public int getMethod() {
        return NewDaoConstants.getMethodInt(request.method());
    }

    @Override
    public String getHost() {
        if (request != null) {
            return getHost(request.url());
        }
        return null;
    }

    @Override
    public String getUrl() {
        if (request != null) {
            String url = request.url();
            if (url != null) {
                return DaoUtils.httpUrlEncode(url);
            }
        }
        return null;
    }

    @Override
    public String getURI() {
        if (request != null) {
            return getURI(request.url());
        }
        return null;
    }

    protected static String getURI(String url) {
        String host = getHost(url);
        if (!TextUtils.isEmpty(host)) {
            int index = url.indexOf(host);
            if (index >= 0) {
                return url.substring(index + host.length());
            }
        }
        // Returns an empty string for a URL with no authority, such as a relative one, or one that
        // URI cannot parse.
        return "";
    }

    protected static String getHost(String url) {
        try {
            // URI.create throws IllegalArgumentException on invalid syntax, such as an unencoded
            // space. That case is logged and returns an empty string.
            return URI.create(url).getAuthority();
        } catch (Exception e) {
            Logger.e("ExtendedRequestDelegateImp", e.getMessage());
            return "";
        }
    }

    @Override
    public void setRequestHead(String name, String value) {
        Logger.i("ExtendedRequestDelegateImp", "\u4e1a\u52a1\u6dfb\u52a0\u5934\u90e8 name={" + name + "} value={" + value + "}");
        if (header != null) {
            // The Cookie header is matched case-insensitively. "sid=abc" passes key "sid" and
            // value "abc" to addNewCookie, while a value without '=' clears the whole Cookie
            // header.
            if (name.equalsIgnoreCase("Cookie")) {//替换
                int index = value.indexOf('=');
                if (index == -1) {//删除
                    header.set("Cookie", null);
                } else {
                    String key = value.substring(0, index);
                    String keyValue = value.substring(index + 1);
                    DaoUtils.addNewCookie(header, key, keyValue);
                }
            } else {
                // Other names go through add rather than set.
                header.add(name, value);
            }
        } else {
            Logger.e("ExtendedRequestDelegateImp", "\u6dfb\u52a0\u5934\u90e8\u5931\u8d25 header is null ");
        }
    }

    @Override
    public void setUrlAndEncode(String url) {
        if (url != null && request != null) {
            String newUrl = DaoUtils.httpUrlEncode(url);
            // The URL goes through the same encode and DNS steps as the interceptor's getNewUrl,
            // except placeholder filling.
            String afterNdd = DaoUtils.getAfterDnsString(request.headers().newBuilder(), request.extendInfo(), newUrl);
            // The current header builder is used, so header edits made before this call are
            // carried into the reset request.
            resetRequest = request.newBuilder().url(afterNdd).headers(header.build()).build();
        }
    }

    public DaoRequest getResetRequest(boolean isClear) {
        DaoRequest temp = resetRequest;
        // Clearing makes the reset request one-shot, so a later call returns null until
        // setUrlAndEncode runs again.
        if (isClear) {
            resetRequest = null;
        }
        return temp;
    }


    @Override
    public Object getOptionsByKey(String key) {
        try {
            if (request == null) {
                return null;
            }
            if (request.extendInfo() == null) {
                return null;
            }
            String value = request.extendInfo().get(key);
            if (value == null) {
                return null;
            }
            // Typed options: "_maf_should_retry" parses to a Boolean, so any text other than
            // "true" (ignoring case) gives false.
            if ("_maf_should_retry".equals(key)) {
                return Boolean.valueOf(value);
            } else if ("_maf_should_retry_code".equals(key)) {
                // A colon-separated list such as "500:502" becomes [500, 502]. A non-numeric part
                // throws NumberFormatException, which is caught below and returns null.
                String[] strings = value.split(":");
                List<Integer> temp = new ArrayList<>();
                for (String s : strings) {
                    temp.add(Integer.valueOf(s));
                }
                return temp;
            }
            // Any other key returns its raw string value.
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("ExtendedRequestDelegateImp", "\u83b7\u53d6getOptionsByKey\u5931\u8d25 " + key + " " + e.getMessage());
        }
        return null;
    }
}
