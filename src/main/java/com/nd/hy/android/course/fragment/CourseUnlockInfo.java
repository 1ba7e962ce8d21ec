/*
 * Builds a standalone view describing what keeps a course locked. The constructor picks a layout
 * by device mode and finds its parts through the inner ViewModel. It shows the prerequisite
 * section only for a non-zero unlock type and the catalog section only when the course is
 * sequential. Each prerequisite becomes a row with a completed or uncompleted icon and a clickable
 * title that launches that course, then calls the optional GoCourseListener. Callers take the
 * result from getView(); the listener is read at click time, so setting it after construction
 * still takes effect.
 */
package com.nd.hy.android.course.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.course.R;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;

public class CourseUnlockInfo {

    private View mViewUnlock;
    private ViewModel mViewModel;
    private GoCourseListener goCourseListener;

    public CourseUnlockInfo(final Context context, CourseInfo courseInfo) {

        // XStudy mode is checked before pad detection, so an XStudy pad still gets
        // course_unlock_info_x.
        int id;
        if (CourseDeviceModeUtil.isXStudy()){
            id = R.layout.course_unlock_info_x;
        }else {
            id = CourseDeviceModeUtil.isPad() ? R.layout.course_pad_unlock_info : R.layout.course_unlock_info;
        }
        // Inflated with a null parent, so the caller must add the view returned by getView() to
        // its own container.
        mViewUnlock = LayoutInflater.from(context).inflate(id, null);
        mViewModel = new ViewModel();
        mViewModel.init(mViewUnlock);
        int courseUnlockType = courseInfo.getUnlockType();
        // Type 0 hides the prerequisite block. Types 1 to 3 each get their own description, and
        // any other non-zero type shows the block with the empty string from getCourseUnlockDesc.
        if (courseUnlockType != 0) {
            mViewModel.rlCourseUnlock.setVisibility(View.VISIBLE);
            mViewModel.tvCourseUnlockDesc.setText(getCourseUnlockDesc(context, courseUnlockType));
            initUnlockList(context, courseInfo);
        } else {
            mViewModel.rlCourseUnlock.setVisibility(View.GONE);
        }
        if (courseInfo.isSequential()) {
            mViewModel.rlCatalogUnlock.setVisibility(View.VISIBLE);
        } else {
            mViewModel.rlCatalogUnlock.setVisibility(View.GONE);
        }
    }

    public View getView() {
        return mViewUnlock;
    }

    /**
     * 初始化先修课程解锁描述
     */
    private String getCourseUnlockDesc(Context context, int unlockType) {

        String desc = "";
        switch (unlockType) {
            case 1:
                desc = context.getResources().getString(R.string.ele_cs_course_unlock_type_1);
                break;
            case 2:
                desc = context.getResources().getString(R.string.ele_cs_course_unlock_type_2);
                break;
            case 3:
                desc = context.getResources().getString(R.string.ele_cs_course_unlock_type_3);
                break;
            default:
                break;
        }
        return desc;
    }

    /**
     * 初始化先修课程
     */
    private void initUnlockList(Context context, CourseInfo courseInfo) {

        // A null list hides the row container, while an empty list leaves it visible with no rows.
        if (courseInfo.getPriorCourses() == null) {
            mViewModel.llUnlockList.setVisibility(View.GONE);
            return;
        }
        mViewModel.llUnlockList.setVisibility(View.VISIBLE);
        // Rows are appended after any existing children, so each call adds a full set; the
        // constructor calls this once.
        for (CourseInfo.PriorCourse priorCourse : courseInfo.getPriorCourses()) {
            View view = getUnlockItemView(context, priorCourse);
            mViewModel.llUnlockList.addView(view);
        }
    }

    /**
     * 初始化解锁条目view
     */
    private View getUnlockItemView(final Context context, final CourseInfo.PriorCourse priorCourse) {
        View view = LayoutInflater.from(context).inflate(R.layout.course_unlock_item, null);
        ImageView ivState = (ImageView) view.findViewById(R.id.tv_ele_cs_unlock_state);
        TextView textView = (TextView) view.findViewById(R.id.tv_ele_cs_unlock_title);
        if (priorCourse.getPassStatus()) {
            ivState.setImageResource(R.drawable.ele_cs_icon_completed);
            // The content description follows the icon, so accessibility services can announce the
            // pass state and not just the image.
            ivState.setContentDescription(context.getString(R.string.ele_course_unlock_state));
        } else {
            ivState.setImageResource(R.drawable.ele_cs_icon_uncompleted);
            ivState.setContentDescription(context.getString(R.string.ele_course_locked_state));
        }
        // A null or empty title leaves the inflated text as it is, yet the row stays clickable.
        if (!TextUtils.isEmpty(priorCourse.getTitle())) {
            textView.setText(priorCourse.getTitle());
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The course is launched first and the listener runs afterwards, so a listener
                // that closes the current screen does so after the start request.
                CourseLaunchUtil.startCourseStudyActivity(context, priorCourse.getId());
                if (goCourseListener != null) {
                    goCourseListener.goCourse();
                }
            }
        });
        return view;
    }

    public void setGoCourseListener(GoCourseListener goCourseListener) {
        this.goCourseListener = goCourseListener;
    }

    public interface GoCourseListener {
        void goCourse();
    }

    /**
     * Holds the four views found in the inflated layout. init must run before any field is used,
     * which the constructor does right after inflating.
     */
    class ViewModel {

        RelativeLayout rlCourseUnlock;
        TextView tvCourseUnlockDesc;
        LinearLayout llUnlockList;
        RelativeLayout rlCatalogUnlock;

        public void init(View view) {

            rlCourseUnlock = (RelativeLayout) view.findViewById(R.id.rl_ele_cs_course_unlock);
            tvCourseUnlockDesc = (TextView) view.findViewById(R.id.tv_ele_cs_course_unlock_desc);
            llUnlockList = (LinearLayout) view.findViewById(R.id.ll_ele_cs_unlock_list);
            rlCatalogUnlock = (RelativeLayout) view.findViewById(R.id.rl_ele_cs_catalog_unlock);

        }
    }
}
