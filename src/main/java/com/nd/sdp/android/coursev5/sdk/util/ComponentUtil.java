/*
 * Asks AppFactory whether components are installed, either by id or by the plugin part of a
 * component link. It also offers fixed checks for enroll, pay, collection and share.
 */
package com.nd.sdp.android.coursev5.sdk.util;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

public class ComponentUtil {

    /**
     * PageUri parses the link, and only its plugin part is checked.
     */
    public static boolean isExistFromUrl(String componentUrl) {
        return isExist(new PageUri(componentUrl).getPlugin());
    }

    public static boolean isExist(String componentId) {
        return AppFactory.instance().getIApfComponent().componentExist(componentId);
    }

    public static boolean isEnrollComponentExist() {
        return isExist("com.nd.sdp.component.elearn-enroll");
    }

    public static boolean isPayComponentExist() {
        return isExist("com.nd.sdp.component.ele-pay-component");
    }

    public static boolean isCollectionComponentExist() {
        return isExist("com.nd.sdp.component.e101-collection");
    }

    /**
     * Sharing needs both components, so this is false if either one is missing.
     */
    public static boolean isShareExist() {
        return isExist("com.nd.social.socialShare") && isExist("com.nd.sdp.component.el-smartlink");
    }
}
