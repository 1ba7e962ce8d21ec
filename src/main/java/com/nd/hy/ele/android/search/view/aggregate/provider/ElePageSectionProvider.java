/*
 * Supplies the panel of recommended keyword tags for the "ele_provider_protal" portal, fetching
 * them from the recommendation service for "CHANNEL". On bind, an empty or null list collapses the
 * row to zero height. Any other list restores the height captured when the holder was created and
 * fills a TagFlowLayout with one tag per keyword. Tapping a tag opens its app URL when AppFactory
 * accepts it. Otherwise it searches for the tag's value through the handler and adds the value to
 * history.
 */
package com.nd.hy.ele.android.search.view.aggregate.provider;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.module.SearchKeywordVo;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager;
import com.nd.hy.ele.android.search.request.RecommendClientApi;
import com.nd.hy.ele.android.search.view.widget.flow.FlowLayout;
import com.nd.hy.ele.android.search.view.widget.flow.TagAdapter;
import com.nd.hy.ele.android.search.view.widget.flow.TagFlowLayout;
import com.nd.sdp.android.common.search_widget.provider.IPageSectionProvider;
import com.nd.sdp.android.common.search_widget.util.SearchWidgetUtil;
import com.nd.sdp.android.common.search_widget.view.ISearchHandler;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

import rx.Observable;

/**
 * 枢纽面板
 *
 */
public class ElePageSectionProvider implements IPageSectionProvider<List<SearchKeywordVo>> {
    @Override
    public Observable<List<SearchKeywordVo>> getDataObservable(final Context context, final ISearchHandler searchHandler) {

        return getRecommendClientApi().getRecommend("CHANNEL");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ele_search_recommond_seciont_provider
                        , parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final List<SearchKeywordVo> data
            , final ISearchHandler handler) {
        RecommendViewHolder holder = (RecommendViewHolder) viewHolder;

        // 避免意外数据为空而显示推荐view
        if (data == null || data.isEmpty()) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.height = 0;
            holder.itemView.setLayoutParams(layoutParams);
            return;
        }
        // A collapse to zero height from an earlier empty bind stays on the recycled holder, so
        // the height must be restored here from mItemHeight.
        RecyclerView.LayoutParams itemParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Layout params are reassigned only when the height differs, which avoids a new layout
        // request on every bind.
        if (itemParams.height != holder.mItemHeight) {
            itemParams.height = holder.mItemHeight;
            holder.itemView.setLayoutParams(itemParams);
        }
        final Context context = holder.itemView.getContext();
        final TagFlowLayout flowLayout = holder.mTagFlowLayout;
        // A new adapter is set on each bind, so the tags always match the list just bound.
        flowLayout.setAdapter(new TagAdapter<SearchKeywordVo>(data) {

            @Override
            public View getView(FlowLayout parent, int position, SearchKeywordVo tag) {
                View tagView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_search_item_tag,
                        flowLayout, false);
                final SearchKeywordVo vo = data.get(position);
                TextView tagTextView = (TextView) tagView;
                // Keywords flagged as key are drawn in the selected state.
                tagTextView.setSelected(vo.isKey());
                tagTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String appUrl = vo.getAppUrl();
                        // An empty URL, or one that AppFactory reports as unavailable, falls back
                        // to a plain keyword search.
                        if (TextUtils.isEmpty(appUrl) || !AppFactory.instance().urlAvailable(appUrl)) {
                            // With no handler, tapping such a tag does nothing.
                            if (handler != null) {
                                final String value = vo.getValue();
                                handler.goSearch(value);
                                // The search starts first, and then the same value is appended to
                                // the search history.
                                handler.appendHistory(value);
                            }

                        } else {
                            AppFactory.instance().getIApfPage().goPage(context, appUrl);
                        }

                    }
                });
                String moreDot = tagTextView.getContext().getResources()
                        .getString(com.nd.sdp.android.common.search_widget.R.string.search_widget_3dot);
                // Label text is passed to formatTagString with a limit of 30 and the widget's
                // three-dot string.
                tagTextView.setText(SearchWidgetUtil.formatTagString(tag.getValue(), moreDot, 30));
                return tagTextView;
            }
        });
    }

    public RecommendClientApi getRecommendClientApi() {
        return EleSearchServiceManager.getRecommendClientApi();
    }

    private class RecommendViewHolder extends RecyclerView.ViewHolder {
        private final TagFlowLayout mTagFlowLayout;
        private final TextView mTitle;
        private final int mItemHeight;

        RecommendViewHolder(View itemView) {
            super(itemView);
            // Read from the freshly inflated layout before any bind changes it, so this is the
            // layout height rather than the collapsed 0.
            mItemHeight = itemView.getLayoutParams().height;
            mTagFlowLayout = (TagFlowLayout) itemView.findViewById(com.nd.sdp.android.common.search_widget.R.id.id_flowlayout);
            mTitle = (TextView) itemView.findViewById(com.nd.sdp.android.common.search_widget.R.id.tv_title);
        }
    }

    @Override
    public String getPortalCode() {
        // Same portal code that AggregationSearchHelper registers for the aggregate and library
        // launches.
        return "ele_provider_protal";
    }

    @Override
    public int getPriority() {
        return 64;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }


}
