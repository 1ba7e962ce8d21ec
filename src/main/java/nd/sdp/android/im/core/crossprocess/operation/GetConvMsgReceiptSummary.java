/*
 * Queued core action that asks the core layer for receipt summaries of the given message ids in
 * one conversation. The constructor checks and copies its inputs. doAction later passes them to
 * mCoreLayerOperator, and any exception raised there is printed rather than thrown.
 */
package nd.sdp.android.im.core.crossprocess.operation;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.im.imcore.operator.BaseCoreAction;

public class GetConvMsgReceiptSummary extends BaseCoreAction {

    private String mConvId;
    private long[] mConvMsgIds;

    public GetConvMsgReceiptSummary(Context context, String convId, long[] convMsgIds) {
        super(context);
        if (TextUtils.isEmpty(convId)) {
            throw new IllegalArgumentException("Param convId can not be empty.");
        }

        if (convMsgIds == null || convMsgIds.length == 0) {
            throw new IllegalArgumentException("Param convMsgIds can not be empty.");
        }
        mConvId = convId;
        // The array is cloned so that later changes to the caller's array cannot alter the ids
        // that are sent.
        mConvMsgIds = convMsgIds.clone();
    }


    @Override
    protected void doAction() {
        try {
            mCoreLayerOperator.getConvMsgReceiptSummary(mConvId, mConvMsgIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
