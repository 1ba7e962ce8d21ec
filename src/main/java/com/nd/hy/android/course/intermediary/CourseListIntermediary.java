/*
 * Shows course search results as list rows with a cover image, title, HTML description and total
 * hours, and opens the course study screen when a row is tapped. The list starts as an empty
 * ArrayList, so addItems can append before any setItems call, while setItems swaps in the caller's
 * list. getViewHolder inflates one row layout, and populateViewHolder hands the item at the
 * position to ViewHolder.populate.
 */
package com.nd.hy.android.course.intermediary;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.course.R;
import com.nd.hy.android.course.adapter.LoadMoreIntermediary;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.course.utils.HourUtil;
import com.nd.hy.android.course.utils.StringUtil;
import com.nd.hy.android.elearning.course.data.model.CourseQueryItem;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.util.ArrayList;
import java.util.List;

public class CourseListIntermediary extends LoadMoreIntermediary<CourseListIntermediary.ViewHolder, CourseQueryItem> {

    private List<CourseQueryItem> courseQueryItems;
    private Context mContext;
    private LayoutInflater layoutInflater;

    public CourseListIntermediary(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
        // Starting non-null lets getItemCount return 0 and addItems append before setItems is
        // called.
        courseQueryItems = new ArrayList<>();
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.course_course_item, parent, false));
    }

    @Override
    public void populateViewHolder(ViewHolder holder, int position) {
        holder.populate(courseQueryItems.get(position));
    }

    @Override
    public int getItemCount() {
        return courseQueryItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public void setItems(List<CourseQueryItem> list) {
        // Replaces the list with the caller's object, so a later addItems appends to that object.
        courseQueryItems = list;
    }

    @Override
    public void addItems(List<CourseQueryItem> list) {
        courseQueryItems.addAll(list);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Inner class so it can use mContext for image loading, string formatting and launching the
     * study screen.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvCourseTitle;
        private ImageView mIvCourseLogo;
        private TextView mTvCourseTotalHour;
        private TextView mTvCourseDescription;

        public ViewHolder(View view) {
            super(view);
            mIvCourseLogo = (ImageView) view.findViewById(R.id.iv_course_search_logo);
            mTvCourseTitle = (TextView) view.findViewById(R.id.tv_course_search_title);
            mTvCourseDescription = (TextView) view.findViewById(R.id.tv_course_search_desc);
            mTvCourseTotalHour = (TextView) view.findViewById(R.id.tv_course_search_total_hour);
        }

        public void populate(final CourseQueryItem courseQueryItem) {
            String description = courseQueryItem.getDescription();
            // The picture URL is wrapped by FixedEbpUrl before Glide loads it. The image is
            // center-cropped, shows ele_default_3 until it arrives, and cross-fades in.
            Glide.with(mContext)
                    .load(FixedEbpUrl.from(courseQueryItem.getPicUrl()))
                    .centerCrop()
                    .placeholder(R.drawable.ele_default_3)
                    .crossFade()
                    .into(mIvCourseLogo);

            mTvCourseTitle.setText(courseQueryItem.getTitle());
            // The description is parsed as HTML. When empty it is set to an empty string, so a
            // recycled row doesn't show the previous course's text.
            if (!StringUtil.isEmpty(description)) {
                mTvCourseDescription.setText(Html.fromHtml(description));
            } else {
                mTvCourseDescription.setText("");
            }

            // getTotalTime is turned into text by HourUtil.getHourStr and inserted into the
            // course_job_total_hour string.
            mTvCourseTotalHour.setText(mContext.getString(R.string.course_job_total_hour, HourUtil.getHourStr(courseQueryItem.getTotalTime())));

            // Replaced on every bind, so the tap opens the course this row currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goCourse(courseQueryItem.getId());
                }
            });
        }

        private void goCourse(String courseId) {
            CourseLaunchUtil.startCourseStudyActivity(mContext, courseId);
        }
    }
}
