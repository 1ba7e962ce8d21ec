package com.nd.social3.org;

import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;
import java.util.Map;

/**
 * <p>
 *     Org中关于Tag的支持API<br>
 *     1. 可以在此方法中获取根据Tag的组织树，然后获取某些组织下根据某些Tag的用户列表<br>
 */
public interface IOrgTagManager {

    /**
     * 通知回调
     * @param listener
     */
    void addObserver(SyncListener listener) throws OrgException;

    /**
     * 取消通知回调
     * @param listener
     */
    void removeObserver(SyncListener listener) throws OrgException;

    /**
     * The wildcard return type lets callers read InstTag elements but not add to the list.
     */
    List<? extends InstTag> getTags(int offset, int limit)
            throws OrgException;

    /**
     * Unlike getTags, this returns a concrete element type, so callers can store the result as
     * List<InstTagDimension>.
     */
    List<InstTagDimension> getTagDimensions(int offset, int limit)
            throws OrgException;

    /**
     * This method and reSyncAllData declare DaoException as well as OrgException, so callers must
     * handle both.
     */
    Map<String, Object> getTagsToken(String patientId, String tagId)
            throws OrgException, DaoException;

    /**
     * This takes no arguments, so the whole data set is resynced on every call.
     */
    void reSyncAllData()
            throws OrgException, DaoException;

    /**
     * 根据tag获取用户列表
     * @param tagId
     * @param tagDimension
     * @param offset 以0为开始
     * @param limit 一次显示的记录条数
     * @return
     */
    List<UserInfo> getUserListByTags(List<Long> tagId, long tagDimension, int offset, int limit)
            throws OrgException;

    /**
     * 根据tag获取org下的用户总数
     * @param tagId
     * @param orgIds
     * @return
     */
    int getOrgUserAmountByTags(List<Long> tagId, long orgIds)
            throws OrgException;

    /**
     * 根据orgId获取tag下的用户列表
     * @param tagId
     * @param orgId
     * @param offset
     * @param limit
     * @return
     */
    List<UserInfo> getUserList(List<Long> tagId, long orgId, int offset, int limit)
            throws OrgException,DaoException;

    /**
     * 根据orgId获取tag下的用户数目
     * @param tagId
     * @param orgIds
     * @return
     */
    int getOrgUserAmount(List<Long> tagId, long orgIds)
            throws OrgException,DaoException;

    /**
     * 根据tag获取OrgInfo列表
     * @param tagId
     * @param dimensionIds
     * @param excludeTagId
     * @param offset
     * @param limit
     * @return
     */
    List<OrgInfo> getOrgsByTags(List<Long> tagId, List<Long> dimensionIds, List<Long>excludeTagId, int offset, int limit)
            throws OrgException;

    /**
     * 根据tag及dimension获取节点列表
     * @param tagIds
     * @param dimensionId
     * @param offset
     * @param limit
     * @return
     */
    List<OrgNodeInfo> getOrgNodesByTags(List<Long> tagIds, List<Long> dimensionId, int offset, int limit)
            throws OrgException;

    /**
     * 获取给定orgId下符合tag的用户列表
     * @param orgId
     * @param tagIds
     * @param dimensionIds
     * @param excludeTagId
     * @param offset
     * @param limit
     * @return
     */
    List<UserInfo> getUsersByTags(long orgId, List<Long> tagIds, List<Long> dimensionIds, List<Long> excludeTagId, int offset, int limit)
            throws OrgException;

    /**
     * <p>
     * 根据tag及dimension获取节点列表<br>
     * @param tagIds
     * @param dimensionId
     * @param offset
     * @param limit
     * @return
     * @throws OrgException
     */
    List<NodeInfo> getOrgNodeList(List<Long> tagIds, List<Long> dimensionId, int offset, int limit)
            throws OrgException, DaoException;

    /**
     * <p>获得符合Tag的组织的数目<br>
     * @param dimensionId
     * @param tagIds
     * @param dimensionIds
     * @param excludeTagIds
     * @return
     * @throws OrgException
     */
    Integer getOrgAmountByTags(long dimensionId, List<Long> tagIds, List<Long> dimensionIds, List<Long> excludeTagIds)
            throws OrgException;

    /**
     * <p>
     * 获取状态
     *
     * @return
     * @throws OrgException
     */
    int getStatus() throws OrgException;
}
