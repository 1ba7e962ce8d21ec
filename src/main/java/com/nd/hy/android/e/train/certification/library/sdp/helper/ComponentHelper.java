package com.nd.hy.android.e.train.certification.library.sdp.helper;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Each check asks AppFactory whether a component with that id is present in the running app.
 * Callers use it to hide or skip features whose component is absent, since launching a missing
 * component's page cannot work.
 */
public class ComponentHelper {

    private static boolean componentExist(String name) {
        return AppFactory.instance().getIApfComponent().componentExist(name);
    }

    public static boolean isFeedbackComponentExist() {
        return componentExist("com.nd.sdp.component.elearning-feedback-comp");
    }

    public static boolean isEleShareComponentExist() {
        return componentExist("com.nd.sdp.component.elearning-share");
    }

    public static boolean isPayComponentExist() {
        return componentExist("com.nd.sdp.component.ele-pay-component");
    }

    public static boolean isCollectionComponentExist() {
        return componentExist("com.nd.sdp.component.e101-collection");
    }

}
