/*
 * Shows the group's join-request policy as a text row and lets the user change it. When advanced
 * group verification is on, a tap opens GroupJoinSettingActivity with request code 4099 and the
 * row's text stays blank. Otherwise a three-choice dialog picks a GroupJoinRequestPolicy, which is
 * sent to the server through MyGroups, and the value the server echoes updates the label.
 * mGroupJoinRequestPolicy keeps the latest known policy; it is handed to the settings page on the
 * next tap, and onActivityResult changes it when that page returns RESULT_OK.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.activity.GroupJoinSettingActivity;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.setting.callback.IOnActivityResultCallback;
import com.nd.module_im.group.setting.item.GroupSettingTextItem;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.Map;

import nd.sdp.android.im.group_joinpolicy.R;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 加群策略
 */
public class GroupSettingJoinPolicyItem extends GroupSettingTextItem implements IOnActivityResultCallback {

    /**
     * Holds in-flight modification requests so destroy can cancel them together.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * 加群策略
     */
    private GroupJoinRequestPolicy mGroupJoinRequestPolicy;

    public GroupSettingJoinPolicyItem(Activity activity) {
        super(activity);
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_join_policy);

        // Expects mDetail to hold an Integer under request_policy. forValue turns it into the
        // enum, and setRequestJoinPolicy stores it and fills the label.
        GroupJoinRequestPolicy oldGroupJoinRequestPolicy = GroupJoinRequestPolicy.forValue((int) mDetail.get("request_policy"));
        setRequestJoinPolicy(oldGroupJoinRequestPolicy);
    }

    @Override
    public void onClick(View v) {
        EventAspect.triggerEvent("IM_group_set_2", "请求加入群策略");

        // This flag chooses between the separate settings page and the simple dialog.
        // setRequestJoinPolicy checks the same flag to decide whether to show any text.
        if (CompPage_GroupDetail.isUseAdvancedGroupVerification()) {
            // Passes the current policy. The page's result comes back through onActivityResult
            // under the same code, 4099.
            GroupJoinSettingActivity.start(mActivity, mGroupId, mGroupJoinRequestPolicy, 4099);
        } else {
            String[] items = {mContext.getString(R.string.im_chat_group_join_allow_anyone),
                    mContext.getString(R.string.im_chat_group_join_need_validation),
                    mContext.getString(R.string.im_chat_group_join_not_allow_anyone)};
            new MaterialDialog.Builder(mContext)
                    .title(R.string.im_chat_group_join_policy)
                    .items(items)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            GroupJoinRequestPolicy policy;
                            // which is the row index in items: 0 grants joins automatically and 1
                            // needs manager approval. Any other index, which here can only be 2,
                            // rejects joins automatically.
                            switch (which) {
                                case 0:
                                    EventAspect.triggerEvent("IM_group_set_2", "同意加入");
                                    policy = GroupJoinRequestPolicy.AUTOMATIC_GRANT;
                                    break;
                                case 1:
                                    EventAspect.triggerEvent("IM_group_set_2", "管理员审批");
                                    policy = GroupJoinRequestPolicy.MANUAL_GRANT;
                                    break;
                                default:
                                    EventAspect.triggerEvent("IM_group_set_2", "拒绝请求");
                                    policy = GroupJoinRequestPolicy.AUTOMATIC_REJECT;
                                    break;
                            }
                            modifyJoinPolicy(policy);
                        }
                    })
                    .show();
        }
    }

    /**
     * No timeout is set here, so the request lasts as long as the modification observable does.
     */
    private void modifyJoinPolicy(final GroupJoinRequestPolicy newPolicy) {
        mCompositeSubscription.add(MyGroups.INSTANCE
                .getModificationObservable(
                        mGroupId,
                        "request_policy",
                        String.valueOf(newPolicy.getValue()))
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {
                        dismissPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The label was never changed before the request, so on failure it still
                        // shows the old policy and needs no rollback.
                        dismissPending();
                        String msg = GroupExceptionUtil.getExceptionMessage(e, R.string.im_chat_group_modify_request_policy_failed);
                        toast(msg);
                        GroupLogUtils.e("GroupSettingJoinPolicyItem", e);
                    }

                    @Override
                    public void onNext(Map<String, Object> o) {
                        toast(R.string.im_chat_modify_success);
                        // The label is rebuilt from the value the server returns, not from
                        // newPolicy. For example, choosing row 1 sends MANUAL_GRANT's value; if
                        // the reply holds that value, the label shows the need-validation text.
                        GroupJoinRequestPolicy policy = GroupJoinRequestPolicy
                                .forValue((int) o.get("request_policy"));
                        setRequestJoinPolicy(policy);
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 4099:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // A successful return from the settings page only records NEW_POLICY_NEED
                        // and does not redraw the label, which is blank in advanced mode anyway.
                        // Any other result code, or any other request code, is ignored.
                        mGroupJoinRequestPolicy = GroupJoinRequestPolicy.NEW_POLICY_NEED;
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void setRequestJoinPolicy(GroupJoinRequestPolicy groupJoinRequestPolicy) {
        mGroupJoinRequestPolicy = groupJoinRequestPolicy;
        // In advanced mode the text is left empty because the policy is edited on its own page.
        if (CompPage_GroupDetail.isUseAdvancedGroupVerification()) {
            mTvText.setText("");
        } else {
            String policyDesc = getGroupJoinPolicyString(groupJoinRequestPolicy, mContext);
            mTvText.setText(policyDesc);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        mCompositeSubscription.clear();
    }

    private String getGroupJoinPolicyString(GroupJoinRequestPolicy requestPolicy, Context context) {
        String policyDesc;
        // Only the three policies offered in the dialog have labels. Any other value, such as
        // NEW_POLICY_NEED, yields an empty string.
        switch (requestPolicy) {
            case AUTOMATIC_GRANT:
                policyDesc = context.getString(R.string.im_chat_group_join_allow_anyone);
                break;
            case AUTOMATIC_REJECT:
                policyDesc = context.getString(R.string.im_chat_group_join_not_allow_anyone);
                break;
            case MANUAL_GRANT:
                policyDesc = context.getString(R.string.im_chat_group_join_need_validation);
                break;
            default:
                policyDesc = "";
        }
        return policyDesc;
    }
}
