/*
 * Shows an exercise component at the top of exercise-type courses and hides the plugin for other
 * types. Each course update stores the info and runs refreshView. refreshView needs a business
 * type in the extra data and runs at most once per second. For "exercise_course" it shows the
 * plugin and either adds the component into the R.id.fragment container or refreshes the one
 * already there. Both paths go through app events carrying the course id, whether exercise may
 * start, and the un-learn tip. A hint text shows when the component is absent.
 */
package com.nd.hy.android.lesson.plugins.expand;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.lesson.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.utils.ComponentHelper;
import com.nd.hy.android.lesson.core.utils.CourseEnrollUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class CourseExercisePlugin extends AbsCsPlugin {

    private FrameLayout mContainer;
    private PlatformCourseInfo mPlatformCourseInfo;
    /**
     * Time of the last accepted refresh in milliseconds. Starting at 0 lets the first refresh
     * through.
     */
    private long mLastTime;
    private TextView mTvHint;

    public CourseExercisePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        initView();
    }

    private void initView() {
        mContainer = (FrameLayout) findViewById(R.id.fragment);
        mTvHint = (TextView) findViewById(R.id.tv_hint);
    }

    @Override
    public void onCourseUpdate(PlatformCourseInfo model) {
        super.onCourseUpdate(model);
        this.mPlatformCourseInfo = model;
        refreshView();
    }

    private void refreshView() {
        if (null == mPlatformCourseInfo) {
            return;
        }

        // A course update can arrive before onCreated has bound the views, so they are bound here
        // first.
        if (null == mContainer) {
            initView();
        }
        ExtendData exData = mPlatformCourseInfo.getExData();
        if (exData == null || !exData.containsKey("courseinfo_business_type")) {
            return;
        }
        long nowTime = System.currentTimeMillis();
        // Updates closer than one second are dropped, not deferred. Example: refreshes at 5000 and
        // 5600 ms run the first only, and the second update's data waits for a later update.
        if (nowTime - mLastTime < 1000) {
            return;
        }
        mLastTime = nowTime;
        // Only kind 0 acts. Live, teaching, offline and unknown business types all fall to the
        // default and hide the plugin.
        int kind = -1;
        switch ((String) exData.get("courseinfo_business_type")) {
            case "exercise_course":
                kind = 0;
                break;
            case "live_course":
                kind = 3;
                break;
            case "teaching_course":
                kind = 2;
                break;
            case "offline_course":
                kind = 1;
                break;
        }

        switch (kind) {
            case 0: {

                // 先显示再加载组件
                show();
                if (ComponentHelper.isExerciseCourseComponentExist()) {
                    // A container with a child means the component is already attached, so it is
                    // refreshed instead of added twice.
                    if (mContainer.getChildCount() > 0) {
                        //刷新
                        refreshExerciseView(mPlatformCourseInfo);
                    } else {
                        //添加
                        addExerciseView(mPlatformCourseInfo);
                    }
                    mTvHint.setVisibility(View.GONE);
                } else {
                    mTvHint.setVisibility(View.VISIBLE);
                }

                break;
            }


            default:
                hide();
                break;
        }


    }

    /**
     * @param platformCourseInfo 添加组件
     */
    private void addExerciseView(PlatformCourseInfo platformCourseInfo) {
        Context context = getContext();
        if (null == context || !(context instanceof FragmentActivity) || null == platformCourseInfo) {
            return;
        }
        int statusCode = platformCourseInfo.getStatusCode();
        Boolean isAccessed = platformCourseInfo.getIsAccessed();
        String courseId = platformCourseInfo.getCourseId();
        MapScriptable<String, Object> params = new MapScriptable<>();
        params.put("course_id", courseId);
        // The offline flag is passed as false here. A non-null tip marks the exercise as not
        // startable and is sent along with it.
        String exerciseHint = CourseEnrollUtil.getUnLearnTip(courseId, isAccessed, statusCode, false);
        if (null != exerciseHint) {
            params.put("can_start_exercise", false);
        } else {
            params.put("can_start_exercise", true);
        }
        params.put("unlearn_tip", exerciseHint);
        // Only the add event passes the FragmentManager and container id so the component can
        // attach itself. The refresh below sends course data alone.
        params.put("fragment_manager", ((FragmentActivity) context).getSupportFragmentManager());
        params.put("container_id", R.id.fragment);
        AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "com.nd.ele.exercise.AddExerciseTopViewWithoutBtn", params);
    }

    private void refreshExerciseView(PlatformCourseInfo platformCourseInfo) {
        if (null == getContext()) return;
        int statusCode = platformCourseInfo.getStatusCode();
        Boolean isAccessed = platformCourseInfo.getIsAccessed();
        String courseId = platformCourseInfo.getCourseId();
        MapScriptable<String, Object> params = new MapScriptable<>();
        params.put("course_id", courseId);
        String exerciseHint = CourseEnrollUtil.getUnLearnTip(courseId, isAccessed, statusCode, false);
        if (null != exerciseHint) {
            params.put("can_start_exercise", false);
        } else {
            params.put("can_start_exercise", true);
        }
        params.put("unlearn_tip", exerciseHint);
        AppFactory.instance().triggerEvent(getContext(), "com.nd.ele.exercise.RefreshTopView", params);
    }

}
