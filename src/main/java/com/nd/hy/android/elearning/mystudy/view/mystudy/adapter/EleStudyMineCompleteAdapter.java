/*
 * Feeds a RecyclerView of learning cards plus an optional load-more footer. Card rows are typed,
 * created and bound by LearningCard, using a scene code derived from isNewUi. The footer is
 * counted as one extra last row only when paging is turned on with setCanPage. Its look follows
 * mBottomState, which callers change through setBottomState, and tapping it calls the click
 * listener's onBottomLoadMoreClick.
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
import com.nd.hy.android.elearning.mystudy.module.EleStudyListItem;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleStudyMineOnClickListener;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;

import java.util.ArrayList;
import java.util.List;

public class EleStudyMineCompleteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type of the footer row. Card types from LearningCard must differ from 2, since any row of
     * type 2 is created and bound as the footer.
     */
    final int VIEW_TYPE_ITEM = 1;
    final int VIEW_TYPE_LOAD_MORE = 2;

    private Context mContext;
    private EleStudyMineOnClickListener click;
    private List<Object> dataList;
    public boolean isNewUi = true;
    // 3 = footer hidden
    private int mBottomState = 3;
    /**
     * While false the footer is not counted, so the list holds only cards.
     */
    private boolean isCanPage = false;

    public void setCanPage(boolean isCanPage) {
        this.isCanPage = isCanPage;
    }

    public EleStudyMineCompleteAdapter(Context context, List<Object> dataList, EleStudyMineOnClickListener click, boolean isNewUi) {
        this.mContext = context;
        this.dataList = dataList;
        this.click = click;
        this.isNewUi = isNewUi;
    }

    /**
     * Copies the list so that later changes to the argument do not alter the rows. It does not
     * notify the view, and a null argument throws in the copy.
     */
    public void setData(List<Object> list){
        this.dataList = new ArrayList<>(list);
    }

    /**
     * Ignores a repeat of the current state and otherwise refreshes only the last row. Example:
     * with 5 cards and paging on, getItemCount is 6, so row 5, the footer, is rebound with the new
     * state.
     */
    public void setBottomState(int state){
        if(mBottomState == state){
            return;
        }
        mBottomState = state;
        notifyItemChanged(getItemCount()-1);
    }

    public int getLoadState(){
        return mBottomState;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType != VIEW_TYPE_LOAD_MORE ){
            return LearningCard.createViewHolder(parent,viewType);
        }else{
            return new BottomLoadMoreHolder(LayoutInflater.from(mContext).inflate(R.layout.ele_mystudy_lv_bottom_loading_layout,parent,false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() != VIEW_TYPE_LOAD_MORE ){
            LearningCard.bindViewHolder(getItem(position), CommonUtils.getScenesCode(isNewUi),holder);
        }else{
            ((BottomLoadMoreHolder)holder).bindView(mBottomState);
        }
    }

    protected Object getItem(int position){
        if(dataList == null){
            return null;
        }
        return dataList.get(position);
    }

    @Override
    public int getItemCount() {
        // With paging on, one row after the cards is added for the footer; dataList must not be
        // null here.
        return isCanPage?dataList.size() + 1:dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The index just past the cards is the footer, and it is reached only when isCanPage has
        // added that row.
        if(position == dataList.size()){
            return VIEW_TYPE_LOAD_MORE;
        }
        return LearningCard.getViewTypeByUnit(getItem(position), CommonUtils.getScenesCode(isNewUi));
    }

    public String getStudyMineStatus(EleStudyListItem item){

        // A course with no exams counts as completed, and with exams only a result of 1 is a pass.
        // Example: examCount 2 with examResult 0 gives the fail text, and so does examCount 2 with
        // a null result.
        if(item.getExamCount() == null || item.getExamCount() == 0){
            return mContext.getString(R.string.ele_mystudy_mine_status_completed);
        } else {
            if(item.getExamResult() != null && item.getExamResult() == 1){
                return mContext.getString(R.string.ele_mystudy_mine_status_pass);
            } else {
                return mContext.getString(R.string.ele_mystudy_mine_status_fail);
            }
        }
    }

    /**
     * 加载中
     */
    class BottomLoadMoreHolder extends RecyclerView.ViewHolder {

        LinearLayout mBottomView;
        ProgressBar progressBar;
        TextView stateTv;

        public BottomLoadMoreHolder(View itemView) {
            super(itemView);
            mBottomView = (LinearLayout) itemView.findViewById(R.id.ll_bottom_load_more);
            // The tap is forwarded in every footer state, including loading and no-more-data.
            mBottomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click.onBottomLoadMoreClick();
                }
            });
            progressBar = (ProgressBar) itemView.findViewById(R.id.loading_processbar);
            stateTv = (TextView) itemView.findViewById(R.id.state);

        }

        public void bindView(int loadmoreStatus) {
            switch (loadmoreStatus) {
                case 0: // loading
                    mBottomView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.ele_mystudy_listview_loading);
                    break;
                case 2: // no more data
                    mBottomView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.ele_mystudy_listview_no_more_data);
                    break;
                case 1: // loading failed
                    mBottomView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.ele_mystudy_listview_loadfail);
                    break;
                case 3: // hidden
                    // INVISIBLE hides the footer but keeps its space in the layout.
                    mBottomView.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.GONE);
                    stateTv.setVisibility(View.GONE);
                    break;
                // Any other state changes nothing and leaves the views as the last bind set them.
                default:
                    break;
            }
        }
    }
}
