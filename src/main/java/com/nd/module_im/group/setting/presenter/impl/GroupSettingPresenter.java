/*
 * Loads the group detail for the settings screen and pushes it to an IView. The detail map is
 * enriched in a fixed order: the member list is refreshed and the current user's GroupMember is
 * added, then that member's RoleInfo, then the invite policy is turned into a flag. The work runs
 * on the net scheduler and the result is delivered on the main thread. Two SDK observers react to
 * pushed events: removing this group closes the view, and an info or own-role change reloads.
 * destroy must be called to unregister both observers and cancel pending work.
 */
package com.nd.module_im.group.setting.presenter.impl;

import android.content.Context;

import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.group.setting.presenter.IGroupSettingPresenter;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupChangeObserverAdapter;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.GroupMemberChangedObserverAdapter;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.enumConst.GroupInvitePolicy;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class GroupSettingPresenter implements IGroupSettingPresenter {
	/**
	 * Key for the current user's GroupMember in the detail map. fullFillDetail reads it back, so
	 * updateMemberAndGetMySelf must run before it in the chain.
	 */
	public static final String GROUP_MEMBER = "group_member";
	public static final String GROUP_MEMBER_ROLE_INFO = "group_member_role_info";

	/**
	 * Non-null while a detail load is running. getGroupDetail returns early in that case, and the
	 * error and completion callbacks clear it.
	 */
	private Subscription mGetGroupDetailSubscription;
	/**
	 * Holds the latest change-triggered reload. onInfoChange cancels it before starting a new one,
	 * so only the newest change reaches the view.
	 */
	private Subscription mGroupInfoChangeUpdateSub;
	private long mGroupId;
	private IView mView;
	private IGroupChangedObserver mGroupChangedObserver = new GroupChangeObserverAdapter() {

		@Override
		public void onRemoveGroup(long gid) {
			// Events for other groups are ignored because the observer is registered with the
			// shared proxy.
			if (gid == mGroupId) {
				if (mView != null) {
					mView.closeView();
				}
			}
		}

		@Override
		public void onGroupInfoChange(Group grp, Map<String, Object> changeInfo) {
			if (grp.getGid() == mGroupId) {
				onInfoChange(changeInfo);
			}
		}
	};
	private IGroupMemberChangedObserver mGroupMemberChangedObserver = new GroupMemberChangedObserverAdapter() {
		@Override
		public void onGroupMemberRoleChange(
				long gid, List<String> listUri, RoleInfo info) {
			/**用户自己的权限改变时，需要修改群成员信息*/
			for (String uri : listUri) {
				// Only a role change that includes the current user triggers a reload. A repeated
				// uri calls getGroupDetail again, but the guard makes that call return while the
				// first load is still running.
				if (uri.equals(IMGlobalVariable.getCurrentUri())) {
					getGroupDetail(false);
				}
			}
		}
	};

	public GroupSettingPresenter(IView view, long groupId) {
		mView = view;
		mGroupId = groupId;
		MyGroupsProxy.getInstance().addGroupChangedObserver(mGroupChangedObserver);
		MyGroupsProxy.getInstance().addGroupMemberChangedObserver(mGroupMemberChangedObserver);
	}

	@Override
	public void getGroupDetail(boolean showRefresh) {
		if (mGetGroupDetailSubscription != null) {
			return;
		}
		if (showRefresh) {
			mView.showRefresh();
		}

		// The application context is captured here and later handed to the role lookup, so the
		// pipeline holds no reference to the view's own context.
		Context context = mView.getContext().getApplicationContext();

		// The detail map flows through getDetailObservable, then the member step, then the role
		// step. The member step needs network or database access, so it is subscribed on the net
		// scheduler, and results are observed on the main thread.
		mGetGroupDetailSubscription = MyGroupsProxy.getInstance().getDetailObservable(mGroupId)
				/**获得群成员(自己)*/
				.flatMap(updateMemberAndGetMySelf())
				/**获得自己的群成员身份信息*/
				.flatMap(fullFillDetail(context, String.valueOf(mGroupId)))
				.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Map<String, Object>>() {
					@Override
					public void call(Map<String, Object> map) {
						if (mView != null) {
							mView.initAllItems(map);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable e) {
						// On failure the view receives a map holding only the gid, along with the
						// throwable, so it can still identify the group.
						Map<String, Object> groupInfo = new HashMap<>();
						groupInfo.put("gid", mGroupId);
						if (mView != null) {
							mView.errorRefresh(groupInfo, e);
						}
						e.printStackTrace();
						// The field is cleared so that a later getGroupDetail call can retry.
						mGetGroupDetailSubscription = null;
						if (mView != null) {
							mView.hideRefresh();
						}
					}
				}, new Action0() {
					@Override
					public void call() {
						if (mView != null) {
							mView.hideRefresh();
						}
						mGetGroupDetailSubscription = null;
					}
				});
	}


	/** 更新群成员列表；获得自己 */
	private Func1<Map<String, Object>, Observable<Map<String, Object>>> updateMemberAndGetMySelf() {
		return new Func1<Map<String, Object>, Observable<Map<String, Object>>>() {
			@Override
			public Observable<Map<String, Object>> call(final Map<String, Object> pStringObjectMap) {
				return Observable.create(new Observable.OnSubscribe<Map<String, Object>>() {
					@Override
					public void call(Subscriber<? super Map<String, Object>> subscriber) {
						try {

							// Refreshes the members first, so that the lookup below sees the
							// current list.
							MyGroupsProxy.getInstance().updateGroupMember(mGroupId);
							GroupMember groupMember = GroupUtil.getGroupMember(mGroupId, IMGlobalVariable.getCurrentUri());
							// If the current user is no longer a member, the chain fails here
							// instead of passing on a map without GROUP_MEMBER.
							if (groupMember == null) {
								subscriber.onError(new Exception("group member not found:" + MessageUtils.getCurrentUri()));
								return;
							}
							// The incoming map is mutated in place and passed on, so later steps
							// and the view all see the same map object.
							pStringObjectMap.put(GROUP_MEMBER, groupMember);
							subscriber.onNext(pStringObjectMap);
							subscriber.onCompleted();
						} catch (Exception e) {
							subscriber.onError(e);
						}
					}
				});
			}
		};
	}

	/** 获取角色信息 */
	private Func1<Map<String, Object>, Observable<Map<String, Object>>> fullFillDetail(
			final Context ctx,
			final String groupid) {
		return new Func1<Map<String, Object>, Observable<Map<String, Object>>>() {
			@Override
			public Observable<Map<String, Object>> call(final Map<String, Object> detail) {
				// The cast depends on GROUP_MEMBER having been put by updateMemberAndGetMySelf.
				return GroupRoleManager.INSTANCE.getRoleByIdObservable(ctx, groupid, ((GroupMember)(detail.get(GROUP_MEMBER))).getRoleId())
						.map(new Func1<RoleInfo, Map<String, Object>>() {
							@Override
							public Map<String, Object> call(RoleInfo info) {
								detail.put(GROUP_MEMBER_ROLE_INFO, info);
								return detail;
							}
						})
						.subscribeOn(ImComExecutor.getInstance().getIoScheduler())
						.observeOn(AndroidSchedulers.mainThread())
						.map(transformDetail());
			}
		};
	}

	/**
	 * 进行部分字段数据转换，为View层渲染做准备
	 */
	private Func1<Map<String, Object>, Map<String, Object>> transformDetail() {
		return new Func1<Map<String, Object>, Map<String, Object>>() {
			@Override
			public Map<String, Object> call(Map<String, Object> map) {
				// Rewrites invite_policy from an int to a Boolean: true only when the value maps
				// to ONLY_MANAGER, false for any other policy. If the key is absent, it stays
				// absent.
				if (map.get("invite_policy") != null) {
					map.put("invite_policy",
							(GroupInvitePolicy.forValue((Integer) map.get("invite_policy")) == GroupInvitePolicy.ONLY_MANAGER));
				}
				return map;
			}
		};
	}

	private void onInfoChange(Map<String, Object> infoChange) {
		if (mGroupInfoChangeUpdateSub != null && !mGroupInfoChangeUpdateSub.isUnsubscribed()) {
			mGroupInfoChangeUpdateSub.unsubscribe();
		}

		Context context = mView.getContext().getApplicationContext();
		// Starts from the change map instead of the full detail, so the view gets only the changed
		// fields plus the member and role entries. Errors are only printed.
		mGroupInfoChangeUpdateSub = Observable.just(infoChange)
				/**获得群成员(自己)*/
				.flatMap(updateMemberAndGetMySelf())
				/**获得自己的群成员身份信息*/
				.flatMap(fullFillDetail(context, String.valueOf(mGroupId)))
				.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Map<String, Object>>() {
					@Override
					public void call(Map<String, Object> stringObjectMap) {
						if (mView != null) {
							mView.initAllItems(stringObjectMap);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						throwable.printStackTrace();
					}
				});
	}

	@Override
	public void destroy() {
		// Unregistering first stops new events from starting loads after the subscriptions are
		// cancelled.
		MyGroupsProxy.getInstance().removeGroupChangedObserver(mGroupChangedObserver);
		MyGroupsProxy.getInstance().removeGroupMemberChangedObserver(mGroupMemberChangedObserver);
		if (mGetGroupDetailSubscription != null && !mGetGroupDetailSubscription.isUnsubscribed()) {
			mGetGroupDetailSubscription.unsubscribe();
		}
		if (mGroupInfoChangeUpdateSub != null && !mGroupInfoChangeUpdateSub.isUnsubscribed()) {
			mGroupInfoChangeUpdateSub.unsubscribe();
		}
		// With the view cleared, the null checks in callbacks still in flight turn them into
		// no-ops.
		mView = null;
	}
}
