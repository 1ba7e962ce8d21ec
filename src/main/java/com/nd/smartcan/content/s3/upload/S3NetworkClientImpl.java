/*
 * Sends one NetworkRequest over HttpURLConnection and returns an Apache BasicHttpResponse.
 * performRequest loops over startHttpConnect, which rewrites plain-http URLs through
 * NetworkOptions' converter when one is set, opens and configures the connection in
 * openConnection, writes headers and body, and wraps the status, entity stream and headers. A 2xx
 * reply returns at once. Other replies and I/O failures go to attemptRetryOnException, which
 * either lets the request's RetryPolicy absorb the failure so the loop runs again, or throws. The
 * optional TLS factory and hostname verifier are set once at construction and applied to every
 * https connection.
 */
package com.nd.smartcan.content.s3.upload;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;

import com.nd.android.smartcan.network.NetworkClient;
import com.nd.android.smartcan.network.NetworkOptions;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.android.smartcan.network.base.ByteArrayPool;
import com.nd.android.smartcan.network.base.PoolingByteArrayOutputStream;
import com.nd.android.smartcan.network.exception.NetworkException;
import com.nd.android.smartcan.network.exception.NoConnectionException;
import com.nd.android.smartcan.network.exception.PerformException;
import com.nd.android.smartcan.network.exception.ServerException;
import com.nd.android.smartcan.network.exception.TimeoutException;
import com.nd.android.smartcan.network.mime.TypedInput;
import com.nd.android.smartcan.network.mime.TypedOutput;
import com.nd.android.smartcan.network.retry.RetryPolicy;
import com.nd.sdp.networkmonitor.urlconnection.UrlConnectionDelegate;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

@SuppressWarnings({"unchecked", "deprecation"})
public class S3NetworkClientImpl implements NetworkClient {
    // Log tag for the status/response error line and the retry notice; printErrorLog uses its own
    // fixed tag instead.
    private final String TAG = S3NetworkClientImpl.class.getSimpleName();
    /** Default size of the client-side HTTP buffer. */
    private static final int DEFAULT_POOL_SIZE = 4096;

    // Applied only when the URL scheme is https and the value is non-null; otherwise the
    // connection keeps its default factory.
    private final SSLSocketFactory mSslSocketFactory;
    // Same rule as mSslSocketFactory: it is set only on https connections, and only when non-null.
    private final HostnameVerifier mHostnameVerifier;

    /**
     * 默认的BufferPool
     */
    protected final ByteArrayPool mPool;

    /**
     * @param sslSocketFactory Pre-configured socket factory to use. If
     *        {@code null} the default will be used.
     * @param hostnameVerifier Pre-configured hostname verifier to use. If
     *        {@code null} the default will be used.
     */
    public S3NetworkClientImpl(SSLSocketFactory sslSocketFactory,
                               HostnameVerifier hostnameVerifier) {

        mHostnameVerifier = hostnameVerifier;
        mSslSocketFactory = sslSocketFactory;
        // Each client owns its own pool; entityToBytes borrows its copy buffer from it and returns
        // it afterwards.
        this.mPool = new ByteArrayPool(DEFAULT_POOL_SIZE);
    }

    /** Construct with the platform's default SSL socket factory and hostname verifier. */
    public S3NetworkClientImpl() {
        this(null, null);
    }

    public S3NetworkClientImpl(SSLSocketFactory sslSocketFactory) {
        this(sslSocketFactory, null);
    }

