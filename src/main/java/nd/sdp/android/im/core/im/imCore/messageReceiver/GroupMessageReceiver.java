/*
 * Finds or creates the conversation for an incoming group message, trying several sources in turn.
 * getConversation first asks ConversationManager by conversation id, then the local group list,
 * and builds a conversation from any group it finds through createFromGroup. If no group is found,
 * the path depends on whether group conversation sync has finished. Before sync ends, the message
 * is parked in UnknownMessagePool and a group refresh starts. After sync, messages of origin 1 or
 * 2 trigger a server lookup and a group download. Any message still unresolved is either parked or
 * acked into the inbox, and each such path returns null.
 */
package nd.sdp.android.im.core.im.imCore.messageReceiver;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageReceiver.AbstractMessageReceiver;
import com.nd.android.coresdk.message.pool.UnknownMessagePool;
import com.nd.android.coresdk.p2PEntityGroup.ConversationInfo;
import com.nd.android.coresdk.p2PEntityGroup.IMCoreApiCom;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupInnerUtil;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.core.im.conversation.impl.conversationSynchronize.GroupConversationSynchronize;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public class GroupMessageReceiver extends AbstractMessageReceiver {
    private static final String TAG = "GroupMessageReceiver";
    @Override
    protected IIMConversation getConversation(IMMessage im) {
        // A null message returns null without logging or pooling.
        if(im==null)
            return null;
        String convid=im.getConversationId();
        // A registered conversation is returned at once, so the group lookups below run only when
        // none exists for this id.
        IIMConversation conv = Instance.get(ConversationManager.class).getConversation(convid);
        if (conv != null){
            return conv;
        }
        Group group = MyGroupsProxy.getInstance().getGroupByConversationId(convid);
        if (group == null) {
            // Before sync finishes, a missing group may simply not be loaded yet, so the message
            // is held rather than treated as foreign.
            if (Instance.get(GroupConversationSynchronize.class).isSynchronizeFinished()) {
                LogProxy.w(TAG, "im-group-android:get a non-exist group convid: "+convid+",msgid = "+im.getMsgId());
                // Only origins 1 and 2 get the server lookup; any other origin goes straight to
                // the ack at the end of this branch.
                if (im.getMessageOrigin() == 1
                        || im.getMessageOrigin() == 2) {
                    LogProxy.w(TAG, "im-group-android:receive an non-complete message,need sync group info");
                    ConversationInfo convInfo = null;
                    // Stays 0 when the server call succeeds and takes the exception's code when it
                    // fails; the check below reads it to choose between pooling and acking.
                    int hTTPCode = 0;//服务器http返回错误码
                    try {
                        convInfo = IMCoreApiCom.getConversationInfoWithException(convid);
                    } catch (ProxyException e) {
                        e.printStackTrace();
                        hTTPCode = e.getCode();
                        LogProxy.e(TAG, "im-group-android:getConversationInfoWithException fail convid="+convid+",statusCode:"+e.getCode()+",errorCode:"+e.getErrorCode()+", error:"+e.getMessage());
                    }
                    // The local list is checked again after the server call, so a group that
                    // arrived in the meantime is used without a network fetch.
                    Group gp = MyGroupsProxy.getInstance().getGroupByConversationId(convid);
                    if (gp != null) {
                        return createFromGroup(gp);
                    }
                    if (convInfo != null) {
                        LogProxy.i(TAG, "im-group-android:get entity group: " + convInfo.getGid());
                        GroupOperator operator = GroupFactory.getDefaultOperator();
                        try {
                            // The gid from the server's conversation info drives the fetch. The
                            // group is saved before its conversation is built, and a DbException
                            // falls through to the pooling check.
                            Group group_temp = operator.getGroupFromNet(convInfo.getGid());
                            if (group_temp != null) {
                                LogProxy.w(TAG, "im-group-android:get group gid:"+group_temp.getGid()+",name:"+group_temp.getGroupName());
                                try {
                                    operator.dbSaveGroup(group_temp);
                                    return createFromGroup(group_temp);
                                } catch (DbException e) {
                                    e.printStackTrace();
                                    LogProxy.e(TAG, "im-group-android:dbSaveGroup fail:" + e.getMessage()+",groupid="+group_temp.getGid());
                                }
                            }else {
                                LogProxy.e(TAG, "im-group-android:getGroupFromNet fail groupid="+convInfo.getGid());
                            }
                        } catch (Exception e) {
                            // Any other exception from the fetch is printed and also falls through
                            // to the pooling check.
                            e.printStackTrace();
                        }
                    }
                    // Example: convInfo null with hTTPCode 400 skips pooling and reaches the ack
                    // below. convInfo null with hTTPCode 0 (no exception) or 500, or any non-null
                    // convInfo, parks the message and returns null.
                    if (convInfo != null || hTTPCode != 400) {//只要不是http错误码400，都认为是真实没查到groupinfo
                        LogProxy.e(TAG, "im-group-android:getConversation add to UnknownMessagePool convid: "+convid+",msgid = "+im.getMsgId());
                        Instance.get(UnknownMessagePool.class).addMessage(im);
                        return null;
                    }
                }
                LogProxy.w(TAG, "im-group-android:getConversation not my group message convid: "+convid+",msgid = "+im.getMsgId());
                // Reached when the origin is neither 1 nor 2, or when the lookup ended with no
                // conversation info and code 400; the message is acked into the inbox and null is
                // returned.
                IMSDKMessageUtils.ackAndAddToInbox(im, "not my group message");
            } else {
                LogProxy.w(TAG, "im-group-android:getConversation group is not SynchronizeFinished add to UnknownMessagePool message convid: "+convid+",msgid = "+im.getMsgId());
                Instance.get(UnknownMessagePool.class).addMessage(im);
                // A new group refresh starts only when none is loading, so a burst of unknown
                // messages does not stack refreshes.
                if (!GroupInnerUtil.INSTANCE.isLoading()) {
                    GroupInnerUtil.INSTANCE.update(EnvironmentProxy.getContext(), GroupCore.getCurrentUri());
                }
            }
            return null;
        }
        return createFromGroup(group);
    }

    private IIMConversation createFromGroup(Group group){
        // The conversation id comes from the group, the entity id is the numeric gid as a string,
        // and the type is the GROUP value.
        return ConversationManager.getInstance()
                .createConversation(group.getConvid(), "" + group.getGid(), EntityGroupType.GROUP.getValue());
    }

    @Override
    public int getConversationType() {
        // The conversation type this receiver handles; isValid accepts every message of it.
        return 1;
    }

    @Override
    public boolean isValid(IMMessage im) {
        return true;
    }
}
