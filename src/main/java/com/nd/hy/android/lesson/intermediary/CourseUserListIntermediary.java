/*
 * Lists course users as RecyclerView rows showing a circular avatar, a name and a user number.
 * Rows come by position from the list given to setItems, which stays null until then. addItems
 * appends to that same list.
 */
package com.nd.hy.android.lesson.intermediary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.adapter.LoadMoreIntermediary;
import com.nd.hy.android.lesson.model.CourseUserVM;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class CourseUserListIntermediary extends LoadMoreIntermediary<CourseUserListIntermediary.ViewHolder, CourseUserVM> {

    private Context mContext;

    /**
     * Held by reference from setItems. getItemCount treats null as 0.
     */
    private List<CourseUserVM> mCourseUserVMs;

    public CourseUserListIntermediary(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.e_lesson_course_user_item, parent, false));
    }

    @Override
    public void populateViewHolder(ViewHolder holder, int position) {
        // This is reached only when getItemCount is above 0, which requires a non-null list.
        CourseUserVM userVM = mCourseUserVMs.get(position);
        holder.populate(userVM);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return mCourseUserVMs == null ? 0 : mCourseUserVMs.size();
    }

    @Override
    public Object getItem(int position) {
        // The position is not range-checked, so an out-of-range index throws.
        return mCourseUserVMs == null ? null : mCourseUserVMs.get(position);
    }

    @Override
    public void setItems(List<CourseUserVM> courseUserVMs) {
        this.mCourseUserVMs = courseUserVMs;
    }

    @Override
    public void addItems(List<CourseUserVM> items) {
        // Needs setItems called first with a mutable list, since it appends in place.
        this.mCourseUserVMs.addAll(items);
    }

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

        public void populate(CourseUserVM userVM) {
            // A null item returns early, so a recycled row keeps whatever the previous bind set.
            if (userVM == null) {
                return;
            }

            // The avatar is cropped to a circle, and the placeholder shows while it loads or when
            // no image arrives.
            Glide.with(mContext).load(FixedEbpUrl.from(userVM.avatarUrl)).bitmapTransform(new CropCircleTransformation(mContext))
                    .placeholder(R.drawable.e_lesson_person_image_empty).crossFade().into(userAvatar);
            userName.setText(userVM.name);
            userNumber.setText(userVM.userNumber);
        }

    }
}
