/*
 * Keeps one process-wide cache of per-group tenants and a list of group event listeners. Tenants
 * are created through getTenantObservable: on subscription it emits a cached tenant, or else
 * builds one from the group's conversation info and the shared database services and caches it
 * under the requested biz id. Cache lookups match on the tenant info's biz id, not the map key.
 * onGroupDismissed passes a dismissal to every listener. logout clears the service stubs, destroys
 * each cached tenant that has tenant info and drops all listeners.
 */
package com.nd.anroid.im.groupshare.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.IEntityDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITenantDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITransmitDbService;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.component.dataprovider.GSDataRequester;
import com.nd.anroid.im.groupshare.component.dataprovider.GroupConvInfo;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareServiceFactory;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * 共享文件sdk管理类
 */
public class GroupShareSDK {

    /* 单例 */
    private static GroupShareSDK ourInstance = new GroupShareSDK();

    /**
     * Returns the instance built when the class was loaded.
     */
    public static GroupShareSDK getInstance() {
        return ourInstance;
    }

    /**
     * Tenants keyed by the biz id they were requested with; filled by getTenantObservable, and
     * emptied by deleteTenant and logout.
     */
    private Map<Long, ITenant> mapTenant = new HashMap<>();
    private List<IGroupEventListener> mEventListeners = new ArrayList<>();
    private GroupShareSDK() {
    }

    public Observable<ITenant> getTenantObservable(final Context pContext, final long pBizID) {
        // Bad arguments give an error Observable at once, before anything is subscribed.
        if (pBizID <= 0 || pContext == null) {
            return Observable.error(new Exception("init tenant with argument error, biz id:" + pBizID));
        }
        // Nothing runs until subscription, and no scheduler is applied here, so the work runs on
        // the subscribing thread.
        return Observable.create(new Observable.OnSubscribe<ITenant>() {
            @Override
            public void call(Subscriber<? super ITenant> subscriber) {
                // A cache hit emits once and completes without building a new tenant.
                ITenant tenant= getTenantByBizIDFromCache(pBizID);
                if (tenant != null) {
                    subscriber.onNext(tenant);
                    subscriber.onCompleted();
                    return ;
                }

                try {
                    tenant = createTenant(pContext, pBizID);
                    // A null from createTenant means initTenantInfo produced nothing, and it is
                    // reported as an error, not as an empty stream.
                    if (tenant == null) {
                        subscriber.onError(new Exception("create tenant failed"));
                        return;
                    }
                    Log.e("gshareSDK", "put bizID:"+pBizID + " tenant biz:"
                            +tenant.getBizID()+ " info bizID:"+tenant.getTenantInfo().getBizID());
                    mapTenant.put(pBizID, tenant);
                    subscriber.onNext(tenant);
                    subscriber.onCompleted();
                } catch (Exception e){
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Only consults the cache, so a tenant not yet created through getTenantObservable gives null.
     */
    public ITenant getTenantByBizID(long bizID) {
        ITenant t = getTenantByBizIDFromCache(bizID);
        if (t != null) {
            return t;
        }

        return null;
    }
    /**
     * 如果有缓存, 则从列表中查找
     */
    public ITenant getTenantByBizIDFromCache(long bizID){

        // Non-positive ids return null without scanning.
        if (bizID <= 0) {
            return null;
        }

        Log.e("gshareSDK", "find from cache bizID:"+bizID);
        // Linear scan that returns the first tenant whose tenant info has the wanted biz id;
        // entries without tenant info are skipped.
        for(Map.Entry<Long, ITenant> entry : mapTenant.entrySet()) {
            if (entry.getValue().getTenantInfo() == null) {
                continue;
            }

            ITenant tenant = entry.getValue();
            long id = tenant.getTenantInfo().getBizID();

            Log.e("gshareSDK","tenant biz id:"+tenant.getBizID()+" info bizID:"+id);
            if (id == bizID) {
               return entry.getValue();
            }
        }

        return null;
    }

    /**
     * 添加群组sdk事件监听器
     * @param listener 监听器
     */
    public void addEventListener(IGroupEventListener listener) {
        // Duplicates are ignored, so each listener is called at most once per event.
        if (mEventListeners.contains(listener)) {
            return;
        }
        mEventListeners.add(listener);
    }

    /**
     * 删除群组监听事件
     * @param listener 监听器
     */
    public void removeEventListener(IGroupEventListener listener) {
        if (!mEventListeners.contains(listener)) {
            return;
        }
        mEventListeners.remove(listener);
    }

    public void onGroupDismissed(long bizID) {
        // Non-positive ids and an empty listener list return early.
        if (bizID <= 0 || mEventListeners.size() <= 0) {
            return;
        }
        // Listeners are called in registration order.
        for (IGroupEventListener listener : mEventListeners) {
            listener.onDismissed(bizID);
        }

    }

    public ITenant deleteTenant(long tenantID) {
        // Removes by map key, the biz id the tenant was requested with, then clears the removed
        // tenant before returning it.
        ITenant tenant = mapTenant.remove(tenantID);
        tenant.clear();

        return tenant;
    }

    /**
     * 将缓存数据全部清空
     */
    public void logout() {
        //将所有服务存根清空
        GroupShareServiceFactory.getInstance().clear();
        //将所有服务层tenant销毁
        destoryAllTenant();
        // 清除事件监听器
        if (mEventListeners != null) {
            mEventListeners.clear();
        }
    }
    /**
     * 清除所有服务层tenant
     */
    private void destoryAllTenant() {
        // Tenants without tenant info are not destroyed, but the clear below still drops them.
        for(Map.Entry<Long, ITenant> entry : mapTenant.entrySet()) {
            if (entry.getValue().getTenantInfo() == null) {
                continue;
            }
            entry.getValue().destory();
        }
        //清空tenant缓存
        mapTenant.clear();
    }

    private ITenant createTenant(Context context, long bizID) throws Exception {
        //声明服务存根
        Context applicationContext = context.getApplicationContext();
        // Each service stub gets the application context, not the caller's context.
        ITenantDbService tenantDbService = GroupShareServiceFactory.getInstance().getTenantDbService(applicationContext);
        ITransmitDbService transmitDbService = GroupShareServiceFactory.getInstance().getTransmitDbService(applicationContext);
        IEntityDbService entityDbService = GroupShareServiceFactory.getInstance().getEntityDbService(applicationContext);
        // Supplies the conversation id and group type; a null result or an empty conversation id
        // throws, and getTenantObservable sends that to onError.
        GroupConvInfo groupConvInfo = GSDataRequester.getGroupConvInfo(bizID+"");
        if (groupConvInfo == null) {
            throw new RuntimeException("get group conv info failed:"+bizID);
        }
        String convID = groupConvInfo.getConvID();
        int groupType = groupConvInfo.getGroupType();
        if(TextUtils.isEmpty(convID)){
            throw new RuntimeException("get group conv info failed convID:"+convID + " groupType:"+groupType);
        }
        // 初始化tenant 以及 tenant所管理的子模块
        GSTenant tenant = new GSTenant(applicationContext, tenantDbService, transmitDbService, entityDbService, bizID, convID, groupType);
        // Null when the tenant info could not be initialised, which getTenantObservable reports as
        // "create tenant failed".
        return tenant.initTenantInfo() == null ? null : tenant;
    }

}
