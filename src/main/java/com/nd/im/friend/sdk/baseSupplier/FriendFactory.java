package com.nd.im.friend.sdk.baseSupplier;

import android.content.Context;

import com.nd.im.friend.sdk.friend.FriendDbOperator;
import com.nd.im.friend.sdk.friendGroup.FriendGroupDbOperator;

public final class FriendFactory {

    /**
     * Static methods only; the class is never instantiated.
     */
    private FriendFactory() {

    }

    /**
     * @desc 获得根路径
     * @return 根路径
     */
    public static String getBaseUrl() {
        // Reads the config again on every call, so a changed override takes effect right away.
        return EnvironmentConfig.getFriendUrl();
    }


    /**
     * @desc 获得好友分组的数据库操作器
     * @param context 上下文
     * @return 好友分组数据库操作器
     */
    public static FriendGroupDbOperator getFriendGroupDbOperator(Context context) {
        // Returns a new operator on every call; nothing is cached here.
        return new FriendGroupDbOperator(context);
    }



    /**
     * @desc 获得好友的数据库操作器
     * @param context 上下文
     * @return 数据库操作器
     */
    public static FriendDbOperator getFriendDbOperator(Context context) {
        return new FriendDbOperator(context);
    }
}
