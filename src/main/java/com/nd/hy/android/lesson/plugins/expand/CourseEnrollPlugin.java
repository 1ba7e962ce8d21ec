/*
 * Renders the course's enroll area and keeps it in step with the course status. onCreated binds
 * views, wires the click and renders once. onCourseUpdate stores the info, refreshes the catalog
 * on enroll or unenroll transitions, and re-renders or shows the plugin. refreshView chooses
 * between an embedded enroll component, used for statuses CourseEnrollUtil says need it, and a
 * plain button whose text and enabled state follow the status. A hint text appears when the enroll
 * component is absent. A click passes login validation and then launches enrollment, except at
 * status 23.
 */
package com.nd.hy.android.lesson.plugins.expand;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.lesson.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.utils.CmpLaunchUtil;
import com.nd.hy.android.lesson.core.utils.ComponentHelper;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.CourseEnrollUtil;
import com.nd.hy.android.lesson.core.utils.CourseLoginValidateUtil;
import com.nd.hy.android.lesson.core.utils.MethodBridgeUtil;
import com.nd.hy.android.lesson.core.utils.TimeUtils;
import com.nd.hy.android.lesson.inject.ECourseViewModule;
import com.nd.hy.android.lesson.utils.StringUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

import java.util.Date;

public class CourseEnrollPlugin extends AbsCsPlugin {
    /**
     * -1 marks that no update has arrived, so the first update never refreshes the catalog.
     */
    private int mCourseStatusCode = -1;

    private FrameLayout mEnrollContainer;

    private RelativeLayout mRlEnroll;
    private TextView mtvEnroll;
    private TextView mtvlastnum;

    private TextView mTvHint;

    private PlatformCourseInfo platformCourseInfo;

