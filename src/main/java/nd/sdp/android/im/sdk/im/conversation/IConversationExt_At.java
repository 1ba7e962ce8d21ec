package nd.sdp.android.im.sdk.im.conversation;

import java.util.List;

/**
 * The @-mentions of the user in a group conversation not yet read.
 */
public interface IConversationExt_At extends IConversationExt {
    List<AtMeInfo> getAtMsgList();
}
