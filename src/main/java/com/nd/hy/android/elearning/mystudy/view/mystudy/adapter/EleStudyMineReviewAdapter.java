/*
 * Adapter for the to-be-reviewed list that renders each LearningUnit as a LearningCard and, when
 * paging is enabled, appends one footer row showing the load-more state. The footer sits at
 * position dataList.size(). Its look comes from mBottomState, which starts at 3 (hidden) and is
 * changed through setBottomState. Tapping the footer calls back to the
 * EleStudyMineOnClickListener, which can read the current state through getLoadState.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleStudyMineOnClickListener;
import com.nd.sdp.android.learning.card.LearningCard;
import com.nd.sdp.android.learning.card.model.LearningUnit;

import java.util.List;

/**
 * 待点评
 * 
 */
public class EleStudyMineReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    private EleStudyMineOnClickListener click;

    /**
     * Reserved view type for the footer; a card whose LearningCard view type is also 2 would be
     * built and bound as a footer.
     */
    final int VIEW_TYPE_LOAD_MORE = 2;

    /** 底部状态 */
    private int mBottomState = 3;

    /**
     * When true, getItemCount adds one row after the data for the load-more footer.
     */
    private boolean isCanPage = false;

    public void setCanPage(boolean canPage) {
        this.isCanPage = canPage;
    }

    private List<LearningUnit> dataList;

    public EleStudyMineReviewAdapter(Context context, List<LearningUnit> dataList, EleStudyMineOnClickListener onClickListener) {
        this.mContext = context;
        this.dataList = dataList;
        this.click = onClickListener;
    }

    public void setData(List<LearningUnit> data) {
        this.dataList = data;
    }

    /**
     * Returns early on an unchanged state to avoid a redundant rebind. Otherwise only the last row
     * is refreshed, which is the footer when paging is on.
     */
    public void setBottomState(int state) {
        if (this.mBottomState == state) {
            return;
        }
        this.mBottomState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    public int getLoadState() {
        return mBottomState;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOAD_MORE) {
            return new BottomLoadMoreHolder(LayoutInflater.from(mContext).inflate(R.layout.ele_mystudy_lv_bottom_loading_layout, parent, false));
        }
        return LearningCard.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's own view type, so it always matches the holder that
        // onCreateViewHolder built.
        if (holder.getItemViewType() != VIEW_TYPE_LOAD_MORE) {

            LearningCard.bindViewHolder(getItem(position), holder);
        } else {
            BottomLoadMoreHolder bottomHolder = (BottomLoadMoreHolder) holder;
            bottomHolder.bindView(mBottomState);
        }
    }

    protected LearningUnit getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }

    @Override
    public int getItemCount() {
        if (isCanPage) {
            return dataList.size() + 1;
        } else {
            return dataList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position equal to the data size is the footer slot. For example, with 4 units and paging
        // on there are 5 rows, and row 4 is the footer.
        if (position == dataList.size()) {
            return VIEW_TYPE_LOAD_MORE;
        }
        return LearningCard.getViewTypeByUnit(getItem(position));
    }

    class BottomLoadMoreHolder extends RecyclerView.ViewHolder {

        LinearLayout mBottomView;

        ProgressBar progressBar;

        TextView stateTv;

        public BottomLoadMoreHolder(View itemView) {
            super(itemView);
            mBottomView = (LinearLayout) itemView.findViewById(R.id.ll_bottom_load_more);
            // The listener is set once per holder and fires in any bound state.
            mBottomView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    click.onBottomLoadMoreClick();
                }
            });
            progressBar = (ProgressBar) itemView.findViewById(R.id.loading_processbar);
            stateTv = (TextView) itemView.findViewById(R.id.state);
        }

        /**
         * 0 shows loading with a spinner, 1 shows load failed, 2 shows no more data, and 3 hides
         * the row with INVISIBLE, so the row keeps its height. Any other value leaves the views as
         * last bound.
         */
        public void bindView(int state) {
            switch (state) {
            // 加载中
            case 0:
                mBottomView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                stateTv.setVisibility(View.VISIBLE);
                stateTv.setText(R.string.ele_mystudy_listview_loading);
                break;

            // 加载失败
            case 1:
                mBottomView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                stateTv.setVisibility(View.VISIBLE);
                stateTv.setText(R.string.ele_mystudy_listview_loadfail);
                break;

            // 没有更多数据
            case 2:
                mBottomView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                stateTv.setVisibility(View.VISIBLE);
                stateTv.setText(R.string.ele_mystudy_listview_no_more_data);
                break;
            // 不显示
            case 3:
                mBottomView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.GONE);
                stateTv.setVisibility(View.GONE);
                break;
            default:
                break;
            }
        }
    }
}
