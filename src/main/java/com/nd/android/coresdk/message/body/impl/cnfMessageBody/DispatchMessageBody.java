/*
 * Message body of content type "event" that holds an event name, content and header filled by
 * setData. On processing it re-sends content and header to EventProxy under that event name and
 * logs them, and shows a toast when the global toast flag is on.
 */
package com.nd.android.coresdk.message.body.impl.cnfMessageBody;

import android.widget.Toast;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.android.proxylayer.eventProxy.EventProxy;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * event dispatch消息
 *
 */
public class DispatchMessageBody extends BaseCNFBody {

    @Transient private String mEvent;
    @Transient private String mHeader;

    public DispatchMessageBody() {
        mContentType = "event";
    }

    public void setData(String event, String content, String header) {
        mEvent     = event;
        mContent   = content;
        mHeader    = header;
    }

    @Override
    public ProcessorResult processBusiness(IMMessage parent) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", mContent);
        params.put("header", mHeader);

        // One description string is built once and reused for both the log line and the optional
        // toast.
        String desc = "event:" + mEvent + ", content:" + mContent + ", header:" + mHeader;
        IMLogger.i("DispatchMessageBody", "processBusiness " + desc);
        EventProxy.sendEvent(IMSDKGlobalVariable.getContext(), mEvent, params);

        if (IMSDKGlobalVariable.getEventDispatchToast()) {
            Toast.makeText(IMSDKGlobalVariable.getContext(), "received eventdispatch message:[" + desc + "]", Toast.LENGTH_LONG).show();
        }

        return ProcessorResult.FINISH;
    }
}
