/*
 * Registers "filter" and opens ChatHistoryMsgFilterActivity, with or without a result. Both paths
 * read the same URI parameters (convid, userids, title, is_can_select) and return silently when a
 * required input is missing.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.app.Activity;
import android.content.Context;

import com.nd.module_im.extbusiness.chatmsgfilter.ChatHistoryMsgFilterActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

public class CompPage_ChatHistoryFilter extends CompPage_Base {

    private static final String PAGE_NAME = "filter";

    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (pageUri == null) {
            return;
        }

        Map<String, String> params = pageUri.getParam();

        if (params == null) {
            return;
        }

        String convId = params.get("convid");
        String userId = params.get("userids");
        String title = params.get("title");
        String selectStr = params.get("is_can_select");
        // Selection stays enabled unless the parameter is exactly "false": a missing value (null),
        // "FALSE" or "no" all give true, because equals is case-sensitive.
        boolean isCanSelect = !"false".equals(selectStr);

        // A non-Activity context, such as an application context, opens nothing.
        if (context instanceof Activity) {
            ChatHistoryMsgFilterActivity.start((Activity) context, convId, userId, title, isCanSelect);
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        if (pageUri == null) {
            return;
        }

        if (callBackListener == null) {
            return;
        }

        Map<String, String> params = pageUri.getParam();

        if (params == null) {
            return;
        }

        String convId = params.get("convid");
        String userId = params.get("userids");
        String title = params.get("title");
        // The listener supplies both the activity that will receive the result and the request
        // code passed to startForResult, so the result is routed back to that listener's caller.
        Activity activity = callBackListener.getActivityContext();
        String selectStr = params.get("is_can_select");
        boolean isCanSelect = !"false".equals(selectStr);

        // Only the null case can stop navigation here, since getActivityContext already returns an
        // Activity.
        if (activity == null || !(activity instanceof Activity)) {
            return;
        }

        ChatHistoryMsgFilterActivity.startForResult(activity, convId, userId, title, isCanSelect
                    , callBackListener.getRequestCode());
    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }

}
