/*
 * Asks an RBAC manager whether the current user may use a resource and reports the answer through
 * either or both of two callback interfaces. registerRes passes page-to-resource-code maps to the
 * manager. The CmpPage variants fetch the resource set for a page resource code and look for the
 * requested code in it; the Component variants subscribe to a result by component name and also
 * handle guest and non-RBAC results. identfyPermission takes the component name and resource code
 * from the configuration held in sComponentBase, which AccessCFGComponet.onInit sets, so that must
 * run first.
 */
package com.nd.sdp.android.accesscfg;

import androidx.collection.ArrayMap;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.social.rbac.RbacManager;
import com.nd.social.rbac.bean.RbacResult;
import com.nd.social.rbac.manager.RabcGetResourceListener;

import java.util.Map;
import java.util.Set;

import rx.Subscriber;

public class AccessController {

    /**
     * Set by the component's onInit and read only by getCmpName and getResCodes.
     */
    static ComponentBase sComponentBase;

    public static void registerRes(Map<String, Set<String>> pagMap){
        RbacManager.instance().getResourceManager().registerCmpPageResources(pagMap);
    }

    public static void registerRes(String pageName ,Set<String> resourceCodes){
        // A single page and its codes are wrapped in a one-entry map so both overloads register
        // through the same call.
        Map<String, Set<String>> pagMap = new ArrayMap<>();
        pagMap.put(pageName, resourceCodes);
        registerRes(pagMap);
    }

    public static void accessEnableByCmpPageAsync(String resourceCode, String requestResourceCode,
                                                  ResultListener resultListener, ICanAccessCallback iCanAccessCallback){
            // The answer arrives later on this listener; either callback may be null and is then
            // skipped.
            RbacManager.instance().getResourceManager().getResourcesWithCmpPageAsync(resourceCode, new RabcGetResourceListener() {

                @Override
                public void onGetResourceSuccess(Set<String> set) {
                    // Example: for the set {"x.read", "x.write"} and requestResourceCode
                    // "x.write", the second element matches, RBAC_ENABLE and true are reported,
                    // and the return skips the not-enabled branch; an empty set reports
                    // RBAC_NOT_ENABLE and false.
                    for (String s : set) {
                        if (requestResourceCode.equals(s)) {
                            if (resultListener != null) {
                                resultListener.onSuccess(ResultType.RBAC_ENABLE);
                            }
                            if (iCanAccessCallback != null) {
                                iCanAccessCallback.onSuccess(true);
                            }
                            return;
                        }
                    }
                    if (resultListener != null) {
                        resultListener.onSuccess(ResultType.RBAC_NOT_ENABLE);
                    }
                    if (iCanAccessCallback != null) {
                        iCanAccessCallback.onSuccess(false);
                    }
                }

                @Override
                public void onGetResourceFailed(Throwable throwable) {
                    // On failure the boolean callback is told before the result listener, the
                    // reverse of the order on success.
                    if (iCanAccessCallback != null) {
                        iCanAccessCallback.onFailed(throwable);
                    }
                    if (resultListener != null) {
                        resultListener.onFailed(throwable);
                    }
                }
            });
    }

    public static void accessEnableByCmpPageAsync(String resourceCode, String requestResourceCode,
                                                  ResultListener resultListener){
        // Delegates with no boolean callback.
        accessEnableByCmpPageAsync(resourceCode, requestResourceCode, resultListener, null);
    }

    public static void accessEnableByCmpPageAsync(String resourceCode, String requestResourceCode,
                                                  ICanAccessCallback iCanAccessCallback){
        // Delegates with no result listener.
        accessEnableByCmpPageAsync(resourceCode, requestResourceCode, null, iCanAccessCallback);
    }

    public static void accessEnableByComponent(String resourceCode, String requestResourceCode, ResultListener resultListener){
        accessEnableByComponent(resourceCode, requestResourceCode, resultListener, null);
    }

