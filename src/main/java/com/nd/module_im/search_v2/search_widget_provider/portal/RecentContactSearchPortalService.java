/*
 * Declares the "im_recent_contact_portal" search portal and the seven provider codes it groups.
 */
package com.nd.module_im.search_v2.search_widget_provider.portal;

import com.nd.module_im.search_v2.search_widget_provider.provider.AgentProvider;
import com.nd.module_im.search_v2.search_widget_provider.provider.GroupProvider;
import com.nd.sdp.android.common.search_widget.service.ISearchPortalService;

import java.util.Arrays;
import java.util.List;

public class RecentContactSearchPortalService implements ISearchPortalService{

    @Override
    public List<String> getProvidersCodeList() {
        // Arrays.asList gives a fixed-size list in this order; only the group and agent codes come
        // from provider constants, the other five are plain literals.
        return Arrays.asList(
                "im_recent",
                "im_contact",
                GroupProvider.GROUP_PROVIDER,
                AgentProvider.AGENT_PROVIDER,
                "im_psp",
                "im_chat",
                "im_org_node"
        );
    }

    @Override
    public String getPortalCode() {
        return "im_recent_contact_portal";
    }
}
