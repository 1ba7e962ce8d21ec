/*
 * Base for the portal getters, which supplies two shared steps: a fallback portal that shows only
 * search history, and an Rx map step that removes source codes whose provider is not registered.
 * Subclasses build a SearchPortal observable and end it with checkProviders(), so every emitted
 * portal has its source list pruned in place before subscribers see it.
 */
package com.nd.sdp.android.common.search_widget.provider;

import com.nd.sdp.android.common.search_widget.sdk.model.SearchPortal;
import com.nd.sdp.android.common.search_widget.util.ProviderUtil;
import com.nd.sdp.im.common.utils.ParamUtils;

import java.util.Iterator;
import java.util.List;

import rx.functions.Func1;

abstract class BaseSearchPortalGetter implements ISearchPortalGetter {

    /**
     * 主要用于portalCode不存在的情况下，历史记录显示
     */
    protected SearchPortal getDefaultSearchPortal(String portalCode) {
        // Keyword and suggest statuses 0 with history status 1 means only the history section will
        // load data for this portal.
        SearchPortal portal = new SearchPortal(portalCode);
        portal.setKeywordStatus(0);
        portal.setSuggestStatus(0);
        portal.setHistoryStatus(1);
        return portal;
    }

    /**
     * 过滤没有 provider 实现类的搜索板块
     */
    protected Func1<SearchPortal, SearchPortal> checkProviders() {
        return new Func1<SearchPortal, SearchPortal>() {
            @Override
            public SearchPortal call(SearchPortal searchPortal) {
                checkProviders(searchPortal.getSourceItems());
                return searchPortal;
            }
        };
    }

    /**
     * Removes entries through the iterator, so the portal's own list is changed rather than
     * copied; a null or empty list is returned unchanged.
     */
    private void checkProviders(List<String> providers) {
        if (ParamUtils.isListEmpty(providers)) {
            return;
        }
        Iterator<String> iterator = providers.iterator();
        while (iterator.hasNext()) {
            String provider = iterator.next();
            if (!ProviderUtil.isProviderRegistered(provider)) {
                iterator.remove();
            }
        }
    }
}
