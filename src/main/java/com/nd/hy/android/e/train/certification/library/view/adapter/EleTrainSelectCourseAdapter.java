/*
 * Lists a training's courses with a check icon on each and lets the user toggle optional courses
 * while required ones stay fixed. Selection lives on the TrainCourse objects themselves. A click
 * flips isSelected and updates the icon, and notifyFragment then reports to the listener whether
 * everything is picked, how many courses are picked and the summed hours. Those three figures are
 * recomputed by scanning the whole list each time, and required courses always count as picked.
 * setData also pushes the figures, so the listener must be set before the data for that first
 * report to arrive.
 */
package com.nd.hy.android.e.train.certification.library.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.e.train.certification.brary.R;
import com.nd.hy.android.e.train.certification.library.utils.TextUtil;
import com.nd.hy.e.train.certification.data.model.TrainCourse;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.util.List;

public class EleTrainSelectCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Course list from setData; null until then, which getItemCount and the three aggregates treat
     * as empty.
     */
    private List<TrainCourse> mData;
    private Context mContext;
    /**
     * Receiver of the aggregate callbacks; while it is null, notifyFragment does nothing.
     */
    private OnCourseApplyItemClickListener mItemClickListener;

    public EleTrainSelectCourseAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<TrainCourse> data) {
        mData = data;
        notifyFragment();
    }

    public void setItemClickListener(OnCourseApplyItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Recomputes all three figures from the full list and pushes them in the order all-picked,
     * count, hours.
     */
    public void notifyFragment() {
        if (mItemClickListener != null) {
            mItemClickListener.onAllPick(isAllPicked());
            mItemClickListener.onPickedCountChanged(getOptionCoursePickedCount());
            mItemClickListener.onPickedHourChanged(getPickHour());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_etc_item_train_choose_course, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder vh = (ItemViewHolder) holder;
            vh.bindView(position, mData.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mRlCourseContainer;

        ImageView mSdvPhoto;

        ImageView mIvCheck;

        TextView mTvRequire;

        TextView mTvTitle;

        TextView mTvTotalHour;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mRlCourseContainer = (RelativeLayout) itemView.findViewById(R.id.rl_course_picker_container);
            mSdvPhoto = (ImageView) itemView.findViewById(R.id.sdv_course_picker_photo);
            mIvCheck = (ImageView) itemView.findViewById(R.id.iv_course_picker_choose);
            mTvRequire = (TextView) itemView.findViewById(R.id.tv_course_picker_require);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_course_picker_title);
            mTvTotalHour = (TextView) itemView.findViewById(R.id.tv_course_picker_hour);
        }

        public void bindView(int position, TrainCourse data) {

            // A new listener is attached on every bind so it refers to the course now shown in
            // this recycled holder.
            mRlCourseContainer.setOnClickListener(new CourseClickListener(position, data));
            Glide.with(mContext)
                    .load(FixedEbpUrl.from(data.getFrontCoverUrl()))
                    .placeholder(R.drawable.ele_etc_default_2)
                    .crossFade()
                    .into(mSdvPhoto);

            /** 填充标题 */
            mTvTitle.setText(data.getTitle());

            /** 总学时 */
            mTvTotalHour.setText(String.format(mContext.getString(R.string.ele_etc_train_total_hour), TextUtil.formatDecimal(data.getHour())));

            /** 选中状态 */
            if (data.isRequire()) {
                // Level 3 marks a required course; the container is disabled so the row takes no
                // clicks.
                mTvRequire.setVisibility(View.VISIBLE);
                mIvCheck.setImageLevel(3);
                mIvCheck.setContentDescription(mContext.getString(R.string.ele_etc_selected));
                mRlCourseContainer.setEnabled(false);
            } else {
                mTvRequire.setVisibility(View.GONE);
                mRlCourseContainer.setEnabled(true);
            }

            // Optional courses use level 2 when selected and level 1 when not; required ones keep
            // level 3 from the branch above.
            if (!data.isRequire() && data.isSelected()) {
                mIvCheck.setImageLevel(2);
                mIvCheck.setContentDescription(mContext.getString(R.string.ele_etc_selected));
            } else if (!data.isRequire() && !data.isSelected()) {
                mIvCheck.setImageLevel(1);
                mIvCheck.setContentDescription(mContext.getString(R.string.ele_etc_not_select));
            }
        }

        /**
         * 改变 item 选中状态
         *
         * @param data 所点击的数据
         */
        void changeCheckState(TrainCourse data) {

            /** 必修课无法改变选中状态 */
            if (data.isRequire()) {
                return;
            }

            /** 改变 item */
            data.setSelected(!data.isSelected());
            // The icon is set directly instead of rebinding the row; the adapter is not notified,
            // only the listener through notifyFragment.
            mIvCheck.setImageLevel(data.isSelected() ? 2 : 1);

            notifyFragment();
        }

        private class CourseClickListener implements View.OnClickListener {

            int position;

            /**
             * The course captured at bind time; a click changes this object, whose flags the
             * aggregates then read.
             */
            TrainCourse mTempModel;

            public CourseClickListener(int position, TrainCourse task) {
                this.position = position;
                this.mTempModel = task;
            }

            @Override
            public void onClick(View v) {
                changeCheckState(mTempModel);
            }
        }
    }

    /**
     * Sums the hours of required and selected courses; for a required 2.0, a selected 1.5 and an
     * unselected 3.0 it returns 3.5, and 0 for a null or empty list.
     */
    public double getPickHour() {

        double paceHour = 0;

        if (mData == null || mData.isEmpty()) {
            return paceHour;
        }

        for (TrainCourse task : mData) {
            if (task.isRequire() || task.isSelected()) {
                paceHour += task.getHour();
            }
        }

        return paceHour;
    }

    /**
     * Counts required courses as well as selected ones; one required course plus two selected
     * optional courses gives 3.
     */
    public int getOptionCoursePickedCount() {

        int pickedCount = 0;

        if (mData == null || mData.isEmpty()) {
            return pickedCount;
        }

        for (TrainCourse task : mData) {
            if (task.isSelected() || task.isRequire()) {
                pickedCount ++;
            }
        }

        return pickedCount;
    }

    /**
     * Returns false for a null or empty list; otherwise true only when every course is required or
     * selected.
     */
    public boolean isAllPicked() {

        if (mData == null || mData.isEmpty()) {
            return false;
        }

        for (TrainCourse task : mData) {
            /** 是必修课 || 不是必修课但是已经选择了 */
            if (task.isSelected() || task.isRequire()) {
                continue;
            }
            return false;
        }

        return true;
    }

    /**
     * Host-side callbacks; the first three are driven by notifyFragment.
     */
    public interface OnCourseApplyItemClickListener {

        /**
         *  选中课程发生更改
         */
        void onPickedCountChanged(int total);

        /**
         * 选中学时发生更改
         */
        void onPickedHourChanged(double total);

        /**
         * 全选是否发生变化
         * @param isAll 是否全选
         */
        void onAllPick(boolean isAll);

        /**
         * 点击 item 预警
         */
        void onWarn(boolean add);
    }
}
