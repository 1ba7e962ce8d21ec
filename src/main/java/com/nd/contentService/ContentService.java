/*
 * Singleton entry point that validates upload and download requests, turns away a second request
 * for a file or URL already in progress, and runs each accepted transfer on a shared pool of 20
 * worker threads. Before a task is submitted, its path or URL is recorded in an in-flight list.
 * The task removes it once the transfer call returns, so isUploading and isDownload reflect those
 * lists. doUploadFile skips both the pool and the in-flight list. The class also initializes the
 * data-transfer and content SDKs and maps a requested pixel length to one of the fixed
 * CS_FILE_SIZE steps used to build picture URLs.
 */
package com.nd.contentService;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.nd.contentService.controller.ContentServiceDownloader;
import com.nd.contentService.controller.ContentServiceUploader;
import com.nd.contentService.interfaces.ContentServiceRequestListener;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.CsManager.CS_FILE_SIZE;
import com.nd.smartcan.datalayer.manager.SdkManager;
import com.nd.smartcan.datatransfer.DataTransfer;
import com.nd.smartcan.datatransfer.DataTransferConfiguration;

import java.io.File;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A single-constant enum, so the JVM creates exactly one instance, lazily and thread-safely, on
 * first use of ContentService.instance.
 */
public enum ContentService {
    instance;
    
    final static String TAG = "ContentService";
    /**
     * Fixed thread count for the pool; the pool never grows past it, so further submissions wait
     * in its unbounded queue.
     */
    private final static int MAX_THREAD_COUNT = 20;
    private ExecutorService mExecutorService;
    /**
     * Keys of uploads whose pool task has not finished: the absolute path, or fileMd5 when there
     * is no file. It is a Vector so callers and pool threads share it under its own lock.
     */
    private Vector<String> mUploadingFiles;
    /**
     * URLs of downloads whose pool task has not finished; every doDownload checks it before
     * accepting a new request.
     */
    private Vector<String> mDownloadingFiles;

    private ContentService(){
        mExecutorService = Executors.newFixedThreadPool(MAX_THREAD_COUNT);
        mUploadingFiles = new Vector<String>();
        mDownloadingFiles = new Vector<String>();
    }
    
    /**
     * 上传文件
     * @param context context
     * @param uploadEntity 上传实体
     * @param listener 监听
     */
    @Deprecated
    public void doUpload(final Context context, final ContentServiceUploadEntity uploadEntity,
            final ContentServiceTransmitListener listener) throws ContentServiceException {
        // Passes no exception listener, so a duplicate upload is reported through listener.onFail
        // or thrown.
        doUpload(context, uploadEntity, listener, null);
    }
    
    @Deprecated
    public void doUpload(final Context context, final ContentServiceUploadEntity uploadEntity,
            final ContentServiceTransmitListener listener, final ContentServiceExceptionListener exceptionListener)
            throws ContentServiceException {
        // Passes -1 for both the length limit and the connect-time limit.
        doUpload(context, uploadEntity, -1, -1, listener, exceptionListener);
    }
    
    @Deprecated
    public void doUpload(final Context context, final ContentServiceUploadEntity uploadEntity,
            final int maxUploadLength, final int maxConnectTime, final ContentServiceTransmitListener listener,
            final ContentServiceExceptionListener exceptionListener) throws ContentServiceException {
        // Passes -1 for the read-time limit and false for refresh to the full overload.
        doUpload(context, uploadEntity, maxUploadLength, maxConnectTime, -1,
                listener, exceptionListener, false);
    }
    
