/*
 * Registers a fixed set of classes with the service loader under the ISearchPortalService
 * contract. The provide method is the only member, and it holds no state. Each call returns a new
 * fixed-size list built by Arrays.asList over the ten classes named here, in the order written.
 * Callers can read or replace elements but cannot add or remove entries.
 */
package com.nd.sdp.android.common.search_widget.service;

import com.nd.module_im.search_v2.provider.SearchPortalService_ChooseContactPerson;
import com.nd.module_im.search_v2.provider.SearchPortalService_ChooseContactPersonGroup;
import com.nd.module_im.search_v2.provider.SearchPortalService_Friend;
import com.nd.module_im.search_v2.provider.SearchPortalService_FriendToC;
import com.nd.module_im.search_v2.provider.SearchPortalService_Person;
import com.nd.module_im.search_v2.search_widget_provider.portal.AgentNotificationSearchPortalService;
import com.nd.module_im.search_v2.search_widget_provider.portal.EntPspSearchPortalService;
import com.nd.module_im.search_v2.search_widget_provider.portal.RecentContactSearchPortalService;
import com.nd.module_im.search_v2.search_widget_provider.portal.SubPspSearchPortalService;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.live.impl.list.search.provider.LiveSearchPortalProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_ISearchPortalService implements IServiceProvider {


    @Override
    public Collection<Class> provide() {
        // To register another class, add it to this argument list. Whether list order affects
        // lookup depends on the service loader.
        return Arrays.asList(
                SearchPortalService_Friend.class,
                SearchPortalService_FriendToC.class,
                SearchPortalService_ChooseContactPerson.class,
                EntPspSearchPortalService.class,
                SearchPortalService_Person.class,
                AgentNotificationSearchPortalService.class,
                SearchPortalService_ChooseContactPersonGroup.class,
                SubPspSearchPortalService.class,
                RecentContactSearchPortalService.class,
                LiveSearchPortalProvider.class
        );
    }
}
