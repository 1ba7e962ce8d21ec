/*
 * Implements both IOrgManager and IOrgTagManager with methods that by default refuse the
 * operation. Subclasses override only the calls they support, and every other call fails loudly
 * instead of returning an empty or zero result. Most methods throw an OrgException built from an
 * UnsupportedOperationException; the three convert methods at the end throw the
 * UnsupportedOperationException directly. One convenience overload of searchUserInfosWithinOrg
 * forwards to its paged form, and that is the only call between methods. The class keeps no
 * fields, so there is no shared state or required call order.
 */
package com.nd.social3.org.internal;

import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.IOrgManager;
import com.nd.social3.org.IOrgTagManager;
import com.nd.social3.org.InstTag;
import com.nd.social3.org.InstTagDimension;
import com.nd.social3.org.InstitutionInfo;
import com.nd.social3.org.LoginResult;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.NodePath;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.OrgInfo;
import com.nd.social3.org.OrgNodeInfo;
import com.nd.social3.org.SyncListener;
import com.nd.social3.org.ThirdAccounts;
import com.nd.social3.org.UserInfo;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.List;
import java.util.Map;

/**
 * Declares no constructor or fields. It is abstract, so it is used only through subclasses such as
 * DefaultOrgDatabaseManager and DefaultOrgHttpManager, which add further throwing overrides.
 */
abstract class DefaultOrgManager implements IOrgManager,IOrgTagManager{


