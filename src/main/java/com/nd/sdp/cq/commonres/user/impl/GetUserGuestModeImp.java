/*
 * Guest-mode IGetUser singleton that puts an in-memory LRU cache in front of GuestUserDao. Each
 * lookup checks the cache first, asks the server only for misses, and stores what the server
 * returns so later calls are answered from memory. Server failures are logged or printed and end
 * in null or a partial list instead of an exception.
 */
package com.nd.sdp.cq.commonres.user.impl;

import androidx.collection.LruCache;

import com.nd.sdp.cq.commonres.user.IGetUser;
import com.nd.sdp.cq.commonres.user.bean.UserInfoGuestMode;
import com.nd.sdp.cq.commonres.user.dao.GuestUserDao;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * guest 模式 查询用户
 */
public class GetUserGuestModeImp implements IGetUser {

    private static IGetUser mInstance = new GetUserGuestModeImp();

    private final String TAG = "GetUserGuestModeImp";

    private GetUserGuestModeImp() {

    }

    public static IGetUser getInstance() {
        return mInstance;
    }

    /**
     * Holds up to 100 users, counted one per entry, and drops the least recently used one when
     * full; reads through getUserFromMemory also refresh an entry's recency.
     */
    private final LruCache<Long, UserInfo> mUserLruCache = new LruCache<>(100);

    private final GuestUserDao mGuestUserDao = new GuestUserDao();

    /**
     * 获取单个用户
     *
     * @param uid uid
     */
    @Override
    public UserInfo getUser(long uid) {
        UserInfo userInfo = getUserFromMemory(uid);
        if (userInfo != null) {
            return userInfo;
        }
        //如果内存缓存没有，从服务端取
        try {
            // A null result is not cached, so an id the server does not know is requested again on
            // each call.
            userInfo = mGuestUserDao.getUserInfo(uid);
            if (userInfo != null) {
                mUserLruCache.put(uid, userInfo);
            }
        } catch (DaoException e) {
            Logger.e(TAG, "get user erro:" + e.getMessage());
        }
        return userInfo;
    }

    @Override
    public List<UserInfo> getUsers(List<Long> uidList) {
        if (uidList == null || uidList.isEmpty()) {
            return null;
        }

        // Cached hits are added first in input order and server results after them in map order,
        // so the returned list need not follow uidList's order, and ids the server omits are
        // simply absent.
        List<UserInfo> results = new ArrayList<>(uidList.size());
        List<Long> fromServerUIds = new ArrayList<>(uidList.size());
        for (Long uid : uidList) {
            UserInfo userInfo = getUserFromMemory(uid);
            if (userInfo != null) {
                results.add(userInfo);
            } else {
                fromServerUIds.add(uid);
            }
        }

        if (fromServerUIds.isEmpty()) {
            return results;
        }

        //如果内存缓存没有，从服务端取
        try {
            Map<Long, UserInfoGuestMode> userInfoMap = mGuestUserDao.getUserInfos(fromServerUIds);
            if (userInfoMap != null) {
                for (UserInfoGuestMode userInfo : userInfoMap.values()) {
                    results.add(userInfo);
                    mUserLruCache.put(userInfo.getUid(), userInfo);
                }
            }
        } catch (DaoException e) {
            // On failure the cached hits collected so far are still returned.
            e.printStackTrace();
        }

        return results;
    }


    /**
     * 从内存获取缓存，没有缓存时返回null
     *
     * @param uid 用户uid
     */
    @Override
    public UserInfo getUserFromMemory(long uid) {
        return mUserLruCache.get(uid);
    }
}
