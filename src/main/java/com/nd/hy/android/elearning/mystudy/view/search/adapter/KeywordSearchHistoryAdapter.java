/*
 * Lists past search keywords in swipeable rows. Tapping a row reports its child index to the
 * registered OnItemClickListener. Tapping the revealed delete area posts "event_del_item_keyword"
 * with that index through EventBus. The SwipeLayout of every created holder is kept in
 * mSwipeLayouts, so opening one row closes all the others. While a row is open its keyword tap is
 * detached, and it is restored when the row closes.
 */
package com.nd.hy.android.elearning.mystudy.view.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.SearchKeywordHistory;
import com.nd.hy.android.elearning.mystudy.widget.SimpleListView;

import java.util.ArrayList;
import java.util.List;

public class KeywordSearchHistoryAdapter extends RecyclerView.Adapter<KeywordSearchHistoryAdapter.ViewHolder> {

    private List<SearchKeywordHistory> mKeywordHistories;
    private SimpleListView.OnItemClickListener mOnItemClickListener;
    private ViewGroup mParent;
    /**
     * Grows by one for each holder created, and nothing here removes entries.
     */
    private List<SwipeLayout> mSwipeLayouts = new ArrayList<>();



    public KeywordSearchHistoryAdapter(List<SearchKeywordHistory> keywordHistories) {
        this.mKeywordHistories = keywordHistories;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured so the click handlers can compute a row's index with indexOfChild.
        mParent = parent;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_mystudy_item_search_keyword, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the keyword text is rebound; swipe state and listeners stay with the holder when it
        // is reused.
        SearchKeywordHistory item = mKeywordHistories.get(position);
        holder.tvKeyword.setText(item.getKeyword());
    }

    @Override
    public int getItemCount() {
        return mKeywordHistories == null ? 0 : mKeywordHistories.size();
    }

    public void setData(List<SearchKeywordHistory> keywordHistories){
        // Stores the caller's list itself rather than a copy, and does not notify observers.
        this.mKeywordHistories = keywordHistories;
    }

    public void setOnItemClickListener(SimpleListView.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View vParent;
        RelativeLayout rlKeyword;
        TextView tvKeyword;

        SwipeLayout slOption;
        LinearLayout llDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            vParent = itemView;

            slOption = (SwipeLayout) itemView.findViewById(R.id.sl_option_layout);
            llDelete = (LinearLayout) itemView.findViewById(R.id.ll_delete);
            // PullOut mode slides the delete area in beside the content as the row is swiped.
            slOption.setShowMode(SwipeLayout.ShowMode.PullOut);
            llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The index is the row view's position among the parent's current
                        // children, and is -1 if the row is not attached.
                        EventBus.postEvent("event_del_item_keyword", mParent.indexOfChild(vParent));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            rlKeyword = (RelativeLayout) itemView.findViewById(R.id.rl_keyword);
            tvKeyword = (TextView) itemView.findViewById(R.id.tv_keyword);

            rlKeyword.setOnClickListener(this);
            slOption.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
                }

                @Override
                public void onOpen(SwipeLayout layout) {
                    // Closing the other rows first keeps at most one delete area revealed at a
                    // time.
                    cleanOptionOpenState(layout);
                    // Detaching the tap listener means a tap on an open row does not also select
                    // the keyword.
                    rlKeyword.setOnClickListener(null);
                }

                @Override
                public void onStartClose(SwipeLayout layout) {

                }

                @Override
                public void onClose(SwipeLayout layout) {
                    // Reattaching this holder restores normal selection once the delete area is
                    // hidden.
                    rlKeyword.setOnClickListener(ViewHolder.this);
                }

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

                }
            });
            // Registered here so that cleanOptionOpenState can later reach this row's layout.
            mSwipeLayouts.add(slOption);

        }

        @Override
        public void onClick(View v) {
            try {
                // No listener means taps are ignored; exceptions while reporting are printed and
                // swallowed.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(v, mParent.indexOfChild(vParent));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关闭除当前打开项以外的所有滑动项
     *
     * @param picker 当前打开的滑动项
     */
    private void cleanOptionOpenState(SwipeLayout picker) {
        // Compares by identity, so only the very layout that just opened is skipped, and every
        // other tracked layout is closed.
        try {
            for (SwipeLayout layout : mSwipeLayouts) {
                if (picker != layout)
                    layout.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
