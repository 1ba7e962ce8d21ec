/*
 * Finds agent conversations, those whose chatter entity value is 4 or more, whose name matches a
 * keyword. For each conversation with a nonzero last-message time it resolves a display name from
 * the contact cache, derives full and initial pinyin from it, and tests the keyword against all
 * three strings with MatchPattern. Matches become AgentResult entries in the order of the input
 * list.
 */
package com.nd.module_im.search_v2.recent;

import android.text.TextUtils;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChatList;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.search_v2.pojo.AgentResult;
import com.nd.module_im.search_v2.utils.MatchPattern;
import com.nd.module_im.search_v2.utils.MatchTypes;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public class AgentRecentTypeSearcher implements TypeSearcher<AgentResult> {


    @Override
    public List<AgentResult> search(List<IConversation> conversations, String keyword, final boolean isInOrder) {

        List<AgentResult> data = new ArrayList<>();
        if (conversations != null && conversations.size() > 0) {
            for (IConversation conv : conversations) {
                // Skips conversations whose last-message time is 0; the group and official-account
                // searchers open with the same rule.
                if (conv.getLastMsgTime() == 0) {
                    continue;
                }

                // This chatter URI is left out unless CompPage_ChatList.isFileAideVisible()
                // returns true.
                if (conv.getChatterURI().equals("281474976720003") && !CompPage_ChatList.isFileAideVisible()) {
                    continue;   //文件助手
                }

                final String convId = conv.getChatterURI();
                MessageEntity entity = conv.getChatterEntity();

                //只处理智能助手类会话
                if (null != entity && entity.getValue() >= 4) {
                    // Reached only for a non-null entity whose value is 4 or more. If the cache
                    // lookup throws, name stays null and the raw chatter URI becomes the display
                    // name.
                    CharSequence name = null;
                    try {
                        name = ContactCacheManagerProxy.getInstance().getName(ContactCacheType.AGENT, convId).second;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String displayName = TextUtils.isEmpty(name) ? convId : name.toString();
                    String pinyin;
                    String shortPinyin;
                    // jpinyin 1.1 declares PinyinException: a failed conversion drops the conversation too
                    try {
                        pinyin = PinyinHelper.convertToPinyinString(displayName, "", PinyinFormat.WITHOUT_TONE);
                        shortPinyin = PinyinHelper.getShortPinyin(displayName);
                    } catch (PinyinException e) {
                        continue;
                    }
                    if (shortPinyin == null || pinyin == null) {
                        continue;
                    }
                        // The keyword is used as given, not uppercased as in the group and
                        // official-account searchers. A new MatchPattern compares it against full
                        // pinyin, initials and display name in that order, e.g. "zhushou", "zs"
                        // and "助手"; any result other than NO_MATCH keeps the conversation, tagged
                        // with that result.
                        MatchPattern pattern = new MatchPattern(keyword);
                        MatchTypes matchResult = pattern
                                .compare(pinyin)
                                .compare(shortPinyin)
                                .compare(displayName)
                                .match();
                        if (matchResult != MatchTypes.NO_MATCH) {
                            data.add(AgentResult.newInstance(
                                    entity,
                                    convId,
                                    conv.getConversationId(), displayName,
                                    matchResult));
                        }
                }
            }
        }
        return data;
    }
}
