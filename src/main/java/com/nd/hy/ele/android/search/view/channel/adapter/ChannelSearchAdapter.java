/*
 * Renders search results grouped by channel in a RecyclerView, where each row shows a channel
 * name, a nested SimpleListView of that channel's resources and a "see more" bar. Binding a row
 * builds a fresh ChannelSearchResourceAdapter over that channel's items. Taps reach the row's
 * ViewHolder, which passes the channel index it was last bound to, and for a resource tap the
 * nested index too, to the one OnSelectItemListener set on the adapter.
 */
package com.nd.hy.ele.android.search.view.channel.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.module.ChannelResourceFindResult;
import com.nd.hy.ele.android.search.module.ChannelResourceFindResultItem;
import com.nd.hy.ele.android.search.module.ChannelResourceItem;
import com.nd.hy.ele.android.search.view.widget.SimpleListView;
import com.nd.hy.ele.android.search.view.widget.SimpleListViewAdapterFactory;

import java.util.List;

public class ChannelSearchAdapter extends RecyclerView.Adapter<ChannelSearchAdapter.ViewHolder> {


    private static final String LOG = ChannelSearchAdapter.class.getSimpleName();
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference, not copied; it may be null, which getItemCount treats as an empty list.
     */
    private List<ChannelResourceFindResult> mListDatas;
    /**
     * Optional; while it is null, taps on resources and on "see more" do nothing.
     */
    private OnSelectItemListener mOnSelectItemListener;
    private Context mContext;

    public ChannelSearchAdapter(Context context, List<ChannelResourceFindResult> list) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mListDatas = list;
    }

    @Override
    public ChannelSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = mLayoutInflater.inflate(R.layout.ele_channel_search_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvChannelName.setText(mListDatas.get(position).getChannelName());

        // 频道下的数据
        ChannelResourceFindResultItem item = mListDatas.get(position).getItem();
        List<ChannelResourceItem> items = item.getItems();
        // A new nested adapter is built on every bind, so a recycled row never keeps showing the
        // previous channel's items.
        ChannelSearchResourceAdapter resourceAdapter = new ChannelSearchResourceAdapter(mContext, items);
        holder.slvChannelResource.setAdapter(new SimpleListViewAdapterFactory(resourceAdapter));
        // The click callbacks only know their own view, so this records which channel the row
        // shows; each rebind to another position overwrites it.
        holder.channelPosition = position;
        // The server-side total decides this, not the size of the nested list. A total of 5 hides
        // "see more" and a total of 6 shows it.
        if (item.getTotal() <= 5) {
            // 如果频道下的资源数不足5条，则隐藏“查看更多”，否则显示
            holder.layoutSearchMore.setVisibility(View.GONE);
        } else {
            holder.layoutSearchMore.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public int getItemCount() {
        return mListDatas == null ? 0 : mListDatas.size();
    }

    /**
     * Acts as both the "see more" click listener and the nested list's item listener, so both
     * paths report the same channelPosition.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            SimpleListView.OnItemClickListener {


        TextView tvChannelName;
        SimpleListView slvChannelResource;
        LinearLayout layoutSearchMore;
        int channelPosition;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);

        }

        private void initView(View view) {
            tvChannelName = (TextView) view.findViewById(R.id.tv_channel_name);
            slvChannelResource = (SimpleListView) view.findViewById(R.id.listview_channel_resource);
            layoutSearchMore = (LinearLayout) view.findViewById(R.id.layout_channel_search_more);

            layoutSearchMore.setOnClickListener(this);
            slvChannelResource.setOnItemClickListener(this);
        }

        @Override
        public void onItemClick(View view, int position) {
            Log.i(LOG, "onItemClick()...channelPosition=" + channelPosition + "   position=" + position);
            if (mOnSelectItemListener != null) {
                mOnSelectItemListener.onSelectItemClick(channelPosition, position);
            }
        }


        @Override
        public void onClick(View view) {
            Log.i("LOG", "onItemClick()...channelPosition=" + channelPosition);
            if (mOnSelectItemListener != null) {
                mOnSelectItemListener.onSearMoreClick(channelPosition);
            }

        }
    }

    /**
     * Only swaps the reference and does not call notifyDataSetChanged, so the RecyclerView shows
     * the new list only after the caller notifies the adapter.
     */
    public void setmListDatas(List<ChannelResourceFindResult> mListDatas) {
        this.mListDatas = mListDatas;
    }

    public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        this.mOnSelectItemListener = onSelectItemListener;
    }

    /**
     * channelPos indexes the adapter's channel list as it was at bind time; pos indexes that
     * channel's item list.
     */
    public interface OnSelectItemListener {
        void onSearMoreClick(int channelPos);

        void onSelectItemClick(int channelPos, int pos);
    }
}
