/*
 * Sends a form request to a URL and blocks until the server's response text is available, while
 * writing collection records before and after the upload. startUpload combines the before-upload
 * insert observable from CollectOrmDao with a request observable run on the CSExecutor current
 * scheduler. The combiner fires the after-upload insert on the backend scheduler without waiting
 * for it and passes the response through. A request failure is logged and reaches the caller
 * through the blocking call.
 */
package com.nd.smartcan.content.obj.upload;

import android.util.Log;

import com.nd.smartcan.content.base.request.CsRequest;
import com.nd.smartcan.content.base.request.DataType;
import com.nd.smartcan.content.obj.executor.CSExecutor;
import com.nd.smartcan.content.obj.log.LogUtil;
import com.nd.smartcan.content.obj.ormlite.CollectOrmDao;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;

/**
 * 普通上传
 *
 */
public class NormalUpload {

    private final String TAG = NormalUpload.class.getSimpleName();

    /** 上传地址 */
    private String mUrl;
    /** 待上传的数据 */
    private Map<String, Object> mDataMap;
    /** 任务ID */
    private String taskId;

    /**
     * 普通上传
     *
     * @param url 上传地址
     * @param dataMap 待上传的数据
     * @param taskId 任务ID
     */
    public NormalUpload(String url, Map<String, Object> dataMap, String taskId) {
        this.mUrl = url;
        this.mDataMap = dataMap;
        this.taskId = taskId;
    }

    /**
     * 开始上传
     *
     * @param timeout 超时时间
     * @return 上传结果
     * @throws Exception 异常
     */
    public String startUpload(final int timeout) throws Exception {
        // combineLatest calls the combiner only after both sources have emitted, so the result
        // waits for the before-upload record as well as the response; toBlocking().first() makes
        // the method synchronous.
        Observable<String> observable = Observable.combineLatest(CollectOrmDao.insertBeforeUploadBackground(taskId),
                Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> en) {
                        CsRequest csRequest = new CsRequest(mUrl);
                        // With a null map no form data is attached to the request.
                        if (mDataMap != null) {
                            csRequest.setData(DataType.FORM, mDataMap);
                        }
                        try {
                            String result = csRequest.request(1);
                            en.onNext(result);
                        } catch (Exception e) {
                            Log.e(TAG, Log.getStackTraceString(e));
                            // A failure while sending the error log is swallowed so that the
                            // request exception, not a logging error, is what reaches onError.
                            try {
                                // timeout is used only in this log entry; the request above is not
                                // given it.
                                LogUtil.sendErrorLog("", mUrl, String.valueOf(mDataMap), csRequest
                                        .getHeaders(), null, timeout, "failure", Log
                                        .getStackTraceString(e), null, null, null);
                            } catch (Exception ed) {

                            }
                            en.onError(e);
                        }
                        en.onCompleted();
                    }
                }).subscribeOn(CSExecutor.getCurrentScheduler()), new Func2<Void, String, String>() {
                    @Override
                    public String call(Void aVoid, String s) {
                        // Subscribing with no observer runs the after-upload insert in the
                        // background, so the response is returned without waiting for that write.
                        Observable.create(new Observable.OnSubscribe<Object>() {
                            @Override
                            public void call(Subscriber<? super Object> en) {
                                CollectOrmDao.insertAfterUpload(taskId);
                                en.onNext(null);
                                en.onCompleted();
                            }
                        }).subscribeOn(CSExecutor.getBackendScheduler()).subscribe();
                        return s;
                    }
                });
        return observable.toBlocking().first();
    }
}
