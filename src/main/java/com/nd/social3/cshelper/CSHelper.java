/*
 * Static helpers that turn content-service dentry ids or paths into URLs and run uploads and
 * downloads through CSClient. Most entry points first record the caller's uid in the shared
 * CSHelperManager singleton. They then resolve the service name from the component id and build
 * token and session callbacks from the supplied auth and property providers via CSHelperUtil. URL
 * lookups run on the Rx io scheduler and deliver on the Android main thread, either as a returned
 * Observable or subscribed here and forwarded to a callback interface. Async transfers return a
 * CSClient task id, while the sync variants block and return null on failure.
 */
package com.nd.social3.cshelper;

import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.social3.cshelper.internal.CSHelperManager;
import com.nd.social3.cshelper.internal.CSHelperUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CSHelper {
    private static final String TAG = "CSHelper";

    public static final String SERVICE_NAME_HOST = "cs_service_name";

    public static final int AUTH_TYPE_NULL      = 0;
    public static final int AUTH_TYPE_TOKEN     = 1;
    public static final int AUTH_TYPE_SESSION   = 2;

    public static final int SCOPE_PRIVATE   = 0;
    public static final int SCOPE_PUBLIC   = 1;

    /**
     * Fixed thumbnail edge lengths; CSHelperUtil maps the chosen constant to the size value that
     * URL building and downloads pass on.
     */
    public enum CS_IMAGE_SIZE {
        SIZE_80(80),
        SIZE_120(120),
        SIZE_160(160),
        SIZE_240(240),
        SIZE_320(320),
        SIZE_480(480),
        SIZE_640(640),
        SIZE_960(960);

        private int mSize;

        CS_IMAGE_SIZE(int size) {
            mSize = size;
        }

        public int getSize() {
            return mSize;
        }

        /**
         * Renders only the number, so SIZE_240.toString() gives "240".
         */
        @Override
        public String toString() {
            return "" + mSize;
        }
    }

    /**
     * The uid is set as soon as this method runs, but the service lookup and URL building only
     * start on an io thread once something subscribes. The single URL then arrives on the main
     * thread, followed by completion.
     */
    public static Observable<String> getUrlByDentryId(final String dentryId, final CS_IMAGE_SIZE imageSize,
                                                      final IHelperGetAuthInfo iGetAuthInfo, final IHelperGetProperty iGetProperty) {

        CSHelperManager.instance().setCurrentUid(iGetProperty.getCurrentUid());

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    String url = "";
                    String serviceName = CSHelperManager.instance().getServiceName(iGetProperty.getCmpId());
                    IGetToken tokenCallback = CSHelperUtil.initGetToken(iGetAuthInfo, iGetProperty);
                    IGetSession sessionCallback = CSHelperUtil.initGetSession(iGetAuthInfo, iGetProperty);
                    // An exception from auth setup or URL building is logged and sent to onError,
                    // so subscribers must handle errors instead of expecting an empty URL.
                    url = CSHelperUtil.getUrlByDentryId(dentryId, serviceName, imageSize, tokenCallback,
                            sessionCallback);

                    subscriber.onNext(url);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same lookup as the Observable form, but subscribed here so work starts at once. The URL or
     * the failure message reaches iUrlCallback on the main thread, and a null callback simply
     * drops the outcome.
     */
    public static void getUrlByDentryId(final String dentryId, final CS_IMAGE_SIZE imageSize,
                                        final IGetUrlByDentryIdCallback iUrlCallback,
                                        final IHelperGetAuthInfo iGetAuthInfo, final IHelperGetProperty iGetProperty) {

        CSHelperManager.instance().setCurrentUid(iGetProperty.getCurrentUid());

        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    String url = "";
                    String serviceName = CSHelperManager.instance().getServiceName(iGetProperty.getCmpId());
                    IGetToken tokenCallback = CSHelperUtil.initGetToken(iGetAuthInfo, iGetProperty);
                    IGetSession sessionCallback = CSHelperUtil.initGetSession(iGetAuthInfo, iGetProperty);
                    url = CSHelperUtil.getUrlByDentryId(dentryId, serviceName, imageSize, tokenCallback,
                            sessionCallback);

                    subscriber.onNext(url);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            // Nothing to do on completion because the URL was already handed over in onNext.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (iUrlCallback != null) {
                    // Only the exception's message is forwarded, which is null for exceptions
                    // built without one.
                    iUrlCallback.getUrlFailCallback(e.getMessage());
                }
            }

            @Override
            public void onNext(String s) {
                if (iUrlCallback != null) {
                    iUrlCallback.getUrlCallback(s);
                }
            }
        });
    }

    /**
     * Emits one list after walking the ids in order. Empty or null ids are skipped, ids containing
     * a slash are copied as they are, and the rest are resolved to URLs, so the output can be
     * shorter than the input. For example, ["a", "", "x/y.jpg"] yields [url of a, "x/y.jpg"].
     */
    public static Observable<List<String>> getUrlListByDentryIds(final List<String> dentryIdList,
                                                                 final CS_IMAGE_SIZE imageSize, final IHelperGetAuthInfo iGetAuthInfo, final IHelperGetProperty iGetProperty) {

        CSHelperManager.instance().setCurrentUid(iGetProperty.getCurrentUid());

        return Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                try {
                    List<String> resList = new ArrayList<>();
                    // A null dentryIdList throws here and is reported through onError, as is a
                    // failure on any single id, which drops the whole list.
                    for (String dentryId : dentryIdList) {
                        if (TextUtils.isEmpty(dentryId)) {
                            continue;
                        }

                        // entries containing '/' are passed through unchanged
                        if (dentryId.contains("/")) {
                            resList.add(dentryId);
                            continue;
                        }

                        // Service name and auth callbacks are rebuilt for every id rather than
                        // once per list.
                        String serviceName = CSHelperManager.instance().getServiceName(iGetProperty.getCmpId());
                        IGetToken tokenCallback = CSHelperUtil.initGetToken(iGetAuthInfo, iGetProperty);
                        IGetSession sessionCallback = CSHelperUtil.initGetSession(iGetAuthInfo, iGetProperty);
                        String url = CSHelperUtil.getUrlByDentryId(dentryId, serviceName, imageSize, tokenCallback,
                                sessionCallback);
                        resList.add(url);
                    }
                    subscriber.onNext(resList);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Callback form of the list lookup, started immediately. The list, or the failure message,
     * goes to iUrlListCallback on the main thread when it is not null.
     */
    public static void getUrlListByDentryIds(final List<String> dentryIdList, final CS_IMAGE_SIZE imageSize,
                                             final IGetUrlListByDentryIdsCallback iUrlListCallback,
                                             final IHelperGetAuthInfo iGetAuthInfo, final IHelperGetProperty iGetProperty) {

        CSHelperManager.instance().setCurrentUid(iGetProperty.getCurrentUid());

        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                try {
                    List<String> resList = new ArrayList<>();
                    for (String dentryId : dentryIdList) {
                        if (TextUtils.isEmpty(dentryId)) {
                            continue;
                        }

                        // entries containing '/' are passed through unchanged
                        if (dentryId.contains("/")) {
                            resList.add(dentryId);
                            continue;
                        }

                        String serviceName = CSHelperManager.instance().getServiceName(iGetProperty.getCmpId());
                        IGetToken tokenCallback = CSHelperUtil.initGetToken(iGetAuthInfo, iGetProperty);
                        IGetSession sessionCallback = CSHelperUtil.initGetSession(iGetAuthInfo, iGetProperty);
                        String url = CSHelperUtil.getUrlByDentryId(dentryId, serviceName, imageSize, tokenCallback,
                                sessionCallback);
                        resList.add(url);
                    }
                    subscriber.onNext(resList);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<String>>() {
            // Nothing to do on completion because the list was already handed over in onNext.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (iUrlListCallback != null) {
                    iUrlListCallback.getUrlFailCallback(e.getMessage());
                }
            }

            @Override
            public void onNext(List<String> strings) {
                if (iUrlListCallback != null) {
                    iUrlListCallback.getUrlListCallback(strings);
                }
            }
        });
    }

    /**
     * Runs on the calling thread with no auth callbacks and does not update the current uid. Only
     * errors from URL building are caught and turned into a null return; the service-name lookup
     * sits outside the try.
     */
    public static String getUrlByDentryId(String cmpId, String dentryId, CS_IMAGE_SIZE imageSize) {
        String url = null;
        String serviceName = CSHelperManager.instance().getServiceName(cmpId);
        try {
            url = CSHelperUtil.getUrlByDentryId(dentryId, serviceName, imageSize, null, null);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return url;
    }

    /**
     * Path-based twin of the id lookup above, with the same threading, null-on-error behaviour and
     * no auth callbacks.
     */
    public static String getUrlByPath(String cmpId, String path, CS_IMAGE_SIZE imageSize) {
        String url = null;
        String serviceName = CSHelperManager.instance().getServiceName(cmpId);
        try {
            url = CSHelperUtil.getUrlByPath(path, serviceName, imageSize, null, null);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return url;
    }

    /**
     * The remote path is derived from the service name, the current uid and the local file path,
     * and the full overload then performs the upload.
     */
    public static String uploadFileByToken(String filePath, IUploadProcessListener processListener,
                                           IHelperGetAuthInfo iGetAuthInfo, IHelperGetProperty iGetProperty) {

        String serviceName = CSHelperManager.instance().getServiceName(iGetProperty.getCmpId());

        String remotePath = CSHelperUtil.getRemoteDstPath(serviceName, iGetProperty.getCurrentUid(), filePath);
        return uploadFileByToken(filePath, serviceName, remotePath, processListener, iGetAuthInfo, iGetProperty);
    }

    /**
     * 上传文件
     *
     * @param filePath 本地文件路径
     * @param remotePath 提供的服务器端保存路径
     * @param processListener 网络请求过程进度监听回调
     */
    public static String uploadFileByToken(String filePath, String serviceName, String remotePath, IUploadProcessListener processListener,
                                           IHelperGetAuthInfo iGetAuthInfo, IHelperGetProperty iGetProperty) {

        // Starts an asynchronous upload with token auth only and returns the task id that
        // processListener events refer to.
        CSHelperManager.instance().setCurrentUid(iGetProperty.getCurrentUid());

        IGetToken tokenCallback = CSHelperUtil.initGetToken(iGetAuthInfo, iGetProperty);

        // Without a token callback the upload is not attempted. A default task id is built from
        // the file path and component id, the failure is reported to processListener synchronously
        // on the calling thread, and that id is returned so callers can still match the event.
        if (tokenCallback == null) {
            String taskId = CSHelperUtil.getDefaultTaskId(filePath, iGetProperty.getCmpId());
            processListener.onNotifyFail(taskId, new Exception("null getToken"));
            return taskId;
        }

        // The tag is derived from the service name and local file path and handed to CSClient with
        // the upload.
        String tag = CSHelperUtil.getTag(serviceName, filePath);

        // Scope comes from the auth provider; uploads use no session auth, so null fills that
        // slot.
        String taskId = CSClient.upload(serviceName, filePath, remotePath, tag,
                iGetAuthInfo.getScope(), processListener, tokenCallback, null);

        return taskId;
    }

    /**
     * 上传文件
     *
     * @param filePath 本地文件路径
     * @param processListener 网络请求过程进度监听回调
     */
    public static String uploadFileByToken(String filePath, String relativePath, IUploadProcessListener processListener,
                                           IHelperGetAuthInfo iGetAuthInfo, IHelperGetProperty iGetProperty) {
        // Unlike the four-argument overload, the remote path is derived from relativePath rather
        // than the local filePath, letting the caller choose the server-side name.
        String serviceName = CSHelperManager.instance().getServiceName(iGetProperty.getCmpId());
        String remoteDstPath = CSHelperUtil.getRemoteDstPath(serviceName, iGetProperty.getCurrentUid(), relativePath);

        return CSHelper.uploadFileByToken(filePath, serviceName, remoteDstPath, processListener, iGetAuthInfo, iGetProperty);
    }

    /**
     * Resolves the service name from the component id, then delegates to the blocking upload.
     */
    public static Dentry uploadSync(String filePath, IHelperGetAuthInfo iGetAuthInfo, IHelperGetProperty iGetProperty) {
        String serviceName = CSHelperManager.instance().getServiceName(iGetProperty.getCmpId());
        return uploadSync(filePath, serviceName, iGetAuthInfo, iGetProperty);
    }

    /**
     * 上传文件(同步)
     *
     * @param filePath 本地文件路径
     */
    public static Dentry uploadSync(String filePath, String serviceName, IHelperGetAuthInfo iGetAuthInfo, IHelperGetProperty iGetProperty) {
        // Blocking upload with token auth that returns the Dentry from CSClient. It returns null
        // when no token callback is available or when the upload throws, in which case only a
        // stack trace is printed.
        CSHelperManager.instance().setCurrentUid(iGetProperty.getCurrentUid());

        IGetToken tokenCallback = CSHelperUtil.initGetToken(iGetAuthInfo, iGetProperty);

        if (tokenCallback == null) {
            return null;
        }

        // The remote path is based on the local filePath, so the server-side name follows the
        // local one.
        String remoteDstPath = CSHelperUtil.getRemoteDstPath(serviceName, iGetProperty.getCurrentUid(), filePath);
        String tag = CSHelperUtil.getTag(serviceName, filePath);
        Dentry dentry = null;
        try {
            dentry = CSClient.uploadSync(serviceName, filePath, remoteDstPath, tag,
                    iGetAuthInfo.getScope(), tokenCallback, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dentry;
    }

    /**
     * 下载文件
     *
     * @param filePath 本地保存文件路径(含文件名)
     * @param processListener 网络请求过程进度监听回调
     */
    public static String downloadFileById(String dentryId, String filePath, CS_IMAGE_SIZE dstSize, IDownLoadProcessListener processListener,
                                          IHelperGetAuthInfo iGetAuthInfo, IHelperGetProperty iGetProperty) {
        // Asynchronous download by dentry id that needs token or session auth. With neither, it
        // reports "null auth" to processListener and returns a default task id without calling
        // CSClient.
        CSHelperManager.instance().setCurrentUid(iGetProperty.getCurrentUid());

        IGetToken tokenCallback = CSHelperUtil.initGetToken(iGetAuthInfo, iGetProperty);
        IGetSession sessionCallback = CSHelperUtil.initGetSession(iGetAuthInfo, iGetProperty);

        if (tokenCallback == null && sessionCallback == null) {
            String taskId = CSHelperUtil.getDefaultTaskId(filePath, iGetProperty.getCmpId());
            processListener.onNotifyFail(taskId, new Exception("null auth"));
            return taskId;
        }

        String serviceName = CSHelperManager.instance().getServiceName(iGetProperty.getCmpId());
        String tag = CSHelperUtil.getTag(serviceName, filePath);
        // dstSize becomes the size value CSClient expects via CSHelperUtil.getCsSize.
        int size = CSHelperUtil.getCsSize(dstSize);

        // UUID.fromString throws IllegalArgumentException for a malformed dentryId; nothing here
        // catches it, so it reaches the caller.
        String taskId = CSClient.downloadById(serviceName, UUID.fromString(dentryId), filePath, tag,
                size, processListener, tokenCallback, sessionCallback);

        return taskId;
    }

    /**
     * 下载文件(同步)
     *
     * @param filePath 本地保存文件路径(含文件名)
     * @param dstSize 缩略图宽和高
     */
    public static File downloadFileByIdSync(String dentryId, String filePath, CS_IMAGE_SIZE dstSize,
                                            IHelperGetAuthInfo iGetAuthInfo, IHelperGetProperty iGetProperty) {
        // Blocking download that skips the missing-auth check of the async form and passes both
        // callbacks as they are. Any exception, including a malformed dentryId, is logged and
        // yields a null File.
        CSHelperManager.instance().setCurrentUid(iGetProperty.getCurrentUid());

        IGetToken tokenCallback = CSHelperUtil.initGetToken(iGetAuthInfo, iGetProperty);
        IGetSession sessionCallback = CSHelperUtil.initGetSession(iGetAuthInfo, iGetProperty);

        String serviceName = CSHelperManager.instance().getServiceName(iGetProperty.getCmpId());
        String tag = CSHelperUtil.getTag(serviceName, filePath);
        int size = CSHelperUtil.getCsSize(dstSize);

        File downloadFile = null;
        try {
            // The id parse sits inside the try, so a bad id is logged here rather than thrown.
            downloadFile = CSClient.downloadByIdSync(serviceName, UUID.fromString(dentryId), filePath, tag,
                    size, tokenCallback, sessionCallback);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return downloadFile;
    }

    /**
     * 下载文件
     *
     * @param relativePath 相对路径
     * @param filePath 本地保存文件路径(含文件名)
     * @param processListener 网络请求过程进度监听回调
     */
    public static String downloadFileByPath(String relativePath, String filePath, CS_IMAGE_SIZE dstSize, IDownLoadProcessListener processListener,
                                            IHelperGetAuthInfo iGetAuthInfo, IHelperGetProperty iGetProperty) {
        // Same flow as downloadFileById, but the file is addressed by its relative path on the
        // service, so no UUID parsing happens and no parse error can arise.
        CSHelperManager.instance().setCurrentUid(iGetProperty.getCurrentUid());

        IGetToken tokenCallback = CSHelperUtil.initGetToken(iGetAuthInfo, iGetProperty);
        IGetSession sessionCallback = CSHelperUtil.initGetSession(iGetAuthInfo, iGetProperty);

        if (tokenCallback == null && sessionCallback == null) {
            String taskId = CSHelperUtil.getDefaultTaskId(filePath, iGetProperty.getCmpId());
            processListener.onNotifyFail(taskId, new Exception("null auth"));
            return taskId;
        }

        String serviceName = CSHelperManager.instance().getServiceName(iGetProperty.getCmpId());
        String tag = CSHelperUtil.getTag(serviceName, filePath);
        int size = CSHelperUtil.getCsSize(dstSize);

        // The returned task id identifies this transfer in the processListener callbacks.
        String taskId = CSClient.downloadByPath(serviceName, relativePath, filePath, tag, size, processListener,
                tokenCallback, sessionCallback);

        return taskId;
    }
}
