package com.nd.sdp.android.proxylayer.ucProxy;

import android.content.Context;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

import java.util.List;

/**
 * The Class UCProxy.
 */
public class UCProxy {

    /**
     * The mUserProxy.
     */
    private static IUCProxy mUserProxy;

    // 在静态块中获取对象
    static {
        // This runs once, when the class is initialised. Only the first implementation after
        // sorting is kept, so the Sortable order decides which one wins.
        List<IUCProxy> listUcProxy = ServiceLoaderUtils.getFromServiceLoaderAndSort(IUCProxy.class);
        // If no implementation is found, mUserProxy stays null and every method below returns its
        // fallback value.
        if (!listUcProxy.isEmpty()) {
            mUserProxy = listUcProxy.get(0);
        }
    }

    /**
     * The constant TAG.
     */
    private static final String TAG = "UCProxy";

    /**
     * To get current user infomation.
     *
     * @return a user. Maybe null.
     */
    public static IUser getCurrentUser() {
        // With no implementation, this returns null, the same as an implementation that has no
        // current user.
        if (mUserProxy == null) {
            LogProxy.e(TAG, "can't found any implementation for IUCProxy");
            return null;
        }
        return mUserProxy.getCurrentUser();
    }

    /**
     * Gets the current user id.
     *
     * @return the current user id
     */
    public static long getCurrentUserId() {
        // The result is 0 when there is no user, the uri is null, or the uri is not a decimal
        // long. For example, "12345" gives 12345, while "" or "abc" gives 0.
        long userId = 0;
        IUser currentUser = getCurrentUser();
        if (currentUser != null && currentUser.getUri() != null) {
            try {
                userId = Long.parseLong(currentUser.getUri());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return userId;
    }

    /**
     * 获取服务器的真实时间（毫秒）.
     *
     * @return 服务器时间
     */
    public static long getServerTime() {
        // With no implementation, this returns 0 milliseconds.
        if (mUserProxy == null) {
            LogProxy.e(TAG, "can't found any implementation for IUCProxy");
            return 0;
        }
        return mUserProxy.getServerTime();
    }

    /**
     * 生成登录使用的本地缓存信息.
     *
     * @param context the context
     * @return the string
     * @throws Throwable the throwable
     */
    public static String genLoginInfoData(Context context) throws Throwable {
        // With no implementation, this returns an empty string rather than null.
        if (mUserProxy == null) {
            LogProxy.e(TAG, "can't found any implementation for IUCProxy");
            return "";
        }
        return mUserProxy.genLoginInfoData(context);
    }

    /**
     * 生成登录使用的认证信息.
     *
     * @param context the context
     * @return the string
     * @throws Throwable the throwable
     */
    public static String genLoginAuthData(Context context) throws Throwable {
        if (mUserProxy == null) {
            LogProxy.e(TAG, "can't found any implementation for IUCProxy");
            return "";
        }
        return mUserProxy.genLoginAuthData(context);
    }

    /**
     * 返回IM需要的AuthListener.
     *
     * @return the on auth listener
     */
    public static IUCProxy.OnAuthListener getOnAuthListener() {
        if (mUserProxy == null) {
            LogProxy.e(TAG, "can't found any implementation for IUCProxy");
            return null;
        }
        return mUserProxy.getOnAuthListener();
    }

    /**
     * 是否UC登录.
     *
     * @return boolean
     */
    public static boolean isUCLogin() {
        // With no implementation, this reports true, while the other methods fall back to null, 0
        // or an empty string.
        if (mUserProxy == null) {
            LogProxy.e(TAG, "can't found any implementation for IUCProxy");
            return true;
        }
        return mUserProxy.isUCLogin();
    }
}
