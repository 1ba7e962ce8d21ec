/*
 * Downloads a content entry to a local file on a background thread and reports progress, success
 * or failure through callbacks. When an exception listener is given, failures go to it; otherwise
 * they go to the transmit listener's onFail. The first startDownload passes its session straight
 * through. The second takes a ContentServiceUploadEntity whose session can be refreshed through
 * listener.onRefreshSession, both before the download and after a 403 status. mRetryTime is
 * instance state shared by every download on this object, and it caps these refreshes at one. A
 * download counts as successful only when the target file exists, is a regular file and is
 * non-empty once the library reports completion.
 */
package com.nd.contentService;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datalayer.manager.SdkManager;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.util.UUID;

public class ContentService_Download {
    private static final String TAG = "ContentService_Download";
    /**
     * Shift amount used by the progress throttle: a progress report is passed on only when the
     * bytes since the last report, multiplied by 16 (shifted left by 4), exceed the total size. In
     * other words, more than one sixteenth of the file must have arrived since the last report.
     */
    private static final int NOTIFY_LIMIT = 4;
    /**
     * Counts session refreshes triggered by an empty session; it is only ever incremented. After
     * the first such refresh, checkSessionValid throws for any entity whose scope is not 1, so
     * this instance will not refresh again.
     */
    private int mRetryTime = 0;

