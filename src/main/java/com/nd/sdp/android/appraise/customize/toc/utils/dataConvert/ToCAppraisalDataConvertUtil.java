/*
 * Fills in missing author names on an appraisal list in place, then returns the same list for
 * chaining. A first pass checks each nameless item's numeric user id against the shared name
 * cache, using one timestamp. Cache hits are filled at once, and misses are gathered into a set.
 * Missing ids are fetched in one blocking batch call to the org manager. The results are written
 * to the cache with a new expiry, and a second pass fills the remaining items from them. A user
 * without a nickname gets a localized prefix plus up to the last five digits of the uid.
 */
package com.nd.sdp.android.appraise.customize.toc.utils.dataConvert;

import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.customize.toc.cache.ToCUserInfoCache;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.utils.CommonUtils;
import com.nd.sdp.android.appraise.utils.dataConvert.AppraisalDataConvertUtil;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 点评数据 转换工具类
 */
public class ToCAppraisalDataConvertUtil {
    // 打印日志标签
    private static final String LOG_TAG = "ToCAppraisalDataConvertUtil";

    private ToCAppraisalDataConvertUtil() {
    }

    /**
     * 将点评列表中，用户姓名为空的，全部填充成通过IOrg转换后的用户姓名
     *
     * @param appraisalList 点评列表
     * @return 返回值为原始参数，仅作链式编程用
     */
    public static final AppraisalList fillAppraisalListUserName(AppraisalList appraisalList) {
        // The batch lookup below blocks the calling thread, so the log records whether that is the
        // main thread.
        Log.i(LOG_TAG, "fillAppraisalListUserName :: isMainThread-->" + CommonUtils.isMainThread());

        // Null or empty input is returned as is, which may mean returning null.
        if (appraisalList == null || appraisalList.getItems() == null || appraisalList.getItems().isEmpty()) {
            return appraisalList;
        }

        // One timestamp serves both the cache freshness checks and the base for the new expiry, so
        // both steps agree on "now".
        long nowTime = System.currentTimeMillis();
        List<AppraisalList.Item> appraisalList_items = appraisalList.getItems();
        Iterator<AppraisalList.Item> iterator = appraisalList_items.iterator();
        ToCUserInfoCache cache = ToCUserInfoCache.getInstance();
        // A set removes duplicate authors, so three items by user 7 lead to a single requested id.
        Set<Long> needGetUserIds = new HashSet<>();

        // 遍历所有点评，找到有用户ID，但是没有用户姓名的数据
        while (iterator.hasNext()) {
            AppraisalList.Item appraisalListItem = iterator.next();
            if (appraisalListItem == null) {
                continue;
            }

            if (!TextUtils.isEmpty(appraisalListItem.getUserName())) {
                // 已有用户姓名，无需填充
                continue;
            }

            try {
                // A null or non-numeric id throws NumberFormatException, and the catch below skips
                // that item, leaving its name empty.
                long userId = Long.parseLong(appraisalListItem.getUserId());
                // A null result is treated as a cache miss, whether the entry is absent or no
                // longer fresh at nowTime.
                String cacheUserName = cache.getCachedUserName(userId, nowTime);
                if (cacheUserName == null) {
                    // 如果缓存中没有数据，则去IOrg批量获取
                    needGetUserIds.add(userId);
                } else {
                    appraisalListItem.setUserName(cacheUserName);
                }
            } catch (Exception e) {
            }

        }

        // 需要走IOrg接口获取名字的用户ID
        if (!needGetUserIds.isEmpty()) {
            // The batch API takes a list, so its order follows the HashSet's iteration order.
            List<Long> userIdList = new ArrayList<>(needGetUserIds);
            try {

                // Start time for logging how long the remote call takes.
                long startTime_get_user_info = System.currentTimeMillis();

                // 通过IOrg接口批量获取用户信息
                List<User> userList = NdUc.getIOrgManager().getUserInfos
                        (
                                userIdList,
                                OtherParamsBuilder.create()
                                        .withForceNet(true)
                                        .withExt(true)
                                        .withAllowDegrade(true)
                                        .build()
                        );

                // 打印IOrg获取耗时
                Log.i(LOG_TAG, "fillAppraisalListUserName :: NdUc :: getUserInfos :: time-->"
                        + (System.currentTimeMillis() - startTime_get_user_info));

                // 用户ID To 用户姓名
                Map<Long, String> userIdToUserNameMap = new HashMap<>();
                // 缓存失效时间
                long expireTime = AppraisalDataConvertUtil.calculateNewExpireFromNow(nowTime);

                // If the call returns null or an empty list, nothing more is filled in and items
                // not found in the cache keep empty names.
                if (userList != null && !userList.isEmpty()) {

                    for (User user : userList) {
                        if (user == null) {
                            continue;
                        }

                        long userId = user.getUid();
                        // For a non-null user this returns the nickname or the uid-based fallback.
                        String userName = getDisplayUserName(user);

                        if (userName != null) {
                            // The name is stored under the uid the server returned, so later lists
                            // can resolve it from the cache before its expiry.
                            cache.saveUserName(userId, userName, expireTime);
                            userIdToUserNameMap.put(userId, userName);
                        }
                    }

                    // 给需要获取姓名，而且能获取成功的Item填充数据
                    if (appraisalList != null && appraisalList.getItems() != null && !appraisalList.getItems().isEmpty()) {
                        // The second pass walks every item again. Items filled from the cache in
                        // the first pass now have names and are skipped.
                        for (AppraisalList.Item appraisalListItem : appraisalList.getItems()) {
                            if (appraisalListItem == null) {
                                continue;
                            }

                            if (!TextUtils.isEmpty(appraisalListItem.getUserName())) {
                                // 已有用户姓名，无需填充
                                continue;
                            }

                            try {
                                long userId = Long.parseLong(appraisalListItem.getUserId());
                                // Ids the server did not return are absent from the map, so those
                                // items stay nameless.
                                if (userIdToUserNameMap.containsKey(userId)) {
                                    appraisalListItem.setUserName(userIdToUserNameMap.get(userId));
                                }
                            } catch (Exception e) {
                            }

                        }
                    }

                }

            } catch (Exception e) {
                // Any failure in the remote call or in filling is only logged. The list comes back
                // with just the names found in the cache.
                Log.w(LOG_TAG, "fillAppraisalListUserName :: error-->", e);
            }
        }

        return appraisalList;
    }

