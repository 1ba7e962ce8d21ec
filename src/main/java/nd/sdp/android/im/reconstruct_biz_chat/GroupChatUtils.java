/*
 * Builds an IConversation for a department group from core conversation info. It returns null for
 * a null group, or when the core has no info for the group's conversation id. Otherwise it creates
 * the conversation from four values: that id, the gid as text, the stored conversation type and
 * the GROUP_MEMBER entity value. It then translates the result.
 */
package nd.sdp.android.im.reconstruct_biz_chat;

import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.p2PEntityGroup.ConversationInfo;
import com.nd.android.coresdk.p2PEntityGroup.IMCoreApiCom;

import nd.sdp.android.im.core.im.conversation.ConversationTransfer;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * 群聊天总工具类 此类不对外直接使用
 */

public class GroupChatUtils {
    private static final String TAG = "GroupChatUtils";

    /**
     * 获取部门群Conversation
     *
     * @param selectedGroup 部门群(旧部门群)
     * @return IConversation
     */
    public static IConversation createDepartmentGroupConversation(Group selectedGroup) {
        if (selectedGroup == null) {
            return null;
        }
        //非空判断取得部门群conversation对象
        ConversationInfo assignedConversationInfo = IMCoreApiCom.getConversationInfo(selectedGroup.getConvid());
        if (assignedConversationInfo != null) {
            //创建conversation映射关系
            return ConversationTransfer.translate(ConversationManager.getInstance().createConversation(selectedGroup.getConvid(), selectedGroup.getGid() + "", assignedConversationInfo.getConv_type(), MessageEntity.GROUP_MEMBER.getValue()));
        } else {
            return null;
        }
    }

}
