/*
 * Course header that shows exactly one of three areas (continue, start button, video intro) and
 * fills a progress text from the course's extended data. initView must run before the show methods
 * or refreshView, since those use the views it looks up. refreshView reads resource counts, total
 * period, progress status, percent, display type and unit, forces 100% for a completed course, and
 * formats the text as a percentage, a finished/total count, or a percent with total hours. A
 * missing display type falls back to the hours format.
 */
package com.nd.hy.android.course.plugins.expand;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.course.R;
import com.nd.hy.android.course.utils.NumUtil;
import com.nd.hy.android.course.utils.StringUtil;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.smartcan.frame.util.AppContextUtils;

public class XCourseContinuePlugin extends AbsCourseContinuePlugin {
    // 进度条显示类型
    public static final int PERIOD_DISPLAY_TYPE_TIMES = 0;//学时
    public static final int PERIOD_DISPLAY_TYPE_PERCENT = 1;//百分比
    public static final int PERIOD_DISPLAY_TYPE_AMOUNT = 2;//本数

    // 进度状态
    public static final int PROGRESS_STATUS_NOTSTART = 0;//未开始
    public static final int PROGRESS_STATUS_STUDYING = 1;//学习中
    public static final int PROGRESS_STATUS_COMPLETE = 2;//完成

    private TextView mTvProgress;
    private RelativeLayout mRlContinue;

    public XCourseContinuePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    protected void initView() {
        super.initView();
        //初始化继续学习和我要学习
        mTvProgress = (TextView) findViewById(R.id.tv_study_percent);
        mRlContinue = (RelativeLayout) findViewById(R.id.rl_continue);
    }

    @Override
    protected void showVideoIntro() {
        // Each show method makes one area visible and hides the other two, so the header never
        // shows two states at once.
        mRlContinue.setVisibility(View.GONE);
        mTvStart.setVisibility(View.GONE);
        mLlIntro.setVisibility(View.VISIBLE);
    }

    @Override
    protected void showStartBtn() {
        mRlContinue.setVisibility(View.GONE);
        mTvStart.setVisibility(View.VISIBLE);
        mLlIntro.setVisibility(View.GONE);
    }

    @Override
    protected void showContinueBtn() {
        mRlContinue.setVisibility(View.VISIBLE);
        mTvStart.setVisibility(View.GONE);
        mLlIntro.setVisibility(View.GONE);
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // Courses with no info or a single resource keep whatever progress text was shown before.
        if (platformCourseInfo == null || platformCourseInfo.isSingleResource()) {
            return;
        }
        ExtendData exData = platformCourseInfo.getExData();
        // The primitive casts here require these keys to be present with non-null values; percent
        // and display type below are boxed so they may be absent.
        int finish_resource_count = (int) exData.get("courseInfo_finish_resource_count");

        int resource_total_count = (int) exData.get("courseInfo_resource_total_count");
        //有效学时
        float effectivePeriod = (float) exData.get("courseInfo_effective_period");
        //总学时
        float total_period = (float) exData.get("courseInfo_total_period");
        //状态 0:未学习 1：学习中 2：学习完毕
        int prpgress_status = (int) exData.get("courseInfo_prpgress_status");
        //百分比
        Integer progress_percent = (Integer) exData.get("courseInfo_progress_percent");
        //显示方式
        Integer period_display_type = (Integer) exData.get("courseInfo_period_display_type");
        // Example: status 2 with percent 40 gives 100; status 1 with no percent gives 0; status 1
        // with 40 gives 40.
        String period_unit = (String) exData.get("courseInfo_period_unit");
        //最终数据(当状态显示为完成的时候，百分比默认为100%)
        int finalPercent = prpgress_status == PROGRESS_STATUS_COMPLETE ? 100 :
                progress_percent == null ? 0 : progress_percent;

        // Only the exact unit "classHour" selects the course-unit string; any other value,
        // including null, uses the other unit string.
        String unit = "classHour".equals(period_unit) ?
                AppContextUtils.getContext().getString(R.string.course_train_course_unit_course) : AppContextUtils.getContext().getString(R.string.course_train_course_unit);

        //根据不同的类型显示不同的进度信息
        if (period_display_type == null) {
            // No display type behaves like PERIOD_DISPLAY_TYPE_TIMES.
            setDescPercent(unit,finalPercent, total_period);
            return;
        }
        // An unknown display type leaves the progress text unchanged.
        switch (period_display_type) {
            case PERIOD_DISPLAY_TYPE_PERCENT:
                mTvProgress.setText(StringUtil.getAppContextString(R.string.course_schedule_percent, finalPercent));
                break;
            case PERIOD_DISPLAY_TYPE_AMOUNT:
                // The amount form shows finished over total resource counts and ignores the
                // percent.
                mTvProgress.setText(StringUtil.getAppContextString(R.string.course_schedule_amount, finish_resource_count, resource_total_count));
                break;
            case PERIOD_DISPLAY_TYPE_TIMES:
                setDescPercent(unit,finalPercent, total_period);
                break;
        }
    }

    private void setDescPercent(String unit,int finalPercent, float total_period) {
        // Example: 75 and a total of 12.5 are passed as "75%" and the total formatted by NumUtil
        // with a precision argument of 1, followed by the unit.
        mTvProgress.setText(StringUtil.getAppContextString(R.string.course_schedule_hours, finalPercent + "%", NumUtil.decimalFormatScore(total_period, 1),unit));
    }
}
