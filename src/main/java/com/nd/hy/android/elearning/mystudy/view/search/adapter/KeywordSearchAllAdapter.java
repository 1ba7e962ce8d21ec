/*
 * RecyclerView adapter for the combined search results, with one row per EleSearchResult. Each row
 * shows a channel title, a nested SimpleListView of that channel's items rendered by
 * EleSearchListAdapter, and a "more" view. Tapping an inner item posts "event_open_search_item"
 * with that item, and tapping "more" posts "event_search_more" with the row's type, both through
 * EventBus. The parent captured in onCreateViewHolder supplies the Context for bindView and
 * getChannelName, so those depend on a holder having been created first.
 */
package com.nd.hy.android.elearning.mystudy.view.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.EleSearchItem;
import com.nd.hy.android.elearning.mystudy.module.EleSearchResult;
import com.nd.hy.android.elearning.mystudy.module.EleSearchResultItem;
import com.nd.hy.android.elearning.mystudy.widget.SimpleListView;
import com.nd.hy.android.elearning.mystudy.widget.SimpleListViewAdapterFactory;

import java.util.ArrayList;
import java.util.List;

public class KeywordSearchAllAdapter extends RecyclerView.Adapter<KeywordSearchAllAdapter.ViewHolder> {

    private List<EleSearchResult> list;
    private SimpleListView.OnItemClickListener mOnItemClickListener;
    private ViewGroup mParent;

    public KeywordSearchAllAdapter(List<EleSearchResult> list) {
        this.list = list;
    }

    @Override
    public KeywordSearchAllAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is remembered for later Context lookups; every created holder overwrites it
        // with the same RecyclerView.
        mParent = parent;
        return new KeywordSearchAllAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_mystudy_item_search_keword_catalog, parent, false));
    }

    @Override
    public void onBindViewHolder(KeywordSearchAllAdapter.ViewHolder holder, int position) {
        // Errors while binding are printed and swallowed, so a failing result leaves its row
        // showing whatever was previously bound.
        try {
            bindView(holder, list.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setData(List<EleSearchResult> list) {
        // The list is copied, so later changes to the caller's list do not show. A null argument
        // throws, and observers are not notified here.
        this.list = new ArrayList<>(list);
    }

    private void bindView(KeywordSearchAllAdapter.ViewHolder holder, EleSearchResult item) {
        try {
            holder.tvCatalog.setText(getChannelName(item.getCustomType()));
            EleSearchResultItem result = item.getEleSearchResultItem();
            List<EleSearchItem> data = result.getItems();

            // A fresh inner adapter is built on every bind, with the row's custom type choosing
            // which holder kind its items use.
            EleSearchListAdapter adapter = new EleSearchListAdapter(mParent.getContext(), data, item.getCustomType());
            holder.slvResult.setAdapter(new SimpleListViewAdapterFactory(adapter));
            // Type and items are stored on the holder so the click handlers act on the result
            // currently bound to this row.
            holder.searchType = item.getCustomType();
            holder.data = data;

            // The server-reported count decides visibility: a count of 4 hides "more", and 5 or
            // above shows it.
            if(result.getCount()<5){   //当返回结果少于5条时，隐藏查看更多按钮
                holder.vSearchMore.setVisibility(View.GONE);
            } else {
                holder.vSearchMore.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnItemClickListener(SimpleListView.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, SimpleListView.OnItemClickListener {

        View vParent;
        TextView tvCatalog;
        SimpleListView slvResult;
        View vSearchMore;
        List<EleSearchItem> data;

        String searchType;

        public ViewHolder(View itemView) {
            super(itemView);
            vParent = itemView;

            tvCatalog = (TextView) itemView.findViewById(R.id.ele_search_catalog);
            slvResult = (SimpleListView) itemView.findViewById(R.id.ele_slv_search_result_catalog);
            slvResult.setOnItemClickListener(this);

            vSearchMore = itemView.findViewById(R.id.ele_search_more);
            vSearchMore.setOnClickListener(new View.OnClickListener() {// 搜索更多结果
                @Override
                public void onClick(View v) {
                    EventBus.postEvent("event_search_more", searchType);
                }
            });
        }

        @Override
        public void onClick(View v) {
            try {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(v, mParent.indexOfChild(vParent));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onItemClick(View view, int position) {
            // The inner list position indexes the items stored at bind time, so it matches the
            // nested adapter's order.
            EventBus.postEvent("event_open_search_item", data.get(position));
        }
    }

    /**
     * Any code other than the two course and training codes, including unknown ones, falls back to
     * the exam label. A null code throws, because a switch on a String dereferences it.
     */
    public String getChannelName(String code) {
        switch (code) {
            case "auxo-open-course":
                return mParent.getContext().getString(R.string.ele_mystudy_open_course);
            case "auxo-train":
                return mParent.getContext().getString(R.string.ele_mystudy_train_auth);
        }
        return mParent.getContext().getString(R.string.ele_mystudy_exam_auth);
    }
}
