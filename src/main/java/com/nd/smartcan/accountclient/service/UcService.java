package com.nd.smartcan.accountclient.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.UCManagerConstant;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.MacToken;
import com.nd.smartcan.commons.util.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主进程中的帐号服务，供其它进程（UcServiceClient）刷新 token、校准服务器时间和读取当前用户。
 */
public class UcService extends Service {

    private static final String TAG = "UcService";

    private final IUcService.Stub mBinder = new IUcService.Stub() {
        @Override
        public void refreshToken(IUcCallback callback) throws RemoteException {
            try {
                UCManager.getInstance().refreshToken();
                callback.onSuccess();
            } catch (AccountException e) {
                Logger.w(TAG, "refreshToken:" + e.getMessage());
                callback.onError();
            }
        }

        @Override
        public void updateServerTime(IUcCallback callback) throws RemoteException {
            try {
                UCManager.getInstance().updateServerTime();
                callback.onSuccess();
            } catch (AccountException e) {
                Logger.w(TAG, "updateServerTime:" + e.getMessage());
                callback.onError();
            }
        }

        /**
         * 当前用户及其 token，键名与 UcServiceClient 解析的一致；没有登录用户时为 ""
         */
        @Override
        public String getCurrentUser() {
            CurrentUser user = UCManager.getInstance().getCurrentUser();
            if (user == null || user.getMacToken() == null) {
                return "";
            }
            MacToken macToken = user.getMacToken();
            try {
                JSONObject obj = new JSONObject();
                obj.put("account_id", String.valueOf(user.getUserId()));
                obj.put("access_token", macToken.getAccessToken());
                if (macToken.getExpireAt() != null) {
                    obj.put("access_token_expires_at", UCManagerConstant.UC_TIME_FORMAT.format(macToken.getExpireAt()));
                }
                obj.put("refresh_token", macToken.getRefreshToken());
                obj.put("mac_key", macToken.getMacKey());
                obj.put("mac_algorithm", macToken.getMacAlgorithm());
                if (macToken.getCurrentTime() != null) {
                    obj.put("server_time", UCManagerConstant.UC_TIME_FORMAT.format(macToken.getCurrentTime()));
                }
                obj.put("login_time", user.getLoginTime());
                if (user.getThirdLoginParam() != null) {
                    obj.put("tp_platform_type", user.getThirdLoginParam().getPlatformType());
                }
                if (user.getAssociateUsers() != null) {
                    obj.put("user_items", TextUtils.join(",", user.getAssociateUsers()));
                }
                return obj.toString();
            } catch (JSONException e) {
                Logger.w(TAG, "getCurrentUser:" + e.getMessage());
                return "";
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
