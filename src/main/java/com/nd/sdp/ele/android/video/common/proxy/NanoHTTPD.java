package com.nd.sdp.ele.android.video.common.proxy;

import com.nd.sdp.ele.android.video.common.proxy.response.Response;

import java.io.IOException;
import java.util.Map;

/**
 * 本地 HTTP 服务: 监听 127.0.0.1, 把每个请求交给 {@link #serve(IHTTPSession)}。
 * <p/>
 * 连接、请求解析、分块/定长发送由 org.nanohttpd 的服务完成, 这里只把它的请求和应答换成代理自己的
 * {@link IHTTPSession} 和 {@link Response}(应答可带解密信息, 发送时边读边解密)。
 */
public abstract class NanoHTTPD {

    private static final String HOST = "127.0.0.1";

    private final Server server;

    /**
     * @param port 监听端口, 0 表示由系统分配
     */
    public NanoHTTPD(int port) {
        server = new Server(port);
    }

    /**
     * 开始监听
     *
     * @param timeout 读请求的超时(毫秒)
     * @param daemon  监听线程是否为守护线程
     * @throws IOException 端口无法监听
     */
    public void start(int timeout, boolean daemon) throws IOException {
        server.start(timeout, daemon);
    }

    public void stop() {
        server.stop();
    }

    public boolean isAlive() {
        return server.isAlive();
    }

    public int getListeningPort() {
        return server.getListeningPort();
    }

    /**
     * 处理一个请求
     *
     * @param session 请求
     * @return 应答
     */
    public abstract Response serve(IHTTPSession session);

    private class Server extends fi.iki.elonen.NanoHTTPD {

        Server(int port) {
            super(HOST, port);
        }

        @Override
        public fi.iki.elonen.NanoHTTPD.Response serve(fi.iki.elonen.NanoHTTPD.IHTTPSession session) {
            com.nd.sdp.ele.android.video.common.proxy.response.Response response = NanoHTTPD.this.serve(new Session(session));
            final com.nd.sdp.ele.android.video.common.proxy.response.IStatus status = response.getStatus();
            fi.iki.elonen.NanoHTTPD.Response.IStatus target = new fi.iki.elonen.NanoHTTPD.Response.IStatus() {
                @Override
                public String getDescription() {
                    return status.getDescription();
                }

                @Override
                public int getRequestStatus() {
                    return status.getRequestStatus();
                }
            };
            fi.iki.elonen.NanoHTTPD.Response result;
            if (response.isChunked()) {
                result = newChunkedResponse(target, response.getMimeType(), response.getData());
            } else {
                result = newFixedLengthResponse(target, response.getMimeType(), response.getData(),
                        response.getContentLength());
            }
            for (Map.Entry<String, String> header : response.getHeaders().entrySet()) {
                result.addHeader(header.getKey(), header.getValue());
            }
            for (String cookie : response.getCookieHeaders()) {
                result.addHeader("Set-Cookie", cookie);
            }
            return result;
        }
    }

    private static class Session implements IHTTPSession {

        private final fi.iki.elonen.NanoHTTPD.IHTTPSession session;

        Session(fi.iki.elonen.NanoHTTPD.IHTTPSession session) {
            this.session = session;
        }

        @Override
        public String getMethod() {
            return session.getMethod().name();
        }

        @Override
        public String getUri() {
            return session.getUri();
        }

        @Override
        public Map<String, String> getHeaders() {
            return session.getHeaders();
        }

        @Override
        @SuppressWarnings("deprecation")
        public Map<String, String> getParms() {
            return session.getParms();
        }

        @Override
        public String getQueryParameterString() {
            return session.getQueryParameterString();
        }
    }
}
