/*
 * Fetches images for Glide from URL strings over OkHttp and reports download progress to a
 * per-load listener. The static create methods build RequestParams. The constructor picks the
 * cache-enabled client or the shared sClient. getResourceFetcher hands each load to a
 * ProgressDataFetcher. That fetcher stores its listener in the static sScheduler under a freshly
 * generated tag and sends that tag on the Request. ProgressInterceptor wraps successful bodies in
 * ProgressResponseBody, whose reads call sScheduler.progress(tag, ...) to reach the listener, and
 * the entry is dropped on completion, cleanup or cancel. The static sHasConnectError flag, set by
 * either class after an I/O failure, lets the next load fail at once while the device reports no
 * network.
 */
package com.velsavan.android.monet.glide;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadRequest;
import com.velsavan.android.monet.core.LoadWorker;
import com.velsavan.android.monet.core.MonetContext;
import com.velsavan.android.monet.core.MonetLogger;
import com.velsavan.android.monet.core.exception.HttpReqException;
import com.velsavan.android.monet.core.key.IKeyGenerator;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

class ProgressStreamModelLoader implements StreamModelLoader<String> {

    private boolean ignoreError;

    private OkHttpClient client;

    private ProgressListener listener;

    private IKeyGenerator keyGenerator;

    private RequestParams mRequestParams;

    /**
     * @param recipient  load request的封装
     */
    static ProgressStreamModelLoader create(final LoadWorker loader,
                                            final LoadRequest recipient,
                                            IKeyGenerator keyGenerator) {
        // Uses the HTTP cache and ignoreError, both true; headers still come from the request.
        return create(loader, recipient, keyGenerator, true, true);
    }

    static ProgressStreamModelLoader create(final LoadWorker loader,
                                            final LoadRequest recipient,
                                            IKeyGenerator keyGenerator,
                                            boolean useHttpCache,
                                            boolean ignoreError) {
        // Progress reaches the LoadWorker through a GlideWorker.ProgressAdapter, and the request's
        // own headers are copied into the params so every fetch adds them.
        return new ProgressStreamModelLoader(recipient.getLoadContext().getAppContext(),
                new GlideWorker.ProgressAdapter(recipient, loader),
                keyGenerator,
                new RequestParams()
                        .setUseHttpCache(useHttpCache)
                        .setIgnoreError(ignoreError)
                        .setHeaders(recipient.getHeaders()));
    }

    @Deprecated
    ProgressStreamModelLoader(Context context, ProgressListener listener, IKeyGenerator keyGenerator,
                              boolean useHttpCache,
                              boolean ignoreError) {
        // Unlike create, this path never sets headers, so RequestParams.headers stays null and no
        // extra headers are sent.
        this(context, listener, keyGenerator, new RequestParams()
                .setIgnoreError(ignoreError)
                .setUseHttpCache(useHttpCache));
    }

