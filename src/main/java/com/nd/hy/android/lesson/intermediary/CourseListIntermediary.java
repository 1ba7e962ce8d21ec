/*
 * Shows course query results as RecyclerView rows, each with a cover image, a title, an
 * HTML-rendered description and the total hours. Tapping a row opens the course study screen for
 * that course id. Items live in a list created empty in the constructor, which setItems replaces
 * and addItems appends to.
 */
package com.nd.hy.android.lesson.intermediary;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.adapter.LoadMoreIntermediary;
import com.nd.hy.android.lesson.data.model.CourseQueryItem;
import com.nd.hy.android.lesson.utils.CourseLaunchUtil;
import com.nd.hy.android.lesson.utils.HourUtil;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.util.ArrayList;
import java.util.List;

public class CourseListIntermediary extends LoadMoreIntermediary<CourseListIntermediary.ViewHolder, CourseQueryItem> {
    private Context mContext;

    private LayoutInflater layoutInflater;
    /**
     * Starts as an empty list, so getItemCount and addItems work before setItems is called.
     * setItems then swaps in the caller's reference.
     */
    private List<CourseQueryItem> courseQueryItems;

    public CourseListIntermediary(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(context);
        courseQueryItems = new ArrayList<>();
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View courseView = layoutInflater.inflate(R.layout.e_lesson_course_item, parent, false);
        return new ViewHolder(courseView);
    }

    @Override
    public void populateViewHolder(ViewHolder holder, int position) {
        CourseQueryItem courseQueryItem = courseQueryItems.get(position);
        holder.populate(courseQueryItem);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // There is no null check, so passing null to setItems makes this throw.
        return courseQueryItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null rather than the item at the position.
        return null;
    }

    @Override
    public void setItems(List<CourseQueryItem> courseQueryItems) {
        this.courseQueryItems = courseQueryItems;
    }

    @Override
    public void addItems(List<CourseQueryItem> items) {
        this.courseQueryItems.addAll(items);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvCourseLogo;
        private TextView mTvCourseTitle;
        private TextView mTvCourseDescription;
        private TextView mTvCourseTotalHour;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvCourseLogo = (ImageView) itemView.findViewById(R.id.iv_course_search_logo);
            mTvCourseTitle = (TextView) itemView.findViewById(R.id.tv_course_search_title);
            mTvCourseDescription = (TextView) itemView.findViewById(R.id.tv_course_search_desc);
            mTvCourseTotalHour = (TextView) itemView.findViewById(R.id.tv_course_search_total_hour);
        }

        public void populate(CourseQueryItem courseQueryItem) {
            String courseDesc = courseQueryItem.getDescription();
            String itemPicUrl = courseQueryItem.getPicUrl();
            // The placeholder shows while the image loads, and crossFade fades the loaded image
            // in. The same view is reloaded on every bind, which replaces the request left over
            // from a recycled row.
            Glide.with(mContext)
                    .load(FixedEbpUrl.from(itemPicUrl))
                    .centerCrop()
                    .placeholder(R.drawable.e_lesson_default_3)
                    .crossFade()
                    .into(mIvCourseLogo);
            mTvCourseTitle.setText(courseQueryItem.getTitle());
            //防止HTML解析错误
            if (!TextUtils.isEmpty(courseDesc)) {
                mTvCourseDescription.setText(Html.fromHtml(courseDesc));
            } else {
                mTvCourseDescription.setText("");
            }
            // The course's total time is formatted by HourUtil and inserted into the
            // e_lesson_job_total_hour string resource.
            mTvCourseTotalHour.setText(mContext.getString(R.string.e_lesson_job_total_hour, HourUtil.getHourStr(courseQueryItem.getTotalTime())));

            // Replaced on each bind, so the click opens the course currently shown in this row.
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
