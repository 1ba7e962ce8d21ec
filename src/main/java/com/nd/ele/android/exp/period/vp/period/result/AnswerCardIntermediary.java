/*
 * Flattens groups of answer-card entries into one list and draws each entry as a numbered cell
 * whose background level and text colour follow the entry's status. It serves as the intermediary
 * of a header/footer adapter, which calls getViewHolder, populateViewHolder, getItemCount and
 * getItem. Callers fill it with addData and must then notify the adapter themselves.
 */
package com.nd.ele.android.exp.period.vp.period.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.period.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题卡列表适配器
 */
class AnswerCardIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<AnswerCardIntermediary.ComViewHolder> {

    private List<ResultAnswerCardInfo.Sub> mData = new ArrayList<>();
    private final Context mContext;

    AnswerCardIntermediary(Context context) {
        this.mContext = context;
    }

    private List<ResultAnswerCardInfo.Sub> getData() {
        return mData;
    }

    /**
     * Appends the subs of each group in list order, so calling it twice without clearData keeps
     * both batches; a null list is ignored.
     */
    public void addData(List<ResultAnswerCardInfo> answerCardInfoList) {
        if (answerCardInfoList == null) {
            return;
        }
        //根据答题卡列表中，题目列表数据填充答题卡的数据信息
        for (ResultAnswerCardInfo resultAnswerCardInfo : answerCardInfoList) {
            mData.addAll(resultAnswerCardInfo.getSubs());
        }
    }

    public void clearData() {
        if (!mData.isEmpty()) mData.clear();
    }

    class ComViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvNum;

        ComViewHolder(View itemView) {
            super(itemView);
            mTvNum = (TextView) itemView.findViewById(R.id.tv_answer_card_item);
        }
    }

    @Override
    public ComViewHolder getViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_exp_ped_item_answer_card_num, parent, false);
        return new ComViewHolder(view);
    }

    @Override
    public void populateViewHolder(ComViewHolder viewHolder, int position) {
        final ResultAnswerCardInfo.Sub sub = getItem(position);
        // The number is the position in the flattened list plus one, so numbering runs on across
        // groups: after a group of 4, the third sub of the next group shows 7.
        viewHolder.mTvNum.setText(String.valueOf(position + 1));
        int status = sub.getStatus();
        int bgLevel;//背景等级
        // Status 3 or 5 gives level 7, status 2 gives level 5, and 0 or any other value gives
        // level 1.
        switch (status) {
            case 3:
            case 5:
                bgLevel = 7;
                break;
            case 2:
                bgLevel = 5;
                break;
            case 0:
            default:
                bgLevel = 1;
                break;
        }
        // The level picks the state of the item's background drawable, so the layout's background
        // has to react to levels for the status to show.
        viewHolder.mTvNum.getBackground().setLevel(bgLevel);
        // Only level 1 uses color20 for the text; levels 5 and 7 both use color7.
        viewHolder.mTvNum.setTextColor(mContext.getResources().getColor(bgLevel == 1 ? R.color.ele_exp_color20 : R.color.ele_exp_color7));
    }

    @Override
    public int getItemCount() {
        if (getData() == null) {
            return 0;
        }
        return getData().size();
    }

    @Override
    public ResultAnswerCardInfo.Sub getItem(int position) {
        return getData() == null ? null : getData().get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // All cells share one layout, so a single view type is returned.
        return 0;
    }
}
