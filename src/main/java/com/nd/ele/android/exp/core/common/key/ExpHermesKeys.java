package com.nd.ele.android.exp.core.common.key;

/**
 * key
 *
 */

public class ExpHermesKeys {

    /**
     * 组建key
     */
    public static final String COMPONENT_KEY = "com.nd.sdp.component.elearning-exam-player";
}
