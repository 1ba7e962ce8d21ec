/*
 * Adapts the UC account manager to the proxy layer's user interface: current user, server time,
 * login state, login data and recovery after auth failures. The login data generator and the auth
 * listener are created on first use and then reused, so they keep the state of their first
 * creation.
 */
package com.nd.android.im.common.im_appfactoryimpl;

import android.content.Context;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.android.proxylayer.ucProxy.IUCProxy;
import com.nd.sdp.android.proxylayer.ucProxy.IUser;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.commons.util.logger.Logger;

public class AppFactoryUC implements IUCProxy {

    protected static final String TAG = "AppFactoryUser";
    private AppLoginInfoGenerator appLoginInfoGenerator;
    private OnAuthListener onAuthListener = null;

    /**
     * Returns a new UcUser wrapper on every call.
     */
    @Override
    public IUser getCurrentUser() {
        return new UcUser();
    }

    @Override
    public long getServerTime() {
        CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
        // With no logged-in user, an error is logged and the server time is reported as 0.
        if (currentUser == null) {
            LogProxy.e(TAG, "getServerTime on a null current user");
            return 0;
        }
        return currentUser.getServiceTime();
    }

    @Override
    public String genLoginInfoData(Context context) throws Throwable {
        // The generator is built with the context of the first login-data call, whether info or
        // auth; contexts passed later are not used.
        if (appLoginInfoGenerator == null) {
            appLoginInfoGenerator = new AppLoginInfoGenerator(context);
        }
        return appLoginInfoGenerator.getLoginInfoData();
    }

    @Override
    public String genLoginAuthData(Context context) throws Throwable {
        if (appLoginInfoGenerator == null) {
            appLoginInfoGenerator = new AppLoginInfoGenerator(context);
        }
        return appLoginInfoGenerator.getLoginAuthData();
    }

    @Override
    public boolean isUCLogin() {
        // Login state means only that UC currently holds a user.
        return UCManager.getInstance().getCurrentUser() != null;
    }

    @Override
    public OnAuthListener getOnAuthListener() {
        // Builds one listener on first call and returns that same instance afterwards.
        if (onAuthListener == null) {
            onAuthListener = new IUCProxy.OnAuthListener() {
                @Override
                public boolean onAuthFail(ERROR error) {
                    // SERVER_TIME_EXPIRE is answered by updating server time, and USER_EXPIRE by
                    // refreshing the token.
                    switch (error) {
                        case SERVER_TIME_EXPIRE:
                            // The result equals the update's return value. It is true when the
                            // server time was updated, and false when it was not or when an
                            // AccountException, which is logged, was thrown.
                            boolean updateServerTime = false;
                            try {
                                updateServerTime = UCManager.getInstance().updateServerTime();
                                if (updateServerTime && UCManager.getInstance().getCurrentUser() != null) {
                                    return true;
                                }
                            } catch (AccountException e) {
                                Logger.e(AppFactoryUC.this.getClass().getSimpleName(), e.getMessage());
                                e.printStackTrace();
                            }
                            return updateServerTime;
                        case USER_EXPIRE:
                            // An expired user gets the same handling: the token refresh result is
                            // returned, or false after a logged AccountException.
                            boolean refreshToken = false;
                            try {
                                refreshToken = UCManager.getInstance().refreshToken();
                                if (refreshToken && UCManager.getInstance().getCurrentUser() != null) {
                                    return true;
                                }
                            } catch (AccountException e) {
                                Logger.e(AppFactoryUC.this.getClass().getSimpleName(), e.getMessage());
                                e.printStackTrace();
                            }
                            return refreshToken;
                        // Any other error is reported as not recovered.
                        default:
                            return false;
                    }
                }
            };
        }

        return onAuthListener;
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
