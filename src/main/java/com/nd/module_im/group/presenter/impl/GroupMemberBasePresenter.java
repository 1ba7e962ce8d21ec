/*
 * Loads one group's members and role list on the network scheduler and hands them to a View on the
 * main thread. It also searches the loaded members and keeps them current from SDK member-change
 * events. fresh() fills mGroup, mRoleInfos and mGroupMembers. searchMember and every member
 * observer work on that state, so they find or change nothing until a fetch succeeds. init()
 * registers the SDK observers and cancelAll() unregisters them, stops both requests and nulls the
 * view. mGroupMembers is copied and replaced under its own lock, because the search copies it on a
 * background thread.
 */
package com.nd.module_im.group.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.presenter.IGroupMemberBasePresenter;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.search_v2.utils.MatchTypes;
import com.nd.module_im.search_v2.utils.SearchUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupChangeObserverAdapter;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class GroupMemberBasePresenter implements IGroupMemberBasePresenter {

	private View mView;
	private Context mContext;
	private Subscription mGetGroupMemberSub;
	private Subscription mSearchGroupMemberSub;
	/**
	 * Stays null until a fetch completes or a role hierarchy event arrives for the shown group,
	 * which is why getRoleInfos may return null.
	 */
	private List<RoleInfo> mRoleInfos = null;
	/**
	 * Final so it can serve as its own lock. The same list instance is passed to the view in every
	 * getDataSuccess call, so later changes here are visible through that reference.
	 */
	private final List<GroupMember> mGroupMembers = new LinkedList<>();
	private Group mGroup;

	/**
	 * Carries the group and its members from the loading stage into the flatMap stage, which adds
	 * the roles before onNext receives all three.
	 */
	private static class GetGroupMemberResult {
		public Group group;
		public List<GroupMember> groupMembers;
		public List<RoleInfo> roleInfos;
	}

	public GroupMemberBasePresenter(View view, Context context) {
		mView = view;
		mContext = context;
	}

	@Override
	public void fresh(final long gid, final String sortProviderName) {
		// Only one fetch runs at a time. A call made while one is pending is dropped, even for a
		// different gid, until onCompleted or onError clears the field.
		if (mGetGroupMemberSub != null && !mGetGroupMemberSub.isUnsubscribed()) {
			// Get is in progressed
			return;
		}

		mView.showProgressDialog();
		mGetGroupMemberSub = Observable
				.create(new Observable.OnSubscribe<GroupMemberBasePresenter.GetGroupMemberResult>() {
					@Override
					public void call(Subscriber<? super GetGroupMemberResult> subscriber) {
						try {
							GetGroupMemberResult result = new GetGroupMemberResult();
							// Tries the local group first and falls back to getGroup. If neither
							// finds it, a bare Exception makes the view toast the default
							// fetch-failed message.
							Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(gid);
							if (group == null) {
								group = _IMManager.instance.getMyGroups().getGroup(gid);
							}
							if (group == null) {
								subscriber.onError(new Exception());
								return;
							}
							result.group = group;

							// Refreshes members from the server only when online; the database is
							// read either way, so offline the stored members are shown.
							if (NetWorkUtils.isNetworkAvaiable(mContext)) {
								_IMManager.instance.getMyGroups().updateGroupMember(group.getGid());
							}
							List<GroupMember> groupMembers = group.getMembersAllFromDb();
							// An empty member list is reported as a failure, not shown as an empty
							// group.
							if (groupMembers.size() == 0) {
								subscriber.onError(new Exception());
								return;
							}

							if (!TextUtils.isEmpty(sortProviderName)) {

								// The decoded name selects a key-value provider. Its value under
								// the gid as a decimal string is expected to be a JSON array of
								// member URIs, in display order.
								String providerName = URLDecoder.decode(sortProviderName);
								IKvDataProvider provider = AppFactory.instance().getIApfData().getDataCenter()
										.getKvProvider(providerName);
								if (provider != null) {
									String sortjson = provider.getString(gid + "");
									if (!TextUtils.isEmpty(sortjson)) {
										JSONArray array = null;
										try {
											array = new JSONArray(sortjson);
										} catch (JSONException e) {
											e.printStackTrace();
											Logger.e("GroupMemberBasePresenter", "sort error " + sortjson);
										}
										if (array != null) {
											// Reorders by the array: with members A,B,C and array
											// ["C","A","X"] the list becomes C,A. B is dropped
											// because it is absent from the array, and X is
											// ignored. A URI listed twice adds that member twice.
											Map<String, GroupMember> memberMap = new HashMap<>();
											for (GroupMember member : groupMembers) {
												memberMap.put(member.getUri(), member);
											}
											groupMembers.clear();
											int len = array.length();
											for (int i = 0; i < len; i++) {
												GroupMember member = memberMap.get(array.optString(i));
												if (member != null) {
													groupMembers.add(member);
												}
											}
										}
									}
								}
							}

							result.groupMembers = groupMembers;

							subscriber.onNext(result);
							subscriber.onCompleted();
						} catch (Exception e) {
							e.printStackTrace();
							subscriber.onError(e);
						}
					}
				}).flatMap(new Func1<GetGroupMemberResult, Observable<GetGroupMemberResult>>() {

					@Override
					public Observable<GetGroupMemberResult> call(final GetGroupMemberResult pGetGroupMemberResult) {
						// Attaches the group's role list. An error from the role observable ends
						// the whole chain in onError, so no members are shown.
						return GroupRoleManager.INSTANCE.getGroupRolesObservable(mContext, gid + "").map(new Func1<List<RoleInfo>, GetGroupMemberResult>() {
							@Override
							public GetGroupMemberResult call(List<RoleInfo> roleInfos) {
								pGetGroupMemberResult.roleInfos = roleInfos;
								return pGetGroupMemberResult;
							}
						});
					}
				})
					.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<GetGroupMemberResult>() {
					@Override
					public void onCompleted() {
						// Clearing the field lets the next fresh() start.
						mGetGroupMemberSub = null;
						mView.dismissProgressDialog();
					}

					@Override
					public void onError(Throwable e) {
						mGetGroupMemberSub = null;
						mView.dismissProgressDialog();
						mView.toast(GroupExceptionUtil.getExceptionMessage(e,
								R.string.im_chat_fetch_group_detail_failed));
					}

					@Override
					public void onNext(GetGroupMemberResult result) {
						// The tag is checked after the list swap; the view is told it is a
						// department group only when the tag is known and hasGuest() is true.
						mGroup = result.group;
						mRoleInfos = result.roleInfos;
						synchronized (mGroupMembers) {
							mGroupMembers.clear();
							mGroupMembers.addAll(result.groupMembers);
						}
						GroupTag tag = GroupTag.getTag(mGroup.getTag());
						mView.setIsDepartMentGroup(tag != null && tag.hasGuest());
						mView.getDataSuccess(mGroupMembers,mRoleInfos);
					}
				});
	}

	@Override
	public void searchGroupMember(final String search) {
		// Cancels any earlier search so results from an older query cannot arrive after newer
		// ones. An empty query only cancels and shows no dialog.
		if (mSearchGroupMemberSub != null) {
			mSearchGroupMemberSub.unsubscribe();
		}

		if (TextUtils.isEmpty(search)) {
			return;
		}

		mView.showProgressDialog();
		mSearchGroupMemberSub = Observable.create(new Observable.OnSubscribe<List<GroupMember>>() {
			@Override
			public void call(Subscriber<? super List<GroupMember>> subscriber) {
				try {
					// A null return, for no loaded members or no match, reaches onNext and is
					// shown as no result.
					List<GroupMember> searchGroupMember = searchMember(search);
					subscriber.onNext(searchGroupMember);
				} catch (Exception e) {
					e.printStackTrace();
					subscriber.onError(e);
				} finally {
					subscriber.onCompleted();
				}
			}
		}).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<List<GroupMember>>() {
					@Override
					public void onCompleted() {
						mSearchGroupMemberSub = null;
						mView.dismissProgressDialog();
					}

					@Override
					public void onError(Throwable e) {
						mView.toast(e.getLocalizedMessage());
						mSearchGroupMemberSub = null;
						mView.dismissProgressDialog();
					}

					@Override
					public void onNext(List<GroupMember> groupMembers) {
						if (groupMembers != null && groupMembers.size() > 0) {
							mView.getSearchResult(groupMembers);
						} else {
							mView.getNoResult();
						}
					}
				});
	}

	/**
	 * @return 当前保存的所有角色级别信息 可能为null
	 */
	@Override
	public List<RoleInfo> getRoleInfos() {
		return mRoleInfos;
	}


	/**
	 * Returns the loaded members matching the query, in list order, or null when none are loaded
	 * or none match. A member matches if its note contains the query (case-sensitive). Otherwise,
	 * if the contact cache holds the user, the lowercased query is tried against the remark and
	 * then the user. A member with no note match and no cached user is skipped.
	 */
	public List<GroupMember> searchMember(String search) throws Exception {
		if (mGroupMembers.size() == 0) {
			return null;
		}

		List<GroupMember> members = new ArrayList<>();
		// Copies under the lock so the loops below never see observers or onNext changing the
		// list.
		synchronized (mGroupMembers) {
			members.addAll(mGroupMembers);
		}
		List<String> uris = new LinkedList<>();
		for (GroupMember member : members) {
			String uri = member.getUri();
			if (member.getNote().contains(search)) {
				uris.add(uri);
				continue;
			}
			IUser user;
			try {
				// A cache failure is treated like a missing user, so that member is skipped rather
				// than aborting the search.
				user = (IUser) ContactCacheManagerProxy.getInstance().getContact(ContactCacheType.USER, uri);
			} catch (Exception e) {
				e.printStackTrace();
				user = null;
			}
			if (user != null) {
				String lowerSearch = search.toLowerCase();
				MatchTypes matchType = SearchUtils.matchRemark(lowerSearch, uri);
				if (matchType == MatchTypes.NO_MATCH) {
					matchType = SearchUtils.matchUser(lowerSearch, user);
				}
				if (matchType == MatchTypes.NO_MATCH) {
					continue;
				}
				uris.add(uri);
			}
		}
		if (uris.size() == 0) {
			return null;
		}

		// The second pass keeps the original member order. uris.contains is a linear scan, so cost
		// grows with members times matches.
		List<GroupMember> searchMembers = new LinkedList<>();
		for (GroupMember member : members) {
			if (uris.contains(member.getUri())) {
				searchMembers.add(member);
			}
		}
		return searchMembers;

	}

	@Override
	public void init() {
		// Must be paired with cancelAll(), which removes these same observer instances.
		_IMManager.instance.getMyGroups().addGroupChangedObserver(groupChageobserver);
		_IMManager.instance.getMyGroups().addGroupMemberChangedObserver(memberChangedObserver);
	}

	@Override
	public void cancelAll() {
		if (mGetGroupMemberSub != null && !mGetGroupMemberSub.isUnsubscribed()) {
			mGetGroupMemberSub.unsubscribe();
		}
		if (mSearchGroupMemberSub != null && !mSearchGroupMemberSub.isUnsubscribed()) {
			mSearchGroupMemberSub.unsubscribe();
		}
		_IMManager.instance.getMyGroups().removeGroupChangedObserver(groupChageobserver);
		_IMManager.instance.getMyGroups().removeGroupMemberChangedObserver(memberChangedObserver);
		// After this the view is null, so the presenter should not be used again.
		mView = null;
	}

	/**
	 * Each callback ignores events until fresh() has set mGroup and ignores events for other group
	 * ids.
	 */
	private IGroupMemberChangedObserver memberChangedObserver = new IGroupMemberChangedObserver() {

		@Override
		public void onInviteGroupMemberAccept(long l, GroupMember groupMember) {
			// Reuses onAddGroupMember, which already calls getDataSuccess, so the view is notified
			// twice for one acceptance.
			if (mGroup != null && mGroup.getGid() == l) {
				List<GroupMember> tt = new ArrayList<GroupMember>();
				tt.add(groupMember);
				onAddGroupMember(l, tt);
				mView.getDataSuccess(mGroupMembers, mRoleInfos);
			}
		}

		@Override
		public void onAddGroupMember(long gid, List<GroupMember> groupMembers) {
			if (mGroup == null || mGroup.getGid() != gid) {
				return;
			}
			// Removing before adding relies on GroupMember.equals so a member already present is
			// not duplicated. A re-added member moves to the end of the list.
			synchronized (mGroupMembers) {
				for (GroupMember gm : groupMembers) {
					mGroupMembers.remove(gm);
				}
				mGroupMembers.addAll(groupMembers);
			}
			mView.getDataSuccess(mGroupMembers, mRoleInfos);
		}

		@Override
		public void onGroupMemberQuit(long l, String s) {
			if (mGroup != null && mGroup.getGid() == l) {
				List<String> tt = new ArrayList<String>();
				tt.add(s);
				// removeGroupMember does not notify the view, so getDataSuccess must follow it.
				removeGroupMember(l, tt);
				mView.getDataSuccess(mGroupMembers, mRoleInfos);
			}
		}

		@Override
		public void onRemoveGroupMember(long gid, List<String> uris) {
			if (mGroup == null || mGroup.getGid() != gid) {
				return;
			}
			// Nothing to remove from an empty list, so the view is not refreshed.
			if (mGroupMembers.size() == 0) {
				return;
			}
			removeGroupMember(gid, uris);
			mView.getDataSuccess(mGroupMembers, mRoleInfos);
		}

		public void removeGroupMember(long gid, List<String> uris) {
			// If the current user is among the removed URIs, the view is told the group is gone
			// before the list is updated.
			if (uris.contains(MessageUtils.getCurrentUri())) {
				mView.onRemoveGroup(gid);
			}
			synchronized (mGroupMembers) {
				// Each URI removes only the first member whose non-empty URI equals it; the break
				// stops the inner loop right after removal. For example, list [A,B,C] and uris [B]
				// remove index 1, leaving [A,C].
				for (int i = 0; i < uris.size(); i++) {
					for (int j = 0; j < mGroupMembers.size(); j++) {
						String s_uri = mGroupMembers.get(j).getUri();
						String d_uri = uris.get(i);
						if (!TextUtils.isEmpty(s_uri) && s_uri.equals(d_uri)) {
							mGroupMembers.remove(j);
							break;
						}
					}
				}
			}
		}

		@Override
		public void onGroupRoleHierarchyChange(long groupId, List<RoleInfo> roleInfoList) {
			// Applies only to the shown group.
			if (mGroup == null || groupId != mGroup.getGid()) {
				return;
			}
			mRoleInfos = roleInfoList;
			mView.getDataSuccess(mGroupMembers, mRoleInfos);
		}

		@Override
		public void onGroupMemberRoleChange(long groupId, List<String> memberUris, RoleInfo roleInfo) {
			if (mGroup == null || groupId != mGroup.getGid() || memberUris == null) {
				return;
			}
			// Updates role ids in place on matching members, without taking the list lock, and
			// does not change list order.
			for (String muri : memberUris) {
				for (GroupMember member : mGroupMembers) {
					 if (member.getUri().equals(muri)) {
					 member.setRoleId(roleInfo.getId());
					 }
				}
			}
			mView.getDataSuccess(mGroupMembers, mRoleInfos);

		}

		@Override
		public void onGroupMemberInit(long gid, List<GroupMember> groupMembers) {
			if (mGroup == null || gid != mGroup.getGid()) {
				return;
			}
			// A member init event replaces the whole list, as a fetch does.
			synchronized (mGroupMembers) {
				mGroupMembers.clear();
				mGroupMembers.addAll(groupMembers);
			}
			mView.getDataSuccess(mGroupMembers, mRoleInfos);

		}
	};

	private IGroupChangedObserver groupChageobserver = new GroupChangeObserverAdapter() {

		@Override
		public void onRemoveGroup(long l) {
			// Forwarded for any group id; this observer does not compare it with mGroup.
			mView.onGroupDismiss(l);
		}

	};
}
