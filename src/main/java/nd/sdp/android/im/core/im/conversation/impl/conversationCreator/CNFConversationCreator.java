/*
 * Reuses the group creation path unchanged and only reports conversation type 2 instead of 1.
 */
package nd.sdp.android.im.core.im.conversation.impl.conversationCreator;

/**
 * 创建讨论组会话
 */

public class CNFConversationCreator extends GRPConversationCreator {
	@Override
	public int getConversationType() {
		return 2;
	}
}
