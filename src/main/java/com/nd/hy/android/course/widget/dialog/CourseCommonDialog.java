/*
 * Hands out the shared default MaterialDialog builder, recoloured in tablet mode. When
 * CourseDeviceModeUtil reports a pad, the title, content and all three button colours are
 * overridden before the builder is returned; otherwise it comes back unchanged.
 */
package com.nd.hy.android.course.widget.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.hy.android.course.R;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.ele.common.widget.dialog.CommonDialog;

public class CourseCommonDialog {
    public static MaterialDialog.Builder getBuilder(Context context) {

        MaterialDialog.Builder builder = CommonDialog.getDefaultBuilder(context);
        //如果为pad，改变颜色
        if (CourseDeviceModeUtil.isPad()) {
            builder
                    .titleColorRes(R.color.e_course_color_333333)
                    .contentColorRes(R.color.e_course_color_666666)
                    .positiveColorRes(R.color.e_course_color_3478f6)
                    .negativeColorRes(R.color.e_course_color_666666)
                    .neutralColorRes(R.color.e_course_color_666666);
        }
        return builder;
    }
}
