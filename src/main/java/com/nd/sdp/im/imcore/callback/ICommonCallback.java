package com.nd.sdp.im.imcore.callback;

/**
 * A callback of the IM core; CoreCallbackService.addCallback files it under the callback
 * interface it implements.
 */
public interface ICommonCallback {
}