    // Returns only on a 2xx reply, or throws. Each failed attempt is handed to
    // attemptRetryOnException; a normal return from it means the policy allowed another try, and
    // the loop repeats with a fresh connection.
    @Override
    public HttpResponse performRequest(NetworkRequest request)
            throws PerformException {
        // Holds the error body only so it can be logged; it plays no part in the thrown exception.
        String errorResponse = null;
        BasicHttpResponse httpResponse;
        // 重试处理
        for (; ;) {
            // Reset on every attempt so that a failure inside startHttpConnect, which leaves this
            // null, is reported as NoConnectionException and not tied to a response from an
            // earlier pass.
            httpResponse = null;
            try {
                httpResponse = startHttpConnect(request);
                int statusCode = httpResponse.getStatusLine()
                        .getStatusCode();
                if (statusCode >= 200 && statusCode <= 299) {
                    // The entity stream is still unread and open; the caller consumes it.
                    return httpResponse;
                }
                try {
                    // Reading the error body uses up the entity stream. Any failure here is
                    // ignored so the status code alone decides between retrying and throwing.
                    errorResponse = ClientResourceUtils.readFromInputStream(httpResponse);
                    Log.e(TAG, "statusCode=" + statusCode + ", response=" + errorResponse);
                } catch (Exception e) {
                }
                NetworkException nde = new NetworkException(httpResponse);
                // Only statuses that Utils accepts as retryable are handed to the retry policy.
                // For example, if 503 is retryable, a 503 reply loops again while the policy
                // allows it, and any other non-2xx status throws straight away.
                if (Utils.canRetryForHttpstatus(statusCode)) {
                    attemptRetryOnException(request, nde);
                } else {
                    throw nde;
                }
            } catch (SocketTimeoutException | ConnectTimeoutException e) {
                attemptRetryOnException(request, new TimeoutException());
            } catch (MalformedURLException e) {
                // A malformed URL is never retried; it leaves as an unchecked exception.
                throw new RuntimeException("Bad URL " + request.getUrl(), e);
            } catch (IOException e) {
                PerformException requestError;
                if (httpResponse != null) {
                    requestError = new NetworkException(httpResponse, e);
                } else {
                    requestError = new NoConnectionException(e);
                }
                attemptRetryOnException(request, requestError);
            }
        }
    }

    /**
     * 是否是HTTP连接
     * @param url 需要检测的URL
     * @return 是否成功
     */
    private boolean isHttpProtocol(URL url) {
        // Only the exact scheme "http" qualifies, so https requests are never passed to the URL
        // converter.
        if (null == url) {
            return false;
        }
        /* 目前适用链接是否为http协议 */
        if ("http".equals(url.getProtocol())) {
            return true;
        }
        return false;
    }

    private BasicHttpResponse startHttpConnect(NetworkRequest request) throws IOException {
        String url = request.getUrl();
        URL parsed = new URL(url);
        String host = parsed.getHost();
        int port = parsed.getPort();
        boolean urlConverted = false;
        // The rewrite needs a registered converter, the request's optimize-DNS flag and a
        // plain-http URL; all three must hold.
        if (null != NetworkOptions.getUrlConverter() && request.isOptimizeDns()
                && isHttpProtocol(parsed)) {
            String converted = NetworkOptions.getUrlConverter()
                    .convertUrl(url);
            if (converted == null) {
                // A null result from the converter aborts the attempt as an IOException, which
                // performRequest reports as NoConnectionException and passes to the retry policy.
                throw new IOException("URL blocked by rewriter: " + url);
            }
            parsed = new URL(converted);
            urlConverted = true;
        }
        HttpURLConnection connection = openConnection(parsed, request);

        // Request headers are added before Host is set, so setRequestProperty below replaces any
        // Host value the request carried.
        for (Header header : request.getHeaders()) {
            connection.addRequestProperty(header.getName(), header.getValue());
        }

        connection.setRequestProperty("Host", port < 0 ? host : (host + ":" + port));
        if (urlConverted) {
            // These extra host headers are sent only when the URL was rewritten, and they carry
            // the original host:port.
            connection.setRequestProperty("FiddlerHost", port < 0 ? host : (host + ":" + port));
            connection.setRequestProperty("x-online-host", port < 0 ? host : (host + ":" + port));
        }
        // The status line is always labelled HTTP/1.1, whatever protocol the connection actually
        // used.
        ProtocolVersion protocolVersion = new ProtocolVersion("HTTP", 1, 1);
        int responseCode;
        // Writing the body and reading the status share one try, so a failure in either
        // disconnects the connection before the exception is rethrown to performRequest.
        try {
            setConnectionParametersForRequest(connection, request);
            responseCode = connection.getResponseCode();
        } catch (IOException e) {
            connection.disconnect();
            throw e;
        }
        if (responseCode >= 200 && responseCode < 300) {

        } else {
            // Every status outside 200–299 is logged together with both the original URL and the
            // URL the connection actually used.
            printErrorLog(connection, url, responseCode + "");
        }
        // HttpURLConnection reports -1 when the reply is not valid HTTP, so no response object is
        // built in that case.
        if (responseCode == -1) {
            connection.disconnect();
            throw new IOException(
                    "Could not retrieve response code from HttpUrlConnection.");
        }

        // This second getResponseCode call returns the value the connection already read; it does
        // not send a new request.
        BasicStatusLine responseStatus = new BasicStatusLine(
                protocolVersion, connection.getResponseCode(),
                connection.getResponseMessage());
        BasicHttpResponse response = new BasicHttpResponse(responseStatus);
        response.setEntity(entityFromConnection(connection));

        // The header map holds the status line under a null key, which is skipped. Only the first
        // value of each header is copied, so repeated headers such as several Set-Cookie lines
        // lose every value after the first.
        for (Map.Entry<String, List<String>> header : connection
                .getHeaderFields().entrySet()) {
            if (header.getKey() != null) {
                Header h = new BasicHeader(header.getKey(), header.getValue()
                        .get(0));
                response.addHeader(h);
            }
        }
        return response;
    }

