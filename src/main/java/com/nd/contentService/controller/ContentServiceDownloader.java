/*
 * Downloads a content-service file on a background thread and reports progress, success and
 * failure to a ContentServiceRequestListener. startDownload starts the thread that runs download.
 * download first makes sure a session is present through checkSessionValid, deletes any existing
 * local file, then calls Dentry.download with a progress listener. A 403 from the service clears
 * the session and retries once after the listener refreshes it; this happens whether
 * Dentry.download throws it or reports it through onNotifyPostFail. The instance field mRetryTime
 * limits session refreshes to one for each downloader object.
 */
package com.nd.contentService.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.contentService.ContentServiceException;
import com.nd.contentService.ContentServiceUploadEntity;
import com.nd.contentService.R;
import com.nd.contentService.interfaces.ContentServiceRequestListener;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datalayer.manager.SdkManager;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.util.UUID;

/**
 * 下载控制类
 */
public class ContentServiceDownloader {
    /**
     * Counts refreshes made by the empty-session branch of checkSessionValid and is never reset.
     * Once it reaches 1, any later checkSessionValid call on this instance throws unless scope is
     * 1, and both retry paths are skipped.
     */
    private int mRetryTime = 0;
    //进度回调间隔的位移量：增量超过总大小的 1/16 时回调
    private static final int NOTIFY_LIMIT = 0x04;
    private static final String TAG = "ContentServiceDownloader";

