package com.nd.sdp.livepush.core.base.model.comppage.impl;

import com.nd.sdp.livepush.core.base.model.comppage.ICompPage;

public abstract class CompPage_Base implements ICompPage{

    public static final String CMP = "cmp://com.nd.sdp.component.videolivepush/";
    protected static String CMP_DIR = "cmp://com.nd.sdp.component.videolive/";

    /**
     * Get page name
     * @param pageUrl url
     * @return page name
     */
    public static String getPageName(String pageUrl) {
        // Removes every occurrence of CMP and trims, so CMP + "live_push_start " gives
        // "live_push_start".
        return pageUrl.replace(CMP, "").trim();
    }

    protected String packParams(String key, String value) {
        return key + "=" + value;
    }
}
