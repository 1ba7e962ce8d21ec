/*
 * Finds official-account conversations whose account name, full spelling or spelling initials
 * match a keyword. Each conversation with a nonzero last-message time and a PUBLIC_NUMBER chatter
 * entity is resolved to an OfficialAccountDetail through the contact cache, then matchOfficial
 * scores it. Results keep the input order and carry the match type found.
 */
package com.nd.module_im.search_v2.recent;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.search_v2.pojo.PspResult;
import com.nd.module_im.search_v2.utils.MatchPattern;
import com.nd.module_im.search_v2.utils.MatchTypes;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public class PspRecentTypeSearcher implements TypeSearcher<PspResult> {

    /**
     * 返回结果为 最近聊过的公众号List
     */
    @Override
    public List<PspResult> search(List<IConversation> conversations, String keyword, boolean isInOrder) {
        List<PspResult> object = new ArrayList<>();

        if (conversations != null && conversations.size() > 0) {
            for (IConversation conv : conversations) {
                if(conv.getLastMsgTime() == 0){
                    continue;
                }

                MessageEntity entity = conv.getChatterEntity();
                if (RecentSearcher.isNeedFilter(entity)) {   //过滤掉不需要显示的类型
                    continue;
                }

                if (entity != MessageEntity.PUBLIC_NUMBER) {
                    continue;
                }

                OfficialAccountDetail detail = null;
                try {
                    // A cache exception is printed and leaves detail null, so the conversation is
                    // skipped rather than failing the search.
                    detail = (OfficialAccountDetail) ContactCacheManagerProxy.getInstance().getContact(ContactCacheType.PSP, conv.getChatterURI());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (detail == null) {
                    continue;
                }

                MatchTypes matchResult = matchOfficial(keyword, detail);

                if (matchResult != MatchTypes.NO_MATCH) {
                    // The account URI becomes the result's string ID, while the conversation ID
                    // comes from the conversation rather than the account details.
                    PspResult t = PspResult.newInstance(
                            String.valueOf(detail.getUri()), detail.getPsp_name(),
                            conv.getConversationId(), detail.getType(), matchResult);
                    object.add(t);
                }
            }
        }
        return object;
    }

    /**
     * 判断一个公众号,是否匹配
     * @param keyword
     * @param detail @nullAble 为空时,直接返回NO_MATCH
     * @return
     */
    private MatchTypes matchOfficial(String keyword, OfficialAccountDetail detail) {

        MatchTypes offcialMatchResult = MatchTypes.NO_MATCH;
        // Only the keyword is uppercased; the account name and spellings are passed to
        // MatchPattern as stored.
        keyword = RecentSearcher.strToUpperCase(keyword);
        if (detail != null) {

            String name = detail.getPsp_name();
            String pinyin = detail.getSpell();
            String shortPinyin = detail.getSpell_idx();

            // Compared in order: name, full spelling, initials; the chained match() result is
            // returned as is, and NO_MATCH makes search skip the account.
            MatchPattern pattern = new MatchPattern(keyword);
            offcialMatchResult = pattern
                    .compare(name)
                    .compare(pinyin)
                    .compare(shortPinyin)
                    .match();
        }
        return offcialMatchResult;
    }
}
