/*
 * Loads one user at a time from the user-center org manager and wraps it as CSUser2IUser. Uids the
 * service rejected with status 400 are remembered in an expiring cache, and later calls for them
 * fail at once, forced or not, without another request. Every failure reaches callers as
 * ContactProviderException.
 */
package com.nd.im.contactscache.impl;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.im.contactscache.IContactExtProvider;
import com.nd.im.contactscache.IContactProvider;
import com.nd.im.contactscache.exception.ContactProviderException;
import com.nd.im.contactscache.utils.ExpiringLruCache;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.User;

/**
 * @describe 用户获取提供者
 */

public class UserProviderImpl implements IContactProvider<IUser>, IContactExtProvider<IUser> {

    /**
     * The value is the uid itself; only its presence is checked. The second argument is one day in
     * milliseconds.
     */
    protected final ExpiringLruCache<String, String> mUnExistUserCache
            = new ExpiringLruCache<>(3000, 24L * 60L * 60L * 1000L);

    public UserProviderImpl() {
        super();
    }

    @Override
    public IUser getContact(String uid) throws ContactProviderException {
        return getContact(false, uid);
    }

    private IUser getContact(boolean isFornet, String uid) throws ContactProviderException {
        // Checked before any request, so a remembered uid fails even on the forced path.
        if (null != mUnExistUserCache.get(uid)) {
            throw new ContactProviderException("get user is null");
        }
        IUser user = null;
        try {
            OtherParamsBuilder otherParamsBuilder = OtherParamsBuilder.create().withCanceled(true);
            if(isFornet){
                otherParamsBuilder.withForceNet(true);
            }
            // Long.parseLong throws for non-numeric uids; that exception is caught below and
            // wrapped like any other failure.
            User contacts = NdUc.getIOrgManager().getUserInfo(Long.parseLong(uid), otherParamsBuilder.build());
            if (contacts != null) {
                user = new CSUser2IUser(contacts);
            }
            // This exception is also caught below and rethrown wrapped inside another
            // ContactProviderException.
            if (user == null) {
                throw new ContactProviderException("get user is null");
            }
        } catch (Exception e) {
            // Only a DaoException with status 400 marks the uid as missing; after any other error,
            // a later call sends a new request.
            if (e instanceof DaoException
                    && ((DaoException) e).getStatus().getCode() == 400) {
                mUnExistUserCache.put(uid, uid);
            }
            throw new ContactProviderException(e);
        }
        return user;
    }

    @Override
    public IUser getContactByForce(String uid) throws ContactProviderException {
        return getContact(true, uid);
    }
}
