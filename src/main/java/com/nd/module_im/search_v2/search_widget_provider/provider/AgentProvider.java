/*
 * Searches agent contacts locally and opens the chosen one. Searches go through
 * BaseContactProvider with a fresh AgentType, but only for the first page; later offsets yield an
 * empty list. A row tap fetches the AgentUser from the contact cache, then either opens the
 * agent's URL page or starts a chat screen; avatar taps do nothing.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.nd.android.coresdk.agent.AgentUser;
import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.agent.fragment.ChatFragment_System;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.activity.SwitchAgentUserUrlActivity;
import com.nd.module_im.im.fragment.ChatFragment_FileAssistant;
import com.nd.module_im.im.util.PspUtils;
import com.nd.module_im.search_v2.pojo.AgentResult;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.type.AgentType;
import com.nd.module_im.search_v2.type.ISearchType;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class AgentProvider extends BaseContactProvider {
    public static final String AGENT_PROVIDER = "im_agent";
    @Override
    public int getSectionHeaderStringResId() {
        return R.string.im_chat_search_agent;
    }

    @Override
    public SearchMode getSearchMode() {
        return SearchMode.LOCAL;
    }

    /**
     * Every agent row uses view type 0, matching the single SearchHolder layout the base class
     * inflates.
     */
    @Override
    public int getItemViewType(SearchResult searchResult) {
        return 0;
    }

    @Override
    public String getSearchSourceCode() {
        return AGENT_PROVIDER;
    }

    /**
     * A new AgentType is built on each call; the base class asks for one whenever it starts a new
     * Searcher.
     */
    @Override
    protected ISearchType getSearchType() {
        return new AgentType(null);
    }

    @Override
    void onAvatarClick(@NonNull final View view, @NonNull SearchResult searchResult) {

    }


    @Override
    void onSearchResultClick(@NonNull final View view, @NonNull SearchResult searchResult) {
        final AgentResult result = (AgentResult) searchResult;

        // The lookup is keyed by the result's aid; onError is empty, so a failed lookup opens
        // nothing and shows no message.
        ContactCacheManagerProxy.getInstance().<AgentUser>getCache(ContactCacheType.AGENT).get(result.getAid()).subscribe(new Subscriber<CacheValue<AgentUser>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CacheValue<AgentUser> value) {
                AgentUser agentUser = value.second;
                String url = agentUser.getUrl();
                Context context = view.getContext();
                // When PspUtils.isNotifyAccountValid accepts the agent, the tap opens
                // SwitchAgentUserUrlActivity with the conversation id, the agent URL and URI
                // instead of a chat.
                if (PspUtils.isNotifyAccountValid(agentUser)) {
                    SwitchAgentUserUrlActivity.start(context, result.getConvId(), url, agentUser.getUri());
                } else {
                    //------处理文件助手-----
                    Class chatFragmentCls;
                    // One fixed aid routes to the file-assistant chat fragment; all other agents
                    // get ChatFragment_System.
                    if (result.getAid().equals("281474976720003")) {
                        chatFragmentCls = ChatFragment_FileAssistant.class;
                    } else {
                        chatFragmentCls = ChatFragment_System.class;
                    }
                    context.startActivity(ActivityUtil.getChatIntent(context, result.getAid(), result.getConvId(), result.getName(), chatFragmentCls));
                }
            }
        });
    }

    @Override
    public Observable<List<SearchResult>> getSearchObservable(ISearchCondition searchCondition) {
        //offset>0 时直接返回空结果
        if (searchCondition.getOffset() > 0) {
            return Observable.just(new ArrayList<SearchResult>());
        } else {
            return super.getSearchObservable(searchCondition);
        }

    }

}
