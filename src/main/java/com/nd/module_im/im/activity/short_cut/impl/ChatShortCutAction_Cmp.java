/*
 * Opens the target named by the cmp intent extra through the shared cmp/http URL handler, then
 * closes the activity. An empty or missing value is logged, and the activity closes without
 * navigating.
 */
package com.nd.module_im.im.activity.short_cut.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.im.activity.short_cut.IChatShortCutAction;
import com.nd.module_im.im.activity.short_cut.ShortCutConst;
import com.nd.smartcan.commons.util.logger.Logger;

public class ChatShortCutAction_Cmp implements IChatShortCutAction {
    @Override
    public void doAction(Activity activity) {
        String cmp = activity.getIntent().getStringExtra(ShortCutConst.KEY_CMP);
        if (TextUtils.isEmpty(cmp)) {
            Logger.e("ChatShortCutActivity", "cmp is empty");
            activity.finish();
            return;
        }
        // 处理cmp跳转
        CommonUtils.handleUrlEventCMPAndHttp(activity, cmp);
        // Finishing right after dispatch leaves the shortcut activity off the back stack whatever
        // page was opened.
        activity.finish();
    }

    @Override
    public String getActionName() {
        return ShortCutConst.TYPE_CMP;
    }
}
