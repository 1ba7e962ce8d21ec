package com.nd.sdp.livepush.imp.mlivepush.contract;

public interface LiveChatForMainCallback {
}
