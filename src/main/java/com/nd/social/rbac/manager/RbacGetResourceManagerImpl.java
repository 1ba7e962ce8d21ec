/*
 * Works out which resource codes the current user may use, either for a component page or for a
 * whole component. Pages register their candidate codes into a shared map. A page query does one
 * of two things: it returns those registered codes as they are when RBAC is off or the user is a
 * guest, or it fetches the user's resources through the resources manager and intersects them with
 * the registered codes. Either way the result is posted to the UI handler. Component-name queries
 * return an Observable carrying a result code, plus the matching codes when RBAC applies.
 * Role-list queries call the role service and can fall back to a role file downloaded from CS,
 * which is then cached.
 */
package com.nd.social.rbac.manager;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.rbac.RBACComponent;
import com.nd.social.rbac.bean.RbacResult;
import com.nd.social.rbac.helper.DegradeHelper;
import com.nd.social.rbac.inner.RbacResourceUpdateListener;
import com.nd.social.rbac.inner.RbacResourcesManager;
import com.nd.social.rbac.utils.CommonUtil;
import com.nd.social.rbac.utils.ConfigPropertyHelper;
import com.nd.social.rbacsdk.RBACServiceFactory;
import com.nd.social.rbacsdk.bean.RbacRoleList;
import com.nd.social.rbacsdk.bean.ResourceInfo;
import com.nd.social.rbacsdk.bean.ResourceList;
import com.nd.social.rbacsdk.bean.ResourceListItem;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RbacGetResourceManagerImpl implements IRbacGetResourceManager {
    private final String TAG = RbacGetResourceManagerImpl.class.getSimpleName();
    /**
     * Maps a page name to the resource codes that page registered. ArrayMap is not thread-safe, so
     * every access below synchronizes on this map.
     */
    private Map<String,Set<String>> mResourcesMap = new ArrayMap<>();
    /**
     * Component name that passes every filter in filterResource, compared case-insensitively.
     */
    private static final String RBAC = "rbac";

    private RbacResourcesManager mResourcesManager;//资源管理器,由鉴权拉取更新组件资源
    /**
     * Role list downloaded from CS during fallback. Once set, it is served whenever degrade is
     * active or the fallback path runs again; no code here clears it.
     */
    private RbacRoleList mCacheFromCs;

    public RbacGetResourceManagerImpl(RbacResourcesManager resourcesManager) {
        mResourcesManager = resourcesManager;
    }

    @Override
    public void registerCmpPageResources(Map<String, Set<String>> pageResourceCodes) {


        // A null argument is only logged and ignored, unlike the page queries, which throw.
        if (pageResourceCodes == null) {
            Logger.i(TAG, "registerCmpPageResources resourceList is null");
            return;
        }

        synchronized (mResourcesMap) {
            // putAll replaces any existing entry with the same page name, so registering a page
            // again overwrites its codes instead of merging them. The sets are stored as given,
            // which is why reads copy them.
            mResourcesMap.putAll(pageResourceCodes);
        }
    }

    /**
     * 组件可根据传进来的 rbacCmpPageName ，获取该页面权限
     * -- 如果RBAC未开启 或者 为游客，则返回 该页面不设权限
     * -- 如果获取成功，则返回 当前人 在该页面拥有的权限
     *
     * @param rootTenantId  租户id
     * @param rbacCmpPageName 当前页面
     * @param listener        监听器
     * @throws RuntimeException 如果页面或监听器为空
     */
    @Override
    public void getResourcesWithCmpPageAsync(String rootTenantId, String rbacCmpPageName, RabcGetResourceListener listener) {
        // A missing page name or listener is treated as a caller error and is thrown
        // synchronously, before any lookup.
        if (TextUtils.isEmpty(rbacCmpPageName) || null == listener) {
            Logger.i(TAG, "getResourcesWithCmpPageAsync pageName or listener is empty");
            throw new RuntimeException("pageName or listener is empty");
        }

        //RBAC关闭和游客全部放开
        if (!RBACComponent.getProperty("enable", false) || UCManager.getInstance().isGuest()) {

            Set<String> rbacCodes = null;

            //设置该页面不设权限
            synchronized (mResourcesMap) {
                Set<String> registered = mResourcesMap.get(rbacCmpPageName);
                // The copy keeps listeners from sharing or mutating the registered set. An
                // unregistered page yields an empty set, so with RBAC off, querying an
                // unregistered "home" delivers {}.
                rbacCodes = registered == null ? new HashSet<String>() : new HashSet<>(registered);
            }

            // Even this local path posts through the UI handler, so the listener is called back
            // asynchronously in both branches.
            notifySuccess(listener, rbacCodes) ;

        } else {

            // The RBACListener carries the tenant, page and listener, so the update callback can
            // filter the fetched list for this page.
            mResourcesManager.getMyResourceList(false, new RBACListener(rootTenantId, rbacCmpPageName, listener));
        }
    }

    /**
     * 组件可根据传进来的 rbacCmpPageName ，获取该页面权限
     * -- 如果RBAC未开启 或者 为游客，则返回 该页面不设权限
     * -- 如果获取成功，则返回 当前人 在该页面拥有的权限
     *
     * @param rbacCmpPageName 当前页面
     * @param listener        监听器
     * @throws RuntimeException 如果页面或监听器为空
     */
    @Override
    public void getResourcesWithCmpPageAsync(String rbacCmpPageName, RabcGetResourceListener listener) {
        // An empty tenant id turns off the tenant check in filterResource, so items from every
        // service tenant count.
        getResourcesWithCmpPageAsync("", rbacCmpPageName, listener);
    }




    /**
     * Adapts resources-manager callbacks to the page listener, keeping the query's tenant and page
     * for filtering.
     */
    private class RBACListener implements RbacResourceUpdateListener {
        private RabcGetResourceListener mListener;
        private String mPageName;
        private String mTid;

        public RBACListener(String tid, String rbacCmpPageName, RabcGetResourceListener listener) {
            mListener = listener;
            mPageName = rbacCmpPageName;
            mTid = tid;
        }

        @Override
        public void onUpdate(List<ResourceListItem> resourceList) {

            Logger.i(TAG, "onUpdate");

            if(null == mListener){
                return;
            }

            // Delivers only codes that the page registered and that the user actually holds.
            notifySuccess(mListener, filterResourceUserCanUse(mTid, mPageName, resourceList));

        }

        @Override
        public void onError(Throwable e) {

            Logger.i(TAG, "onError");

            if(null == mListener){
                return;
            }

            notifyError(mListener, e);
        }
    }




    @Override
    public Observable<RbacResult> getResourcesWithCmpNameObservable(final String tid, final String cmpName, long cmpId, String serviceTenantId) {


        if (TextUtils.isEmpty(cmpName)) {
            Logger.i(TAG, "getResourcesWithCmpNameObservable cmpName is empty");
            throw new RuntimeException("cmpName  is empty");
        }


        // The guest check takes precedence: a guest gets code 2 whether or not RBAC is enabled,
        // and code 1 means enabled is false for a non-guest.
        if (!RBACComponent.getProperty("enable", false) || UCManager.getInstance().isGuest()) {

            RbacResult rbacResult = new RbacResult();

            //游客
            if(UCManager.getInstance().isGuest()){
                rbacResult.setResultCode(2);
            }else {
            //RBAC未开启
                rbacResult.setResultCode(1);
            }


            return Observable.just(rbacResult);

        } else {

            // The source may emit either a List or a ResourceList. The filter passes lists on,
            // hands a ResourceList to updateResourceList as a side effect, and drops it and any
            // other type from the stream.
            return mResourcesManager.getResourceObservable(0L,cmpId,serviceTenantId, false)
                    .observeOn(Schedulers.io()).filter(new Func1<Object, Boolean>() {
                        @Override
                        public Boolean call(Object o) {
                            if(o instanceof List){
                                return true;
                            }else {

                                if(o instanceof ResourceList) {

                                    mResourcesManager.updateResourceList((ResourceList) o);
                                }
                                return false;
                            }
                        }
                    }).map(new Func1<Object, RbacResult>() {
                        @Override
                        public RbacResult call(Object o) {
                            RbacResult rbacResult = new RbacResult();
                            // Code 0 marks an actual permission check. The filter guarantees a
                            // List here, so resources are always set on this path.
                            rbacResult.setResultCode(0);


                            if(o instanceof List) {

                                rbacResult.setResultResources(

                                        filterResource(tid, new IRbacFilter() {
                                            @Override
                                            public String getFilter(ResourceInfo resourceInfo) {
                                                return resourceInfo.getComponentName();
                                            }

                                            @Override
                                            public String getCompareValue() {
                                                return cmpName;
                                            }
                                        }, (List<ResourceListItem>) o));
                            }

                            return rbacResult;
                        }
                    }).subscribeOn(Schedulers.io());
        }

    }

    /**
     * Same pipeline as the overload above, but the resource source is requested without a
     * component id or service tenant.
     */
    @Override
    public Observable<RbacResult> getResourcesWithCmpNameObservable(final String tid, final String cmpName) {


        if (TextUtils.isEmpty(cmpName)) {
            Logger.i(TAG, "getResourcesWithCmpNameObservable cmpName is empty");
            throw new RuntimeException("cmpName  is empty");
        }


        if (!RBACComponent.getProperty("enable", false) || UCManager.getInstance().isGuest()) {

            RbacResult rbacResult = new RbacResult();

            //游客
            if(UCManager.getInstance().isGuest()){
                rbacResult.setResultCode(2);
            }else {
                //RBAC未开启
                rbacResult.setResultCode(1);
            }


            return Observable.just(rbacResult);

        } else {

            // Emissions are observed on the io scheduler, so the filter's updateResourceList call
            // and the mapping run off the subscribing thread.
            return mResourcesManager.getResourceObservable(0L, false)
                    .observeOn(Schedulers.io()).filter(new Func1<Object, Boolean>() {
                        @Override
                        public Boolean call(Object o) {
                            if(o instanceof List){
                                return true;
                            }else {

                                if(o instanceof ResourceList) {

                                    mResourcesManager.updateResourceList((ResourceList) o);
                                }
                                return false;
                            }
                        }
                    }).map(new Func1<Object, RbacResult>() {
                        @Override
                        public RbacResult call(Object o) {
                            RbacResult rbacResult = new RbacResult();
                            rbacResult.setResultCode(0);


                            if(o instanceof List) {

                                rbacResult.setResultResources(

                                        filterResource(tid, new IRbacFilter() {
                                            @Override
                                            public String getFilter(ResourceInfo resourceInfo) {
                                                return resourceInfo.getComponentName();
                                            }

                                            @Override
                                            public String getCompareValue() {
                                                return cmpName;
                                            }
                                        }, (List<ResourceListItem>) o));
                            }

                            return rbacResult;
                        }
                    }).subscribeOn(Schedulers.io());
        }

    }

    @Override
    public Observable<RbacResult> getResourcesWithCmpNameObservable(String cmpName) {
        // The empty tenant id means items from all service tenants are considered.
        return getResourcesWithCmpNameObservable("", cmpName);
    }



    /**
     * 根据 租户id 和 组件名 和 资源code 进行筛选
     *
     * @param tid      租户id
     * @param filter 需要过滤的资源信息
     * @param rbacCodeLists 资源list
     * @return 资源码set
     */
    public static Set<String> filterResource(String tid, IRbacFilter filter, List<ResourceListItem> rbacCodeLists) {

        // A null or empty list yields an empty set instead of an error.
        Set<String> rbacCodeSet = new HashSet<>();

        if (null == rbacCodeLists || rbacCodeLists.size() == 0) {
            return rbacCodeSet;
        }

        //如果得到的资源等于当前筛选
        for (ResourceListItem rbacCodeList : rbacCodeLists) {
            List<ResourceInfo> resourceInfoList = rbacCodeList.getResourceInfoList();
            String serviceTenantId = rbacCodeList.getServiceTenantId();
            // An empty tid accepts every item. Otherwise serviceTenantId must equal tid exactly,
            // so an item with a null tenant is skipped. Example: with tid "t1", compare value "im"
            // and items {t1: A("im"), B("RBAC")} and {t2: C("im")}, the result is {A, B}; with tid
            // "" it is {A, B, C}.
            if (TextUtils.isEmpty(tid) || tid.equals(serviceTenantId)) {
                for (ResourceInfo resourceInfo : resourceInfoList) {
                    // A null filter adds every code from matching tenants whatever its component;
                    // filterResourceUserCanUse relies on this.
                    if(null==filter){
                        rbacCodeSet.add(resourceInfo.getCode());
                    }else{
                        String filterValue = filter.getFilter(resourceInfo);
                        if(RBAC.equalsIgnoreCase(filterValue)
                                || TextUtils.equals(filter.getCompareValue(), filterValue)){
                            rbacCodeSet.add(resourceInfo.getCode());
                        }
                    }
                }
            }
        }

        return rbacCodeSet;
    }

    /**
     * 对组件注册的资源，得到当前人可以拥有的
     *
     * @param tid      租户 id
     * @param rbacCmpPageName 当前页面
     * @param rbacCodeLists 鉴权返回的资源集合
     * @return 当前人 在该页面拥有的权限
     */
    public Set<String> filterResourceUserCanUse(String tid, String rbacCmpPageName, List<ResourceListItem> rbacCodeLists) {

        Set<String> rbcSets = new HashSet<>();
        Set<String> tempSets = null;
        synchronized (mResourcesMap) {
            // An unregistered page returns an empty set at once, without scanning the fetched
            // list.
            if (mResourcesMap.get(rbacCmpPageName) == null) {
                return rbcSets;
            }
            // The registered set is copied under the lock so the intersection below runs without
            // holding it.
            tempSets = new HashSet<>(mResourcesMap.get(rbacCmpPageName));
        }

        // Collects every code the user holds for the tenant, across all components.
        Set<String> allRabcCodeInCmp = filterResource(tid, null, rbacCodeLists);


        // Example: page registered {read, write}, user holds {read, admin}, result {read}.
        for (String data : tempSets) {
            if (allRabcCodeInCmp.contains(data)) {
                rbcSets.add(data);
            }
        }

        return rbcSets;

    }

    @Override
    public Observable<RbacRoleList> getMyRbacRoleList(final boolean withPermission, final boolean withResource, final boolean withAction, final String serviceTenantId,final long cmpId) {
        // Nothing here sets a scheduler, so the blocking service call and any CS download run on
        // whatever thread subscribes.
        return Observable.create(new Observable.OnSubscribe<RbacRoleList>() {
            @Override
                            public void call(final Subscriber<? super RbacRoleList> subscriber) {

                // While degraded with a cached list, the cache is emitted without contacting the
                // service, even if RBAC is now disabled or the user is a guest.
                if(DegradeHelper.isDegrade() && mCacheFromCs != null){
                    Logger.i(TAG, "已经降级，返回降级数据");
                                    subscriber.onNext(mCacheFromCs);
                                    subscriber.onCompleted();
                                    return;
                                }

                                // Here a disabled RBAC or a guest user surfaces as a DaoException
                                // error, whereas the component queries emit result codes 1 or 2.
                                if(!RBACComponent.getProperty("enable", false)){
                    subscriber.onError(new DaoException(0,"rbac is not enable"));
                                } else if(UCManager.getInstance().isGuest()){
                    subscriber.onError(new DaoException(0, "now is guest")) ;
                                } else {

                                    try {
                                        subscriber.onNext(RBACServiceFactory.INSTANCE.getRbacRoleService().getMyRbacRoleList(withPermission, withResource, withAction, serviceTenantId, cmpId));
                                        //如果再次成功 ,则重置降级参数
                                        Logger.d(TAG, "请求成功，重置降级参数");
                                        // A successful service call clears the degrade state, so
                                        // later subscriptions go to the service again instead of
                                        // the cache.
                                        DegradeHelper.reset();
                                        subscriber.onCompleted();
                                    } catch (DaoException e) {

                        // Fallback is tried only for a status that CommonUtil counts as a service
                        // error, and only when a CS service name is configured. Any other
                        // DaoException passes straight to onError.
                        if(CommonUtil.isServiceError(e.getStatus())
                                && !TextUtils.isEmpty(ConfigPropertyHelper.getCsServiceName())){

                            Logger.i(TAG, "服务端异常");

                            // When DegradeHelper does not allow degrading on this error, the
                            // original exception is reported unchanged.
                            if(!DegradeHelper.isDegradeWhenOnError()){

                            subscriber.onError(e);

                            }else {

                                // A previously downloaded list is reused, so the CS file is
                                // fetched at most once per successful download.
                                if(mCacheFromCs != null){
                                    subscriber.onNext(mCacheFromCs);
                                    subscriber.onCompleted();
                                    return;
                                }

                                Logger.i(TAG, "开始，cs获取缓存数据");

                                String csServiceName = ConfigPropertyHelper.getCsServiceName();
                                String appId = ConfigPropertyHelper.getAppId();
                                // The path is built from the service name and app id. For service
                                // "svc" and app "a1" it is
                                // "/svc/failover/default_role/a1/a1_role.json".
                                String csPath = "/" + csServiceName + "/failover/default_role/" + appId + "/" + appId +"_role.json";

                                try {


                                    // Resolves a download URL for the CS path, then fetches it
                                    // with ClientResource and deserializes the body as a
                                    // RbacRoleList.
                                    String urlByPath = CSClient.getDownloadUrlByPath(csServiceName, csPath, 0, "");

                                    ClientResource clientResource = new ClientResource(urlByPath);
                                    RbacRoleList data = clientResource.get(RbacRoleList.class);

                                    // Cached before emitting, so the degrade check at the top and
                                    // later fallbacks can serve it.
                                    mCacheFromCs = data;

                                    Logger.i(TAG, "结束，cs获取缓存数据成功");
                                            subscriber.onNext(data);
                                            subscriber.onCompleted();

                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                            // If the fallback fails, the subscriber receives the
                                            // original service DaoException; the download error is
                                            // only printed.
                                            subscriber.onError(e);
                                }
                            }
                        }else{
                            subscriber.onError(e);
                        }
                                    }
                                }
                            }
        });
    }


    private void notifySuccess(final RabcGetResourceListener listener, final Set<String> resourceSet) {

        // Posting to the UI handler means listener callbacks run on the UI thread regardless of
        // which thread produced the result.
        AppFactory.instance().getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != listener) {
                    listener.onGetResourceSuccess(resourceSet);
                }
            }
        });

    }

    private void notifyError(final RabcGetResourceListener listener, final Throwable e) {

        // Errors take the same UI-handler route as successes, so a listener sees both kinds of
        // callback on one thread.
        AppFactory.instance().getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != listener) {
                    listener.onGetResourceFailed(e);
                }
            }
        });

    }
}