    /**
     * Returns at once, and listener callbacks come from other threads. Any exception thrown by
     * download, including a session failure, is passed to onException with entity.url.
     */
    public void startDownload(final Context context,
                              final ContentServiceUploadEntity entity,
                              final ContentServiceRequestListener listener) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Log.v("xxxxxx", "url:" + entity.path + " size:" + entity.size);
                try {
                    download(context, entity, listener);
                } catch (Exception e) {
                    if (listener != null)
                        listener.onException(entity.url, "", true, e);
                }
            }
        });
        thread.start();
    }

    /**
     * 下载
     */
    private void download(final Context context,
                          final ContentServiceUploadEntity entity,
                          final ContentServiceRequestListener listener) throws Exception {
        //获取session
        if (!checkSessionValid(context, entity, listener,true)) {
            Logger.e(TAG, "checkSessionValid error");
            throw new ContentServiceException(getFailMsg(context));
        }
        //创建下载信息
        final Dentry dentry = new Dentry.DentryBuilder().
                setPath(entity.path).
                setDentryId(UUID.fromString(entity.dentryId)).build();

        // Deleting the old file first means the non-empty check in onNotifyPostExecute judges this
        // download, not a file left over from an earlier one.
        final File file = new File(entity.file.getAbsolutePath());
        if (file.exists())
            file.delete();

        //执行下载进度回调
        final IDataProcessListener iListener = new IDataProcessListener() {
            // Progress value at the last reported callback; 0 means nothing has been reported yet,
            // so the first progress event is always forwarded.
            long notifySize = 0L;

            @Override
            public void onNotifyProgress(String remoteUrl, String localPath, boolean isDownFile, long progress, long total) {
                // Shifting by NOTIFY_LIMIT multiplies the increase by 16. For example, with total
                // 1600 and 400 last reported, progress 500 gives 100<<4 = 1600, which is not
                // greater than 1600, so it is skipped; progress 501 gives 1616 and is reported.
                Log.e("xxxxxx", " onNotifyProgress:" + progress + "total:" + total);
                //首次或新增进度超过总大小的 1/16 时回调进度
                if (notifySize == 0 || ((progress - notifySize) << NOTIFY_LIMIT) > total
                        ) {
                    if (listener != null)
                        listener.onProgressed(entity.url, progress, total);
                    notifySize = progress;
                }
            }

            @Override
            public void onNotifyPostFail(String s, String s1, boolean b, Exception e) {
                Log.e("xxxxxx", "onNotifyPostFail");
                //session 有效性检查
                if (checkIsSessionInValid(e)) {
                    // Clearing the session makes the empty-session branch of checkSessionValid ask
                    // the listener for a new one and raise mRetryTime.
                    entity.session = "";
                    if (mRetryTime < 1) {
                        // The retry reuses this same listener object, so the throttle state and
                        // the final callbacks carry on from the first attempt.
                        final IDataProcessListener retryListener = this;
                        //异步
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // needRefresh is false, so the unconditional refresh is
                                    // skipped; the cleared session still triggers the
                                    // empty-session refresh.
                                    if (checkSessionValid(context, entity, listener,false))
                                        //重复下载
                                        Dentry.download(entity.file.getAbsolutePath(), dentry, entity.size,
                                                false, UUID.fromString(entity.session), retryListener);
                                } catch (Exception e) {
                                    if (listener != null)
                                        listener.onException(entity.url, "", true, e);
                                }
                            }
                        });
                        thread.start();
                        // Returning here keeps the failure from also reaching onException; the
                        // retry's own callbacks report the outcome.
                        return;
                    }
                }
                //非session失效或已重试过，回调错误详情
                if (listener != null)
                    listener.onException(entity.url, "", true, e);
            }

            @Override
            public void onNotifyBeginExecute(String s, String s1, boolean b) {
                Log.e("xxxxxx", "onNotifyBeginExecute");
            }

            @Override
            public void onNotifyPostExecute(String s, String s1, boolean b, Object o) {
                Log.e("xxxxxx", "onNotifyPostExecute");
                // Success needs a regular file with at least one byte. A missing or zero-byte file
                // is reported as an exception, and getFailMsg(null) falls back to the application
                // context.
                if (file.exists() && file.isFile() && file.length() > 0) {
                    if (listener != null) {
                        listener.onDownloadSuccess(entity.url,entity.file.getAbsolutePath(),"");
                    }
                } else {
                    if (listener != null) {
                        listener.onException(entity.url, "", true, new ContentServiceException(getFailMsg(null)));
                    }
                }
            }
        };

        // This path mirrors onNotifyPostFail for a 403 that Dentry.download throws directly, but
        // the single retry runs on the current thread.
        try {
            //执行下载
            Dentry.download(entity.file.getAbsolutePath(), dentry, entity.size, false
                    , UUID.fromString(entity.session), iListener);
        } catch (Exception e) {
            //session有效性检查
            if (checkIsSessionInValid(e)) {
                entity.session = "";
                if (mRetryTime < 1) {
                    if (checkSessionValid(context, entity, listener,false))
                        //重复下载
                        Dentry.download(entity.file.getAbsolutePath(), dentry, entity.size, false
                                , UUID.fromString(entity.session), iListener);
                    // After a retry the original exception is dropped; a failure during the retry
                    // still propagates to startDownload's catch.
                    return;
                }
            }
            // Other errors, or a 403 after a refresh has already been used, go up to
            // startDownload, which passes them to onException.
            throw e;
        }
    }

    /**
     * 获取下载失败的提示信息
     *
     * @return 失败信息
     */
    public String getFailMsg(Context context) {
        // A null context is replaced with the application context from SdkManager, so callbacks
        // without a context can still build the message.
        if (context == null) {
            context = SdkManager.sharedManager().getApp().getApplicationContext();
        }
        String result;
        // If the string lookup fails, the exception's message becomes the returned text.
        try {
            result = context.getString(R.string.contentservicesdk_is_download_fail);
        } catch (Exception e) {
            result = e.getMessage();
        }
        return result;
    }

    /**
     * 检查session 有效性
     */
    public boolean checkSessionValid(final Context context, final ContentServiceUploadEntity entity,
                                     final ContentServiceRequestListener listener,boolean needRefresh) throws Exception {
        //scope 为 1 时无需session
        if (entity.scope == 1)
            return true;
        // Once a refresh has been counted, every later check on this instance fails, so no
        // download here can use more than one empty-session refresh.
        if (mRetryTime >= 1) {
            Logger.e(TAG, "onRefreshSession , session is empty ， retryTime = " + mRetryTime);
            throw new ContentServiceException(getFailMsg(context));
        } else {
            if (listener == null) {
                throw new ContentServiceException(getFailMsg(context));
            } else {
                // On the first download needRefresh is true, so the listener is asked to refresh
                // even if a session is already set. A ResourceException is logged and rethrown.
                if (needRefresh) {
                    try {
                        listener.onRefreshSession(entity);
                    } catch (ResourceException re) {
                        re.printStackTrace();
                        if (re.getExtraErrorInfo() != null) {
                            Logger.e(TAG, "onRefreshSession error :" + re.getExtraErrorInfo().getMessage());
                        } else {
                            Logger.e(TAG, "onRefreshSession error :" + re.toString());
                        }
                        throw re;
                    }
                }
                // The field is set to a non-empty value before the call, so the check below fails
                // only if the listener leaves the session empty.
                if (TextUtils.isEmpty(entity.session)) {
                    try {
                        mRetryTime++;
                        entity.session = "session";
                        listener.onRefreshSession(entity);
                    } catch (ResourceException re) {
                        re.printStackTrace();
                        if (re.getExtraErrorInfo() != null) {
                            Logger.e(TAG, "onRefreshSession error :" + re.getExtraErrorInfo().getMessage());
                        } else {
                            Logger.e(TAG, "onRefreshSession error :" + re.toString());
                        }
                        throw re;
                    }
                }
                // Last guard: if the session is still empty after the listener's refresh, the
                // check throws the download-failure message.
                if (TextUtils.isEmpty(entity.session)) {
                    Logger.e(TAG, "after onRefreshSession , session is empty");
                    throw new ContentServiceException(getFailMsg(context));
                }
            }
        }
        return true;
    }

    /**
     * session 失效，需要刷新
     */
    private boolean checkIsSessionInValid(Exception e) {
        // A null exception is not treated as a session problem.
        if (e == null)
            return false;
        // Only a status code of 403 on a DaoException or ResourceException counts as an invalid
        // session; a null status, any other code or any other exception type returns false.
        if (e instanceof DaoException) {
            DaoException daoException = (DaoException) e;
            if (daoException.getStatus() != null && daoException.getStatus().getCode() == 403) {
                return true;
            }
        } else if (e instanceof ResourceException) {
            ResourceException resourceException = (ResourceException) e;
            if (resourceException.getStatus() != null && resourceException.getStatus().getCode() == 403) {
                return true;
            }
        }
        return false;
    }
}
