/*
 * Folds the do-not-disturb conversations of enterprise official accounts into one aggregate entry.
 * The conversation ids of enterprise accounts from PspCacheManager are put in a set. A matching
 * conversation with no-disturb on is tagged and moved into the aggregate, while one with
 * no-disturb off has its fold tag cleared.
 */
package com.nd.module_im.im.processorService;

import androidx.core.util.Pair;

import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.im.viewmodel.RecentConversationFactory;
import com.nd.module_im.plugin.service.IRecentConversationListProcessorService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.enumConst.OfficialAccountType;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.psp.PspCacheManager;

/**
 * 与一个政企用户相关的会话，把它们整合为一个代理组展示,暂时只处理消息免打扰状态的会话
 */
public class EntPspConversationProcessorService implements IRecentConversationListProcessorService {
    @Override
    public void process(Pair<List<IConversation>, List<IRecentConversation>> conversations) {
        List<IRecentConversation> list = conversations.second;
        List<IRecentConversation> toRemove = new ArrayList<>();
        List<OfficialAccountDetail> pspList = PspCacheManager.getInstance().getPspByTag(OfficialAccountType.TYPE_ENT);
        IConversation last = null;
        List<String> convIds = new ArrayList<>();
        // A HashSet gives one lookup per conversation instead of scanning the account list;
        // duplicate conv ids collapse into one.
        Set<String> pspSet = new HashSet<>();
        for (OfficialAccountDetail detail : pspList) {
            pspSet.add(detail.getConv_id());
        }
        for (IRecentConversation item : list) {
            IConversation conv = item.getConversation();
            if (conv == null)
                continue;
            String convId = conv.getConversationId();
            if (pspSet.contains(convId)) {
                if (ConversationUtils.isNoDisturb(convId)) {
                    if (last == null || conv.getLastMsgTime() > last.getLastMsgTime()) {
                        last = conv;
                    }
                    convIds.add(convId);
                    //临时加入flod属性，用来标识免打扰文件夹
                    conv.setFold("noDisturbEntPsp");
                    toRemove.add(item);
                } else {
                    // Clearing the tag drops folder marking left by an earlier pass after
                    // no-disturb was turned off.
                    conv.setFold(null);
                }
            }
        }
        list.removeAll(toRemove);
        // The aggregate is represented by the newest muted conversation, e.g. times 3 and 7 select
        // the one at 7; with none muted no aggregate is added.
        if (last != null) {
            list.add(RecentConversationFactory.getInstance().createEntPspGroup(last, convIds));
        }
    }
}
