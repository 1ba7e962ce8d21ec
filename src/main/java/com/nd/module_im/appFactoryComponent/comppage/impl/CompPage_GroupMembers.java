/*
 * Opens the group member list for the groupmembers route once the contact cache confirms the
 * group. goPage stops after logging when the URI has no parameters or an empty gid. Otherwise it
 * asks the GROUP cache for that id. Any emitted cache value launches GroupMemberShowActivity with
 * the gid, the optional title and the search-focus flag. An error from the cache shows a toast
 * saying the group does not exist.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.group.activity.GroupMemberShowActivity;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.Group;

import rx.Subscriber;

/**
 * 统一组件协议跳转页面
 * cmp://com.nd.social.im/groupmembers?gid=xxx&title=xxx&focusOnSearch=0/1
 *
 * 1   focusOnSearch 是是否处于搜索状态
 */
public class CompPage_GroupMembers extends CompPage_Base {
	private static final String PAGE_GROUP_MEMBERS = "groupmembers";
	private static final String KEY_GID = "gid";
	private static final String KEY_TITLE = "title";
	private static final String KEY_FOCUS_ON_SEARCH = "focusOnSearch";


	public CompPage_GroupMembers() {
		super();
	}

	@Override
	public void goPage(final Context context, PageUri uri) {
		Map<String, String> paramsMap = uri.getParam();
		// Without parameters there is no gid to look up, so the page is abandoned after logging.
		if (paramsMap == null) {
			Logger.e("CompPage_ChoseGroups", "param is null");
			return;
		}

		final String gid = paramsMap.get(KEY_GID);
		if (TextUtils.isEmpty(gid)) {
			Logger.e("CompPage_GroupMembers", "gid is empty");
			return;
		}

		final String title = paramsMap.get(KEY_TITLE);
		final String focusOnSearch = paramsMap.get(KEY_FOCUS_ON_SEARCH);

		// The lookup works as an existence check: the cached Group itself is never read, only the
		// fact that a value arrives.
		ContactCacheManagerProxy.getInstance().<Group>getCache(ContactCacheType.GROUP).get(gid)
				.subscribe(new Subscriber<CacheValue<Group>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// Any cache error is reported as a missing group, whatever its actual
						// cause.
						ToastUtils.display(context, getString(R.string.im_chat_group_is_not_exist));
					}

					@Override
					public void onNext(CacheValue<Group> value) {
						// focusOnSearch must be exactly the string "1" to open with search
						// focused; "0", an absent key or any other text opens the list normally.
						GroupMemberShowActivity.startActivity(context, StringUtils.getLong(gid), title,
								"1".equals(focusOnSearch));
					}
				});
	}

	@Override
	public String getPageName() {
		return PAGE_GROUP_MEMBERS;
	}
}
