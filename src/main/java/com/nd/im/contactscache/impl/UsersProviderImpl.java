package com.nd.im.contactscache.impl;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.im.contactscache.IContactsProvider;
import com.nd.im.contactscache.exception.ContactProviderException;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches several users in one request to the uc organization service. Uids that are not
 * numbers are skipped.
 */
public class UsersProviderImpl implements IContactsProvider<IUser> {

    @Override
    public List<IUser> getContacts(String[] uids) throws ContactProviderException {
        List<IUser> result = new ArrayList<>();
        if (uids == null || uids.length == 0) {
            return result;
        }
        List<Long> ids = new ArrayList<>();
        for (String uid : uids) {
            try {
                ids.add(Long.parseLong(uid));
            } catch (NumberFormatException e) {
                // not a uc user
            }
        }
        if (ids.isEmpty()) {
            return result;
        }
        try {
            List<User> users = NdUc.getIOrgManager().getUserInfos(ids);
            if (users != null) {
                for (User user : users) {
                    if (user != null) {
                        result.add(new CSUser2IUser(user));
                    }
                }
            }
        } catch (Exception e) {
            throw new ContactProviderException(e);
        }
        return result;
    }
}
