/*
 * Facade over the organization HTTP DAOs. Each public method builds a fresh single-request DAO,
 * forwards its arguments and either returns the response object as is or unwraps it. List lookups
 * turn a null response into null, and count lookups turn a null response into 0. No state is kept
 * between calls, so the methods can be called in any order.
 */
package com.nd.social3.org.internal.http_dao.organization;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.internal.bean.OrgInfoInternal;
import com.nd.social3.org.internal.bean.response.ResponseCount;
import com.nd.social3.org.internal.bean.response.ResponseFullData;
import com.nd.social3.org.internal.bean.response.ResponseIdList;
import com.nd.social3.org.internal.bean.response.ResponseNodesIncrease;
import com.nd.social3.org.internal.bean.response.ResponseOrgCountList;
import com.nd.social3.org.internal.bean.response.ResponseOrgList;
import com.nd.social3.org.internal.bean.response.ResponseOrgListWithCount;
import com.nd.social3.org.internal.bean.response.ResponseOrgsList;
import com.nd.social3.org.internal.bean.response.ResponseUsersIncrease;

import java.util.List;

public class OrganizationDao {

    /**
     * Returns whatever GetOrgInfoDao yields, including null, without unwrapping; the three flags
     * are forwarded in the same order they are declared.
     */
    public OrgInfoInternal getOrgInfo(long orgId, boolean withExt, boolean withTag, boolean forceRefresh) throws DaoException {

        GetOrgInfoDao dao = new GetOrgInfoDao();
        return dao.get(orgId, withExt, withTag, forceRefresh);
    }

    /**
     * Sends all codes in one DAO call and returns only the response's item list, so callers must
     * handle a null result as well as an empty list.
     */
    public List<OrgInfoInternal> queryOrgInfosByOrgCodes(List<String> codes, boolean withExt) throws DaoException {

        QueryOrgInfosByOrgCodesDao dao = new QueryOrgInfosByOrgCodesDao();
        ResponseOrgList orgList = dao.get(codes, withExt);
        if (orgList == null) {
            return null;
        }

        return orgList.getItems();
    }

    /**
     * Same shape as the code lookup, but keyed by organization ids: a null response gives null,
     * otherwise the response's items.
     */
    public List<OrgInfoInternal> getOrgInfosByOrgIds(List<Long> oids, boolean withExt) throws DaoException {

        GetOrgInfosDao dao = new GetOrgInfosDao();
        ResponseOrgList orgList = dao.get(oids, withExt);
        if (orgList == null) {
            return null;
        }

        return orgList.getItems();
    }

    /**
     * Fetches one page of child organizations under nodeId, with offset and limit passed straight
     * to the DAO; only getItems is read from the response, so no other field of the with-count
     * response reaches the caller.
     */
    public List<OrgInfoInternal> getChildOrgInfos(
            long orgId,
            long nodeId,
            int offset,
            int limit,
            boolean withTag,
            boolean withExt,
            boolean withCount,
            boolean withDescendantOrgCount,
            boolean forceRefresh) throws DaoException {

        GetChildOrgInfosDao dao = new GetChildOrgInfosDao();

        ResponseOrgListWithCount orgList = dao.get(
                orgId,
                nodeId,
                offset,
                limit,
                withExt,
                withTag,
                withCount,
                withDescendantOrgCount,
                forceRefresh);
        if (orgList == null) {
            return null;
        }

        return orgList.getItems();
    }

    /**
     * Unwraps the id list of ancestor organizations; a null response yields null rather than an
     * empty list.
     */
    public List<Long> getAncestorOrgIds(long orgId, long nodeId, boolean forceRefresh) throws DaoException {

        GetAncestorOrgIdsDao dao = new GetAncestorOrgIdsDao();
        ResponseIdList ndList = dao.get(orgId, nodeId, forceRefresh);
        if (ndList == null) {
            return null;
        }

        return ndList.getItems();
    }

    /**
     * Each inner list is one element of the response items and is returned without flattening; a
     * null response gives null.
     */
    public List<List<OrgInfoInternal>> getAncestorOrgInfos(long orgId, long nodeId, boolean withExt, boolean forceRefresh)
            throws DaoException {
        GetAncestorOrgInfosDao dao = new GetAncestorOrgInfosDao();

        ResponseOrgsList response = dao.get(orgId, nodeId, withExt, forceRefresh);
        if (response == null) {
            return null;
        }

        return response.getItems();
    }

    /**
     * A null response becomes 0, so callers cannot tell a missing response from a real zero count.
     */
    public int getCountOfOrgsWithinInst(long orgId, long nodeId, boolean descendant, boolean forceRefresh) throws DaoException {

        GetCountOfOrgsWithinInstDao dao = new GetCountOfOrgsWithinInstDao();

        ResponseCount cnt = dao.get(orgId, nodeId, descendant, forceRefresh);
        if (cnt == null) {
            return 0;
        }

        return cnt.getCount();
    }

    /**
     * Same null-to-0 rule as the organization count, applied to the user count; descendant and
     * forceRefresh go through unchanged.
     */
    public int getCountOfUsersWithinOrg(long orgId, long nodeId, boolean descendant, boolean forceRefresh) throws DaoException {
        GetCountOfUserWithinOrgDao dao = new GetCountOfUserWithinOrgDao();
        ResponseCount cnt = dao.get(orgId, nodeId, descendant, forceRefresh);
        if (cnt == null) {
            return 0;
        }

        return cnt.getCount();
    }

    /**
     * The version, ignoreFields and filter strings are forwarded untouched, and the full-data
     * response is returned whole, null included.
     */
    public ResponseFullData getOrgFullData(long orgId, String version, String ignoreFields, String filter)
            throws DaoException {

        GetOrgFullDataDao dao = new GetOrgFullDataDao();
        return dao.get(orgId, version, ignoreFields, filter);
    }

    /**
     * Unlike the user variant below, this call has no forceRefresh flag; the response is returned
     * without unwrapping.
     */
    public ResponseNodesIncrease getOrgNodesIncrease(long orgId, long startDate, int offset, String version) throws DaoException {

        GetOrgNodesIncreaseDao dao = new GetOrgNodesIncreaseDao();
        return dao.get(orgId, startDate, offset, version);
    }

    /**
     * Returns the incremental user response as the DAO gives it; startDate and offset are
     * forwarded as is.
     */
    public ResponseUsersIncrease getOrgUsersIncrease(long orgId, long startDate, int offset, String version, boolean forceRefresh)
            throws DaoException {
        GetOrgUsersIncreaseDao dao = new GetOrgUsersIncreaseDao();
        return dao.get(orgId, startDate, offset, version, forceRefresh);
    }

    /**
     * The DAO takes descendant before nodeIds, so the arguments are reordered here; the batch
     * count response is returned whole.
     */
    public ResponseOrgCountList getCountsOfUserWithinOrg(long orgId, List<Long> nodeIds, boolean descendant) throws DaoException {

        GetCountsOfUserWithinOrgDao dao = new GetCountsOfUserWithinOrgDao();
        return dao.get(orgId, descendant, nodeIds);
    }
}
