package com.nd.sdp.android.proxylayer.ucProxy;

import android.content.Context;

import com.nd.sdp.android.proxylayer.Sortable;

/**
 * The Interface IUCProxy.
 */
public interface IUCProxy extends Sortable {
    /**
     * To get current user infomation.
     *
     * @return a user. Maybe null.
     */
    IUser getCurrentUser();

    /**
     * 获取服务器的真实时间（毫秒）
     *
     * @return 服务器时间
     */
    long getServerTime();

    /**
     * 生成登录使用的本地缓存信息
     *
     * @param context the context
     * @return the string
     * @throws Throwable the throwable
     */
    String genLoginInfoData(Context context) throws Throwable;

    /**
     * 生成登录使用的认证信息
     *
     * @param context the context
     * @return the string
     * @throws Throwable the throwable
     */
    String genLoginAuthData(Context context) throws Throwable;

    /**
     * 返回IM需要的AuthListener
     *
     * @return the on auth listener
     */
    OnAuthListener getOnAuthListener();

    /**
     * 是否UC登录
     *
     * @return boolean
     */
    boolean isUCLogin();


    /**
     * The listener interface for receiving authentication failures.
     */
    interface OnAuthListener {

        /**
         * On auth fail.
         *
         * @param error the error
         * @return the result of handling the failure
         */
        boolean onAuthFail(ERROR error);
    }

    /**
     * The Enum ERROR.
     */
    enum ERROR {

        /**
         * These values are what OnAuthListener.onAuthFail receives.
         */
        USER_EXPIRE,

        /**
         * name() and ordinal() follow the declaration, so renaming or reordering a value changes
         * both.
         */
        SERVER_TIME_EXPIRE
    }
}
