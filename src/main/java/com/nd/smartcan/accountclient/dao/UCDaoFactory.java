/*
 * Hands out organization, org-node and user DAOs from one process-wide factory whose two flags
 * choose the implementation. The no-argument new*Dao methods pass mIsLocal && mSynchronized, and a
 * true value selects the increment variants. The flags are set through chained withLocal and
 * withSynchronized calls and are read at each creation, so they must be set before the DAOs are
 * made. Org-node and user DAOs can come from a replacement NewDao given to setNewDao; the built-in
 * UcNewDao is used when none is set or when it throws.
 */
package com.nd.smartcan.accountclient.dao;

import com.nd.smartcan.accountclient.utils.UcExceptionReporterHelper;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * UC数据访问工厂类
 */
public final class UCDaoFactory {

    private static final String TAG = "UCDaoFactory";

    /**
     * Creation hook for org-node and user DAOs. The boolean is the increment-or-plain choice that
     * the factory has already computed.
     */
    public interface NewDao{

        UserDao newUserDao(boolean isSynchronized);

        OrgNodeDao newOrgNodeDao(boolean isSynchronized);

    }

    /**
     * Non-static inner class, so each instance belongs to a factory instance; it is the fallback
     * kept in mDefaultNewDao.
     */
    public class UcNewDao implements NewDao{

        @Override
        public OrgNodeDao newOrgNodeDao(boolean isSynchronized) {
            OrgNodeDao orgNodeDao;
            if (isSynchronized) {
                orgNodeDao = new OrgNodeIncrementCacheDao();
            } else {
                orgNodeDao = new OrgNodeCacheDao();
            }
            return orgNodeDao;
        }

        @Override
        public UserDao newUserDao(boolean isSynchronized) {
            UserDao userDao;
            if (isSynchronized) {// 如果需要异步, 则返回增量拉取DAO
                userDao = new UserIncrementCacheDao();
            } else {// 如果无需异步, 则返回正常拉取DAO
                userDao = new UserCacheDao();
            }

            return userDao;
        }

    }





    private boolean mIsLocal = false;

    public boolean isSynchronized() {
        return mSynchronized;
    }

    /**
     * Defaults to true while mIsLocal defaults to false, so the combined flag starts false and a
     * fresh factory returns plain cache DAOs. Only after withLocal(true) does it return increment
     * DAOs.
     */
    private boolean mSynchronized = true;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile UCDaoFactory mInstance = null;

    private NewDao mNewDao;//如果发现想要返回新的Dao  可以替换
    private NewDao mDefaultNewDao = new UcNewDao();

    public static UCDaoFactory getInstance() {
        if (mInstance == null) {
            synchronized (UCDaoFactory.class) {
                if (mInstance == null) {
                    mInstance = new UCDaoFactory();
                }
            }
        }

        return mInstance;
    }

    /**
     * UserDao 是否使用本地文件存储
     */
    public UCDaoFactory withLocal(boolean isLocal) {
        mIsLocal = isLocal;
        // Each change of the flag is also sent to the exception reporter as a warning, which
        // records the new value.
        UcExceptionReporterHelper.reportWarnException("", TAG, new Throwable("设置withLocal=" + mIsLocal));
        return this;
    }

    /**
     * UserDao是否使用异步同步逻辑, 与withLocal同时开启时返回增量拉取的Dao
     */
    public UCDaoFactory withSynchronized(boolean isSynchronized) {
        Logger.d(TAG, "withSynchronized = " + isSynchronized);
        mSynchronized = isSynchronized;
        return this;
    }

    private UCDaoFactory() {

    }

    public OrganizationDao newOrganizationDao() {
        // Example: with withLocal(true) and the default mSynchronized of true, this returns
        // OrganizationIncrementCacheDao. After withSynchronized(false) it returns
        // OrganizationCacheDao.
        return newOrganizationDao(mIsLocal && mSynchronized);
    }

    public OrganizationDao newOrganizationDao(boolean isSynchronized) {
        OrganizationDao organizationDao = null;

        if (isSynchronized) {// 如果需要异步, 则返回增量拉取DAO
            organizationDao = new OrganizationIncrementCacheDao();
        } else {
            organizationDao = new OrganizationCacheDao();
        }

        return organizationDao;
    }

    public boolean isLocal() {
        Logger.d(TAG, "isLocal=" + mIsLocal);
        return mIsLocal;
    }

    public OrgNodeDao newOrgNodeDao() {
        return newOrgNodeDao(mIsLocal && mSynchronized);
    }

    public OrgNodeDao newOrgNodeDao(boolean isSynchronized) {
        // An override that throws is logged and skipped. One that returns null has that null
        // returned, because only an exception triggers the fallback.
        if (mNewDao != null){
            try {
                return mNewDao.newOrgNodeDao(isSynchronized);
            }catch (Exception e){
                Logger.w(TAG,"mNewDao.newOrgNodeDao:"+e.getMessage());
            }
        }
        return mDefaultNewDao.newOrgNodeDao(isSynchronized);
    }

    public UserDao newUserDao() {
        return newUserDao(mIsLocal && mSynchronized);
    }

    public UserDao newUserDao(boolean isSynchronized) {
        if (mNewDao != null){
            try {
                return mNewDao.newUserDao(isSynchronized);
            }catch (Exception e){
                Logger.w(TAG,"mNewDao.newUserDao:"+e.getMessage());
            }
        }
        return mDefaultNewDao.newUserDao(isSynchronized);
    }

    public void setNewDao(NewDao mNewDao) {
        this.mNewDao = mNewDao;
    }
}
