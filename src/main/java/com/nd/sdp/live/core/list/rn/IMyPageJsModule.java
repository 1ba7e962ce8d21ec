/*
 * Bridges React Native calls to native data under the entry name sdp.videolive. Each bridged
 * method is asynchronous, logs its input and answers through the given INativeContext with a JSON
 * object. getOrgId reports the organisation, and notifyAppointChanged only acknowledges the call.
 * hadAuthority resolves a permission code either locally from reward config or through the RBAC
 * check, and getAuthorityResult builds each permission reply.
 */
package com.nd.sdp.live.core.list.rn;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * RN中调用Native方法的业务层实现类
 */

public class IMyPageJsModule implements IJsModule {
    private String TAG = "IMyPageJsModule";

    @Override
    public String getEntryName() {
        // RN code uses this namespace to reach the methods below, so changing it breaks existing
        // RN callers.
        return "sdp.videolive";
    }

    /**
     * RN调用，获取orgid
     */

    @JsMethod(sync = false)
    public void getOrgId(final INativeContext context, JSONObject jsonObject) {
        Log.v(TAG, "getOrgId" + ":" + jsonObject);
        final JSONObject jsonObjectR = new JSONObject();
        try {
            // A non-positive id is reported as the string -1, so an id of 0 gives orgId -1 while
            // 1234 gives 1234; both branches send the value as a string.
            jsonObjectR.put("orgId", SmartLiveSDPManager.instance.getOrgID() <= 0 ? "-1" :
                    String.valueOf(SmartLiveSDPManager.instance.getOrgID()));
            context.success(jsonObjectR);
        } catch (JSONException e) {
            context.fail(jsonObjectR);
            e.printStackTrace();
        }
    }

    /**
     * RN调用，直接返回成功
     */
    @JsMethod(sync = false)
    public void notifyAppointChanged(final INativeContext context, JSONObject jsonObject) {
        Log.v(TAG, "notifyAppointChanged" + ":" + jsonObject);
        final JSONObject jsonObjectR = new JSONObject();
        context.success(jsonObjectR);
    }



    /**
     * RN调用，判断是否有权限
     */

    @JsMethod(sync = false)
    public void hadAuthority(final INativeContext context, JSONObject jsonObject) {
        Log.v(TAG, "hadAuthority" + ":" + jsonObject);
        try {
            // A missing "code" key throws JSONException. The catch below logs it and answers the
            // caller with fail.
            String code = jsonObject.getString("code");
            // An empty code is answered with true without consulting RBAC.
            if(TextUtils.isEmpty(code)){
                context.success(getAuthorityResult("true"));
                return;
            }
            // The two close_ codes are decided locally and mirror each other: with reward enabled,
            // a PRODUCT_TYPE of 2 makes close_my_account true and close_reward_record false, and
            // any other value gives the reverse; with reward off both are false.
            if("close_reward_record".equals(code)){
                if(SmartLiveComConfig.isSmartLiveReward() && GetOrgConfigDao.OrgConfig.PRODUCT_TYPE != 2L){
                    context.success(getAuthorityResult("true"));
                }else {
                    context.success(getAuthorityResult("false"));
                }
                return;
            }
            if("close_my_account".equals(code)){
                if(SmartLiveComConfig.isSmartLiveReward() && GetOrgConfigDao.OrgConfig.PRODUCT_TYPE == 2L){
                    context.success(getAuthorityResult("true"));
                }else {
                    context.success(getAuthorityResult("false"));
                }
                return;
            }
            // Any other code is checked through RBAC, and a null result counts as false.
            RbacFactory.Instance.check(code).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean authority) {
                    context.success(getAuthorityResult(Boolean.TRUE.equals(authority) ? "true" : "false"));
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // A failed check is still delivered as success with false, so the caller only
                    // sees fail when the request itself cannot be read.
                    context.success(getAuthorityResult("false"));
                }
            });
        } catch (JSONException e) {
            context.fail(new JSONObject());
            e.printStackTrace();
        }
    }

    /**
     * Wraps the flag as the string field hadAuthority, for example {"hadAuthority":"true"}; if the
     * put fails, the object is returned without that field.
     */
    private JSONObject getAuthorityResult(String hadAuthority) {
        JSONObject jsonObjectR = new JSONObject();
        try {
            jsonObjectR.put("hadAuthority", hadAuthority);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObjectR;
    }
}
