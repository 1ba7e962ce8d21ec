/*
 * Builds the rows of one channel's nested resource list, choosing one of five view holders from
 * each item's type string. getView reuses a recycled view only when its tag is an instance of the
 * class holderClassFor maps the item's type to. Otherwise it inflates the matching layout, builds
 * that holder and tags the view with it. Each holder caches its child views and, in populateView,
 * fills them from the item, loading the cover through Glide with a type-specific placeholder. All
 * inner holders read strings, colors and the Glide context through the adapter's mContext.
 */
package com.nd.hy.ele.android.search.view.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.module.ChannelResourceItem;
import com.nd.hy.ele.android.search.util.FixedUrl;
import com.nd.hy.ele.android.search.util.HourUtil;
import com.nd.hy.ele.android.search.util.TextUtil;
import com.nd.hy.ele.android.search.util.TimeUtil;
import com.nd.hy.ele.android.search.view.base.AbsViewHolder;
import com.nd.hy.ele.android.search.view.base.adapter.AbsBaseAdapter;

import java.util.List;

public class ChannelSearchResourceAdapter extends AbsBaseAdapter<ChannelResourceItem> {
    /**
     * Every inner holder uses this for inflating, resource lookups and Glide loads.
     */
    private Context mContext;


    public ChannelSearchResourceAdapter(Context context, List<ChannelResourceItem> list) {
        super(list);
        mContext = context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelResourceItem channelResourceItem = getItem(position);
        AbsViewHolder viewHolder;
        // The holder class is chosen only when a new view is inflated. A recycled convertView
        // is reused only when its holder matches the current item's type.
        if (convertView == null || !holderClassFor(channelResourceItem.getType()).isInstance(convertView.getTag())) {
            // getType() must not be null, because a switch on a null String throws
            // NullPointerException. These case groups must match holderClassFor. If a type built
            // one holder here but mapped to another there, a recycled view of that type would
            // never pass the reuse check and would be inflated again on every call.
            switch (channelResourceItem.getType()) {
                case "business_course":
                case "open-course":
                case "auxo-open-course":
                case "auxo-specialty":
                case "plan":
                case "offline_course":
                    // Inflating with a null parent means the layout root's own layout parameters
                    // are not applied.
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.ele_search_item_search, null);
                    viewHolder = new ChannelCoureseViewHolder(convertView);
                    break;
                case "auxo-train":
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.ele_search_item_search_train, null);
                    viewHolder = new ChannelTrainViewHodler(convertView);
                    break;
                case "lecturer":
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.ele_search_item_search_lecturer, null);
                    viewHolder = new ChannelLecturerViewHolder(convertView);
                    break;
                case "standard_exam":
                case "custom_exam":
                case "design_methodlogy_exam":
                case "design_methodlogy_exercise":
                case "pk":
                case "online_exam":
                case "offline_exam":

