package com.nd.android.coresdk.message.body.impl.cnfMessageBody;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.android.proxylayer.eventProxy.EventProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * A document-sync notice ("docsync/json"): handed on as the custom message event, with its raw
 * content and conversation.
 */
public class SyncMessageBody extends BaseCNFBody {
    private static final long serialVersionUID = 1L;
    private static final String EVENT_NAME = "receive_customIMMessage";

    public SyncMessageBody() {
        mContentType = "docsync/json";
    }

    @Override
    public ProcessorResult processBusiness(IMMessage parent) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("content", mContent);
        params.put("conversationId", parent.getConversationId());
        EventProxy.sendEvent(IMSDKGlobalVariable.getContext(), EVENT_NAME, params);
        return ProcessorResult.FINISH;
    }
}
