/*
 * Reports whether components are present in the app by passing one fixed component name from each
 * public check through componentExist to the AppFactory component registry.
 */
package com.nd.hy.android.lesson.core.utils;

import com.nd.smartcan.appfactory.AppFactory;

public class ComponentHelper {

    /**
     * Every check makes a fresh registry lookup, since nothing is cached here.
     */
    private static boolean componentExist(String name) {
        return AppFactory.instance().getIApfComponent().componentExist(name);
    }

    public static boolean isFeedbackComponentExist() {
        return componentExist("com.nd.sdp.component.elearning-feedback-comp");
    }

    public static boolean isEleShareComponentExist() {
        return componentExist("com.nd.sdp.component.elearning-share");
    }

    public static boolean isEleRewardComponentExist() {
        return componentExist("com.nd.sdp.component.e101-reward");
    }

    public static boolean isNoteComponentExist() {
        return componentExist("com.nd.sdp.component.ele-note");
    }

    public static boolean isExerciseCourseComponentExist() {
        return componentExist("com.nd.sdp.component.e-exercise-course");
    }

    public static boolean isEnrollComponentExist() {
        return componentExist("com.nd.sdp.component.elearn-enroll");
    }

    public static boolean isQaComponentExist() {
        return componentExist("com.nd.sdp.component.ele-qa");
    }

    public static boolean isBarrierComponentExist() {
        return componentExist("com.nd.sdp.component.elearning-barrier");
    }

    public static boolean isPayComponentExist() {
        return componentExist("com.nd.sdp.component.ele-pay-component");
    }

    public static boolean isAiComponentExist() {
        return componentExist("com.nd.sdp.component.floating-character");
    }

    public static boolean isStuAnalysisComponentExist() {
        return componentExist("com.nd.sdp.component.e101-stu-analysis");
    }

    public static boolean isCollectionComponentExist() {
        return componentExist("com.nd.sdp.component.e101-collection");
    }

    public static boolean isRecommendCourseExist() {
        return componentExist("react://com.nd.sdp.component.e-recommend-course");
    }
}
