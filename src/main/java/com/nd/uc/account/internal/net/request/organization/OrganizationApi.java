/*
 * Gives callers one entry point for organization queries. Each method creates a fresh DAO, passes
 * its arguments straight through, and turns any DaoException into an NdUcSdkException after
 * logging the message as a warning. Only the single-organization lookup goes through the degrade
 * helper, which is handed both a live request and a placeholder object. The other queries call
 * their DAO directly. A separate method empties the detail caches of the two child-organization
 * DAOs, and apart from the log tag the class keeps no state between calls.
 */
package com.nd.uc.account.internal.net.request.organization;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.internal.bean.entity.OrgInternal;
import com.nd.uc.account.internal.bean.response.org.ResponseCount;
import com.nd.uc.account.internal.bean.response.org.ResponseCountWithOrgIdList;
import com.nd.uc.account.internal.bean.response.org.ResponseIdList;
import com.nd.uc.account.internal.bean.response.org.ResponseOrgList;
import com.nd.uc.account.internal.bean.response.org.ResponseOrgListWithCount;
import com.nd.uc.account.internal.bean.response.org.ResponseOrgsList;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.net.degrade.DegradeWrapper;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.Logger;

import java.util.List;
import java.util.Map;

public class OrganizationApi {

    /**
     * Log tag taken from the class name and used by every warning logged in this class.
     */
    private static final String TAG = OrganizationApi.class.getSimpleName();

    //region 机构相关
    public OrgInternal getOrgInfo(final long orgId, final boolean withRelation, final boolean withTag,
                          final boolean forceNet, boolean isBackup) throws NdUcSdkException {
        // The helper gets isBackup, the constant 3 and a listener with two callbacks, a real
        // request and a placeholder; which callback supplies the returned object is left to the
        // helper.
        return NdUcDagger.instance.getDegradeCmp().getDegradeHelper().wrapperDegradeRequest(isBackup, 3,
                new DegradeWrapper.OnDegradeRequestListener<OrgInternal>() {
            @Override
            public OrgInternal request() throws NdUcSdkException {
                // orgId and the three flags are final in the signature because this anonymous
                // class reads them; isBackup needs no final since only the outer call uses it.
                GetOrgInfoDao dao = new GetOrgInfoDao();
                try {
                    return dao.get(orgId, withRelation, withTag, forceNet);
                } catch (DaoException e) {
                    Logger.w(TAG, e.getMessage());
                    // The conversion happens inside request(), so the degrade helper sees an
                    // NdUcSdkException rather than the raw DaoException.
                    throw ExceptionUtil.daoException2NdUcSdkException(e);
                }
            }

            @Override
            public OrgInternal mockData() {
                // Placeholder built only from the requested id; for example, orgId 42 yields new
                // OrgInternal(42), and this code sets no other field.
                return new OrgInternal(orgId);
            }
        });
    }

