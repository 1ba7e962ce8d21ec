package com.nd.smartcan.accountclient.utils;

import android.text.TextUtils;

import com.nd.smartcan.accountclient.UserSortWeight;
import com.nd.smartcan.accountclient.core.User;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 用户列表处理
 */
public final class UserUtil {

    private UserUtil() {
    }

    /**
     * 按与关键字的匹配程度排序（昵称或用户名完全相同、前缀相同、包含、其它），同一档内保持原顺序。
     * 关键字为空时不排序。
     *
     * @param users   用户列表，就地排序
     * @param keyword 关键字
     * @param filters 过滤条件，以 "|" 连接
     * @param weight  调用方设置的排序策略
     */
    public static void sort(List<User> users, final String keyword, String filters, UserSortWeight weight) {
        if (users == null || users.size() < 2 || TextUtils.isEmpty(keyword)) {
            return;
        }
        Collections.sort(users, new Comparator<User>() {
            @Override
            public int compare(User lhs, User rhs) {
                return score(lhs, keyword) - score(rhs, keyword);
            }
        });
    }

    private static int score(User user, String keyword) {
        int best = 3;
        for (String name : new String[]{user.getNickName(), user.getUserName()}) {
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            if (name.equals(keyword)) {
                best = Math.min(best, 0);
            } else if (name.startsWith(keyword)) {
                best = Math.min(best, 1);
            } else if (name.contains(keyword)) {
                best = Math.min(best, 2);
            }
        }
        return best;
    }
}
