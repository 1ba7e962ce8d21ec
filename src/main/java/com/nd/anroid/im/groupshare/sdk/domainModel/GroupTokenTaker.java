/*
 * Supplies the common token taker with the group-share base URL, which is read from the
 * GroupShareConfig singleton each time a URL is needed.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel;

import com.nd.android.im.filecollection.sdk.imcommon.domainModel.CommonTokenTaker;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;

public class GroupTokenTaker extends CommonTokenTaker {
    public GroupTokenTaker(long tenantID) {
        super(tenantID);
    }

    @Override
    protected String getBaseUrl() {
        return GroupShareConfig.getInstance().getBaseUrl();
    }
}
