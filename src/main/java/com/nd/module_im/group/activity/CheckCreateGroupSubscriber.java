/*
 * Handles the result of a create-group permission check. A true value opens member selection for a
 * new group, false shows the permission toast, and an error shows a failure toast. The activity is
 * held through a weak reference, so each callback first checks that it still exists and does
 * nothing once it has been collected.
 */
package com.nd.module_im.group.activity;

import android.app.Activity;

import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.roles.action.CreateGroupAction;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import nd.sdp.android.im.permissionCheck.UserPermissionChecker;

import rx.Subscriber;

public class CheckCreateGroupSubscriber extends Subscriber<Boolean> {
    private WeakReference<Activity> mActivityWeakReference;

    public CheckCreateGroupSubscriber(Activity activity) {
        mActivityWeakReference = new WeakReference<>(activity);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();

        Activity activity = mActivityWeakReference.get();
        if (activity == null) {
            return;
        }

        ToastUtils.display(activity, R.string.im_chat_failed);
    }

    @Override
    public void onNext(Boolean isHavePermission) {
        if (isHavePermission) {
            doCreateGroup();
        } else {
            UserPermissionChecker.getInstance().showToastInUIThread();
        }
    }

    private void doCreateGroup() {
        Activity activity = mActivityWeakReference.get();
        if (activity == null) {
            return;
        }

        //发起群聊
        EventAspect.triggerEvent("IM_group_home", "\u53d1\u8d77\u7fa4\u804a");

        // The current user is excluded from selection. The limit 500 appears both as the selection
        // cap and as the number in the reach-limit tip, so the two must be changed together.
        ArrayList<String> exceptIdList = new ArrayList<>();
        exceptIdList.add(IMGlobalVariable.getCurrentUri());

        //选人上限提示文字
        String reachLimitTip = activity.getString(R.string.im_chat_select_user_reach_limit, "500");

        // 选择用户IDs
        SelectMemberActivity.start(activity,
                exceptIdList,
                new CreateGroupAction(),
                500,
                reachLimitTip);
    }
}
