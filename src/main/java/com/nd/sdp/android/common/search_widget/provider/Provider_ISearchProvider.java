/*
 * Service registration that lists the ISearchProvider implementation classes made available
 * through the service loader. Each implementation reports a search source code through
 * getSearchSourceCode, and supplies its own search observable, view holders and section header and
 * footer resources. The portal getters keep a portal's source codes only when ProviderUtil reports
 * them as registered.
 */
package com.nd.sdp.android.common.search_widget.provider;

import com.nd.module_im.search_v2.provider.FriendProvider;
import com.nd.module_im.search_v2.provider.GroupProvider_ChooseContact;
import com.nd.module_im.search_v2.provider.PersonProvider_ChooseContact;
import com.nd.module_im.search_v2.search_widget_provider.provider.AgentNotificationProvider;
import com.nd.module_im.search_v2.search_widget_provider.provider.AgentProvider;
import com.nd.module_im.search_v2.search_widget_provider.provider.EntPspProvider;
import com.nd.module_im.search_v2.search_widget_provider.provider.GroupProvider;
import com.nd.module_im.search_v2.search_widget_provider.provider.HisMsgProvider;
import com.nd.module_im.search_v2.search_widget_provider.provider.OrgNodeProvider;
import com.nd.module_im.search_v2.search_widget_provider.provider.PersonProvider;
import com.nd.module_im.search_v2.search_widget_provider.provider.PspProvider;
import com.nd.module_im.search_v2.search_widget_provider.provider.RecentPersonProvider;
import com.nd.module_im.search_v2.search_widget_provider.provider.SubPspProvider;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.live.impl.list.search.provider.LiveSearchProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_ISearchProvider implements IServiceProvider {
	@Override
	public Collection<Class> provide() {
		// The returned collection is a fixed-size view from Arrays.asList, in the order written
		// here.
		return Arrays.asList(HisMsgProvider.class, SubPspProvider.class, PersonProvider.class, AgentProvider.class, AgentNotificationProvider.class, OrgNodeProvider.class, PspProvider.class, PersonProvider_ChooseContact.class, GroupProvider_ChooseContact.class, EntPspProvider.class, FriendProvider.class, LiveSearchProvider.class, RecentPersonProvider.class, GroupProvider.class);
	}
}
