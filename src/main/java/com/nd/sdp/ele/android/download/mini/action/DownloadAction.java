/*
 * Downloads one URL over Retrofit into a local file and reports states, progress, completion and
 * failures through the base class's emitter. execute sends the request with a retry wrapper that
 * retries only socket timeouts, with exponential back-off. It then dispatches on the HTTP status:
 * redirects re-enter execute with the Location header, 200 and 206 go through header checks and
 * then the streaming copy, and other codes fail with a numeric error code. The streaming copy
 * checks the cancel flag before each read. Failures go through updateDownloadFailed, which may
 * delete the partial file. Instances are configured through the nested Builder.
 */
package com.nd.sdp.ele.android.download.mini.action;

import android.util.Log;

import androidx.core.util.Pair;

import com.nd.sdp.ele.android.download.mini.exception.FileSizeException;
import com.nd.sdp.ele.android.download.mini.exception.ResponseCodeException;
import com.nd.sdp.ele.android.download.mini.exception.RetryException;
import com.nd.sdp.ele.android.download.mini.retrofit.DownloadApi;
import com.nd.sdp.ele.android.download.mini.retrofit.RetrofitProvider;
import com.nd.sdp.ele.android.download.mini.retry.DefaultRetryPolicy;
import com.nd.sdp.ele.android.download.mini.retry.RetryPolicy;

