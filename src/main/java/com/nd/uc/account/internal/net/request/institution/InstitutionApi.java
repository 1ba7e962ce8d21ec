package com.nd.uc.account.internal.net.request.institution;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.internal.bean.entity.InstitutionInternal;
import com.nd.uc.account.internal.bean.response.org.ResponseOrgList;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.Logger;

/**
 * UC 机构相关接口
 */
public class InstitutionApi {

    /**
     * Log tag, equal to "InstitutionApi".
     */
    private static final String TAG = InstitutionApi.class.getSimpleName();

    /**
     * 查询机构信息，仅做转化
     *
     * @param appId    平台ID
     * @param instCode 机构code
     * @param instName 机构name
     * @return {@link InstitutionInternal} 查询后的机构信息
     * @throws NdUcSdkException SDK异常
     */
    public InstitutionInternal getInstitutionInfo(final String appId, final String instCode, final String instName) throws NdUcSdkException {
        try {
            // A new DAO is created on every call, and this class keeps no DAO between calls.
            GetInstitutionInfoDao getInstitutionInfoDao = new GetInstitutionInfoDao();
            return getInstitutionInfoDao.getInstitutionInfo(appId, instCode, instName);
        } catch (DaoException e) {
            // Each method logs the DaoException message at warn level before converting it, so no
            // DaoException leaves these methods; callers see NdUcSdkException instead.
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * 获取指定机构下的组织列表
     *
     * @param instId         机构id
     * @param personJoinType 用户加入类型，小于0时不传该参数
     * @param useCache       是否使用缓存
     * @return 指定机构下的组织列表
     * @throws NdUcSdkException its member DaoException will also throw it.
     */
    public ResponseOrgList getOrgInfosWithinInstitution(long instId, int personJoinType, boolean useCache)
            throws NdUcSdkException {
        try {
            // A personJoinType below 0 is dropped by the DAO rather than sent, and useCache is
            // passed through unchanged.
            return new GetOrgInfosWithinInstitutionDao().get(instId, personJoinType, useCache);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * 获取指定机构下的组织（仅需要根节点信息）
     *
     * @param instId 机构id
     * @return 指定机构下的组织情况
     * @throws NdUcSdkException its member DaoException will also throw it.
     */
    public ResponseOrgList getOrgInfosByInstitution(long instId)
            throws NdUcSdkException {
        try {
            GetOrgInfosByInstitutionDao getOrgInfosByInstitutionDao = new GetOrgInfosByInstitutionDao();
            // This method takes no useCache argument, so the DAO's single-argument get decides how
            // the cache is used.
            return getOrgInfosByInstitutionDao.get(instId);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

}
