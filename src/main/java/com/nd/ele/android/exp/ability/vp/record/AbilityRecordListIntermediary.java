/*
 * Supplies the exam rows for the record list's header/footer adapter. It holds the loaded exams,
 * inflates one row type and binds each exam's name, session count, latest submit time and cover
 * image, and it forwards taps to the listener given at construction. The page fills it with
 * setData for a first page and addData for later pages, then notifies the adapter itself.
 */
package com.nd.ele.android.exp.ability.vp.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.ele.android.exp.ability.R;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.data.model.ability.AbilityExam;
import com.nd.ele.android.exp.data.model.ability.UserAbilityExam;

import java.util.List;

/**
 * 能力评价记录列表
 *
 */
public class AbilityRecordListIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<AbilityRecordListIntermediary.ViewHolder> {

    private List<UserAbilityExam> mData;
    private Context mContext;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onClick(UserAbilityExam userAbilityExam);
    }

    public AbilityRecordListIntermediary(Context context, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setData(List<UserAbilityExam> data) {
        // Keeps the caller's list reference, so later addData calls append to that same list
        // object when it is non-null.
        this.mData = data;
    }

    public List<UserAbilityExam> getData() {
        return mData;
    }

    public void addData(List<UserAbilityExam> data) {
        // A null page is ignored; with no data yet, the incoming list itself is adopted rather
        // than copied.
        if (data != null) {
            if (mData != null) {
                mData.addAll(data);
            } else {
                this.mData = data;
            }
        }
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ele_exp_ability_item_exam, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Only one row type exists, so every position uses the same layout.
        return 0;
    }

    @Override
    public void populateViewHolder(ViewHolder viewHolder, int position) {
        final UserAbilityExam userAbilityExam = getItem(position);
        // A null item skips all binding and leaves the holder as it was.
        if (userAbilityExam != null) {
            final AbilityExam.Exam exam = userAbilityExam.getExam();
            // A missing exam or name shows as empty text instead of failing.
            String examName = exam != null ? exam.getName() : "";
            viewHolder.mTvExamName.setText(examName != null ? examName : "");
            viewHolder.mTvDoneCount.setText(mContext.getString(R.string.ele_exp_ability_done_exam, userAbilityExam.getSessionCount()));
            viewHolder.mTvLatestTime.setText(mContext.getString(R.string.ele_exp_ability_latest_time,
                    TimeUtils.isoToDateString(userAbilityExam.getLatestSubmitTime())));
            // The listener is set on every bind, so a recycled row always reports the exam it now
            // shows.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(userAbilityExam);
                    }
                }
            });
            // Without an exam the empty string is passed; the placeholder cover shows while Glide
            // loads.
            String coverUrl = exam != null ? exam.getCoverUrl() : "";
            Glide.with(mContext)
                    .load(coverUrl)
                    .placeholder(R.drawable.ele_exp_ability_default_exam_cover)
                    .into(viewHolder.mIvCover);
        }
    }

    @Override
    public int getItemCount() {
        // Counts exam rows only, without the adapter's header and footer, so the page can use it
        // as a paging offset.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public UserAbilityExam getItem(int position) {
        // Returns null before any data is set; a position outside the list throws from List.get.
        return mData == null ? null : mData.get(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvCover;
        private TextView mTvExamName;
        private TextView mTvLatestTime;
        private TextView mTvDoneCount;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            mTvExamName = (TextView) itemView.findViewById(R.id.tv_exam_name);
            mTvLatestTime = (TextView) itemView.findViewById(R.id.tv_latest_time);
            mTvDoneCount = (TextView) itemView.findViewById(R.id.tv_done_count);
        }
    }
}
