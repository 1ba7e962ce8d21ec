/*
 * Narrows DefaultOrgManager by refusing a fixed set of queries: user and node counts, paged and
 * searched child lists, parent chains, extra node info, the network user lookup, user validation,
 * the selected org-type node and institution info. Each of these overrides throws an OrgException
 * wrapping an UnsupportedOperationException, so callers must catch the same checked type they
 * handle for other org failures. Methods not overridden here are inherited unchanged.
 */
package com.nd.social3.org.internal;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.InstitutionInfo;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.ValidInfo;

import java.util.List;
import java.util.Map;

abstract class DefaultOrgCacheManager extends DefaultOrgManager {
    /**
     * The exception is thrown before the argument is read, so a valid institution id gets the same
     * failure as an invalid one.
     */
    @Override
    public long getUserAmount(long institution) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    /**
     * Search and paging arguments, including index and count, are never checked; the call fails at
     * once.
     */
    @Override
    public List<UserInfo> searchChildUserInfo(long org, String userNameKey, boolean sendGuestFirm, int index, int count)
            throws OrgException, DaoException {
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
    public List<NodeInfo> searchChildNodeTrees(long nodeCode, String nodeNameKey,
                                               boolean searchSubTree, int index, int count) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public Map<String, Object> getNodeExtraInfo(long node) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public List<UserInfo> getUserInfos(long nodeCode, int index, int count) throws OrgException,
            DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public List<NodeInfo> getChildNodes(long node, int index, int count) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public long getUserInfoCount(long node) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public List<Long> getParentNodes(long nodeId) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    /**
     * No network request is made; the failure carries only the unsupported-operation cause.
     */
    @Override
    public UserInfo getUserInfoFromNet(long userId) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public Map<Long, Integer> getChildNodesUserAmount(long nodeCode, int index,
                                                      int count) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    /**
     * An unsupported check is reported only through the exception, never through a ValidInfo
     * result.
     */
    @Override
    public ValidInfo validUser() throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public NodeInfo getSelectedOrgTypeNode() throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public List<List<NodeInfo>> getUserParentNodes(long userId) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public InstitutionInfo getInstitutionInfo() throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }
}
