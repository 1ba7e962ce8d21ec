/*
 * Turns a list of search items into list rows whose layout and holder depend on the search type
 * string. "auxo-open-course" gets course rows, "auxo-train" gets training rows, and any other
 * value gets exam rows. getView inflates a row and stores its holder as the view tag only when no
 * recycled view is offered. Otherwise it reuses the tagged holder, and in both cases it then calls
 * populateView with the item at that position. Each holder's populateView writes into the views
 * that its onBindView looked up, so those lookups must have run first.
 */
package com.nd.hy.android.elearning.mystudy.view.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.EleSearchItem;
import com.nd.hy.android.elearning.mystudy.util.AppFactoryConfWrapper;
import com.nd.hy.android.elearning.mystudy.util.DimensUtils;
import com.nd.hy.android.elearning.mystudy.util.HourUtil;
import com.nd.hy.android.elearning.mystudy.util.ImageSizeUtil;
import com.nd.hy.android.elearning.mystudy.util.TextUtil;
import com.nd.hy.android.elearning.mystudy.util.TimeUtil;
import com.nd.hy.android.elearning.mystudy.view.base.AbsViewHolder;
import com.nd.hy.android.elearning.mystudy.view.base.adapter.AbsBaseAdapter;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.util.List;

public class EleSearchListAdapter extends AbsBaseAdapter<EleSearchItem> {

    /**
     * Used for inflation, string and colour lookups, and Glide requests in every holder.
     */
    private Context mContext;
    /**
     * Compared with contentEquals in getView, so it must not be null when a row is inflated.
     */
    private String mSearchType;

    public EleSearchListAdapter(Context context, List<EleSearchItem> data, String searchType) {
        super(data);
        this.mContext = context;
        mSearchType = searchType;
    }

