package com.nd.im.friend.sdk.observer;

import com.nd.android.coresdk.common.orm.frame.DbUtils;

/**
 * 好友数据库升级时的监听，由 service loader 加载
 */
public interface IFriendDbUpdateListener {

    /**
     * 从 oldVersion 升一级
     */
    void onUpgrade(DbUtils db, int oldVersion, int newVersion);
}