                case "competition":
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.ele_search_item_search_exam1, null);
                    viewHolder = new ChannelExamViewHolder(convertView);
                    break;
                case "e-certificate":
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.ele_search_item_search_certificate, null);
                    viewHolder = new ChannelCertificateViewHolder(convertView);
                    break;
                // Any type not listed falls here and gets the same layout and holder as the listed
                // exam types.
                default:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.ele_search_item_search_exam1, null);
                    viewHolder = new ChannelExamViewHolder(convertView);
                    break;
            }
            // Tagging here covers every holder, including the exam and certificate holders whose
            // onBindView does not tag the view. The reuse branch and the isInstance check both
            // depend on this tag.
            convertView.setTag(viewHolder);
        } else {
            // Reached only when the tag is already the holder class for this item's type, so the
            // cast holds and the cached child views match the layout.
            viewHolder = (AbsViewHolder) convertView.getTag();
        }
        // Runs for new and reused views alike, so whatever populateView does not set keeps the
        // value from the item the view showed before.
        viewHolder.populateView(channelResourceItem);

        return convertView;
    }

    /**
     * Worked example: "pk" is not listed here and falls to the default exam holder, the same class
     * getView builds for it, so a recycled exam view is reused for it. "plan" maps to the course
     * holder in both switches.
     */
    private Class<?> holderClassFor(String type) {
        switch (type) {
            case "business_course":
            case "open-course":
            case "auxo-open-course":
            case "auxo-specialty":
            case "plan":
            case "offline_course":
                return ChannelCoureseViewHolder.class;
            case "auxo-train":
                return ChannelTrainViewHodler.class;
            case "lecturer":
                return ChannelLecturerViewHolder.class;
            case "e-certificate":
                return ChannelCertificateViewHolder.class;
            default:
                return ChannelExamViewHolder.class;
        }
    }


    /**
     * Shared by the six course-like types; only the line showing hours or points depends on the
     * type.
     */
    class ChannelCoureseViewHolder extends AbsViewHolder<ChannelResourceItem> {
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

        public ChannelCoureseViewHolder(View view) {
            super(view);
        }


        /**
         * Caches the child views that populateView writes to and tags the view with this holder.
         */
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
            view.setTag(this);
        }

        @Override
        public void populateView(ChannelResourceItem channelResourceItem) {


            mTvCourseTitle.setText(channelResourceItem.getTitle());
            TextUtil.setTextView(mContext, mTvCourseDescription, channelResourceItem.getDescription());
            mIvUserCount.setVisibility(View.VISIBLE);
            mIvSearchHours.setVisibility(View.VISIBLE);

            // "auxo-specialty" shows the total course score and "plan" shows the pass score under
            // the points label. Every other type here shows the period under the hour label. Each
            // value passes through HourUtil.doubleFormat and TextUtil.replaceString(2, ...) before
            // formatting, and getExtra() must be non-null for all three branches.
            if ("auxo-specialty".equals(channelResourceItem.getType())) {
                mTvCourseTotalHour.setText(String.format(mContext.getString(R.string.ele_mysearch_total_hour), TextUtil.replaceString(2, HourUtil.doubleFormat(channelResourceItem.getExtra().getTotalCourseScore()))));
            } else if ("plan".equals(channelResourceItem.getType())) {
                mTvCourseTotalHour.setText(String.format(mContext.getString(R.string.ele_mysearch_total_point), TextUtil.replaceString(2, HourUtil.doubleFormat(channelResourceItem.getExtra().getPassScore()))));
            } else {
                mTvCourseTotalHour.setText(String.format(mContext.getString(R.string.ele_mysearch_total_hour), TextUtil.replaceString(2, HourUtil.doubleFormat(channelResourceItem.getExtra().getPeriod()))));

            }

            mTvUserCount.setText(String.format(mContext.getString(R.string.ele_mysearch_user_count), TextUtil.replaceString(2, String.valueOf(channelResourceItem.getUserCount()))));
            // FixedUrl.from adapts the cover URL before loading; the placeholder stays until the
            // image arrives, then crossFade fades the image in.
            Glide.with(mContext).load(FixedUrl.from(channelResourceItem.getCoverUrl())).placeholder(R.drawable.ele_search_default_3).crossFade().into(mIvCourseLogo);
        }
    }


    /**
     * Holder for "auxo-train" items: shows the cover, title, description, user count and a
     * combined course count.
     */
    class ChannelTrainViewHodler extends AbsViewHolder<ChannelResourceItem> {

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

        public ChannelTrainViewHodler(View view) {
            super(view);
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
            // populateView sets this icon back to VISIBLE on every bind, so the INVISIBLE set here
            // lasts only until the first populate.
            mIvClass.setVisibility(View.INVISIBLE);
            mIvRecommend = (ImageView) view.findViewById(R.id.iv_common_recommended);
            mIvHot = (ImageView) view.findViewById(R.id.iv_common_hot);
            mIvHotRecommend = (ImageView) view.findViewById(R.id.iv_common_hotrecommended);
            view.setTag(this);
        }

        @Override
        public void populateView(ChannelResourceItem dataItem) {
            Glide.with(mContext).load(FixedUrl.from(dataItem.getCoverUrl())).placeholder(R.drawable.ele_search_default_1).crossFade().into(mIvLogo);
            TextUtil.setTextView(mContext, mTvTitle, dataItem.getTitle());
            TextUtil.setTextView(mContext, mTvDesc, dataItem.getDescription());
            mIvMan.setVisibility(View.VISIBLE);
            mIvClass.setVisibility(View.VISIBLE);
            // getString(id, args) substitutes the user count into the string resource, unlike the
            // course holder, which formats with String.format.
            mTvUserCount.setText(mContext.getResources().getString(R.string.ele_mysearch_user_count, String.valueOf(dataItem.getUserCount())));
            // Evaluation runs left to right, so when both counts are numeric they are added before
            // + "" turns the sum into text: 3 optional and 4 required give "7", not "34".
            String totalCount = dataItem.getExtra().getOptionCourseCount() + dataItem.getExtra().getRequireCourseCount() + "";
            String courseCount = totalCount;
            mTvCourseCount.setText(mContext.getResources().getString(R.string.ele_mysearch_course_num, courseCount));
        }

    }

    /**
     * Used for every listed exam type and, through the default branch, for any unknown type. Its
     * onBindView does not tag the view, so only getView's setTag makes these rows reusable.
     */
    public class ChannelExamViewHolder extends AbsViewHolder<ChannelResourceItem> {
        private ImageView ivExamLogo;
        private TextView tvExamName;
        private TextView tvExamStatus;
        private TextView tvExamTime;
        private TextView tvExamineeCount;
        private TextView tvExamPeriodic;

        public ChannelExamViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View view) {
            ivExamLogo = (ImageView) view.findViewById(R.id.iv_exam_search_logo);
            tvExamName = (TextView) view.findViewById(R.id.tv_exam_name);
            tvExamStatus = (TextView) view.findViewById(R.id.tv_exam_status);
            tvExamTime = (TextView) view.findViewById(R.id.tv_exam_time);
            tvExamPeriodic = (TextView) view.findViewById(R.id.tv_periodic);
            tvExamineeCount = (TextView) view.findViewById(R.id.tv_examinee_count);
        }

        @Override
        public void populateView(ChannelResourceItem channelResourceItem) {
            tvExamName.setText(channelResourceItem.getTitle());

            // 1 shows the "about to begin" status with the start time. 2 ("doing") and 3 ("has
            // completed") show the end time. Any other value blanks both the time and the status
            // text.
            int timeStatus = channelResourceItem.getTimeStatus();
            if (timeStatus == 2) {
                // Hides the time line when the end time is null; the text below is set either way.
                resetTvExamTimeView(channelResourceItem.getEndTime(), tvExamTime);

                tvExamTime.setText(String.format(mContext.getString(R.string.ele_mysearch_exam_end_time_prefix), TimeUtil.transData(channelResourceItem.getEndTime())));
                tvExamStatus.setText(mContext.getString(R.string.ele_mysearch_exam_list_status_doing));
                // Status 2 gets its own color resource, while statuses 1 and 3 share
                // ele_mysearch_color_4.
                tvExamStatus.setTextColor(mContext.getResources().getColor(R.color.ele_mysearch_color_14));
            } else if (timeStatus == 1) {

                resetTvExamTimeView(channelResourceItem.getStartTime(), tvExamTime);
                tvExamTime.setText(String.format(mContext.getString(R.string.ele_mysearch_exam_begin_time_prefix), TimeUtil.transData(channelResourceItem.getStartTime())));
                tvExamStatus.setText(mContext.getString(R.string.ele_mysearch_exam_list_status_be_about_to_begin));
                tvExamStatus.setTextColor(mContext.getResources().getColor(R.color.ele_mysearch_color_4));

            } else if (timeStatus == 3) {
                resetTvExamTimeView(channelResourceItem.getEndTime(), tvExamTime);

                tvExamTime.setText(String.format(mContext.getString(R.string.ele_mysearch_exam_end_time_prefix), TimeUtil.transData(channelResourceItem.getEndTime())));
                tvExamStatus.setText(mContext.getString(R.string.ele_mysearch_exam_list_status_has_completed));
                tvExamStatus.setTextColor(mContext.getResources().getColor(R.color.ele_mysearch_color_4));
            } else {
                tvExamTime.setText("");
                tvExamStatus.setText("");
            }

            // The count is joined straight onto the localized suffix with no separator added here;
            // for example, 12 becomes "12" followed by the suffix text.
            tvExamineeCount.setText(String.valueOf(channelResourceItem.getUserCount()) + mContext.getString(R.string.ele_mysearch_exam_participated_people));
            Glide.with(mContext).load(FixedUrl.from(channelResourceItem.getCoverUrl())).placeholder(R.drawable.ele_search_default_3).crossFade().into(ivExamLogo);
        }

        /**
         * Despite its parameter name, it gets whichever time the status shows, which is the end
         * time for statuses 2 and 3. INVISIBLE still keeps the view's space in the layout.
         */
        private void resetTvExamTimeView(String startTime, TextView tvExamTime) {
            if (startTime == null) {
                tvExamTime.setVisibility(View.INVISIBLE);
            } else {
                tvExamTime.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Holder for "lecturer" items: shows the title, the description and the extra's unit count.
     */
    public class ChannelLecturerViewHolder extends AbsViewHolder<ChannelResourceItem> {
        private ImageView ivLogo;
        private TextView tvTitle;
        private TextView tvDesc;
        private TextView tvCount;
        ChannelResourceItem mChannelResourceItem;

        public ChannelLecturerViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View view) {
            ivLogo = (ImageView) view.findViewById(R.id.iv_search_logo);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvDesc = (TextView) view.findViewById(R.id.tv_desc);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            view.setTag(this);

        }

        @Override
        public void populateView(ChannelResourceItem channelResourceItem) {
            // The bound item is kept on the holder, so a reused holder always refers to the item
            // it last showed.
            this.mChannelResourceItem = channelResourceItem;
            tvTitle.setText(channelResourceItem.getTitle());
            TextUtil.setTextView(mContext, tvDesc, channelResourceItem.getDescription());
            // The unit count is formatted into the same course-number string the train holder uses
            // for its course total.
            tvCount.setText(mContext.getString(R.string.ele_mysearch_course_num, channelResourceItem.getExtra().getUnitCount()));
            Glide.with(mContext).load(FixedUrl.from(channelResourceItem.getCoverUrl())).placeholder(R.drawable.ele_search_default_6).crossFade().into(ivLogo);
        }
    }

    /**
     * Holder for "e-certificate" items; like the exam holder, it relies on getView to tag its
     * view.
     */
    public class ChannelCertificateViewHolder extends AbsViewHolder<ChannelResourceItem> {

        private ImageView ivCertificateLogo;
        private TextView tvCertificateTitle;
        private TextView tvCertificateDesc;
        private TextView tvCertificateCount;

        public ChannelCertificateViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View view) {
            ivCertificateLogo = (ImageView) view.findViewById(R.id.iv_certificate_search_logo);
            tvCertificateTitle = (TextView) view.findViewById(R.id.tv_certificate_title);
            tvCertificateDesc = (TextView) view.findViewById(R.id.tv_certificate_desc);
            tvCertificateCount = (TextView) view.findViewById(R.id.tv_certificate_count);

        }

        @Override
        public void populateView(ChannelResourceItem channelResourceItem) {
            tvCertificateTitle.setText(channelResourceItem.getTitle());
            TextUtil.setTextView(mContext, tvCertificateDesc, channelResourceItem.getDescription());
            // Uses the same participated-people suffix as the exam holder, appended directly to
            // the user count.
            tvCertificateCount.setText(String.valueOf(channelResourceItem.getUserCount()) + mContext.getString(R.string.ele_mysearch_exam_participated_people));
            Glide.with(mContext).load(FixedUrl.from(channelResourceItem.getCoverUrl())).placeholder(R.drawable.ele_search_default_3).crossFade().into(ivCertificateLogo);
        }
    }
}