    ProgressStreamModelLoader(Context context,
                              ProgressListener listener,
                              IKeyGenerator keyGenerator,
                              RequestParams params) {
        this.listener = listener;
        // With useHttpCache the client comes from EngineCompat and is given sScheduler; otherwise
        // the shared sClient, which has ProgressInterceptor, is used.
        this.client = params.useHttpCache ? EngineCompat.getCacheOkClient(context, sScheduler) : getOkClient();
        this.keyGenerator = keyGenerator;
        this.mRequestParams = params;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(String model, int width, int height) {
        // Each call yields a new fetcher, so per-load state (tag, call, streams to close, cancel
        // flag) is never shared between loads, while the client, listener and params are.
        return new ProgressDataFetcher(client, model, listener, keyGenerator, mRequestParams);
    }

    /**
     * Volatile so that the double-checked locking in getOkClient never publishes a half-built
     * client to another thread.
     */
    static volatile OkHttpClient sClient;

    static OkHttpClient getOkClient() {
        if(sClient == null) {
            // The lock is the ProgressDataFetcher class object; the second null check stops two
            // threads that both saw null from building two clients.
            synchronized (ProgressDataFetcher.class) {
                if (sClient == null) {
                    sClient = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .addInterceptor(new ProgressInterceptor(sScheduler))
                            .build();
                }
            }
        }
        return sClient;
    }

    /**
     * Routes progress from the interceptor-wrapped body back to the listener registered for the
     * same request tag; the synchronized map lets loader threads and network threads add and
     * remove entries concurrently.
     */
    static ProgressScheduler sScheduler = new ProgressScheduler() {
        Map<String, ProgressListener> mListenerMap = Collections.synchronizedMap(new HashMap<String, ProgressListener>());
        @Override
        public void put(String tag, ProgressListener listener) {
            mListenerMap.put(tag, listener);
        }

        @Override
        public void remove(String tag) {
            if(mListenerMap.containsKey(tag)) {
                mListenerMap.remove(tag);
            }

        }

        @Override
        public void progress(long bytesRead, long contentLength, boolean done, boolean isNotCache) {
            //DO nothing
        }

        @Override
        public void progress(Object tag, long bytesRead, long contentLength, boolean done, boolean isNotCache) {
            // Requests built without a String tag have no registered listener, so their progress
            // is dropped.
            if(tag == null || !(tag instanceof String)) {
                return;
            }

            ProgressListener listener = mListenerMap.get(tag);
            if(listener != null) {
                listener.progress(bytesRead, contentLength, done, isNotCache);
            }
            // The entry is removed on the first done report, so later reports for the same tag
            // find no listener and do nothing.
            if(done) {
                remove((String)tag);
            }
        }
    };

    private static boolean isNetworkConnected() {
        return isNetworkConnected(MonetContext.getContext());
    }

    private static boolean isNetworkConnected(Context context) {
        if (context != null) {
            // If no context or no ConnectivityManager is available the method answers true, so the
            // offline fast-fail in loadData only triggers when the system reports no active or no
            // available network.
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null) {
                NetworkInfo netInfo = mConnectivityManager.getActiveNetworkInfo();
                if (netInfo != null) {
                    return netInfo.isAvailable();
                }
                return false;
            }
        }
        return true;
    }

    private static void printHeaders(StringBuilder sb, Headers headers) {
        // Appends one line per header name, with all values for that name in list form, for
        // example "\nHEADER:Accept=[image/webp]".
        Set<String> nameSet = headers.names();
        for (String key : nameSet) {
            sb.append("\nHEADER:");
            List<String> valueList = headers.values(key);
            sb.append(key).append("=").append(valueList.toString());
        }
    }

    public interface ProgressScheduler extends ProgressListener {
        public abstract void put(String tag, ProgressListener listener);
        public abstract void remove(String tag);
        public abstract void progress(final Object tag, final long bytesRead, final long contentLength, final boolean done, final boolean isNotCache);
    }

    /**
     * 进度回调接口
     */
    public interface ProgressListener {
        /**
         * 控制进度回调
         *
         * @param bytesRead     当前读取字节数
         * @param contentLength 总字节数
         * @param done          是否结束
         */
        void progress(long bytesRead, long contentLength, boolean done, boolean isNotCache);
    }

    /**
     * Wraps an OkHttp body so that reading it reports bytes read against the declared length;
     * reporting is suppressed when the response was judged not modified.
     */
    public static class ProgressResponseBody extends ResponseBody {
        private ResponseBody mSource;
        private BufferedSource mBufferedSource;
        private ProgressScheduler mListener;
        private boolean mIsNotCache;
        private Object mTag;
        private boolean mIsNotModify;

        public ProgressResponseBody(Object tag, ResponseBody source, boolean isNotCache, boolean isNotModify, ProgressScheduler listener) {
            super();
            mListener = listener;
            mIsNotCache = isNotCache;
            mSource = source;
            mTag = tag;
            mIsNotModify = isNotModify;
        }

