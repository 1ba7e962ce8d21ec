/*
 * Exposes user-center functions to JavaScript as a bridge module. Each annotated method takes the
 * caller's native context and JSON arguments, picks the logged-in account through NdUc and calls
 * the SDK. It then reports through success or fail on the context; fail carries a code/message
 * object from JsHelper. setCurrentUser alone runs through an Observable whose callbacks report on
 * the main thread and also broadcast result events, and the class keeps no state between calls.
 */
package com.nd.sdp.uc.nduc.js;

import android.os.SystemClock;
import android.text.TextUtils;

import com.nd.sdp.uc.nduc.util.BiometricUtil;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.MacToken;
import com.nd.uc.account.interfaces.ICurrentUser;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class NdUcJsInterface implements IJsModule {
    /**
     * The entry name under which JS code addresses this module; the subclass reuses every method
     * under another name.
     */
    private static final String MODULE_NAME = "sdp.uc1.1";
    private static final String TAG = NdUcJsInterface.class.getSimpleName();

    @JsMethod(sync = false)
    public void getToken(final INativeContext context, JSONObject params) {
        // optString returns "" for a missing key, and a type that matches none of the known ones
        // falls back to whichever account is logged in.
        String type = null;
        if (params != null) {
            type = params.optString("type");
        }
        ICurrentUser currentUser = getCurrentUserByType(type);
        if (currentUser == null) {
            context.fail(JsHelper.getNotLoginErrorMessage());
            return;
        }
        try {
            String macTokenInfo = getMacTokenInfo(currentUser);
            context.success(macTokenInfo);
        } catch (IOException e) {
            e.printStackTrace();
            context.fail(JsHelper.getSdkIntervalErrorMessage());
        }
    }

    /**
     * An explicit "org", "person" or "guest" returns that account even when it is null, with no
     * fallback. Any other type picks the first logged-in account in the order org, person, guest.
     * E.g. type "person" with only an org login gives null, and getToken reports not-logged-in.
     */
    private ICurrentUser getCurrentUserByType(String type) {
        ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
        ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
        ICurrentUser guestUser = NdUc.getIAuthenticationManager().getGuestUser();
        if (TextUtils.equals(type, "org")) {
            return orgUser;
        }
        if (TextUtils.equals(type, "person")) {
            return personUser;
        }
        if (TextUtils.equals(type, "guest")) {
            return guestUser;
        }
        if (orgUser != null) {
            return orgUser;
        }
        if (personUser != null) {
            return personUser;
        }
        if (guestUser != null) {
            return guestUser;
        }
        return null;
    }

    private String getMacTokenInfo(ICurrentUser currentUser) throws IOException {
        MacToken macToken = currentUser.getMacToken();
        Map<String, Object> map = new HashMap<>();
        map.put("account_type", currentUser.getAccountType());
        // The current user id goes into account_id only for a person account and into user_id only
        // for an org account; the other field is 0, and both are 0 for any other account type.
        map.put("account_id", TextUtils.equals(currentUser.getAccountType(), "person")
                ? currentUser.getCurrentUserId() : 0L);
        map.put("user_id", TextUtils.equals(currentUser.getAccountType(), "org")
                ? currentUser.getCurrentUserId() : 0L);
        map.put("access_token", macToken.getAccessToken());
        map.put("refresh_token", macToken.getRefreshToken());
        map.put("mac_algorithm", macToken.getMacAlgorithm());
        map.put("mac_key", macToken.getMacKey());
        map.put("source_token_account_type", macToken.getSourceTokenAccountType());
        map.put("expires_at", CommonUtils.getServiceFormatData(macToken.getExpireAt()));
        // Estimates the server clock now as the token's server time plus the elapsedRealtime
        // passed since getClientLoginTime, which holds only if that login time was taken on the
        // same clock. E.g. server time 1,000,000 ms, login at 50,000 and now 80,000 give
        // 1,030,000.
        map.put("server_time", CommonUtils.getServiceFormatData(macToken.getServiceTime()
                + SystemClock.elapsedRealtime() - currentUser.getClientLoginTime()));
        return JsonUtils.map2jsonStr(map);
    }

    @JsMethod(sync = false)
    public void getUserInfo(final INativeContext context, JSONObject params) {
        if (params == null) {
            Logger.w(TAG, "param is null");
            context.fail(JsHelper.getParamErrorMessage());
            return;
        }
        ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
        if (orgUser == null) {
            Logger.w(TAG, "org user don't login");
            context.fail(JsHelper.getNotLoginErrorMessage());
            return;
        }
        // optLong gives the default 0 for a missing or unreadable userId, so the check below
        // rejects it along with negative ids.
        long userId = params.optLong("userId", 0);
        if (userId <= 0) {
            context.fail(JsHelper.getParamErrorMessage());
            return;
        }
        boolean forceNet = params.optBoolean("force", false);
        // Both flags default to false and are passed unchanged into the SDK's other-params
        // builder.
        boolean hasCanceled = params.optBoolean("with_canceled", false);
        try {
            Object userInfo = NdUc.getIOrgManager().getUserInfo(userId,
                    OtherParamsBuilder.create().withForceNet(forceNet).withCanceled(hasCanceled).build());
            context.success(JsHelper.obj2json(userInfo));
        } catch (NdUcSdkException e) {
            e.printStackTrace();
            context.fail(JsHelper.getErrorMessage(e.getErrorCode(), e.getMessage()));
        }
    }

    @JsMethod(sync = false)
    public void getUserInfosByUids(final INativeContext context, JSONObject params) {
        // checkArrayNumber has already called fail when uids is missing, is not an array or holds
        // a non-number, so returning here is enough.
        if (!JsParamValidChecker.checkArrayNumber(context, params, "uids")) {
            return;
        }
        try {
            List<Long> list = JsHelper.parseUids(params, "uids");
            boolean hasCanceled = params.optBoolean("with_canceled", false);
            boolean forceNet = params.optBoolean("force", false);
            // An empty uids array still reaches the SDK; a null or empty result is sent as "[]" by
            // the list overload of obj2json.
            List<?> result = NdUc.getIOrgManager().getUserInfos(list, OtherParamsBuilder.create().withCanceled(hasCanceled).withForceNet(forceNet).build());
            context.success(JsHelper.obj2json(result));
        } catch (NdUcSdkException e) {
            e.printStackTrace();
            context.fail(JsHelper.getErrorMessage(e.getErrorCode(), e.getMessage()));
        }
    }

    @JsMethod(sync = false)
    public void getPersonAccountInfo(final INativeContext context, JSONObject params) {
        if (params == null) {
            Logger.w(TAG, "param is null");
            context.fail(JsHelper.getParamErrorMessage());
            return;
        }
        ICurrentUser user = NdUc.getIAuthenticationManager().getPersonUser();
        if (user == null) {
            Logger.w(TAG, "person user don't login");
            context.fail(JsHelper.getNotLoginErrorMessage());
            return;
        }
        long accountId = params.optLong("accountId", 0);
        // Only the logged-in person's own account can be read: any other accountId, e.g. 42 while
        // the current id is 7, is an argument error.
        if (accountId <= 0 || accountId != user.getCurrentUserId()) {
            context.fail(JsHelper.getParamErrorMessage());
            return;
        }
        boolean forceNet = params.optBoolean("force", false);
        try {
            Object result = user.getCurrentUserInfo(OtherParamsBuilder.create().withForceNet(forceNet).build());
            context.success(JsHelper.obj2json(result));
        } catch (NdUcSdkException e) {
            e.printStackTrace();
            context.fail(JsHelper.getErrorMessage(e.getErrorCode(), e.getMessage()));
        }

    }

    @JsMethod(sync = false)
    public void getUcDeviceId(final INativeContext context, JSONObject params) {
        String ucDeviceId = NdUc.getIOtherManager().getUcDeviceId();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", ucDeviceId);
            context.success(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            context.fail(JsHelper.getSdkIntervalErrorMessage());
        }
    }

    @JsMethod(sync = false)
    public void setCurrentUser(final INativeContext context, JSONObject params) {
        // uid must be positive; aid, password and identifyCode are optional and default to 0 and
        // empty strings.
        final long userId = params.optLong("uid", 0L);
        if (userId <= 0) {
            context.fail(JsHelper.getParamErrorMessage());
            return;
        }
        final long aid = params.optLong("aid", 0L);
        final String psw = params.optString("password", "");
        final String identifyCode = params.optString("identifyCode", "");


        // With no subscribeOn, the token exchange runs on the calling thread; observeOn only moves
        // the result callbacks to the main thread.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().exchangeToken(3, aid, psw, userId, identifyCode);
                    // Success is signalled only by onCompleted and no item is ever emitted, which
                    // is why the onNext handler below is empty.
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    subscriber.onError(e);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object obj) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                if (throwable instanceof NdUcSdkException) {
                    // SDK errors keep their own code and message, and anything else becomes the
                    // generic SDK error; the false result event is sent after fail.
                    context.fail(JsHelper.getErrorMessage(((NdUcSdkException) throwable).getErrorCode(), throwable.getMessage()));
                } else {
                    context.fail(JsHelper.getSdkIntervalErrorMessage());
                }
                UcComponentUtils.sendSetCurrentUserResultEvent(AppContextUtils.getContext(), false);
            }
        }, new Action0() {
            @Override
            public void call() {
                // Order on success: the logout event, then the answer to the JS caller, then the
                // true set-current-user result event.
                UcComponentUtils.sendLogoutEvent(AppContextUtils.getContext(), false);
                context.success("success");
                UcComponentUtils.sendSetCurrentUserResultEvent(AppContextUtils.getContext(), true);
            }
        });

    }

    @JsMethod(sync = false)
    public void getUcSession(final INativeContext context, JSONObject params) {
        // A null params or a missing force flag gives false; force true calls refreshSession,
        // otherwise getSession is used.
        boolean forceNet = params != null && params.optBoolean("force", false);
        Object session;
        try {
            session = forceNet ? NdUc.getISessionManager().refreshSession() : NdUc.getISessionManager().getSession();
            context.success(JsHelper.obj2json(session));
        } catch (NdUcSdkException e) {
            e.printStackTrace();
            context.fail(JsHelper.getErrorMessage(e.getErrorCode(), e.getMessage()));
        }
    }

    @JsMethod(sync = false)
    public void getDeviceBiometricStatus(final INativeContext context, JSONObject params) {
        // The integer from canAuth is passed to JS unchanged under "result".
        int result = BiometricUtil.INSTANCE.canAuth();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", result);
            context.success(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            context.fail(JsHelper.getErrorMessage("unknown", e.getMessage()));
        }
    }

    @JsMethod(sync = false)
    public void getBiometricAuthEnabled(final INativeContext context, JSONObject params) {
        ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
        if (orgUser == null) {
            context.fail(JsHelper.getErrorMessage("unknown", "用户未登录！"));
            return;
        }
        // The biometric flag is stored per org user id and reads as false when it was never set.
        boolean result =  PreferencesConfig.getInstance(context.getContext())
                .getBiometricConfig(orgUser.getCurrentUserId(), false);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", result);
            context.success(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            context.fail(JsHelper.getErrorMessage("unknown", e.getMessage()));
        }
    }

    @JsMethod(sync = false)
    public void setBiometricAuthEnable(final INativeContext context, JSONObject params) {
        ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
        if (orgUser == null) {
            context.fail(JsHelper.getErrorMessage("unknown", "用户未登录！"));
            return;
        }
        // A missing enable key stores false, so a call without it turns the flag off for this
        // user.
        boolean enable = params.optBoolean("enable", false);
        PreferencesConfig.getInstance(context.getContext())
                .setBiometricConfig(orgUser.getCurrentUserId(), enable);
        context.success("success");
    }

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }
}