    /**
     * 开始上传
     * 
     * @param context
     *            context
     * @param uploadEntity
     *            上传文件实体
     * @param maxUploadLength
     *            最大长度
     * @param maxConnectTime
     *            最大连接时间
     * @param listener
     *            监听
     * @throws ContentServiceException
     *             ContentService其本类
     */
    @Deprecated
    public void doUpload(final Context context, final ContentServiceUploadEntity uploadEntity,
            final int maxUploadLength, final int maxConnectTime, final int maxReadTime,
            final ContentServiceTransmitListener listener, final ContentServiceExceptionListener exceptionListener,
            final boolean refresh) throws ContentServiceException {
        // A null entity is refused before any in-flight state changes; the message comes from the
        // SDK application's string resources.
        if (uploadEntity == null) {
            Logger.e(TAG, TAG + " doUpload : uploadEntity is null");
            throw new ContentServiceException(SdkManager.sharedManager().getApp()
                    .getApplicationContext().getString(R.string.contentservicesdk_upload_file_is_empty));
        }

        File file = uploadEntity.file;
        // A file that is missing, empty or unreadable is accepted only when fileMd5 is non-empty;
        // otherwise the request is refused.
        if (file == null || !file.exists() || file.length() == 0 || !file.canRead()) {
            if (TextUtils.isEmpty(uploadEntity.fileMd5)) {
                Logger.e(TAG, TAG + " doUpload : file is empty");
                throw new ContentServiceException(SdkManager.sharedManager().getApp()
                        .getApplicationContext().getString(R.string.contentservicesdk_upload_info_is_empty));
            }
        }
        
        // When file is non-null but unusable, its absolute path is still the key, not fileMd5.
        final String path = file != null ? file.getAbsolutePath() : uploadEntity.fileMd5;
        // The absolute path (or the MD5 when there is no file) is the key for in-flight uploads, so
        // a second request for the same file is turned away until the first finishes. It is
        // reported to the exception listener
        // first, then through listener.onFail with code 0, and thrown only when neither listener
        // is given.
        if (!addIfAbsent(mUploadingFiles, path)) {
            String msg = String.format(SdkManager.sharedManager().getApp()
                    .getApplicationContext().getString(R.string.contentservicesdk_is_uploading), path);
            if (exceptionListener != null) {
                exceptionListener.onException("", path, false, new ContentServiceException(msg));
                return;
            } else if (listener != null) {
                listener.onFail(path, msg, 0);
                return;
            } else {
                Logger.e(TAG, TAG + " doUpload : listener is null");
                throw new ContentServiceException(msg);
            }
        }
        
        // The task runs on one of the pool threads; each request builds its own
        // ContentService_Upload, so tasks share no upload object.
        mExecutorService.submit(new Runnable(){
            @Override
            public void run() {
                ContentService_Upload mUpload = new ContentService_Upload();
                mUpload.doUpload(context, uploadEntity, maxUploadLength, maxConnectTime, maxReadTime,
                        listener, exceptionListener, refresh);
                // Removal happens once the upload call returns on the worker thread; that call
                // starts the transfer on a thread of its own, so the path counts as uploading
                // only until the transfer has started.
                mUploadingFiles.remove(path);
            }
        });
    }
    
    /**
     * Unlike doUpload, this neither validates the entity nor checks or records in-flight files. It
     * starts a new thread on every call instead of using the pool, so the thread count is not
     * capped.
     */
    public void doUploadFile(final Context context, final ContentServiceUploadEntity uploadEntity,
            final int maxUploadLength, final int maxConnectTime, final int maxReadTime,
            final ContentServiceRequestListener listener, final boolean refresh) throws ContentServiceException {

        new Thread(new Runnable() {

            @Override
            public void run() {
                ContentServiceUploader upload = new ContentServiceUploader();
                upload.doUpload(context, uploadEntity, maxUploadLength, maxConnectTime, maxReadTime, listener, refresh);
            }
        }).start();
    }
    
    @Deprecated
    public void doDownload(final String url, final String dentryId, final int size, final File file,
            final ContentServiceTransmitListener listener) throws ContentServiceException {
        // Passes no exception listener to the next overload.
        doDownload(url, dentryId, size, file, listener, null);
    }

