/*
 * A Glide stream loader that fetches URLs with a single shared OkHttp client and reports download
 * progress. Each loadData tags its request with a fresh numeric key and registers its listener
 * under that key in a shared scheduler. The interceptor wraps every response body so that each
 * read reports the running byte count together with the request's tag. The scheduler finds the
 * listener by tag and posts the update to the main thread. A key is dropped when the body is fully
 * read, when the request fails, or when the fetch is cancelled.
 */
package com.nd.sdp.android.common.ui.gallery.page.image.loader.glide;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

class ProgressStreamModelLoader implements StreamModelLoader<String>{
    interface ProgressListener {
        void progress(long bytesRead, long contentLength, boolean done);
    }
    interface ProgressScheduler extends ProgressListener{
        void put(String key, ProgressListener listener);

        void remove(String key);

        void progress(Object key, long bytesRead, long contentLength, boolean done);
    }
    private ProgressListener listener;
    /**
     * Every fetcher this loader creates reports to the same listener.
     */
    ProgressStreamModelLoader(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(String model, int width, int height) {
        return new ProgressDataFetcher(model, listener);
    }
    private static class ProgressResponseBody extends ResponseBody{
        private ProgressScheduler mListener;
        private ResponseBody mSource;
        private BufferedSource mBufferedSource;
        private Object mTag;
        ProgressResponseBody(Object tag, ResponseBody body, ProgressScheduler listener) {
            this.mListener = listener;
            this.mSource = body;
            this.mTag = tag;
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
            // The counting source is built only once, so later calls return the same buffered
            // source and the running total stays continuous.
            if(mBufferedSource == null){
                mBufferedSource = Okio.buffer(convert(mSource.source()));
            }
            return mBufferedSource;
        }

        private Source convert(Source source){
            return new ForwardingSource(source) {
                long totalBytesRead = 0;
                @Override public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // End of stream returns -1, which adds nothing and marks done. For example,
                    // reads of 8192, 8192 and then -1 report 8192, 16384 and finally 16384 with
                    // done set.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    if (mListener != null) {
                        // OkHttp reports a contentLength of -1 when the length is unknown.
                        mListener.progress(mTag, totalBytesRead, mSource.contentLength(), bytesRead == -1);
                    }
                    return bytesRead;
                }
            };
        }
    }

    private static class ProgressInterceptor implements Interceptor {
        private ProgressScheduler progressListener;
        ProgressInterceptor(ProgressScheduler progressListener){
            this.progressListener = progressListener;
        }
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Object tag = request.tag();
            Response response = chain.proceed(request);
            // Replacing the body means that whoever reads byteStream reads through the counting
            // source.
            return response.newBuilder().body(new ProgressResponseBody(tag, response.body(), progressListener)).build();
        }
    }

    private static class ProgressDataFetcher implements DataFetcher<InputStream> {
        private String model;
        private ProgressListener listener;
        private InputStream stream;
        private Call progressCall;
        private boolean isCancelled;
        private Request mRequest;

        /**
         * Shared by all fetchers. The map is synchronized because progress runs on the thread
         * reading the body, while removal also happens on the main thread and in cancel.
         */
        static ProgressScheduler sScheduler = new ProgressScheduler() {
            private Map<String, ProgressListener> mListenerMap = Collections.synchronizedMap(new HashMap<String, ProgressListener>());
            private Handler mHandler = new Handler(Looper.getMainLooper());

            @Override
            public void put(String key, ProgressListener listener) {
                mListenerMap.put(key, listener);
            }

            @Override
            public void remove(String key) {
                if(mListenerMap.containsKey(key)){
                    mListenerMap.remove(key);
                }
            }

            @Override
            public void progress(Object tag, final long bytesRead, final long contentLength, final boolean done) {
                if(tag != null && tag instanceof String){
                    final String key = (String) tag;
                    final ProgressListener listener = mListenerMap.get(key);
                    if(listener != null){
                        // The listener is captured now, but the map is checked again on the main
                        // thread so that a key removed in the meantime, for example by cancel,
                        // receives no further updates. The done update removes the key after it
                        // has been delivered.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(mListenerMap.get(key) != null){
                                    listener.progress(bytesRead, contentLength, done);
                                }
                                if(done){
                                    remove(key);
                                }
                            }
                        });
                    } else if(done){
                        remove(key);
                    }
                }
            }

            @Override
            public void progress(long bytesRead, long contentLength, boolean done) {
                // 不使用：进度通过带 key 的重载分发
            }
        };
        /**
         * One client and one interceptor serve every fetcher, so all progress goes through
         * sScheduler.
         */
        static OkHttpClient sClient = new OkHttpClient.Builder()
                .addInterceptor(new ProgressInterceptor(sScheduler))
                .build();
        /**
         * The keys come from an atomic counter, so concurrent loads get distinct keys, starting at
         * "1".
         */
        private static AtomicLong sAtomicLong = new AtomicLong();
        private static OkHttpClient getClient(){
            return sClient;
        }
        private static String genKey(){
            return String.valueOf(sAtomicLong.addAndGet(1));
        }

        ProgressDataFetcher(String model, ProgressListener listener) {
            this.model = model;
            this.listener = listener;
        }
        @Override
        public InputStream loadData(Priority priority) throws Exception {
            String key = genKey();
            mRequest = new Request.Builder().url(model).tag(key).build();
            // The listener is registered before the call runs, so the progress from the first
            // bytes read can already find it.
            sScheduler.put(key, listener);
            Response response;
            try {
                progressCall = getClient().newCall(mRequest);
                response = progressCall.execute();
                // cancel may set this flag from another thread while execute is blocked; in that
                // case the body is closed and no stream is returned.
                if (isCancelled) {
                    response.body().close();
                    return null;
                }
                // A non-2xx response closes its body and becomes an IOException, which the catch
                // below handles like any network error.
                if (!response.isSuccessful()) {
                    response.body().close();
                    throw new IOException("Unexpected code " + response);
                }
                stream = response.body().byteStream();
                return stream;
            } catch (IOException e) {
                e.printStackTrace();
                // The key is removed so that a failed request leaves no listener behind, and the
                // error is rethrown for Glide to report.
                sScheduler.remove(key);
                throw e;
            }
        }

        @Override
        public void cleanup() {
            // The stream is set to null even when close fails, and the call is cancelled in either
            // case, so cleanup can run more than once.
            if (stream != null) {
                try {
                    stream.close();
                    stream = null;
                } catch (IOException e) {
                    stream = null;
                }
            }
            if (progressCall != null) {
                progressCall.cancel();
            }
        }

        @Override
        public String getId() {
            return model;
        }

        @Override
        public void cancel() {
            // If loadData has not built the request yet, only the flag is set, and loadData checks
            // it once execute returns.
            isCancelled = true;
            // 当cancel的时候，指定清除某一个任务
            if(mRequest != null && mRequest.tag() != null){
            	sScheduler.remove((String) mRequest.tag());
            }
        }
    }
}
