/*
 * Binds Android contexts to the local UcService and routes account calls through the binder
 * interface that the connection hands back. Each successful bind stores its ServiceBinder in
 * sConnectionMap under a new ContextWrapper, and the returned ServiceToken carries that wrapper so
 * unbindFromService can find the entry again. Any ServiceBinder that connects sets the shared
 * sService; a disconnect clears it, and so does removing the last map entry. Until a connection
 * arrives, refreshToken and updateServerTime report onError and getCurrentUser returns null.
 * getCurrentUser turns the service's JSON reply into a UCOCurrentUser with a MacToken.
 */
package com.nd.smartcan.accountclient.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.accountclient.UCManagerConstant;
import com.nd.smartcan.accountclient.UCOCurrentUser;
import com.nd.smartcan.accountclient.core.MacToken;
import com.nd.smartcan.accountclient.thirdLogin.common.ThirdLoginParam;
import com.nd.smartcan.commons.util.logger.Logger;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UcServiceClient {
    /**
     * The key is a ContextWrapper made new on each bind, so two binds from the same Context get
     * two entries and two tokens.
     */
    private static HashMap<Context, ServiceBinder> sConnectionMap = new HashMap();
    public static IUcService sService;
    private static final String TAG = "UcServiceClient";

    public static ServiceToken bindToService(Context context) {
        return bindToService(context, null);
    }

    /**
     * The optional serviceConnection receives the connect and disconnect events after sService has
     * been updated. Returns null when bindService fails, and then nothing is stored in the map.
     */
    public static ServiceToken bindToService(Context context, ServiceConnection serviceConnection) {
        ContextWrapper cw = new ContextWrapper(context);
        ServiceBinder sb = new ServiceBinder(serviceConnection);
        // Flags 0 omits BIND_AUTO_CREATE, so onServiceConnected fires only once UcService is
        // running.
        if (cw.bindService(new Intent().setClass(cw, UcService.class), sb, 0)) {
            sConnectionMap.put(cw, sb);
            return new ServiceToken(cw);
        }
        Log.e(TAG, "Failed to bind to service");
        return null;
    }

    /**
     * A null token or an already-removed wrapper is logged and ignored, so unbinding twice with
     * one token does not call unbindService twice.
     */
    public static void unbindFromService(ServiceToken token) {
        if (token == null) {
            Log.e(TAG, "Trying to unbind with null token");
            return;
        }
        ContextWrapper cw = token.mWrappedContext;
        ServiceBinder sb = sConnectionMap.remove(cw);
        if (sb == null) {
            Log.e(TAG, "Trying to unbind for unknown Context");
            return;
        }
        cw.unbindService(sb);
        // sService is shared by every binding, so it is only cleared once no binding remains.
        if (sConnectionMap.isEmpty()) {
            sService = null;
        }
    }

    public static void refreshToken(IUcCallback callback) {
        // The field is copied once, so a disconnect that nulls sService between the check and the
        // call cannot cause a NullPointerException.
        IUcService service = sService;
        if (service == null) {
            try {
                callback.onError();
                return;
            } catch (RemoteException e) {
                Logger.e(TAG, "refreshToken:" + e.getMessage());
                return;
            }
        }
        try {
            service.refreshToken(callback);
        } catch (RemoteException e2) {
            Logger.e(TAG, "refreshToken:" + e2.getMessage());
            try {
                callback.onError();
            } catch (RemoteException e3) {
                Logger.e(TAG, "refreshToken:" + e3.getMessage());
            }
        }
    }

    /**
     * Same flow as refreshToken: with no service, or when the remote call fails, the callback
     * receives onError.
     */
    public static void updateServerTime(IUcCallback callback) {
        IUcService service = sService;
        if (service == null) {
            try {
                callback.onError();
                return;
            } catch (RemoteException e) {
                Logger.e(TAG, "refreshToken:" + e.getMessage());
                return;
            }
        }
        try {
            service.updateServerTime(callback);
        } catch (RemoteException e2) {
            Logger.e(TAG, "refreshToken:" + e2.getMessage());
            try {
                callback.onError();
            } catch (RemoteException e3) {
                Logger.e(TAG, "refreshToken:" + e3.getMessage());
            }
        }
    }

    public static UCOCurrentUser getCurrentUser() {
        IUcService service = sService;
        if (service == null) {
            return null;
        }
        UCOCurrentUser currentUser = null;
        try {
            currentUser = getCurrentUser(service.getCurrentUser());
        } catch (RemoteException e) {
            Logger.e(TAG, "refreshToken:" + e.getMessage());
        }
        return currentUser;
    }

    /**
     * Only the JSONObject constructor can throw JSONException here, so malformed JSON yields null.
     * account_id must parse as a long; a missing or non-numeric value throws NumberFormatException
     * out of this method.
     */
    private static UCOCurrentUser getCurrentUser(String strCurrentUser) {
        UCOCurrentUser ucoCurrentUser = null;
        try {
            JSONObject obj = new JSONObject(strCurrentUser);
            String accountId = obj.optString("account_id");
            String accessToken = obj.optString("access_token");
            String expireAt = obj.optString("access_token_expires_at");
            String refreshToken = obj.optString("refresh_token");
            String macKey = obj.optString("mac_key");
            String macAlgrithm = obj.optString("mac_algorithm");
            String currentTime = obj.optString("server_time");
            long loginTime = obj.optLong("login_time");
            String tpPlatformType = obj.optString("tp_platform_type");
            String userItems = obj.optString("user_items");
            long curUid = Long.parseLong(accountId);
            ucoCurrentUser = new UCOCurrentUser(curUid);
            MacToken macToken = new MacToken();
            macToken.setAccessToken(accessToken);
            // Both dates share one try, so if the expiry fails to parse neither date is set, and
            // if only server_time fails the expiry stays set.
            try {
                Date d = UCManagerConstant.UC_TIME_FORMAT.parse(expireAt);
                macToken.setExpireAt(d);
                d = UCManagerConstant.UC_TIME_FORMAT.parse(currentTime);
                macToken.setCurrentTime(d);
            } catch (ParseException e) {
                Logger.w(TAG, e.getMessage());
            }
            macToken.setRefreshToken(refreshToken);
            macToken.setMacKey(macKey);
            macToken.setMacAlgorithm(macAlgrithm);
            ucoCurrentUser.setMacToken(macToken);
            ucoCurrentUser.setLoginTime(loginTime);
            if (!TextUtils.isEmpty(tpPlatformType)) {
                ucoCurrentUser.setTPLoginParam(new ThirdLoginParam.LoginParamBuilder().setPlatFormType(tpPlatformType).build());
            }
            if (!TextUtils.isEmpty(userItems)) {
                // For user_items "12,34,x", the ids 12 and 34 are added and "x" is logged and
                // skipped.
                for (String u : TextUtils.split(userItems, ",")) {
                    try {
                        ucoCurrentUser.getAssociateUsers().add(Long.valueOf(Long.parseLong(u)));
                    } catch (NumberFormatException e2) {
                        Logger.w(TAG, e2.getMessage());
                    }
                }
            }
        } catch (JSONException e3) {
            Logger.w(TAG, "getCurrentUser:" + e3.getMessage());
        }
        return ucoCurrentUser;
    }

    /**
     * Wraps the caller's optional ServiceConnection and keeps sService in step with the binder's
     * connection state.
     */
    private static class ServiceBinder implements ServiceConnection {
        ServiceConnection mCallback;

        ServiceBinder(ServiceConnection callback) {
            this.mCallback = callback;
        }

        public void onServiceConnected(ComponentName className, IBinder service) {
            // sService is set before the callback runs, so the callback can use the static helpers
            // at once.
            UcServiceClient.sService = IUcService.Stub.asInterface(service);
            if (this.mCallback != null) {
                this.mCallback.onServiceConnected(className, service);
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            if (this.mCallback != null) {
                this.mCallback.onServiceDisconnected(className);
            }
            // Cleared after forwarding, so the callback still sees the old sService during
            // onServiceDisconnected.
            UcServiceClient.sService = null;
        }
    }

    /**
     * Handle returned by bindToService; pass it back to unbindFromService.
     */
    public static class ServiceToken {
        ContextWrapper mWrappedContext;

        ServiceToken(ContextWrapper context) {
            this.mWrappedContext = context;
        }
    }
}
