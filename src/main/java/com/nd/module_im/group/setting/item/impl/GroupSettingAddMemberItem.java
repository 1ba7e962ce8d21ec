/*
 * Adds an add-member entry to a group's settings screen. A click shows a progress dialog, then
 * loads the group, its stored members and a member cap off the main thread. After that it either
 * opens the member picker or hands the data to an interceptor. getAllGroupMembers builds a Pair of
 * the group and a MemberInfo, with getMaxMember supplying the cap. startAddMember turns the cap
 * and current member count into a selection limit and tip text. Subscriptions are held in a
 * CompositeSubscription that destroy clears.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import androidx.core.util.Pair;

import com.nd.android.im.extend_group.GroupSettingItemClickInterceptor;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.activity.SelectMemberActivity;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.group_tag.GroupTagManager;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 【当前群设置界面】 添加群成员功能项
 */
public class GroupSettingAddMemberItem extends GroupSettingSimpleItem {

	/**
	 * Holds the in-flight member load so that destroy can unsubscribe it when the item is torn
	 * down.
	 */
	private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

	public GroupSettingAddMemberItem(Activity context) {
		super(context);
	}

	@Override
	protected void initData() {
		mTvLabel.setText(R.string.im_chat_add_group_member);
	}

	@Override
	public void onClick(View v) {
		//aop-begin
		EventAspect.triggerEvent("IM_group_set_1", "添加群成员");
		//aop-end
		final ProgressDialog dialog = new ProgressDialog(mContext);
		dialog.setMessage(mContext.getString(R.string.im_chat_loading_group_member_info));
		dialog.show();
		// The lookup runs on the network scheduler, while the callbacks below run on the main
		// thread, where the dialog and the activity launch are handled.
		mCompositeSubscription.add(getAllGroupMembers()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
				.subscribe(new Subscriber<Pair<Group, MemberInfo>>() {

					@Override
					public void onCompleted() {
						ImMaterialDialogUtil.dismissDialog(dialog);
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
                        toast(R.string.im_chat_get_members_in_the_group_failed);
						ImMaterialDialogUtil.dismissDialog(dialog);
					}

					@Override
					public void onNext(Pair<Group, MemberInfo> pair) {
						// The dialog is dismissed only after startAddMember has launched the
						// picker, called the interceptor or shown the full-group toast;
						// onCompleted then dismisses it again.
						startAddMember(pair.first, pair.second);
						ImMaterialDialogUtil.dismissDialog(dialog);
					}
				}));
	}

	/**
	 * Carries the results of the background load to startAddMember. A maxMember of 0 means no cap
	 * was found, which startAddMember turns into the default 500-pick limit.
	 */
	private static class MemberInfo {
		/**
		 * 群最大人数(注意：如果是拿不到人数限制，这里默认是0，没有限制）
		 */
		public int maxMember;
		/**
		 * 当前群成员
		 */
		public List<GroupMember> members;
	}