    public ResponseOrgList getOrgInfos(final List<Long> orgIds, final boolean isExtendTags,
                                       boolean forceNet) throws NdUcSdkException {
        // 这个查询没有降级策略
        try {
            // The id list and flags reach the DAO unchanged, so any check for a null or empty list
            // is up to the DAO.
            GetOrgInfosDao dao = new GetOrgInfosDao();
            return dao.get(orgIds, isExtendTags, forceNet);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * Unlike getChildOrgPublicInfos, this query takes no forceNet flag, so whether the cache is
     * used is decided by the DAO alone.
     */
    public ResponseOrgListWithCount getChildOrgInfos(long instId, long parentOrgId, int offset, int limit,
                                                     boolean getParentOrgInfo, boolean isExtendTags, boolean orgIsExtendRel,
                                                     boolean isQueryContainChild, boolean containDisableStatusNode) throws NdUcSdkException {
        try {
            GetChildOrgInfosDao dao = new GetChildOrgInfosDao();
            // Nine arguments are passed in the same order as this method's parameters, and several
            // are adjacent booleans, so reordering either list silently swaps flags instead of
            // failing to compile.
            return dao.get(instId, parentOrgId, offset, limit, getParentOrgInfo, isExtendTags,
                    orgIsExtendRel, isQueryContainChild, containDisableStatusNode);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * 获取下级独立机构
     */
    public ResponseOrgListWithCount getChildOrgPublicInfos(long instId, long parentOrgId, int offset, int limit,
                                                           boolean getParentOrgInfo, boolean isExtendTags, boolean forceNet) throws NdUcSdkException {
        try {
            GetChildOrgPublicInfosDao dao = new GetChildOrgPublicInfosDao();
            // This DAO's detail cache, together with GetChildOrgInfosDao's, is what
            // clearInstitutionDataCache empties.
            return dao.get(instId, parentOrgId, offset, limit, getParentOrgInfo, isExtendTags, forceNet);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    public ResponseIdList getAncestorOrgIds(long instId, long orgId, boolean forceNet) throws NdUcSdkException {
        try {
            GetAncestorOrgIdsDao dao = new GetAncestorOrgIdsDao();
            // Returns only ancestor ids; getAncestorOrgInfos below queries the same instId and
            // orgId pair for organization objects.
            return dao.get(instId, orgId, forceNet);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    public ResponseOrgsList getAncestorOrgInfos(long instId, long orgId, boolean orgIsExtendRel,
                                                boolean forceNet) throws NdUcSdkException {
        try {
            GetAncestorOrgInfosDao dao = new GetAncestorOrgInfosDao();
            return dao.get(instId, orgId, orgIsExtendRel, forceNet);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    public ResponseCount getCountOfNodesWithinInst(long instId, long orgId, boolean isQueryContainChild,
                                                   boolean containDisableStatusNode) throws NdUcSdkException {
        try {
            // This method and getCountOfUsersWithinOrg take identical parameters and differ only
            // in the DAO class they create.
            GetCountOfNodesWithinInstDao dao = new GetCountOfNodesWithinInstDao();
            return dao.get(instId, orgId, isQueryContainChild, containDisableStatusNode);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    public ResponseCount getCountOfUsersWithinOrg(long instId, long orgId, boolean isQueryContainChild,
                                                  boolean containDisableStatusNode) throws NdUcSdkException {
        try {
            GetCountOfUserWithinOrgDao dao = new GetCountOfUserWithinOrgDao();
            return dao.get(instId, orgId, isQueryContainChild, containDisableStatusNode);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }


    public ResponseCountWithOrgIdList getCountsOfUserWithinOrg(long instId, List<Long> orgIds,
                                                               boolean containDisableStatusUser) throws NdUcSdkException {
        try {
            GetCountsOfUserWithinOrgDao dao = new GetCountsOfUserWithinOrgDao();
            // The DAO takes the flag before the id list, the reverse of this method's order;
            // swapping them here would not compile because boolean and List differ.
            return dao.get(instId, containDisableStatusUser, orgIds);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }


    public ResponseOrgList getOrgPublicInfos(String containRelation, List<String> idsList)
            throws NdUcSdkException {

        try {
            // Unlike the other queries, ids arrive as strings and containRelation is a String
            // rather than a boolean; both go to the DAO unchanged.
            GetOrgPublicInfosDao dao = new GetOrgPublicInfosDao();
            return dao.get(containRelation, idsList);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }
    //endregion

    public void clearInstitutionDataCache(Map<String, Object> mapParam) throws NdUcSdkException {
        // Only the two child-organization DAOs have their detail caches cleared; the ancestor,
        // count and public-info DAOs keep whatever they have cached.
        GetChildOrgPublicInfosDao getChildOrgPublicInfosDao = new GetChildOrgPublicInfosDao();
        getChildOrgPublicInfosDao.clearDetailCache();
        GetChildOrgInfosDao getChildOrgInfosDao = new GetChildOrgInfosDao();
        getChildOrgInfosDao.clearDetailCache();
    }

}
