/*
 * Searches the current user's friends for a query and returns the matches as SearchResult items.
 * It reads the friend list from the friend cache or the friend SDK, then resolves each friend to
 * an IUser, first from the contact cache and then with one direct fetch for the misses. Each
 * friend is tested against its remark, then its friend data, then its user data, and the first
 * kind that matches is kept. The results are sorted by SearchResult's own ordering, and friends
 * matched by remark are then moved in front.
 */
package com.nd.im.friend.ui.presenter.impl;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.friend.sdk.FriendCacheManager;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.ui.presenter.ISearchProvider;
import com.nd.im.friend.ui.presenter.SearchResult;
import com.nd.im.friend.ui.util.FriendConfigHelper;
import com.nd.module_im.search_v2.utils.MatchTypes;
import com.nd.module_im.search_v2.utils.SearchUtils;
import com.nd.smartcan.commons.util.language.MapHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FriendSearchProvider implements ISearchProvider {

	@Override
	public List<SearchResult> search(String uri) throws Exception {

		List<SearchResult> results = new ArrayList<SearchResult>();

		List<Friend> fris = null;
		// The cached list is used only once the cache reports it has been filled by a sync;
		// otherwise the full list is read from the friend SDK.
		if (FriendCacheManager.getInstance().isCacheAfterSyner()) {
			fris = FriendCacheManager.getInstance().getAllFriend();
		} else {
			fris = MyFriendsImpl.getInstance().getFriendListByPage(-1, 0, -1)
					.getList();
		}
		Map<String, IUser> userMap = new HashMap<String, IUser>();
		List<String> uids = new ArrayList<String>();

		// 先尝试着从缓存里拿
		for (Friend fri : fris) {
			String uid = fri.getUserId();
			IUser user = (IUser) ContactCacheManager.getInstance()
					.getCache(ContactCacheType.USER).getFromCache(uid);
			if (user != null) {
				userMap.put(uid, user);
			} else {
				uids.add(uid);
			}
		}

		// 缓存中没有的，再去取
		try {
			// A failure here is only logged, so friends whose users could not be fetched have no
			// entry in userMap and are skipped by the filter loop below.
			List<CacheValue<Object>> userValues = ContactCacheManager.getInstance()
					.getContactsDirect(ContactCacheType.USER,
							uids.toArray(new String[0]));
			if (userValues != null) {
				for (CacheValue value : userValues) {
					if (value.second == null) {
						continue;
					}
					userMap.put("" + ((IUser) value.second).getUid(),
							(IUser) value.second);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		Set<String> remarkUids = new HashSet<String>();

		// 开始过滤
		for (Friend fri : fris) {

			long friUid;

			// 获取id
			try {
				// A user id that does not parse as a long is logged and the friend is left out of
				// the results.
				friUid = Long.valueOf(fri.getUserId());
			} catch (Exception e) {
				e.printStackTrace();
				continue;
			}

			// 查找对应的用户
			IUser user = userMap.get(String.valueOf(friUid));
			if (user == null) { // 离奇的情况
				continue;
			}

			// 匹配备注，如果匹配记住uid，稍后其会排在所有的uid之前
			MatchTypes matchTypes = SearchUtils.matchRemark(uri, fri.getUserId());
			if (matchTypes != MatchTypes.NO_MATCH) {
				remarkUids.add(fri.getUserId());
			}

			// 匹配好友信息
			if (matchTypes == MatchTypes.NO_MATCH) {
				matchTypes = SearchUtils.matchFriend(uri, fri);
			}

			// 匹配用户信息
			if (matchTypes == MatchTypes.NO_MATCH) {
				matchTypes = SearchUtils.matchUser(uri, user);
			}

			// 没有任何匹配过
			if (matchTypes == MatchTypes.NO_MATCH) {
				continue;
			}

			String orgName = "";

			try {// 获取所属机构
				// The organization name is looked up only when the organization adapter reports it
				// as available and the config allows searching the whole organization; any failure
				// leaves it empty and the friend is still listed.
				if (OrgTreeAdapterManager.getInstances().getUcOrgAdapter()
						.isVOrgAvailable() && FriendConfigHelper.isSearchUserFromWholeVOrg()) {
					long orgId = MapHelper.getLongValueByKey(
							user.getExInfo(), "org_id", 0L);
					orgName = MapHelper.getStringValueByKey(
							OrgTreeAdapterManager.getInstances()
									.getUcOrgAdapter().getOrganization(orgId)
									.getExInfo(), "org_full_name", "");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}


			results.add(new SearchResult(user, matchTypes, orgName));
		}

		Collections.sort(results);  // 按照匹配程度排序

        // 将备注匹配结果提前
		List<SearchResult> results2 = new ArrayList<SearchResult>();
		for (SearchResult result : results) {
			if (remarkUids.contains(result.user.getUid() + "")) {
				results2.add(result);
			}
		}
		for (SearchResult result : results) {
			if (!remarkUids.contains(result.user.getUid() + "")) {
				results2.add(result);
			}
		}
		return results2;
	}
}
