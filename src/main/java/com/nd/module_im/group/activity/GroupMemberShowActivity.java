/*
 * Lists a group's members and lets the current user act on them according to role. When the parent
 * delivers members or search results, refreshView updates the adapter, reloads the group and
 * fetches the user's RoleInfo on an IO scheduler. On the main thread, initEvent then wires the
 * per-row "more" action and row taps. The "more" action opens a bottom popup whose remove item
 * goes to GroupMemberChangePresenter, which reports back through toast and changeSuccess, and its
 * work is cancelled in onDestroy.
 */
package com.nd.module_im.group.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.mrgao.popupwindow.LuckPopupWindow;
import com.mrgao.popupwindow.beans.PopupItemData;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ContactSdkUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.adapter.GroupMemberAdapter;
import com.nd.module_im.group.presenter.IGroupMemberChangePresenter;
import com.nd.module_im.group.presenter.impl.GroupMemberChangePresenter;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 群成员显示界面
 */
public class GroupMemberShowActivity extends GroupMemberBaseActivity implements IGroupMemberChangePresenter.View{

	private static final String KEY_FOCUS_ON_SEARCH = "focusOnSearch";
	private static final String KEY_TITLE = "title";
	private Group mGroup;
	private IGroupMemberChangePresenter mChangePresenter;

