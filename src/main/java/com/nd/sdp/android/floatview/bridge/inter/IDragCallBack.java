/*
 * Empty interface declaring no methods, so implementing it requires nothing.
 */
package com.nd.sdp.android.floatview.bridge.inter;

public interface IDragCallBack {

}
