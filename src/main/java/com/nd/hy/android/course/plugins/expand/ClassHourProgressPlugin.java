/*
 * Shows the learner's progress bar and progress text for a course, using its extension data and
 * only when the course is accessed. onCreated binds the two views and sets afterCreat; any update
 * that arrives earlier is ignored. In VR/LAN learning mode the progress comes from finished and
 * total resource counts. Otherwise it comes from the progress percent, total period, period unit
 * and a display type that picks the text format.
 */
package com.nd.hy.android.course.plugins.expand;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.hy.android.course.R;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.course.utils.NumUtil;
import com.nd.hy.android.course.utils.StringUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 学习进度条
 */

public class ClassHourProgressPlugin extends AbsCsPlugin {
    private ProgressBar trainProgressBar;
    private TextView trainProgressDesc;
    /**
     * Set once the views are bound; onCourseUpdate does nothing until then.
     */
    private boolean afterCreat;
    /**
     * Values of the period display type, which picks the progress text format.
     */
    public static final int PERIOD_DISPLAY_TYPE_TIMES = 0; //进 度
    public static final int PERIOD_DISPLAY_TYPE_PERCENT = 1;//百分比
    public static final int PERIOD_DISPLAY_TYPE_AMOUNT = 2;//课时

    public static final int PROGRESS_STATUS_NOTSTART = 0; //课程未学习：
    public static final int PROGRESS_STATUS_STUDYING = 1; //课程学习中：
    public static final int PROGRESS_STATUS_COMPLETE = 2; //程已完成：

    public ClassHourProgressPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        trainProgressBar = (ProgressBar)findViewById(R.id.course_train_progress_bar);
        trainProgressDesc = (TextView)findViewById(R.id.course_train_progress_desc_tv);
        afterCreat = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCourseUpdate(PlatformCourseInfo apiCourseInfo) {
        if (afterCreat) {
            ExtendData extendData = apiCourseInfo.getExData();
            // Both counts are read before the access check, so they must be present as Integers
            // even for courses that are not accessed.
            int totalCount = (Integer) extendData.get("courseInfo_resource_total_count");
            int finishCount = (Integer) extendData.get("courseInfo_finish_resource_count");

            boolean isAccess = (Boolean) extendData.get("is_accessed");
            if (!isAccess) {
                hide();//未报名不显示
                return;
            }
            show();
            trainProgressBar.setVisibility(View.VISIBLE);

            if (CourseLaunchUtil.isVrLanLearn()) {
                // Integer percent of finished resources, e.g. 3 of 8 gives 300/8 = 37; a total of
                // 0 gives 0 instead of dividing by zero.
                trainProgressBar.setProgress(totalCount == 0 ? 0 : (finishCount*100)/totalCount);
                trainProgressDesc.setText(AppContextUtil.getString(R.string.course_train_course_status, String.valueOf(finishCount), String.valueOf(totalCount), AppContextUtil.getString(R.string.course_tab_title_task)));
            } else {
                int progressStatus;
                float onlinePeriod;
                float totalPeriod;
                String periodUnit;
                Integer resourceDisplyType;
                // Both periods must be Floats; unboxing a missing value fails.
                onlinePeriod = (Float) extendData.get("courseInfo_effective_period");
                totalPeriod = (Float) extendData.get("courseInfo_total_period");

                progressStatus = (Integer) extendData.get("courseInfo_prpgress_status");
                resourceDisplyType = (Integer) extendData.get("courseInfo_period_display_type");
                periodUnit = (String) extendData.get("courseInfo_period_unit");
                Integer progress = (Integer) extendData.get("courseInfo_progress_percent");

                // A completed course always shows 100 whatever percent is stored; a missing
                // percent otherwise counts as 0.
                if(progressStatus == PROGRESS_STATUS_COMPLETE){
                    progress = Integer.valueOf(100);
                }else if(progress == null){
                    progress = Integer.valueOf(0);
                }

                String unitName = AppContextUtils.getContext().getString(R.string.course_train_course_unit);
                // The default unit text is replaced only when the unit is exactly "classHour".
                if ("classHour".equals(periodUnit)) {
                    unitName = AppContextUtils.getContext().getString(R.string.course_train_course_unit_course);
                }

                // A missing display type falls back to the hours text; an unknown type leaves the
                // previous text unchanged.
                if (resourceDisplyType != null) {
                    switch (resourceDisplyType) {
                        case PERIOD_DISPLAY_TYPE_PERCENT:// 百分比
                            trainProgressDesc.setText(StringUtil.getAppContextString(R.string.course_schedule_percent, Integer.valueOf(progress)));
                            break;
                        case PERIOD_DISPLAY_TYPE_AMOUNT:// 课时
                            trainProgressDesc.setText(StringUtil.getAppContextString(R.string.course_schedule_amount, Integer.valueOf(finishCount), Integer.valueOf(totalCount)));
                            break;
                        case PERIOD_DISPLAY_TYPE_TIMES:
                            setDescPercent(unitName, progress, totalPeriod);
                            break;
                        default:
                            break;
                    }
                } else {
                    setDescPercent(unitName, progress, totalPeriod);
                }
                // The bar always takes the percent, whichever text format was chosen.
                trainProgressBar.setProgress(progress);
            }
        }
    }

    private void setDescPercent(String unitName, int progress, float totalPeriod) {
        // Fills the hours text with the percent plus "%", the total period passed through
        // NumUtil.decimalFormatScore with 2, and the unit name.
        trainProgressDesc.setText(StringUtil.getAppContextString(R.string.course_schedule_hours, progress + "%", NumUtil.decimalFormatScore(totalPeriod,2), unitName));
    }

}
