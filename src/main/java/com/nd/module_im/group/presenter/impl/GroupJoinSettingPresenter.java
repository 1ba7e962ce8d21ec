/*
 * Loads and saves a group's join-policy settings and reports the results to a view. The selectable
 * policy templates are combined with the group's current policy. That current policy is either
 * fetched for the group or rebuilt from a legacy request-policy value. Blocking calls run on the
 * IM network scheduler, and results are delivered on the Android main thread. The constructor
 * registers two group observers that pass group removal and member role changes to the view.
 * destroy() unregisters them, cancels the pending subscriptions and drops the view, and every
 * callback checks the view for null.
 */
package com.nd.module_im.group.presenter.impl;

import android.content.Context;

import com.nd.module_im.group.presenter.IGroupJoinSettingPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.group_joinpolicy.GroupJoinManager;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinPolicyTempUpdateManager;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;

public class GroupJoinSettingPresenter implements IGroupJoinSettingPresenter {

	/**
	 * Each load or modify call overwrites its field, so destroy() cancels only the most recent
	 * subscription of each kind.
	 */
	private Subscription mLoadGroupJoinPolicySubscription;
	private Subscription mLoadOldGroupJoinPolicySubscription;
	private Subscription mModifyGroupJoinPolicySubscription;

	/**
	 * Cleared by destroy(), so any result or event arriving afterwards is silently dropped.
	 */
	private IView mView;

	/**
	 * Of all these events, only group removal is passed on to the view.
	 */
	private IGroupChangedObserver mGroupChangedObserver = new IGroupChangedObserver(){

		@Override
		public void onAddGroup(Group group) {

		}

		@Override
		public void onGroupInfoChange(Group group, Map<String, Object> map) {

		}

		@Override
		public void onCreateGroup(Group group) {

		}

		@Override
		public void onJoinGroupAccept(Group group) {

		}

		@Override
		public void onRemoveGroup(long groupId) {
			if(mView!=null) {
				mView.onGroupRemove(groupId);
			}
		}

		@Override
		public void onGroupListInit() {

		}

		@Override
		public void onGroupInitFailed(Throwable throwable) {

		}

		@Override
		public void onGroupLevelChanged(Group group) {

		}
	};

	/**
	 * Of all these events, only member role changes are passed on to the view, with their
	 * arguments unchanged.
	 */
	private IGroupMemberChangedObserver mGroupMemberChangedObserver = new IGroupMemberChangedObserver(){

		@Override
		public void onGroupRoleHierarchyChange(long l, List<RoleInfo> list) {

		}

		@Override
		public void onRemoveGroupMember(long l, List<String> list) {

		}

		@Override
		public void onGroupMemberQuit(long l, String s) {

		}

		@Override
		public void onAddGroupMember(long l, List<GroupMember> list) {

		}

		@Override
		public void onInviteGroupMemberAccept(long l, GroupMember groupMember) {

		}

		@Override
		public void onGroupMemberRoleChange(long l, List<String> list, RoleInfo roleInfo) {

			if(mView!=null){
				mView.onGroupMemberRoleChange(l,list,roleInfo);
			}
		}

		@Override
		public void onGroupMemberInit(long l, List<GroupMember> list) {

		}
	};

	/**
	 * Registers the observers immediately, so each instance must be paired with a destroy() call
	 * to unregister them.
	 */
	public GroupJoinSettingPresenter(IView view) {
		this.mView = view;
		init();
	}

	private void init() {
		MyGroupsProxy.getInstance().addGroupChangedObserver(mGroupChangedObserver);
		MyGroupsProxy.getInstance().addGroupMemberChangedObserver(mGroupMemberChangedObserver);
	}

