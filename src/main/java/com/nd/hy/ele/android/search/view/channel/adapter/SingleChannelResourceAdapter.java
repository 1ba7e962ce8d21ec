/*
 * Backs a header/footer-capable RecyclerView list of channel search results that can mix three
 * card kinds: course, training and exam. Each item's type string is mapped to a number by
 * getTypeFromChannelType, and that number drives both which layout getViewHolder inflates and
 * which holder class populateViewHolder casts to, so the two must agree. Holders are inner
 * classes, so they read the adapter's context and the single click listener directly. Each holder
 * records the position it was last bound to, and a tap on its content layout reports that position
 * to the listener.
 */
package com.nd.hy.ele.android.search.view.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.module.ChannelResourceItem;
import com.nd.hy.ele.android.search.util.FixedUrl;
import com.nd.hy.ele.android.search.util.HourUtil;
import com.nd.hy.ele.android.search.util.TextUtil;
import com.nd.hy.ele.android.search.util.TimeUtil;
import com.nd.hy.ele.android.search.view.widget.RecyclerViewHeaderFooterAdapter;

import java.util.List;

/**
 * Supplies views through RecyclerViewHeaderFooterAdapter's intermediary interface rather than
 * extending RecyclerView.Adapter, so view-type numbers and counts here cover only the data rows.
 */
public class SingleChannelResourceAdapter implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<RecyclerView.ViewHolder> {

