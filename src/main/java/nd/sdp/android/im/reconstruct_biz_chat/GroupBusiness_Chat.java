/*
 * Group-chat business hooks, identified by the code GROUP_CHAT. On init, after the base init, it
 * registers key-value data providers for group conversation info, sessions, roles, secret-key
 * signing and member privileges. After groups synchronize, it collects the conversation id of
 * every group in the proxy's list, passes them to the group conversation synchronizer, and asks
 * the conversation manager to publish its change list.
 */
package nd.sdp.android.im.reconstruct_biz_chat;

import android.content.Context;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.conversation.impl.conversationSynchronize.GroupConversationSynchronize;
import nd.sdp.android.im.reconstruct.impl.AbstractGroupBusiness;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.dataProvider.GroupConvInfoDataProvider;
import nd.sdp.android.im.sdk.group.dataProvider.GroupRoleDataProvider;
import nd.sdp.android.im.sdk.group.dataProvider.GroupSecretKeySignDataProvider;
import nd.sdp.android.im.sdk.group.dataProvider.GroupSessionDataProvider;

/**
 * 普通群逻辑
 */

public class GroupBusiness_Chat extends AbstractGroupBusiness {
    @Override
    public void onGroupSynchronized() {
        super.onGroupSynchronized();

        // Ids are gathered in the order of the group list, one per group, with no filtering or
        // de-duplication.
        List<Group> list = MyGroupsProxy.getInstance().getGroupList() ;
        ArrayList<String> conversations = new ArrayList<>() ;
        for (Group group : list) {
            conversations.add(group.getConvid()) ;
        }
        // All group conversation ids go to the synchronizer in one call rather than one call per
        // group.
        Instance.get(GroupConversationSynchronize.class).syncConversation(conversations);
        ConversationManager.getInstance().triggerChangeList();
    }

    @Override
    public String getBizCode() {
        return "GROUP_CHAT";
    }

    @Override
    public void onInit(Context context) {
        super.onInit(context);

        IDataCenter dataCenter = AppFactory.instance().getDataCenter();
        dataCenter.addKvDataProvider(new GroupConvInfoDataProvider(context));
        dataCenter.addKvDataProvider(new GroupSessionDataProvider(context));
        dataCenter.addKvDataProvider(new GroupRoleDataProvider(context));
        dataCenter.addKvDataProvider(new GroupSecretKeySignDataProvider());

        // The privilege provider is registered through getIApfData().getDataCenter(), a different
        // accessor from the dataCenter used for the four providers above.
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new GroupMemberPrivilegeProvider());
    }
}
