/*
 * After the group list is synchronized, each department-tag group gets its conversation created
 * and its buffered messages in BigConvUnknownMessagePool delivered. Only then are pending
 * completion requests started. Buffered messages of other groups stay in the pool.
 */
package com.nd.sdp.im.bigconv.sdk;

import com.nd.android.coresdk.common.tools.ChatLog;

import java.util.List;

import nd.sdp.android.im.reconstruct.impl.AbstractGroupBusiness;
import nd.sdp.android.im.reconstruct_biz_chat.GroupChatUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

public class GroupBusiness_BigConv extends AbstractGroupBusiness{

    @Override
    public void onGroupSynchronized() {
        List<Group> groupList = MyGroups.getInstance().getGroupList();
        if (groupList != null) {
            for (Group group : groupList) {
                if (group.getTag() == GroupTag.DEPARTMENT.getValue()) {
                    ChatLog.d("BIG_CONVERSATION", "query department group conversation:" + group.getConvid() + ","+ group.getGid());
                    GroupChatUtils.createDepartmentGroupConversation(group);
                    // Creation comes before draining the pool, so the conversation exists when its
                    // buffered messages are queued.
                    BigConvUnknownMessagePool.getInstance().processMessage(group.getConvid());
                }
            }
        }

        // 更新群信息后开始处理待补全请求
        BigConvMessageCompleteManager.getInstance().startPendingComplete();
    }

    @Override
    public String getBizCode() {
        return "BIG_CONV";
    }
}