    // Logging failures are caught and logged as warnings so they never affect the request.
    private void printErrorLog(HttpURLConnection connection, String orignall, String status) {
        try {
            if (null != connection) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("status " + status + "\n");
                buffer.append("原始的url是 " + orignall + "\n");
                buffer.append("connection.getURL()是 " + connection.getURL() + "\n");
                Logger.e("NetworkClientImpl", buffer.toString());
            }
        } catch (Exception e) {
            Logger.w("NetworkClientImpl", "打印请求日志信息异常，对业务没有影响" + e.getMessage());
        }
    }

    // Copies the whole entity into a byte array through a pooled 1024-byte buffer. The finally
    // block runs on every path: it consumes the entity (logging a failure only), returns the
    // buffer to the pool and closes the output stream.
    private byte[] entityToBytes(HttpEntity entity) throws IOException,
            ServerException {
        PoolingByteArrayOutputStream bytes = new PoolingByteArrayOutputStream(
                this.mPool, (int) entity.getContentLength());
        byte[] buffer = null;
        try {
            InputStream in = entity.getContent();
            if (in == null) {
                // A null content stream is reported as a ServerException rather than treated as an
                // empty body.
                throw new ServerException();
            }
            buffer = this.mPool.getBuf(1024);
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            try {
                entity.consumeContent();
            } catch (IOException e) {
                Log.v("NetworkClient", "Error occured when calling consumingContent");
            }
            this.mPool.returnBuf(buffer);
            bytes.close();
        }
    }

    /**
     * 对异常进行重试处理
     * @param request 请求
     * @param exception 异常
     */
    private void attemptRetryOnException(NetworkRequest request, PerformException exception)
            throws PerformException {
        // If RetryPolicy.retry throws, that exception replaces the original one and is thrown; if
        // it returns normally, this method returns and performRequest tries again. A missing
        // policy, or an exception that Utils rejects, is thrown unchanged.
        RetryPolicy retryPolicy = request.getRetryPolicy();
        if (retryPolicy != null && Utils.canRetryRequest(exception)) {
            try {
                retryPolicy.retry(exception);
                Log.i(TAG, "失败重试, requestUrl=" + "[Method:" + request.getMethod() + "]"
                        + request.getUrl());
                return;
            } catch (PerformException e) {
                exception = e;
            }
        }
        throw exception;

    }

    /**
     * Initializes an {@link HttpEntity} from the given
     * {@link HttpURLConnection}.
     * @param connection
     * @return an HttpEntity populated with data from <code>connection</code>.
     */
    private static HttpEntity entityFromConnection(
            HttpURLConnection connection) {
        // getInputStream throws for error statuses, so the error stream is used instead; that
        // stream may be null. The content length is -1 when the server sent none.
        BasicHttpEntity entity = new BasicHttpEntity();
        InputStream inputStream;
        try {
            inputStream = connection.getInputStream();
        } catch (IOException ioe) {
            inputStream = connection.getErrorStream();
        }
        entity.setContent(inputStream);
        entity.setContentLength(connection.getContentLength());
        entity.setContentEncoding(connection.getContentEncoding());
        entity.setContentType(connection.getContentType());
        return entity;
    }

    /**
     * Create an {@link HttpURLConnection} for the specified {@code url}.
     */
    protected HttpURLConnection createConnection(URL url) throws IOException {
        // The connection is passed through UrlConnectionDelegate before use. This method is
        // protected so that subclasses can supply their own connection.
        return (HttpURLConnection) UrlConnectionDelegate.openConnection(url
                .openConnection());
    }

    /**
     * Opens an {@link HttpURLConnection} with parameters.
     * @param url
     * @return an open connection
     * @throws IOException
     */
    private HttpURLConnection openConnection(URL url, NetworkRequest request)
            throws IOException {
        HttpURLConnection connection = createConnection(url);
        int timeoutMs = request.getTimeoutMs();
        // The connect timeout comes from getTimeoutMs, and the read timeout comes separately from
        // getReadTimeoutMs.
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(request.getReadTimeoutMs());
        connection.setUseCaches(false);
        connection.setDoInput(true);

        // The cast to HttpsURLConnection is made only for https URLs, so a plain-http connection
        // never receives the factory or verifier.
        if ("https".equals(url.getProtocol())) {
            if (mSslSocketFactory != null) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(mSslSocketFactory);
            }
            if (mHostnameVerifier != null) {
                ((HttpsURLConnection) connection).setHostnameVerifier(mHostnameVerifier);
            }
        }
        return connection;
    }

    // Maps the request's numeric method code to an HTTP verb. Only POST, PUT and PATCH write a
    // body; case -1 writes one only when the output is non-empty.
    @SuppressLint("NewApi")
    void setConnectionParametersForRequest(HttpURLConnection connection,
                                           NetworkRequest request) throws IOException {
        TypedOutput output = request.getOutput();
        switch (request.getMethod()) {
            case -1: // DEPRECATED_GET_OR_POST
                // Ensure backwards compatibility. Be careful not to use data to
                // determine the HTTP
                // method to avoid unreliability and unpredictability.
                // It is also natural to assume that only POST requests with data
                // are POST requests.
                if (output.length() > 0) {
                    // With an empty output in case -1, no method is set and the connection keeps
                    // its default, GET.
                    connection.setRequestMethod("POST");
                    addBodyIfExists(connection, output);
                }
                break;
            case 0: // GET
                connection.setRequestMethod("GET");
                break;
            case 3: // DELETE
                connection.setRequestMethod("DELETE");
                break;
            case 1: // POST
                connection.setRequestMethod("POST");
                addBodyIfExists(connection, output);
                break;
            case 2: // PUT
                connection.setRequestMethod("PUT");
                addBodyIfExists(connection, output);
                break;
            case 4: // HEAD
                connection.setRequestMethod("HEAD");
                break;
            case 5: // OPTIONS
                connection.setRequestMethod("OPTIONS");
                break;
            case 6: // TRACE
                connection.setRequestMethod("TRACE");
                break;
            case 7: // PATCH
                connection.setRequestMethod("PATCH");
                addBodyIfExists(connection, output);
                break;
            default:
                // IllegalStateException is not an IOException, so performRequest's catches let it
                // through and it is never retried.
                throw new IllegalStateException("Unknown method type.");
        }
    }

    @SuppressLint("NewApi")
    private void addBodyIfExists(HttpURLConnection connection, TypedOutput output)
            throws IOException {
        // An empty output sends no body at all, and doOutput stays false.
        if (output.length() > 0) {
            connection.setDoOutput(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // From API 19 the known length is streamed as Content-Length without buffering; on
                // older versions HttpURLConnection buffers the body to compute the length.
                connection.setFixedLengthStreamingMode(output.length());
            }
            // The body is complete once the stream is closed, before getResponseCode reads the
            // reply. A failed write keeps its own exception; a failed close is suppressed on it.
            try (DataOutputStream stream = new DataOutputStream(
                    connection.getOutputStream())) {
                output.writeTo(stream);
            }
        }
    }

    // A fixed TypedInput view over a given stream, MIME type and length. in() returns the same
    // stream object on every call instead of reopening it.
    private static class TypedInputStream implements TypedInput {
        private final long length;
        private final InputStream stream;
        private final String mimeType;

        private TypedInputStream(String mimeType, long length,
                                 InputStream stream) {
            this.mimeType = mimeType;
            this.length = length;
            this.stream = stream;
        }

        @Override
        public String mimeType() {
            return mimeType;
        }

        @Override
        public long length() {
            return length;
        }

        @Override
        public InputStream in() throws IOException {
            return stream;
        }
    }
}
