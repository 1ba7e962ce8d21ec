/*
 * A switch that shows and sets the do-not-disturb state of one conversation. setConversation reads
 * the current state and checks the switch before attaching the change listener and the manager
 * observer, so that initial setChecked triggers no request. A user toggle shows a progress dialog,
 * disables the switch and calls the manager on the network scheduler; the result is handled on the
 * main thread, and the switch is put back on failure. Manager notifications update the switch with
 * mOperateBySystem raised so that the listener sends nothing. removeObserver detaches both hooks.
 */
package com.nd.module_im.im.widget.friendDetail;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.helper.Tools;

import nd.sdp.android.im.sdk.im.noDisturb.INoDisturbExtObserver;
import nd.sdp.android.im.sdk.im.noDisturb.INoDisturbObserver;
import nd.sdp.android.im.sdk.im.noDisturb.NoDisturbManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SwitchCompatNoDisturb extends SwitchCompat {
    private static final String TAG = "SwitchCompatNoDisturb";

    private String              mConversationId;
    private ProgressDialog 		mProgressDialog;

    /**
     * Must be raised only around programmatic setChecked calls and lowered right after, otherwise
     * real user toggles would be dropped.
     */
    private boolean mOperateBySystem = false; // 选中状态是被用户操作还是由系统通知改变，false-用户操作
    
    public SwitchCompatNoDisturb(Context context) {
        super(context);
    }

    public SwitchCompatNoDisturb(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchCompatNoDisturb(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initEvent(){
    	setOnCheckedChangeListener(checkedChangeListener);
    	NoDisturbManager.INSTANCE.addNoDisturbObserver(noDisturbObserver);
    }
   
    /**
     * The checked state is set before initEvent runs, so this first setChecked reaches no listener
     * and sends no request.
     */
    public void setConversation(String conversationId) {
        mConversationId = conversationId;
        boolean isNoDisturb = NoDisturbManager.INSTANCE.isNoDisturb(conversationId);
        setChecked(isNoDisturb);
        initEvent();
    }
    
    /**
     * Clears the change listener and the manager observer but keeps mConversationId, so
     * setConversation has to run again before the switch reacts.
     */
    public void removeObserver() {
        setOnCheckedChangeListener(null);
        NoDisturbManager.INSTANCE.removeNoDisturbObserver(noDisturbObserver);
    }
    
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        	Log.d(TAG, "onCheckedChanged: ");
        	if ( mOperateBySystem ) { // 当前选中状态是由系统通知改变的，则不再做请求免打扰请求
        	    return;
            }
        	
            // Offline, the switch is flipped back to its previous state and no request is made.
            if (!Tools.isNetworkAvailable(getContext())) {
                CommonUtils.displayToast(getContext(), R.string.im_chat_network_unavailable);
                buttonView.setChecked(!isChecked);
                return;
            }
            // While a request is in flight its dialog is showing, so further toggles are ignored
            // here. The switch is also disabled below.
            if(mProgressDialog != null && mProgressDialog.isShowing()){
                return;
            }
            
            String strTitle = getContext().getString(R.string.im_chat_friend_detail_set_no_disturb);
            String strMsg = getContext().getString(R.string.im_chat_friend_detail_setting_no_disturb);
            mProgressDialog = ActivityUtil.showProgressDialog(StyleUtils.contextThemeWrapperToActivity(getContext()),
                    mProgressDialog, strTitle, strMsg);

            // isChecked is the new state, so beforeSetting is its inverse. For example, turning
            // the switch on gives beforeSetting false, and true is requested.
            final boolean beforeSetting = !isChecked; // 之前的设置状态

            buttonView.setEnabled(false);
            Observable
                    .create(new Observable.OnSubscribe<Boolean>() {
                        @Override
                        public void call(Subscriber<? super Boolean> subscriber) {
                            // setNoDisturb is called on the network scheduler, and its boolean
                            // result is delivered to the subscriber on the main thread.
                            boolean result = NoDisturbManager.INSTANCE.setNoDisturb(mConversationId, !beforeSetting);
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        }
                    })
                    .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                                   @Override
                                   public void call(Boolean b) {
                                       // On success the switch is set to the requested state, and
                                       // the event label is picked from the resulting checked
                                       // state.
                                       if (b) {
                                           setChecked(!beforeSetting);
                                           if (isChecked())
                                           {
                                               EventAspect.triggerEvent("IM_talk_set_home", "消息免打扰—关到开");
                                           } else
                                           {
                                               EventAspect.triggerEvent("IM_talk_set_home", "消息免打扰—开到关");
                                           }

                                       } else {
                                           ToastUtils.display(getContext(), R.string.im_chat_friend_detail_setting_no_disturb_fail);
                                           // The flag is raised around the revert so the listener
                                           // skips it and sends no new request.
                                           mOperateBySystem = true;
                                           setChecked(beforeSetting);
                                           mOperateBySystem = false;
                                       }
                                       ActivityUtil.DismissDialog(mProgressDialog, StyleUtils.contextThemeWrapperToActivity(getContext()));
                                       // Re-enabling happens on this view because the listener is
                                       // only ever attached to this switch, so buttonView above is
                                       // this same view.
                                       setEnabled(true);
                                   }
                               }, new Action1<Throwable>() {
                                   @Override
                                   public void call(Throwable throwable) {
                                       if (throwable != null) {
                                           throwable.printStackTrace();
                                       }
                                   }
                               }
                    );

        }
    };

    private INoDisturbObserver noDisturbObserver = new INoDisturbExtObserver() {
        @Override
        public void onNoDisturbStatusFail(String conversationId, boolean status) {
            if (conversationId == null || !conversationId.equals(mConversationId)) {
                return;
            }
            // 更新为成功之前的选项状态
            mOperateBySystem = true;
            setChecked(status);
            ToastUtils.display(getContext().getApplicationContext(), R.string.im_chat_friend_detail_setting_no_disturb_fail);
            mOperateBySystem = false;
        }

        @Override
        public void onNoDisturbStatusChanged(String conversationId, boolean status) {
            if (conversationId == null || !conversationId.equals(mConversationId)) {
                return;
            }
            mOperateBySystem = true;
            setChecked(status);
            mOperateBySystem = false;
        }
    };
}
