/*
 * Opens the shared search screen for recent contacts. Before starting it, the code runs the base
 * navigation and records a navigation event for the search entry.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;

import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.sdp.android.common.search_widget.SearchManager;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * 框架组件-近期联系人搜索
 *
 */
public class CompPage_RecentContactSearch extends CompPage_Base{

    private static final String PAGE_RecentContactSearch = "RecentContactSearch";


    @Override
    public void goPage(Context context, PageUri pageUri) {
        // The base goPage runs first. The event is then recorded, and the search activity is
        // started with a fixed portal key.
        super.goPage(context, pageUri);
        EventAspect.triggerEvent("IM_home_nav","搜索");

        SearchManager.INSTANCE.startSearchActivity(context,"im_recent_contact_portal");
    }

    @Override
    public String getPageName() {
        return PAGE_RecentContactSearch;
    }
}
