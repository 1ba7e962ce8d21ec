/*
 * Lists past search keywords in a RecyclerView, each row optionally wrapped in a SwipeLayout that
 * pulls out a delete area. A tap on the keyword area goes to the registered OnItemClickListener,
 * and a tap on the delete area posts "event_del_item_keyword". Both carry the row's index among
 * the parent's current child views. Every created holder adds its SwipeLayout to a shared list, so
 * opening one row closes the others. The keyword tap is switched off while its row is open and
 * back on when it closes.
 */
package com.nd.hy.ele.android.search.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.nd.android.commons.bus.EventBus;
import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.module.SearchKeywordHistory;
import com.nd.hy.ele.android.search.view.widget.SimpleListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 关键字搜索-历史记录adapter
 */
public class KeywordSearchHistoryAdapter extends RecyclerView.Adapter<KeywordSearchHistoryAdapter.ViewHolder> {

    /**
     * Holds one entry per holder ever created, in creation order, and nothing here removes them;
     * an entry is null when the row layout has no sl_option_layout.
     */
    private List<SwipeLayout> mSwipeLayouts = new ArrayList<>();

    /**
     * The layout must contain ll_delete, rl_keyword and tv_keyword, which are used without null
     * checks; sl_option_layout is optional.
     */
    private int mLayoutId;
    private ViewGroup mParent;
    private List<SearchKeywordHistory> mKeywordHistories;
    private SimpleListView.OnItemClickListener mOnItemClickListener;

    public KeywordSearchHistoryAdapter(
            List<SearchKeywordHistory> items, int layoutId) {
        this.mKeywordHistories = items;
        this.mLayoutId = layoutId;
    }
    public KeywordSearchHistoryAdapter(
            List<SearchKeywordHistory> items) {
        this(items, R.layout.ele_search_item_search_keyword);
    }

    @Override
    public KeywordSearchHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept so clicks can turn a row view into its index among the parent's children.
        mParent = parent;
        return new KeywordSearchHistoryAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(KeywordSearchHistoryAdapter.ViewHolder holder, int position) {
        // Only the keyword text is bound here.
        SearchKeywordHistory item = mKeywordHistories.get(position);
        holder.tvKeyword.setText(item.getKeyword());
    }

    @Override
    public int getItemCount() {
        return mKeywordHistories == null ? 0 : mKeywordHistories.size();
    }


    /**
     * 重新设置适配器的数据
     *
     * @param items 关键字搜索的历史记录
     */
    public void setData(List<SearchKeywordHistory> items) {
        // Keeps the caller's list itself, not a copy, so changes to it show on the next bind; the
        // caller must notify the adapter.
        this.mKeywordHistories = items;
    }


    public void setOnItemClickListener(SimpleListView.OnItemClickListener l) {
        mOnItemClickListener = l;
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        SwipeLayout slOption;
        LinearLayout llDelete;
        RelativeLayout rlKeyword;
        TextView tvKeyword;

        View vParent;

        public ViewHolder(View itemView) {
            super(itemView);
            vParent = itemView;
            slOption = (SwipeLayout) vParent.findViewById(R.id.sl_option_layout);
            if (slOption != null) {
                // PullOut makes the bottom view slide in alongside the surface as it moves aside.
                slOption.setShowMode(SwipeLayout.ShowMode.PullOut);
                slOption.addSwipeListener(new SwipeLayout.SwipeListener() {
                    @Override
                    public void onStartOpen(SwipeLayout layout) {

                    }

                    @Override
                    public void onOpen(SwipeLayout layout) {
                        // Closing the other rows first leaves only this one open; the keyword
                        // click is removed so a tap on an open row does not select the keyword.
                        cleanOptionOpenState(layout);
                        rlKeyword.setOnClickListener(null);
                    }

                    @Override
                    public void onStartClose(SwipeLayout layout) {

                    }

                    @Override
                    public void onClose(SwipeLayout layout) {
                        // Restores the keyword click once the row is fully closed.
                        rlKeyword.setOnClickListener(ViewHolder.this);
                        //when the SurfaceView totally cover the BottomView.
                    }

                    @Override
                    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                        //you are swiping.
                    }

                    @Override
                    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                        //when user's hand released.
                    }
                });
            }
            llDelete = (LinearLayout) vParent.findViewById(R.id.ll_delete);
            llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The index is that of the row view among the parent's current children,
                        // not an adapter position, and is -1 if the row is detached.
                        EventBus.postEvent("event_del_item_keyword", mParent.indexOfChild(vParent));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            rlKeyword = (RelativeLayout) vParent.findViewById(R.id.rl_keyword);
            tvKeyword = (TextView) vParent.findViewById(R.id.tv_keyword);
            rlKeyword.setOnClickListener(this);
            // Registered here so cleanOptionOpenState can reach every row's swipe layout.
            mSwipeLayouts.add(slOption);


        }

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
    }

    /**
     * 其他左滑开始效果的关闭
     *
     * @param showLayout
     */
    private void cleanOptionOpenState(SwipeLayout showLayout) {
        try {
            for (SwipeLayout swipeLayout : mSwipeLayouts) {
                // Compared by identity, so only the layout that just opened is skipped.
                if (showLayout != swipeLayout) {
                    swipeLayout.close();
                }
            }
        } catch (Exception e) {
            // A failure while closing is printed and ends the loop, so later layouts in the list
            // stay as they were.
            e.printStackTrace();
        }
    }
}