    /**
     * 点评数据，从IOrg获取User对象之后，获取用于显示的用户姓名
     * <br />
     * 即：如果没有昵称，则需要给用户分配一个“匿名姓名”。
     * <br />例如：用户ID：12345，那么其"匿名姓名"为：固定前缀 + “12345”
     * <br />注意：此方法无耗时、网络操作，可放在主线程内
     *
     * @param user IOrg中返回的用户对象
     * @return 可供显示的用户姓名
     */
    private static final String getDisplayUserName(User user) {
        // A null user gives null, and the caller skips storing it.
        if (user == null) {
            return null;
        }

        String userName = null;
        // ——— IOrg逻辑 ——— //
        // 获取用户昵称
        if (user != null && !TextUtils.isEmpty(user.getNickName())) {
            userName = user.getNickName();
        }
        // ——— !IOrg逻辑 ——— //

        if (TextUtils.isEmpty(userName)) {
            // A missing nickname falls back to the uid form, so uid 1234567 becomes the prefix
            // plus "34567".
            userName = getUserNameWithUidPostFix(user.getUid());
        }

        return userName;
    }

    /**
     * 根据用户ID，分配一个匿名名字，用于数据显示
     * <br />注意：此方法无耗时、网络操作，可放在主线程内
     * <p><b>eg：</b> 用户ID：12345，那么其"匿名姓名"为：固定前缀 + “12345”</p>
     *
     * @param uid 用户ID
     * @return 匿名用户名
     */
    private static final String getUserNameWithUidPostFix(long uid) {
        // 将用户ID转换成数字字符串
        String uidString = String.valueOf(uid);

        // 超过5位时取后5位
        if (uidString.length() > 5) { // 切割字符串-后5位
            try {
                // The length is above 5 here, so the index is at least 1. For uid 9876543210 this
                // keeps "43210", while uid 42 stays "42".
                uidString = uidString.substring(uidString.length() - 5);
            } catch (Exception e) {
                Log.i(LOG_TAG, "getUserNameWithUidPostFix :: error-->", e);
            }
        }

        // The prefix comes from the apc_toc_user string resource, read through the application
        // context.
        return AppContextUtil.getString(R.string.apc_toc_user) + uidString;
    }

}
