/*
 * Relative request paths for the feedback template, feedback submission and photo token endpoints.
 */
package com.nd.android.sdp.userfeedback.sdk;

final public class Api {
    public static final String GET_TEMPLATE_MODELS = "/c/models";
    public static final String POST_FEEDBACK = "/feedback";
    //赋予客户端临时凭据 token
    public static final String GET_PHOTO_TOKEN = "/cs/tokens";
}