    public CourseEnrollPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        initView();
        setListener();
        refreshView();
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        // Drops the static weak reference held by the study policy when the app is destroyed.
        ECourseViewModule.ECourseStudyPolicy.mCourseStudyExpanderWeakRef = null;
    }

    @Override
    public void onCourseUpdate(PlatformCourseInfo model) {
        super.onCourseUpdate(model);
        platformCourseInfo = model;
        if (model != null) {
            ExtendData exData = model.getExData();
            int courseStatusCode = model.getStatusCode();
            //非首次刷新：选课或退选时刷新目录
            if ((mCourseStatusCode == 10 && courseStatusCode != 10)//退选
                    || (mCourseStatusCode != -1 && mCourseStatusCode != 10 && courseStatusCode == 10)) {//选课
                MethodBridgeUtil.refreshCatalog();
            }
            mCourseStatusCode = courseStatusCode;
            // When hidden, the plugin is shown in a new fragment, whose view runs onCreated and so
            // refreshView; while visible the views are rebuilt here.
            if (isVisible()) {
                refreshView();
            } else {
                showEnroll();
            }
        } else {
            // A null course hides the plugin without touching the views.
            hideEnroll();
        }
    }

    private void initView() {
        mRlEnroll = (RelativeLayout) findViewById(R.id.ele_rl_course_enroll);
        mtvEnroll = (TextView) findViewById(R.id.ele_tv_course_enroll);
        mtvlastnum = (TextView) findViewById(R.id.ele_tv_course_last_num);
        mEnrollContainer = (FrameLayout) findViewById(R.id.course_enroll_container);
        mTvHint = (TextView) findViewById(R.id.tv_hint);
    }

    private void setListener() {
        mRlEnroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickEnroll();
            }
        });
    }

    private void onClickEnroll() {
        // Enrollment is launched only when login passes and course info exists. Status 23 records
        // nothing and launches nothing.
        if (loginValidate() && null != platformCourseInfo) {
            ExtendData exData = platformCourseInfo.getExData();
            if (platformCourseInfo.getStatusCode() != 23) {
                CourseAnalyticsUtil.ele2CourseApply();
                CmpLaunchUtil.cmpLaunchEnroll(getContext(), platformCourseInfo.getCourseId());
            }
        }
    }

    private void refreshView() {
        if (null != platformCourseInfo) {
            ExtendData exData = platformCourseInfo.getExData();
            int courseStatusCode = platformCourseInfo.getStatusCode();
            // Statuses needing the component hide the plain button and show the container. The
            // hint replaces both when the component is missing.
            if (CourseEnrollUtil.isShowEnrollContainer(courseStatusCode)) {
                mRlEnroll.setVisibility(View.GONE);
                mEnrollContainer.setVisibility(View.VISIBLE);
                if (ComponentHelper.isEnrollComponentExist()) {
                    // A container that already holds a view asks the existing enroll component to
                    // refresh. An empty one embeds the whole component into
                    // course_enroll_container. Both calls are keyed by this plugin's hashCode.
                    if (mEnrollContainer.getChildCount() != 0) {
                        if (null != getContext()) {
                            CmpLaunchUtil.triggerRefreshEnroll(getContext(), platformCourseInfo.getCourseId(), hashCode());
                        }
                    } else {
                        Context context = getContext();
                        if (null != context && context instanceof FragmentActivity) {
                            CmpLaunchUtil.triggerWholeEnroll(((FragmentActivity) context), platformCourseInfo.getCourseId(), hashCode(), R.id.course_enroll_container);
                        }
                    }
                    mTvHint.setVisibility(View.GONE);
                } else {
                    mTvHint.setVisibility(View.VISIBLE);
                }
            } else {
                // Plain-button path: the container and hint are hidden before the status picks the
                // button state.
                mRlEnroll.setVisibility(View.VISIBLE);
                mEnrollContainer.setVisibility(View.GONE);
                mTvHint.setVisibility(View.GONE);
                // Status 0 enables the button with the unlogin text. 11, 12 and 3 disable it with
                // start, over or offline texts. 10 and every other status hide the plugin.
                switch (courseStatusCode) {
                    case 0:
                        enableEnroll(R.string.e_lesson_unlogin);
                        break;
                    case 11:
                        unEnableEnroll(R.string.e_lesson_will_begin, null != exData ? exData.get("courseinfo_course_start_time") : null);
                        break;
                    case 12:
                        unEnableEnroll(R.string.e_lesson_course_over);
                        break;
                    case 10:
                        hideEnroll();
                        break;
                    case 3:
                        unEnableEnroll(R.string.e_lesson_offline_enroll);
                        break;
                    default:
                        hideEnroll();
                        break;
                }
            }
        }
    }

    private void showEnroll() {
        show(true);
    }

    private void hideEnroll() {
        hide();
    }

    private void enableEnroll(int textResId) {
        // Without the enroll component only the hint is shown, and the button keeps its previous
        // text and state.
        if (!ComponentHelper.isEnrollComponentExist()) {
            mTvHint.setVisibility(View.VISIBLE);
            return;
        }
        mTvHint.setVisibility(View.GONE);
        mRlEnroll.setEnabled(true);
        mtvEnroll.setText(textResId);
        mtvlastnum.setVisibility(View.GONE);
    }

    private void unEnableEnroll(int textResId) {
        mRlEnroll.setEnabled(false);
        mtvEnroll.setText(textResId);
        mtvlastnum.setVisibility(View.GONE);
    }

    private void unEnableEnroll(int textResId, Object time) {
        mRlEnroll.setEnabled(false);
        mtvEnroll.setText(textResId);
        // The start time is read as an ISO string, formatted as a date, and shown under the
        // disabled button. Without it the extra line is hidden.
        if (null != time) {
            mtvlastnum.setVisibility(View.VISIBLE);
            Date date = TimeUtils.isoToDate(((String) time));
            mtvlastnum.setText(StringUtil.getAppContextString(R.string.e_lesson_enroll_time, TimeUtils.getDateStr(date)));
        } else {
            mtvlastnum.setVisibility(View.GONE);
        }
    }

    private FragmentManager getFragmentManager() {
        Context context = getContext();
        if (null == context || !(context instanceof FragmentActivity)) {
            return null;
        }
        return ((FragmentActivity) context).getSupportFragmentManager();
    }

    /**
     * No FragmentManager counts as valid, so the click goes ahead without a login check.
     */
    private boolean loginValidate() {
        FragmentManager fragmentManager = getFragmentManager();
        if (null == fragmentManager) {
            return true;
        }
        return CourseLoginValidateUtil.loginValidate(fragmentManager);
    }
}
