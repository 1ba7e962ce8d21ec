/*
 * Turns a list of EleSearchItem into list rows, choosing one of three row layouts and holders from
 * a single search type string: "auxo-open-course" gives a course row, "auxo-train" a train row,
 * and any other value an exam row. On first use, getView inflates a row and stores its holder as
 * the view tag. For recycled views it reuses the tagged holder, and in both cases it then fills
 * the holder through populateView. Course and train rows show either a task count or user and
 * hour/course counts, depending on AppFactoryConfWrapper.get().isShowTask(), which is read on each
 * fill. Exam rows take their time label, status text and colour from the item's exam status.
 */
package com.nd.hy.ele.android.search.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.module.EleSearchItem;
import com.nd.hy.ele.android.search.util.AppFactoryConfWrapper;
import com.nd.hy.ele.android.search.util.DimensUtils;
import com.nd.hy.ele.android.search.util.FixedUrl;
import com.nd.hy.ele.android.search.util.HourUtil;
import com.nd.hy.ele.android.search.util.TextUtil;
import com.nd.hy.ele.android.search.util.TimeUtil;
import com.nd.hy.ele.android.search.view.base.AbsViewHolder;
import com.nd.hy.ele.android.search.view.base.adapter.AbsBaseAdapter;

import java.util.List;

public class EleSearchListAdapter extends AbsBaseAdapter<EleSearchItem> {

    /**
     * Used to inflate rows, load images, and read strings and colours for every holder.
     */
    private Context mContext;
    /**
     * Decides the holder type for newly inflated rows and must not be null, since getView calls
     * contentEquals on it.
     */
    private String mSearchType;

    public EleSearchListAdapter(Context context, List<EleSearchItem> dataList,
                                String mSearchType) {
        super(dataList);
        this.mContext = context;
        this.mSearchType = mSearchType;
    }

