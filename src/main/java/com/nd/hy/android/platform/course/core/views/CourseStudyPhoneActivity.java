/*
 * Shows the phone course study screen on top of BaseCourseStudyPhoneActivity, supplying its
 * layout, a plain tab view and the pager listener. When a page is selected, the listener reports
 * analytics once course info has loaded. It records in SharedPreferences that the exam dot or the
 * tutoring notice was seen for the current user and course, and hides that tab's dot. It then
 * notifies mCourseStudyExpander and moves the pager to the selected index.
 */
package com.nd.hy.android.platform.course.core.views;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.utils.BizViewUtil;
import com.nd.hy.android.platform.course.core.utils.CourseCoreAnalyticsUtil;
import com.nd.hy.android.platform.course.core.utils.CourseMobileLearningPlatformAnalyticsUtil;
import com.nd.hy.android.platform.course.core.utils.TimeUtil;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;

import java.util.Map;

/**
 * 手机端学习界面
 */

public class CourseStudyPhoneActivity extends BaseCourseStudyPhoneActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.ele_cs_activity_course_study;
    }

    @Override
    protected boolean isNeedSetOrientation() {
        return false;
    }


    @Override
    protected void getPageChangeListener() {
        // The listener is built here and stored in mOnPageChangeListener; only onPageSelected does
        // any work, and the scroll callbacks are empty.
        mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Both reports need the course title, so they are skipped until mCourseInfo has
                // arrived; the tab title is read from the adapter at the same index.
                if (mCourseInfo != null) {
                    String title = mTabPagerAdapter.getPageTitle(position).toString();
                    String courseId = mCourseId;
                    String courseName = mCourseInfo.getTitle();
                    CourseMobileLearningPlatformAnalyticsUtil.profileClick(mCourseId, position, title);
                    //统计上报
                    CourseCoreAnalyticsUtil.ele2CourseTabSwith(title, courseId, courseName);
                }

                // The adapter's tab item list is indexed by the same position as the pager pages,
                // so this is the item for the selected page.
                StudyTabItem studyTabItem = mTabPagerAdapter.getTabItems().get(position);
                if (studyTabItem.getFragmentClazz().equals(showDotFragment)) {
                    // The key joins user ID and course ID, e.g. user 42 and course c7 give the key
                    // 42c7, so the dot is remembered as seen per user per course.
                    SharedPreferences sharedPreferences = getSharedPreferences("has_show_exam_dot", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean(mUserRecordPolicy.getUserId() + mCourseId, true).apply();
                    try {
                        // A missing tab, custom view or dot view throws NullPointerException
                        // somewhere in this chain; it is caught so page selection goes on without
                        // hiding anything.
                        mTabs.getTabAt(position)
                                .getCustomView()
                                .findViewById(R.id.ele_cs_tab_dot)
                                .setVisibility(View.GONE);
                    } catch (NullPointerException e) {
                    }
                }

                // 6: 辅导类型的 tab
                if (studyTabItem.getType() == 6) {
                    // Reads the tutoring map under biz_view_config in the course extra data, takes
                    // its notice update time and converts the ISO string to a long; with no course
                    // info the stored value is 0.
                    long tutorLastUpdateTime = mCourseInfo != null ? TimeUtil.isoToTime(
                            BizViewUtil.getNoticeUpdateTime((Map<String, String>)
                                    ((Map<String, Object>) mCourseInfo.getExData()
                                            .get("biz_view_config")).get("tutoring"))) : 0;
                    SharedPreferences preferences = getSharedPreferences("tutor_notice_update_time", MODE_PRIVATE);
                    // Stored under the same user ID plus course ID key as the exam dot flag, but
                    // in its own preferences file.
                    preferences.edit().putLong(mUserRecordPolicy.getUserId() + mCourseId, tutorLastUpdateTime).apply();

                    try {
                        mTabs.getTabAt(position)
                                .getCustomView()
                                .findViewById(R.id.ele_cs_tab_dot)
                                .setVisibility(View.GONE);
                    } catch (NullPointerException e) {
                    }
                }

                // The expander is told about every selection, whatever the tab type.
                mCourseStudyExpander.onStudyTabChanged(studyTabItem);

                mViewpager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
    }

    @Override
    public View getTabView(CharSequence tabName, boolean isFirst) {

        // Inflated with a null parent, so the returned view is not yet attached to anything; only
        // the tab name is filled in here.
        View customView = LayoutInflater.from(this).inflate(R.layout.ele_cs_custom_tab, null);

        TextView name = (TextView) customView.findViewById(R.id.ele_cs_tab_name);
        name.setText(tabName);
        return customView;
    }

}
