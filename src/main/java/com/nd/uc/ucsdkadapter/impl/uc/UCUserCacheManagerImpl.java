/*
 * Adapts the SDK UCUserCacheManager singleton to the adapter cache interface. Each of the four
 * user lookups calls the same-named SDK method for the uid and wraps its result with
 * UserImpl.parseUser, while remove and clear forward directly.
 */
package com.nd.uc.ucsdkadapter.impl.uc;

import com.nd.smartcan.accountclient.utils.UCUserCacheManager;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.ucsdkadapter.UCUserCacheManagerInterface;
import com.nd.uc.ucsdkadapter.core.User;

public class UCUserCacheManagerImpl implements UCUserCacheManagerInterface {

    @Override
    public User userInfoFromMemoryWithUid(long uId) {
        return UserImpl.parseUser(UCUserCacheManager.getInstance().userInfoFromMemoryWithUid(uId));
    }

    @Override
    public User userInfoFromDBWithUid(long uId) {
        return UserImpl.parseUser(UCUserCacheManager.getInstance().userInfoFromDBWithUid(uId));
    }

    @Override
    public User userInfoSyncWithUid(long uId) throws DaoException {
        // The two sync lookups declare DaoException and let it propagate; the memory and database
        // lookups declare no checked exception.
        return UserImpl.parseUser(UCUserCacheManager.getInstance().userInfoSyncWithUid(uId));
    }

    @Override
    public User userInfoFromNetSyncWithUid(long uId) throws DaoException {
        return UserImpl.parseUser(UCUserCacheManager.getInstance().userInfoFromNetSyncWithUid(uId));
    }

    @Override
    public void removeUserInfoWithUid(long uId) {
        UCUserCacheManager.getInstance().removeUserInfoWithUid(uId);
    }

    @Override
    public void clearMemory() {
        UCUserCacheManager.getInstance().clearMemory();
    }
}
