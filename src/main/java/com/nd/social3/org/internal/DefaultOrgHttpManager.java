/*
 * Adds throwing overrides for the two getUserInfoFromMemory overloads and getSelectedOrgTypeNode
 * on top of DefaultOrgManager, so a subclass gets an OrgException for those calls unless it
 * overrides them; every other operation comes from DefaultOrgManager or must be supplied by a
 * subclass.
 */
package com.nd.social3.org.internal;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;

/**
 * Package-private, so only classes in this package can extend it.
 */
abstract class DefaultOrgHttpManager extends DefaultOrgManager {
    @Override
    public UserInfo getUserInfoFromMemory(long uid) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }

    @Override
    public UserInfo getUserInfoFromMemory(long uid, boolean refresh) throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }




    @Override
    public NodeInfo getSelectedOrgTypeNode() throws OrgException, DaoException {
        throw new OrgException(new UnsupportedOperationException("不支持该操作."));
    }


}
