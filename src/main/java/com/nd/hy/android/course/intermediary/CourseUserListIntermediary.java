/*
 * Lists course users as rows with a circular avatar, name and user number. setItems stores the
 * caller's list and addItems appends to it; until setItems runs the list is null and getItemCount
 * reports zero rows. getViewHolder inflates one row layout and populateViewHolder binds the user
 * at the position. These rows set no click handling.
 */
package com.nd.hy.android.course.intermediary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.course.R;
import com.nd.hy.android.course.adapter.LoadMoreIntermediary;
import com.nd.hy.android.course.model.CourseUserVM;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class CourseUserListIntermediary extends LoadMoreIntermediary<CourseUserListIntermediary.ViewHolder, CourseUserVM> {

    private Context mContext;
    /**
     * Null until setItems; addItems needs it set first because it appends directly to this list.
     */
    private List<CourseUserVM> mCourseUserVMs;

    public CourseUserListIntermediary(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.course_course_user_item, parent, false));
    }

    @Override
    public void populateViewHolder(ViewHolder holder, int position) {
        holder.populate(mCourseUserVMs.get(position));
    }

    @Override
    public int getItemCount() {
        return mCourseUserVMs == null ? 0 : mCourseUserVMs.size();
    }

    @Override
    public void setItems(List<CourseUserVM> list) {
        mCourseUserVMs = list;
    }

    @Override
    public void addItems(List<CourseUserVM> list) {
        mCourseUserVMs.addAll(list);
    }

    @Override
    public Object getItem(int position) {
        return mCourseUserVMs == null ? null : mCourseUserVMs.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView userAvatar;
        private TextView userName;
        private TextView userNumber;

        public ViewHolder(View view) {
            super(view);
            userAvatar = (ImageView) view.findViewById(R.id.ele_cs_user_avatar);
            userName = (TextView) view.findViewById(R.id.ele_cs_user_name);
            userNumber = (TextView) view.findViewById(R.id.ele_cs_user_number);
        }

        public void populate(final CourseUserVM vm) {
            // A null entry leaves the row untouched, so a recycled row keeps whatever it showed
            // before.
            if (vm == null) {
                return;
            }
            // The avatar URL is wrapped with FixedEbpUrl and cropped into a circle by
            // CropCircleTransformation; ele_person_image_empty shows until the image loads.
            Glide.with(mContext).load(FixedEbpUrl.from(vm.avatarUrl))
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .placeholder(R.drawable.ele_person_image_empty)
                    .crossFade().into(userAvatar);

            userName.setText(vm.name);
            userNumber.setText(vm.userNumber);
        }
    }
}
