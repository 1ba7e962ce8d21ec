/*
 * Supplies an IOSDialog builder preset with the module's title, content, positive and negative
 * colors; callers add content and callbacks and may override any color before building.
 */
package com.nd.hy.android.course.download.util;

import android.content.Context;

import com.nd.hy.android.course.download.R;
import com.nd.hy.ele.common.widget.dialog.IOSDialog;

public class DownloadCommonDialog {

    public static IOSDialog.Builder getDefaultBuilder(Context context) {
        return new IOSDialog.Builder(context)
                .titleColorRes(R.color.ele_cd_color_333)
                .contentColorRes(R.color.ele_cd_color_333)
                .positiveColorRes(R.color.ele_cd_color_1e62ec)
                .negativeColorRes(R.color.ele_cd_color_f43531);
    }

}
