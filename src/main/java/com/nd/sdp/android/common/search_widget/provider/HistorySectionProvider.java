/*
 * Page section that lists saved search history for the current portal. getDataObservable loads the
 * history only when the portal has history enabled, and records the portal code it used.
 * onBindViewHolder fills a ListView whose rows start a new search with their keyword. Its footer
 * deletes that portal's history and removes the section. The footer action uses the code stored by
 * getDataObservable, so data must be loaded before binding for the right history to be cleared.
 */
package com.nd.sdp.android.common.search_widget.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.search_widget.R;
import com.nd.sdp.android.common.search_widget.sdk.model.SearchHistory;
import com.nd.sdp.android.common.search_widget.sdk.model.SearchHistorys;
import com.nd.sdp.android.common.search_widget.sdk.model.SearchPortal;
import com.nd.sdp.android.common.search_widget.sdk.sharepref.PortalSearchHistoryOperator;
import com.nd.sdp.android.common.search_widget.util.SearchWidgetUtil;
import com.nd.sdp.android.common.search_widget.view.ISearchHandler;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 历史记录搜索
 */

public class HistorySectionProvider implements IPageSectionProvider<List<SearchHistory>> {

    /**
     * Starts empty and is set by getDataObservable; the clear-history footer and getPortalCode
     * both read it.
     */
    private String mPortalCode = "";

    @Override
    public Observable<List<SearchHistory>> getDataObservable(final Context context, final ISearchHandler handler) {
        SearchPortal searchPortal = handler.getSearchPortal();
        // Only a history status of exactly 1 enables the section; a null portal or any other value
        // gives an empty observable, so no section data is emitted.
        if (searchPortal != null && searchPortal.getHistoryStatus() == 1) {
            mPortalCode = searchPortal.getPortalCode();
            return searchPortal
                    .getHistoryObservable(context, SearchWidgetUtil.getSearchWidgetUri())
                    .flatMap(new Func1<SearchHistorys, Observable<List<SearchHistory>>>() {
                        @Override
                        public Observable<List<SearchHistory>> call(SearchHistorys searchHistorys) {
                            // A null or empty history list becomes an empty observable instead of
                            // an empty list, so the section gets nothing to bind.
                            if (searchHistorys.searchHistories == null || searchHistorys.searchHistories.size() == 0) {
                                return Observable.empty();
                            }
                            return Observable.just(searchHistorys.searchHistories);
                        }
                    });
        } else {
            return Observable.empty();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .search_widget_layout_history_section_provider, parent, false);
        return new HistoryItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, List<SearchHistory> historysList, final ISearchHandler
            handler) {
        // The cast holds because onCreateViewHolder always returns a HistoryItemViewHolder.
        HistoryItemViewHolder holderItem = (HistoryItemViewHolder) viewHolder;
        final Context context = holderItem.itemView.getContext();
        holderItem.tvTitle.setText(R.string.search_widget_search_history);
        // set list view for search history

        holderItem.lvHistory.setAdapter( new ArrayAdapter<SearchHistory>(context, R.layout
                .search_widget_item_section_history, R.id.tv_content, historysList){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The ArrayAdapter inflates or reuses the row and fills tv_content from the item's
                // toString; the lines below overwrite that text with the keyword.
                View view = super.getView(position, convertView, parent);
                SearchHistory searchHistory = getItem(position);
                final String keyword = searchHistory.getKeyword();
                TextView tvContent = view.findViewById(R.id.tv_content);
                tvContent.setText(keyword);
                // The listener is set again on each getView call because rows are recycled, so
                // every row must capture the keyword of its current position.
                view.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if (handler != null) {
                            handler.goSearch(keyword);
                        }
                    }
                });
                return view;
            }
        });

        holderItem.llFooterHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Deletion runs before removeSection; if deletion throws, the section stays on
                    // screen and the exception is only printed.
                    PortalSearchHistoryOperator.deleteSearchHistory(context, SearchWidgetUtil.getSearchWidgetUri(), mPortalCode);
                    handler.removeSection(HistorySectionProvider.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public String getPortalCode() {
        return mPortalCode;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public int getPriority() {
        // PageSectionProviderFactory sorts by descending priority, so 32 places this section after
        // RecommendSectionProvider's 64.
        return 32;
    }

    /**
     * Caches the title, the history list and the clear-history footer found in the inflated
     * section layout.
     */
    private static class HistoryItemViewHolder extends RecyclerView.ViewHolder {
        private final ListView lvHistory;
        private final TextView tvTitle;
        private final View llFooterHistory;

        HistoryItemViewHolder(View root) {
            super(root);
            lvHistory = root.findViewById(R.id.search_widget_lv_history);
            tvTitle = root.findViewById(R.id.tv_title);
            llFooterHistory = root.findViewById(R.id.search_widget_ll_footer_history);
        }
    }
}
