/*
 * A RecyclerView adapter for in-progress learning items, with the optional load-more footer at its
 * end. Data rows are opaque Objects: LearningCard chooses each row's view type, builds its holder
 * and binds it, using a scenes code derived from isNewUi. This adapter only owns the footer, whose
 * state and placement work the same way as in the enrolment list. getItemCount and getItemViewType
 * must agree that the footer sits at index dataList.size().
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
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleStudyMineOnClickListener;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;

import java.util.ArrayList;
import java.util.List;

public class EleStudyMineLearningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /** 加载更多 **/
    final int VIEW_TYPE_LOAD_MORE = 2;

    private Context mContext;
    /**
     * Whatever the caller passes to the constructor is kept as is, so edits to that list are seen
     * here until setData replaces it with a copy.
     */
    private List<Object> dataList;

    private EleStudyMineOnClickListener click;

    /**
     * Read on each type lookup and bind, so changing it changes the scenes code given to
     * LearningCard for later rows.
     */
    public boolean isNewUi = true;

    /** 底部加载更多状态：0 加载中，1 加载失败，2 没有更多，3 隐藏 **/
    private int mBottomState = 3;
    private boolean isCanPage = false;

    public EleStudyMineLearningAdapter(Context context, List<Object> beanList, EleStudyMineOnClickListener click, boolean isNewUi){
        this.mContext = context;
        this.dataList = beanList;
        this.click = click;
        this.isNewUi = isNewUi;
    }

    /**
     * Copies the list and does not notify, so the caller must refresh the adapter.
     */
    public void setData(List<Object> beanList){
        dataList = new ArrayList<>(beanList);
    }

    /**
     * 设置状态
     */
    public void setBottomState(int state){
        if(mBottomState == state){
            return;
        }
        mBottomState = state;
        // With paging on, the last position is the footer.
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * 获取状态
     */
    public int getLoadState(){
        return mBottomState;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            /** 加载更多 */
            case VIEW_TYPE_LOAD_MORE:
                // Type 2 is kept for the footer. Every other type goes to LearningCard, so a card
                // type equal to 2 would be built as a footer.
                holder = new BottomLoadMoreHolder(LayoutInflater.from(mContext).inflate(
                        R.layout.ele_mystudy_lv_bottom_loading_layout, parent, false));
                break;
            default:
                // View types returned by getViewTypeByUnit must be ones that createViewHolder
                // accepts.
                holder = LearningCard.createViewHolder(parent, viewType);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()){
            /** 加载更多 */
            case VIEW_TYPE_LOAD_MORE:
                ((BottomLoadMoreHolder) holder).bindView(mBottomState);
                break;
            default:
                // The same scenes code is used here and in getItemViewType, so a row is bound
                // under the same scene that chose its type.
                LearningCard.bindViewHolder(getItem(position), CommonUtils.getScenesCode(isNewUi), holder);
                break;
        }
    }

    protected Object getItem(int position) {
        // A null list gives null, but getItemCount is 0 in that case, so no row asks for an item.
        if (dataList == null) {
            return null;
        }

        return dataList.get(position);
    }

    public void setCanPage(boolean isCanPage){
        this.isCanPage = isCanPage;
    }

    @Override
    public int getItemCount() {
        if (dataList == null) {
            return 0;
        }
        // For example, 8 items with paging on give 9 rows, and the ninth is the footer.
        return isCanPage ? dataList.size() + 1 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // The footer index is one past the last data element. Every other index is given a type by
        // LearningCard from that item.
        if(position == dataList.size()){
            viewType = VIEW_TYPE_LOAD_MORE;
        }else {
            viewType = LearningCard.getViewTypeByUnit(getItem(position), CommonUtils.getScenesCode(isNewUi));
        }
        return viewType;
    }

    /**
     * 底部加载更多的holder
     */
    class BottomLoadMoreHolder extends RecyclerView.ViewHolder{
        LinearLayout mBottomView;
        ProgressBar progressBar;
        TextView stateTv;

        public BottomLoadMoreHolder(View itemView) {
            super(itemView);
            // Views are looked up once, when the holder is created. bindView then only changes
            // visibility and text.
            mBottomView = (LinearLayout) itemView.findViewById(R.id.ll_bottom_load_more);
            mBottomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click.onBottomLoadMoreClick();
                }
            });
            progressBar = (ProgressBar) itemView.findViewById(R.id.loading_processbar);
            stateTv = (TextView) itemView.findViewById(R.id.state);
        }

        public void bindView(int bottomState) {
            switch (bottomState) {
                //隐藏
                case 3:
                    // Values outside 0 to 3 leave the footer as it was. State 3 keeps its space
                    // while hiding it.
                    mBottomView.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.GONE);
                    stateTv.setVisibility(View.GONE);
                    break;
                //加载中
                case 0:
                    mBottomView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.ele_mystudy_listview_loading);
                    break;
                //加载失败
                case 1:
                    mBottomView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.ele_mystudy_listview_loadfail);
                    break;
                //没有更多数据
                case 2:
                    mBottomView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.ele_mystudy_listview_no_more_data);
                    break;
            }
        }
    }

}
