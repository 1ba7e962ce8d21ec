/*
 * Fetches a page of interest groups from the group SDK for the paging presenter, using the given
 * offset and limit.
 */
package com.nd.module_im.group.presenter.impl;

import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.InterestGroup;

public class InterestGroupPresenterImpl extends GroupPresenterImpl<InterestGroup> {

    public InterestGroupPresenterImpl(IGroupView view) {
        super(view);
    }

    @Override
    public List<InterestGroup> getGroups(int offset, int limit) throws Exception{
        return _IMManager.instance.getMyGroups().getInterestGroup(offset, limit);
    }
}
