/*
 * Downloads a resource over HTTP into its temp file and reports progress as an Observable,
 * resuming from whatever bytes the temp file already holds. Once every byte has arrived, it
 * renames the temp file to the target file. Each subscription runs the whole request and copy loop
 * blocking on the subscribing thread. The Call of the latest subscription is kept in a field that
 * the unsubscribe hook cancels. Progress events the downstream cannot keep up with are dropped.
 */
package com.nd.sdp.android.common.ui.gallery.page.video.loader.okhttp;

import com.nd.sdp.android.common.ui.gallery.page.video.loader.DownloadProgress;
import com.nd.sdp.android.common.ui.gallery.page.video.loader.DownloadResource;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

class DownloadTask {
    private OkHttpClient mClient = new OkHttpClient.Builder().build();
    /**
     * Overwritten by each subscription, so a second subscription on the same task leaves the first
     * one's cancel hook pointing at the newer call.
     */
    private Call mCall;

    Observable<DownloadProgress> download(final DownloadResource downloadResource) {
        return Observable.create(new Observable.OnSubscribe<DownloadProgress>() {
            @Override
            public void call(Subscriber<? super DownloadProgress> subscriber) {
                // The current temp file length is the resume offset. The first event has a total
                // of 0 because no response has been read yet.
                long progress = downloadResource.getTempFile().exists() ? downloadResource.getTempFile().length() : 0;
                subscriber.onNext(new DownloadProgress(0, progress));
                String url = downloadResource.getUri().toString();
                // resume from the bytes already in the temp file
                Request request = new Request.Builder().addHeader("RANGE", "bytes=" + progress + "-")
                        .url(url).build();
                mCall = mClient.newCall(request);
                // cancel the request once the subscriber unsubscribes
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        mCall.cancel();
                    }
                }));
                Response execute = null;
                try {
                    execute = mCall.execute();
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    return;
                }
                if (!execute.isSuccessful()) {
                    // The body is closed before erroring so the connection is released even though
                    // nothing is read.
                    execute.body().close();
                    subscriber.onError(new IOException("Unexpected response code " + execute.code()));
                    return;
                }
                // Any answer other than a partial response restarts the temp file from the beginning.
                final boolean append = execute.code() == 206;
                if (!append) {
                    progress = 0;
                }
                long contentLength = execute.body().contentLength();
                // A negative contentLength means the length is unknown and is passed through as
                // the total. Otherwise the kept bytes are added, e.g. 500 kept plus 1500 sent
                // gives 2000.
                long totalLength = contentLength < 0 ? contentLength : contentLength + progress;
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    inputStream = execute.body().byteStream();
                    // Append mode for a partial response, so the new bytes follow those already kept in the temp file.
                    fileOutputStream = new FileOutputStream(downloadResource.getTempFile(), append);
                    byte[] buffer = new byte[2048];
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                        progress += len;
                        // One event per chunk of up to 2048 bytes, carrying the running byte
                        // count.
                        subscriber.onNext(new DownloadProgress(totalLength, progress));
                    }
                    fileOutputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    return;
                } finally {
                    IOUtil.closeAll(inputStream, fileOutputStream);
                }
                // With a known total, the download completes only once the byte count reaches it.
                // With an unknown (negative) total, the check always passes.
                if (!(downloadResource.getTempFile().exists() && progress >= totalLength)) {
                    return;
                }
                if (!downloadResource.getTempFile().renameTo(downloadResource.getTargetFile())) {
                    // A failed rename throws instead of reaching onCompleted, so completion always
                    // means the target file exists under its final name.
                    throw new RuntimeException("Rename file failed");
                }
                subscriber.onCompleted();
            }
        }).onBackpressureDrop();
    }

}
