/*
 * Opens the appraisal editing screen, using ToCWriteAppraisalActivity when DisplayTheme.isTOC
 * accepts the theme string and WriteAppraisalActivity otherwise. The TOC screen gets every
 * argument, while the standard screen gets only the context and the appraisal id.
 */
package com.nd.sdp.android.appraise.route;

import android.content.Context;

import com.nd.sdp.android.appraise.activity.WriteAppraisalActivity;
import com.nd.sdp.android.appraise.constant.theme.DisplayTheme;
import com.nd.sdp.android.appraise.customize.toc.activity.ToCWriteAppraisalActivity;

/**
 * 点评编辑页面跳转路由器
 *
 */
public class EditAppraisalRoute {
    private EditAppraisalRoute() {
    }

    public static void start(Context context, String appraisalId,
                             boolean isAppraisalUpdate, String appraisalIcons , boolean isAnonymous,
                             boolean showAnonymousSelector, int exMode, int resType, String displayTheme){
        // A null context opens nothing and returns quietly.
        if(context == null){
            return;
        }
        if (DisplayTheme.isTOC(displayTheme)) {
            ToCWriteAppraisalActivity.start(context, appraisalId, isAppraisalUpdate, appraisalIcons, isAnonymous, showAnonymousSelector, exMode, resType);
        } else {
            WriteAppraisalActivity.start(context,appraisalId );
        }
    }
}
