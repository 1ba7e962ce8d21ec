/*
 * Adapts an OkHttp Request to the extended request delegate, so security code can read its URL,
 * method and host and change its headers or URL. Header changes go into a builder copied from the
 * original headers. getRequest and setUrlAndEncode build a replacement request that combines the
 * new URL, if one was given, with the edited headers. The replacement is built only once until
 * getRequest(true) clears it, so edits made after it exists do not reach it.
 */
package com.nd.smartcan.core.restful;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.net.URI;
import java.util.List;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;

import org.apache.http.Header;

public class MafOkhttpRequestDelegateImpl extends AbsExtendedRequestDelegate{

    private Request mRequest;

    private final String TAG;

    /**
     * Null when the delegate was built with a null request; header edits are then only logged.
     */
    private Headers.Builder headers;

    /**
     * Cached replacement request, null until setUrlAndEncode or getRequest builds it.
     */
    private Request mResetRequest;

    public MafOkhttpRequestDelegateImpl(Request originRequest) {
        TAG = "MafOkhttpRequestDelegateImpl";
        mRequest = originRequest;
        if(originRequest != null) {
            headers = originRequest.headers()
                    .newBuilder();
        }
    }

    @Override
    public String getUrl() {
        if (mRequest != null && mRequest.url() != null) {
            return mRequest.url().url().toString();
        } else {
            return "";
        }
    }

    @Override
    public int getMethod() {
        String method = "GET";
        if (mRequest != null) {
            method = mRequest.method();
        }
        // Falls back to GET when there is no request.
        return SecurityDelegate.methodStringToInt(method);
    }

    @Override
    public List<Header> getHeaders() {
        // Always returns null.
        return null;
    }

    @Override
    public String getHost() {
        String host = "";
        if (mRequest != null && mRequest.url() != null) {
            host = mRequest.url().host();
        }
        return host;
    }

    @Override
    public String getURI() {
        if (mRequest != null && mRequest.url() != null) {
            // Passes the full URL string, so the result is the path and query that follow the
            // authority.
            return getURI(mRequest.url().url().toString());
        } else {
            return "";
        }
    }

    /**
     * 设置请求头
     */
    @Override
    public void setRequestHead(String name, String value) {
        Logger.i(TAG, "业务添加头部 name={" + name + "} value={" + value
                + "}");
        if (headers != null) {
            // Cookie values are added one name at a time instead of replacing the whole header.
            if (name.equalsIgnoreCase(COOKIE)) {
                // Splits at the first '=', so "sid=a=b" gives the name sid and the value a=b; a
                // value without '=' removes all Cookie headers.
                int index = value.indexOf('=');
                if (index == -1) {
                    // cookie的value为Null，特殊情况处理
                    headers.removeAll(COOKIE);
                } else {
                    String k = value.substring(0, index);
                    String v = value.substring(index + 1);
                    addNewCookie(headers, k, v);
                }
            } else {
                // Other names replace any existing header of the same name.
                headers.set(name, value);
            }
        } else {
            Logger.e(TAG, "添加头部失败 header is null ");
        }
    }

    public static final String COOKIE = "Cookie";

    public Request getRequest(boolean withNew) {

        // Builds the replacement request now with the original URL if none is cached; withNew
        // clears the cache, so the next call rebuilds from the current headers. The result is null
        // when there is no request.
        setResetRequest("");
        Request returnRequest = mResetRequest;
        if (withNew) {
            mResetRequest = null;
        }
        return returnRequest;
    }

    protected static String getURI(String url) {
        String host = getHost(url);
        if (!TextUtils.isEmpty(host)) {
            int index = url.indexOf(host);
            if (index >= 0) {
                return url.substring(index + host.length());
            }
        }

        return "";
    }

    protected static String getHost(String url) {
        try {
            URI uri = URI.create(url);
            // Returns the whole authority, including user info and port, or null when the URL has
            // none.
            return uri.getAuthority();
        } catch (Exception e) {
            Logger.e("ExtendedRequestDelegateImp", e.getMessage());
        }
        return "";
    }

    private void addNewCookie(Headers.Builder headerBuilder, String k, String v) {
        String cookie = headerBuilder.get(COOKIE);
        // An empty or blank Cookie header is replaced instead of appended to.
        if (cookie == null || cookie.trim().length() <= 0) {
            headerBuilder.set(COOKIE, k + "=" + v);
        } else {
            // Appends with ';' and no space, so "a=1" plus b and 2 gives "a=1;b=2"; a name that is
            // already present is appended again, not replaced.
            headerBuilder.set(COOKIE, cookie + ";" + k + "=" + v);
        }
    }

    @Override
    public void setUrlAndEncode(String newUrl) {
        if (!TextUtils.isEmpty(newUrl)) {
            if (mRequest != null) {
                // While a replacement request is cached, later URL changes are ignored.
                setResetRequest(httpUrlEncode(newUrl));
            }
        }
    }

    private void setResetRequest(String newUrl) {
        if (mRequest != null && headers != null && mResetRequest == null) {
            Logger.d(TAG, "setResetRequest get new request");
            Request.Builder requestBuilder = mRequest.newBuilder();
            // An empty URL, as getRequest passes, keeps the original URL.
            if (!TextUtils.isEmpty(newUrl)) {
                Logger.d(TAG, "setResetRequest newurl = " + newUrl);
                requestBuilder
                        .url(newUrl);
            }
            requestBuilder.headers(headers.build());

            mResetRequest = requestBuilder.build();
        } else {
            Logger.d(TAG, "setResetRequest mResetRequest = "
                    + mResetRequest);
        }
    }

    private String httpUrlEncode(String url) {
        if (url == null) {
            return null;
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        // HttpUrl.parse returns null for text it cannot parse, for example text without an http or
        // https scheme; the raw string is then used and may be rejected by Request.Builder.url.
        return httpUrl != null ? httpUrl.toString() : url;
    }
}
