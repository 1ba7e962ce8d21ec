/*
 * Shows learning-card items in a RecyclerView and, when paging is switched on, adds one footer row
 * after them that shows the load-more state. LearningCard creates, types and binds the card rows,
 * using the scene code CommonUtils derives from isNewUi, while the footer uses its own holder.
 * mBottomState holds the footer state (0 loading, 1 failed, 2 no more data, 3 hidden), and
 * setBottomState redraws only the last row. setData only swaps the list and does not notify the
 * view, so the caller must refresh it.
 */
package com.nd.hy.android.elearning.mystudy.view.center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleStudyMineOnClickListener;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;

import java.util.List;

@SuppressWarnings("ResourceType")
public class EleStudyCenter4SplanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<Object> dataList;
    private Context mContext;
    private EleStudyMineOnClickListener click;
    /**
     * 底部加载更多数据的状态
     */
    private int mBottomState;

    //数据是否可分页（即是否要加载分页的item）
    private boolean isCanPage = false;
    /**
     * Type of the footer row, returned only for the position just past the data list.
     */
    final int VIEW_TYPE_LOAD_MORE = 2;
    public boolean isNewUi = true;

    public EleStudyCenter4SplanAdapter(Context context, List<Object> dataList, EleStudyMineOnClickListener click, boolean isNewUi) {
        // 3: 隐藏底部
        mBottomState = 3;
        this.mContext = context;
        this.click = click;
        this.dataList = dataList;
        this.isNewUi = isNewUi;
    }

    public void setData(List<Object> dataList) {
        this.dataList = dataList;
    }

    public void setBottomState(int state) {
        // An unchanged state returns early, so the footer is not redrawn for nothing.
        if (mBottomState == state) {
            return;
        }
        mBottomState = state;
        // Redraws only the last row, which is the footer while paging is on; the new state shows
        // the next time that row binds.
        notifyItemChanged(getItemCount() - 1);
    }

    public int getLoadState() {
        return mBottomState;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != VIEW_TYPE_LOAD_MORE) {
            return LearningCard.createViewHolder(parent, viewType);
        } else {
            return new BottomLoadMoreHolder(LayoutInflater.from(mContext).inflate(R.layout.ele_mystudy_lv_bottom_loading_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() != VIEW_TYPE_LOAD_MORE) {
            LearningCard.bindViewHolder(getItem(position), CommonUtils.getScenesCode(isNewUi), holder);
        } else {
            ((BottomLoadMoreHolder) holder).bindView(mBottomState);
        }
    }

    /**
     * Returns null when no list is set rather than throwing; an index out of range still throws.
     */
    protected Object getItem(int position) {
        if (dataList == null) {
            return null;
        }
        return dataList.get(position);
    }

    public void setCanPage(boolean canPage) {
        isCanPage = canPage;
    }

    @Override
    public int getItemCount() {
        int count = (dataList == null ? 0 : dataList.size());
        if (isCanPage) {
            // The extra row is the footer: 10 cards with paging on give 11 rows, with cards at 0
            // to 9 and the footer at 10.
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index dataList.size(). This reads dataList directly, so a non-null
        // list is needed whenever rows are laid out.
        if (position == dataList.size()) {
            return VIEW_TYPE_LOAD_MORE;
        }
        return LearningCard.getViewTypeByUnit(getItem(position), CommonUtils.getScenesCode(isNewUi));
    }

    class BottomLoadMoreHolder extends RecyclerView.ViewHolder {

        LinearLayout mBottomView;
        ProgressBar progressBar;
        TextView stateTv;

        public BottomLoadMoreHolder(View itemView) {
            super(itemView);
            mBottomView = itemView.findViewById(R.id.ll_bottom_load_more);
            mBottomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap is only passed on to the listener given to the constructor; the
                    // adapter itself loads nothing.
                    click.onBottomLoadMoreClick();
                }
            });
            progressBar = itemView.findViewById(R.id.loading_processbar);
            stateTv = itemView.findViewById(R.id.state);
        }

        /**
         * Maps the state to visibility: 3 hides the row but keeps its space, 2 and 1 show text
         * only, and 0 shows the spinner with loading text. Any other value leaves the views as
         * they were.
         */
        public void bindView(int state) {
            switch (state) {
                // 隐藏
                case 3:
                    mBottomView.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.GONE);
                    stateTv.setVisibility(View.GONE);
                    break;
                // 没有更多数据
                case 2:
                    mBottomView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.ele_mystudy_listview_no_more_data);
                    break;
                // 加载失败
                case 1:
                    mBottomView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.ele_mystudy_listview_loadfail);
                    break;
                // 加载中
                case 0:
                    mBottomView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.ele_mystudy_listview_loading);
                    break;
                default:
                    break;
            }
        }
    }

}
