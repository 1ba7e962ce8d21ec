/*
 * Downloads one resource to a local file, and tries cheaper ways to finish first. download()
 * completes at once if another finished resource has the same MD5. Otherwise it fixes the local
 * path and completes again if the file already there is unchanged on the server. Failing both, it
 * reads the size from a header request and streams the body into a path with a .download suffix,
 * resuming from that file's length when the server honours a range. The finished file is then
 * moved over the real path. Progress and speed go out as ResourceStatus values through
 * mResourceEmitter, and the shared mDownloadResource record is updated and saved at each step.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.nd.log.logreport.util.StoreUtil;
import com.nd.sdp.ele.android.download.core.base.Constants;
import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.exception.DownloadException;
import com.nd.sdp.ele.android.download.core.exception.FileSizeInvalidException;
import com.nd.sdp.ele.android.download.core.exception.InterruptTaskException;
import com.nd.sdp.ele.android.download.core.exception.SpaceNotEnoughException;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.sdp.ele.android.download.core.service.cache.ServicePrefCache;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsResEmitter;
import com.nd.sdp.ele.android.download.core.service.thread.retrofit.DownloadApi;
import com.nd.sdp.ele.android.download.core.service.thread.retrofit.RetrofitProvider;
import com.nd.sdp.ele.android.download.core.service.thread.strategy.DefaultFileNamingStrategy;
import com.nd.sdp.ele.android.download.core.service.thread.strategy.IFileNamingStrategy;
import com.nd.sdp.ele.android.download.core.utils.FileUtil;
import com.nd.sdp.ele.android.download.core.utils.IOUtils;
import com.nd.sdp.ele.android.download.core.utils.MD5;
import com.nd.sdp.ele.android.download.core.utils.UserAgentUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.io.FileUtils;

import retrofit2.Response;

import rx.Observable;

public class ResEmitter extends AbsResEmitter {

    /**
     * Shared by all instances; filled on the first downloadFile call that finds it null and reused
     * after that.
     */
    protected static String sUserAgent;
    /**
     * Open range from byte zero, sent when probing the server with a ranged header request.
     */
    protected static final String TEST_RANGE_SUPPORT = "bytes=0-";
    /**
     * 30 * 1024 = 30720 bytes, the most read from the response body per loop turn.
     */
    protected static final int BUFFER_SIZE = 30 * 1024; //30k

    /**
     * Refresh interval in milliseconds used for speed samples when more than 1 MiB remains to
     * download.
     */
    protected long SPEED_INTERVAL = 1000;
    protected long speedRefreshInterval = 1000;
    /**
     * Bytes received since the last speed sample; reset to zero each time lastSpeed is recomputed.
     */
    protected long dataLength = 0;
    protected long timeTemp = 0;
    protected long timeSpacing = 0;
    protected long lastTime = 0;
    /**
     * Last computed speed in bytes per second; it is attached to every emitted status, including
     * the one from onNext.
     */
    protected long lastSpeed = 0;

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes. Streaming fails with SpaceNotEnoughException when
     * StoreUtil reports less free space than this, checked once before reading starts.
     */
    private static final int REMAIN_SAFE_SPACE = 100 * 1024 * 1024;   // 保留空闲100M空间

    protected DownloadApi mDownloadApi = RetrofitProvider.getInstance().create(DownloadApi.class);
    protected IFileNamingStrategy mFileNamingStrategy = new DefaultFileNamingStrategy();

    public ResEmitter(Context context, DownloadResource downloadResource) {
        super(context, downloadResource);
    }

    @Override
    public void download() throws Exception {
        // The MD5 check comes before path generation, so a duplicate takes the other resource's
        // path instead of a new one being generated and saved.
        if (checkExistMd5File()) {
            return;
        }
        generateLocalPath();
        // Reached only after a local path exists, since checkLocalFile builds a File from it.
        if (checkLocalFile()) {
            return;
        }
        // Reached when the file is absent, or when it was changed remotely and possibly renamed by
        // onConflictLocalPath.
        beforeDownloadFile();
        downloadFile();
    }

    public void setFileNamingStrategy(IFileNamingStrategy fileNamingStrategy) {
        mFileNamingStrategy = fileNamingStrategy;
        // A null strategy falls back to the default, so later calls on mFileNamingStrategy always
        // have an object.
        if (mFileNamingStrategy == null) {
            mFileNamingStrategy = new DefaultFileNamingStrategy();
        }
    }

    @Deprecated
    public void setLimitSpeed(long limitSpeed) {
    }

    /**
     * 校验md5码
     */
    protected boolean checkExistMd5File() {
        // Runs only when the resource carries an MD5; otherwise it returns false and the normal
        // download path follows.
        if (!TextUtils.isEmpty(mDownloadResource.getMd5())) {
            DownloadResource tempResource = DownloadTaskDao.getOtherCompleteResourceWithMd5(mDownloadResource.getResId(), mDownloadResource.getMd5());
            if (tempResource != null) {
                // Files at the current path are deleted only when no other resource record uses
                // that path, because this record is about to point at the matching resource's file
                // instead.
                if (!TextUtils.isEmpty(mDownloadResource.getLocalPath()) && !DownloadTaskDao.containsOtherResource(mDownloadResource.getResId(), mDownloadResource.getLocalPath())) {
                    Logger.getLogger().info("AbsResourceEmitter", "delete file due to exist md5 file, path ==> " + mDownloadResource.getLocalPath());

                    // Removes both the partial temp file and any finished file at the old path.
                    new File(mDownloadResource.getLocalPath() + ".download").delete();
                    new File(mDownloadResource.getLocalPath()).delete();
                }

                //找到相同的文件
                mDownloadResource.setContentType(tempResource.getContentType());
                mDownloadResource.setFileSize(tempResource.getFileSize());
                // Copies content type, size and path from the completed match, so this record
                // describes the same file on disk.
                mDownloadResource.setLocalPath(tempResource.getLocalPath());

                Logger.getLogger().debug("AbsResourceEmitter", "find same md5 code, complete right now");
                onDownloadCompleted();
                return true;
            }
        }

        return false;
    }

    /**
     * 生成本地路径
     */
    protected String generateLocalPath() throws DownloadException {
        // The path is generated and saved only once; later calls return the stored path unchanged.
        if (TextUtils.isEmpty(mDownloadResource.getLocalPath())) {
            ServicePrefCache cache = new ServicePrefCache(mContext);

            String localPath = mFileNamingStrategy.getFilePath(cache.getRootDir(), mDownloadResource);

            mDownloadResource.setLocalPath(localPath);
            mDownloadResource.update();
            return localPath;
        } else {
            return mDownloadResource.getLocalPath();
        }
    }

    /**
     * 当本地路径冲突时
     */
    protected String onConflictLocalPath(String localPath) throws DownloadException {
        // Renames only when the file exists and the strategy allows it; otherwise the same path is
        // returned and the later move overwrites the old file.
        File file = new File(localPath);

        //冲突重命名
        if (file.exists()
                && mFileNamingStrategy.isRenameOnConflict()) {
            localPath = mFileNamingStrategy.onConflict(localPath);
            mDownloadResource.setLocalPath(localPath);
            mDownloadResource.update();
        }

        return localPath;
    }

    /**
     * 检查本地文件是否存在
     */
    protected boolean isFileExists(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * Sends range bytes=0- with the local file's last-modified time. A 200 reply means the server
     * sent the whole body rather than the range, which is read as a change.
     */
    protected boolean isRemoteFileChanged(File file, String requestUrl) throws DownloadException {
        Response response = mDownloadApi.getHttpHeaderWithIfRange(TEST_RANGE_SUPPORT, FileUtil.getLastModify(file), requestUrl)
                .toBlocking().firstOrDefault(null);
        // A null first item means no response arrived, which is reported as a network error.
        if (response == null) {
            throw new DownloadException(Constants.EXCEPTION_NETWORK_ERROR);
        }

        // Any code other than 200, such as 206, counts as unchanged.
        return response.code() == 200;
    }

    /**
     * 获取文件信息
     */
    @Override
    public void getFileSize() throws DownloadException {
        // Skipped once a size is stored. That includes -2 from chunked encoding, so the header
        // request is not repeated.
        if (mDownloadResource.getFileSize() == 0) {
            Response response = mDownloadApi.getHttpHeader(null, mDownloadResource.getUri())
                    .toBlocking().firstOrDefault(null);
            if (response == null) {
                throw new DownloadException(Constants.EXCEPTION_NETWORK_ERROR);
            }

            if (!response.isSuccessful()) {
                int code = response.code();
                Logger.getLogger().error("AbsResourceEmitter", "response code = " + code);
                // Integer division groups codes by class: 503 gives 5 and a server error, 404
                // gives 4 and an unreachable resource. Redirects (3xx) are not followed and end as
                // unknown errors.
                if (code / 100 == 5) {
                    throw new DownloadException(Constants.EXCEPTION_SERVER_ERROR);
                } else if (code / 100 == 4) {
                    throw new DownloadException(Constants.EXCEPTION_RESOURCE_CANNOT_REACH);
                } else if (code / 100 == 3) {
                    Logger.getLogger().error("AbsResourceEmitter", "response code = " + code + ", doesn't handle redirect url: " + mDownloadResource.getUri());
                    throw new DownloadException(Constants.EXCEPTION_UNKNOWN_ERROR);
                } else {
                    throw new DownloadException(Constants.EXCEPTION_UNKNOWN_ERROR);
                }
            }


            mDownloadResource.setContentType(getContentType(response));
            long contentLength = -1;
            String encoding = getTransferEncoding(response);
            //使用chunked时没有确定的文件长度，记为-2
            if (TextUtils.isEmpty(encoding)) {
                contentLength = getContentLength(response);
                if (contentLength <= 0) {
                    throw new FileSizeInvalidException();
                }
            } else {
                if (encoding.equals("chunked")) {
                    // -2 marks an unknown length. The percentage later stays 0 because it is
                    // computed only when the total is above zero.
                    contentLength = -2;
                } else {
                    throw new FileSizeInvalidException();
                }
            }
            mDownloadResource.setFileSize(contentLength);
            mDownloadResource.update();
        }
    }

    /**
     * 检查本地文件，符合要求，则下载完成
     */
    protected boolean checkLocalFile() throws DownloadException {
        String localPath = mDownloadResource.getLocalPath();
        boolean isExist = isFileExists(localPath);

        if (isExist) {
            // A remote change sends control back to a full download, possibly under a renamed
            // path; no change means the existing file is accepted.
            if (isRemoteFileChanged(new File(localPath), mDownloadResource.getUri())) {
                onConflictLocalPath(localPath);
                return false;
            } else {
                Logger.getLogger().info("AbsResourceEmitter", "Complete right not due to remote file isn't changed.");

                // With size and type already known, the task completes at once; otherwise both are
                // filled in before completing.
                if (mDownloadResource.getFileSize() > 0
                        && !TextUtils.isEmpty(mDownloadResource.getContentType())) {
                    onDownloadCompleted();
                } else {
                    // Looks for another completed record at the same path that has a content type,
                    // falling back to a header request when none is found.
                    Observable.just(DownloadTaskDao.getOtherCompleteResource(mDownloadResource.getResId(), mDownloadResource.getLocalPath()))
                            .filter(downloadResource -> downloadResource != null
                                    && !TextUtils.isEmpty(downloadResource.getContentType()))
                            .firstOrDefault(null)    // 获取第一个ContentType则停止
                            .subscribe(downloadResource -> {
                                // Size and MD5 are taken from the file on disk, not from the
                                // server.
                                mDownloadResource.setFileSize(new File(mDownloadResource.getLocalPath()).length());
                                mDownloadResource.setMd5(MD5.getFileMd5(mDownloadResource.getLocalPath()));
                                if (downloadResource == null) {
                                    // Asynchronous header request; completion happens in its
                                    // callback, so checkLocalFile may return before the record is
                                    // finished.
                                    mDownloadApi.getHttpHeader(TEST_RANGE_SUPPORT, mDownloadResource.getUri())
                                            .map(response -> getContentType(response))
                                            .subscribe(contentType -> {
                                                mDownloadResource.setContentType(contentType);
                                                onDownloadCompleted();
                                            }, throwable -> onError(throwable));
                                } else {
                                    mDownloadResource.setContentType(downloadResource.getContentType());
                                    onDownloadCompleted();
                                }
                            }, t -> {
                            }, () -> {
                            });
                }

                // Returns true even while the header request is still pending, so download() stops
                // here and does not start a transfer.
                return true;
            }

        }

        return false;
    }

    protected void beforeDownloadFile() throws DownloadException {
        // Interruption is checked both before and after the blocking header request in
        // getFileSize.
        checkInterrupt();
        getFileSize();
        checkInterrupt();
        // Emits a status with the size known, before any bytes are streamed.
        onNext();
    }

    protected void onDownloadCompleted() {
        // Marks the record complete at 100 percent and saves it before signalling completion.
        mDownloadResource.setProgress(100);
        mDownloadResource.setStatus(DownloadStatus.STATUS_COMPLETED);
        mDownloadResource.update();
        onCompleted();
    }

    @Override
    public void onNext() {
        // Carries the last measured speed, which is 0 until the first sample is taken.
        ResourceStatus status = new ResourceStatus(mDownloadResource);
        status.setSpeed(lastSpeed);
        mResourceEmitter.onNext(status);
    }

    /**
     * 下载文件
     */
    protected void downloadFile() throws DownloadException {

        checkInterrupt();

        long complete = 0;
        // Bytes always go to the temp path; the real path receives the file only after the move in
        // onFileDownloadCompleted.
        File file = new File(generateTempLocalPath(mDownloadResource.getLocalPath()));

        if (sUserAgent == null) {
            sUserAgent = UserAgentUtils.get(mContext);
        }

        // An existing temp file means a resume; its length is the offset to request.
        if (file.exists()) {
            //文件已下载的长度
            complete = file.length();

            Response response = mDownloadApi.getHttpHeader(getRange(complete), mDownloadResource.getUri())
                    .toBlocking().firstOrDefault(null);
            if (response == null) {
                throw new DownloadException(Constants.EXCEPTION_NETWORK_ERROR);
            }
            // The temp file is dropped and the download restarts from zero when the reply lacks
            // Content-Range or Content-Length, or returns 416.
            if (!isSupportRange(response)
                    || !isHeaderRangeValid(response)) {
                deleteTempLocalFile(file.getPath());
                complete = 0;
            }
        }

        Logger.getLogger().info("AbsResourceEmitter", "start to download file " + mDownloadResource.getUri());
        // With 5 MiB remaining, speed updates every 1000 ms. With 500 KB remaining, the interval
        // is 1 ms so nearly every chunk gives a fresh speed, and lastTime is reset so the first
        // sample is measured from now.
        if (mDownloadResource.getFileSize() - complete > 1024 * 1024) {
            speedRefreshInterval = SPEED_INTERVAL;
        } else {
            speedRefreshInterval = 1;
            lastTime = System.currentTimeMillis();
        }
        final long completeSize = complete;
        // A Range header is sent only when resuming; for a fresh download it is null.
        mDownloadApi.download(sUserAgent, completeSize != 0 ? getRange(completeSize) : null, mDownloadResource.getUri())
                .flatMap(response -> Observable.<Pair<File, Long>>create(subscriber -> {
                    if (response == null) {
                        subscriber.onError(new DownloadException(Constants.EXCEPTION_NETWORK_ERROR));
                    } else if (StoreUtil.getAvalialeSize() < REMAIN_SAFE_SPACE) {
                        subscriber.onError(new SpaceNotEnoughException(Constants.EXCEPTION_STORAGE_NOT_ENOUGH));
                    } else {
                        // The content type from the body response is used only if the header stage
                        // left it empty.
                        if (TextUtils.isEmpty(mDownloadResource.getContentType())) {
                            mDownloadResource.setContentType(getContentType(response));
                        }
                        // May be -2 for chunked responses, in which case progress stays 0.
                        long allLength = mDownloadResource.getFileSize();
                        InputStream is = null;
                        byte[] buff = new byte[BUFFER_SIZE];
                        FileOutputStream fos = null;
                        try {
                            is = response.body().byteStream();
                            try {
                                // Opened in append mode so resumed bytes follow the ones already
                                // in the temp file.
                                fos = new FileOutputStream(file, true);
                            } catch (FileNotFoundException e) {
                                File parentFile = file.getParentFile();
                                // Creates missing parent directories; if that fails, the original
                                // FileNotFoundException goes to the IOException handler and then
                                // to onError.
                                if ((!parentFile.exists() || !parentFile.isDirectory()) && !parentFile.mkdirs()) {
                                    Logger.getLogger().error("AbsResourceEmitter", "Unable to create directory: " + parentFile.getAbsolutePath());
                                    throw e;
                                }
                                // Now that the directory exists, try again.
                                fos = new FileOutputStream(file);
                            }

                            long tempCompleteSize = 0;
                            int tempLen = 0;
                            int percentage = 0;
                            while (true) {
                                // Checked before every read, so an interruption stops the loop
                                // between chunks and is passed to onError.
                                checkInterrupt();
                                tempLen = is.read(buff);
                                if (tempLen == -1) {
                                    break;
                                }
                                timeTemp = System.currentTimeMillis();
                                fos.write(buff, 0, tempLen);
                                tempCompleteSize += tempLen;
                                // Counts already-saved bytes too: 2,000,000 resumed plus 1,000,000
                                // new out of 6,000,000 gives 100 * 3,000,000 / 6,000,000 = 50.
                                percentage = allLength > 0 ? (int) (100 * (completeSize + tempCompleteSize) / allLength) : 0;
                                mDownloadResource.setProgress(percentage);
                                // The record is saved after every chunk, so the stored progress
                                // follows the stream closely.
                                mDownloadResource.update();
                                this.dataLength += tempLen;
                                this.timeSpacing = timeTemp - lastTime;
                                ResourceStatus status = new ResourceStatus(mDownloadResource);
                                if (timeSpacing >= speedRefreshInterval) {
                                    // Bytes over elapsed milliseconds scaled to seconds: 61,440
                                    // bytes in 1,200 ms gives 61,440 * 1000 / 1200 = 51,200 bytes
                                    // per second.
                                    lastSpeed = this.dataLength * 1000 / timeSpacing;
                                    dataLength = 0;
                                    lastTime = System.currentTimeMillis();
                                }
                                status.setSpeed(lastSpeed);
                                // Emitted for every chunk, repeating the previous speed until the
                                // interval has passed.
                                mResourceEmitter.onNext(status);
                            }
                            fos.flush();
                            // Hands over the temp file with the server's Last-Modified time in
                            // epoch milliseconds. The subscriber moves the file into place and
                            // then calls onDownloadCompleted.
                            subscriber.onNext(new Pair<>(file, lastModifyGMTToLong(getLastModify(response))));
                            subscriber.onCompleted();
                            Logger.getLogger().info("AbsResourceEmitter", "download file complete");
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            subscriber.onError(e1);
                        } catch (InterruptTaskException e2) {
                            subscriber.onError(e2);
                        } finally {
                            // The streams and the response body are closed whatever the outcome.
                            IOUtils.silentlyClose(is);
                            IOUtils.silentlyClose(fos);
                            IOUtils.silentlyClose(response.body());
                        }
                    }
                }))
                .subscribe(pair -> {
                    try {
                        // Move errors are caught here and passed to onError instead of escaping
                        // the subscriber.
                        onFileDownloadCompleted(pair.first, mDownloadResource.getLocalPath(), pair.second);
                        onDownloadCompleted();
                    } catch (DownloadException e) {
                        onError(e);
                    }
                }, throwable -> onError(throwable), () -> {
                });
    }

    protected String generateTempLocalPath(String localPath) {
        // "/x/a.mp4" becomes "/x/a.mp4.download"; checkExistMd5File deletes files with the same
        // suffix.
        return localPath + ".download";
    }

    protected void deleteTempLocalFile(String localPath) {
        File file = new File(localPath);
        file.delete();
    }

    protected void onFileDownloadCompleted(File completeFile, String dstFilePath, long lastModify) throws DownloadException {
        File dstFile = new File(dstFilePath);
        // 下载完成后，将文件名修改正确
        try {
            // The destination is deleted first because commons-io moveFile refuses to overwrite an
            // existing file.
            FileUtils.deleteQuietly(dstFile);
            FileUtils.moveFile(completeFile, dstFile);
            // Gives the file the server's Last-Modified time, which isRemoteFileChanged later
            // sends back to the server.
            dstFile.setLastModified(lastModify);
        } catch (IOException e) {
            e.printStackTrace();
            throw new DownloadException("Rename file failed.");
        }

        // Size and MD5 are recomputed from the moved file, replacing header values such as -2.
        mDownloadResource.setFileSize(dstFile.length());
        mDownloadResource.setMd5(MD5.getFileMd5(dstFilePath));
    }

    protected boolean isSupportRange(Response response) {
        // A range is treated as honoured only when both Content-Range and Content-Length are
        // present; getContentLength never returns -1, so in practice this depends on Content-Range
        // alone.
        return !TextUtils.isEmpty(getContentRange(response)) && getContentLength(response) != -1;
    }

    protected boolean isHeaderRangeValid(Response response) {
        // 416 means the requested range cannot be satisfied, for example when the offset is at or
        // past the file's end.
        return response.code() != 416;
    }

    protected String getRange(long complete) {
        // getRange(1500) gives "bytes=1500-", an open range from that offset to the end.
        return "bytes=" + complete + "-";
    }

    protected String getContentRange(Response response) {
        return response.headers().get("Content-Range");
    }

    protected String getContentType(Response response) {
        return response.headers().get("Content-Type");
    }

    protected long getContentLength(Response response) {
        // A missing header gives 0, and a non-numeric value throws NumberFormatException.
        return response.headers().get("Content-Length") == null ? 0 : Long.valueOf(response.headers().get("Content-Length"));
    }

    protected String getTransferEncoding(Response response) {
        return response.headers().get("Transfer-Encoding");
    }

    protected String getLastModify(Response response) {
        return response.headers().get("Last-Modified");
    }

    protected long lastModifyGMTToLong(String gmt) {
        // A missing or empty header gives the current time.
        if (gmt == null || "".equals(gmt)) {
            return new Date().getTime();
        }

        // Parses the HTTP date form in GMT using US month and day names; a new formatter is
        // created on every call.
        SimpleDateFormat format = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = null;
        try {
            date = format.parse(gmt);
        } catch (ParseException e) {
            e.printStackTrace();
            Logger.getLogger().warn("AbsResourceEmitter", e.getMessage());
        }
        // A parse failure leaves date null and also falls back to the current time.
        if (date == null) {
            return new Date().getTime();
        }
        return date.getTime();
    }
}
