package com.nd.sdp.im.imcore.callback;

import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import java.util.List;

/**
 * Told when messages were read on another device of this user, or by the partner of a P2P conversation.
 */
public interface OnMessageReadListener extends ICommonCallback {

    void onMessageReadBySelf(List<ConvReadCursor> cursorList);

    void onMessageReadByPartner(List<ConvReadCursor> cursorList);
}