    /**
     * Only rows inflated after this call pick up the new type, because recycled rows keep the
     * holder created for them.
     */
    public void setmSearchType(String searchType) {
        mSearchType = searchType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsViewHolder viewHolder;
        // A new row is inflated without a parent, so root layout params from the XML are not
        // applied here.
        if (convertView == null) {
            if (mSearchType.contentEquals("auxo-open-course")) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.ele_mystudy_item_search, null);
                viewHolder = new CoureseViewHolder(convertView);
            } else if (mSearchType.contentEquals("auxo-train")) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.ele_mystudy_item_search_train, null);
                viewHolder = new TrainViewHodler(convertView);
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.ele_mystudy_item_search_exam, null);
                viewHolder = new ExamViewHolder(convertView);
            }
            convertView.setTag(viewHolder);
        } else {
            // The recycled view's tag is cast back to the holder created when that view was first
            // inflated.
            viewHolder = (AbsViewHolder) convertView.getTag();
        }
        // The position is resolved through AbsBaseAdapter's getItem, which reads the list given to
        // the constructor.
        viewHolder.populateView(getItem(position));
        return convertView;
    }

    /**
     * Shows an exam's name, a coloured status label, a begin or end time, and the user count.
     */
    public class ExamViewHolder extends AbsViewHolder<EleSearchItem> {

        private LinearLayout llPaperListItemRoot;
        private TextView tvExamName;
        private TextView tvExamStatus;
        private TextView tvExamTime;
        private TextView tvExamineeCount;
        private View vDivider;

        public ExamViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View itemView) {
            llPaperListItemRoot = (LinearLayout) itemView.findViewById(R.id.ll_paper_list_item_root);
            tvExamName = (TextView) itemView.findViewById(R.id.tv_exam_name);
            tvExamStatus = (TextView) itemView.findViewById(R.id.tv_exam_status);
            tvExamTime = (TextView) itemView.findViewById(R.id.tv_exam_time);
            tvExamineeCount = (TextView) itemView.findViewById(R.id.tv_examinee_count);
            vDivider = itemView.findViewById(R.id.v_divider);
        }

        @Override
        public void populateView(EleSearchItem data) {
            tvExamName.setText(data.getName());
            // Status 1 (started) and 2 (ended) show the end time, and 0 (about to begin) shows the
            // begin time. Any other value leaves the status and time views as they were last set
            // on this row.
            int examStatus = data.getExamStatus();
            if (examStatus == 1) { // 已经开始
                // For example, status 1 with a null end time hides the time and divider and sets
                // the count's left margin to 10dp.
                resetPartViewOfExamList(data.getEndTime(), tvExamTime, vDivider, tvExamineeCount);
                tvExamTime.setText(String.format(
                        mContext.getString(R.string.ele_mystudy_exam_end_time_prefix), TimeUtil.transData(data.getEndTime())));
                tvExamStatus.setText(mContext.getString(R.string.ele_mystudy_exam_list_status_doing));

                // Only the started state uses colour 14; the other two states share colour 4.
                tvExamStatus.setTextColor(mContext.getResources().getColor(R.color.ele_mystudy_color_14));
            } else if (examStatus == 0) { // 即将开始
                resetPartViewOfExamList(data.getBeginTime(), tvExamTime, vDivider, tvExamineeCount);
                tvExamTime.setText(String.format(
                        mContext.getString(R.string.ele_mystudy_exam_begin_time_prefix), TimeUtil.transData(data.getBeginTime())));
                tvExamStatus.setText(mContext.getString(R.string.ele_mystudy_exam_list_status_be_about_to_begin));
                tvExamStatus.setTextColor(mContext.getResources().getColor(R.color.ele_mystudy_color_4));
            } else if (examStatus == 2) { // 已经结束
                resetPartViewOfExamList(data.getEndTime(), tvExamTime, vDivider, tvExamineeCount);
                tvExamTime.setText(String.format(
                        mContext.getString(R.string.ele_mystudy_exam_end_time_prefix), TimeUtil.transData(data.getEndTime())));
                tvExamStatus.setText(mContext.getString(R.string.ele_mystudy_exam_list_status_has_completed));
                tvExamStatus.setTextColor(mContext.getResources().getColor(R.color.ele_mystudy_color_4));
            }
            // The user count is set for every status, including unmatched ones.
            tvExamineeCount.setText(String.valueOf(data.getUserCount()));

        }

        /**
         * Callers pass the time being displayed, which for status 0 is the begin time despite the
         * parameter name. A null time hides the time and divider and moves the count to a 10dp
         * left margin; otherwise both are shown and the margin is 14dp.
         */
        private void resetPartViewOfExamList(String endTime, TextView tvExamTime, View vDivider, TextView tvExamineeCount) {
            // The cast requires the count view's parent to give it margin-capable layout params,
            // or it throws ClassCastException.
            ViewGroup.MarginLayoutParams mvParams = (ViewGroup.MarginLayoutParams) tvExamineeCount.getLayoutParams();
            if(endTime == null){
                mvParams.leftMargin = DimensUtils.dip2px(mContext,10);
                tvExamTime.setVisibility(View.GONE);
                vDivider.setVisibility(View.GONE);
            }else {
                mvParams.leftMargin = DimensUtils.dip2px(mContext,14);
                tvExamTime.setVisibility(View.VISIBLE);
                vDivider.setVisibility(View.VISIBLE);
            }
            // Setting the params again makes the edited margin take effect, since setLayoutParams
            // requests a new layout.
            tvExamineeCount.setLayoutParams(mvParams);
        }

    }
    /**
     * Shows a training's cover, title, description and either a task count or user and course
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

        public TrainViewHodler(View itemView)  {
            super(itemView);
        }

        @Override
        public void onBindView(View itemView) {
            mIvLogo = (ImageView) itemView.findViewById(R.id.ele_train_logo);
            mTvTitle = (TextView) itemView.findViewById(R.id.ele_train_title);
            mTvDesc = (TextView) itemView.findViewById(R.id.ele_train_desc);
            mTvUserCount =  (TextView) itemView.findViewById(R.id.ele_train_user_count);
            mTvCourseCount = (TextView) itemView.findViewById(R.id.ele_train_course_count);

            mIvMan = (ImageView) itemView.findViewById(R.id.ele_mystudy_icon_man);
            mIvClass = (ImageView) itemView.findViewById(R.id.ele_mystudy_icon_class);

            mIvRecommend = (ImageView) itemView.findViewById(R.id.iv_common_recommended);
            mIvHot = (ImageView) itemView.findViewById(R.id.iv_common_hot);
            mIvHotRecommend = (ImageView) itemView.findViewById(R.id.iv_common_hotrecommended);
            itemView.setTag(this);
        }

        @Override
        public void populateView(EleSearchItem data) {
            // The cover URL is first rewritten by ImageSizeUtil for this context, then wrapped in
            // FixedEbpUrl for Glide. A placeholder is shown while the image loads, and the image
            // then cross-fades in.
            String coverUrl =  ImageSizeUtil.getItemImageUrl(mContext,data.getCoverUrl());
            Glide.with(mContext)
                    .load(FixedEbpUrl.from(coverUrl))
                    .placeholder(R.drawable.ele_mystudy_default_1)
                    .crossFade()
                    .into(mIvLogo);
            TextUtil.setTextView(mContext, mTvTitle, data.getName());
            TextUtil.setTextView(mContext,mTvDesc,data.getDescription());

           // In task mode the person and class icons are hidden, the user count is blanked, and
           // the course slot shows the effective resource count. Both branches set every one of
           // these views, so a recycled row never keeps the other mode's values.
           if (AppFactoryConfWrapper.get().isShowTask()) {
                mIvMan.setVisibility(View.GONE);
                mIvClass.setVisibility(View.GONE);
                mTvUserCount.setText("");
                mTvCourseCount.setText(mContext.getResources().getString(R.string.ele_mystudy_task_num,data.getEffectiveResourceCount()));
            } else{
               mIvMan.setVisibility(View.VISIBLE);
               mIvClass.setVisibility(View.VISIBLE);
               mTvUserCount.setText(mContext.getResources().getString(R.string.ele_mystudy_user_count,data.getUserCount()));
               mTvCourseCount.setText(mContext.getResources().getString(R.string.ele_mystudy_course_num, data.getCourseCount()));
            }
        }
    }

    /**
     * Shows a course's title, description, cover, and either a task count or total hours and user
     * count.
     */
    class CoureseViewHolder extends AbsViewHolder<EleSearchItem> {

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

        public CoureseViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View itemView) {
            mIvCourseLogo = (ImageView) itemView.findViewById(R.id.iv_course_search_logo);
            mTvCourseTitle = (TextView) itemView.findViewById(R.id.tv_course_search_title);
            mTvCourseDescription = (TextView) itemView.findViewById(R.id.tv_course_search_desc);
            mTvCourseTotalHour = (TextView) itemView.findViewById(R.id.tv_course_search_total_hour);
            mTvUserCount = (TextView) itemView.findViewById(R.id.tv_course_search_user_count);
            mIvUserCount = (ImageView) itemView.findViewById(R.id.ic_course_search_user_count);
            mIvSearchHours = (ImageView) itemView.findViewById(R.id.ic_course_search_hours);

            mIvRecommend = (ImageView) itemView.findViewById(R.id.iv_common_recommended);
            mIvHot = (ImageView) itemView.findViewById(R.id.iv_common_hot);
            mIvHotRecommend = (ImageView) itemView.findViewById(R.id.iv_common_hotrecommended);

            itemView.setTag(this);
        }

        @Override
        public void populateView(EleSearchItem data) {
            mTvCourseTitle.setText(data.getName());
            TextUtil.setTextView(mContext,mTvCourseDescription,data.getDescription());
            // In task mode the icons are hidden, the hour text is blanked, and the user-count slot
            // shows the effective resource count instead.
            if (AppFactoryConfWrapper.get().isShowTask()) {
                mIvUserCount.setVisibility(View.GONE);
                mIvSearchHours.setVisibility(View.GONE);
                mTvCourseTotalHour.setText("");
                mTvUserCount.setText(mContext.getResources().getString(R.string.ele_mystudy_task_num,data.getEffectiveResourceCount()));
            } else {
                mIvUserCount.setVisibility(View.VISIBLE);
                mIvSearchHours.setVisibility(View.VISIBLE);
                // The study hours are formatted by HourUtil.doubleFormat, then passed through
                // TextUtil.replaceString(2, ...) before being inserted into the total-hour
                // template.
                mTvCourseTotalHour.setText(String.format(mContext.getString(R.string.ele_mystudy_total_hour), TextUtil.replaceString(2, HourUtil.doubleFormat(data.getStudyHour()))));
                mTvUserCount.setText(String.format(mContext.getString(R.string.ele_mystudy_user_count), TextUtil.replaceString(2, String.valueOf(data.getUserCount()))));
            }
            // Loaded after the text so a slow image never delays the title and counts; the
            // placeholder differs from the training row's.
            String coverUrl = ImageSizeUtil.getItemImageUrl(mContext,data.getCoverUrl());
            Glide.with(mContext)
                    .load(FixedEbpUrl.from(coverUrl))
                    .placeholder(R.drawable.ele_mystudy_default_3)
                    .crossFade()
                    .into(mIvCourseLogo);
        }
    }

}
