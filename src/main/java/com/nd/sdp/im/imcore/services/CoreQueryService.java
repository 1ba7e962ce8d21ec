package com.nd.sdp.im.imcore.services;

import com.nd.sdp.im.transportlayer.aidl.instream.PartnerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries sent to the IM server; the answers arrive through the core's callbacks.
 */
public interface CoreQueryService {

    void getPartnerReadCursorBatch(List<PartnerInfo> partnerInfo);

    void getSelfLoginDetail();

    void detectBeKilled();

    void getConvHistoryMessage(String conversationId, long startId, int pageSize, int direction);

    void getConvReadCursorBatch(ArrayList<String> cidList);

    void getInboxMessage(long startId, int pageSize);

    void getUserOnlineInfo(ArrayList<String> uidList);
}
