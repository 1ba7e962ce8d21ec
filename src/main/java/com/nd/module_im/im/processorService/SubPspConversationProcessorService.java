/*
 * Folds the recent-conversation entries of subscription-type official accounts into one group
 * entry. It collects the conversation ids of accounts the cache tags as subscription, then walks
 * the recent list. Each matching item is marked as folded and collected, and the match with the
 * latest message time is kept. Finally, the matches are removed and a single group entry is
 * appended, built from that latest conversation and the list of matched ids.
 */
package com.nd.module_im.im.processorService;

import androidx.core.util.Pair;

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
 * 订阅号的对话处理类，在这里处理订阅号的折叠显示
 */
public class SubPspConversationProcessorService implements IRecentConversationListProcessorService {
    @Override
    public void process(Pair<List<IConversation>, List<IRecentConversation>> pair) {
        // pair.second is changed in place, so the caller sees the folded result; pair.first is
        // never read.
        List<IRecentConversation> data = pair.second;
        List<IRecentConversation> foldList = new ArrayList<>();

        //1、获取订阅号列表（PSP）
        List<OfficialAccountDetail> accountDetails = PspCacheManager.getInstance().getPspByTag(OfficialAccountType.TYPE_SUB);

        // A hash set gives a constant-time id check for each recent conversation.
        Set<String> idSet = new HashSet<>();
        for (OfficialAccountDetail detail : accountDetails) {
            idSet.add(detail.getConv_id());
        }
        IConversation topConv = null;
        List<String> list = new ArrayList<>();

        for (IRecentConversation conversation : data) {
            IConversation iconv = conversation.getConversation();

            if (iconv == null) {
                continue;
            }
            String id = iconv.getConversationId();
            if (idSet.contains(id)) {
                // The comparison is strict, so on a tie the earlier item stays on top; for
                // example, times 5, 9, 9 keep the first 9.
                if (topConv == null) {
                    topConv = iconv;
                } else if (iconv.getLastMsgTime() > topConv.getLastMsgTime()) {
                    topConv = iconv;
                }
                list.add(id);
                iconv.setFold("subPsp");
                foldList.add(conversation);
            }
        }

        //去除订阅号的会话
        data.removeAll(foldList);

        //构建订阅号分组的会话
        if (topConv != null) {
            // The group is added only when at least one item matched, and it goes at the end of
            // the list; no sorting happens here.
            data.add(RecentConversationFactory.getInstance().createSubPspGroup(topConv, list));
        }
    }
}
