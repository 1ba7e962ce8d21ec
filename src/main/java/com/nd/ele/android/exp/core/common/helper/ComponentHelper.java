/*
 * Reports whether optional companion components are installed in the running app. Each public
 * check passes one fixed component key to a single private lookup, which asks the AppFactory
 * singleton whether that key is registered. Nothing is cached, so every call queries AppFactory
 * again and reflects its current registry.
 */
package com.nd.ele.android.exp.core.common.helper;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * 模块辅助类
 *
 */
public class ComponentHelper {

    private static final String FEED_BACK_COMPONENT_KEY = "com.nd.sdp.component.elearning-feedback-comp";
    private static final String ENROLL_COMPONENT_KEY = "com.nd.sdp.component.elearn-enroll";
    private static final String CERT_COMPONENT_KEY = "com.nd.sdp.component.ele-certificate";
    private static final String PAY_COMPONENT_KEY = "com.nd.sdp.component.ele-pay-component";
    private static final String QA_COMPONENT_KEY = "com.nd.sdp.component.ele-qa";
    private static final String COLLECTION_COMPONENT_KEY = "com.nd.sdp.component.e101-collection";
    private static final String I0_COMPONENT_3D_VIRTUAL_KEY = "com.nd.sdp.component.floating-character";
    //富粒子相关组件
    private static final String PARTICLE_EXERCISE_MASTER_KEY = "com.nd.sdp.courseware.courseware-exercise-master";
    private static final String PARTICLE_EXERCISE_WEAVER_KEY = "com.nd.sdp.courseware.courseware-exercise-weaver";

    public static boolean isFeedbackComponentExist() {
        return isComponentExist(FEED_BACK_COMPONENT_KEY);
    }

    public static boolean isEnrollComponentExist() {
        return isComponentExist(ENROLL_COMPONENT_KEY);
    }

    public static boolean isParticleExerciseMasterExist() {
        return isComponentExist(PARTICLE_EXERCISE_MASTER_KEY);
    }

    public static boolean isParticleExerciseWeaverExist() {
        return isComponentExist(PARTICLE_EXERCISE_WEAVER_KEY);
    }

    public static boolean isCertComponentExist() {
        return isComponentExist(CERT_COMPONENT_KEY);
    }

    public static boolean isPayComponentExist() {
        return isComponentExist(PAY_COMPONENT_KEY);
    }

    public static boolean isQaComponentExist() {
        return isComponentExist(QA_COMPONENT_KEY);
    }

    public static boolean isCollectionComponentExist() {
        return isComponentExist(COLLECTION_COMPONENT_KEY);
    }

    public static boolean is3DCharacterComponentExist() {
        return isComponentExist(I0_COMPONENT_3D_VIRTUAL_KEY);
    }

    /**
     * Shared lookup behind every public check. The answer comes wholly from AppFactory's component
     * registry. Adding a new check means adding one key constant and a one-line method that calls
     * this.
     */
    private static boolean isComponentExist(String key) {
        return AppFactory.instance().componentExist(key);
    }

}
