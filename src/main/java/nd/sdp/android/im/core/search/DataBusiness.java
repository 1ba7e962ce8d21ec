package nd.sdp.android.im.core.search;

import com.nd.android.coresdk.business.IBusiness;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select.ISelectBuilder;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Finds stored messages and conversations with a built query.
 */
public interface DataBusiness extends IBusiness {
    List<ISDPMessage> findMessages(ISelectBuilder selector);

    List<IConversation> findConversations(ISelectBuilder selector);
}
