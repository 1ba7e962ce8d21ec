/*
 * The plugin shows or hides the course pass badge from course data. onCreated binds the views and
 * renders, and onCourseUpdate caches the course and renders again, so whichever comes last fills
 * the badge. refreshShow first reads the business type from the course's extended data, hiding the
 * whole plugin for exercise courses and showing it otherwise. It then picks the icon and text from
 * the pass status, or hides the badge row.
 */
package com.nd.hy.android.lesson.plugins.expand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.lesson.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

/**
 * 学习页通过状态插件
 */
public class ELessonPassStatusPlugin extends AbsCsPlugin {

    /**
     * 课程未通过状态
     */
    public static final int PASS_STATUS_UNQUALIFIED = -1;
    /**
     * 课程未定义状态
     */
    public static final int PASS_STATUS_UNDEFINE = 0;
    /**
     * 课程已通过状态
     */
    public static final int PASS_STATUS_QUALIFIED = 1;

    private LinearLayout mPassLayout;
    private ImageView mIvpassStatus;
    private TextView mTvpassStatus;
    /**
     * Null until onCourseUpdate; refreshShow does nothing while it is null.
     */
    private PlatformCourseInfo platformCourseInfo;

    public ELessonPassStatusPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        // Views must be bound before refreshShow runs, since it writes to them.
        findView();
        initView();
    }

    @Override
    public void onCourseUpdate(PlatformCourseInfo platformCourseInfo) {
        super.onCourseUpdate(platformCourseInfo);
        this.platformCourseInfo = platformCourseInfo;
        refreshShow();
    }

    private void findView() {
        mPassLayout = (LinearLayout) findViewById(R.id.ll_pass_layout);
        mIvpassStatus = (ImageView) findViewById(R.id.e_lesson_pass_status);
        mTvpassStatus = (TextView) findViewById(R.id.tv_pass_status);
    }

    private void initView() {
        refreshShow();
    }

    private void refreshShow() {
        if (platformCourseInfo != null) {
            ExtendData exData = platformCourseInfo.getExData();
            // Without the business-type key, plugin visibility is left as it was and only the
            // badge row is updated.
            if (null != exData && exData.containsKey("courseinfo_business_type")) {
                String businessType = ((String) exData.get("courseinfo_business_type"));
                // businessType 为“exercise_course”时不显示通过状态。
                int courseClassify = -1;
                // Maps the type to a number, e.g. "live_course" becomes 3; unknown types keep -1.
                // Only 0, an exercise course, hides the plugin.
                switch (businessType) {
                    case "exercise_course":
                        courseClassify = 0;
                        break;
                    case "offline_course":
                        courseClassify = 1;
                        break;
                    case "teaching_course":
                        courseClassify = 2;
                        break;
                    case "live_course":
                        courseClassify = 3;
                        break;
                }

                // Returning here leaves the badge row untouched for exercise courses.
                if (0 == courseClassify) {
                    hide();
                    return;
                }
                show();
            }

            // Null when the course arrives before onCreated has bound the views; the later
            // initView then renders.
            if (mPassLayout != null) {
                // Status 1 shows the pass icon and text, -1 shows the not-passed ones, and 0 or
                // any other value hides the row.
                switch (platformCourseInfo.getPassStatus()) {
                    case PASS_STATUS_QUALIFIED:
                        mPassLayout.setVisibility(View.VISIBLE);
                        mIvpassStatus.setImageResource(R.drawable.e_lesson_ic_pass);
                        mTvpassStatus.setText(R.string.e_lesson_main_pass_tip);
                        break;
                    case PASS_STATUS_UNQUALIFIED:
                        mPassLayout.setVisibility(View.VISIBLE);
                        mIvpassStatus.setImageResource(R.drawable.e_lesson_ic_not_pass);
                        mTvpassStatus.setText(R.string.e_lesson_main_not_pass_tip);
                        break;
                    default:
                        mPassLayout.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }
}
