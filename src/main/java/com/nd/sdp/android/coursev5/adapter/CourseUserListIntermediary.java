/*
 * Supplies rows for the course user list. There is one view type, and each row shows an avatar, a
 * name and a user number. It keeps the list given to setItems by reference and appends later pages
 * to it with addItems. getItemCount and getItem treat a missing list as empty.
 */
package com.nd.sdp.android.coursev5.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.sdp.android.coursev5.R;
import com.nd.sdp.android.coursev5.data.model.CourseUserVM;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 列表中介者
 */
public class CourseUserListIntermediary extends LoadMoreIntermediary<CourseUserListIntermediary.ViewHolder, CourseUserVM> {

    /**
     * The caller's list, not a copy. addItems changes it in place, so it must be mutable.
     */
    private List<CourseUserVM> mCourseUserVMs;
    private Context mContext;

    public CourseUserListIntermediary(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.e_course_v5_course_user_item, parent, false));
    }

    @Override
    public void populateViewHolder(ViewHolder holder, int position) {
        holder.populate(mCourseUserVMs.get(position));
    }


    @Override
    public int getItemViewType(int position) {
        // There is only one row layout, so every position is type 0.
        return 0;
    }

    @Override
    public int getItemCount() {
        return mCourseUserVMs == null ? 0 : mCourseUserVMs.size();
    }

    @Override
    public void setItems(List<CourseUserVM> items) {
        this.mCourseUserVMs = items;
    }

    @Override
    public void addItems(List<CourseUserVM> items) {
        // Appends into the list from setItems, so setItems must first have been called with a
        // non-null, growable list.
        mCourseUserVMs.addAll(items);
    }

    @Override
    public Object getItem(int position) {
        return mCourseUserVMs == null ? null : mCourseUserVMs.get(position);
    }

    /**
     * An inner class, not a static one, so populate can use the enclosing adapter's context for
     * Glide.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView userAvatar;
        private TextView userName;
        private TextView userNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            userAvatar = (ImageView) itemView.findViewById(R.id.ele_lesson_user_avatar);
            userName = (TextView) itemView.findViewById(R.id.ele_lesson_user_name);
            userNumber = (TextView) itemView.findViewById(R.id.ele_lesson_user_number);
        }

        public void populate(CourseUserVM courseUserVM) {
            if (courseUserVM == null) {
                // A null model leaves the row's views as they were, which for a recycled holder
                // means the previous user's data.
                return;
            }
            // Loads the avatar through FixedEbpUrl, crops it to a circle and shows the
            // empty-person image until it loads.
            Glide.with(mContext)
                .load(FixedEbpUrl.from(courseUserVM.avatarUrl))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.e_course_v5_person_image_empty)
                .crossFade()
                .into(userAvatar);
            userName.setText(courseUserVM.name);
            userNumber.setText(courseUserVM.userNumber);
        }
    }
}
