/*
 * Narrows the parent PspProvider's public-account search to subscription accounts. Each list
 * emitted by the parent's observable is filtered, keeping only entries whose type equals the value
 * of OfficialAccountType.TYPE_SUB. Both the section header and footer resource ids are reported as
 * 0.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import com.nd.module_im.search_v2.pojo.PspResult;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.psp.enumConst.OfficialAccountType;

import rx.Observable;
import rx.functions.Func1;

/**
 * 订阅号provider
 */

public class SubPspProvider extends PspProvider {
    public final static String SUB_PSP_PROVIDER = "im_sub_psp";

    @Override
    public Observable<List<SearchResult>> getSearchObservable(ISearchCondition condition) {
        return super.getSearchObservable(condition).map(new Func1<List<SearchResult>, List<SearchResult>>() {
            @Override
            public List<SearchResult> call(List<SearchResult> search) {
                // A null or empty list passes through unchanged rather than being replaced by a
                // new empty list.
                if (search == null || search.size() == 0) {
                    return search;
                }

                List<SearchResult> list = new ArrayList<>();
                for (SearchResult entry : search) {
                    // Assumes every entry is a PspResult. The constant is the receiver of equals,
                    // so entries with a null type are simply dropped.
                    PspResult psp = (PspResult) entry;
                    if (OfficialAccountType.TYPE_SUB.getValue().equals(psp.getType())) {
                        list.add(psp);
                    }
                }
                return list;
            }
        });
    }

    @Override
    public String getSearchSourceCode() {
        return SUB_PSP_PROVIDER;
    }

    @Override
    public int getSectionHeaderStringResId() {
        // Returns 0 instead of a string resource id for both the header and the footer.
        return 0;
    }

    @Override
    public int getSectionFooterStringResId() {
        return 0;
    }
}