    /**
     * Returns at once; the download and every callback run on threads other than the caller's.
     * dentryId must be a UUID string: otherwise UUID.fromString throws inside the thread, and the
     * error is reported through the catch below.
     */
    void startDownload(final String url, final String dentryId, final int size, final UUID session, final String filePath,
                       final ContentServiceTransmitListener listener,
                       final ContentServiceExceptionListener exceptionListener) {
        Thread downloadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Log.v("xxxxxx", "url:" + url + " size:" + size);
                try {
                    // The path is null here, so the entry is identified by its id alone, and the
                    // session is used as given, with no refresh.
                    download(null, UUID.fromString(dentryId), filePath, size, session, listener, exceptionListener, url);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The exception listener takes precedence, and the transmit listener is not
                    // told in that case. onFail always passes 0 as its last argument.
                    if (exceptionListener != null) {
                        exceptionListener.onException(url, "", true, e);
                    } else {
                        if (listener != null) {
                            // For DaoException and ResourceException, the server's extra error
                            // message is preferred, with the localized generic failure text as the
                            // fallback.
                            if (e instanceof DaoException) {
                                DaoException exception = ((DaoException) e);
                                if (exception.getExtraErrorInfo() != null) {
                                    listener.onFail(url, exception.getExtraErrorInfo().getMessage(), 0);
                                } else {
                                    listener.onFail(url, getFailMsg(null), 0);
                                }
                            } else if (e instanceof ResourceException) {
                                ResourceException exception = ((ResourceException) e);
                                if (exception.getExtraErrorInfo() != null) {
                                    listener.onFail(url, exception.getExtraErrorInfo().getMessage(), 0);
                                } else {
                                    listener.onFail(url, getFailMsg(null), 0);
                                }
                            } else {
                                listener.onFail(url, getFailMsg(null), 0);
                            }
                        }
                    }
                }

            }
        });
        downloadThread.start();
    }

    private void download(String path, UUID id, final String saveFileLocal, int size, UUID session, final ContentServiceTransmitListener listener,
                          final ContentServiceExceptionListener exceptionListener, final String url) throws Exception {
        Dentry dentry = new Dentry.DentryBuilder().setPath(path).setDentryId(id).build();
        final File file = new File(saveFileLocal);
        // A leftover file is removed first, because onNotifyPostExecute judges success by the
        // file's presence and length; a stale file would otherwise read as a successful download.
        if (file.exists()) {
            file.delete();
        }
        Dentry.download(saveFileLocal, dentry, size, false, session, new IDataProcessListener() {
            // Byte count at the last forwarded progress report. While it is 0, every callback is
            // forwarded, including the first one.
            long notifySize = 0;

            @Override
            public void onNotifyProgress(String path, String name, boolean b, long uploadedBytes, long totalBytes) {
                Log.e("xxxxxx", " onNotifyProgress:" + uploadedBytes + "total:" + totalBytes);
                // Example: total 1600, last report at 100. At 200 bytes, (200-100)<<4 = 1600 is
                // not greater than 1600, so nothing is sent; at 201 bytes, 1616 > 1600, so a
                // report is sent.
                if (notifySize == 0 || (uploadedBytes - notifySize) << NOTIFY_LIMIT > totalBytes) {
                    //避免回调太过频繁
                    if (listener != null) {
                        listener.onProgressed(url, uploadedBytes, totalBytes);
                    }
                    notifySize = uploadedBytes;
                }
            }

            @Override
            public void onNotifyPostFail(String path, String name, boolean b, Exception exception) {
                // Logging picks the most specific message available: the extra error info for
                // ResourceException and DaoException, otherwise the exception's own text.
                if (exception == null) {
                    Logger.e(TAG, "onNotifyPostFail : message is null");
                } else {
                    if (exception instanceof ResourceException) {
                        ResourceException e = ((ResourceException) exception);
                        if (e.getExtraErrorInfo() != null) {
                            Logger.e(TAG, "onNotifyPostFail ResourceException :" + e.getExtraErrorInfo().getMessage());
                        } else {
                            Logger.e(TAG, "onNotifyPostFail ResourceException :" + exception.toString());
                        }
                    } else if (exception instanceof DaoException) {
                        DaoException e = ((DaoException) exception);
                        if (e.getExtraErrorInfo() != null) {
                            Logger.e(TAG, "onNotifyPostFail DaoException :" + e.getExtraErrorInfo().getMessage());
                        } else {
                            Logger.e(TAG, "onNotifyPostFail DaoException :" + exception.toString());
                        }
                    } else {
                        String message = exception.getMessage();
                        if (TextUtils.isEmpty(message)) {
                            Logger.e(TAG, "onNotifyPostFail : message is null");
                        } else {
                            Logger.e(TAG, "onNotifyPostFail : " + message);
                        }
                    }
                }
                if (exceptionListener != null) {
                    exceptionListener.onException(path, name, b, exception);
                } else {
                    if (listener != null) {
                        // This failure is keyed by the local save path, not by the url that the
                        // other callbacks pass.
                        listener.onFail(saveFileLocal, exception == null ? getFailMsg(null) : exception.getMessage(), 0);
                    }
                }
            }

            @Override
            public void onNotifyBeginExecute(String path, String name, boolean b) {
                Log.e("xxxxxx", "onNotifyBeginExecute");
            }

            @Override
            public void onNotifyPostExecute(String path, String name, boolean b, Object object) {
                Log.e("xxxxxx", "onNotifyPostExecute");
                // The library's completion callback alone does not count as success; an empty or
                // missing file is reported as a failure with the generic message.
                if (file.exists() && file.isFile() && file.length() > 0) {
                    //认为下载成功
                    if (listener != null) {
                        listener.onSuccess(url, saveFileLocal, "");
                    }
                } else {
                    //认为下载失败
                    if (exceptionListener != null) {
                        exceptionListener.onException(url, "", true, new ContentServiceException(getFailMsg(null)));
                    } else {
                        if (listener != null) {
                            listener.onFail(url, getFailMsg(null), 0);
                        }
                    }
                }
            }
        });
    }

    /**
     * Same threading as the other overload, but the entity supplies path, dentry id, size,
     * session, scope, url and target file. Any exception thrown synchronously is routed through
     * noticeException.
     */
    void startDownload(final Context context, final ContentServiceUploadEntity childEntity, final ContentServiceTransmitListener listener, final ContentServiceExceptionListener exceptionListener) {
        Thread downloadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Log.v("xxxxxx", "url:" + childEntity.path + " size:" + childEntity.size);
                try {
                    download(context, childEntity, listener, exceptionListener);
                } catch (Exception e) {
                    noticeException(context, e, childEntity, listener, exceptionListener);
                }
            }
        });
        downloadThread.start();
    }


    private void download(final Context context, final ContentServiceUploadEntity childEntity, final ContentServiceTransmitListener listener, final ContentServiceExceptionListener exceptionListener) throws Exception {
        // With refresh set to true, entities whose scope is not 1 have their session refreshed
        // through the listener before anything else happens. A failed check throws rather than
        // returning false.
        if (!checkSessionValid(context, childEntity, listener, true)) {
            Logger.e(TAG, "checkSessionValid error");
            throw new ContentServiceException(getFailMsg(context));
        }
        // Unlike the other overload, the dentry carries the entity's path as well as its id, and
        // the id must parse as a UUID.
        final Dentry dentry = new Dentry.DentryBuilder().setPath(childEntity.path).setDentryId(UUID.fromString(childEntity.dentryId)).build();
        final File file = new File(childEntity.file.getAbsolutePath());
        if (file.exists()) {
            file.delete();
        }

        // One listener instance serves both the first attempt and any retry, so notifySize carries
        // over between attempts.
        final IDataProcessListener dataListener = new IDataProcessListener() {
            long notifySize = 0;

            @Override
            public void onNotifyProgress(String path, String name, boolean b, long uploadedBytes, long totalBytes) {
                Log.e("xxxxxx", " onNotifyProgress:" + uploadedBytes + "total:" + totalBytes);
                if (notifySize == 0 || (uploadedBytes - notifySize) << NOTIFY_LIMIT > totalBytes) {
                    //避免回调太过频繁
                    if (listener != null) {
                        listener.onProgressed(childEntity.url, uploadedBytes, totalBytes);
                    }
                    notifySize = uploadedBytes;
                }
            }

            @Override
            public void onNotifyPostFail(String path, String name, boolean b, Exception exception) {
                Log.e("xxxxxx", "onNotifyPostFail");
                // A 403 status is treated as a lost session. For any other failure, or once the
                // retry has been used, control falls through to normal failure reporting.
                if (checkIsSessionInValid(exception)) {
                    //当文件下载时发生错误 本地dentry会话丢失，需要重新获取
                    childEntity.session = "";
                    if (mRetryTime < 1) {
                        // Captures this callback so that the restarted download reports through
                        // the same object, with the same throttle state.
                        final IDataProcessListener iListener = this;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (checkSessionValid(context, childEntity, listener, false)) {
                                        Dentry.download(childEntity.file.getAbsolutePath(), dentry, childEntity.size, false, UUID.fromString(childEntity.session), iListener);
                                    }
                                } catch (Exception e) {
                                    noticeException(context, e, childEntity, listener, exceptionListener);
                                }
                            }
                        }).start();
                        // No failure is reported for the 403 itself; the outcome comes from the
                        // restarted download's own callbacks, or from noticeException if the retry
                        // throws.
                        return;
                    }
                }
                // The exception's message replaces the localized text whenever an exception is
                // present, even if that message is null.
                String failMsg = getFailMsg(context);
                if (exception != null) {
                    failMsg = exception.getMessage();
                }
                if (exceptionListener != null) {
                    exceptionListener.onException(childEntity.url, "", true, exception);
                } else {
                    if (listener != null) {
                        listener.onFail(childEntity.url, failMsg, 0);
                    }
                }
            }

            @Override
            public void onNotifyBeginExecute(String path, String name, boolean b) {
                Log.e("xxxxxx", "onNotifyBeginExecute");
            }

            @Override
            public void onNotifyPostExecute(String path, String name, boolean b, Object object) {
                Log.e("xxxxxx", "onNotifyPostExecute");
                if (file.exists() && file.isFile() && file.length() > 0) {
                    //认为下载成功
                    if (listener != null) {
                        listener.onSuccess(childEntity.url, childEntity.file.getAbsolutePath(), "");
                    }
                } else {
                    //认为下载失败
                    if (exceptionListener != null) {
                        exceptionListener.onException(childEntity.url, "", true, new ContentServiceException(getFailMsg(null)));
                    } else {
                        if (listener != null) {
                            listener.onFail(childEntity.url, getFailMsg(null), 0);
                        }
                    }
                }
            }
        };
        try {
            // The entity's session must be a UUID string at this point. It is either supplied by
            // the caller or filled in by onRefreshSession.
            Dentry.download(childEntity.file.getAbsolutePath(), dentry, childEntity.size, false, UUID.fromString(childEntity.session), dataListener);
        } catch (Exception e) {
            // A 403 can also surface synchronously from Dentry.download. It gets the same single
            // refresh-and-retry as the callback path, but runs on the current thread.
            if (checkIsSessionInValid(e)) {
                childEntity.session = "";
                if (mRetryTime < 1) {
                    if (checkSessionValid(context, childEntity, listener, false)) {
                        Dentry.download(childEntity.file.getAbsolutePath(), dentry, childEntity.size, false, UUID.fromString(childEntity.session), dataListener);
                    }
                    // Returns after the retry. checkSessionValid either returns true or throws, so
                    // the retry always starts unless an exception propagates to the caller's
                    // catch.
                    return;
                }
            }
            // Other errors are rethrown to startDownload's run method, which reports them through
            // noticeException.
            throw e;
        }
    }


    /**
     * With a null context, the application context comes from SdkManager. If the string lookup
     * throws, the exception's message is returned instead, and that message can be null.
     */
    public String getFailMsg(Context context) {
        Context acontext;
        if (context == null) {
            acontext = SdkManager.sharedManager().getApp().getApplicationContext();
        } else {
            acontext = context;
        }
        try {
            return acontext.getString(R.string.contentservicesdk_is_download_fail);
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    /**
     * Returns true or throws; no path returns false. Scope 1 needs no session and returns at once.
     * Every other scope needs a non-null listener and ends with a non-empty session.
     */
    public boolean checkSessionValid(Context context, ContentServiceUploadEntity childEntity, ContentServiceTransmitListener listener, boolean refresh) throws Exception {
        if (childEntity.scope == 1) {
            return true;
        } else {
            // Enforces the single-refresh limit shared across this instance; once mRetryTime has
            // reached 1, further session checks fail outright.
            if (mRetryTime >= 1) {
                Logger.e(TAG, "onRefreshSession , session is empty ， retryTime = " + mRetryTime);
                throw new ContentServiceException(getFailMsg(context));
            }
            if (listener == null) {
                throw new ContentServiceException(getFailMsg(context));
            }
            // Only the first check before a download asks for a refresh unconditionally; retries
            // rely on the empty-session branch below.
            if (refresh) {
                try {
                    //刷新session
                    listener.onRefreshSession(childEntity);
                } catch (ResourceException e) {
                    e.printStackTrace();
                    if (e.getExtraErrorInfo() != null) {
                        Logger.e(TAG, "onRefreshSession error :" + e.getExtraErrorInfo().getMessage());
                    } else {
                        Logger.e(TAG, "onRefreshSession error :" + e.toString());
                    }
                    throw e;
                }
            }
            //如果没有经过修改session ,则在经过校验
            if (TextUtils.isEmpty(childEntity.session)) {
                try {
                    // The counter rises before the callback runs, so a refresh that throws still
                    // uses up the single retry.
                    mRetryTime++;
                    childEntity.session = "session";
                    listener.onRefreshSession(childEntity);
                } catch (ResourceException e) {
                    e.printStackTrace();
                    if (e.getExtraErrorInfo() != null) {
                        Logger.e(TAG, "onRefreshSession error :" + e.getExtraErrorInfo().getMessage());
                    } else {
                        Logger.e(TAG, "onRefreshSession error :" + e.toString());
                    }
                    throw e;
                }
            }
            // The listener must leave a non-empty session on the entity; otherwise the download is
            // abandoned with the generic failure message.
            if (TextUtils.isEmpty(childEntity.session)) {
                Logger.e(TAG, "after onRefreshSession , session is empty");
                throw new ContentServiceException(getFailMsg(context));
            }
        }
        return true;
    }

    /**
     * True only for a DaoException or ResourceException whose status code is 403. Null, other
     * exception types and a missing status all give false.
     */
    private boolean checkIsSessionInValid(Exception exception) {
        if (exception == null) {
            return false;
        }
        if (exception instanceof DaoException) {
            DaoException e = ((DaoException) exception);
            if (e.getStatus() != null) {
                if (e.getStatus().getCode() == 403) {
                    return true;
                }
            }
        } else if (exception instanceof ResourceException) {
            ResourceException e = ((ResourceException) exception);
            if (e.getStatus() != null) {
                if (e.getStatus().getCode() == 403) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Mirrors the first overload's failure routing, but keys each report by the entity's url and
     * resolves the fallback text with the given context.
     */
    private void noticeException(Context context, Exception e, ContentServiceUploadEntity childEntity, ContentServiceTransmitListener listener, ContentServiceExceptionListener exceptionListener) {
        e.printStackTrace();
        if (exceptionListener != null) {
            exceptionListener.onException(childEntity.url, "", true, e);
        } else {
            if (listener != null) {
                if (e instanceof DaoException) {
                    DaoException exception = ((DaoException) e);
                    if (exception.getExtraErrorInfo() != null) {
                        listener.onFail(childEntity.url, exception.getExtraErrorInfo().getMessage(), 0);
                    } else {
                        listener.onFail(childEntity.url, getFailMsg(context), 0);
                    }
                } else if (e instanceof ResourceException) {
                    ResourceException exception = ((ResourceException) e);
                    if (exception.getExtraErrorInfo() != null) {
                        listener.onFail(childEntity.url, exception.getExtraErrorInfo().getMessage(), 0);
                    } else {
                        listener.onFail(childEntity.url, getFailMsg(context), 0);
                    }
                } else {
                    listener.onFail(childEntity.url, getFailMsg(context), 0);
                }
            }
        }
    }
}