    @Deprecated
    public void doDownload(final String url, final String dentryId, final int size, final File file,
            final ContentServiceTransmitListener listener, final ContentServiceExceptionListener exceptionListener)
            throws ContentServiceException {
        // Both checks throw before anything is recorded, so a refused request leaves
        // mDownloadingFiles unchanged.
        if (TextUtils.isEmpty(url)) {
            throw new ContentServiceException(SdkManager.sharedManager().getApp()
                    .getApplicationContext().getString(R.string.contentservicesdk_download_fail_url_empty));
        }

        if (file == null) {
            throw new ContentServiceException(SdkManager.sharedManager().getApp()
                    .getApplicationContext().getString(R.string.contentservicesdk_download_fail_file_empty));
        }

        // The URL is the download key. A duplicate goes to exceptionListener if one is given, else
        // to listener.onFail with code 0, else it is thrown.
        if (mDownloadingFiles.contains(url)) {
            String msg = String.format(SdkManager.sharedManager().getApp()
                    .getApplicationContext().getString(R.string.contentservicesdk_is_downloading), url);
            if (exceptionListener == null) {
                if (listener != null) {
                    listener.onFail(url, msg, 0);
                } else {
                    throw new ContentServiceException(msg);
                }
                return;
            } else {
                exceptionListener.onException(url, "", true, new ContentServiceException(msg));
                return;
            }
        }

        // Recorded before submission, so a second call made before the task starts is already
        // refused.
        mDownloadingFiles.add(url);
        mExecutorService.submit(new Runnable(){
            @Override
            public void run() {
                ContentService_Download download = new ContentService_Download();
                download.startDownload(url, dentryId, size, null, file.getAbsolutePath(), listener,
                        exceptionListener);

                // Removed only after startDownload returns on the pool thread. If startDownload
                // throws, the URL stays recorded and later downloads of it are refused.
                mDownloadingFiles.remove(url);
            }
        });
    }

    @Deprecated
    public void doDownload(final Context context, final ContentServiceUploadEntity entity,
            final ContentServiceTransmitListener listener, final ContentServiceExceptionListener exceptionListener)
            throws ContentServiceException {
        // These two checks use fixed English messages rather than string resources.
        if (context == null) {
            throw new ContentServiceException("Context is null");
        }
        if (entity == null) {
            throw new ContentServiceException("entity is null");
        }
        // Both url and dentryId must be non-empty; a missing dentryId gets the same "url empty"
        // message.
        if (TextUtils.isEmpty(entity.url) || TextUtils.isEmpty(entity.dentryId)) {
            throw new ContentServiceException(context.getString(R.string.contentservicesdk_download_fail_url_empty));
        }
        if (entity.file == null) {
            throw new ContentServiceException(context.getString(R.string.contentservicesdk_download_fail_file_empty));
        }
        // Only url is the in-flight key, so two entities with the same url but different dentryId
        // or file count as duplicates.
        if (mDownloadingFiles.contains(entity.url)) {
            String msg = String.format(context.getString(R.string.contentservicesdk_is_downloading), entity.url);
            if (exceptionListener == null) {
                if (listener != null) {
                    listener.onFail(entity.url, msg, 0);
                } else {
                    throw new ContentServiceException(msg);
                }
                return;
            } else {
                exceptionListener.onException(entity.url, "", true, new ContentServiceException(msg));
                return;
            }
        }

        mDownloadingFiles.add(entity.url);
        mExecutorService.submit(new Runnable(){
            @Override
            public void run() {
                ContentService_Download download = new ContentService_Download();
                download.startDownload(context, entity, listener, exceptionListener);

                mDownloadingFiles.remove(entity.url);
            }
        });
    }

    /**
     * Same validation as the deprecated entity overload, but the work goes to
     * ContentServiceDownloader and every report goes to the single ContentServiceRequestListener.
     */
    public void doDownload(final Context context, final ContentServiceUploadEntity entity,
            final ContentServiceRequestListener listenerr) throws ContentServiceException {
        if (context == null) {
            throw new ContentServiceException("Context is null");
        }
        if (entity == null) {
            throw new ContentServiceException("entity is null");
        }
        if (TextUtils.isEmpty(entity.url) || TextUtils.isEmpty(entity.dentryId)) {
            throw new ContentServiceException(context.getString(R.string.contentservicesdk_download_fail_url_empty));
        }
        if (entity.file == null) {
            throw new ContentServiceException(context.getString(R.string.contentservicesdk_download_fail_file_empty));
        }
        // A duplicate is reported through onException with the url, an empty second argument and
        // true, or thrown when no listener is given.
        if (mDownloadingFiles.contains(entity.url)) {
            String msg = String.format(context.getString(R.string.contentservicesdk_is_downloading), entity.url);
            if (listenerr == null) {
                throw new ContentServiceException(msg);
            } else {
                listenerr.onException(entity.url, "", true, new ContentServiceException(msg));
                return;
            }
        }

        mDownloadingFiles.add(entity.url);
        mExecutorService.submit(new Runnable(){
            @Override
            public void run() {
                ContentServiceDownloader download = new ContentServiceDownloader();
                download.startDownload(context, entity, listenerr);

                // As with the other downloads, removal follows the return of startDownload.
                mDownloadingFiles.remove(entity.url);
            }
        });
    }
    
