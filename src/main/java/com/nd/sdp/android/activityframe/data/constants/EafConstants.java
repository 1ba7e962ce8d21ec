/*
 * An empty interface: it declares no constants and no methods.
 */
package com.nd.sdp.android.activityframe.data.constants;

public interface EafConstants {
}
