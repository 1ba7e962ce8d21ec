/*
 * Static entry points that wrap group message operations in core actions and enqueue them, each
 * built with the SDK's global context. For markDeliveredConvMessage and getConvMsgReceiptSummary
 * the action constructors validate their arguments. An empty conversation id or id list therefore
 * throws IllegalArgumentException on the calling thread before anything is queued.
 */
package nd.sdp.android.im.core.crossprocess.operation;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.ConvMsgInfo;

import java.util.List;

public class GroupCoreLayerOperator {

    /**
     * Mark conversation messages as delivered
     */
    public static void markDeliveredConvMessage(String convId, List<ConvMsgInfo> convMsgInfos) {
        new MarkDeliveredConvMessage(IMSDKGlobalVariable.getContext(), convId, convMsgInfos).enqueue();
    }

    public static void getConvMsgReceiptSummary(String convId, long[] convMsgIds) {
        new GetConvMsgReceiptSummary(IMSDKGlobalVariable.getContext(), convId, convMsgIds).enqueue();
    }

    public static void sendAtMessage(IMMessage message, String... uids) {
        new SendAtMessage(IMSDKGlobalVariable.getContext(), message, uids).enqueue();
    }

}
