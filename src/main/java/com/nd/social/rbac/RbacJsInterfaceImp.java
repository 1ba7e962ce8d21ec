/*
 * Exposes RBAC checks to web pages as synchronous bridge methods that return JSON strings shaped
 * {"result": bool}. getRbacStatus reports the component's "enable" setting. hasAuth blocks on the
 * first RbacResult for the requested tenant, component, org and business type, then evaluates the
 * resource expression against it. The subscriber callbacks write into the shared result field, and
 * hasAuth returns that field after the blocking subscription ends.
 */
package com.nd.social.rbac;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.dataRelay.BizContextManager;
import com.nd.smartcan.commons.util.dataRelay.IBizContext;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;
import com.nd.social.rbac.aspect.RbacCheckManager;
import com.nd.social.rbac.bean.RbacResult;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class RbacJsInterfaceImp {

    public static final String BRIDGE_OBJECT = "sdp.rbac";

    public static final String TAG = "RbacJsInterfaceImp";

    private static final String SDP_BIZ_TYPE = "sdp-biz-type";

    /**
     * hasAuth resets this to false at the start of each call, so an exception, or a completion
     * with no callback, returns false.
     */
    private String result;

    @JsMethod(sync = true)
    public String getRbacStatus(INativeContext iNativeContext, JSONObject params) {

        return createResult(RBACComponent.getProperty("enable", false));
    }

    @JsMethod(sync = true)
    public String hasAuth(INativeContext iNativeContext, JSONObject params) {

        // Guests and calls without parameters are denied without querying any resources.
        if (UCManager.getInstance().isGuest() || params == null) {
            return createResult(false);
        }

        result = createResult(false);

        try {
            final String resourceCode = params.optString("resourceCode");
            final String compId = params.optString("compId");
            final String tid = params.optString("tid");
            final String bizContextId = params.optString("bizContextId");
            final long orgId = params.optLong("orgId");

            // take(1) with toBlocking makes the call wait for only the first emitted result, which
            // lets this synchronous JS method return the answer directly.
            RbacManager.instance().getResourceManager()
                    .getResourcesWithCmpNameObservable(tid, compId, orgId, getBizType(bizContextId))
                    .take(1)
                    .toBlocking()
                    .subscribe(new Subscriber<RbacResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.e(RbacJsInterfaceImp.class, e.getMessage());
                            // A DaoException, meaning the fetch failed, grants access; any other
                            // error keeps the false default.
                            if (e instanceof DaoException) {
                                result = createResult(true);
                            }
                        }

                        @Override
                        public void onNext(RbacResult rbacResult) {
                            // When the result code says RBAC is not enabled, access is granted
                            // without checking any resources.
                            if (RbacResult.isEnable(rbacResult.getResultCode())) {

                                Set<String> resources = rbacResult.getResultResources();
                                result = checkRbac(resourceCode, resources);
                            } else {
                                result = createResult(true);
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.e(RbacJsInterfaceImp.class, e.getMessage());
        }

        return result;
    }

    /**
     * Reads the business type stored under "sdp-biz-type" in the matching context; returns null
     * when no context matches.
     */
    private static String getBizType(String bizContextId) {
        IBizContext bizContext = BizContextManager.getInstance().getBizContext(bizContextId);
        return (bizContext != null) ? bizContext.getValue(SDP_BIZ_TYPE) : null;
    }

    /**
     * The expression uses ';' between OR groups and ',' between AND terms. Example: "a,b;c" with
     * hasRbac true only for c gives false&&false, then false||true, so the result is true.
     */
    private String checkRbac(String resourceCode, Set<String> resources) {
        Boolean orResult = null, result = null;

        // An empty resourceCode still splits into one empty term, and that term is passed to
        // hasRbac.
        String[] splitResource = resourceCode.split(";");
        for (String andResoure : splitResource) {
            String[] resourcesForAnd = andResoure.split(",");
            result = null;
            for (String andRes : resourcesForAnd) {
                if (result == null) {
                    result = RbacCheckManager.instance().hasRbac(resources, andRes);
                } else {
                    // The && short-circuits, so hasRbac is not called again once a group is
                    // already false.
                    result = result && RbacCheckManager.instance().hasRbac(resources, andRes);
                }
            }

            //合并or结果。
            if (orResult == null) {
                orResult = result;
            } else {
                orResult = orResult || result;
            }
        }

        return createResult((orResult == null) ? false : orResult);
    }

    /**
     * A JSONException is only printed, and the object is still serialized.
     */
    private String createResult(boolean b) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", b);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }
}
