/*
 * Runs three member-management actions for one fixed group id on the network scheduler: removing a
 * member, granting admin and revoking admin. Each SDK call returns a boolean, and false is turned
 * into an error. The result reaches the View on the main thread as a toast, plus changeSuccess()
 * on success. Every subscription joins one CompositeSubscription, so cancelAll() stops all pending
 * actions at once. The composite is never recreated, so the presenter is done after cancelAll().
 */
package com.nd.module_im.group.presenter.impl;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ContactSdkUtil;
import com.nd.module_im.group.presenter.IGroupMemberChangePresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.GroupMember;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class GroupMemberChangePresenter implements IGroupMemberChangePresenter {

	private View mView;
	private long mGroupId;
	/**
	 * Collects the subscriptions of every action started, so cancelAll can end them together.
	 */
	private CompositeSubscription mCompositeSubscription;

	public GroupMemberChangePresenter(View view, long gid) {
		this.mView = view;
		this.mGroupId = gid;
		mCompositeSubscription = new CompositeSubscription();
	}

	@Override
	public void cancelAll() {
		if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
			mCompositeSubscription.unsubscribe();
		}
	}

	@Override
	public void removeTheMemberOutOfGroup(final GroupMember groupMember, final List<GroupMember> groupMembers) {

		Subscription subscription = Observable.create(new Observable.OnSubscribe<Void>() {
			@Override
			public void call(Subscriber<? super Void> subscriber) {
				try {
					// On success the member is removed from the caller's list, on the background
					// thread, before the view is told. On failure that list is left unchanged.
					if (ContactSdkUtil.getGroupByGid(mGroupId).removeMember(groupMember.getUri())) {
						groupMembers.remove(groupMember);
						subscriber.onNext(null);
					} else {
						// A plain Throwable carries no message; onError shows only the fixed
						// failure toast.
						subscriber.onError(new Throwable());
					}
				} catch (Exception e) {
					e.printStackTrace();
					subscriber.onError(e);
				} finally {
					subscriber.onCompleted();
				}
			}
		}).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Void>() {

					// Nothing to do on completion; the view is updated in onNext or onError.
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						mView.toast(R.string.im_chat_remove_the_member_out_of_group_failed);
					}

					@Override
					public void onNext(Void aVoid) {
						mView.toast(R.string.im_chat_remove_the_member_out_of_group_successfully);
						mView.changeSuccess();
					}
				});
		mCompositeSubscription.add(subscription);
	}

	@Override
	public void grantAdministration(final GroupMember groupMember, final List<GroupMember> groupMembers) {

		Subscription subscription = Observable.create(new Observable.OnSubscribe<Void>() {
			@Override
			public void call(Subscriber<? super Void> subscriber) {
				try {
					// After the SDK grants admin, the member's role id is refreshed from its ext
					// info, so that object is updated before the success toast.
					if (ContactSdkUtil.getGroupByGid(mGroupId).addAdmins(groupMember.getUri())) {
						modiGroupMemberRole(groupMember);
						subscriber.onNext(null);
					} else {
						subscriber.onError(new Throwable());
					}
				} catch (Exception e) {
					e.printStackTrace();
					subscriber.onError(e);
				} finally {
					subscriber.onCompleted();
				}
			}
		}).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Void>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						mView.toast(R.string.im_chat_grant_administration_failed);
					}

					@Override
					public void onNext(Void aVoid) {
						mView.toast(R.string.im_chat_grant_administration_successfully);
						mView.changeSuccess();
					}
				});
		mCompositeSubscription.add(subscription);
	}

	/**
	 * Copies the "role_id" entry of the member's ext info map into its role id. A member with no
	 * ext info keeps its old role id.
	 */
	private void modiGroupMemberRole(GroupMember modifiedMember) {
		Map<String, Object> extInfo = modifiedMember.getMemberExtInfo();
		if (extInfo != null) {
			modifiedMember.setRoleId((Integer) extInfo.get("role_id"));
		}
	}

	@Override
	public void revokeAdministration(final GroupMember groupMember, final List<GroupMember> groupMembers) {

		Subscription subscription = Observable.create(new Observable.OnSubscribe<Void>() {
			@Override
			public void call(Subscriber<? super Void> subscriber) {
				try {
					// Mirrors grantAdministration with removeAdmin: the role id is reread from ext
					// info on success, and false becomes a failure toast.
					if (ContactSdkUtil.getGroupByGid(mGroupId).removeAdmin(groupMember.getUri())) {
						modiGroupMemberRole(groupMember);
						subscriber.onNext(null);
					} else {
						subscriber.onError(new Throwable());
					}
				} catch (Exception e) {
					e.printStackTrace();
					subscriber.onError(e);
				} finally {
					subscriber.onCompleted();
				}
			}
		}).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Void>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						mView.toast(R.string.im_chat_revoke_administration_failed);
					}

					@Override
					public void onNext(Void aVoid) {
						mView.toast(R.string.im_chat_revoke_administration_successfully);
						mView.changeSuccess();
					}
				});
		mCompositeSubscription.add(subscription);
	}
}
