/*
 * Login-mode IGetUser singleton that forwards each lookup to the organization manager returned by
 * Org.getIOrgManager() and keeps no cache of its own. Every method catches OrgException and
 * DaoException, logs or prints the error, and returns null.
 */
package com.nd.sdp.cq.commonres.user.impl;

import com.nd.sdp.cq.commonres.user.IGetUser;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;

import java.util.List;

public class GetUserLoginModeImp implements IGetUser {

    private static IGetUser mInstance = new GetUserLoginModeImp();

    private final String TAG = "GetUserLoginModeImp";

    private GetUserLoginModeImp() {

    }

    public static IGetUser getInstance() {
        return mInstance;
    }

    /**
     * 获取单个用户
     *
     * @param uid uid
     */
    @Override
    public UserInfo getUser(long uid) {
        try {
            return Org.getIOrgManager().getUserInfo(0L, uid);
        } catch (OrgException e) {
            Logger.e(TAG, e.getMessage());
        } catch (DaoException e) {
            Logger.e(TAG, e.getMessage());
        }
        return null;
    }

    @Override
    public List<UserInfo> getUsers(List<Long> uidList) {
        try {
            // The id list is passed through unchanged, so null or empty input is left to the
            // organization manager to handle.
            return Org.getIOrgManager().getUserInfos(uidList);
        } catch (OrgException e) {
            Logger.e(TAG, e.getMessage());
        } catch (DaoException e) {
            Logger.e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * 从内存获取缓存，没有缓存时返回null
     *
     * @param uid 用户uid
     */
    @Override
    public UserInfo getUserFromMemory(long uid) {
        try {
            // Reads only the organization manager's memory copy; null means either not cached or
            // an error occurred.
            return Org.getIOrgManager().getUserInfoFromMemory(uid);
        } catch (OrgException e) {
            Logger.e(TAG, e.getMessage());
        } catch (DaoException e) {
            e.printStackTrace();
        }
        return null;
    }
}
