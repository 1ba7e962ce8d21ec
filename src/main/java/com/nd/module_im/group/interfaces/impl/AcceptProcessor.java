/*
 * Handles an accepted join: shows a success toast, opens the group chat keyed by the group id as a
 * string and, when the view asks for it, finishes the Activity behind the context.
 */
package com.nd.module_im.group.interfaces.impl;

import android.app.Activity;
import android.content.Context;

import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.interfaces.IJoinResultProcessor;
import com.nd.module_im.group.interfaces.JoinRequstManager;
import com.nd.sdp.android.common.res.StyleUtils;

import nd.sdp.android.im.group_joinpolicy.R;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

/**
 * 加群后立即进群
 */
public class AcceptProcessor implements IJoinResultProcessor {

    @Override
    public void onResult(Context context, GroupJoinResult result, long gid, JoinRequstManager.IView view) {
        ToastUtils.display(context, R.string.im_chat_join_success);
        ActivityUtil.goChatActivity(context, String.valueOf(gid), "", "", true);
        if(view.isFinishAfterJoinSuccess()){
            // The context may be a theme wrapper, so it is unwrapped to its Activity; if no
            // Activity is found, nothing is finished.
            Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
            if(activity != null){
                activity.finish();
            }
        }
    }

}
