/*
 * Phone variant of the course study screen that sets up the action bar's back button and builds
 * the visible study tabs from the course's extra data. setStudyTabs filters mStudyTabItems by type
 * against the "biz_view_config" map, the login state and the access flag, and fills in each tab's
 * arguments. It then either creates the pager adapter or replaces its data when the list differs.
 * After that, notifyPagerChanged rebuilds the TabLayout tabs with views from getTabView and picks
 * fixed or scrollable mode from a 70dp-per-tab width estimate. Subclasses supply the tab views and
 * must assign mOnPageChangeListener inside getPageChangeListener before it is attached.
 */
package com.nd.hy.android.platform.course.core.views;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.utils.BizViewUtil;
import com.nd.hy.android.platform.course.core.utils.CompareUtil;
import com.nd.hy.android.platform.course.core.utils.ComponentUtil;
import com.nd.hy.android.platform.course.core.views.common.NoteUtil;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.hy.ele.common.widget.util.UCManagerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseCourseStudyPhoneActivity extends BaseCourseStudyActivity {

    @Override
    protected void setActionBar() {
        int customBackIcon;
        if (mConfiguration != null) {
            customBackIcon = mConfiguration.getCustomBackIcon();
        } else {
            // Without a configuration the sentinel is used, so the theme lookup below decides the
            // icon.
            customBackIcon = CourseStudyConfiguration.DEFAULT_BACK_ICON;
        }
        //使用默认
        if (customBackIcon == CourseStudyConfiguration.DEFAULT_BACK_ICON) {
            // The icon comes from the theme attribute ele_cs_course_study_ic_back, falling back to
            // the bundled back drawable when the theme does not set it; the TypedArray is recycled
            // at once because it is a pooled resource.
            TypedArray ta = getTheme().obtainStyledAttributes(new int[]{R.attr.ele_cs_course_study_ic_back});
            customBackIcon = ta.getResourceId(0, R.drawable.ele_cs_ic_course_study_back);
            ta.recycle();
        }
        // A resource id of 0, which a configuration can set through setCustomBackIcon(0), skips
        // all home-button setup, so no up arrow is shown; the title is still cleared below.
        if (customBackIcon != 0) {
            getSupportActionBar().setHomeAsUpIndicator(customBackIcon);
            getSupportActionBar().setHomeActionContentDescription(R.string.ele_cs_go_back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        }
        // Both the action bar and the collapsing toolbar get an empty title, so neither shows a
        // text label.
        getSupportActionBar().setTitle("");
        if (mCollapsingToolbarLayout != null) {
            mCollapsingToolbarLayout.setTitle("");
        }
    }

    /**
     * 根据课程信息配置Tab
     *
     * @param courseInfo 课程详细信息实体
     */
    @Override
    protected void setStudyTabs(final PlatformCourseInfo courseInfo) {
        final Map<String, Map> tabCountMap = (Map) courseInfo.getExData().get("biz_view_config");
        // The extra data must hold an Integer under this key, because the value is unboxed to int;
        // any nonzero status later marks the course as already studied for the note tab.
        int progressStatus = (Integer) courseInfo.getExData().get("courseInfo_prpgress_status");
        String contextId = (String) courseInfo.getExData().get("courseInfo_context_id");

        // isAccessed stays a nullable Boolean and is passed unchanged to every BizViewUtil check.
        Boolean isAccessed = (Boolean) courseInfo.getExData().get("is_accessed");
        boolean isUserLogin = UCManagerUtil.isUserLogin();
        // With no configured tab items or no view config the method returns early, leaving the
        // existing adapter and tabs as they were.
        if (mStudyTabItems == null || tabCountMap == null) {
            return;
        }
        // Kept items stay in the order of mStudyTabItems; item types not handled below, or whose
        // component is absent, are dropped.
        List<StudyTabItem> filterTabItems = new ArrayList<>();
        // These remember the fragment classes of the exercise and tutor tabs so their count and
        // dot can be refreshed once the adapter holds the pages; if a type appears twice, the last
        // kept item wins.
        Class quizClazz = null;
        Class chatClazz = null;
        for (StudyTabItem item : mStudyTabItems) {
            //内容
            if (item.getType() == 0) {
                //显示文档内容模块
                Bundle args = item.getArguments();
                // The content tab is always kept; only existing arguments get is_show_catalog set
                // to false, and an item without arguments is left as is.
                if (args != null) {
                    args.putSerializable("is_show_catalog", false);
                }
                filterTabItems.add(item);
            }
            //目录
            else if (item.getType() == 1) {
                if (BizViewUtil.catalogueEnabled(tabCountMap, isUserLogin, isAccessed)) {
                    // The catalogue tab is also dropped for a single-resource course, even when
                    // the view config enables it.
                    if (!mCourseInfo.isSingleResource()) {
                        filterTabItems.add(item);
                    }
                }
            }
            //练习
            else if (item.getType() == 2) {
                if (BizViewUtil.examEnabled(tabCountMap, isUserLogin, isAccessed)) {
                    quizClazz = item.getFragmentClazz();
                    filterTabItems.add(item);
                }
            }
            //笔记
            else if (item.getType() == 3 && ComponentUtil.isNoteComponentExist()) {
                if (BizViewUtil.noteEnabled(tabCountMap, isUserLogin, isAccessed)) {
                    // The note tab gets a fresh Bundle that replaces any arguments it had, with
                    // its target formatted from a course target and mCourseId.
                    Bundle args = new Bundle();
                    args.putString("target_id", NoteUtil.formatTagetId(new NoteUtil.Target(NoteUtil.TargetType.COURSE, null), mCourseId));
                    args.putBoolean("course_study_yet", progressStatus != 0);
                    args.putString("biz_url", NoteUtil.getBizUrl());
                    args.putString("course_all_note_title", courseInfo.getTitle());
                    args.putBoolean("is_show_interior_add_btn", true);
                    item.setArguments(args);
                    filterTabItems.add(item);
                }
            }
            //答疑
            else if (item.getType() == 4 && ComponentUtil.isQaComponentExist()) {
                if (BizViewUtil.faqEnabled(tabCountMap, isUserLogin, isAccessed)) {
                    // The Q&A tab is scoped to this course as a "business_course" custom type with
                    // the context id from the extra data, and course_info_map is explicitly put as
                    // null.
                    Bundle args = new Bundle();
                    args.putString("course_name", courseInfo.getTitle());
                    args.putString("custom_id", mCourseId);
                    args.putString("custom_type", "business_course");
                    args.putString("context_id", contextId);
                    args.putSerializable("course_info_map", null);
                    args.putBoolean("is_from_course", true);
                    item.setArguments(args);
                    filterTabItems.add(item);
                }
            }
            //辅导员
            else if (item.getType() == 6 && ComponentUtil.isTutorComponentExist()) {
                if (BizViewUtil.tutorEnabled(tabCountMap, isUserLogin, isAccessed)) {
                    // The tutor tab replaces its arguments with only scope_id set to the course
                    // id.
                    chatClazz = item.getFragmentClazz();
                    Bundle args = new Bundle();
                    args.putString("scope_id", mCourseId);
                    item.setArguments(args);
                    filterTabItems.add(item);
                }
            }
            //证书
            else if (item.getType() == 5 && ComponentUtil.isCertificateComponentExist()) {
                // The certificate tab is kept when its component exists and it is enabled; its
                // arguments are not touched.
                if (BizViewUtil.certEnabled(tabCountMap, isUserLogin, isAccessed)) {
                    filterTabItems.add(item);
                }
            }
        }
        // The limit equals the number of kept tabs, so every tab's fragment stays alive while the
        // user swipes between them.
        mViewpager.setOffscreenPageLimit(filterTabItems.size());
        // The first call creates and attaches the adapter; later calls reuse it and push new data
        // only when CompareUtil reports the lists differ, so repeating the call with the same tabs
        // leaves the pages alone.
        if (mTabPagerAdapter == null) {
            mTabPagerAdapter = new StudyTabPagerAdapter(this, getSupportFragmentManager(), filterTabItems);
            mViewpager.setAdapter(mTabPagerAdapter);
        } else {
            if (!CompareUtil.twoListCompareUtil(filterTabItems, mTabPagerAdapter.getTabItems())) {
                mTabPagerAdapter.setData(filterTabItems);
                mTabPagerAdapter.notifyDataSetChanged();
            }
        }
        //自定义状态使用
        if (mTabs != null) {
            // setupWithViewPager creates plain tabs, which notifyPagerChanged then replaces with
            // the custom tab views.
            mTabs.setupWithViewPager(mViewpager);
        }
        // The default tab is chosen before the rebuild, so the current item it sets is the one
        // drawn as checked.
        setDefaultTabItem();

        //初始化时select自定义tab
        notifyPagerChanged(mViewpager.getCurrentItem());

        //设置试题tab  数据
        if (quizClazz != null) {
            // Counts and dots are applied only after the adapter holds the fragments, and only
            // when the exercise or tutor tab survived filtering.
            refreshTabCount(quizClazz, BizViewUtil.getExamCount(tabCountMap));
        }
        if (chatClazz != null) {
            refreshTabDot(chatClazz, isShowTutorTabDot(tabCountMap));
        }
        // The listener is created and added only once; later calls skip this, so repeated tab
        // setups do not stack listeners.
        if (mOnPageChangeListener == null) {
            getPageChangeListener();
            mViewpager.addOnPageChangeListener(mOnPageChangeListener);
        }
        showTabsDelayed(0L);
    }

    @Override
    protected View getTabsLine() {
        return findViewFromId(R.id.tab_course_line);
    }

    /**
     * Removes and recreates every tab from the adapter titles, marking only the tab at index as
     * checked and selected; it needs mTabPagerAdapter to be set already.
     */
    protected void notifyPagerChanged(int index) {
        if (mTabs == null) {
            return;
        }
        mTabs.removeAllTabs();
        int count = mTabPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = mTabPagerAdapter.getPageTitle(i);
            TabLayout.Tab tab = mTabs.newTab();
            tab.setText(title);
            // When getTabView returns null the tab keeps the plain text set above.
            View view = getTabView(title, i == index);
            if (view != null) {
                tab.setCustomView(view);
            }
            mTabs.addTab(tab, i == index);
        }
        setTabLayoutMode(mTabs);
    }

    protected void setTabLayoutMode(TabLayout tabLayout) {
        if (tabLayout == null) {
            return;
        }
        int currentMode = tabLayout.getTabMode();
        // Example: 5 tabs at 70dp on a density-3 screen need 1050px, which fits a 1080px width, so
        // MODE_FIXED; 6 tabs need 1260px, so MODE_SCROLLABLE.
        int sumWidth = ResourceUtils.dpToPx(this, 70) * tabLayout.getTabCount();//计算所有tab加起来总共占多少宽度
        int[] dm = AndroidUtil.getScreenDimention(this); //获取屏幕的宽高 dm[0]宽，d[1]高
        int realMode = sumWidth <= dm[0] ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE;
        // The mode is changed only when it differs, so the TabLayout is not relaid out for
        // nothing.
        if (currentMode != realMode) {
            tabLayout.setTabMode(realMode);
        }
    }

    /**
     * Returns the custom view for one tab, styled by isChecked, or null to keep the default text
     * tab.
     */
    protected abstract View getTabView(CharSequence title, boolean isChecked);

    /**
     * Must assign mOnPageChangeListener, because setStudyTabs adds that field to the pager right
     * after calling this.
     */
    protected abstract void getPageChangeListener();
}
