/*
 * Search section for personal (service) accounts, built on BaseContactProvider with a PspType.
 * Only the first page is actually searched. A tap on a result opens a chat with ChatFragment_Psp,
 * and a tap on the avatar goes to the result's own click handler.
 */
package com.nd.module_im.search_v2.search_widget_provider.provider;

import android.content.Intent;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.psp.ui.activity.ChatFragment_Psp;
import com.nd.module_im.search_v2.pojo.PspResult;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.type.ISearchType;
import com.nd.module_im.search_v2.type.PspType;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PspProvider extends BaseContactProvider {
    /**
     * Source code handed to the widget by getSearchSourceCode.
     */
    public static final String PSP_PROVIDER = "im_"+"psp";

    @Override
    public Observable<List<SearchResult>> getSearchObservable(ISearchCondition searchCondition) {
        // Any later page emits an empty list at once, without searching, so the section holds only
        // what the first page returned.
        if (searchCondition.getOffset() > 0) {
            return Observable.just(new ArrayList<SearchResult>());//个人号（服务号）只有一页显示，搜索不做分页处理
        } else {
            return super.getSearchObservable(searchCondition);
        }
    }

    @Override
    protected ISearchType getSearchType() {
        return new PspType(null);
    }

    @Override
    public int getSectionHeaderStringResId() {
        return R.string.im_psp_psp_name;
    }

    /**
     * Avatar taps are delegated to the PspResult itself; the cast requires that result type.
     */
    @Override
    void onAvatarClick(View view, SearchResult searchResult) {
        ((PspResult)searchResult).onClick(view);
    }

    @Override
    public int getSectionFooterStringResId() {
        return R.string.im_chat_view_more_psp;
    }


    @Override
    void onSearchResultClick(View view, SearchResult searchResult) {
        PspResult pspResult = (PspResult) searchResult;
        // The chat intent is built from the result's uri, conversation id and name, and started
        // from the clicked view's context.
        Intent intent = ActivityUtil.getChatIntent(view.getContext(), pspResult.getUri(), pspResult.getConvId(), pspResult.getName(), ChatFragment_Psp.class);
        view.getContext().startActivity(intent);
    }

    @Override
    public SearchMode getSearchMode() {
        return SearchMode.LOCAL;
    }


    @Override
    public int getItemViewType(SearchResult searchResult) {
        return 0;
    }


    @Override
    public String getSearchSourceCode() {
        return PSP_PROVIDER;
    }
}
