/*
 * Shows a switch that mutes message notifications for the group's conversation. initData registers
 * this item with NoDisturbManager, looks up the conversation for mGroupId, remembers its id and
 * sets the switch from ConversationUtils; destroy unregisters the item and cancels pending work. A
 * toggle calls NoDisturbManager.setNoDisturb on the network scheduler and reverts the switch on
 * failure. The observer callbacks keep the switch in step with status changes reported for the
 * same conversation id.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.widget.CompoundButton;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.setting.item.GroupSettingSwitchItem;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.noDisturb.INoDisturbExtObserver;
import nd.sdp.android.im.sdk.im.noDisturb.NoDisturbManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 群消息免打扰
 */
public class GroupSettingNoDisturbItem extends GroupSettingSwitchItem implements INoDisturbExtObserver {

    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * The group conversation's id, found in initData. It stays null when no conversation exists,
     * and then neither observer callback matches any notice.
     */
    private String mConversationId;

    public GroupSettingNoDisturbItem(Activity activity) {
        super(activity);
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_friend_detail_no_disturb);
        // Registered before the lookup, so it stays registered even when no conversation is found;
        // destroy removes it.
        NoDisturbManager.INSTANCE.addNoDisturbObserver(this);
        IConversation conversation = _IMManager.instance.getConversation(String.valueOf(mGroupId), EntityGroupType.GROUP);
        if (conversation != null) {
            mConversationId = conversation.getConversationId();
            setNoDisturbChecked(ConversationUtils.isNoDisturb(mConversationId));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is the state the user just chose, so it is also the value to request.
        setNoDisturb(isChecked);
    }

    private void setNoDisturb(final boolean checked) {
        showPending(R.string.im_chat_friend_detail_setting_no_disturb);
        mCompositeSubscription.add(Observable
                .create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        // Looks up the conversation again on the worker thread instead of reusing
                        // mConversationId.
                        IConversation conversation = _IMManager.instance.getConversation(String.valueOf(mGroupId), EntityGroupType.GROUP);
                        if (conversation == null) {
                            // A missing conversation and a false return from setNoDisturb both end
                            // as a plain Throwable. The error callback turns either into a toast
                            // and a reverted switch.
                            subscriber.onError(new Throwable());
                            return;
                        }
                        String conversationId = conversation.getConversationId();
                        if (!NoDisturbManager.INSTANCE.setNoDisturb(conversationId, checked)) {
                            subscriber.onError(new Throwable());
                            return;
                        }
                        // Emits the requested value, so onNext writes back the state the switch
                        // already shows and fires the matching event.
                        subscriber.onNext(checked);
                        subscriber.onCompleted();
                    }
                })
                .timeout(10, TimeUnit.SECONDS)
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                               @Override
                               public void call(Boolean aBoolean) {
                                   setNoDisturbChecked(aBoolean);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   dismissPending();
                                   toast(R.string.im_chat_friend_detail_setting_no_disturb_fail);
                                   // Inverts the user's toggle to restore the state from before
                                   // the request.
                                   reverseNoDisturbCheck();
                               }
                           }, new Action0() {
                               @Override
                               public void call() {
                                   dismissPending();
                               }
                           }
                ));
    }

    private void setNoDisturbChecked(boolean isNoDisturb) {
        // The event label is chosen from the new value before the switch is set.
        if (isNoDisturb) {
            EventAspect.triggerEvent("IM_group_set_2", "消息免打扰—关到开");
        } else {
            EventAspect.triggerEvent("IM_group_set_2", "消息免打扰—开到关");
        }
        mScSwitch.setCheckedFromCode(isNoDisturb);
    }

    private void reverseNoDisturbCheck() {
        boolean check = mScSwitch.isChecked();
        mScSwitch.setCheckedFromCode(!check);
    }

    @Override
    public void onNoDisturbStatusChanged(String conversationId, boolean isNoDisturb) {
        // Ignores notices for other conversations; the null check also covers notices that carry
        // no id.
        if (conversationId != null && conversationId.equals(mConversationId)) {
            setNoDisturbChecked(isNoDisturb);
        }
    }

    @Override
    public void onNoDisturbStatusFail(String conversationId, boolean oldNoDisturbStatus) {
        if (conversationId != null && conversationId.equals(mConversationId)) {
            // Restores the status from before the failed change and shows the failure toast
            // through the application context.
            setNoDisturbChecked(oldNoDisturbStatus);
            ToastUtils.display(mContext.getApplicationContext(), R.string.im_chat_friend_detail_setting_no_disturb_fail);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        mCompositeSubscription.clear();
        NoDisturbManager.INSTANCE.removeNoDisturbObserver(this);
    }
}
