/*
 * Builds a view that explains how a course is unlocked, from one CourseInfo. When the unlock type
 * is non-zero it shows a description for types 1 to 3 and one row per prior course, each with a
 * pass or locked icon and a clickable title. A separate catalog-unlock section appears only for
 * sequential courses. Tapping a prior course's title opens that course's study screen and then
 * notifies the optional GoCourseListener. Callers take the finished view from getView.
 */
package com.nd.hy.android.lesson.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.data.model.CourseInfo;
import com.nd.hy.android.lesson.utils.CourseLaunchUtil;

/**
* 课程解锁信息
*/
public class CourseUnlockInfo {
    private View mViewUnlock;
    private ViewModel mViewModel;

    public CourseUnlockInfo(final Context context, final CourseInfo courseInfo) {
        // Inflated without a parent, so the caller must add the returned view to a container
        // itself.
        mViewUnlock = LayoutInflater.from(context).inflate(R.layout.e_lesson_unlock_info, null);
        mViewModel = new ViewModel();
        mViewModel.init(mViewUnlock);

        // Unlock type 0 means there is no course-level condition; any other value shows the
        // section, even one without a mapped description.
        if (courseInfo.getUnlockType() != 0) {
            mViewModel.rlCourseUnlock.setVisibility(View.VISIBLE);
            mViewModel.tvCourseUnlockDesc.setText(getCourseUnlockDesc(context, courseInfo.getUnlockType()));

            initUnlockList(context, courseInfo);
        } else {
            mViewModel.rlCourseUnlock.setVisibility(View.GONE);
        }

        if (courseInfo.getSequential()) {
            mViewModel.rlCatalogUnlock.setVisibility(View.VISIBLE);
        } else {
            mViewModel.rlCatalogUnlock.setVisibility(View.GONE);
        }
    }

    public View getView() {
        return mViewUnlock;
    }

    /**
     * Holds the lookups of the unlock layout; init must run before any field is used, as the
     * constructor does.
     */
    class ViewModel {
        RelativeLayout rlCourseUnlock;
        RelativeLayout rlCatalogUnlock;
        TextView tvCourseUnlockDesc;
        LinearLayout llUnlockList;
        public void init(View viewUnlock) {
            rlCourseUnlock = (RelativeLayout) viewUnlock.findViewById(R.id.rl_ele_lesson_course_unlock);
            tvCourseUnlockDesc = (TextView) viewUnlock.findViewById(R.id.tv_ele_lesson_course_unlock_desc);
            llUnlockList = (LinearLayout) viewUnlock.findViewById(R.id.ll_ele_lesson_unlock_list);
            rlCatalogUnlock = (RelativeLayout) viewUnlock.findViewById(R.id.rl_ele_lesson_catalog_unlock);
        }
    }
    /**
     * Maps types 1, 2 and 3 to their strings; any other value, for example 4, gives an empty
     * description while the section stays visible.
     */
    private String getCourseUnlockDesc(final Context context, int unlockType) {
        switch (unlockType) {
        case 1:
            return context.getResources().getString(R.string.ele_lesson_course_unlock_type_1);
        case 2:
            return context.getResources().getString(R.string.ele_lesson_course_unlock_type_2);
        case 3:
            return context.getResources().getString(R.string.ele_lesson_course_unlock_type_3);
        default:
            return "";
        }
    }

    /**
     * A null prior-course list hides the row container, while an empty list leaves it visible with
     * no rows; rows are appended in list order.
     */
    private void initUnlockList(final Context context, final CourseInfo courseInfo) {
        if (courseInfo.getPriorCourses() == null) {
            mViewModel.llUnlockList.setVisibility(View.GONE);
        } else {
            mViewModel.llUnlockList.setVisibility(View.VISIBLE);
            for (final CourseInfo.PriorCourse priorCourse : courseInfo.getPriorCourses()) {
                mViewModel.llUnlockList.addView(getUnlockItemView(context, priorCourse));
            }
        }
    }

    private View getUnlockItemView(final Context context,final CourseInfo.PriorCourse priorCourse) {
        View item = LayoutInflater.from(context).inflate(R.layout.e_lesson_unlock_item, null);

        ImageView ivState = (ImageView) item.findViewById(R.id.tv_ele_lesson_unlock_state);
        TextView tvTitle = (TextView) item.findViewById(R.id.tv_ele_lesson_unlock_title);

        // The icon and its content description follow the prior course's pass status, so screen
        // readers hear the same state the icon shows.
        if (priorCourse.getPassStatus()) {
            ivState.setImageResource(R.drawable.e_lesson_icon_completed);
            ivState.setContentDescription(context.getString(R.string.e_lesson_unlock_state));
        } else {
            ivState.setImageResource(R.drawable.e_lesson_icon_uncompleted);
            ivState.setContentDescription(context.getString(R.string.e_lesson_locked_state));
        }
        // An empty or null title leaves the layout's default text in place.
        if (!TextUtils.isEmpty(priorCourse.getTitle())) {
            tvTitle.setText(priorCourse.getTitle());
        }
        // The listener field is read at click time, so a listener set after construction still
        // applies to rows built in the constructor.
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                CourseLaunchUtil.startCourseStudyActivity(context, priorCourse.getId());

                if (null != goCourseListener) {
                    goCourseListener.goCourse();
                }
            }
        });

        return item;
    }

    /**
     * Optional; when null, tapping a title only launches the course.
     */
    private GoCourseListener goCourseListener;
    public void setGoCourseListener(final GoCourseListener goCourseListener) {
        this.goCourseListener = goCourseListener;
    }

    public interface GoCourseListener {
        void goCourse();
    }
}