    /**
     * Used for inflating layouts, resolving strings and colors, and as the Glide loading context
     * in every holder.
     */
    private Context mContext;
    /**
     * Backing list read by position in every lookup; getItemCount treats null as empty.
     */
    private List<ChannelResourceItem> mDatas;
    public SingleChannelResourceAdapter(Context context, List<ChannelResourceItem> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    /**
     * The viewType here is a value from getItemViewType, so 1 gives a course card, 2 a training
     * card and any other number an exam card.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.ele_search_item_search, null);
            return new ChannelCoureseViewHolder(v);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.ele_search_item_search_train, null);
            return new ChannelTrainViewHodler(v);
        } else {
            View v = LayoutInflater.from(mContext).inflate(R.layout.ele_search_item_search_exam1, null);
            return new ChannelExamViewHolder(v);
        }
    }

    /**
     * Recomputes the type from the item instead of reading the holder's class, relying on it
     * matching what getItemViewType returned when the holder was created; otherwise the cast below
     * would throw ClassCastException.
     */
    @Override
    public void populateViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getTypeFromChannelType(mDatas.get(position).getType()) == 1) {
            ((ChannelCoureseViewHolder)holder).populateView(mDatas.get(position), position);
        } else if (getTypeFromChannelType(mDatas.get(position).getType()) == 2){
            ((ChannelTrainViewHodler)holder).populateView(mDatas.get(position), position);
        } else {
            ((ChannelExamViewHolder)holder).populateView(mDatas.get(position), position);
        }
    }

    /**
     * Delegates to the same mapping used when binding, keeping creation and binding consistent for
     * a given item.
     */
    @Override
    public int getItemViewType(int position) {
        return getTypeFromChannelType(mDatas.get(position).getType());
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    private static final String OPEN_COURSE = "open-course";
    private static final String AUXO_TRAIN = "auxo-train";
    /**
     * Maps a resource type string to a view type: "open-course" gives 1, "auxo-train" gives 2, and
     * anything else, including null (equals is called on the constant), gives 3. For example
     * "auxo-train" yields 2, so the training layout is inflated and ChannelTrainViewHodler binds
     * it.
     */
    public int getTypeFromChannelType(String type) {
        if (OPEN_COURSE.equals(type)) {
            return 1;
        } else if (AUXO_TRAIN.equals(type)) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Callback for taps on a result card; it receives the data position, not the adapter position
     * with headers counted.
     */
    public interface OnSelectItemClickListener {
        void onSelectItemClick(int position);
    }
    /**
     * Read at click time, so a listener set after holders are bound still takes effect; while
     * null, taps do nothing.
     */
    private OnSelectItemClickListener onSelectItemClickListener;

    public void setOnSelectItemListener(OnSelectItemClickListener listener) {
        this.onSelectItemClickListener = listener;
    }

    /**
     * Course card holder; finds its child views once at construction and is rebound for each
     * recycled item.
     */
    class ChannelCoureseViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvCourseLogo;
        TextView mTvCourseTitle;
        TextView mTvCourseDescription;
        TextView mTvCourseTotalHour;
        TextView mTvUserCount;
        ImageView mIvUserCount;
        ImageView mIvSearchHours;
        ImageView mIvRecommend;
        ImageView mIvHot;
        ImageView mIvHotRecommend;
        RelativeLayout layoutContent;
        /**
         * Position from the latest populateView call, reported on click.
         */
        int itemPosition;

        public ChannelCoureseViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Binds the click listener once here rather than on every bind; the listener reads
         * itemPosition, which later binds update. Tagging the root view with this holder lets code
         * holding only the view reach it.
         */
        private void initView(View contentView) {
            mIvCourseLogo = (ImageView)contentView.findViewById(R.id.iv_course_search_logo);
            mTvCourseTitle = (TextView)contentView.findViewById(R.id.tv_course_search_title);
            mTvCourseDescription = (TextView)contentView.findViewById(R.id.tv_course_search_desc);
            mTvCourseTotalHour = (TextView)contentView.findViewById(R.id.tv_course_search_total_hour);
            mTvUserCount = (TextView)contentView.findViewById(R.id.tv_course_search_user_count);
            mIvUserCount = (ImageView)contentView.findViewById(R.id.ic_course_search_user_count);
            mIvSearchHours = (ImageView)contentView.findViewById(R.id.ic_course_search_hours);
            mIvRecommend = (ImageView)contentView.findViewById(R.id.iv_common_recommended);
            mIvHot = (ImageView)contentView.findViewById(R.id.iv_common_hot);
            mIvHotRecommend = (ImageView)contentView.findViewById(R.id.iv_common_hotrecommended);
            layoutContent = (RelativeLayout)contentView.findViewById(R.id.rl_job_job);
            bindListener();
            contentView.setTag(this);
        }

        /**
         * Fills title, description, learning-hours and learner-count texts and starts the cover
         * image load. The count and hours icons are made visible on every bind.
         */
        public void populateView(ChannelResourceItem item, int itemPosition) {

            this.itemPosition = itemPosition;
            mTvCourseTitle.setText(item.getTitle());

            TextUtil.setTextView(mContext, mTvCourseDescription, item.getDescription());
            mIvUserCount.setVisibility(View.VISIBLE);
            mIvSearchHours.setVisibility(View.VISIBLE);

            //学习小时
            mTvCourseTotalHour.setText(String.format(mContext.getString(com.nd.hy.ele.android.search.R.string.ele_mysearch_total_hour),
                    TextUtil.replaceString(2, HourUtil.doubleFormat(item.getExtra().getPeriod()))));

            //学习人数
            mTvUserCount.setText(String.format(mContext.getString(com.nd.hy.ele.android.search.R.string.ele_mysearch_user_count),
                    TextUtil.replaceString(2, String.valueOf(item.getUserCount()))));


            //加载封面图片
            Glide.with(mContext).load(FixedUrl.from(item.getCoverUrl()))
                    .placeholder(com.nd.hy.ele.android.search.R.drawable.ele_search_default_3).crossFade().into(mIvCourseLogo);
        }

        /**
         * The content layout, not the whole item view, receives the tap.
         */
        public void bindListener() {
            layoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectItemClickListener != null) {
                        onSelectItemClickListener.onSelectItemClick(itemPosition);
                    }
                }
            });
        }
    }

    /**
     * Exam card holder; its status label and time line depend on the item's time status code.
     */
    class ChannelExamViewHolder extends RecyclerView.ViewHolder {

        private TextView tvExamName;//考试名称
        private TextView tvExamStatus; //考试状态
        private TextView tvExamTime; //考试时间
        private TextView tvExamPeriodic;//考试阶段
        private TextView tvExamineeCount; //考试参与人数
        private View vDivider;//分割线View
        private RelativeLayout layoutContent;
        /**
         * Updated on each bind so the click reports the current row.
         */
        int itemPosition;


        public ChannelExamViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Looks up children through the holder's itemView, which is the same view passed in by the
         * constructor.
         */
        public void initView(View conentView) {
            tvExamName = (TextView) itemView.findViewById(com.nd.hy.ele.android.search.R.id.tv_exam_name);
            tvExamStatus = (TextView) itemView.findViewById(com.nd.hy.ele.android.search.R.id.tv_exam_status);
            tvExamTime = (TextView) itemView.findViewById(com.nd.hy.ele.android.search.R.id.tv_exam_time);
            tvExamPeriodic = (TextView) itemView.findViewById(com.nd.hy.ele.android.search.R.id.tv_periodic);
            tvExamineeCount = (TextView) itemView.findViewById(com.nd.hy.ele.android.search.R.id.tv_examinee_count);
            vDivider = itemView.findViewById(com.nd.hy.ele.android.search.R.id.v_divider);
            layoutContent = (RelativeLayout)itemView.findViewById(R.id.rl_job_job);
            bindListener();
            conentView.setTag(this);
        }

        /**
         * Sets the title, then picks a time line and status label from the time status, then
         * appends the participant count.
         */
        public void populateView(ChannelResourceItem item, int itemPosition) {
            this.itemPosition = itemPosition;
            tvExamName.setText(item.getTitle());

            // Status 1 shows the end time with the in-progress label, 0 shows the start time with
            // the upcoming label, and 2 shows the end time with the completed label.
            int status = item.getTimeStatus();
            // In progress uses color_14 for the label, while the other two cases share color_4.
            if (status == 1) {
                tvExamTime.setText(String.format(
                        mContext.getString(R.string.ele_mysearch_exam_end_time_prefix),
                        TimeUtil.transData(
                                item.getEndTime())));
                tvExamStatus.setText(mContext.getString(com.nd.hy.ele.android.search.R.string.ele_mysearch_exam_list_status_doing));
                tvExamStatus.setTextColor(mContext.getResources().getColor(com.nd.hy.ele.android.search.R.color.ele_mysearch_color_14));
            } else if (status == 0) {
                tvExamTime.setText(String.format(
                        mContext.getString(R.string.ele_mysearch_exam_begin_time_prefix),
                        TimeUtil.transData(
                                item.getStartTime())));
                tvExamStatus.setText(mContext.getString(com.nd.hy.ele.android.search.R.string.ele_mysearch_exam_list_status_be_about_to_begin));
                tvExamStatus.setTextColor(mContext.getResources().getColor(com.nd.hy.ele.android.search.R.color.ele_mysearch_color_4));
            } else if (status == 2) {
                tvExamTime.setText(String.format(
                        mContext.getString(R.string.ele_mysearch_exam_end_time_prefix),
                        TimeUtil.transData(
                                item.getEndTime())));
                tvExamStatus.setText(mContext.getString(com.nd.hy.ele.android.search.R.string.ele_mysearch_exam_list_status_has_completed));
                tvExamStatus.setTextColor(mContext.getResources().getColor(com.nd.hy.ele.android.search.R.color.ele_mysearch_color_4));
            }
            // Count and suffix are joined directly, so 12 participants gives "12" followed by the
            // participated-people resource text.
            tvExamineeCount.setText(String.valueOf(item.getUserCount()) + mContext.getString(com.nd.hy.ele.android.search.R.string.ele_mysearch_exam_participated_people));
        }

        /**
         * Same tap handling as the other holders, reporting the stored itemPosition.
         */
        public void bindListener() {
            layoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectItemClickListener != null) {
                        onSelectItemClickListener.onSelectItemClick(itemPosition);
                    }
                }
            });
        }
    }

    /**
     * Training card holder; shows cover, title, description, learner count and combined course
     * count.
     */
    class ChannelTrainViewHodler extends RecyclerView.ViewHolder {

        ImageView mIvLogo;
        TextView mTvTitle;
        TextView mTvDesc;
        TextView mTvCourseCount;
        TextView mTvUserCount;
        ImageView mIvMan;
        ImageView mIvClass;
        ImageView mIvRecommend;
        ImageView mIvHot;
        ImageView mIvHotRecommend;

        RelativeLayout layoutContent;
        /**
         * Set on each bind and read by the click handler.
         */
        int itemPosition;

        public ChannelTrainViewHodler(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * The class icon starts invisible here and is shown by populateView once data is bound.
         */
        public void initView(View contentView) {
            mIvLogo = (ImageView)contentView.findViewById(R.id.ele_train_logo);
            mTvTitle = (TextView)contentView.findViewById(R.id.ele_train_title);
            mTvDesc = (TextView)contentView.findViewById(R.id.ele_train_desc);
            mTvUserCount = (TextView)contentView.findViewById(R.id.ele_train_user_count);
            mTvCourseCount = (TextView)contentView.findViewById(R.id.ele_train_course_count);
            mIvMan = (ImageView) contentView.findViewById(R.id.ele_mystudy_icon_man);
            mIvClass = (ImageView) contentView.findViewById(R.id.ele_mystudy_icon_class);
            mIvClass.setVisibility(View.INVISIBLE);
            mIvRecommend = (ImageView)contentView.findViewById(R.id.iv_common_recommended);
            mIvHot = (ImageView)contentView.findViewById(R.id.iv_common_hot);
            mIvHotRecommend = (ImageView)contentView.findViewById(R.id.iv_common_hotrecommended);
            layoutContent = (RelativeLayout)contentView.findViewById(R.id.rl_job_job);
            bindListener();
            contentView.setTag(this);
        }

        /**
         * Loads the cover first with a placeholder, then fills the texts through TextUtil.
         */
        public void populateView(ChannelResourceItem item, int itemPosition) {
            this.itemPosition = itemPosition;
            Glide.with(mContext).load(FixedUrl.from(item.getCoverUrl())).placeholder(com.nd.hy.ele.android.search.R.drawable.ele_search_default_1).crossFade().into(mIvLogo);
            TextUtil.setTextView(mContext, mTvTitle, item.getTitle());
            TextUtil.setTextView(mContext, mTvDesc, item.getDescription());
            mIvMan.setVisibility(View.VISIBLE);
            mIvClass.setVisibility(View.VISIBLE);
            // The learner count is passed straight to the string resource as a format argument.
            mTvUserCount.setText(mContext.getResources().getString(R.string.ele_mysearch_user_count, item.getUserCount()));
            // Total courses is optional plus required; for example 3 optional and 2 required gives
            // the string "5" for the course-count format.
            String courseCount = "" + (item.getExtra().getOptionCourseCount() + item.getExtra().getRequireCourseCount());
            mTvCourseCount.setText(mContext.getResources().getString(R.string.ele_mysearch_course_num, courseCount));
        }

        /**
         * Reports the stored position of this training card on tap.
         */
        public void bindListener() {
            layoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectItemClickListener != null) {
                        onSelectItemClickListener.onSelectItemClick(itemPosition);
                    }
                }
            });
        }
    }

    /**
     * Only swaps the list reference; nothing here asks the RecyclerView to refresh, and a null
     * list makes getItemCount return 0.
     */
    public void setmDatas(List<ChannelResourceItem> mDatas) {
        this.mDatas = mDatas;
    }
}
