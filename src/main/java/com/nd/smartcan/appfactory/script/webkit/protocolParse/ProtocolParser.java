/*
 * Picks a protocol handler for a URL string and returns the rewritten address. The constructor
 * parses the string once and keeps the first handler whose match accepts it, testing local, then
 * the http bundle/local/private forms, then online. getUrl then delegates to that handler.
 */
package com.nd.smartcan.appfactory.script.webkit.protocolParse;

import android.content.Context;

import com.nd.smartcan.commons.util.logger.Logger;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * 解析协议的类
 */
public class ProtocolParser {
    private static final String TAG = ProtocolParser.class.getSimpleName();

    private IWebViewProtocol mProtocol = null;
    private String mOriginalUri = null;

    public ProtocolParser(Context context, String originalUri) {
        mOriginalUri = originalUri;
        URI uri = null;
        try {
            uri = new URI(originalUri);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // A syntax error or an unmatched scheme leaves mProtocol null, so getUrl returns the
        // original string. A matched handler that returns null yields null, not the original.
        if (uri != null) {
            mProtocol = getProtocol(context, uri);
        }
    }

    public String getUrl() {
        if (mProtocol != null) {
            return mProtocol.getUri();
        }
        return mOriginalUri;
    }

    private IWebViewProtocol getProtocol(Context context, URI uri) {
        if (LocalProtocol.match(uri.toString())) {
            return new LocalProtocol(context, uri);
        } else if (HttpBundleProtocol.match(uri.toString())) {
            return new HttpBundleProtocol(context, uri);
        } else if (OnLineProtocol.match(uri.toString())) {
            return new OnLineProtocol(uri);
        } else {
            String urlStr = uri.toString();
            Logger.i(TAG, "该网络请求地址不是local、bundle、online 协议，直接走网络请求:" + urlStr);
        }
        return null;
    }
}
