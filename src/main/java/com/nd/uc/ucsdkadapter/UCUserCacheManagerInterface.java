package com.nd.uc.ucsdkadapter;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.ucsdkadapter.core.User;

/**
 * 用户信息缓存
 */
public interface UCUserCacheManagerInterface {

    User userInfoFromMemoryWithUid(long uid);

    User userInfoFromDBWithUid(long uid);

    User userInfoSyncWithUid(long uid) throws DaoException;

    User userInfoFromNetSyncWithUid(long uid) throws DaoException;

    void removeUserInfoWithUid(long uid);

    void clearMemory();
}
