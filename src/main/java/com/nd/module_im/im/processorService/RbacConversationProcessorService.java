/*
 * Hides plain group conversations from the recent list when the user lacks group permission; other
 * entity types and items without a conversation are kept.
 */
package com.nd.module_im.im.processorService;

import androidx.core.util.Pair;

import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.plugin.service.IRecentConversationListProcessorService;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.permissionCheck.UserPermissionChecker;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * 权限控制处理，具体权限做策略具体分析
 * 1)不能创建群组，会隐藏掉普通群组会话
 *
 */
public class RbacConversationProcessorService implements IRecentConversationListProcessorService {

    @Override
    public void process(Pair<List<IConversation>, List<IRecentConversation>> conversations) {
        //如果有权限不处理
        if ((boolean)UserPermissionChecker.getInstance().checkForGroupPermission().toBlocking().first()) {
            return;
        }

        List<IRecentConversation> list = conversations.second;
        List<IRecentConversation> toRemove = new ArrayList<>();
        for (IRecentConversation item : list) {
            IConversation conv = item.getConversation();
            if (conv == null){
                continue;
            }
            //如果是普通群组
            if (conv.getEntityGroupTypeValue() == EntityGroupType.GROUP.getValue()) {
                toRemove.add(item);
            }
        }
        list.removeAll(toRemove);
    }
}