	/**
	 * Last list delivered by a load or a search; it is handed to the presenter along with the
	 * member being removed.
	 */
	private List<GroupMember> mGroupMembers;
	LuckPopupWindow mPoopWindow;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mChangePresenter = new GroupMemberChangePresenter(this, getGroupId());
		mGroup = ContactSdkUtil.getGroupByGid(getGroupId());
		// Without a locally known group there is nothing to manage, so the screen closes.
		if (mGroup == null) {
			finish();
		}
	}

	@Override
	protected String getToolbarTitle() {
		String title = getIntent().getStringExtra(KEY_TITLE);
		return TextUtils.isEmpty(title)? getString(R.string.im_chat_member_management): title;
	}

	private void initEvent(final RoleInfo myRoleInfo) {
		// 更多单击事件的监听

		mAdapter.setClickMoreListener(new GroupMemberAdapter.MoreClickListener() {
			@Override
			public void onClick(View view, int position) {
				GroupMember groupMember = mAdapter.getItem(position);
				String myUri = MessageUtils.getCurrentUri() + "";
				// Actions are offered only when the user's role id is smaller than the member's.
				// For example, my id 1 and the member's id 3 open the menu, while equal ids fall
				// through to the self check or the no-permission toast.
				if (myRoleInfo.getId() < groupMember.getRoleId()) {

					openNewGroupMemberSettingListDialog(myRoleInfo, groupMember, mIsDepartMentGroup);
				} else if (groupMember.getUri().equals(myUri)) {
					// 不能设置自已
					ToastUtils.display(GroupMemberShowActivity.this, R.string.im_chat_can_not_change_setting_self);
				} else {
					// 没有权限
					ToastUtils.display(GroupMemberShowActivity.this, R.string.im_chat_authentication_wrong);
				}
			}

			@Override
			public boolean isShowClick(View view, int position) {
				GroupMember groupMember = mAdapter.getItem(position);
				// Uses the same comparison as onClick, so the more button only shows where tapping
				// it can open the menu.
				return myRoleInfo.getId() < groupMember.getRoleId();
			}
		});
		// Redraws the rows so that isShowClick is evaluated with the new listener.
		mAdapter.notifyDataSetChanged();


		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					GroupMember item = (GroupMember) parent.getItemAtPosition(position);
					// Tapping your own row does nothing; the current user id is compared as a
					// string with the member uri.
					if(String.valueOf(UCManager.getInstance().getCurrentUserId())
							.equals(item.getUri())) {
						return;
					}
					// The CompPage_GroupDetail flag decides between opening a chat with the member
					// and the shared avatar-click handling.
					if(CompPage_GroupDetail.getGroupMemberClickable()) {
						ActivityUtil.goChatActivity(GroupMemberShowActivity.this,
								item.getUri(), null, "", false);
					} else {
						AvatarManger.instance.clickAvatar(MessageEntity.PERSON, item.getUri(), view.getContext());
					}
				} catch (Throwable throwable) {
					Logger.e("BigGroupMemberShowActivity", throwable.getMessage());
				}
			}
		});
	}
	private void openNewGroupMemberSettingListDialog(RoleInfo myRoleInfo, final GroupMember groupMember, boolean isImportantGroup) {
		final List<PopupItemData> infos = new ArrayList<>();
		final String removeToGroup = getString(R.string.im_chat_remove_the_member_out_of_group);

		// 部门群的外部成员（加入方式 3）不提供移除
		if (myRoleInfo.isAllowRemoveMember() && (!isImportantGroup || groupMember.getAddType() != 3)) {
			infos.add(new PopupItemData( null, removeToGroup, Color.RED));
		}
		// Remove is the only possible item, so an empty list means the user has no action here.
		if(infos.size() == 0) {
			// 如果没有任何权限，提示
			ToastUtils.display(GroupMemberShowActivity.this, R.string.im_chat_authentication_wrong);
			return;
		}
		final LuckPopupWindow mPoopWindow = new LuckPopupWindow(this);
		mPoopWindow.setData(infos);
		mPoopWindow.setOnItemClickListener(new LuckPopupWindow.OnItemClickListener() {
			@Override
			public void onItemClick(PopupItemData item, int index) {
				// The tapped item is recognised by comparing its data with the remove label added
				// above.
				if (removeToGroup.equals(item.getData())) {
					mChangePresenter.removeTheMemberOutOfGroup(groupMember, mGroupMembers);
					mPoopWindow.dismiss();
				}
			}
		});
		mPoopWindow.showInBottom(getWindow().getDecorView());
	}

	@Override
	public void getDataSuccess(List<GroupMember> members, List<RoleInfo> roleInfos) {
		super.getDataSuccess(members, roleInfos);
		mGroupMembers = members;
		refreshView(members);
	}

	@Override
	public void getSearchResult(List<GroupMember> members) {
		super.getSearchResult(members);
		mGroupMembers = members;
		refreshView(members);
	}

	/**
	 * Returns early for a missing adapter or a null or empty list, so an empty search result
	 * leaves the previous rows shown.
	 */
	public void refreshView(List<GroupMember> members) {
		if (mAdapter == null) {
			return;
		}
		if (members == null) {
			return;
		}
		if (members.size() == 0) {
			return;
		}
		mAdapter.refresh(members, mRoleInfos);
		// The group is fetched again on each refresh, so the role info read next comes from the
		// current local copy.
		mGroup = ContactSdkUtil.getGroupByGid(getGroupId());
		if (mGroup != null) {
			doInitEvent(mGroup);

		}
	}

	private void doInitEvent(final Group group) {
		// getMyRoleInfo runs on the IO scheduler, and the result is delivered on the main thread
		// because initEvent touches the adapter and list view. An error is only printed, which
		// leaves the row listeners unset.
		Observable.create(new Observable.OnSubscribe<RoleInfo>() {
			@Override
			public void call(Subscriber<? super RoleInfo> subscriber) {
				subscriber.onNext(group.getMyRoleInfo());
				subscriber.onCompleted();
			}
		}).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<RoleInfo>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
					}


					@Override
					public void onNext(RoleInfo roleInfo) {
						initEvent(roleInfo);
					}
				});
	}

	@Override
	public void toast(int textRes) {
		ToastUtils.display(this, textRes);
	}

	@Override
	public void changeSuccess() {
		mAdapter.notifyDataSetChanged();
	}

	public static void startActivity(Activity activity, long gid) {
		Intent intent = new Intent(activity, GroupMemberShowActivity.class);
		intent.putExtra("KEY_GID", gid);
		activity.startActivity(intent);
	}

	public static void startActivity(Context context, long gid, String title, boolean focusOnSearch) {
		Intent intent = new Intent(context, GroupMemberShowActivity.class);
		intent.putExtra("KEY_GID", gid);
		if (!TextUtils.isEmpty(title)) {
			intent.putExtra(KEY_TITLE, title);
		}
		intent.putExtra(KEY_FOCUS_ON_SEARCH, focusOnSearch);
		// An application context has no task of its own, so the activity must be started with
		// FLAG_ACTIVITY_NEW_TASK.
		if (context == context.getApplicationContext()) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void setToolBarMenu(Menu menu) {
		super.setToolBarMenu(menu);
		Intent intent = getIntent();
		// Expands the search action when the caller asked for focus on search.
		if (intent.getBooleanExtra(KEY_FOCUS_ON_SEARCH, false)) {
			MenuItem searchAction = menu.findItem(R.id.chat_menu_search);
			searchAction.expandActionView();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the presenter's pending work once the screen is gone.
		mChangePresenter.cancelAll();
	}
}
