/*
 * Narrows agent search to one section: it reuses AgentProvider's search, including its
 * first-page-only rule, and keeps only results that ConversationUtils.isAgentAndDisturb accepts.
 * The provider reports its own source code and returns 0 for both section string ids.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.search_v2.pojo.AgentResult;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class AgentNotificationProvider extends AgentProvider {
    public static final String AGENT_NOTIFICATION_PROVIDER = "im_agent_notification";

    /**
     * Overrides the parent's agent header string id with 0.
     */
    @Override
    public int getSectionHeaderStringResId() {
        return 0;
    }

    @Override
    public int getSectionFooterStringResId() {
        return 0;
    }

    @Override
    public String getSearchSourceCode() {
        return AGENT_NOTIFICATION_PROVIDER;
    }

    @Override
    public Observable<List<SearchResult>> getSearchObservable(ISearchCondition searchCondition) {
        Observable<List<SearchResult>> result = super.getSearchObservable(searchCondition);

        return result.map(new Func1<List<SearchResult>, List<SearchResult>>() {
            @Override
            public List<SearchResult> call(List<SearchResult> searchResults) {
                // Null and empty lists pass through untouched, so the filter never turns null into
                // an empty list.
                if (searchResults == null || searchResults.size() == 0) {
                    return searchResults;
                }

                List<SearchResult> results = new ArrayList<>();
                for (SearchResult searchResult :searchResults) {
                    // Every result from the agent search is assumed to be an AgentResult; the test
                    // uses its message entity and conversation id.
                    AgentResult agentResult = (AgentResult) searchResult;
                    if(ConversationUtils.isAgentAndDisturb(agentResult.getMessageEntity(),agentResult.getConvId())){
                        results.add(agentResult);
                    }
                }

                return results;
            }
        });

    }
}
