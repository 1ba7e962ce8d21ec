/*
 * Page section that shows the portal's suggested searches as tags in a flow layout. Data comes
 * straight from the portal's suggest items when suggestions are enabled, with no loading step.
 * Tapping a tag opens its protocol page when that URL is available, and otherwise runs a search
 * with the tag's keyword. With priority 64 and a null portal code, it is one of the built-in
 * sections that PageSectionProviderFactory adds for every portal and sorts ahead of history.
 */
package com.nd.sdp.android.common.search_widget.provider;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.search_widget.R;
import com.nd.sdp.android.common.search_widget.flow.FlowLayout;
import com.nd.sdp.android.common.search_widget.flow.TagAdapter;
import com.nd.sdp.android.common.search_widget.flow.TagFlowLayout;
import com.nd.sdp.android.common.search_widget.sdk.model.SearchPortal;
import com.nd.sdp.android.common.search_widget.sdk.model.SuggestItem;
import com.nd.sdp.android.common.search_widget.util.SearchWidgetUtil;
import com.nd.sdp.android.common.search_widget.view.ISearchHandler;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

import rx.Observable;

/**
 * 推荐搜索
 */

public class RecommendSectionProvider implements IPageSectionProvider<List<SuggestItem>> {

    @Override
    public Observable<List<SuggestItem>> getDataObservable(Context context, ISearchHandler handler) {
        SearchPortal searchPortal = handler.getSearchPortal();
        // Only a suggest status of exactly 1 enables the section; a null portal or any other value
        // emits nothing.
        if (searchPortal != null && searchPortal.getSuggestStatus() == 1) {
            // A null or empty suggest list also emits nothing, so no empty tag section is bound.
            if (searchPortal.getSuggestItems() == null || searchPortal.getSuggestItems().size() == 0) {
                return Observable.empty();
            }
            return Observable.just(searchPortal.getSuggestItems());
        } else {
            return Observable.empty();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .search_widget_layout_recommend_section_provider, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final List<SuggestItem> suggestItemList, final
    ISearchHandler handler) {
        final Context context = viewHolder.itemView.getContext();
        // The cast holds because onCreateViewHolder always returns a RecommendViewHolder.
        final RecommendViewHolder holderItem = (RecommendViewHolder) viewHolder;
        holderItem.mTitle.setText(R.string.search_widget_recommend);

        // The adapter calls getView once per suggest item to inflate a tag view into the flow
        // layout.
        holderItem.mTagFlowLayout.setAdapter(new TagAdapter<SuggestItem>(suggestItemList) {
            @Override
            public View getView(FlowLayout parent,final int position,final SuggestItem suggestItem) {
                TextView holder = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.search_widget_tag_item, holderItem.mTagFlowLayout,false);
                holder.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // Reads the item back from the list by the captured position, which is the
                        // same item that getView received.
                        SuggestItem suggestItem1 = suggestItemList.get(position);
                        String protocol = suggestItem1.getProtocol();
                        // A protocol is used only when it is non-empty and AppFactory reports it
                        // as available; otherwise the keyword is searched, and nothing happens if
                        // the handler is null.
                        if (!TextUtils.isEmpty(protocol) && AppFactory
                                .instance().urlAvailable(protocol)){
                            AppFactory.instance().goPage(context, protocol);
                        }else if (handler != null){
                            String keyword = suggestItem1.getKeyword();
                            handler.goSearch(keyword);
                        }
                    }
                });

                String text = holder.getContext().getResources().getString(R.string.search_widget_3dot);
                // The tag text comes from SearchWidgetUtil.formatTagString, given the keyword, the
                // three-dot string resource and the value 8.
                holder.setText(SearchWidgetUtil.formatTagString(suggestItem.getKeyword(),text,8));
                return holder;
            }
        });
    }

    @Override
    public String getPortalCode() {
        // The factory adds this provider as a built-in section, so it is never matched by portal
        // code.
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public int getPriority() {
        // The highest of the built-in priorities, so the factory's descending sort puts this
        // section before history (32).
        return 64;
    }

    private static class RecommendViewHolder extends RecyclerView.ViewHolder {
        private final TagFlowLayout mTagFlowLayout;
        private final TextView mTitle;

        RecommendViewHolder(View root) {
            super(root);
            mTagFlowLayout = root.findViewById(R.id.id_flowlayout);
            mTitle = root.findViewById(R.id.tv_title);
        }
    }
}
