/*
 * Supplies rows to a header/footer RecyclerView adapter: learning cards that LearningCard creates,
 * types and binds, or a single empty-state row when there is no data. mEmptyType is the shared
 * switch. setDatas and getItemCount both set it from the list, and getItemViewType reads it so the
 * lone row gets REMPTY_VIEW_TYPE. The empty row's button either opens the discovery page through
 * EleAppFactory or posts ele_f_go_to_all_courses on the EventBus, depending on isShowTitle.
 */
package com.nd.hy.android.elearning.mystudy.view.center.xlearning;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;

import java.util.List;

@SuppressWarnings("ResourceType")
public class ElexLearningIntermediary implements NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<RecyclerView.ViewHolder, List<Object>> {

    private List<Object> dataList;

    private Context mContext;
    /**
     * View type of the empty-state row. mEmptyType holds this value while the list is empty and 0
     * otherwise.
     */
    private static final int REMPTY_VIEW_TYPE = 2000;
    public boolean isNewUi = true;
    /**
     * Starts out as the empty type, so a new instance shows the empty row until data arrives.
     */
    int mEmptyType = REMPTY_VIEW_TYPE;
    private boolean isShowTitle;

    public ElexLearningIntermediary(Context context, List<Object> data, boolean isNewUi, boolean isShowTitle) {
        mContext = context;
        dataList = data;
        this.isNewUi = isNewUi;
        this.isShowTitle = isShowTitle;
    }

    /**
     * Leaves dataList null, so the empty row shows until setDatas supplies data.
     */
    public ElexLearningIntermediary(Context context, boolean isNewUi, boolean isShowTitle) {
        mContext = context;
        this.isNewUi = isNewUi;
        this.isShowTitle = isShowTitle;
    }

    @Override
    public void setDatas(List<Object> datas) {
        dataList = datas;
        if (dataList == null || dataList.size() == 0) {
            mEmptyType = REMPTY_VIEW_TYPE;
        } else {
            mEmptyType = 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {

        if (viewType == REMPTY_VIEW_TYPE) {
            View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_mystudy_x_view_start_study, parent, false);
            return new EmptyViewHolder(emptyView, isShowTitle);
        } else {
            return LearningCard.createViewHolder(parent, viewType);
        }
    }

    @Override
    public void populateViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty row binds nothing here; its click handler is set when the holder is created.
        if (!(holder instanceof ElexLearningIntermediary.EmptyViewHolder)) {
            LearningCard.bindViewHolder(getItemData(position), CommonUtils.getScenesCode(isNewUi), holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mEmptyType == REMPTY_VIEW_TYPE) {
            return REMPTY_VIEW_TYPE;
        } else {
            return LearningCard.getViewTypeByUnit(getItemData(position), CommonUtils.getScenesCode(isNewUi));
        }
    }

    protected Object getItemData(int position) {
        if (dataList == null) {
            return null;
        }
        return dataList.get(position);
    }

    @Override
    public int getItemCount() {
        // mEmptyType is recomputed here as well, so the view type stays correct even if the shared
        // list changes after setDatas. A null or empty list still counts one row, the empty state.
        if (dataList == null || dataList.size() == 0) {
            mEmptyType = REMPTY_VIEW_TYPE;
        } else {
            mEmptyType = 0;
        }
        return (dataList == null || dataList.size() == 0) ? 1 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; row data is read through getItemData instead.
        return null;
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        TextView mTvEmpty;

        public EmptyViewHolder(final View itemView, final boolean isShowTitle) {
            super(itemView);
            mTvEmpty = itemView.findViewById(R.id.tv_start_study);
            mTvEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a title shown, opens the channel index route titled with the discover
                    // string. Otherwise it only posts the event and leaves the navigation to
                    // whatever listens for it.
                    if (isShowTitle){
                        String reactIndex = "react://com.nd.sdp.component.ele-channel/index?title=" + itemView.getContext().getString(R.string.ele_mystudy_discover)
                                + "&isXUi=true";
                      EleAppFactory.getInstance().goPage(itemView.getContext(), reactIndex);
                    }else{
                        //通知跳转到“全部课程”
                        EventBus.postEvent("ele_f_go_to_all_courses");
                    }
                }
            });
        }
    }
}
