/*
 * Shared string keys and defaults for the content library; the two component ids differ only in
 * their separator, so they are not interchangeable.
 */
package com.nd.sdp.android.safetycompliance.sdk.contentlib.model;

/**
 * content library constants
 *
 * @ClassName: ContentLibConstants
 */
public interface ContentLibConstants {
    String CHANNEL_COMPONENT_ID = "com.nd.sdp.component.ele-channel";
    String CHANNEL_COMPONENT_ID_CONFIGER= "com.nd.sdp.component:ele-channel";
    String DEFAULT_LAN = "zh-CN";
    String STATIC_LANGUAGE = "static_language";
    String ELEARNING_LIBRARY = "elearning_library";

    String TIME_GAP_UTIL = "timeGapUnit";
    String TIME_GAP = "timeGap";
}
