/*
 * Handles a notification bundle that carries receipt summaries for one conversation, and passes
 * them on when that conversation is a group conversation. Subclasses only choose the notification
 * type. process reads the RECEIPT_SUMMARIES list and CONV_ID from the bundle, looks the
 * conversation up through ConversationManager, and calls notifyMessageBeRead on it.
 */
package nd.sdp.android.im.core.crossprocess.notification.processor;

import android.content.Context;
import android.os.Bundle;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.sdp.im.imcore.processor.BaseNotificationProcessor;

import java.util.ArrayList;

import nd.sdp.android.im.core.im.conversation.IMConversationImpl_GRP;

public abstract class GroupReceiptSummaryProcessor extends BaseNotificationProcessor {

    public GroupReceiptSummaryProcessor(Context context, int notificationType) {
        super(context, notificationType);
    }

    @Override
    public void process(Bundle extendedBundle) {
        if (extendedBundle == null) {
            return;
        }

        ArrayList summaries = extendedBundle.getParcelableArrayList("RECEIPT_SUMMARIES");
        // A null or empty summary list ends processing before any conversation lookup is made.
        if (ArrayUtils.isEmpty(summaries)) {
            return;
        }

        String convId = extendedBundle.getString("CONV_ID");
        IMConversationImpl iConversation = (IMConversationImpl) Instance.get(ConversationManager.class).
                getConversation(convId);
        // Only group conversations receive the summaries. A null lookup result, or any other
        // conversation type, is ignored without notice.
        if (iConversation instanceof IMConversationImpl_GRP) {
            ((IMConversationImpl_GRP) iConversation).notifyMessageBeRead(summaries);
        }
    }
}
