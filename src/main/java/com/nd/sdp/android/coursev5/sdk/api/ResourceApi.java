/*
 * Empty interface with no endpoint methods declared.
 */
package com.nd.sdp.android.coursev5.sdk.api;

public interface ResourceApi {

}
