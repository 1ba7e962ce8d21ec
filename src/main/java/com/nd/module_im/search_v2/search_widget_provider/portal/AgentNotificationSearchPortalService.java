/*
 * Declares a search portal whose code is "im_agent_notification_portal" and whose only provider is
 * AgentNotificationProvider, referenced through its constant so the two codes stay in step.
 */
package com.nd.module_im.search_v2.search_widget_provider.portal;

import com.nd.module_im.search_v2.search_widget_provider.provider.AgentNotificationProvider;
import com.nd.sdp.android.common.search_widget.service.ISearchPortalService;

import java.util.Collections;
import java.util.List;

public class AgentNotificationSearchPortalService implements ISearchPortalService {
    @Override
    public List<String> getProvidersCodeList() {
        return Collections.singletonList(AgentNotificationProvider.AGENT_NOTIFICATION_PROVIDER);
    }

    @Override
    public String getPortalCode() {
        return "im_agent_notification_portal";
    }
}
