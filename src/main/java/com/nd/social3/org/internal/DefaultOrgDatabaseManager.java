/*
 * Provides throwing defaults for a group of node, user and tag queries on top of
 * DefaultOrgManager, so a concrete subclass overrides only the operations it actually serves.
 * Every method here throws an OrgException built from an UnsupportedOperationException with one
 * fixed message, whatever the arguments. The class keeps no fields, so the methods share no state
 * and need no call order. Until a subclass overrides a method, the exception is its only outcome.
 */
package com.nd.social3.org.internal;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.InstitutionInfo;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.OrgInfo;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.ValidInfo;

import java.util.List;
import java.util.Map;

/**
 * Public, unlike its package-private parent, so code outside this package may extend it. A
 * subclass that leaves any of these methods alone inherits the exception for that call.
 */
public abstract class DefaultOrgDatabaseManager extends DefaultOrgManager {


    /**
     * DefaultOrgManager declares no body for the methods from getParentNodes down to
     * getSelectedOrgTypeNode, so these overrides are what give them a body on a subclass. A call
     * fails at once, before nodeId is looked at.
     */
    @Override
    public List<Long> getParentNodes(long nodeId) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public List<UserInfo> searchChildUserInfo(long nodeId, String keyword, boolean isFuzzy, int offset, int limit) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public long getChildNodeCount(long nodeId) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public long getNodeAmount(long nodeId) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public List<NodeInfo> searchChildNodeTrees(long nodeId, String keyword, boolean isFuzzy, int offset, int limit) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public Map<String, Object> getNodeExtraInfo(long nodeId) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public long getUserAmount(long nodeId) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public UserInfo getUserInfoFromNet(long uid) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    /**
     * Both getUserInfoFromMemory overloads throw, so passing refresh as true or false changes
     * nothing. A subclass must override each overload separately.
     */
    @Override
    public UserInfo getUserInfoFromMemory(long uid) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public UserInfo getUserInfoFromMemory(long uid, boolean refresh) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public Map<Long, Integer> getChildNodesUserAmount(long nodeId, int offset, int limit) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public ValidInfo validUser() throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public NodeInfo getSelectedOrgTypeNode() throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public List<List<NodeInfo>> getUserParentNodes(long nodeId) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    /**
     * getInstitutionInfo and getOrgsByTags already throw the same way in DefaultOrgManager, so
     * overriding them here keeps the behaviour identical. getOrgsByTags still declares only
     * OrgException.
     */
    @Override
    public InstitutionInfo getInstitutionInfo() throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public List<OrgInfo> getOrgsByTags(List<Long> firstTagIds, List<Long> secondTagIds, List<Long> thirdTagIds, int offset, int limit) throws OrgException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }
}
