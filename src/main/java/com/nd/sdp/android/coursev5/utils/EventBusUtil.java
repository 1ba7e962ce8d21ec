/*
 * Declares an empty class with no members.
 */
package com.nd.sdp.android.coursev5.utils;

public class EventBusUtil {
}
