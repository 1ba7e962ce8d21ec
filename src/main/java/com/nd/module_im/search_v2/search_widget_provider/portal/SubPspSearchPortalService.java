/*
 * Declares the "im_sub_psp_portal" search portal, which groups a single provider identified by the
 * literal code "im_sub_psp".
 */
package com.nd.module_im.search_v2.search_widget_provider.portal;

import com.nd.sdp.android.common.search_widget.service.ISearchPortalService;

import java.util.Collections;
import java.util.List;

public class SubPspSearchPortalService implements ISearchPortalService {
    @Override
    public List<String> getProvidersCodeList() {
        return Collections.singletonList("im_sub_psp");
    }

    @Override
    public String getPortalCode() {
        return "im_sub_psp_portal";
    }
}
