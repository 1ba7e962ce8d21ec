/*
 * Settings entry that deletes every message in the group's conversation after the user confirms in
 * a dialog. onPositive calls deleteAllMsg, which runs the deletion on the IO scheduler behind a
 * pending indicator. Success or failure is then reported with a toast on the main thread. The
 * subscription is kept in a CompositeSubscription that destroy clears.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 【当前群设置界面】 清空聊天记录
 */
public class GroupSettingClearHistoryMsgItem extends GroupSettingSimpleItem {

	/**
	 * Tracks the running deletion so that destroy can unsubscribe it if the item is torn down
	 * mid-operation.
	 */
	private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

	public GroupSettingClearHistoryMsgItem(Activity context) {
		super(context);
	}

	@Override
	protected void initData() {
		mTvLabel.setText(R.string.im_chat_delete_all_message);
	}

	@Override
	public void onClick(View v) {
		//aop-begin
		EventAspect.triggerEvent("IM_group_set_2", "清空聊天记录");
		//aop-end
		new MaterialDialog.Builder(mContext)
				.title(R.string.im_chat_hint)
				.content(R.string.im_chat_confirm_clear)
				.negativeText(R.string.im_chat_cancel)
				.positiveText(R.string.im_chat_determine)
				.callback(new MaterialDialog.ButtonCallback() {
					@Override
					public void onPositive(MaterialDialog dialog) {
						super.onPositive(dialog);
						//aop-begin
						EventAspect.triggerEvent("IM_group_set_2", "清空聊天记录—确定");
						//aop-end
						deleteAllMsg();
					}

					@Override
					public void onNegative(MaterialDialog dialog) {
						super.onNegative(dialog);
						//aop-begin
						EventAspect.triggerEvent("IM_group_set_2", "清空聊天记录—取消");
						//aop-end
					}
				})
				.show();
	}

	private void deleteAllMsg() {
		showPending(R.string.im_chat_dealing);
		mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> subscriber) {
				// Runs on the IO scheduler and looks up the conversation by the group id as a
				// string with the GROUP entity type.
				IConversation conv = _IMManager.instance.getConversation(String.valueOf(mGroupId), EntityGroupType.GROUP);
				boolean delete = false;
				if (conv != null) {
					delete = conv.deleteAllMessages();
				}
				// Both a missing conversation and a false result from deleteAllMessages count as
				// failure. Each reaches onError with a plain Throwable, and the default failure
				// text is passed to GroupExceptionUtil for the toast.
				if (delete) {
					subscriber.onNext(delete);
				} else {
					subscriber.onError(new Throwable());
				}
				subscriber.onCompleted();
			}
		})
				.subscribeOn(ImComExecutor.getInstance().getIoScheduler())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Boolean>() {
					@Override
					public void onCompleted() {
						dismissPending();
					}

					@Override
					public void onError(Throwable e) {
						// The pending indicator is dismissed here as well, so it also disappears
						// on the failure path.
						dismissPending();
						String message = GroupExceptionUtil.getExceptionMessage(e, R.string.im_chat_delete_all_message_failed);
						toast(message);
					}

					@Override
					public void onNext(Boolean aBoolean) {
						toast(R.string.im_chat_deleted);
					}
				}));
	}

	@Override
	protected boolean hasArrow() {
		return false;
	}

	@Override
	public void destroy() {
		super.destroy();
		mCompositeSubscription.clear();
	}

	@Override
	protected String getAction() {
		return "CLEAR_MSG";
	}
}
