/*
 * Copies the whole conversationExt table into a new table through FullCopyAction, then recreates
 * its conversation_id index through addIndexSql.
 */
package nd.sdp.android.im.core.im.conversation.conversationExt;

import com.nd.android.coresdk.common.orm.repair.repairAction.FullCopyAction;

import java.util.List;

/**
 * 复制全部扩展属性表到新表
 */

public class CopyConversationExtAction extends FullCopyAction {
	public CopyConversationExtAction() {
		super(ConversationExt.class);
	}

	@Override
	protected void addIndexSql(List<String> sqlList) {
		// The index keeps lookups by conversation id indexed in the copied table.
		sqlList.add("create index index_conversationExt on conversationExt (conversation_id)");
	}
}