	/**
	 * 获取最大群成员人数,拿不到就取0
	 */
	private int getMaxMember() {
		// Starts at 0 and reads the group-level data first, from priviledgeMemberCapacity.limit in
		// the JSON stored under this group id. A missing provider, an empty value, unparsable JSON
		// or a missing field all leave the count at 0.
		int totalCount = 0;

		//增加群等级的人数限制
		IKvDataProvider provider = AppFactory.instance().getIApfData().getDataCenter().getKvProvider("com.nd.sdp.component.grouplevel.GetGroupLevelInfo");
		if (provider != null) {
			String str = provider.getString(mGroupId + "");
			if (!TextUtils.isEmpty(str)) {
				try {
					JSONObject json = new JSONObject(str);
					JSONObject obj = json.optJSONObject("priviledgeMemberCapacity");
					if (obj != null) {
						totalCount = obj.optInt("limit");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			Logger.e("getMaxMember", "aha we didnt find the group level provider");
		}
		//没有获取到群等级里的人数限制，就区群类型里面的人数限制
		if (totalCount == 0) {
			// Fallback taken whenever the count is still 0: the tag's MEMBER_MAX_NUM config,
			// converted by StringUtils.getInt. This covers both a missing level limit and a level
			// limit that is explicitly 0.
			Group group = MyGroups.getInstance().getGroup(mGroupId);
			totalCount = StringUtils.getInt(GroupTagManager.getInstance().getGroupTagById(group.getTag()).getConfig("MEMBER_MAX_NUM"));
		}
		return totalCount;
	}

	private Observable<Pair<Group, MemberInfo>> getAllGroupMembers() {
		return Observable.create(new Observable.OnSubscribe<Pair<Group, MemberInfo>>() {
			@Override
			public void call(Subscriber<? super Pair<Group, MemberInfo>> subscriber) {
				try {
					// Members come from the group's local database copy, so the count reflects
					// what is stored locally.
					Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(mGroupId);
					List<GroupMember> members = group.getMembersAllFromDb();
					MemberInfo memberInfo = new MemberInfo();
					memberInfo.maxMember = getMaxMember();
					memberInfo.members = members;
					// Emits exactly one pair and then completes. An exception from the lookup or
					// from getMaxMember goes to onError, which shows the failure toast.
					subscriber.onNext(Pair.create(group, memberInfo));
					subscriber.onCompleted();
				} catch (Exception e) {
					e.printStackTrace();
					subscriber.onError(e);
				}
			}
		});
	}

	private void startAddMember(Group group, MemberInfo memberInfo) {
		int maxSelectCount;
		// The selection limit is the number of remaining seats, capped at 500. For example, with
		// maxMember 2000 and 1800 members, add is 200. With maxMember 2000 and 100 members, 1900
		// is cut to 500. With maxMember 50 and 50 members, add is 0, so the full-group toast is
		// shown and nothing opens.
		if (memberInfo.maxMember != 0) {
			int add = memberInfo.maxMember - memberInfo.members.size();

			if (add > 500) {
				add = 500;
			}
			if (add <= 0) {
				String reachLimitTip = mContext.getString(R.string.im_chat_group_member_hit_max);
                ToastUtils.display(mContext, reachLimitTip);
				return;
			}

			maxSelectCount = add;
		} else {
			maxSelectCount = 500;
		}

		// 当前群成员
		ArrayList<String> uriList = new ArrayList<String>();
		// Current member URIs are passed on so that the picker and any interceptor can tell who is
		// already in the group.
		for (GroupMember member : memberInfo.members) {
			uriList.add(member.getUri());
		}
		// Starts from a copy of the group detail map and adds select_members, limit and
		// reachLimitTip on top, replacing any keys of the same name.
		Map<String, Object> reachIntercetpotData = new HashMap<String, Object>(group.getGroupDetail());
		reachIntercetpotData.put("select_members", uriList);
		reachIntercetpotData.put("limit", maxSelectCount);

		// A limit of exactly 500 gets the per-selection message; any smaller limit gets the
		// group-capacity message. A group with exactly 500 free seats therefore also gets the
		// per-selection message.
		String reachLimitTip = maxSelectCount == 500
				? mContext.getString(R.string.im_chat_max_select_member_count_per, maxSelectCount)
				: mContext.getString(R.string.im_chat_group_add_member_hit_max);
		reachIntercetpotData.put("reachLimitTip", reachLimitTip);

		// When an interceptor handles ADD_MEMBERS, the built-in picker is skipped. The cast
		// requires mContext to be an Activity.
		if(GroupSettingItemClickInterceptor.intercept("ADD_MEMBERS", (Activity) mContext, group.getGid(), reachIntercetpotData)) {
			//select_members，limit，reachLimitTip（字符串）
			return;
		}
		// AddMemberAction is given mGroupId so that users chosen in the picker are tied to this
		// group.
		SelectMemberActivity.start(mContext, uriList, new SelectMemberActivity.AddMemberAction(mGroupId), maxSelectCount, reachLimitTip);
	}

	@Override
	public void destroy() {
		super.destroy();
		mCompositeSubscription.clear();
	}
}
