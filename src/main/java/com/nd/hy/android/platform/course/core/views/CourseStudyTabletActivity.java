/*
 * Tablet course-study screen that, on each course update, either shows the course-info and chapter
 * fragments on their own (the pre-access "flow" layout) or builds the study tab pager. In both
 * paths the chapter fragment goes into fl_content through setChapter and is never a pager page.
 * setStudyTabs filters the base class's mStudyTabItems by tab type, component presence and
 * BizViewUtil flags, and gives some tabs argument bundles. It then feeds the result to a
 * StudyTabPagerAdapter and rebuilds the TabLayout with custom tab views. A page listener,
 * installed once, logs analytics and clears tab dots by writing shared preferences; getResources
 * also pins the font scale to the standard size.
 */
package com.nd.hy.android.platform.course.core.views;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.tabinstance.TabInstanceUtil;
import com.nd.hy.android.platform.course.core.utils.BizViewUtil;
import com.nd.hy.android.platform.course.core.utils.CompareUtil;
import com.nd.hy.android.platform.course.core.utils.ComponentUtil;
import com.nd.hy.android.platform.course.core.utils.CourseCoreAnalyticsUtil;
import com.nd.hy.android.platform.course.core.utils.CourseMobileLearningPlatformAnalyticsUtil;
import com.nd.hy.android.platform.course.core.utils.TimeUtil;
import com.nd.hy.android.platform.course.core.views.common.NoteUtil;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.hy.ele.common.widget.util.UCManagerUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseStudyTabletActivity extends BaseCourseStudyActivity {

    private ImageView mIvBack;

    @Override
    protected int getLayoutId() {
        return R.layout.pad_ele_cs_activity_course_study;
    }

    @Override
    protected void initFields(Bundle savedInstanceState) {
        super.initFields(savedInstanceState);
        mIvBack = (ImageView) findViewFromId(R.id.iv_back);
        // The back icon goes through onBackPressed, so it follows the same path as the system back
        // key.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Before access with the flow layout (and a registration type other than 1), the info and
     * chapter fragments are shown separately; otherwise the study tabs are built.
     */
    @Override
    public void onCourseUpdate(PlatformCourseInfo courseInfo) {
        this.mCourseInfo = courseInfo;
        // These exData values are cast and unboxed directly, so "is_accessed" and
        // "course_regist_type" must be present as Boolean and Integer when this runs.
        boolean isAccessed = (Boolean) courseInfo.getExData().get("is_accessed");
        int courseRegistType = (Integer) courseInfo.getExData().get("course_regist_type");
        String courseInfoLayoutBeforeAccess = (String) courseInfo.getExData().get("courseinfo_layout_before_access");
        // Example: not accessed, registration type 2 and layout "flow" gives info plus chapter;
        // the same with any other layout string, or null (since "flow".equals(null) is false),
        // builds the tabs.
        if (isAccessed || courseRegistType == 1
                || !"flow".equals(courseInfoLayoutBeforeAccess)) {
            setStudyTabs(courseInfo);
        } else {
            showInfoFragment();
            showChapterFragment(courseInfo);
        }
        // These steps run after either branch, so both layouts leave single-resource mode with a
        // collapsible app bar and a cover.
        mIsSingleResMode = false;
        setAppBarLayoutShrinkable(true);
        setCover();
        //Notify defined fragments that the course info has been refreshed
        EventBus.postEvent("com.nd.hy.android.platform.course.AfterRefreshCourseInfo");
        // The expander is told last, after the fragments or tabs for this course info are in
        // place.
        mCourseStudyExpander.onCourseUpdate(courseInfo);
    }

    //show chapterFragment only
    private void showChapterFragment(PlatformCourseInfo courseInfo) {
        Map bizViewConfigMap = (Map) courseInfo.getExData().get("biz_view_config");
        Boolean isAccessed = (Boolean) courseInfo.getExData().get("is_accessed");
        boolean isLogin = UCManagerUtil.isUserLogin();
        // Nothing is shown when either the tab list or the biz view config is missing; each
        // enabled chapter item calls setChapter, but only the first fills an empty fl_content.
        if (mStudyTabItems != null && bizViewConfigMap != null) {
            for (StudyTabItem studyTabItem : mStudyTabItems) {
                // type 1: chapter
                if (studyTabItem.getType() == 1 && BizViewUtil
                        .catalogueEnabled(bizViewConfigMap, isLogin, isAccessed)) {
                    setChapter(studyTabItem);
                }
            }
        }
    }

    //show infoFragment only
    private void showInfoFragment() {
        showContent();
        // The tab strip is hidden here because this layout shows info and chapter without tabs.
        mLlTabs.setVisibility(View.GONE);
        mFlInfo.setVisibility(View.VISIBLE);
        // A non-empty info container means an info view is already attached, so repeated updates
        // don't replace it.
        if (mStudyTabItems != null && mFlInfo.getChildCount() == 0) {
            for (StudyTabItem studyTabItem : mStudyTabItems) {
                // type 0: course info
                if (studyTabItem.getType() == 0) {
                    Fragment fragment = TabInstanceUtil.build(studyTabItem);
                    if (fragment != null) {
                        // This commit is asynchronous, unlike the immediate commit in setChapter,
                        // so the info view appears on a later main-loop pass.
                        getSupportFragmentManager().beginTransaction().replace(R.id.fl_info_view, fragment).commitAllowingStateLoss();
                    }
                }
            }
        }
    }

    @Override
    protected void setStudyTabs(PlatformCourseInfo courseInfo) {
        Map bizViewConfigMap = (Map) courseInfo.getExData().get("biz_view_config");
        // Unboxed into an int, so this key must be present; 0 marks the course as not yet studied.
        int progreessStatus = (Integer) courseInfo.getExData().get("courseInfo_prpgress_status");
        String contextId = (String) courseInfo.getExData().get("courseInfo_context_id");
        Boolean isAccessed = (Boolean) courseInfo.getExData().get("is_accessed");
        boolean isLogin = UCManagerUtil.isUserLogin();
        if (mStudyTabItems != null && bizViewConfigMap != null) {
            // The list is rebuilt on each call, keeps the order of mStudyTabItems and never
            // contains the chapter item.
            List<StudyTabItem> studyTabItems = new ArrayList<>();
            // The fragment classes of the enabled exam and tutor tabs are kept so their badge and
            // dot can be refreshed after the tabs are rebuilt; if several items match, the last
            // one wins.
            Class examClazz = null;
            Class tutorClazz = null;
            // tab types: 0 info, 1 chapter, 2 exam, 3 note, 4 qa, 5 certificate, 6 tutor
            for (StudyTabItem studyTabItem : mStudyTabItems) {
                if (studyTabItem.getType() == 0) {
                    studyTabItems.add(studyTabItem);
                } else if (studyTabItem.getType() == 1) {
                    if (BizViewUtil.catalogueEnabled(bizViewConfigMap, isLogin, isAccessed)) {
                        setChapter(studyTabItem);//put chapterFragment into the content container
                    }
                } else if (studyTabItem.getType() == 2) {
                    if (BizViewUtil.examEnabled(bizViewConfigMap, isLogin, isAccessed)) {
                        examClazz = studyTabItem.getFragmentClazz();
                        studyTabItems.add(studyTabItem);
                    }
                } else if (studyTabItem.getType() == 3 && ComponentUtil.isNoteComponentExist()) {
                    if (BizViewUtil.noteEnabled(bizViewConfigMap, isLogin, isAccessed)) {
                        Bundle noteTabArgs = new Bundle();
                        String targetId = NoteUtil.formatTagetId(new NoteUtil.Target(NoteUtil.TargetType.COURSE, null), mCourseId);
                        noteTabArgs.putString("target_id", targetId);
                        // Example: status 0 passes false; any other status, such as 2, passes
                        // true.
                        if (progreessStatus == 0) {
                            noteTabArgs.putBoolean("course_study_yet", false);
                        } else {
                            noteTabArgs.putBoolean("course_study_yet", true);
                        }
                        noteTabArgs.putString("biz_url", NoteUtil.getBizUrl());
                        noteTabArgs.putString("course_all_note_title", courseInfo.getTitle());
                        noteTabArgs.putBoolean("is_show_interior_add_btn", true);
                        studyTabItem.setArguments(noteTabArgs);
                        studyTabItems.add(studyTabItem);
                    }
                } else if (studyTabItem.getType() == 4 && ComponentUtil.isQaComponentExist()) {
                    if (BizViewUtil.faqEnabled(bizViewConfigMap, isLogin, isAccessed)) {
                        Bundle faqTabArgs = new Bundle();
                        faqTabArgs.putString("course_name", courseInfo.getTitle());
                        faqTabArgs.putString("custom_id", mCourseId);
                        faqTabArgs.putString("custom_type", "business_course");
                        faqTabArgs.putString("context_id", contextId);
                        faqTabArgs.putSerializable("course_info_map", (Serializable) null);
                        faqTabArgs.putBoolean("is_from_course", true);
                        studyTabItem.setArguments(faqTabArgs);
                        studyTabItems.add(studyTabItem);
                    }
                } else if (studyTabItem.getType() == 6 && ComponentUtil.isTutorComponentExist()) {
                    if (BizViewUtil.tutorEnabled(bizViewConfigMap, isLogin, isAccessed)) {
                        tutorClazz = studyTabItem.getFragmentClazz();
                        Bundle tutorArgs = new Bundle();
                        tutorArgs.putString("scope_id", mCourseId);
                        studyTabItem.setArguments(tutorArgs);
                        studyTabItems.add(studyTabItem);
                    }
                } else if (studyTabItem.getType() == 5 && ComponentUtil
                        .isCertificateComponentExist()) {
                    if (BizViewUtil.certEnabled(bizViewConfigMap, isLogin, isAccessed)) {
                        studyTabItems.add(studyTabItem);
                    }
                }
            }
            // The limit equals the tab count, so the pager keeps every tab fragment alive instead
            // of recreating it when the user switches away and back.
            mViewpager.setOffscreenPageLimit(studyTabItems.size());
            // The adapter is created once; later updates change it only when CompareUtil reports a
            // different list, and getItemPosition returning POSITION_NONE makes the notify rebuild
            // every page.
            if (mTabPagerAdapter == null) {
                mTabPagerAdapter = new StudyTabPagerAdapter(this, getSupportFragmentManager(), studyTabItems);
                mViewpager.setAdapter(mTabPagerAdapter);
            } else {
                if (!CompareUtil.twoListCompareUtil(studyTabItems, mTabPagerAdapter.getTabItems())) {
                    mTabPagerAdapter.setData(studyTabItems);
                    mTabPagerAdapter.notifyDataSetChanged();
                }
            }
            if (mTabs != null) {
                // setupWithViewPager fills the strip with plain tabs; notifyPagerChanged below
                // swaps them for custom-view tabs.
                mTabs.setupWithViewPager(mViewpager);
            }
            // The default item is chosen before the tabs are rebuilt, so the rebuilt strip selects
            // whatever page it leaves current.
            setDefaultTabItem();
            notifyPagerChanged(mViewpager.getCurrentItem());
            // The badge and dot are applied after notifyPagerChanged because that call discards
            // every tab together with its custom view.
            if (examClazz != null) {
                int count = BizViewUtil.getExamCount(bizViewConfigMap);
                refreshTabCount(examClazz, count);
            }
            if (tutorClazz != null) {
                boolean isShowDot = isShowTutorTabDot(bizViewConfigMap);
                refreshTabDot(tutorClazz, isShowDot);
            }

            // Added only once, so course refreshes don't stack listeners; it reads mCourseInfo and
            // mTabPagerAdapter at call time and so sees the latest data.
            if (mOnPageChangeListener == null) {
                mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (mCourseInfo != null) {
                            String tabTitle = mTabPagerAdapter.getPageTitle(position).toString();
                            String courseId = mCourseId;
                            String courseTitle = mCourseInfo.getTitle();
                            CourseMobileLearningPlatformAnalyticsUtil.profileClick(courseId, position, tabTitle);
                            CourseCoreAnalyticsUtil.ele2CourseTabSwith(tabTitle, courseId, courseTitle);
                        }
                        StudyTabItem studyTabItem = mTabPagerAdapter.getTabItems().get(position);
                        // For the tab whose fragment class matches showDotFragment, a flag keyed
                        // by user id plus course id records that the dot was seen, and the dot is
                        // hidden.
                        if (studyTabItem.getFragmentClazz().equals(showDotFragment)) {
                            getSharedPreferences("has_show_exam_dot", Context.MODE_PRIVATE).edit()
                                    .putBoolean(mUserRecordPolicy.getUserId() + mCourseId, true).commit();
                            // The catch covers a tab without a custom view or a dot view, so
                            // hiding the dot is best-effort.
                            try {
                                mTabs.getTabAt(position).getCustomView().findViewById(R.id.ele_cs_tab_dot).setVisibility(View.GONE);
                            } catch (NullPointerException npe) {
                                // do nothing
                            }
                        }

                        // type 6: tutor
                        if (studyTabItem.getType() == 6) {
                            // Stays 0 when no course info is loaded; the value is stored under the
                            // same user-plus-course key as the exam flag.
                            long noticeUpdateTime = 0;
                            if (mCourseInfo != null) {
                                Map bizViewConfigMap = (Map) mCourseInfo.getExData().get("biz_view_config");
                                Map tutorMap = (Map) bizViewConfigMap.get("tutoring");
                                noticeUpdateTime = TimeUtil.isoToTime(
                                        com.nd.hy.android.platform.course.core.utils.BizViewUtil.getNoticeUpdateTime(tutorMap));
                            }
                            getSharedPreferences("tutor_notice_update_time", Context.MODE_PRIVATE).edit()
                                    .putLong(mUserRecordPolicy.getUserId() + mCourseId, noticeUpdateTime).apply();
                            try {
                                mTabs.getTabAt(position).getCustomView().findViewById(R.id.ele_cs_tab_dot).setVisibility(View.GONE);
                            } catch (NullPointerException npe) {
                                // do nothing
                            }
                        }
                        mCourseStudyExpander.onStudyTabChanged(studyTabItem);
                        mViewpager.setCurrentItem(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                };
                mViewpager.addOnPageChangeListener(mOnPageChangeListener);
            }
            // Reveals the tab strip, which showInfoFragment may have hidden.
            showTabsDelayed(0);
        }
    }

    /**
     * Clears the TabLayout and adds one custom-view tab per adapter page, selecting only the tab
     * at selectedPosition. Example: with 4 pages and position 2, tabs 0 to 3 are added and the
     * third is selected. Without a TabLayout it does nothing.
     */
    protected void notifyPagerChanged(int selectedPosition) {
        if (mTabs == null) {
            return;
        }
        mTabs.removeAllTabs();
        int count = mTabPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = mTabPagerAdapter.getPageTitle(i);
            TabLayout.Tab newTab = mTabs.newTab();
            newTab.setText(title);
            View tabView = getTabView();
            ((TextView) tabView.findViewById(R.id.ele_cs_tab_name)).setText(title);
            if (tabView != null) {
                newTab.setCustomView(tabView);
            }
            mTabs.addTab(newTab, i == selectedPosition);
        }
        setTabLayoutMode(mTabs);
    }

    public View getTabView() {
        // Each call inflates a fresh view with no parent, so every tab gets its own name and dot
        // views.
        return LayoutInflater.from(this).inflate(R.layout.pad_ele_cs_custom_tab, null);
    }

    /**
     * Scrollable mode lets many tabs overflow horizontally instead of being squeezed into fixed
     * widths.
     */
    protected void setTabLayoutMode(TabLayout tabLayout) {
        if (tabLayout != null) {
            if (tabLayout.getTabMode() != TabLayout.MODE_SCROLLABLE) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        }
    }

    /**
     * The chapter fragment is added only while fl_content is empty. commitNowAllowingStateLoss
     * applies it at once, even if called after state is saved.
     */
    private void setChapter(StudyTabItem studyTabItem) {
        FrameLayout fragmentContainer = (FrameLayout) findViewFromId(R.id.fl_content);
        if (fragmentContainer != null) {
            if (fragmentContainer.getChildCount() == 0) {
                Fragment chapterFragment = TabInstanceUtil.build(studyTabItem);
                if (chapterFragment != null) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.fl_content, chapterFragment);
                    ft.commitNowAllowingStateLoss();
                }
            }
        }
    }

    /**
     * The tablet screen opts out of the base class's orientation handling, action bar setup and
     * tab divider line.
     */
    @Override
    protected boolean isNeedSetOrientation() {
        return false;
    }

    @Override
    protected void setActionBar() {
        return;
    }

    @Override
    protected View getTabsLine() {
        return null;
    }

    /**
     * When the system font scale is not 1, such as 1.3, the resources are updated with a
     * configuration from setToDefaults, whose font scale is 1. As a result, text sizes here ignore
     * the user's font setting.
     */
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1)//1 for standard font
        {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//set standard font size
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

}
