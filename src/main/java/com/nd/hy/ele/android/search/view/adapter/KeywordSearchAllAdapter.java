/*
 * Shows combined keyword search results in a RecyclerView as one section per EleSearchResult. Each
 * bound section gets a channel title from its customType, a fresh EleSearchListAdapter wrapped by
 * SimpleListViewAdapterFactory in its SimpleListView, and a "more" view shown when the result
 * count is at least 5. Taps leave through EventBus: the "more" view posts "event_search_more" with
 * the section's type, and a tapped nested item posts "event_open_search_item" with that item.
 */
package com.nd.hy.ele.android.search.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.commons.bus.EventBus;
import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.module.EleSearchItem;
import com.nd.hy.ele.android.search.module.EleSearchResult;
import com.nd.hy.ele.android.search.module.EleSearchResultItem;
import com.nd.hy.ele.android.search.view.widget.SimpleListView;
import com.nd.hy.ele.android.search.view.widget.SimpleListViewAdapterFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 关键字搜索-综合结果adapter
 */
public class KeywordSearchAllAdapter extends RecyclerView.Adapter<KeywordSearchAllAdapter.ViewHolder> {

    /**
     * Set in onCreateViewHolder; getChannelName and bindView read its context, so calling
     * getChannelName before any holder exists meets a null field.
     */
    private ViewGroup mParent;
    private List<EleSearchResult> list;
    private SimpleListView.OnItemClickListener mOnItemClickListener;

    public KeywordSearchAllAdapter(
            List<EleSearchResult> list) {
        this.list = list;
    }

    @Override
    public KeywordSearchAllAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mParent = parent;
        return new KeywordSearchAllAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .ele_search_item_search_keword_catalog, parent, false));
    }

    @Override
    public void onBindViewHolder(KeywordSearchAllAdapter.ViewHolder holder, int position) {
        // Any exception while binding is printed, and the row keeps whatever it showed before.
        try{
            bindView(holder,list.get(position));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    /**
     * 适配器数据
     *
     * @param list
     */
    public void setData(List<EleSearchResult> list) {
        // Copies the given list, so later changes to the caller's list are not seen; a null
        // argument makes the copy throw. The caller still has to notify the adapter.
        this.list = new ArrayList<>(list);
    }

    /**
     * 绑定数据
     *
     * @param holder
     */
    private void bindView(ViewHolder holder, EleSearchResult item) {
        try{
            holder.tvCatalog.setText(getChannelName(item.getCustomType()));
            EleSearchResultItem eleSearchResultItem = item.getEleSearchResultItem();
            List<EleSearchItem> data = eleSearchResultItem.getItems();
            // A new nested adapter is built on every bind, with the section's type picking its row
            // layouts.
            EleSearchListAdapter adapter = new EleSearchListAdapter(mParent.getContext(), data,item.getCustomType());
            holder.slvResult.setAdapter(new SimpleListViewAdapterFactory(adapter));
            // Kept on the holder so both click handlers act on the section last bound to it.
            holder.searchType = item.getCustomType();
            holder.data = data;
            // The threshold uses getCount(), not the size of the items list: a count of 4 hides
            // the more view and 5 shows it.
            if(eleSearchResultItem.getCount() < 5){
                holder.vSearchMore.setVisibility(View.GONE);
            } else {
                holder.vSearchMore.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void setOnItemClickListener(SimpleListView.OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    /**
     * 获取频道名称
     *
     * @param customType
     * @return
     */
    public String getChannelName(String customType) {
        String channelName;
        // Switching on a null string throws. "auxo-train" and "auxo-open-course" have their own
        // names, and every other type falls to the exam name, matching EleSearchListAdapter's
        // fallback.
        switch (customType) {
            case "auxo-train":
                channelName = mParent.getContext().getString(R.string.ele_mysearch_train_auth);
                break;
            case "auxo-open-course":
                channelName = mParent.getContext().getString(R.string.ele_mysearch_public_course);
                break;
            default:
                channelName = mParent.getContext().getString(R.string.ele_mysearch_exam_auth);
                break;
        }
        return channelName;
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, SimpleListView.OnItemClickListener {

        View vSearchMore;
        SimpleListView slvResult;
        TextView tvCatalog;
        View vParent;
        List<EleSearchItem> data;
        String searchType;

        public ViewHolder(View itemView) {
            super(itemView);
            vParent = itemView;
            tvCatalog = (TextView) vParent.findViewById(R.id.ele_search_catalog);
            slvResult = (SimpleListView) vParent.findViewById(R.id.ele_slv_search_result_catalog);
            slvResult.setOnItemClickListener(this);
            vSearchMore = vParent.findViewById(R.id.ele_search_more);
            vSearchMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.postEvent("event_search_more", searchType);
                }
            });
        }

        /**
         * Reports the row's index among the parent's current child views, which indexOfChild gives
         * as -1 when the row is not attached.
         */
        @Override
        public void onClick(View v) {
            try {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(v,
                            mParent.indexOfChild(vParent));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onItemClick(View view, int position) {
            // The position comes from the nested SimpleListView and indexes the items list last
            // bound to this holder.
            EventBus.postEvent("event_open_search_item", data.get(position));
        }
    }
}
