/*
 * Fetches this component's RBAC resources on a network executor and delivers them on the main
 * thread, then answers whether a resource id is allowed for a fetched result. Fetch errors reach
 * the same listener as a null result, which the check treats as not allowed.
 */
package com.nd.pbl.pblcomponent.base.util;

import com.nd.sdp.star.starmodule.util.Social2ExecutorsHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.social.rbac.RbacManager;
import com.nd.social.rbac.bean.RbacResult;

import java.util.Set;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 权限工具类
 */
public class RbacResourceManager {

    /**
     * 获取权限回调
     */
    public interface RbacResourceListener{
        void onSuccessCallback(RbacResult rbacResult);
    }

    /**
     * 获取权限资源
     *
     * @param rbacResourceListener 结果回调，出错时回调 null
     * @return 订阅
     */
    public static Subscription setResourcesWithCmpNameObservable(final RbacResourceListener rbacResourceListener) {
        // take(1) ends the stream after the first result, so the listener is called at most once
        // per call; the returned Subscription lets the caller cancel before delivery.
        return RbacManager.instance().getResourceManager()
                .getResourcesWithCmpNameObservable("com.nd.pbl.pblcomponent")
                .subscribeOn(Schedulers.from(Social2ExecutorsHelper.NETWORK_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe(new Subscriber<RbacResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(rbacResourceListener == null){
                            return;
                        }
                        rbacResourceListener.onSuccessCallback(null);
                    }

                    @Override
                    public void onNext(RbacResult rbacResult) {
                        if(rbacResourceListener == null){
                            return;
                        }
                        rbacResourceListener.onSuccessCallback(rbacResult);
                    }
                });
    }

    /**
     * 是否是有权限的资源
     * @param rbacResult 权限结果
     * @param resourceId 资源ID
     * @return 是否有权限
     */
    public static boolean isEnableResource(RbacResult rbacResult, String resourceId){
        if(rbacResult == null){
            return false;
        }
        int resultCode = rbacResult.getResultCode();
        Set<String> resources = rbacResult.getResultResources();
        // Denies only when the code is enabled, the user is not a guest, and the id is absent from
        // the resource set or no set came back; a guest or a non-enabled code is allowed. Example:
        // enabled code, signed-in user, resources {a}: id a gives true, id b gives false.
        if(RbacResult.isEnable(resultCode)&&!UCManager.getInstance().isGuest()&&(resources==null||!resources.contains(resourceId))){
            return false;
        }
        return true;
    }
}
