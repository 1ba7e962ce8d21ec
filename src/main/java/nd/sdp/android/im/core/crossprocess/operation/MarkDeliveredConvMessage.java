/*
 * Core action that, when it runs, hands a conversation id and its message infos to the core layer
 * operator.
 */
package nd.sdp.android.im.core.crossprocess.operation;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.im.imcore.operator.BaseCoreAction;
import com.nd.sdp.im.transportlayer.aidl.instream.ConvMsgInfo;

import java.util.List;

/**
 * Notify to server the conversation messages have delivered.
 */
public class MarkDeliveredConvMessage extends BaseCoreAction {

    private String mConvId;
    private List<ConvMsgInfo> mConvMsgInfos;

    public MarkDeliveredConvMessage(Context context, String convId, List<ConvMsgInfo> convMsgInfos) {
        super(context);

        // Both checks throw IllegalArgumentException during construction, so an invalid request
        // never reaches the queue.
        if (TextUtils.isEmpty(convId)) {
            throw new IllegalArgumentException("Param convId can not be empty.");
        }

        if (convMsgInfos == null || convMsgInfos.isEmpty()) {
            throw new IllegalArgumentException("Param convMsgInfos can not be empty.");
        }
        mConvId = convId;
        // The list is kept by reference, unlike the id array copied in GetConvMsgReceiptSummary.
        // Any change the caller makes before doAction runs is seen by the core layer call.
        mConvMsgInfos = convMsgInfos;
    }

    @Override
    protected void doAction() {
        // Failures from the core layer are printed and swallowed, so the caller gets no error
        // signal.
        try {
            mCoreLayerOperator.markDeliveredConvMessage(mConvId, mConvMsgInfos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
