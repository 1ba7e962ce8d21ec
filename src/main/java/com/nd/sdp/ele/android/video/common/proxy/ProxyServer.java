/*
 * Runs a local HTTP proxy as one static NanoHTTPD instance that execute starts, finish stops and
 * getPort reports on. Each request is resolved to a handler by ProxyHandlerFactory, and the
 * handler's ResponseWrapper is turned into a chunked or fixed-length response carrying its range
 * header and decrypt settings. Requests with no handler or no wrapper get a 404 naming the url.
 * finish also clears the DecryptUtil caches, so a restarted server starts with no cached ciphers
 * or lengths.
 */
package com.nd.sdp.ele.android.video.common.proxy;

import android.text.TextUtils;

import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.common.proxy.decrypt.DecryptUtil;
import com.nd.sdp.ele.android.video.common.proxy.handler.IProxyHandler;
import com.nd.sdp.ele.android.video.common.proxy.handler.ProxyHandlerFactory;
import com.nd.sdp.ele.android.video.common.proxy.model.ResponseWrapper;
import com.nd.sdp.ele.android.video.common.proxy.response.Response;
import com.nd.sdp.ele.android.video.common.proxy.response.Status;
import com.nd.sdp.ele.android.video.common.proxy.util.GetUrlUtil;

public class ProxyServer extends NanoHTTPD {
    public static String TAG = "ProxyServer";
    /**
     * Shared by the static methods: execute reuses it while alive, finish stops and nulls it, and
     * getPort returns -1 while it is null.
     */
    private static NanoHTTPD server;

    /**
     * Returns true when a live server exists or a new one starts; if start throws, the failure is
     * logged, false is returned, and the next call sees a server that is not alive and builds a
     * new one.
     */
    public static boolean execute() {
        if (server != null && server.isAlive()) {
            return true;
        }

        try {
            server = new ProxyServer();
            server.start(5000, false);
        } catch (Exception e) {
            Logger.error(TAG, "proxy server start fail");
            return false;
        }

        Logger.debug(TAG, "proxy server start successfully");
        try {
            System.in.read();
        } catch (Throwable ignored) {
        }
        return true;
    }

    public static void finish() {
        if (server != null) {
            server.stop();
            Logger.debug(TAG, "proxy server is finish");
            server = null;
        }

        DecryptUtil.clear();
    }

    public ProxyServer() {
        // Port 0 lets the listening port be chosen at bind time, so callers must read it back
        // through getPort.
        super(0);
    }

    @Override
    public Response serve(IHTTPSession session) {
        String url = GetUrlUtil.get(session);
        Logger.debug(TAG, "request url: " + url);

        IProxyHandler handler = ProxyHandlerFactory.get(session);
        if (handler != null) {
            ResponseWrapper wrapper = handler.handle(session);
            if (wrapper != null) {
                Response response;
                // A length of -1 means the size is unknown, so the body is streamed chunked; any
                // other value is sent as a fixed-length body of that many bytes.
                if (wrapper.getContentLength() == -1) {
                    response = Response.newChunkedResponse(wrapper.getStatus(), wrapper.getMimeType(), wrapper.getInputStream());
                } else {
                    response = Response.newFixedLengthResponse(wrapper.getStatus(), wrapper.getMimeType(), wrapper.getInputStream(), wrapper.getContentLength());
                }
                if (!TextUtils.isEmpty(wrapper.getContentRange())) {
                    response.addHeader("Content-Range", wrapper.getContentRange());
                }

                // The handler's decrypt settings travel with the response alongside its stream.
                response.setDecryptWrapper(wrapper.getDecryptWrapper());
                return response;
            }
        }

        // Reached both when no handler matches the session and when the handler returns null.
        return Response.newFixedLengthResponse(Status.NOT_FOUND, "text/html", "file no exist：" + url);
    }

    public static int getPort() {
        return server == null ? -1 : server.getListeningPort();
    }

}
