/*
 * Supplies a MaterialDialog builder preset with this module's color resources for the background,
 * title, content and all three button kinds; callers then add text and actions and build it.
 */
package com.nd.hy.ele.common.widget.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.hy.ele.common.widget.R;

public class CommonDialog {

    /**
     * 获取默认配置的Dialog
     */
    public static MaterialDialog.Builder getDefaultBuilder(Context context) {
        return new MaterialDialog.Builder(context)
                .backgroundColorRes(R.color.color7)
                .titleColorRes(R.color.color1)
                .contentColorRes(R.color.color1)
                .positiveColorRes(R.color.color3)
                .negativeColorRes(R.color.color3)
                .neutralColorRes(R.color.color3);
    }

}
