/*
 * Switches the biz type held in NewElearningConfigs for a tenant and keeps the earlier values on a
 * stack so they can be restored. updateTenant resolves the biz type (given, cached per project, or
 * fetched from the tenant API); then, on the main thread, it pushes the current biz type, sets the
 * new one and reports success to the callback. restoreSingleTenant pops one level and
 * restoreOriginTenant pops until the stack is empty.
 */
package com.nd.hy.android.configs;

import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.configs.cache.EleProjectBizTypeCache;
import com.nd.hy.android.configs.callback.UpdateAppkeyCallBack;
import com.nd.hy.android.configs.data.manager.BaseManager;
import com.nd.hy.android.configs.data.model.TenantBody;
import com.nd.hy.android.configs.data.model.TenantInfo;

import java.util.Stack;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TenantManage {

    /**
     * Volatile so the double-checked null test in instance sees a fully built object.
     */
    private volatile static TenantManage mManager;
    public static TenantManage instance(){
        if(mManager == null){
            synchronized (TenantManage.class){
                if(mManager == null){
                    mManager = new TenantManage();
                    return mManager;
                }
            }
        }
        return mManager;
    }

    public void updateTenant(TenantInfo info, final UpdateAppkeyCallBack callBack) {
        // Any error while resolving the biz type reports false and leaves the stack and biz type
        // untouched; callBack must be non-null on both paths.
        getUpdateBizTypeValueObservable(info).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        updateTenantFinal(s, callBack);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callBack.updateResult(false);
                    }
                });
    }

    public void updateTenantFinal( String tenantKey, final UpdateAppkeyCallBack callBack) {
        updateBizType(tenantKey);
        callBack.updateResult(true);
    }


    /**
     * used for back to the biz type saved on top of {@link #bizTypeStack}
     */
    public boolean restoreSingleTenant() {
        // Reports true even when the stack was empty, in which case the biz type becomes null.
        restoreBizType();
        return true;
    }

    /**
     * 页面重新恢复到最开始的tenant
     */
    public synchronized void restoreOriginTenant() {
        // Ends with the value saved by the earliest update still on the stack: starting at "" and
        // switching to A then B leaves ["", "A"], so restoring sets "A" and then "".
        while (!bizTypeStack.isEmpty()) {
            Log.e("TenantManage", "restoreOriginTenant");
            restoreSingleTenant();
        }
    }

//     tenant stack

    public Stack<String> bizTypeStack = new Stack<>();

    private void updateBizType(String bizType) {
        // Pushing before setting is what lets restoreBizType go back to the previous value.
        saveCurrentBizType();
        NewElearningConfigs.setBizType(bizType);
    }

    private void saveCurrentBizType() {
        bizTypeStack.push(NewElearningConfigs.getBizType());
    }

    private String removeLastSaveBizType() {
        // Returns null instead of throwing when nothing was saved.
        return bizTypeStack.isEmpty() ? null : bizTypeStack.pop();
    }

    private void restoreBizType() {
        NewElearningConfigs.setBizType(removeLastSaveBizType());
    }

    private Observable<TenantBody> remoteBizTypeByProjectIdObservable(String projectId) {
        // Looks the tenant up with the fixed service name "elearning-micro-service"; runs on io
        // and delivers on the main thread.
        return BaseManager.getTenantApi()
                .findByTenantId(projectId, "elearning-micro-service")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public TenantInfo getTenant() {
        return new TenantInfo(
                NewElearningConfigs.getBizType(),
                NewElearningConfigs.getProjectId());
    }

    /**
     * @return biz type of the tenant, taken from the cache or requested remotely when missing
     */

    public Observable<String> getUpdateBizTypeValueObservable(TenantInfo tenantInfo) {
        String key = tenantInfo.getBizType();
        String projectId = tenantInfo.getProjectId();
        // A remote request is made only when the biz type is empty, a project id is given and the
        // per-project cache has no value; the fetched value is not written back to the cache here.
        // With both empty, the empty key is emitted as it is.
        if (TextUtils.isEmpty(key) && !TextUtils.isEmpty(projectId)) {
            // 检测缓存，没有就远程请求
            key = EleProjectBizTypeCache.getValue(projectId);
            if (TextUtils.isEmpty(key)) {
                return remoteBizTypeByProjectIdObservable(projectId).map(new Func1<TenantBody, String>() {
                    @Override
                    public String call(TenantBody body) {
                        return body.getBizType();
                    }
                });
            }
        }

        final String finalKey = key;
        // Emits the key once and completes, so callers get the same io/main-thread scheduling as
        // on the remote path.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(finalKey);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
