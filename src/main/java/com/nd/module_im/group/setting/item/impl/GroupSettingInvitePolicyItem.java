/*
 * Shows a switch in the group settings that decides whether every member or only managers may
 * invite people into the group. initData reads the boolean invite_policy from mDetail and sets the
 * switch. A user toggle sends the new policy to the server through MyGroups; the reply rewrites
 * the switch, while a failure or a ten-second timeout flips it back. In-flight requests sit in one
 * CompositeSubscription that destroy clears.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.widget.CompoundButton;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.setting.item.GroupSettingSwitchItem;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupInvitePolicy;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 群成员邀请入群策略
 */
public class GroupSettingInvitePolicyItem extends GroupSettingSwitchItem {

    /**
     * Holds every in-flight modification request so destroy can cancel them together; clear
     * unsubscribes them but leaves the composite usable for later requests.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public GroupSettingInvitePolicyItem(Activity activity) {
        super(activity);
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_invite_policy);

        // The key is optional; without it the switch keeps its default state. A present value must
        // be a Boolean or the cast throws. A value of true means only managers may invite, so the
        // switch is set off.
        if (mDetail.containsKey("invite_policy")) {
            boolean invitePolicy = (boolean) mDetail.get("invite_policy");
            setInviteJoinPolicy(invitePolicy);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the switch itself: on maps to ALL_MEMBER and off to ONLY_MANAGER. The enum's
        // numeric value is sent as a string.
        modifyInvitePolicy(mScSwitch.isChecked() ? GroupInvitePolicy.ALL_MEMBER : GroupInvitePolicy.ONLY_MANAGER);
    }

    private void modifyInvitePolicy(final GroupInvitePolicy newPolicy) {
        // The pending dialog shown here is closed in onCompleted or onError, so it stays up until
        // the request ends.
        showPending(R.string.im_chat_dealing);
        mCompositeSubscription.add(
                MyGroups.getInstance().getModificationObservable(
                        mGroupId,
                        "invite_policy",
                        String.valueOf(newPolicy.getValue()))
                        .timeout(10, TimeUnit.SECONDS)
                        .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Map<String, Object>>() {
                            @Override
                            public void onCompleted() {
                                dismissPending();
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissPending();
                                String msg = GroupExceptionUtil.getExceptionMessage(e, R.string.im_chat_group_modify_invite_policy_failed);
                                toast(msg);
                                // The user toggled the switch before the request was sent, so
                                // inverting it restores the state that the server still holds.
                                reverseInviteCheck();
                            }

                            @Override
                            public void onNext(Map<String, Object> o) {
                                toast(R.string.im_chat_modify_success);
                                // The server's reply carries the policy as an int. For example, a
                                // value that forValue maps to ONLY_MANAGER gives true here, and
                                // the switch is set off.
                                int inviteType = (int) o.get("invite_policy");
                                setInviteJoinPolicy(GroupInvitePolicy.forValue(inviteType) == GroupInvitePolicy.ONLY_MANAGER);
                            }
                        }
                        ));
    }

    private void reverseInviteCheck() {
        boolean check = mScSwitch.isChecked();
        mScSwitch.setCheckedFromCode(!check);
    }

    /**
     * The argument is true when only managers may invite, so the switch shows its inverse. The
     * event label is then chosen from the switch's new state.
     */
    private void setInviteJoinPolicy(Boolean invitePolicy) {
        mScSwitch.setCheckedFromCode(!invitePolicy);
        if (mScSwitch.isChecked()) {
            EventAspect.triggerEvent("IM_group_set_2", "允许所有人添加成员—关到开");
        } else {
            EventAspect.triggerEvent("IM_group_set_2", "允许所有人添加成员—开到关");
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        mCompositeSubscription.clear();
    }

    @Override
    protected String getAction() {
        return "INVITE_POLICY";
    }
}