    /**
     * The check and the add run under the Vector's own monitor, the same one its synchronized
     * methods use, so two callers racing on one key cannot both get true. Returns false without
     * changing the list when the key is already present.
     */
    private static boolean addIfAbsent(Vector<String> list, String key) {
        synchronized (list) {
            if (list.contains(key)) {
                return false;
            }
            list.add(key);
            return true;
        }
    }

    /**
     * The answer holds only at the moment of the call, since a pool task may add or remove the
     * path right after. Pass the absolute path, or the fileMd5 for uploads without a file.
     */
    public boolean isUploading(String path) {
        return mUploadingFiles.contains(path);
    }
    
    /**
     * Expects the download URL, which is the key every doDownload uses.
     */
    public boolean isDownload(String url) {
        return mDownloadingFiles.contains(url);
    }
    
    /**
     * DataTransfer is configured only by a call that finds it uninitialized, using the given
     * handler and no file uploader; handlers passed later are ignored. CsManager.initialize runs
     * on every call.
     */
    public void initDentry(Handler handler, Context context) {
        if (!DataTransfer.getInstance().isInited()) {
            DataTransferConfiguration config = new DataTransferConfiguration.Builder(context)
                    .handler(handler).fileUpLoader(null).build();
            DataTransfer.getInstance().init(config);
        }
        
        CsManager.initialize();
    }
    
    /**
     * 根据传入的长或宽，获取相应的尺寸
     * 
     * @param length
     *            长或宽
     * @return int
     */
    public int getImageSize(int length) {
        // A non-positive length maps to the smallest step, SIZE_80.
        if (length <= 0) {
            return CS_FILE_SIZE.SIZE_80.getSize();
        }
        
        // The steps are listed from SIZE_80 to SIZE_960. The loop picks the first whose size is at
        // least length, or the last when none is. For example, a length just above SIZE_80's size
        // picks SIZE_120's size, and any length beyond SIZE_960's size picks SIZE_960's.
        int[] sizeArray = new int[] {CS_FILE_SIZE.SIZE_80.getSize(), CS_FILE_SIZE.SIZE_120.getSize(),
                CS_FILE_SIZE.SIZE_160.getSize(), CS_FILE_SIZE.SIZE_240.getSize(), CS_FILE_SIZE.SIZE_320.getSize(),
                CS_FILE_SIZE.SIZE_480.getSize(), CS_FILE_SIZE.SIZE_640.getSize(), CS_FILE_SIZE.SIZE_960.getSize()};
        int result = 0;
        for (int i = 0; i < sizeArray.length; i++) {
            if ((sizeArray[i] >= length) || (i == (sizeArray.length - 1))) {
                result = sizeArray[i];
                break;
            }
        }

        // The chosen size is matched against literal pixel values; any value not listed falls to
        // the default and returns SIZE_80's size.
        switch (result) {
            case 120:
                return CS_FILE_SIZE.SIZE_120.getSize();
            case 160:
                return CS_FILE_SIZE.SIZE_160.getSize();
            case 240:
                return CS_FILE_SIZE.SIZE_240.getSize();
            case 320:
                return CS_FILE_SIZE.SIZE_320.getSize();
            case 480:
                return CS_FILE_SIZE.SIZE_480.getSize();
            case 640:
                return CS_FILE_SIZE.SIZE_640.getSize();
            case 960:
                return CS_FILE_SIZE.SIZE_960.getSize();
            default:
                return CS_FILE_SIZE.SIZE_80.getSize();
        }
    }