    /**
     * Throws for every uid, including zero or negative ones, because nothing is checked before the
     * exception is created.
     */
    @Override
    public UserInfo getUserInfo(long uid) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public List<Long> getAccountUser(long accountId) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }




    /**
     * getParentNodePaths and getIntersections fail the same way. For getIntersections, a null or
     * empty bizType gets that same exception rather than an argument error.
     */
    @Override
    public List<NodePath> getParentNodePaths(long nodeId) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }
    @Override
    public List<List<NodeInfo>> getIntersections(long firstOrgNode, long secondOrgNode, String bizType) throws OrgException,DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    /**
     * setBizUid and setBizSelected store nothing, and getBizUid returns no value. A subclass that
     * overrides only the setters still has getBizUid throw, so all three must be overridden
     * together for a stored uid to be read back.
     */
    @Override
    public void setBizUid(String bizType, long uid) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public void setBizSelected(String bizType, long orgId, long nodeId) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public long getBizUid(String bizType) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


    /**
     * Paged queries such as this one throw before offset and limit are used, so a negative offset
     * or a zero limit gives the same OrgException as a valid page.
     */
    @Override
    public List<NodeInfo> getOrgNodeList(List<Long> orgIds, List<Long> tagIds, int offset, int limit) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public List<UserInfo> getUserList(List<Long> orgIds, long nodeId, int offset, int limit) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public int getOrgUserAmount(List<Long> orgIds, long nodeId) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    /**
     * reSyncAllData, addObserver and removeObserver all throw, so no sync is started and a
     * SyncListener passed in is not registered. A subclass that supports sync has to override both
     * observer methods together so that removal matches registration.
     */
    @Override
    public void reSyncAllData() throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public void addObserver(SyncListener syncListener) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public void removeObserver(SyncListener syncListener) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public Map<String, Object> getTagsToken(String dimensionId, String platform) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    /**
     * There is no default status code; callers get the exception instead of a number.
     */
    @Override
    public int getStatus() throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public InstitutionInfo getInstitutionInfo() throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    /**
     * The account operations from updatePassword to getAccountIdByUid also declare
     * ResourceException, but these defaults only ever throw OrgException. A caller that catches
     * OrgException therefore covers every outcome of the default.
     */
    @Override
    public LoginResult updatePassword(String oldPassword, String newPassword) throws OrgException, ResourceException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public void sendSmsCode(String type) throws OrgException, ResourceException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public void validOldMobile(String sessionId) throws OrgException, ResourceException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public void updateMobile(String newMobile, String sessionId, String password) throws OrgException, ResourceException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public void updateEmail(int type, String newEmail, String sessionId) throws OrgException, ResourceException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public void unbindEmail() throws OrgException, ResourceException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public ThirdAccounts getThirdAccounts() throws OrgException, ResourceException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public long getAccountIdByUid() throws OrgException, ResourceException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    /**
     * The org, node and user lookups from here on take a refresh flag or paging arguments. In this
     * class each one throws whatever those values are, so refresh true does not force a reload and
     * false does not read a cache.
     */
    @Override
    public OrgInfo getOrgInfo(long orgId, boolean refresh) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public List<? extends OrgInfo> getOrgInfosByOrgIds(List<Long> orgIds, boolean refresh) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public List<? extends OrgInfo> getChildOrgInfos(long orgId, int offset, int limit, boolean accurateCount, boolean refresh) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public List<Long> getAncestorOrgIds(long orgId) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public List<List<OrgInfo>> getAncestorOrgInfos(long orgId, boolean refresh) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public int getCountOfOrgsWithinInst(long instId, boolean refresh) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public int getCountOfUsersWithinOrg(long orgId, boolean refresh) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public OrgNodeInfo getOrgNodeInfo(long orgId, long nodeId) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public List<? extends OrgNodeInfo> getOrgNodeInfosByIds(long orgId, List<Long> nodeIds, boolean refresh) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public int getCountOfChildOrgNodesWithinOrg(long orgId, long nodeId) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public List<? extends OrgNodeInfo> getChildOrgNodeInfosWithinOrg(long orgId, long nodeId, int offset, int limit, boolean accurateCount, boolean refresh) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public List<? extends UserInfo> getUserInfosWithinOrgNode(long orgId, long nodeId, int offset, int limit, boolean accurateCount, boolean refresh) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    /**
     * The count methods have no zero fallback: an unsupported count surfaces as the exception,
     * never as 0.
     */
    @Override
    public int getCountOfOrgNodesWithinOrg(long orgId, long instTagDimensionId, boolean accurateCount) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public List<Long> getAncestorNodeIdsWithinOrg(long orgId, long nodeId) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public List<? extends OrgNodeInfo> getAncestorOrgNodeInfosWithinOrg(long orgId, long nodeId, boolean refresh) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public int getCountOfUsersWithinOrgNode(long orgId, long nodeId, boolean refresh) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public List<? extends OrgInfo> searchOrgInfosWithinInst(String name, boolean refresh) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public List<? extends OrgNodeInfo> searchOrgNodeInfosWithinOrg(long orgId, long parentId, String name, boolean isFuzzy, boolean refresh) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    /**
     * Shortcut that forwards to the eight-argument overload with offset 0, limit 20 and refresh
     * false, keeping includeChild and isFuzzy. For example, searchUserInfosWithinOrg(5, 7, "li",
     * true, false) becomes searchUserInfosWithinOrg(5, 7, "li", 0, 20, true, false, false).
     * Because that target throws here, this one throws too unless a subclass overrides the paged
     * form, which then serves both overloads. Overriding only this short form leaves the paged one
     * throwing.
     */
    @Override
    public List<? extends UserInfo> searchUserInfosWithinOrg(long orgId, long nodeId, String name, boolean includeChild, boolean isFuzzy) throws OrgException {
        return searchUserInfosWithinOrg(orgId,nodeId,name,0,20,includeChild,isFuzzy,false);
    }

    /**
     * Page sizes other than 20 and refresh true are reachable only through this overload.
     */
    @Override
    public List<? extends UserInfo> searchUserInfosWithinOrg(long orgId, long nodeId, String name, int offset, int limit, boolean includeChild, boolean isFuzzy, boolean refresh) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public List<? extends InstTag> getTags(int offset, int limit) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    /**
     * The tag queries from here to getUsersByTags take several id lists. A null list meets no null
     * check and gives the same OrgException as a filled one.
     */
    @Override
    public List<OrgNodeInfo> getOrgNodesByTags(List<Long> tagClassids, List<Long> tagids, int offset, int limit) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public List<UserInfo> getUserListByTags(List<Long> tagClassids, long orgs, int offset, int limit) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public int getOrgUserAmountByTags(List<Long> tagClassids, long orgId) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public Map<Long, Integer> getCountsOfUserWithinOrg(List<Long> nodeIds, boolean refresh) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public Map<Long, Integer> getCountsOfUserWithinOrgNode(long orgId, List<Long> nodeIds, boolean refresh) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public List<InstTagDimension> getTagDimensions(int offset, int limit) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    /**
     * This six-argument searchChildUserInfo, which takes includeDisable, is a different method
     * from the five-argument one that DefaultOrgDatabaseManager overrides. Overriding one does not
     * cover the other.
     */
    @Override
    public List<UserInfo> searchChildUserInfo(long orgId, String keyword, boolean isFuzzy, int offset, int limit, boolean includeDisable) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public List<OrgInfo> getOrgsByTags(List<Long> firstTagIds, List<Long> secondTagIds, List<Long> thirdTagIds, int offset, int limit) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    /**
     * Returns a boxed Integer, but the default never yields null; it throws instead.
     */
    @Override
    public Integer getOrgAmountByTags(long orgId, List<Long> firstTagIds, List<Long> secondTagIds, List<Long> thirdTagIds) throws OrgException{
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public List<UserInfo> getUsersByTags(long orgId, List<Long> firstTagIds, List<Long> secondTagIds, List<Long> thirdTagIds, int offset, int limit) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    /**
     * The three convert methods throw an unchecked UnsupportedOperationException directly rather
     * than an OrgException. Their signatures declare no checked exceptions, so a caller that
     * catches only OrgException lets this one propagate.
     */
    @Override
    public List<UserInfo> convertUserListToUserInfoList(List<User> users) {
        throw new UnsupportedOperationException("不支持该操作.");
    }

    @Override
    public List<NodeInfo> convertNodeListToNodeInfoList(List<Node> nodes) {
        throw new UnsupportedOperationException("不支持该操作.");
    }

    @Override
    public List<NodeInfo> convertOrgListToNodeInfoList(List<Org> orgs) {
        throw new UnsupportedOperationException("不支持该操作.");
    }
}
