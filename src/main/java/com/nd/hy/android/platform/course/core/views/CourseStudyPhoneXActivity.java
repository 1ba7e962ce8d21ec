/*
 * Shows a variant of the phone study screen whose tabs mark the selected one with bold text and a
 * visible underline image. Its page listener follows the same path as the plain phone screen:
 * analytics once course info is loaded, then SharedPreferences records for the exam dot and the
 * tutoring notice per user and course. It then hides that tab's dot, restyles every tab, notifies
 * mCourseStudyExpander and moves the pager. getTabView gives the first tab the selected look,
 * because the listener restyles tabs only when a page is selected.
 */
package com.nd.hy.android.platform.course.core.views;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
 * 手机端活动界面
 */

public class CourseStudyPhoneXActivity extends BaseCourseStudyPhoneActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.ele_cs_activity_course_study_x;
    }

    @Override
    protected boolean isNeedSetOrientation() {
        return false;
    }

    @Override
    protected void getPageChangeListener() {
        // Only onPageSelected does work; the scroll callbacks are left empty.
        mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The title is needed for both reports, so nothing is reported until mCourseInfo
                // is loaded.
                if (mCourseInfo != null) {
                    String title = mTabPagerAdapter.getPageTitle(position).toString();
                    String courseId = mCourseId;
                    String courseName = mCourseInfo.getTitle();
                    CourseMobileLearningPlatformAnalyticsUtil.profileClick(mCourseId, position, title);
                    //统计上报
                    CourseCoreAnalyticsUtil.ele2CourseTabSwith(title, courseId, courseName);
                }

                // The position indexes both the pager pages and the adapter's tab item list.
                StudyTabItem studyTabItem = mTabPagerAdapter.getTabItems().get(position);
                if (studyTabItem.getFragmentClazz().equals(showDotFragment)) {
                    SharedPreferences sharedPreferences = getSharedPreferences("has_show_exam_dot", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // commit() writes the seen flag synchronously, while the tutoring time below
                    // is written with apply() in the background; the key is user ID followed by
                    // course ID.
                    editor.putBoolean(mUserRecordPolicy.getUserId() + mCourseId, true).commit();
                    try {
                        // A missing tab, custom view or dot view ends in a caught
                        // NullPointerException, and selection continues with the dot left as it
                        // was.
                        mTabs.getTabAt(position)
                                .getCustomView()
                                .findViewById(R.id.ele_cs_tab_dot)
                                .setVisibility(View.GONE);
                    } catch (NullPointerException e) {
                    }
                }

                // 6: 辅导类型的 tab
                if (studyTabItem.getType() == 6) {
                    // The latest tutoring notice time comes from the tutoring map under
                    // biz_view_config in the course extra data, parsed from ISO form; it falls
                    // back to 0 when course info has not loaded.
                    long tutorLastUpdateTime = mCourseInfo != null ? TimeUtil.isoToTime(
                            BizViewUtil.getNoticeUpdateTime((Map<String, String>)
                                    ((Map<String, Object>) mCourseInfo.getExData()
                                            .get("biz_view_config")).get("tutoring"))) : 0;
                    SharedPreferences preferences = getSharedPreferences("tutor_notice_update_time", MODE_PRIVATE);
                    preferences.edit().putLong(mUserRecordPolicy.getUserId() + mCourseId, tutorLastUpdateTime).apply();

                    try {
                        mTabs.getTabAt(position)
                                .getCustomView()
                                .findViewById(R.id.ele_cs_tab_dot)
                                .setVisibility(View.GONE);
                    } catch (NullPointerException e) {
                    }
                }

                // Restyles every tab on each selection: with 3 tabs and position 1, tab 1 gets
                // bold text and a visible line, while tabs 0 and 2 get normal text and a hidden
                // line.
                for (int i = 0; i < mTabs.getTabCount(); i++) {
                    // A tab lacking its custom view or either child view raises a caught
                    // NullPointerException, and the loop moves on to the next tab.
                    try {
                        View customView = mTabs.getTabAt(i).getCustomView();
                        TextView textView = (TextView) customView.findViewById(R.id.ele_cs_tab_name);
                        textView.setTypeface(i == position ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
                        ImageView view = (ImageView) customView.findViewById(R.id.ele_cs_tab_line);
                        view.setVisibility(i == position ? View.VISIBLE : View.GONE);
                    } catch (NullPointerException e) {
                    }
                }
                // The expander is notified only after the tab styles are updated, for every tab
                // type.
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
        // Uses the styled tab layout, which holds the name, the dot and the underline image; it is
        // inflated with a null parent.
        View customView = LayoutInflater.from(this).inflate(R.layout.ele_cs_custom_tab_x, null);
        TextView name = (TextView) customView.findViewById(R.id.ele_cs_tab_name);
        name.setText(tabName);
        // isFirst gives the initial tab the same bold text and visible line that onPageSelected
        // later gives the selected tab.
        name.setTypeface(isFirst ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        ImageView view = (ImageView) customView.findViewById(R.id.ele_cs_tab_line);
        view.setVisibility(isFirst ? View.VISIBLE : View.GONE);
        return customView;
    }
}
