/*
 * Searches the current user's friends locally. It loads the whole friend list and gathers each
 * friend's user record from the contact cache, fetching any missing records in one direct batch.
 * The keyword is matched against the remark first, then the friend fields, then the user fields.
 * Matches are sorted and then reordered so that remark matches come first. The offset, limit and
 * asc arguments are ignored, and supportPage reports false.
 */
package com.nd.module_im.search_v2.provider;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_OrgTree;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.search_v2.pojo.PersonResult;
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

import nd.sdp.android.im.sdk._IMManager;

/**
 * 本地搜索好友，依次匹配备注、好友信息和用户信息
 */
public class FriendSearchProvider implements SearchProvider<PersonResult> {

    @Override
    public List<PersonResult> search(final String keyword, int offset, int limit)  {
        // The full friend list is read in one call. The method returns null, not an empty list,
        // when the SDK gives no list.
        List<Friend> friends = _IMManager.instance.getMyFriends().getFriendListByPage(-1L, 0, -1).getList();
        if (friends != null) {
            return searchFriend(keyword, friends);
        } else {
            return null;
        }
    }

    @Override
    public List<PersonResult> search(String keyword, int offset, int limit, boolean asc) throws Throwable {
        return search(keyword, offset, limit);
    }

    @Override
    public boolean supportPage() {
        return false;
    }

    /**
     * keyword must be non-null. It is lowercased once here, so every matcher below receives
     * lowercase text; for example, "Tom" is searched as "tom".
     */
    public List<PersonResult> searchFriend(String keyword, List<Friend> friends) {
        keyword = keyword.toLowerCase();

        List<PersonResult> sortedResults = new ArrayList<>();//排序后的结果
        Map<String, IUser> nd_userMap = new HashMap<>();//好友的用户信息，以 uid 为键

        List<String> needRequestUserList = new ArrayList<>();
        // The first pass splits the friends into two groups. Those whose user record is already
        // cached go straight into nd_userMap. The ids of the rest are collected for a single batch
        // request.
        for (Friend friend : friends) {
            String userId = friend.getUserId();
            IUser user = (IUser) ContactCacheManagerProxy.getInstance().getCache(ContactCacheType.USER).getFromCache(userId);
            if (user != null) {
                nd_userMap.put(userId, user);
            } else {
                needRequestUserList.add(userId);
            }
        }

        try {
            // Batch-fetched records are keyed by their uid as a decimal string. Entries with a
            // null value are skipped. Any exception is logged, and the search continues with the
            // cached users only.
            List<CacheValue<IUser>> values = ContactCacheManagerProxy.getInstance().getContactsDirect(ContactCacheType.USER, needRequestUserList.toArray(new String[]{}));
            if (values != null) {
                for (CacheValue v : values) {
                    if (v.second == null) {
                        continue;
                    }
                    nd_userMap.put((((IUser) v.second).getUid() + ""), (IUser) v.second);
                }
            }
        } catch(Exception e){
            e.printStackTrace();
        }


        List<PersonResult> resultList = new ArrayList<>();
        Set<String> strMatchSet = new HashSet<>();//匹配备注的都在这里
        for (Friend friend : friends) {
            long uid;
            try {
                // A friend whose user id does not parse as a long is logged and left out.
                uid = Long.valueOf(friend.getUserId());
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }

            IUser user = nd_userMap.get(String.valueOf(uid));
            // A friend with no user record, either cached or fetched, is left out of the results.
            if (user==null){continue;}
            // Matching runs in three levels: remark, then friend, then user. A level is tried only
            // when the previous one returned NO_MATCH, so the reported type comes from the first
            // level that matches. Friends whose remark matches are also recorded in strMatchSet.
            MatchTypes type = SearchUtils.matchRemark(keyword, friend.getUserId());
            if (type != MatchTypes.NO_MATCH) {
                strMatchSet.add(friend.getUserId());
            }

            if (type == MatchTypes.NO_MATCH) {
                type = SearchUtils.matchFriend(keyword, friend);
            }

            if (type == MatchTypes.NO_MATCH) {
                type = SearchUtils.matchUser(keyword, user);
            }

            if (type == MatchTypes.NO_MATCH) {
                continue;
            }

            // The full organisation name is looked up only when virtual orgs are available and
            // searches span the whole virtual org. The name is found through the user's org_id
            // extra info. Any failure is logged and leaves the name empty.
            String org = "";
            try {
                if (OrgTreeAdapterManager.getInstances().getUcOrgAdapter().isVOrgAvailable() && CompPage_OrgTree.isSearchUserFromWholeVOrg()) {
                    long orgId = MapHelper.getLongValueByKey(user.getExInfo(), "org_id", 0l);
                    Map<String, Object> orgExinfo = OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getOrganization(orgId).getExInfo();
                    org = MapHelper.getStringValueByKey(orgExinfo, "org_full_name", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            PersonResult item = PersonResult.fromUser(user, type);
            item.appendOrgName(org);
            resultList.add(item);
        }

        // The results are sorted by PersonResult's natural order.
        Collections.sort(resultList);

        // Two passes build the final order. First come the results whose uid is in strMatchSet, in
        // sorted order, then all the others in sorted order. For example, sorted [A, B, C] where
        // only C matched its remark becomes [C, A, B].
        for (final PersonResult data : resultList) {
            if (strMatchSet.contains(data.getUid())) {
                sortedResults.add(data);
            }
        }
        for (final PersonResult data : resultList) {
            if (strMatchSet.contains(data.getUid())) {
                continue;
            }
            sortedResults.add(data);
        }

        return sortedResults;
    }
}
