/*
 * Loads a group for a gid string by trying, in order, the SDK group cache, the local group store
 * and getGroup. If all three return null, it throws ContactProviderException.
 */
package com.nd.module_im.contactCache.impl;

import com.nd.im.contactscache.IContactProvider;
import com.nd.im.contactscache.exception.ContactProviderException;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupCacheManager;

public class GroupProviderImpl implements IContactProvider<Group> {
    @Override
    public Group getContact(String key) throws ContactProviderException {
        // A key that is not a decimal long makes parseLong throw NumberFormatException here.
        long gid = Long.parseLong(key);
        Group ret = GroupCacheManager.getInstance().getGroupById(gid);
        if (ret == null) {
            ret = _IMManager.instance.getMyGroups().getLocalGroupByGid(gid);
        }
        if (ret == null) {
            ret = _IMManager.instance.getMyGroups().getGroup(gid);
        }
        if (ret == null) {
            throw new ContactProviderException("get group is null");
        }
        return ret;
    }
}
