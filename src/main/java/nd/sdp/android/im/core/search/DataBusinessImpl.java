/*
 * Runs searches described by a select builder against the local message and conversation tables
 * and returns SDK-facing objects. Each finder rejects calls on the main thread and null builders,
 * then renders the builder to SQL. It strips the leading select clause so only the condition
 * remains, feeds that condition to an ORM selector on the same table, and converts the loaded rows
 * through the transfer classes.
 */
package nd.sdp.android.im.core.search;

import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.tools.SystemAndAppInfoUtil;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.conversation.db.ConversationDbOperator;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select.ISelectBuilder;

import java.util.List;

import nd.sdp.android.im.core.im.conversation.ConversationTransfer;
import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class DataBusinessImpl implements DataBusiness {

    @Override
    public List<ISDPMessage> findMessages(ISelectBuilder selector) {
        // This check comes before the null check, so a main-thread call throws IllegalAccessError
        // even when the builder is null.
        if(SystemAndAppInfoUtil.isMainThread()) {
            throw new IllegalAccessError("can't call a db operation in main thread");
        }
        if (selector == null) {
            throw new IllegalArgumentException("where is the select builder?");
        }
        // Example: if build() yields "select * from messages where id = 7", findWhereExpression
        // leaves " id = 7", which expr() then applies to a selector on the messages table.
        String sql = selector.build();
        final String MESSAGE_TABLE = "messages";
        String expression = findWhereExpression(sql, MESSAGE_TABLE);
        List<IMMessage> result = MessageDbOperator
                .getMessageListBySelector(Selector.from(IMMessage.class, MESSAGE_TABLE).expr(expression));
        return MessageTransfer.translate(result);
    }

    @Override
    public List<IConversation> findConversations(ISelectBuilder selector) {
        if(SystemAndAppInfoUtil.isMainThread()) {
            throw new IllegalAccessError("can't call a db operation in main thread");
        }
        if (selector == null) {
            throw new IllegalArgumentException("where is the select builder?");
        }
        String sql = selector.build();
        final String CONVERSATION_TABLE = "conversation";
        String expression = findWhereExpression(sql, CONVERSATION_TABLE);
        // Conversation rows are loaded as ConversationBean but come back typed as IIMConversation
        // for ConversationTransfer.
        List<IIMConversation> result = ConversationDbOperator
                .getConversationsBySelector(Selector.from(ConversationBean.class, CONVERSATION_TABLE)
                        .expr(expression));
        return ConversationTransfer.translate(result);
    }

    private String findWhereExpression(String sql, String tableName) {
        // Only text that matches this prefix exactly (lowercase, single spaces, same table name)
        // is removed, and replace removes every such occurrence, not just the first.
        return sql.replace("select * from " + tableName + " where", "");
    }

}
