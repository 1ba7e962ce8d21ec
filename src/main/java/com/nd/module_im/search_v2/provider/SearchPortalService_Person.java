/*
 * Maps the portal code in PORTAL_CODE to one provider, "im_contact"; getProvidersCodeList builds a
 * new single-item list on every call, so callers may change it freely.
 */
package com.nd.module_im.search_v2.provider;

import com.nd.sdp.android.common.search_widget.service.ISearchPortalService;

import java.util.ArrayList;
import java.util.List;

/**
 * 现在人员 + 最近使用搜索传入的Portal
 */
public class SearchPortalService_Person implements ISearchPortalService {

    public static final String PORTAL_CODE = "im_search_person";

    @Override
    public String getPortalCode() {
        return PORTAL_CODE;
    }

    @Override
    public List<String> getProvidersCodeList() {

        List<String> list = new ArrayList<>();
        list.add("im_contact");
        return list;
    }
}
