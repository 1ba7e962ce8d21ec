/*
 * Turns a server rule that blocks an action into a user-visible outcome and closes the screen, or
 * reports that nothing blocked the action.
 */
package com.nd.ele.android.exp.core.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;

public class ActionRuleUtil {

    /**
     * Returns true, and always finishes the activity, when rules exist and their result is false;
     * null rules or a true result return false with no side effects, so the caller goes on
     * normally.
     */
    public static boolean handleAction(Activity activity, ActionRules actionRules) {
        boolean handled;
        if (actionRules != null && !actionRules.isResult()) {
            handled = true;
            ActionRules.Action action = actionRules.getAction();

            // A blocking rule without an action still needs feedback, so the generic error toast
            // is shown before finishing.
            if (action == null) {
                ErrorHandlerUtil.showErrorToast(null);
            } else {
                String code = action.getCode();
                ActionRules.Action.Params params = action.getParams();
                String message = action.getMessage();

                // Redirect needs a non-empty component link; a redirect code without one falls
                // through to the message or the generic toast.
                if ("redirect".equals(code) && params != null && !TextUtils.isEmpty(params.getCmpLink())) {
                    ExpGoPageHelper.goPage(activity, params.getCmpLink());

                } else if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showShort(message);
                } else {

                    ErrorHandlerUtil.showErrorToast(null);
                }
            }
            activity.finish();
        } else {
            handled = false;
        }
        return handled;
    }
}
