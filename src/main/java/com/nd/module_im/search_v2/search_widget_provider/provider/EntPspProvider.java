/*
 * Narrows the PSP search from PspProvider to results that ConversationUtils.isEntPspAndDisturb
 * accepts, under its own source code and with 0 for both section string ids.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.search_v2.pojo.PspResult;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class EntPspProvider extends PspProvider {
    public static final String ENT_PSP_PROVIDER = "im_ent_psp";

    @Override
    public int getSectionFooterStringResId() {
        return 0;
    }

    @Override
    public int getSectionHeaderStringResId() {
        return 0;
    }

    @Override
    public String getSearchSourceCode() {
        return ENT_PSP_PROVIDER;
    }

    @Override
    public Observable<List<SearchResult>> getSearchObservable(ISearchCondition searchCondition) {
        Observable<List<SearchResult>> result = super.getSearchObservable(searchCondition);

        return result.map(new Func1<List<SearchResult>, List<SearchResult>>() {
            @Override
            public List<SearchResult> call(List<SearchResult> searchResults) {
                // Null and empty lists are returned as they are, so an empty page stays empty
                // rather than being copied.
                if (searchResults == null || searchResults.size() == 0) {
                    return searchResults;
                }

                List<SearchResult> results = new ArrayList<>();
                for (SearchResult searchResult :searchResults) {
                    // Each result is cast to PspResult; the filter checks its type together with
                    // its conversation id, and kept results stay in the incoming order.
                    PspResult pspResult = (PspResult) searchResult;
                    if(ConversationUtils.isEntPspAndDisturb(pspResult.getType(),pspResult.getConvId())){
                        results.add(pspResult);
                    }
                }

                return results;
            }
        });

    }
}
