package com.nd.uc.authentication.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.uc.authentication.CurrentUser;
import com.nd.uc.authentication.UCAuthenticationManager;
import com.nd.uc.authentication.UCManagerConstant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主进程中的帐号服务，供其它进程刷新 token 和读取当前用户。
 */
public class UcService extends Service {

    private static final String TAG = "UcService";

    private final IUcService.Stub mBinder = new IUcService.Stub() {
        @Override
        public void refreshToken(IUcCallback callback) throws RemoteException {
            try {
                UCAuthenticationManager.getInstance().refreshToken();
                callback.onSuccess();
            } catch (ResourceException e) {
                Logger.w(TAG, "refreshToken:" + e.getMessage());
                callback.onError();
            }
        }

        /**
         * 刷新 token 时服务端同时给出服务器时间，所以用刷新 token 来校准时间
         */
        @Override
        public void updateServerTime(IUcCallback callback) throws RemoteException {
            refreshToken(callback);
        }

        @Override
        public String getCurrentUser() {
            CurrentUser user = UCAuthenticationManager.getInstance().getCurrentUser();
            if (user == null || user.getMacToken() == null) {
                return "";
            }
            try {
                JSONObject obj = new JSONObject();
                obj.put("account_id", String.valueOf(user.getUserId()));
                obj.put("access_token", user.getMacToken().getAccessToken());
                if (user.getMacToken().getExpireAt() != null) {
                    obj.put("access_token_expires_at", UCManagerConstant.UC_TIME_FORMAT.format(user.getMacToken().getExpireAt()));
                }
                obj.put("refresh_token", user.getMacToken().getRefreshToken());
                obj.put("mac_key", user.getMacToken().getMacKey());
                obj.put("mac_algorithm", user.getMacToken().getMacAlgorithm());
                if (user.getMacToken().getCurrentTime() != null) {
                    obj.put("server_time", UCManagerConstant.UC_TIME_FORMAT.format(user.getMacToken().getCurrentTime()));
                }
                obj.put("login_time", user.getLoginTime());
                obj.put("passport_id", user.getPassportId());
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
