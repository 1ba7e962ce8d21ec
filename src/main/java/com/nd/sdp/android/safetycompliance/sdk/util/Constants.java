/*
 * Two component identifier strings shared as constants.
 */
package com.nd.sdp.android.safetycompliance.sdk.util;

public class Constants {

    public final static String COMPONENT_ID = "com.nd.sdp.component.ele-online-tutor";
    public final static String MY_STUDY_COMPONENT_ID = "com.nd.sdp.component.ele-my-study";

}
