/*
 * Orders users by how well a search keyword matches their code and names, and moves users marked
 * as having left further down. Each comparison scores a user with the best positional match among
 * seven name fields. It then adds a work-status penalty that grows with the years since the leave
 * year. The current year is computed once and cached for the process lifetime.
 */
package com.nd.uc.account.internal.util;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.bean.User;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class UserUtil {
    private static final String TAG = "UserUtil";

    private static int sCurrentYear = 0;

    private UserUtil() {

    }

    public static List<User> sort(List<User> src, final String keyword) {
        // The list is sorted in place and the same list is returned. A null list, an empty list or
        // an empty keyword leaves src untouched.
        if (src != null && !src.isEmpty() && !TextUtils.isEmpty(keyword)) {
            Collections.sort(src, new Comparator<User>() {
                @Override
                public int compare(User user, User other) {
                    // Subtracting user from other puts higher weights first. Weights are
                    // recomputed on every comparison, and Collections.sort is stable, so equal
                    // weights keep input order.
                    return sortWeight(other, keyword) - sortWeight(user, keyword);
                }
            });
        }
        return src;
    }

    private static int sortWeight(User user, String keyword) {
        // -1 means no field contains the keyword; any match scores at least 0.
        int weight = -1;
        weight = Math.max(weight, sortWeight(user.getOrgUserCode(), keyword)
                        );

        weight = Math.max(weight, sortWeight(user.getNickName(), keyword));
        weight = Math.max(weight, sortWeight(user.getNicknamePy(), keyword));
        weight = Math.max(weight, sortWeight(user.getNickNamePinyin(), keyword));

        weight = Math.max(weight, sortWeight(user.getRealName(), keyword));
        weight = Math.max(weight, sortWeight(user.getRealNamePy(), keyword));
        weight = Math.max(weight, sortWeight(user.getRealNamePinyin(), keyword));

        weight = weight + sortWeightWorkStatus(user);

        Logger.d(TAG, "sortWeight=" + weight);

        return weight;
    }

    private static int getYear(String val) {
        if (!TextUtils.isEmpty(val)) {
            int index = val.indexOf('-');
            // Keeps the text before the first dash, so a year-month-day string yields its year. A
            // dash at index 0 leaves the value whole.
            if (index >= 1) {
                val = val.substring(0, index);
            }
        }
        return StringUtils.stringToInt(val);
    }

    private static int getCurrentYear() {
        // 0 marks an unset cache. The check is repeated inside the lock so only one thread fills
        // it.
        if (sCurrentYear == 0) {
            synchronized (UserUtil.class) {
                if (sCurrentYear == 0) {
                    Calendar calendar = Calendar.getInstance();
                    sCurrentYear = calendar.get(Calendar.YEAR);
                }
            }
        }
        return sCurrentYear;
    }

    private static int sortWeight(String srcStr, String keyStr) {
        int weight = -1;
        if (!TextUtils.isEmpty(srcStr) && !TextUtils.isEmpty(keyStr)) {
            srcStr = srcStr.toLowerCase();
            keyStr = keyStr.toLowerCase();

            int index = srcStr.indexOf(keyStr);
            if (index >= 0) {
                // Shorter sources and earlier matches score higher. "li" in "lily" gives 2*1000/4
                // - 0 = 500, in "wangli" gives 333 - 4 = 329, and an exact match gives 1000.
                weight = keyStr.length() * 1000 / srcStr.length() - index;
                weight =weight < 0 ? 0 : weight;
            }
        }
        return weight;
    }

    private static int sortWeightWorkStatus(User user) {
        int weight = 0;
        // work_status defaults to 1 when absent, and only the value 2 is penalized.
        if (MapHelper.getIntValueByKey(user.getExtInfo(), "work_status", 1) == 2) {
            weight = -1000;
            int year = getYear(MapHelper.getStringValueByKey(user.getExtInfo(), "leave_date", ""));
            if (year > 0) {
                int diff = getCurrentYear() - year;
                // For a leave year five years before the current one, the weight is -1000 - 50 =
                // -1050. A leaver whose best match is 500 then scores -550, below an active user
                // with no match at -1.
                weight = weight - diff * 10;
            }
        }
        return weight;
    }
}
