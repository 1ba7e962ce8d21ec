/*
 * Opens the group notice screen for the groupNotice route, overriding doOnAllowGoPage from
 * CompPage_QuitUserPreCheck rather than goPage. The gid parameter is parsed to a long. An
 * Observable on the IO scheduler then loads the group from local storage, falling back to the
 * groups manager, and passes it to a main-thread subscriber. That subscriber decides from the edit
 * parameter whether the notice may be edited. It starts GroupShowNoticeActivity from the most
 * specific context available, and any failure shows a toast.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.app.Activity;
import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.activity.GroupShowNoticeActivity;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 统一组件协议跳转页面
 * cmp://com.nd.social.im/groupNotice?gid=xxx&edit = true/false
 *   1 edit 是否可以编辑，不填默认true
 *   2 edit 为false是不能编辑
 */
public class CompPage_GroupNotice extends CompPage_QuitUserPreCheck {
	private static final String PAGE_GROUP_NOTICE = "groupNotice";
	private static final String KEY_GID = "gid";
	private static final String KEY_EDIT = "edit";

	public CompPage_GroupNotice() {
		super();
	}

	@Override
	public void doOnAllowGoPage(final Context context, PageUri uri) {
		Map<String, String> paramsMap = uri.getParam();
		if (paramsMap == null) {
			Logger.e("CompPage_ChoseGroups", "param is null");
			return;
		}

		// A missing or unparsable gid yields the default 0, which is treated as absent, so both
		// "gid=abc" and no gid at all stop here.
		final long gid = StringUtils.parseStringToLong(paramsMap.get(KEY_GID), 0);
		if (gid == 0) {
			Logger.e("CompPage_GroupNotice", "gid is empty");
			return;
		}

		final String edit = paramsMap.get(KEY_EDIT);

		Observable.create(new Observable.OnSubscribe<Group>() {
			@Override
			public void call(Subscriber<? super Group> subscriber) {
				try {
					Group  group =_IMManager.instance.getMyGroups().getLocalGroupByGid(gid);
					if (group ==null) {
						// Consulted only when the local lookup returns null.
						group = _IMManager.instance.getMyGroups().getGroup(gid);
					}

					// If neither lookup finds the group, the stream completes without emitting, so
					// nothing opens and no toast appears.
					if (group !=null) {
						subscriber.onNext(group);
					}
					subscriber.onCompleted();
				} catch (Exception e) {
					e.printStackTrace();
					// Exceptions are passed on through onError, which shows a message.
					subscriber.onError(e);
				}
			}
		}).subscribeOn(ImComExecutor.getInstance().getIoScheduler()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Group>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						// Reached for any exception thrown by either lookup, forwarded from the
						// catch in the Observable.
						ToastUtils.display(context, getString(R.string.im_chat_enter_group_notice_faild));
					}

					@Override
					public void onNext(Group group) {
						if (group == null) {
							return ;
						}
						//确认群存在，转接口
						boolean isEdit = true;
						if (edit != null) {
							// Boolean.parseBoolean is true only for a case-insensitive "true", so
							// "false", "no" or "1" all disable editing; editing stays enabled only
							// when the key is absent or says true.
							isEdit = Boolean.parseBoolean(edit.toString());
						}
						// The code prefers the Activity behind a possibly wrapped context, then
						// the application context, and finally the given context itself.
						Activity activity = StyleUtils.contextWrapperToActivity(context);
						if (activity == null) {
							Context applicationContext = context.getApplicationContext();
							if (applicationContext == null) {
								GroupShowNoticeActivity.start(context, gid, isEdit);
							} else {
								GroupShowNoticeActivity.start(applicationContext, gid, isEdit);
							}
						} else {
							GroupShowNoticeActivity.start(activity, gid, isEdit);
						}
					}
				});
	}

	@Override
	public String getPageName() {
		return PAGE_GROUP_NOTICE;
	}
}
