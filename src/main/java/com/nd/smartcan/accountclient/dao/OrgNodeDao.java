package com.nd.smartcan.accountclient.dao;

import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * 组织节点数据访问，由 UCDaoFactory 按是否使用本地同步数据给出实现
 */
public interface OrgNodeDao {

    OrgNode get(long orgId, long nodeId) throws DaoException;

    List<OrgNode> list(long orgId, long parentNodeId, int count, int offset) throws DaoException;

    List<OrgNode> search(String name, long orgId, long parentNodeId, int count, int offset) throws DaoException;

    long getSubNodeAmount(long orgId, long parentNodeId) throws DaoException;

    long getUserAmount(long orgId, long parentNodeId) throws DaoException;

    List<Long> getAllParentNodes(long orgId, long nodeId) throws ResourceException;

    void triggerSynchronize(long orgId) throws DaoException;
}
