/*
 * Adds a forum entry to a group chat's top menu. A tap first resolves a display name from the
 * contact cache, falling back to the chatter URI, and hands it to gotoGrpSet. gotoGrpSet loads the
 * group's role list on the IO scheduler, picks the role whose id matches the current member's role
 * id, and delivers it on the main thread. There the scope parameters are built and passed to
 * AppFactory.triggerEvent. Nothing is opened when the member or a matching role is not found.
 */
package com.nd.module_im.viewInterface.chat.topMenu.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class ChatTopMenu_GRP_Forum implements IChatTopMenu {
	@Override
	public String getName(Context ctx) {
		return ctx.getString(R.string.im_chat_top_menu_grp_forum);
	}

	@Override
	public int getICon() {
		return R.drawable.chat_icon_top_menu_forum;
	}

	/**
	 * groupName is whatever onClick resolved, possibly the raw chatter URI. The group is looked up
	 * among the user's own groups by conversation id; if it is not there, a toast is shown and the
	 * method stops.
	 */
	private void gotoGrpSet(final Context context, final IConversation conversation, final String groupName) {

		final Group group = _IMManager.instance.getMyGroups().getGroupByConversationId(conversation.getConversationId());
		if (group == null) {
			ToastUtils.display(context, "group is null");
			return;
		}

		GroupRoleManager.INSTANCE.getGroupRolesObservable(context, "" + group.getGid())
				.flatMap(new Func1<List<RoleInfo>, Observable<RoleInfo>>() {
					@Override
					public Observable<RoleInfo> call(List<RoleInfo> roleInfos) {
						// Runs on the IO scheduler. A missing member or a role list with no
						// matching id emits null rather than an error, so onNext can stop quietly.
						GroupMember groupMember = GroupUtil.getGroupMember(group.getGid(), MessageUtils.getCurrentUri());
						if (groupMember == null) {
							return Observable.just(null);
						}
						for (RoleInfo info : roleInfos) {
							if (info.getId() == groupMember.getRoleId()) {
								return Observable.just(info);
							}
						}
						return Observable.just(null);
					}
				})
				.subscribeOn(ImComExecutor.getInstance().getIoScheduler())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<RoleInfo>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						Logger.e("ChatTopMenu_GRP_Forum", "get group roles failed: " + e.getMessage());
						ToastUtils.display(context, "get group roles failed");
					}

					@Override
					public void onNext(RoleInfo roleInfo) {
						if (roleInfo == null) {
							return;
						}

						MapScriptable param = new MapScriptable<>();
						final String groupId = group.getGid() + "";

						// Only an owner role adds uid and mng_uids, the latter an array holding
						// just the current uid; other roles send only the scope and the name.
						if (roleInfo.isOwner()) {
							long uid = IMGlobalVariable.getCurrentUid();
							param.put("uid", uid);
							param.put("mng_uids", new long[]{uid});
						}
						param.put("scopetype", "2");
						param.put("scopeid", groupId);
						param.put("name", groupName);
						param.put("subscribeButtonHide", true);
						AppFactory.instance().triggerEvent(context, "event_forum_special_sectionhome", param);
						Logger.i("ChatTopMenu_GRP_Forum", "on clike " + param.toString());

					}
				});
	}

	@Override
	public void onClick(final Context ctx, final IConversation conversation) {
		final String id = conversation.getChatterURI();
		ContactCacheManagerProxy.getInstance()
				.getDisplayNameExceptKey(ContactCacheType.GROUP, id)
				.subscribe(new Subscriber<CharSequence>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						Logger.e("ChatTopMenu_GRP_Forum", "get group name failed: " + e.getMessage());
						gotoGrpSet(ctx, conversation, id);
					}

					@Override
					public void onNext(CharSequence charSequence) {
						String name = !TextUtils.isEmpty(charSequence) ? charSequence.toString() : id;
						gotoGrpSet(ctx, conversation, name);
					}
				});
	}

	@Override
	public String getSortName() {
		return "forum";
	}
}
