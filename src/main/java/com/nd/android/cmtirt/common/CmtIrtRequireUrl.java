/*
 * Builds the REST endpoint strings once, when the class loads. It asks CmtirtSdkComponent for the
 * "interaction_url" server address and appends a fixed path segment for each endpoint.
 */
package com.nd.android.cmtirt.common;

import com.nd.android.cmtirt.CmtirtSdkComponent;

public class CmtIrtRequireUrl {

    public static String BASE_URL;

    static {
        // The static block comes before the final fields, and static initializers run in textual
        // order, so BASE_URL is set before any endpoint reads it.
        BASE_URL = CmtirtSdkComponent.getServerUrl("interaction_url");
    }

    /**
     * Plain concatenation adds no slash, so a base of "X/" gives "X/interactions". A null base
     * gives "nullinteractions", and a later change to BASE_URL does not alter these finals.
     */
    public static final String INTERACTION = BASE_URL + "interactions";
    public static final String COMMENT = BASE_URL + "comments";
    public static final String COUNTER = BASE_URL + "counters";
    public static final String FILTERS = BASE_URL + "filters";
    public static final String REPORTS = BASE_URL + "reports";
    public static final String THREADS = BASE_URL + "threads";
    public static final String COMMENT_SETTING =  BASE_URL+"comment_switch";
}
