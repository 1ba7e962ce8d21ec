package com.nd.sdp.im.imcore.services;

import com.nd.sdp.im.imcore.callback.ICommonCallback;

/**
 * Registers callbacks of the IM core; each is filed under the callback interface it implements.
 */
public interface CoreCallbackService {

    <T extends ICommonCallback> void addCallback(T listener);

    <T extends ICommonCallback> void removeCallback(T listener);
}
