/*
 * Supplies the current user's RBAC resource list through RxJava observables, choosing among an
 * in-memory list, an LRU cache keyed by org and biz space, a server fetch, and a fallback copy
 * downloaded from the content service while DegradeHelper reports degradation. The static block
 * configures RBACConfigManager from the component's service bean and installs a CDN URL builder.
 * Unscoped requests (orgId 0 and empty bizSpaceId) use the three-argument observable, whose
 * ResourceList emissions land in mResourceList and mExpireTime. Scoped requests use the
 * four-argument observable, which writes mResourceListLruCache itself. A persisted force-update
 * flag, set by forceUpdateResources and cleared in RbacDataRetrieveListener, makes the next
 * unscoped load skip the expiry check.
 */
package com.nd.social.rbac.inner;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.LruCache;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.frame.command.CommandHandler;
import com.nd.smartcan.frame.command.RetrieveDataCommand;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.rbac.helper.DegradeHelper;
import com.nd.social.rbac.utils.CommonUtil;
import com.nd.social.rbac.utils.ConfigPropertyHelper;
import com.nd.social.rbac.utils.SharedPreferenceUtil;
import com.nd.social.rbacsdk.RBACConfigManager;
import com.nd.social.rbacsdk.RBACServiceFactory;
import com.nd.social.rbacsdk.bean.ResourceInfo;
import com.nd.social.rbacsdk.bean.ResourceList;
import com.nd.social.rbacsdk.bean.ResourceListItem;
import com.nd.social.rbacsdk.dao.ResourceListDao;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RbacResourcesManager implements IRbacResourceControl {

    private static final String TAG = "RbacResourcesManager";
    /**
     * Capacity of mResourceListLruCache. With LruCache's default sizing each entry counts as one,
     * so at most 30 org/biz-space scopes are kept.
     */
    private static final int MAX_RESOURCE_LIST_COUNT = 30;
    static {

        // Runs once at class load, so the shared RBACConfigManager is configured before any
        // instance fetches. RBAC_URL is applied even when empty, but RBAC_ENV only when non-empty.
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean configBean = configManager.getServiceBean("com.nd.sdp.component.rbaccmp");
            if (configBean != null) {
                String envFlag = configBean.getProperty("RBAC_ENV", "");
                if (!TextUtils.isEmpty(envFlag)) {
                    RBACConfigManager.INSTANCE.setEnvFlag(envFlag);
                }
                RBACConfigManager.INSTANCE.setConfig(configBean.getProperty("RBAC_URL", ""));
            }
        }
        // Turns a relative path s into a content-service download URL under "/" plus the service
        // name; for example, s "/a.json" with service "x" requests path "/x/a.json". If building
        // the URL throws, the bare path is returned instead.
        RBACConfigManager.INSTANCE.setAppendCdnUrlFunc(new Func1<String, String>() {
            @Override
            public String call(String s) {
                String csService = ConfigPropertyHelper.getCsServiceName();
                String path = "/" + csService + s;
                try {
                    return CSClient.getDownloadUrlByPath(csService, path, 0, "");
                }
                catch (Exception e) {
                    e.printStackTrace();
                    return path;
                }
            }
        });
    }
    /**
     * Unscoped list last delivered through the two-argument getResource; written, read and cleared
     * under mLock.
     */
    protected ResourceList mResourceList;
    protected LruCache<String, ResourceList> mResourceListLruCache = new LruCache<>(
            MAX_RESOURCE_LIST_COUNT);
    /**
     * Epoch millis taken from the unscoped list's date. A value of 0, after reset or after a list
     * without a date, makes the next unscoped load treat the data as expired.
     */
    protected long mExpireTime;
    /**
     * Fallback list downloaded from the content service during degradation. It is shared by the
     * scoped and unscoped paths, and neither reset nor forceUpdateResources clears it.
     */
    private ResourceList mCacheFromCs;
    private Context mContext;
    private final Object mLock = new Object();

    public RbacResourcesManager(Context ctx) {
        // Keeps the application context, so holding the manager does not pin an activity.
        this.mContext = ctx.getApplicationContext();
    }

    @Override
    public void reset() {
        // Clears the unscoped list, its expiry and all scoped entries. mCacheFromCs and the
        // persisted force flag are left as they are.
        synchronized (mLock) {
            this.mResourceListLruCache.evictAll();
            this.mResourceList = null;
            this.mExpireTime = 0;
        }
    }


    @Override
    public void forceUpdateResources() {
        // The flag is persisted first, so the next unscoped load refetches even from a new
        // instance. mResourceList is kept, so that load still emits it first before going to the
        // server.
        saveForceUpdateFlag(true);
        this.mResourceListLruCache.evictAll();
        RBACServiceFactory.INSTANCE.getResourceService().getResourceListDao(0)
                .clearDetailCache();
    }

    @Override
    public void loadResource() {
        // Unscoped load with no listener; only the ResourceList emission has an effect, refreshing
        // mResourceList.
        getResource(false, null);
    }

    private void saveForceUpdateFlag(boolean flag) {
        SharedPreferenceUtil.saveBooleanPreference(mContext, flag);
    }

    private boolean getForceUpdateFlag() {
        return SharedPreferenceUtil.getBooleanPreference(mContext, false);
    }

    /**
     * 获取我的资源权限列表；forceUpdate 为 false 时先取内存缓存
     *
     * @param forceUpdate true 时强制从服务端获取
     * @param callBack    资源列表回调
     */
    public void getMyResourceList(boolean forceUpdate, final RbacResourceUpdateListener callBack, long orgId,
                                  String bizSpaceId) {
        Logger.i(TAG, "begin getMyResourceList");
        // orgId 0 with an empty bizSpaceId falls back to the unscoped path inside
        // getResourceObservable.
        getResource(forceUpdate, callBack, orgId, bizSpaceId);
    }

    public void getMyResourceList(boolean bForceUpdate, final RbacResourceUpdateListener callBack) {
        Logger.i(TAG, "begin getMyResourceList");
        getResource(bForceUpdate, callBack);
    }

    /**
     * Replaces the unscoped list and derives the expiry from its date. For example, a date of
     * 1000000 ms makes unforced loads before that instant skip the server.
     */
    public void
                updateResourceList(ResourceList resourceList) {

        synchronized (mLock) {
            Logger.i(TAG, "updateResourceList");
            mResourceList = resourceList;
            if (mResourceList != null && mResourceList.getDate() != null) {
                mExpireTime = mResourceList.getDate().getTime();
            }
            else {
                mExpireTime = 0;
            }
        }
    }

    private void updateResourceList(String orgSap, ResourceList resourceList) {

        // Scoped entries are stored without mLock.
        this.mResourceListLruCache.put(orgSap, resourceList);

    }

    private void getResource(boolean bForceUpdate, final RbacResourceUpdateListener updateListener,
                             final long orgId,
                             final String bizSpaceId) {

        // Both subscribeOn and observeOn use the io scheduler, so the listener is called on a
        // background thread.
        getResourceObservable(0L, orgId, bizSpaceId, bForceUpdate)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (updateListener != null) {
                            updateListener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // A null emission from the content-service fallback matches neither branch
                        // and is dropped without calling the listener.
                        if (o instanceof ResourceList) {
                            Logger.i(TAG, "onNext callback is object");
                            // Only reached when the request fell back to the unscoped observable,
                            // which emits whole ResourceLists. The scoped observable emits item
                            // lists only and caches by itself.
                            updateResourceList(getResourceListKey(orgId, bizSpaceId), (ResourceList) o);
                        }
                        else if (o instanceof List) {
                            Logger.i(TAG, "onNext callback is list");
                            if (updateListener != null) {
                                updateListener.onUpdate((List<ResourceListItem>) o);
                            }
                        }
                    }
                });
    }

    private void getResource(boolean bForceUpdate, final RbacResourceUpdateListener updateListener) {
        // Without observeOn, callbacks arrive on whichever thread emits.
        getResourceObservable(0L, bForceUpdate)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {

                    @Override
                    public void onError(Throwable e) {
                        if (updateListener != null) {
                            updateListener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        if (o instanceof ResourceList) {
                            Logger.i(TAG, "onNext callback is object");
                            // Each ResourceList emission overwrites mResourceList and its expiry;
                            // this is how unscoped results become the in-memory cache.
                            updateResourceList((ResourceList) o);
                        }
                        else if (o instanceof List) {
                            Logger.i(TAG, "onNext callback is list");
                            if (updateListener != null) {
                                updateListener.onUpdate((List<ResourceListItem>) o);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    public Observable<Object> getResourceObservable(final long version,
                                                    final boolean bForceUpdate) {
        // mExpireTime is read when the observable is built, not when it is subscribed.
        return getResourceObservable(version, bForceUpdate, mExpireTime);
    }

    public Observable<Object> getResourceObservable(final long version,
                                                    final long orgId,
                                                    final String bizSpaceId,
                                                    final boolean bForceUpdate) {
        // Unscoped only when both hold. For example, orgId 0 with bizSpaceId "b" stays scoped.
        if (orgId == 0 && TextUtils.isEmpty(bizSpaceId)) {
            return getResourceObservable(version, bForceUpdate);
        }
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // While degraded with a CS copy, a forced refresh becomes a cache read, so a
                // server already counted as failing is not called.
                boolean localForceUpdate = bForceUpdate;
                boolean isDegrade = DegradeHelper.isDegrade();
                //如果降级，并且堆缓存过，无需强制刷新
                if (isDegrade && mCacheFromCs != null) {
                    localForceUpdate = false;
                }
                try {
                    ResourceList resourceList;
                    if (localForceUpdate) {
                        resourceList = RBACServiceFactory.INSTANCE
                                .getResourceService()
                                .getResourceList(version, orgId, bizSpaceId, true);
                        // A forced fetch still lands in the LRU cache, but unlike the expiry
                        // refresh below it does not call DegradeHelper.reset.
                        subscriber.onNext(resourceList.getItems());
                        updateResourceList(getResourceListKey(orgId, bizSpaceId), resourceList);
                        subscriber.onCompleted();
                    }
                    else {
                        String key = getResourceListKey(orgId, bizSpaceId);
                        resourceList = mResourceListLruCache.get(key);
                        //没有缓存，并且服务端降级中，从CS获取数据退出
                        if (resourceList == null) {
                            // Degradation alone is not enough: without a CS copy the server is
                            // still tried.
                            if (isDegrade && mCacheFromCs != null) {
                                resourceList = mCacheFromCs;
                                Logger.i(TAG, "已经降级，从cs获取缓存数据");
                            }
                            else {
                                resourceList = RBACServiceFactory.INSTANCE
                                        .getResourceService()
                                        .getResourceList(version, orgId, bizSpaceId, true);
                                updateResourceList(getResourceListKey(orgId, bizSpaceId), resourceList);
                            }
                        }
                        //有缓存，已经过期，服务端没有降级
                        if (!isDegrade && isResourceListExpire(resourceList)) {
                            resourceList = RBACServiceFactory.INSTANCE
                                    .getResourceService()
                                    .getResourceList(version, orgId, bizSpaceId, true);
                            updateResourceList(getResourceListKey(orgId, bizSpaceId), resourceList);
                            DegradeHelper.reset();
                        }
                        subscriber.onNext(resourceList.getItems());
                        subscriber.onCompleted();
                    }
                }
                catch (DaoException ex) {
                    // Fallback applies only to statuses CommonUtil classifies as service errors,
                    // and only when a content-service name is configured. Any other DaoException
                    // reaches the subscriber unchanged.
                    if (CommonUtil.isServiceError(ex.getStatus()) && !TextUtils.isEmpty(ConfigPropertyHelper.getCsServiceName())) {
                        Logger.i(TAG, "服务端异常");
                        // Each such failure counts toward degradation. Below the threshold the
                        // error propagates; with default settings this is the first four of five
                        // failures.
                        if (!DegradeHelper.isDegradeWhenOnError()) {
                            subscriber.onError(ex);
                            return;
                        }
                        if (mCacheFromCs != null) {
                            // This emits the items of the CS copy.
                            subscriber.onNext(mCacheFromCs.getItems());
                            subscriber.onCompleted();
                            return;
                        }
                        // An LRU entry for this scope is preferred to a CS download. Only a list
                        // downloaded from CS becomes mCacheFromCs.
                        ResourceList resourceList = mResourceListLruCache.get(getResourceListKey(orgId, bizSpaceId));
                        if (resourceList == null) {
                            try {
                                Logger.i(TAG, "开始，cs获取缓存数据");
                                // A non-null CS result is kept as mCacheFromCs for later degraded
                                // requests. A null result leaves it unset and is emitted as a null
                                // item list.
                                resourceList = getResourceListFromCs();
                                if (resourceList != null) {
                                    mCacheFromCs = resourceList;
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                                // A CS failure reports the original server exception, not the
                                // download error.
                                subscriber.onError(ex);
                                return;
                            }
                        }
                        subscriber.onNext(resourceList == null ? null : resourceList.getItems());
                        subscriber.onCompleted();
                    }
                    else {
                        subscriber.onError(ex);
                    }
                }
            }
        });
    }

    /**
     * Builds the fallback path from the service name and app id. For example, service "cs" and app
     * "a1" give "/cs/failover/default_role/a1/a1_resource.json". The path is resolved to a
     * download URL with the same CSClient call the CDN function uses, and the body is parsed into
     * a ResourceList. Any failure propagates.
     */
    private ResourceList getResourceListFromCs() throws Exception {
        String csService = ConfigPropertyHelper.getCsServiceName();
        String appId = ConfigPropertyHelper.getAppId();
        String path = "/" + csService + "/failover/default_role/" + appId + "/" + appId + "_resource.json";
        String cdnUrl = CSClient.getDownloadUrlByPath(csService, path, 0, "");
        return new ClientResource(cdnUrl).get(ResourceList.class);
    }

    private boolean isResourceListExpire(ResourceList resourceList) {
        // A null list or null date counts as expired. The comparison is inclusive, so a date equal
        // to now is already expired.
        boolean isExpire = resourceList == null || resourceList.getDate() == null
                || System.currentTimeMillis() >= resourceList.getDate().getTime();
        return isExpire;
    }

    public Observable<Object> getResourceObservable(final long version,
                                                    final boolean bForceUpdate,
                                                    final long expireTime) {

        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {

                // Records that the in-memory list was already emitted. Later branches then emit
                // only the ResourceList, which refreshes the cache, and not a second item list.
                boolean bHasReturn = false;
                synchronized (mLock) {
                    if (mResourceList != null) {
                        Logger.d(TAG, "get resource from list memory");
                        subscriber.onNext(mResourceList.getItems());
                        bHasReturn = true;
                    }
                }
                // The persisted flag forces a refetch even when the caller did not ask. Only
                // RbacDataRetrieveListener clears it, so the CDN branch leaves it set.
                boolean localForceUpdate = bForceUpdate || getForceUpdateFlag();
                // For example, with expireTime 5000, now 4000 and no force, the memory list, if
                // any, is all the subscriber gets. With expireTime 0 this check fails and a fetch
                // follows.
                if (!localForceUpdate && System.currentTimeMillis() < expireTime) {
                    Logger.i(TAG, "no need to get from server");
                    subscriber.onCompleted();
                    return;
                }
                if (System.currentTimeMillis() >= expireTime) {
                    // localForceUpdate is passed to CommandHandler as the force flag, so once the
                    // data is past expiry the DAO request is forced.
                    localForceUpdate = true;
                }
                // When degraded, the server is skipped. The CS copy's items and the ResourceList
                // are emitted only if nothing was emitted yet.
                if (DegradeHelper.isDegrade() && mCacheFromCs != null) {
                    Logger.i(TAG, "已经降级，从缓存获取数据");
                    if (bHasReturn) {
                        subscriber.onCompleted();
                    }
                    else {
                        subscriber.onNext(mCacheFromCs.getItems());
                        subscriber.onNext(mCacheFromCs);
                        subscriber.onCompleted();
                    }
                    return;
                }
                // Chooses between a synchronous service call on this thread and the asynchronous
                // CommandHandler path, which reports through a listener.
                boolean bEnableCdn = RBACConfigManager.INSTANCE.enableCdn(0, null);
                if (bEnableCdn) {
                    try {
                        ResourceList data = RBACServiceFactory.INSTANCE
                                .getResourceService()
                                .getResourceList(version, 0, null, false);
                        if (!bHasReturn) {
                            subscriber.onNext(data.getItems());
                        }
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                    catch (DaoException e) {
                        // CDN failures skip the degradation logic and go straight to the
                        // subscriber.
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                }
                else {
                    // The command passes the listener, condition and force flag straight to the
                    // DAO for this version. Results come back through RbacDataRetrieveListener,
                    // whose done() completes the subscriber.
                    CommandHandler.postCommand(new RetrieveDataCommand<IDataRetrieveListener>() {
                                                   @Override
                                                   public void retrieveData(IDataRetrieveListener listener,
                                                                            Map<String, Object> condition,
                                                                            boolean forceUpdate) {
                                                       RBACServiceFactory.INSTANCE
                                                               .getResourceService()
                                                               .getResourceListDao(version)
                                                               .get(listener, condition, forceUpdate);
                                                   }
                                               }, new RbacDataRetrieveListener(subscriber, bHasReturn), null,
                            localForceUpdate);
                }
            }
        });
    }

    /**
     * 获取组织或业务的rbac数据 key
     *
     * @param orgId        组织id
     * @param bizSpaceId   bizSpaceId
     * @return key
     */
    private static String getResourceListKey(long orgId, String bizSpaceId) {
        // Joins orgId and bizSpaceId with an underscore; for example, 12 and "b" give "12_b", and
        // a null bizSpaceId becomes the text "null".
        return orgId + "_" + bizSpaceId;
    }

    /**
     * Adapts DAO callbacks to the Rx subscriber. mNeedNotify starts as bHasReturn and, when true,
     * means an item list was already emitted, so further item lists are suppressed.
     */
    private class RbacDataRetrieveListener implements IDataRetrieveListener<ResourceList> {
        Subscriber<? super Object> mSubscriber;
        boolean mNeedNotify;

        RbacDataRetrieveListener(Subscriber<? super Object> subscriber, boolean needNotify) {
            this.mSubscriber = subscriber;
            this.mNeedNotify = needNotify;
        }

        @Override
        public void onException(Exception e) {

            // Exceptions that are not DaoException are only logged here; this method sends them to
            // no onError.
            Logger.i(TAG, "get resource while exception occoured:" + e.getMessage());
            if (e instanceof DaoException) {
                if (CommonUtil.isServiceError(((DaoException) e).getStatus()) && !TextUtils.isEmpty(ConfigPropertyHelper.getCsServiceName())) {
                    Logger.i(TAG, "服务端异常");
                    // Same threshold rule as the scoped path: failures below the threshold
                    // propagate.
                    if (!DegradeHelper.isDegradeWhenOnError()) {
                        mSubscriber.onError(e);
                        return;
                    }
                    try {
                        ResourceList resourceList = null;
                        // Unlike the scoped path, no LRU entry is consulted. An existing CS copy
                        // is reused; otherwise one is downloaded.
                        if (mCacheFromCs == null) {
                            Logger.i(TAG, "开始，cs获取缓存数据");
                            resourceList = getResourceListFromCs();
                        }
                        else {
                            resourceList = mCacheFromCs;
                        }
                        if (resourceList == null) {
                            mSubscriber.onError(e);
                            return;
                        }
                        // A fresh download is kept for later degraded loads. Emitting the
                        // ResourceList below refreshes mResourceList when getResource's subscriber
                        // is listening.
                        mCacheFromCs = resourceList;
                        if (!mNeedNotify) {
                            mSubscriber.onNext(resourceList.getItems());
                        }
                        mSubscriber.onNext(resourceList);
                        // The fallback also clears the persisted force flag, so the next load
                        // follows the date-based expiry.
                        saveForceUpdateFlag(false);
                    }
                    catch (Exception e1) {
                        e1.printStackTrace();
                        mSubscriber.onError(e);
                    }
                }
                else {
                    mSubscriber.onError(e);
                }
            }
        }

        @Override
        public void onCacheDataRetrieve(ResourceList data, boolean isLocalData) {
            Logger.i(TAG, "get resource from cache");
            // Cached data is emitted only if no item list went out yet. mNeedNotify is then set,
            // so a later server result sends only the ResourceList.
            if (data != null && !mNeedNotify) {
                mSubscriber.onNext(data.getItems());
                mSubscriber.onNext(data);
                mNeedNotify = true;
            }
        }

        @Override
        public void onServerDataRetrieve(ResourceList data) {
            Logger.i(TAG, "get resource from server");
            if (data != null) {
                // An empty item list is replaced by the non-null list
                // ResourceListDao.readResourceListFromSp returns for scope (0, null). A non-empty
                // list is saved through ResourceListDao together with its version.
                if (CollectionUtils.isEmpty(data.getItems())) {
                    ResourceList resourceListFromSp = ResourceListDao.readResourceListFromSp(0, null);
                    if (resourceListFromSp != null) {
                        data = resourceListFromSp;
                    }

                }
                else {
                    ResourceListDao.saveVersion(data.getVersion());
                    ResourceListDao.saveResourceList(0, null, data);
                }

                try {
                    // Debug dump of every item's resource info. Any failure here, such as a null
                    // info list, is caught so the delivery below still happens.
                    for (ResourceListItem item : data.getItems()) {
                        Log.d(TAG, "ResourceListItem：");

                        Log.d(TAG, "ResourceInfo size = " + item.getResourceInfoList().size());
                        for (ResourceInfo info : item.getResourceInfoList()) {
                            Log.d(TAG, JsonUtils.obj2json(info));
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    Log.w(TAG, "数据解析失败");
                }

                if (!mNeedNotify) {
                    mSubscriber.onNext(data.getItems());
                }
                mSubscriber.onNext(data);
                // A server answer ends degradation and clears the force flag.
                DegradeHelper.reset();
                saveForceUpdateFlag(false);
            }
        }

        @Override
        public void done() {
            Logger.i(TAG, "get resource done");
            // The listener path completes the subscriber only here.
            mSubscriber.onCompleted();
        }

        @Override
        public Handler getCallBackLooperHandler() {
            return null;
        }
    }
}