import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class DownloadAction extends BaseDownloadAction {
    private static final String TAG = "DownloadAction";

    protected static final int TIME_OUT = 20000;

    /**
     * Size of the chunk buffer; each read moves at most this many bytes.
     */
    public final int BUFFER_SIZE = 8192;

    //redirection related stuff
    protected int mRedirectionCount = 0;
    /**
     * Compared against mRedirectionCount, which is never reset, so the limit covers the whole
     * chain of recursive execute calls for this action.
     */
    public final int MAX_REDIRECTS = 5;

    //File download related - begin
    protected String mLocalPath;

    protected Map<String, String> mCustomHeaders;

    /**
     * Bytes written so far in the current transfer; reset to zero at the start of each streaming
     * copy.
     */
    private long mCurrentBytes;
    /**
     * Expected body size from Content-Length, or -1 when it is unknown, as with a chunked
     * transfer.
     */
    private long mContentLength;
    //File download related - end

    protected final int HTTP_REQUESTED_RANGE_NOT_SATISFIABLE = 416;
    protected final int HTTP_TEMP_REDIRECT = 307;

    private DownloadApi mDownloadApi;

    private RetryPolicy mRetryPolicy;

    private boolean mDeleteLocalFileOnFailure;

    /**
     * Package-private, so code outside this package gets instances from Builder, which fills in
     * the fields this constructor leaves unset.
     */
    DownloadAction(int downloadId, String url) {
        super(downloadId, url);
        mDownloadApi = RetrofitProvider.getInstance().create(DownloadApi.class);
    }

    @Override
    protected void execute(String url) {
        // state 2: connecting
        updateDownloadState(2);
        // Each failed attempt is fed to retryWhen and paired with an attempt number from 1 to
        // retryCount + 1; once that range runs out, the zip ends the retry stream.
        Observable<? extends Response> responseObservable = mDownloadApi.download(mCustomHeaders, url)
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> attempts) {
                        //Retry logic
                        return attempts
                                .zipWith(Observable.range(1, mRetryPolicy.getRetryCount() + 1),
                                        new Func2<Throwable, Integer, Pair>() {
                                            @Override
                                            public Pair call(Throwable throwable, Integer i) {
                                                Log.d(TAG, "ready to retry times " + i);
                                                return new Pair(throwable, i);
                                            }
                                        })
                                .flatMap(new Func1<Pair, Observable<?>>() {
                                    @Override
                                    public Observable<?> call(Pair errorObj) {
                                        // A cancelled action, or any error other than a socket
                                        // timeout, is passed on unchanged and stops the retries.
                                        if (isCancelled() || !(errorObj.first instanceof SocketTimeoutException)) {
                                            return Observable.error((Throwable) errorObj.first);
                                        }

                                        // The last number in the range means the retries are used
                                        // up. For example, retryCount 3 gives attempts 1 to 4:
                                        // timeouts 1 to 3 are retried and the fourth becomes a
                                        // RetryException, which the error handler maps to 5006.
                                        if (((Integer) errorObj.second) == mRetryPolicy.getRetryCount() + 1) {
                                            Log.e(TAG, "Connection time out after maximum retires attempted");
                                            return Observable.error(new RetryException((Throwable) errorObj.first));
                                        }
                                        // state 6: waiting to retry
                                        updateDownloadState(6);

                                        // Delays the resubscription by backOffMultiplier raised to
                                        // the attempt number, cut to whole seconds. With a
                                        // multiplier of 2 the waits are 2, 4 and 8 seconds; with
                                        // 1.5 the first wait is 1 second.
                                        return Observable.timer((long) Math.pow(mRetryPolicy.getBackOffMultiplier(),
                                                (Integer) errorObj.second), TimeUnit.SECONDS);
                                    }
                                });
                    }
                });

        // The inner observable does its work inside its OnSubscribe and emits no items. Results
        // reach the caller through the base emitter rather than this chain, so the onNext action
        // below is empty.
        responseObservable.flatMap(new Func1<Response, Observable<Pair>>() {
            @Override
            public Observable<Pair> call(final Response response) {
                Observable<Pair> downloadObservable = Observable.create(new Observable.OnSubscribe<Pair>() {
                    @Override
                    public void call(Subscriber<? super Pair> subscriber) {
                        Log.v(TAG, "Response code obtained for downloaded Id " + getDownloadId()
                                + " : httpResponse Code " + response.code());

                        switch (response.code()) {
                            // Follows the Location header by calling execute again from inside
                            // this callback. The counter goes up on every check, so with
                            // MAX_REDIRECTS at 5 the first five redirects are followed and the
                            // sixth fails with 5003.
                            case 307:
                                /*
                                 * Take redirect url and call execute recursively until
                                 * MAX_REDIRECTS is reached.
                                 */
                                if (mRedirectionCount++ < MAX_REDIRECTS) {
                                    Log.v(TAG, "Redirect for downloaded Id " + getDownloadId());
                                    execute(response.headers().get("Location"));
                                    break;
                                } else {
                                    updateDownloadFailed(5003,
                                            new ResponseCodeException(response.code(),
                                                    "Too many redirects, giving up"));
                                    break;
                                }
                            case 416:
                                updateDownloadFailed(5416,
                                        new ResponseCodeException(response.code(), response.message()));
                                break;
                            case 200:
                            case 206:
                                // The body is streamed only when a Content-Length or a chunked
                                // encoding was found; otherwise the download fails with
                                // FileSizeException.
                                if (readResponseHeaders(response) == 1) {
                                    transferData(response);
                                } else {
                                    updateDownloadFailed(5004,
                                            new FileSizeException());
                                }
                                break;
                            // Same redirect handling as 307, using the same shared counter.
                            case 301:
                            case 302:
                            case 303:
                                /*
                                 * Take redirect url and call execute recursively until
                                 * MAX_REDIRECTS is reached.
                                 */
                                if (mRedirectionCount++ < MAX_REDIRECTS) {
                                    Log.v(TAG, "Redirect for downloaded Id " + getDownloadId());
                                    execute(response.headers().get("Location"));
                                } else {
                                    updateDownloadFailed(5003,
                                            new ResponseCodeException(response.code(),
                                                    "Too many redirects, giving up"));
                                }
                                break;
                            case 500:
                                updateDownloadFailed(5500,
                                        new ResponseCodeException(response.code(), response.message()));
                                break;
                            case 503:
                                updateDownloadFailed(5503,
                                        new ResponseCodeException(response.code(), response.message()));
                                break;
                            // Any other status, such as other 2xx or 4xx codes, fails with 5555,
                            // and the exception text holds the code and the message.
                            default:
                                updateDownloadFailed(5555,
                                        new ResponseCodeException(response.code(), "Unhandled HTTP response:" + response.code()
                                                + " message:" + response.message()));
                                break;
                        }
                        // Completes the inner observable after the switch, whether the download
                        // succeeded, failed or was redirected.
                        subscriber.onCompleted();
                    }
                });
                return downloadObservable;
            }
        }).subscribe(new Action1<Pair>() {
            @Override
            public void call(Pair pair) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Exhausted timeout retries arrive here as RetryException and map to 5006; any
                // other error that reaches this handler maps to 5002.
                if (throwable instanceof RetryException) {
                    updateDownloadFailed(5006, throwable);
                } else {
                    updateDownloadFailed(5002, throwable);
                }

            }
        });
    }

    /**
     * Transfer Data from the inputStream to the destination file.
     */
    private void transferData(Response<ResponseBody> response) {
        InputStream inputStream = null;
        OutputStream out = null;
        FileDescriptor outFd = null;
        // An early return from a setup failure still runs the finally block, which closes the
        // input stream and, if the output was opened, flushes, syncs and closes it.
        try {
            inputStream = response.body().byteStream();
            File file = new File(mLocalPath);
            boolean error = false;
            try {
                // Creates missing parent directories. An existing file is deleted and created
                // again, so the append-mode stream below starts from an empty file. mLocalPath
                // must be set, because new File(null) throws NullPointerException.
                if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
                    error = true;
                } else {
                    if (!file.exists()) {
                        if (!file.createNewFile()) {
                            error = true;
                        }
                    } else {
                        if (!file.delete() || !file.createNewFile()) {
                            error = true;
                        }
                    }
                }
            } catch (IOException e) {
                error = true;
                e.printStackTrace();
            }
            if (error) {
                updateDownloadFailed(5001, new IOException("Error when create destination file"));
                return;
            }
            try {
                // Opened in append mode, but the file was just emptied, so writing starts at byte
                // zero; the descriptor is kept so the finally block can sync it.
                out = new FileOutputStream(file, true);
                outFd = ((FileOutputStream) out).getFD();
            } catch (IOException e) {
                Log.e(TAG, "Error in writing download contents to the destination file");
                e.printStackTrace();
                updateDownloadFailed(5001, e);
                return;
            }
            if (inputStream != null) {
                if (out != null) {
                    transferData(inputStream, out);
                } else {
                    updateDownloadFailed(5001,
                            new IOException("Error in writing download contents to the destination file"));
                }
            } else {
                updateDownloadFailed(5001, new IOException("Error in creating input stream"));
            }
        } finally {
            silentlyClose(inputStream);
            try {
                if (out != null) {
                    out.flush();
                }
                // sync asks the OS to push the written bytes to the storage device before the
                // stream is closed.
                if (outFd != null) {
                    outFd.sync();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                silentlyClose(out);
            }
        }
    }

    private void transferData(InputStream inputStream, OutputStream out) {
        final byte data[] = new byte[BUFFER_SIZE];
        // Holds the last reported percent, so progress is emitted only when the whole-number value
        // changes.
        int progressPercent = 0;
        mCurrentBytes = 0;
        // state 3: transferring data
        updateDownloadState(3);
        Log.v(TAG, "Content Length: " + mContentLength + " for Download Id " +
                getDownloadId());

        while (true) {
            // Cancellation is checked once per chunk. Returning here emits neither completion nor
            // failure, and the partial file stays as it is.
            if (isCancelled()) {
                Log.v(TAG, "Stopping the download as Download Request is cancelled for " +
                        "Downloaded Id " + getDownloadId());
                return;
            }
            int bytesWritten = readFromResponse(data, inputStream);
            // Progress is skipped when the length is unknown. It is computed before the current
            // chunk is added, so it reflects bytes already written: with a length of 20000 and two
            // 8192-byte chunks written, 16384 * 100 / 20000 gives 81.
            if (mContentLength != -1 && mContentLength > 0) {
                int newProgress = (int) ((mCurrentBytes * 100) / mContentLength);
                if (progressPercent != newProgress) {
                    updateDownloadProgress(mContentLength, mCurrentBytes, newProgress);
                    progressPercent = newProgress;
                }
            }
            // At end of stream, completion sets progress to 100 even for chunked bodies that never
            // reported progress. The MIN_VALUE sentinel means the read failed and the failure has
            // already been reported.
            if (bytesWritten == -1) { // success, end of stream already reached
                updateDownloadComplete();
                return;
            } else if (bytesWritten == Integer.MIN_VALUE) {
                return;
            }
            // A failed write has already reported its failure, so the loop only needs to stop.
            if (!writeDataToDestination(data, bytesWritten, out)) {
                return;
            }
            mCurrentBytes += bytesWritten;
        }
    }

    /**
     * Read from the inputStream from Response
     *
     * @return the number of bytes read, -1 at the end of the stream,
     * Integer.MIN_VALUE if reading failed
     */
    private int readFromResponse(byte[] data, InputStream inputStream) {
        try {
            return inputStream.read(data);
        } catch (IOException ex) {
            // This message means the connection closed before the body was complete, so it is
            // reported as a failure.
            if ("unexpected end of stream".equals(ex.getMessage())) {
                Log.e(TAG, "Connection closed before the response body was complete");
            }
            Log.e(TAG, "IOException: Failed reading response");
            // Reports the failure here, so the caller only has to stop when it sees the sentinel.
            updateDownloadFailed(5002, ex);
            return Integer.MIN_VALUE;
        }
    }

    /**
     * Write to the destination file.
     *
     * @return Returns true if the data was written and false if writing failed.
     */
    private boolean writeDataToDestination(byte[] data, int bytesWritten, OutputStream out) {
        try {
            out.write(data, 0, bytesWritten);
            return true;
        } catch (IOException ex) {
            Log.e(TAG, "IOException when writing download contents to the destination file");
            updateDownloadFailed(5001, ex);
            return false;
        } catch (Exception ex) {
            Log.e(TAG, "Exception when writing download contents to the destination file");
            updateDownloadFailed(5001, ex);
            return false;
        }
    }

    /**
     * Read response headers and check if they are sane.
     *
     * @param response Response object taken from the server.
     * @return 1 if all the headers are correct, -1 otherwise.
     */
    private int readResponseHeaders(Response response) {
        final String transferEncoding = response.headers().get("Transfer-Encoding");

        // Reset on each call, so a length from an earlier response cannot carry over.
        mContentLength = -1;
        // When Transfer-Encoding is present, Content-Length is ignored and the length stays -1.
        if (transferEncoding == null) {
            String contentLength = response.headers().get("Content-Length");
            if (contentLength != null) {
                mContentLength = Long.valueOf(contentLength);
            }
        } else {
            Log.v(TAG, "Ignoring Content-Length since Transfer-Encoding is also defined for " +
                    "Downloaded Id " + getDownloadId());
        }

        // With no known length, the body is accepted only if the whole header value equals
        // chunked, in any case. For example, "chunked" returns 1, while "gzip, chunked" returns
        // -1.
        if (mContentLength == -1) {
            if (transferEncoding == null || !transferEncoding.equalsIgnoreCase("chunked")) {
                return -1;
            }
        }
        return 1;
    }

    @Override
    public void updateDownloadFailed(int errorCode, Throwable throwable) {
        super.updateDownloadFailed(errorCode, throwable);
        // Runs after the base class has already sent onError, so the file is removed after
        // observers learn of the failure; Builder turns this on by default.
        if (mDeleteLocalFileOnFailure) {
            deleteLocalFile();
        }
    }

    /**
     * The result of the delete is ignored.
     */
    private void deleteLocalFile() {
        File file = new File(mLocalPath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Closes each non-null argument, logging and swallowing any exception so that one failure does
     * not stop the rest from closing.
     */
    public static void silentlyClose(Closeable... closeables) {

        for (Closeable closeable : closeables) {

            if (closeable != null) {

                try {
                    closeable.close();
                } catch (Exception e) {
                    Log.e("IOUtils", "silentlyClose", e);
                }
            }
        }
    }

    /**
     * Collects the settings for a DownloadAction. The defaults are no local path, a
     * DefaultRetryPolicy, no custom headers and deleting the file on failure.
     */
    public static class Builder {
        private int mDownloadId;
        private String mUrl;
        private String mLocalPath;
        private RetryPolicy mRetryPolicy;
        private HashMap<String, String> mCustomHeaders;
        private boolean mDeleteLocalFileOnFailure;

        public Builder(int downloadId, String url) {
            mDownloadId = downloadId;
            mUrl = url;
            mLocalPath = null;
            mRetryPolicy = new DefaultRetryPolicy();
            mCustomHeaders = null;
            mDeleteLocalFileOnFailure = true;
        }

        public Builder setLocalPath(String localPath) {
            mLocalPath = localPath;
            return this;
        }

        public Builder setRetryPolicy(RetryPolicy retryPolicy) {
            mRetryPolicy = retryPolicy;
            return this;
        }

        public Builder setCustomHeaders(HashMap<String, String> customHeaders) {
            mCustomHeaders = customHeaders;
            return this;
        }

        public Builder setDeleteLocalFileOnFailure(boolean deleteLocalFile) {
            mDeleteLocalFileOnFailure = deleteLocalFile;
            return this;
        }

        /**
         * Each call builds a fresh action with its own redirect counter and state; the header map
         * is handed over by reference, not copied.
         */
        public DownloadAction create() {
            DownloadAction downloadAction = new DownloadAction(mDownloadId, mUrl);
            downloadAction.mLocalPath = mLocalPath;
            downloadAction.mRetryPolicy = mRetryPolicy;
            downloadAction.mCustomHeaders = mCustomHeaders;
            downloadAction.mDeleteLocalFileOnFailure = mDeleteLocalFileOnFailure;
            return downloadAction;
        }
    }
}
