/*
 * Declares the "im_ent_psp_portal" search portal, backed by EntPspProvider alone; the provider
 * code comes from that class's constant rather than a repeated literal.
 */
package com.nd.module_im.search_v2.search_widget_provider.portal;

import com.nd.module_im.search_v2.search_widget_provider.provider.EntPspProvider;
import com.nd.sdp.android.common.search_widget.service.ISearchPortalService;

import java.util.Collections;
import java.util.List;

public class EntPspSearchPortalService implements ISearchPortalService {
    @Override
    public List<String> getProvidersCodeList() {
        return Collections.singletonList(EntPspProvider.ENT_PSP_PROVIDER);
    }

    @Override
    public String getPortalCode() {
        return "im_ent_psp_portal";
    }
}
