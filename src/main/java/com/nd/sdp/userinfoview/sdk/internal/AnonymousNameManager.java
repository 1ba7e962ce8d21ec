/*
 * Process-wide holder that forwards anonymous-name lookups by user ID to an AnonymousNameDao and
 * stores host URL, business type and realm settings. The single instance is created lazily with
 * double-checked locking on the class, which relies on the volatile field so other threads see a
 * fully built object. The three settings are only stored and returned here, and setParams just
 * calls the three setters.
 */
package com.nd.sdp.userinfoview.sdk.internal;

import com.nd.sdp.userinfoview.sdk.internal.dao.AnonymousNameDao;
import com.nd.sdp.userinfoview.sdk.internal.dao.entity.anonymousName.UserIdNameEntity;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * 匿名名管理类
 */
public final class  AnonymousNameManager {

    private AnonymousNameDao mNameDao;
    private static volatile AnonymousNameManager instance;
    private String mHostUrl;
    private String mBizType;
    private String mRealm;

    public static AnonymousNameManager getInstance() {
        if (instance == null) {
            synchronized (AnonymousNameManager.class) {
                if (instance == null) {
                    instance = new AnonymousNameManager();
                }
            }
        }
        return instance;
    }

    private AnonymousNameManager() {
        mNameDao = new AnonymousNameDao();
    }

    public void setParams(String hostUrl, String bizType, String realm) {
        setBizType(bizType);
        setHostUrl(hostUrl);
        setRealm(realm);
    }

    /**
     * Both lookups pass straight to the DAO and let its DaoException propagate to the caller.
     */
    public List<UserIdNameEntity> getAnonymousNameList(List<Long> uids) throws DaoException {
        return mNameDao.getAnonymousNameList(uids);
    }

    public String getAnonymousName(long uid) throws DaoException {
        return mNameDao.getAnonymousName(uid);
    }

    public String getHostUrl() {
        return mHostUrl;
    }

    public void setHostUrl(String mHostUrl) {
        this.mHostUrl = mHostUrl;
    }

    public String getBizType() {
        return mBizType;
    }

    public void setBizType(String mBizType) {
        this.mBizType = mBizType;
    }

    public String getRealm() {
        return mRealm;
    }

    public void setRealm(String mRealm) {
        this.mRealm = mRealm;
    }
}
