/*
 * Lays out a list of study-unit cards followed by one footer row that shows loading, failed,
 * no-more or hidden. Card rows are created, typed and bound through LearningCard with the
 * "Scenes01" scene. The footer sits at position dataList.size(), so getItemCount is always one
 * more than the data. setBottomState changes the footer state and redraws only the last row, and a
 * click on the footer is forwarded to mBottomClick when one is set.
 */
package com.nd.hy.android.elearning.mystudy.view.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.view.base.adapter.onBottomClickListener;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 考试列表adapter
 */

public class EleMyStudyExamCenterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context      mContext;
    private List<Object> dataList;        //数据list
    final   int          VIEW_TYPE_ITEM        = 1;
    final   int          VIEW_TYPE_LOAD_MORE   = 2;
    /**
     * Footer state: 0 loading, 1 load failed, 2 no more data, 3 hidden, matching the cases in
     * bindView; it starts hidden.
     */
    private int         mBottomState = 3; // 底部状态

    public onBottomClickListener mBottomClick;//底部"没有更多"点击事件接口

    public EleMyStudyExamCenterListAdapter(Context context, List<Object> list) {
        this.mContext = context;
        this.dataList = list;
    }

    public void setBottomState(int loadState) {
        // Setting the current state again is ignored, avoiding a needless redraw; otherwise only
        // the footer, which is always the last row, is refreshed.
        if (mBottomState == loadState) {
            return;
        }
        mBottomState = loadState;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 2 builds a footer, so LearningCard view types must differ from
        // VIEW_TYPE_LOAD_MORE or a card row would be inflated as a footer.
        if (viewType != VIEW_TYPE_LOAD_MORE) {
            return LearningCard.createViewHolder(parent, viewType);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ele_mystudy_lv_bottom_loading_layout, parent, false);
            return new BottomLoadMoreHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() != VIEW_TYPE_LOAD_MORE) {
            Object dataItem = getItem(position);
            LearningCard.bindViewHolder(dataItem, "Scenes01", holder);
        } else {
            ((BottomLoadMoreHolder) holder).bindView(mBottomState);
        }

    }

    protected Object getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The row just past the data is the footer: with 5 items, positions 0 to 4 are cards and
        // position 5 is the footer. dataList must not be null here or in getItemCount.
        if (position == dataList.size()) {
            return VIEW_TYPE_LOAD_MORE;
        } else {
            return LearningCard.getViewTypeByUnit(getItem(position), "Scenes01");
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size() + 1;
    }

    /**
     * Inner rather than static, so the click handler can read the adapter's current mBottomClick
     * at click time.
     */
    class BottomLoadMoreHolder extends RecyclerView.ViewHolder {

        LinearLayout   mBottomView;
        ProgressBar    progressBar;
        TextView       stateTv;

        public BottomLoadMoreHolder(View itemView) {
            super(itemView);
            mBottomView = (LinearLayout) itemView.findViewById(R.id.ll_bottom_load_more);
            mBottomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBottomClick != null) {
                        mBottomClick.onBottomMoreClick();
                    }
                }
            });
            progressBar = (ProgressBar) itemView.findViewById(R.id.loading_processbar);
            stateTv = (TextView) itemView.findViewById(R.id.state);
        }

        /**
         * 根据不同的state，呈现不同的FooterView
         *
         * @param state
         */
        public void bindView(int state) {
            System.out.println("bottomState---" + state);
            // States outside 0 to 3 change nothing, so a recycled holder keeps whatever it showed
            // before.
            switch (state) {
                case 0:
                    //底部正在加载
                    mBottomView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.ele_mystudy_listview_loading);
                    break;
                case 1:
                    //底部加载失败
                    mBottomView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.ele_mystudy_listview_loadfail);
                    break;
                case 2:
                    //底部没有更多数据
                    mBottomView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.ele_mystudy_listview_no_more_data);
                    break;
                case 3:
                    // INVISIBLE rather than GONE keeps the footer's space in the layout while
                    // hiding it.
                    mBottomView.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.GONE);
                    stateTv.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public int getLoadState() {
        return mBottomState;
    }

    public void setData(List<Object> dataList) {
        // A copy is stored, unlike in the constructor, so later changes to the caller's list do
        // not reach the adapter; no notify call is made here.
        this.dataList = new ArrayList<>(dataList);
    }

}
