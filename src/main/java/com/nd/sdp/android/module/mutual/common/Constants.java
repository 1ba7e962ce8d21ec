/*
 * Holds one shared static string, not final, so it can be reassigned.
 */
package com.nd.sdp.android.module.mutual.common;

public class Constants {

    public static String CHANNEL_INFO = "channel_info";

}
