/*
 * Holds three login values (user id, login info JSON and login auth), stamping each login info
 * string with a device id fixed per instance. Every setter except setLoginInfo stores its value as
 * given; setLoginInfo rewrites the JSON first. clearData blanks all three, so isAuthArgumentValid
 * returns false until each one is set again.
 */
package com.nd.sdp.im.transportlayer.innnerManager;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.im.transportlayer.Utils.IAuthSaveContentProvider;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

abstract public class ILoginInfoProvider {
    protected Context mContext = null;
    protected IAuthSaveContentProvider mSaveContentProvider = null;

    String userId;
    String loginInfo;
    String LoginAuth;

    /**
     * Random for each instance and fixed for its lifetime, so two providers report different ids;
     * nothing here persists it.
     */
    private final String deviceID = "android_" + UUID.randomUUID().toString();

    public ILoginInfoProvider(Context context, IAuthSaveContentProvider iAuthSaveContentProvider) {
        if (context == null || iAuthSaveContentProvider == null) {
            throw new IllegalArgumentException("");
        }

        mContext = context;
        mSaveContentProvider = iAuthSaveContentProvider;
    }

    public String getUserID() {
        return userId;
    }

    public void setUserID(String value) {
        userId = value;
    }

    public String getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(String value) {
        loginInfo = replaceDeviceInfo(value);
    }

    /**
     * If the text is not a JSON object, the exception is only printed and the input is returned
     * unchanged; otherwise device_info is added or overwritten with deviceID.
     */
    public String replaceDeviceInfo(String loginInfo) {
        try {
            JSONObject json = new JSONObject(loginInfo);
            json.put("device_info", deviceID);
            loginInfo = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return loginInfo;
    }

    public String getLoginAuth() {
        return LoginAuth;
    }

    public void setLoginAuth(String value) {
        LoginAuth = value;
    }

    public void clearData() {
        LoginAuth = "";
        loginInfo = "";
        userId = "";
    }

    public boolean isAuthArgumentValid() {
        if (TextUtils.isEmpty(loginInfo)
                || TextUtils.isEmpty(LoginAuth)
                || TextUtils.isEmpty(userId)) {
            IMLogger.w("TLAUTH", "auth argument invalid");
            return false;
        }

        return true;
    }

    public String getDeviceID() {
        return deviceID;
    }
}