    /**
     * Only rows inflated after this call use the new type; a recycled view keeps the holder it was
     * given when it was inflated.
     */
    public void setmSearchType(String mSearchType) {
        this.mSearchType = mSearchType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsViewHolder viewHolder;
        // A null convertView means the list has no view to recycle, so a layout and holder are
        // created for the current search type.
        if (convertView == null) {
            if (mSearchType.contentEquals("auxo-open-course")) {
                // Inflated with no parent, so the layout_ attributes on the row's root element are
                // not applied.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.ele_search_item_search, null);
                viewHolder = new CoureseViewHolder(convertView);
            } else if (mSearchType.contentEquals("auxo-train")) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.ele_search_item_search_train, null);
                viewHolder = new TrainViewHodler(convertView);
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.ele_search_item_search_exam, null);
                viewHolder = new ExamViewHolder(convertView);
            }
            // The tag is what lets a recycled view find its holder again in the branch below.
            convertView.setTag(viewHolder);
        } else {
            // Assumes every recycled view came from this adapter and carries an AbsViewHolder tag.
            viewHolder = (AbsViewHolder) convertView.getTag();
        }

        // Refills the holder with this position's item, overwriting what a recycled row showed
        // before.
        viewHolder.populateView(getItem(position));

        return convertView;
    }

    /**
     * Holder for course rows: title, description, a cover image, and either a task count or hour
     * and user counts.
     */
    class CoureseViewHolder extends AbsViewHolder<EleSearchItem> {

        ImageView mIvCourseLogo;
        ImageView mIvUserCount;
        ImageView mIvSearchHours;
        ImageView mIvRecommend;
        ImageView mIvHot;
        ImageView mIvHotRecommend;

        TextView mTvCourseTitle;
        TextView mTvCourseDescription;
        TextView mTvCourseTotalHour;
        TextView mTvUserCount;


        public CoureseViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        public void onBindView(View view) {
            mIvCourseLogo = (ImageView) view.findViewById(R.id.iv_course_search_logo);
            mTvCourseTitle = (TextView) view.findViewById(R.id.tv_course_search_title);
            mTvCourseDescription = (TextView) view.findViewById(R.id.tv_course_search_desc);
            mTvCourseTotalHour = (TextView) view.findViewById(R.id.tv_course_search_total_hour);
            mTvUserCount = (TextView) view.findViewById(R.id.tv_course_search_user_count);
            mIvUserCount = (ImageView) view.findViewById(R.id.ic_course_search_user_count);
            mIvSearchHours = (ImageView) view.findViewById(R.id.ic_course_search_hours);
            mIvRecommend = (ImageView) view.findViewById(R.id.iv_common_recommended);
            mIvHot = (ImageView) view.findViewById(R.id.iv_common_hot);
            mIvHotRecommend = (ImageView) view.findViewById(R.id.iv_common_hotrecommended);

            // Stores this holder as the view's tag, the same object getView tags the view with.
            view.setTag(this);
        }

        @Override
        public void populateView(EleSearchItem mSearchItem) {

            mTvCourseTitle.setText(mSearchItem.getName());
            // The description goes through TextUtil.setTextView with the context, while the title
            // is set directly.
            TextUtil.setTextView(mContext, mTvCourseDescription, mSearchItem.getDescription());

            // Read on every fill, so a change to this setting shows on rows as they are refilled.
            if (AppFactoryConfWrapper.get().isShowTask()) {
                mIvUserCount.setVisibility(View.GONE);
                mIvSearchHours.setVisibility(View.GONE);

                // Cleared so a recycled row does not keep an hour total from the other mode; the
                // user count view is reused to show the task count.
                mTvCourseTotalHour.setText("");
                mTvUserCount.setText(mContext.getResources().getString(R.string.ele_mysearch_task_num,
                        mSearchItem.getEffectiveResourceCount()));
            } else {
                mIvUserCount.setVisibility(View.VISIBLE);
                mIvSearchHours.setVisibility(View.VISIBLE);

                // The study hour is formatted by HourUtil.doubleFormat and passed through
                // TextUtil.replaceString with 2 before it fills the total-hour string.
                mTvCourseTotalHour.setText(String.format(mContext.getString(R.string.ele_mysearch_total_hour),
                        TextUtil.replaceString(2, HourUtil.doubleFormat(mSearchItem.getStudyHour()))));
                mTvUserCount.setText(String.format(mContext.getString(R.string.ele_mysearch_user_count),
                        TextUtil.replaceString(2,String.valueOf(mSearchItem.getUserCount()))));
            }

            // The cover address goes through FixedUrl.from before Glide loads it; the placeholder
            // drawable shows until the image arrives and fades in.
            Glide.with(mContext)
                    .load(FixedUrl.from(mSearchItem.getCoverUrl()))
                    .placeholder(R.drawable.ele_search_default_3)
                    .crossFade()
                    .into(mIvCourseLogo);

        }
    }


    /**
     * Holder for train rows: cover, title, description, and either a task count or user and course
     * counts.
     */
    class TrainViewHodler extends AbsViewHolder<EleSearchItem> {

        ImageView mIvLogo;

        TextView mTvTitle;
        TextView mTvDesc;
        TextView mTvUserCount;
        TextView mTvCourseCount;

        ImageView mIvMan;
        ImageView mIvClass;
        ImageView mIvRecommend;
        ImageView mIvHot;
        ImageView mIvHotRecommend;


        public TrainViewHodler(View convertView) {
            super(convertView);
        }

        @Override
        public void onBindView(View view) {
            mIvLogo = (ImageView) view.findViewById(R.id.ele_train_logo);
            mTvTitle = (TextView) view.findViewById(R.id.ele_train_title);
            mTvDesc = (TextView) view.findViewById(R.id.ele_train_desc);
            mTvUserCount = (TextView) view.findViewById(R.id.ele_train_user_count);
            mTvCourseCount = (TextView) view.findViewById(R.id.ele_train_course_count);
            mIvMan = (ImageView) view.findViewById(R.id.ele_mystudy_icon_man);
            mIvClass = (ImageView) view.findViewById(R.id.ele_mystudy_icon_class);
            mIvRecommend = (ImageView) view.findViewById(R.id.iv_common_recommended);
            mIvHot = (ImageView) view.findViewById(R.id.iv_common_hot);
            mIvHotRecommend = (ImageView) view.findViewById(R.id.iv_common_hotrecommended);

            view.setTag(this);
        }

        @Override
        public void populateView(EleSearchItem mSearchItem) {
            // Train covers use a different placeholder drawable from course covers.
            Glide.with(mContext)
                    .load(FixedUrl.from(mSearchItem.getCoverUrl()))
                    .placeholder(R.drawable.ele_search_default_1)
                    .crossFade()
                    .into(mIvLogo);

            TextUtil.setTextView(mContext, mTvTitle, mSearchItem.getName());
            TextUtil.setTextView(mContext, mTvDesc, mSearchItem.getDescription());

            // In task mode both icons are hidden, the user count text is cleared, and the course
            // count view shows the effective resource count as the task number.
            if (AppFactoryConfWrapper.get().isShowTask()) {
                mIvMan.setVisibility(View.GONE);
                mIvClass.setVisibility(View.GONE);
                mTvUserCount.setText("");
                mTvCourseCount.setText(mContext.getResources().getString(R.string.ele_mysearch_task_num,
                        mSearchItem.getEffectiveResourceCount()));
            } else {
                mIvMan.setVisibility(View.VISIBLE);
                mIvClass.setVisibility(View.VISIBLE);
                // Here the count is passed to getString as a format argument, whereas the course
                // row converts the number to a string first.
                mTvUserCount.setText(mContext.getResources().getString(R.string.ele_mysearch_user_count,
                        mSearchItem.getUserCount()));
                mTvCourseCount.setText(mContext.getResources().getString(R.string.ele_mysearch_course_num,
                        mSearchItem.getCourseCount()));
            }

        }
    }

    /**
     * 考试列表Item
     */
    public class ExamViewHolder extends AbsViewHolder<EleSearchItem> {

        /**
         * Unlike the other holders, onBindView here does not set the view tag, so the tag set in
         * getView is the only one.
         */
        private LinearLayout llPaperListItemRoot;
        private TextView tvExamName;
        private TextView tvExamStatus;
        private TextView tvExamTime;
        private TextView tvExamineeCount;
        private View vDivider;

        public ExamViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        public void onBindView(View view) {
            llPaperListItemRoot = (LinearLayout) view.findViewById(R.id.ll_paper_list_item_root);
            tvExamName = (TextView) view.findViewById(R.id.tv_exam_name);
            tvExamStatus = (TextView) view.findViewById(R.id.tv_exam_status);
            tvExamTime = (TextView) view.findViewById(R.id.tv_exam_time);
            tvExamineeCount = (TextView) view.findViewById(R.id.tv_examinee_count);
            vDivider = view.findViewById(R.id.v_divider);
        }

        @Override
        public void populateView(EleSearchItem item) {
            tvExamName.setText(item.getName());
            // Status 1 shows the end time as in progress, 0 shows the begin time as not yet
            // started, and 2 shows the end time as finished. For any other value, the time, status
            // text and colour are left as they were, so a recycled row keeps the previous item's.
            int examStatus = item.getExamStatus();
            if (examStatus == 1) {//进行中
                // Called before the text is set, so the time view and divider are hidden when the
                // end time is null and shown otherwise.
                resetPartViewOfExamList(item.getEndTime(), tvExamTime, vDivider, tvExamineeCount);
                tvExamTime.setText(String.format(mContext.getString(R.string.ele_mysearch_exam_end_time_prefix),
                        TimeUtil.transData(item.getEndTime())));
                tvExamStatus.setText(mContext.getString(R.string.ele_mysearch_exam_list_status_doing));
                // Only the in-progress status uses colour 14; the other two statuses share colour
                // 4.
                tvExamStatus.setTextColor(mContext.getResources().getColor(R.color.ele_mysearch_color_14));
            } else if (examStatus == 0) {//未开始
                resetPartViewOfExamList(item.getBeginTime(), tvExamTime, vDivider, tvExamineeCount);
                tvExamTime.setText(String.format(mContext.getString(R.string.ele_mysearch_exam_begin_time_prefix),
                        TimeUtil.transData(item.getBeginTime())));
                tvExamStatus.setText(mContext.getString(R.string.ele_mysearch_exam_list_status_be_about_to_begin));
                tvExamStatus.setTextColor(mContext.getResources().getColor(R.color.ele_mysearch_color_4));
            } else if (examStatus == 2) {
                resetPartViewOfExamList(item.getEndTime(), tvExamTime, vDivider, tvExamineeCount);
                tvExamTime.setText(String.format(mContext.getString(R.string.ele_mysearch_exam_end_time_prefix),
                        TimeUtil.transData(item.getEndTime())));
                tvExamStatus.setText(mContext.getString(R.string.ele_mysearch_exam_list_status_has_completed));
                tvExamStatus.setTextColor(mContext.getResources().getColor(R.color.ele_mysearch_color_4));
            }
            // The examinee count is set for every status, including values none of the branches
            // match.
            tvExamineeCount.setText(String.valueOf(item.getUserCount()));
        }

        /**
         * 重置隐藏的试卷列表item的相关View的状态
         *
         * @param model
         * @param tvExamTime
         * @param vDivider
         * @param tvExamineeCount
         */
        private void resetPartViewOfExamList(String model, TextView tvExamTime, View vDivider, TextView tvExamineeCount) {
            // Adjusts the row for whether the given time string exists. With a null time, the time
            // view and divider are hidden and the examinee count gets a 10dp left margin.
            // Otherwise they are shown and the margin becomes 14dp. Only null is tested.
            ViewGroup.MarginLayoutParams mMarginParam = (ViewGroup.MarginLayoutParams) tvExamineeCount.getLayoutParams();
            if (model == null) {//无开始时间、无结束时间
                mMarginParam.leftMargin = DimensUtils.dip2px(mContext,10);
                tvExamTime.setVisibility(View.GONE);
                vDivider.setVisibility(View.GONE);
            } else {
                mMarginParam.leftMargin = DimensUtils.dip2px(mContext,14);
                tvExamTime.setVisibility(View.VISIBLE);
                vDivider.setVisibility(View.VISIBLE);
            }
            // Setting the params back makes the view lay out again with the changed margin.
            tvExamineeCount.setLayoutParams(mMarginParam);
        }
    }
}
