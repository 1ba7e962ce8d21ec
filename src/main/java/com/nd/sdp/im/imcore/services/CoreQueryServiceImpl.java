/*
 * Forwards each query to a dedicated operation, built from the stored context and the arguments as
 * given, and enqueues it. No method validates its input or returns a value, so any result has to
 * come from those operations rather than from these void methods.
 */
package com.nd.sdp.im.imcore.services;

import android.content.Context;

import com.nd.sdp.im.imcore.operator.DetectBeKilled;
import com.nd.sdp.im.imcore.operator.GetConvHistoryMessage;
import com.nd.sdp.im.imcore.operator.GetConvReadCursorBatch;
import com.nd.sdp.im.imcore.operator.GetInboxMessage;
import com.nd.sdp.im.imcore.operator.GetPartnerReadCursorBatch;
import com.nd.sdp.im.imcore.operator.QuerySelfLoginDetail;
import com.nd.sdp.im.imcore.operator.QueryUserOnlineInfo;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.aidl.instream.PartnerInfo;

import java.util.ArrayList;
import java.util.List;

public class CoreQueryServiceImpl implements CoreQueryService {
    private Context mContext;

    public CoreQueryServiceImpl(Context context) {
        // The context is passed in by the caller, unlike the connection service, which fetches its
        // own, and a null context is rejected.
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        mContext = context;
    }

    @Override
    public void getPartnerReadCursorBatch(List<PartnerInfo> partnerInfo) {
        (new GetPartnerReadCursorBatch(mContext, partnerInfo)).enqueue();
    }

    @Override
    public void getSelfLoginDetail() {
        (new QuerySelfLoginDetail(mContext)).enqueue();
    }

    @Override
    public void detectBeKilled() {
        (new DetectBeKilled(mContext)).enqueue();
    }

    @Override
    public void getConvHistoryMessage(String conversationId, long startId, int pageSize, int direction) {
        (new GetConvHistoryMessage(mContext, conversationId, startId, pageSize, direction)).enqueue();
    }

    @Override
    public void getConvReadCursorBatch(ArrayList<String> cidList) {
        (new GetConvReadCursorBatch(mContext, cidList)).enqueue();
    }

    @Override
    public void getInboxMessage(long startId, int pageSize) {
        (new GetInboxMessage(mContext, startId, pageSize)).enqueue();
    }

    @Override
    public void getUserOnlineInfo(ArrayList<String> uidList){
        // This is the only query here that logs, and it logs only locally through IMLogger rather
        // than through an uploaded log.
        IMLogger.d("imcore", "queryUserOnlineInfo");
        (new QueryUserOnlineInfo(mContext, uidList)).enqueue();
    }
}
