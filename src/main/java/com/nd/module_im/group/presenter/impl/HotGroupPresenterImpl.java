/*
 * Fetches a page of hot groups from the group SDK for the paging presenter, using the offset and
 * limit given by getGroups.
 */
package com.nd.module_im.group.presenter.impl;

import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;

public class HotGroupPresenterImpl extends GroupPresenterImpl<Group> {

    public HotGroupPresenterImpl(IGroupView view) {
        super(view);
    }

    @Override
    public List<Group> getGroups(int offset, int limit) throws Exception{
        return _IMManager.instance.getMyGroups().getHotGroup(offset, limit);
    }
}
