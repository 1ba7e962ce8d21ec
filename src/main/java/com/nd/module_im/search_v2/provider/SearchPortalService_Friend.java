/*
 * Maps the portal code in PORTAL_CODE to one provider code, "im_search_friend_provider", returning
 * a new single-item list on each call.
 */
package com.nd.module_im.search_v2.provider;

import com.nd.sdp.android.common.search_widget.service.ISearchPortalService;

import java.util.ArrayList;
import java.util.List;

/**
 * (IMC)好友搜索传入的Portal
 */
public class SearchPortalService_Friend implements ISearchPortalService {

    public static final String PORTAL_CODE = "im_search_friend";

    @Override
    public String getPortalCode() {
        return PORTAL_CODE;
    }
    
    @Override
    public List<String> getProvidersCodeList() {

        List<String> list = new ArrayList<>();
        // The same provider code also heads the list in SearchPortalService_FriendToC.
        list.add("im_search_friend_provider");
        return list;
    }
}