        @Override
        public MediaType contentType() {
            return mSource.contentType();
        }

        @Override
        public long contentLength() {
            return mSource.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Wrapped once and cached, so repeated source() calls return the same buffered source
            // instead of wrapping the raw source again.
            if (mBufferedSource == null) {
                mBufferedSource = Okio.buffer(convert(mSource.source()));
            }
            return mBufferedSource;
        }

        private Source convert(Source source) {
            return new ForwardingSource(source) {
                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    return readFull(sink, byteCount);
                }

                public long readFull(Buffer sink, long byteCount) throws IOException {
                    // contentLength may be -1 when the server does not declare a length; it is
                    // passed to the listener as is.
                    long contentLength = mSource.contentLength();
                    long totalBytesRead = 0;
                    long needRead = 0;
                    // One read keeps reading until the underlying source is exhausted, so it
                    // drains the whole remaining body into the sink. For example, a 20000-byte
                    // body read with byteCount 8192 gives chunks 8192, 8192 and 3616, with
                    // progress 8192, 16384 and 20000 (not done). The next super.read returns -1,
                    // so done is reported at 20000 and 20000 is returned.
                    while ((needRead = super.read(sink, byteCount)) != -1) {
                        totalBytesRead += needRead;
                        postProcess(contentLength, totalBytesRead, false);
                    }
                    postProcess(contentLength, totalBytesRead, true);
                    // On a call after the body is drained, nothing is read, so done is reported
                    // again with 0 and -1 signals end of stream to the buffered source.
                    return totalBytesRead == 0 ? -1 : totalBytesRead;
                }

                private void postProcess(final long totalSize, final long totalBytesRead, final boolean done) {
                    if (mListener == null) return;
                    // A not-modified revalidation served from cache reports no progress at all, so
                    // its listener gets no done callback from this body.
                    if (!mIsNotModify) {
                        mListener.progress(mTag, totalBytesRead, totalSize, done, mIsNotCache);
                    }
                }
            };
        }

    }

    public static class ProgressInterceptor implements Interceptor {
        private static final String LOAD_FAIL = " Load fail: ";
        private ProgressScheduler progressListener;

        public ProgressInterceptor(ProgressScheduler listener) {
            progressListener = listener;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            // Logging runs before proceed, so even failing requests have their URL and request
            // headers in the debug log.
            Request request = chain.request();
            if (MonetLogger.debug()) {
                StringBuilder sb = new StringBuilder();
                sb.append("URL:").append(request.url());
                printHeaders(sb, request.headers());
                MonetLogger.dd(sb.toString());
            }
            Response response = null;
            try {
                try {
                    response = chain.proceed(request);
                    // A null cacheResponse means the body came from the network, not the cache.
                    final boolean isNotCache = response.cacheResponse() == null;
                    // A cache response received at the same moment as the response means it was not modified
                    final boolean isNotModify = !isNotCache && response.cacheResponse().receivedResponseAtMillis() == response.receivedResponseAtMillis();
                    // The exception for a non-success status is thrown inside the try, passes
                    // through the HttpReqException catch unchanged, and the outer catch closes the
                    // response before it escapes.
                    if (!response.isSuccessful()) {
                        throw createException(request, response, isNotModify);
                    }
                    if (MonetLogger.debug()) {
                        logResult(request, response, isNotModify);
                    }

                    return response.newBuilder()
                            .body(new ProgressResponseBody(request.tag(), response.body(), isNotCache, isNotModify, progressListener))
                            .build();
                } catch (HttpReqException e) {
                    throw e;
                } catch (SocketTimeoutException e) {
                    // Setting the shared flag makes the next loadData check connectivity before it
                    // sends a request.
                    ProgressDataFetcher.sHasConnectError = true;
                    String url = request.url().toString();
                    MonetLogger.w(e.getClass().getCanonicalName() + LOAD_FAIL + url + " " + e.getMessage());
                    HttpReqException ex = new HttpReqException(
                            isNetworkConnected(),
                            "连接超时",
                            e);
                    ex.setUrl(url);
                    ex.setResponseCode(1010);
                    ex.setResponseMessage("加载过程连接超时");
                    throw ex;
                } catch (InterruptedIOException e) {
                    // Interruptions do not set sHasConnectError, so they never trigger the offline
                    // fast-fail on the next load.
                    throw new LoadException("加载过程被中断, Url:" + request.url(), e);
                } catch (IOException e) {
                    ProgressDataFetcher.sHasConnectError = true;
                    MonetLogger.w("加载失败 Url:" + request.url(), e);
                    throw new HttpReqException(
                            isNetworkConnected(),
                            request.url().toString(),
                            LOAD_FAIL + request.url(),
                            e);
                }
            } catch (Throwable e) {
                // response is non-null only once proceed has returned, so this closes the
                // connection for failed statuses but never touches an unsent request.
                if (response != null) response.close();
                throw e;
            }
        }

        private HttpReqException createException(Request request,
                                                 Response response, boolean isNotModify) {
            HttpReqException exception;
            String url = request.url().toString();
            exception = new HttpReqException(true, "加载失败：" + url);
            exception.setUrl(url);
            exception.setResponseCode(response.code());
            // Body length is taken from the header-declared length, and the body itself is left
            // unread.
            exception.setResponseLength(response.body().contentLength());
            exception.setResponseMessage(response.message());
            exception.setNotModify(isNotModify);
            return exception;
        }

        /**
         * Callers pass isNotModify here, so "[Use Cache]" marks a response revalidated from cache,
         * not every cache hit.
         */
        private void logResult(Request request, Response response, boolean isCache) {
            StringBuilder sb = new StringBuilder();
            sb.append("\nRESPONSE:(").append(response.code()).append(")");
            if (isCache) {
                sb.append("[Use Cache]");
            }
            sb.append('\n');
            if (response.isRedirect()) {
                sb.append("Redirect: ").append(request.url()).append('\n');
            }

            Headers headers = response.headers();
            printHeaders(sb, headers);

            MonetLogger.dd(sb.append("Response:[").append(response.code()).append("]").toString());
        }
    }

    @Deprecated
    static class RequestException extends IOException {
        public RequestException(String reason) {
            super(reason);
        }
    }


    /**
     * Fetches one URL for Glide. loadData is expected to run before cleanup, and cancel may come
     * from another thread at any time.
     */
    static class ProgressDataFetcher implements DataFetcher<InputStream> {
        private OkHttpClient mClient;
        private static final String LOAD_FAIL = " Load fail: ";
        private String model;
        private String mTag;
        private IKeyGenerator keyGenerator;
        private Call progressCall;
        private Set<Closeable> clearUpTargets = new HashSet<>();
        private boolean isCancelled;
        // 上一次网络连接失败标识
        private static boolean sHasConnectError;
        private ProgressListener listener;
        private RequestParams mParams;
        static final AtomicLong sAtomicLong = new AtomicLong();

        public ProgressDataFetcher(OkHttpClient client, String src, ProgressListener listener,
                                   IKeyGenerator keyGenerator, RequestParams params) {
            this.model = src;
            this.listener = listener;
            this.keyGenerator = keyGenerator;
            this.mClient = client;
            this.mParams = params;
        }

        private static String genKey() {
            // Produces "1", "2", "3" and so on; the counter is process-wide and atomic, so
            // concurrent fetchers never share a tag or overwrite each other's scheduler entry.
            return String.valueOf(sAtomicLong.addAndGet(1));
        }

        @Override
        public InputStream loadData(Priority priority) throws Exception {
            // Only after a previous connection failure is connectivity checked; if the device is
            // offline the load fails at once without a request, and the flag stays set.
            if(sHasConnectError && !isNetworkConnected()) {
                MonetLogger.i(LOAD_FAIL + model + " (Not Network)");
                throw new HttpReqException(
                        false,
                        "加载失败，未连接网络");
            }
            // Cleared before the attempt, so a successful request ends the fast-fail state; a new
            // I/O failure sets it again.
            sHasConnectError = false;

            mTag = genKey();
            Request.Builder builder = new Request.Builder()
                    .url(model);
            if(mParams.headers != null) {
                for (Map.Entry<String, String> entry : mParams.headers.entrySet()) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
            // The tag is attached to the Request so the interceptor can pass it to
            // ProgressResponseBody, which reports under it.
            Request request = builder.tag(mTag).build();
            // Registered before the call executes, so progress reported while the body is read
            // already finds the listener.
            sScheduler.put(mTag, listener);
            try {
                progressCall = mClient.newCall(request);
                Response response = progressCall.execute();
                // The response is recorded before the cancel and status checks, so cleanup closes
                // it even when null is returned or an exception is thrown.
                clearUpTargets.add(response);
                // cancel only sets this flag, so a running request is not stopped; the flag is
                // checked once after execute returns.
                if(isCancelled) return null;
                if (!response.isSuccessful()) {
                    throw new HttpReqException(isNetworkConnected(), "Unexpected code " + response);
                }
                ResponseBody responseBody = response.body();
                InputStream is = responseBody.byteStream();
                clearUpTargets.add(is);
                return is;
            } catch (LoadException e) {
                throw e;
            } catch (InterruptedIOException e) {
                // Interruption is rethrown as a plain IOException with the cause kept, and
                // sHasConnectError is left unchanged.
                throw new IOException(LOAD_FAIL + model, e);
            } catch (IOException e) {
                sHasConnectError = true;
                MonetLogger.w(e.getClass().getCanonicalName() + LOAD_FAIL + model , e);
                // Other I/O failures mark the connection error and are rethrown without their
                // cause, which is only written to the log.
                throw new IOException(LOAD_FAIL + model);
            }
        }

        @Override
        public void cleanup() {
            if(mTag != null) {
                // Removing the tag first stops any further progress from reaching this listener
                // while the streams are closed.
                sScheduler.remove(mTag);
            }
            for(Closeable c : clearUpTargets) {
                // Closes both the Response and the byte stream it gave out; closing quietly keeps
                // one failing close from skipping the rest.
                Util.closeQuietly(c);
            }
            clearUpTargets.clear();
            if(progressCall != null) {
                // Cancelling after the streams are closed releases a call that is still in flight.
                progressCall.cancel();
            }
            if(MonetLogger.isAppDebug()) {
                int connectionCount = mClient.connectionPool().connectionCount();
                // Only in app debug builds, a warning is logged when the client's pool holds 10 or
                // more connections after a load.
                if(connectionCount >= 10) {
                    MonetLogger.w("[" + mTag + "] load clean. pool count:" + connectionCount);
                }
            }
        }

        @Override
        public String getId() {
            // The cache key comes from the injected key generator applied to the URL.
            return keyGenerator.gen(model);
        }

        @Override
        public void cancel() {
            if(mTag != null) {
                sScheduler.remove(mTag);
            }
            this.isCancelled = true;
        }
    }

    /**
     * Defaults are true for both flags; headers stay null unless set, in which case loadData adds
     * no extra headers.
     */
    static class RequestParams {
        Map<String, String> headers;
        boolean useHttpCache = true;
        boolean ignoreError = true;
        public RequestParams() {}

        /**
         * The map is stored by reference, so later changes to it are seen by fetchers built from
         * these params.
         */
        public RequestParams setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public RequestParams setUseHttpCache(boolean useHttpCache) {
            this.useHttpCache = useHttpCache;
            return this;
        }

        public RequestParams setIgnoreError(boolean ignoreError) {
            this.ignoreError = ignoreError;
            return this;
        }
    }
}