    public static void accessEnableByComponent(String resourceCode, String requestResourceCode, ICanAccessCallback iCanAccessCallback){
        accessEnableByComponent(resourceCode, requestResourceCode, null, iCanAccessCallback);
    }

    public static void identfyPermission(ICanAccessCallback iCanAccessCallback){
        // The configured resource code is the one looked for in the component's resource set.
        accessEnableByComponent(getCmpName(), getResCodes(), iCanAccessCallback);
    }


    public static void accessEnableByComponent(String cmpNmae, final String requestResourceCode, final ResultListener resultListener,
                                                final ICanAccessCallback iCanAccessCallback){
        // onCompleted does nothing and the callbacks fire once per emitted RbacResult, so an
        // observable that emits twice notifies twice.
        RbacManager.instance().getResourceManager().getResourcesWithCmpNameObservable(cmpNmae).subscribe(new Subscriber<RbacResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (iCanAccessCallback != null) {
                    iCanAccessCallback.onFailed(e);
                }
                if (resultListener != null) {
                    resultListener.onFailed(e);
                }
            }

            @Override
            public void onNext(RbacResult rbacResult) {
                int resultCode = rbacResult.getResultCode();
                // The result code picks the branch: guest gives GUEST and allowed, enabled checks
                // membership, and any other code gives NO_RBAC and still allowed, so only an
                // enabled result without the requested code yields false.
                if (RbacResult.isGuest(resultCode)) {
                    if (resultListener != null) {
                        resultListener.onSuccess(ResultType.GUEST);
                    }
                    if (iCanAccessCallback != null) {
                        iCanAccessCallback.onSuccess(true);
                    }
                } else if (RbacResult.isEnable(resultCode)) {
                    Set<String> resultResources = rbacResult.getResultResources();
                    for (String s : resultResources) {
                        if (requestResourceCode.equals(s)) {
                            if (resultListener != null) {
                                resultListener.onSuccess(ResultType.RBAC_ENABLE);
                            }
                            if (iCanAccessCallback != null) {
                                iCanAccessCallback.onSuccess(true);
                            }
                            return;
                        }
                    }
                    if (resultListener != null) {
                        resultListener.onSuccess(ResultType.RBAC_NOT_ENABLE);
                    }
                    if (iCanAccessCallback != null) {
                        iCanAccessCallback.onSuccess(false);
                    }
                } else {
                    if (resultListener != null) {
                        resultListener.onSuccess(ResultType.NO_RBAC);
                    }
                    if (iCanAccessCallback != null) {
                        iCanAccessCallback.onSuccess(true);
                    }
                }
            }
        });
    }
    
    private static String getCmpName() {
        // Reads "rbac_cmp_name" from the component configuration, with "elearning" as the second
        // argument to getProperty.
        return sComponentBase.getComponentConfigBean().getProperty("rbac_cmp_name", "elearning");
    }

    private static String getResCodes() {
        // Reads "rbac_res_codes" as one code string, compared whole against each element of the
        // resource set.
        return sComponentBase.getComponentConfigBean().getProperty("rbac_res_codes", "elearning.mob.access_elearning");
    }

    /**
     * onSuccess receives one of the ResultType values, which separates guest, non-RBAC, enabled
     * and not-enabled outcomes.
     */
    public interface ResultListener{
        void onSuccess(int retType);
        void onFailed(Throwable throwable);
    }

    /**
     * onSuccess collapses the outcome to allowed or not; guest and non-RBAC results count as
     * allowed.
     */
    public interface ICanAccessCallback{
        void onSuccess(boolean isAuthorized);
        void onFailed(Throwable throwable);
    }

    /**
     * Package-private, so callers outside this package see plain ints: 0 guest, -1 no RBAC, 1
     * enabled, 2 not enabled.
     */
    interface ResultType{
        int GUEST = 0;
        int NO_RBAC = -1;
        int RBAC_ENABLE = 1;
        int RBAC_NOT_ENABLE = 2;
    }
}
