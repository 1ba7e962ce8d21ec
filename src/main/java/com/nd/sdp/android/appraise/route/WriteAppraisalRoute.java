/*
 * Opens the appraisal writing screen with a full set of business, display and text-limit options.
 * It chooses ToCWriteAppraisalActivity when DisplayTheme.isTOC accepts the theme string and
 * WriteAppraisalActivity otherwise. Both activities receive the same arguments in the same order,
 * so a parameter added here must be added to both start methods.
 */
package com.nd.sdp.android.appraise.route;

import android.content.Context;

import com.nd.sdp.android.appraise.activity.WriteAppraisalActivity;
import com.nd.sdp.android.appraise.constant.theme.DisplayTheme;
import com.nd.sdp.android.appraise.customize.toc.activity.ToCWriteAppraisalActivity;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;

/**
 * 点评编辑页面跳转路由器
 *
 */
public class WriteAppraisalRoute {
    private WriteAppraisalRoute() {
    }

    public static void launch(Context context, String bizId, String bizCode, String objectId, String objectName,
                              String bizContainer, String bizField1, String bizField2, String role, String title,
                              boolean isEdit, boolean showStarTitle, String starCustomDes, boolean showLabelTitle,
                              boolean showTextTitle, int textLimit, int textMinLines,
                              AppraisalList.Item item , AppraisalList.Tmp tmp ,String displayTheme) {

        // Unlike EditAppraisalRoute, there is no null check on context here, so callers must pass
        // a valid one.
        if (DisplayTheme.isTOC(displayTheme)) {
            ToCWriteAppraisalActivity.start(context, bizId, bizCode, objectId, objectName, bizContainer, bizField1, bizField2, role, title,
                    isEdit, showStarTitle, starCustomDes, showLabelTitle, showTextTitle, textLimit, textMinLines, item, tmp);
        } else {
            WriteAppraisalActivity.start(context, bizId, bizCode, objectId, objectName, bizContainer, bizField1, bizField2, role, title,
                    isEdit, showStarTitle, starCustomDes, showLabelTitle, showTextTitle, textLimit, textMinLines, item, tmp);
        }
    }

}
