/*
 * Paged RecyclerView adapter for LearningUnit items with one extra footer row. Rows 0 to size-1
 * are item cards, whose view types, holders and binding come from LearningCard. The row at index
 * dataList.size() is the load-more footer. The footer's look is set by mBottomState through
 * setBottomState, which rebinds only that last row. A click on the footer is passed to
 * mBottomClick when one is set. dataList and mContext are public fields with no constructor to set
 * them, so both have to be assigned before the RecyclerView asks for counts or creates the footer
 * holder.
 */
package com.nd.hy.android.elearning.mystudy.view.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.elearning.mystudy.R;
import com.nd.sdp.android.learning.card.LearningCard;
import com.nd.sdp.android.learning.card.model.LearningUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页Adapter
 */

public abstract class BasePageLoadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced by a copy in setData. It has to be non-null before getItemCount or getItemViewType
     * runs, because both read its size.
     */
    public List<LearningUnit> dataList;
    final int VIEW_TYPE_ITEM = 1;
    final int VIEW_TYPE_LOAD_MORE = 2;
    // 0: 加载中, 1: 加载失败, 2: 没有更多数据, 3: 隐藏
    private int mBottomState = 3;
    public Context mContext;

    /**
     * An unchanged state returns early, so no rebind happens. Otherwise only the footer is
     * refreshed: with 5 items getItemCount is 6, so position 5 is rebound.
     */
    public void setBottomState(int bottomState) {
        if (mBottomState == bottomState) {
            return;
        }
        mBottomState = bottomState;
        notifyItemChanged(getItemCount() - 1);
    }


    public int getLoadState() {
        return mBottomState;
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last item is the footer, since getItemCount always adds one
        // row.
        if (position == dataList.size()) {
            return VIEW_TYPE_LOAD_MORE;
        } else {
            return LearningCard.getViewTypeByUnit(getItem(position));
        }
    }

    /**
     * Stores a copy of the list, so later changes to the caller's list do not reach the adapter.
     * No notify call is made here, so the caller has to refresh the view.
     */
    public void setData(List<LearningUnit> list) {
        dataList = new ArrayList<>(list);
    }

    @Override
    public int getItemCount() {
        return dataList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type other than the footer type is built by LearningCard, so a card type that
        // equals VIEW_TYPE_LOAD_MORE would be built as a footer.
        if (viewType != VIEW_TYPE_LOAD_MORE) {
            return LearningCard.createViewHolder(parent, viewType);
        } else {
            // Inflates through mContext, so that field has to be assigned before the footer row is
            // first created.
            return new BottomLoadMoreHolder(LayoutInflater.from(mContext).inflate(R.layout.ele_mystudy_lv_bottom_loading_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Chooses the branch from the holder's own view type, which matches what
        // onCreateViewHolder built for that row.
        if (holder.getItemViewType() != VIEW_TYPE_LOAD_MORE) {
            LearningCard.bindViewHolder(getItem(position), holder);
        } else {
            ((BottomLoadMoreHolder) holder).bindView(mBottomState);
        }
    }

    public abstract RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType);

    protected LearningUnit getItem(int position) {
        // Returns null only when dataList is null. An index outside the list throws from List.get.
        return dataList == null ? null : dataList.get(position);
    }

    /**
     * 加载更多holder
     */
    class BottomLoadMoreHolder extends RecyclerView.ViewHolder {
        LinearLayout mBottomView;
        ProgressBar progressBar;
        TextView stateTv;

        public BottomLoadMoreHolder(View view) {
            super(view);
            mBottomView = (LinearLayout) view.findViewById(R.id.ll_bottom_load_more);
            // Reads mBottomClick at click time, so a listener assigned after the holder was
            // created is still used.
            mBottomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBottomClick != null) {
                        mBottomClick.onBottomMoreClick();
                    }
                }
            });
            progressBar = (ProgressBar) view.findViewById(R.id.loading_processbar);
            stateTv = (TextView) view.findViewById(R.id.state);
        }


        /**
         * Uses the state codes listed on mBottomState. Any other value leaves the views as they
         * were last bound.
         */
        public void bindView(int bottomState) {
            {
                System.out.println("bottomState---" + bottomState);
                switch (bottomState) {
                    case 1:
                        mBottomView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        stateTv.setVisibility(View.VISIBLE);
                        stateTv.setText(R.string.ele_mystudy_listview_loadfail);
                        break;
                    case 3:
                        // INVISIBLE, not GONE, so the footer row keeps its height while hidden.
                        mBottomView.setVisibility(View.INVISIBLE);
                        progressBar.setVisibility(View.GONE);
                        stateTv.setVisibility(View.GONE);
                        break;
                    case 0:
                        mBottomView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                        stateTv.setVisibility(View.VISIBLE);
                        stateTv.setText(R.string.ele_mystudy_listview_loading);
                        break;
                    case 2:
                        mBottomView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        stateTv.setVisibility(View.VISIBLE);
                        stateTv.setText(R.string.ele_mystudy_listview_no_more_data);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Optional footer click callback. It is read on each click and may stay null.
     */
    public onBottomClickListener mBottomClick;
}