    // 根据传入的长或宽，获取相应的尺寸
    public CS_FILE_SIZE getImageSizeEnum(int length) {
        // Unlike getImageSize, a non-positive length here gives the largest step, SIZE_960, and an
        // unmatched size in the switch also gives SIZE_960.
        if (length <= 0) {
            return CS_FILE_SIZE.SIZE_960;
        }

        // Same step search as in getImageSize.
        int[] sizeArray = new int[] {CS_FILE_SIZE.SIZE_80.getSize(), CS_FILE_SIZE.SIZE_120.getSize(),
                CS_FILE_SIZE.SIZE_160.getSize(), CS_FILE_SIZE.SIZE_240.getSize(), CS_FILE_SIZE.SIZE_320.getSize(),
                CS_FILE_SIZE.SIZE_480.getSize(), CS_FILE_SIZE.SIZE_640.getSize(), CS_FILE_SIZE.SIZE_960.getSize()};
        int result = 0;
        for (int i = 0; i < sizeArray.length; i++) {
            if ((sizeArray[i] >= length) || (i == (sizeArray.length - 1))) {
                result = sizeArray[i];
                break;
            }
        }

        switch (result) {
            case 80:
                return CS_FILE_SIZE.SIZE_80;
            case 120:
                return CS_FILE_SIZE.SIZE_120;
            case 160:
                return CS_FILE_SIZE.SIZE_160;
            case 240:
                return CS_FILE_SIZE.SIZE_240;
            case 320:
                return CS_FILE_SIZE.SIZE_320;
            case 480:
                return CS_FILE_SIZE.SIZE_480;
            case 640:
                return CS_FILE_SIZE.SIZE_640;
            case 960:
                return CS_FILE_SIZE.SIZE_960;
            default:
                return CS_FILE_SIZE.SIZE_960;
        }
    }
    
    /**
     * Builds a size query fragment to append to a URL, starting with "?" when isFirstParam is true
     * and "&" otherwise. For example, if getImageSize returns 240, the result is "?size=240" or
     * "&size=240". A non-positive length returns an empty string, so nothing is appended.
     */
    public String getImageSizeParam(int length, boolean isFirstParam) {
        String strSizeParam = "";
        if (length <= 0) {
            return strSizeParam;
        }
        
        // An exception here leaves the empty string as the result.
        try {
            int nSize = getImageSize(length);
            if (isFirstParam) {
    	        strSizeParam = "?" + String.format("size=%d", nSize);
            }
            else {
     	        strSizeParam = "&" + String.format("size=%d", nSize);
            }
        } catch (Exception e) {
        }
        
        return strSizeParam;
    }

    public String getDownloadFileUrl(String dentryId) {
        return CsManager.getDownCsUrlByRangeDen(dentryId);
    }
    
    public String getDownloadPictureUrl(String dentryId, CS_FILE_SIZE size) {
        return CsManager.getDownCsUrlByRangeDen(dentryId, size, null);
    }
    
    /**
     * The int goes through getImageSizeEnum, so a size of 0 or less requests SIZE_960, not the
     * smallest step.
     */
    public String getDownloadPictureUrl(String dentryId, int size) {
        CS_FILE_SIZE csSize = getImageSizeEnum(size);
        return CsManager.getDownCsUrlByRangeDen(dentryId, csSize, null);
    }
    
    /**
     * Returns null for an empty uid. It also returns null for a uid that is not a decimal long,
     * because the NumberFormatException from Long.valueOf is caught. The size is passed through as
     * given, not rounded to a CS_FILE_SIZE step.
     */
    public String getUserAvatarUrl(String uid, int size) {
        String uriString = null;
        if (TextUtils.isEmpty(uid)) {
            return uriString;
        }
        
        try {
            uriString = UCManager.getInstance().getAvatarWithUid(Long.valueOf(uid), null, size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return uriString;
    }
}