	/**
	 * Shows loading, then emits the group's current policy followed by the template list, both on
	 * the main thread.
	 */
	@Override
	public void loadGroupJoinPolicy(final Context context, final Group group, boolean onlyLoadRemote) {
		if(mView != null)
			mView.showLoading();

		// Fetches the group's own policy synchronously inside create on the network scheduler. Any
		// exception is passed to onError instead of being thrown.
		Observable <GroupJoinPolicy> groupJoinPolicyObservable =
				Observable.create(new Observable.OnSubscribe <GroupJoinPolicy>() {
					@Override
					public void call(Subscriber<? super GroupJoinPolicy> subscriber) {
						try {
							GroupJoinPolicy groupJoinPolicy = GroupJoinManager.getJoinPolicy(group.getGid());
							subscriber.onNext(groupJoinPolicy);
							subscriber.onCompleted();
						} catch (Exception e) {
							e.printStackTrace();
							subscriber.onError(e);
						}
					}
				}).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread());

		// combineLatest emits only after both sources have emitted at least once. Any error from
		// either source ends the combined stream.
		mLoadGroupJoinPolicySubscription =
				Observable.combineLatest(JoinPolicyTempUpdateManager.INSTANCE.getAllTemplateObservable(context,onlyLoadRemote), groupJoinPolicyObservable, new Func2<List<GroupJoinPolicy>, GroupJoinPolicy, List<GroupJoinPolicy>>() {

							@Override
							public List<GroupJoinPolicy> call(List<GroupJoinPolicy> allTemplate, GroupJoinPolicy groupJoinPolicy) {
								// Inserts the group's current policy at index 0 of the template
								// list that was emitted, changing that list in place. For example,
								// templates [t1, t2] become [current, t1, t2], and the view treats
								// index 0 as the current policy.
								allTemplate.add(0, groupJoinPolicy);
								return allTemplate;
							}
						})
						.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Subscriber <List<GroupJoinPolicy>>() {
							@Override
							public void onCompleted() {

							}

							@Override
							public void onError(Throwable e) {
								// Loading is hidden on failure as well as on success, so the
								// spinner never stays up after the stream ends.
								GroupLogUtils.e("GroupJoinSettingPresenter", e);
								if(mView != null){
									mView.hideLoading();
									mView.loadGroupJoinPolicyFailed(e);
								}
							}

							@Override
							public void onNext(List<GroupJoinPolicy> allJoinPolicys) {
								if(mView != null){
									mView.hideLoading();
									mView.loadGroupJoinPolicySuccess(allJoinPolicys);
								}
							}
						});
	}

	/**
	 * Does not fetch the group's policy. It takes the template with id "0" and marks the entries
	 * that match the legacy request-policy value as selected.
	 */
	@Override
	public void loadOldGroupJoinPolicy(final Context context, final GroupJoinRequestPolicy groupJoinRequestPolicy, boolean onlyLoadRemote) {

		if(mView != null)
			mView.showLoading();

		mLoadOldGroupJoinPolicySubscription =
				Observable.combineLatest(
						JoinPolicyTempUpdateManager.INSTANCE.getAllTemplateObservable(context,onlyLoadRemote),
						JoinPolicyTempUpdateManager.INSTANCE.getTemplateObservable(context,"0"),
						new Func2 <List<GroupJoinPolicy>, GroupJoinPolicy, List<GroupJoinPolicy>>() {
							@Override
							public List<GroupJoinPolicy> call(List<GroupJoinPolicy> allTemplate, GroupJoinPolicy groupJoinPolicy) {

								// Every flag is cleared first, so only entries that match the
								// legacy value end up selected. For example, MANUAL_GRANT selects
								// only ADMIN_CONFIRM entries, and a value outside the three pairs
								// leaves nothing selected.
								for (IJoinPolicy joinPolicy : groupJoinPolicy.getJoinPolicys()) {
									joinPolicy.setSelected(false);

									JoinPolicyType joinPolicyType = joinPolicy.getType();
									if ((JoinPolicyType.ALLOW_ALL.equals(joinPolicyType) && GroupJoinRequestPolicy.AUTOMATIC_GRANT.equals(groupJoinRequestPolicy))
											||(JoinPolicyType.ADMIN_CONFIRM.equals(joinPolicyType) && GroupJoinRequestPolicy.MANUAL_GRANT.equals(groupJoinRequestPolicy))
											||(JoinPolicyType.REFUSE_ALL.equals(joinPolicyType) && GroupJoinRequestPolicy.AUTOMATIC_REJECT.equals(groupJoinRequestPolicy))) {
										joinPolicy.setSelected(true);
									}
								}

								// Uses the same index-0 layout as loadGroupJoinPolicy, so the view
								// handles both results the same way.
								allTemplate.add(0, groupJoinPolicy);
								return allTemplate;
							}
						})
						.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Subscriber <List<GroupJoinPolicy>>() {
							@Override
							public void onCompleted() {

							}

							@Override
							public void onError(Throwable e) {
								GroupLogUtils.e("GroupJoinSettingPresenter", e);
								if(mView != null){
									mView.hideLoading();
									mView.loadGroupJoinPolicyFailed(e);
								}
							}

							@Override
							public void onNext(List<GroupJoinPolicy> allJoinPolicys) {
								if(mView != null){
									mView.hideLoading();
									mView.loadGroupJoinPolicySuccess(allJoinPolicys);
								}
							}
						});
	}

	/**
	 * Shows a pending message with a string resource from the join-policy module, then saves the
	 * policy off the main thread.
	 */
	@Override
	public void modifyGroupJoinPolicy(final Group group, final GroupJoinPolicy groupJoinPolicy) {
		if(mView != null)
			mView.showPending(nd.sdp.android.im.group_joinpolicy.R.string.im_chat_group_join_modifying);

		mModifyGroupJoinPolicySubscription =
				Observable.create(new Observable.OnSubscribe<GroupJoinPolicy>() {
					@Override
					public void call(Subscriber<? super GroupJoinPolicy> subscriber) {
						try {
							// Blocks on the network scheduler. The returned policy is emitted, but
							// onNext only reports success and does not pass the policy to the
							// view.
							GroupJoinPolicy newJoinPolicy = GroupJoinManager.modifyJoinPolicy(groupJoinPolicy,group.getGid());

							subscriber.onNext(newJoinPolicy);
							subscriber.onCompleted();
						} catch (Exception e) {
							e.printStackTrace();
							subscriber.onError(e);
						}
					}
				}).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Subscriber <GroupJoinPolicy>() {
							@Override
							public void onCompleted() {

							}

							@Override
							public void onError(Throwable e) {
								GroupLogUtils.e("GroupJoinSettingPresenter", e);
								if(mView != null){
									// The pending message is dismissed on both outcomes before the
									// result is reported.
									mView.dismissPending();
									mView.modifyGroupJoinPolicyFailed(e);
								}
							}

							@Override
							public void onNext(GroupJoinPolicy response) {
								if(mView != null){
									mView.dismissPending();
									mView.modifyGroupJoinPolicySuccess();
								}
							}
						});
	}

	/**
	 * Unregisters from MyGroupsProxy first, so no further group events reach this presenter.
	 */
	@Override
	public void destroy(){
		MyGroupsProxy.getInstance().removeGroupChangedObserver(mGroupChangedObserver);
		MyGroupsProxy.getInstance().removeGroupMemberChangedObserver(mGroupMemberChangedObserver);
		// A subscription is unsubscribed only if it exists and is still active. Calls that never
		// ran leave their field null.
		if (mLoadGroupJoinPolicySubscription != null && !mLoadGroupJoinPolicySubscription.isUnsubscribed()){
			mLoadGroupJoinPolicySubscription.unsubscribe();
		}
		if (mLoadOldGroupJoinPolicySubscription != null && !mLoadOldGroupJoinPolicySubscription.isUnsubscribed()){
			mLoadOldGroupJoinPolicySubscription.unsubscribe();
		}
		if (mModifyGroupJoinPolicySubscription != null && !mModifyGroupJoinPolicySubscription.isUnsubscribed()){
			mModifyGroupJoinPolicySubscription.unsubscribe();
		}
		// The view is cleared last. Any callback still queued on the main thread then finds it
		// null and does nothing.
		mView = null;
	}

}
