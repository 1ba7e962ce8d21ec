/*
 * Derives display values for an account user from its nickname and its org extended-info map, and
 * checks whether the user's birthday falls on a given day. getUserDisplayName, getNickNameFull and
 * getNickNameShort each prefer the user's own name field and fall back to keys in the org info
 * map. isBirthdayToday(User) first estimates the server's current time with getServiceTime. It
 * then parses the "month-day" value from getBirthday and compares it with that day in the lunar or
 * Gregorian calendar, depending on birthday_type.
 */
package com.nd.android.mycontact.common;

import android.os.SystemClock;
import android.text.TextUtils;

import com.nd.android.mycontact.OrgConfig;
import com.nd.sdp.im.common.utils.calendar2.LunarCalendar;
import com.nd.sdp.im.common.utils.calendar2.LunarUtils;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public final class UserHelper {
    /**
     * 获取用户显示名
     */
    public static final String getUserDisplayName(User user) {
        if (user == null) {
            return null;
        }

        String name = user.getNickName();
        if (TextUtils.isEmpty(name)) {
            Map<String, Object> exInfo = user.getOrgExInfo();
            // Chinese system languages read the short "real_name" key; every other language reads
            // "real_name_full".
            if(CommonUtil.getCurrSysLanguage().startsWith("zh")){
	            if (exInfo != null && exInfo.containsKey("real_name")) {
		            name = String.valueOf(exInfo.get("real_name"));
	            }
            }else{
            	if (exInfo != null && exInfo.containsKey("real_name_full")) {
		            name = String.valueOf(exInfo.get("real_name_full"));
            	}
            }
            // When no real name is found, the org code is used only if OrgConfig allows it to be
            // shown; otherwise, or if it is empty, the numeric uid is the last resort, so a
            // non-null user never gets an empty name.
            if (TextUtils.isEmpty(name)) {
                if(OrgConfig.isOrgCodeVisible()) {
                    name = CommonUtil.getUserOrgId(user);
                }// 都没有就显示uid
                if(TextUtils.isEmpty(name)) {
                    name = String.valueOf(user.getUid());
                }
               
            }
        }
        return name;
    }
    
    /**
     * 获取用户显示的全名
     */
    public static String getNickNameFull(User user) {
        if(user == null) {
            return null;
        }
        String fullName = user.getNickNameFull();
        if(TextUtils.isEmpty(fullName)) {
            Map<String, Object> exInfo = user.getOrgExInfo();
            // The map lookup supplies "" as its default when the key is absent.
            fullName = MapHelper.getStringValueByKey(exInfo, "real_name_full", "");
        }
        if(!TextUtils.isEmpty(fullName)){
            // The result is returned in lower case, so "Zhang San" becomes "zhang san"; an empty
            // name is returned unchanged.
            fullName = fullName.toLowerCase();
        }
        return fullName;
    }
    
    /**
     * 获取用户显示的缩写名
     */
    public static String getNickNameShort(User user) {
        if(user == null) {
            return null;
        }
        String shortName = user.getNickNameShort();
        if(TextUtils.isEmpty(shortName)) {
            Map<String, Object> exInfo = user.getOrgExInfo();
            shortName = MapHelper.getStringValueByKey(exInfo, "real_name_short", "");
        }
        if(!TextUtils.isEmpty(shortName)){
            shortName = shortName.toLowerCase();
        }
        return shortName;
    }

    /**
     * 获取生日（'月-日'）
     */
    public static String getBirthday(User user) {
        if(user == null) {
            return null;
        }
        // The value is read as "month-day" by isBirthdayToday, and the default is "" when the key
        // is missing.
        return MapHelper.getStringValueByKey(user.getOrgExInfo(), "birthday", "");
    }

    /**
     * 获取服务器时间
     */
    public static long getServiceTime() {
        CurrentUser mCurrentUser = UCManager.getInstance().getCurrentUser();
        long serviceTime = 0;
        if (mCurrentUser != null && mCurrentUser.getMacToken() != null
                && mCurrentUser.getMacToken().getCurrentTime() != null) {
            // Adds to the token's server time the difference between SystemClock.elapsedRealtime
            // and the stored login time; the result stays 0 when there is no current user, token
            // or token time.
            serviceTime = mCurrentUser.getMacToken().getCurrentTime().getTime() + SystemClock.elapsedRealtime()
                    - mCurrentUser.getLoginTime();
        }
        return serviceTime;
    }

    /**
     * 是否当天生日
     */
    public static boolean isBirthdayToday(long time, User user) {
        if(user == null) {
            return false;
        }
        String birthday = getBirthday(user);
        if(TextUtils.isEmpty(birthday)) {
            return false;
        }
        // For example, "3-15" gives month 3 and day 15. A value without a dash, such as "0315",
        // splits into one part and returns false.
        String[] temp = birthday.split("-");
        if(temp.length < 2) {
            Logger.w("isBirthdayToday", "user birth " + birthday);
            return false;
        }
        int month = StringUtils.parseStringToInt(temp[0], -1);
        int day = StringUtils.parseStringToInt(temp[1], -1);
        if(month == -1 || day == -1) {
            Logger.w("isBirthdayToday", "user birth " + birthday);
            return false;
        }

        // A birthday_type of 1 marks a lunar birthday; 0, the default when the key is absent, or
        // any other value uses the Gregorian calendar.
        int birthdayType = MapHelper.getIntValueByKey(user.getOrgExInfo(), "birthday_type", 0);
        boolean isLunarBirthday = (birthdayType==1);
        if(isLunarBirthday) {//农历
            LunarCalendar lc = LunarUtils.getLunarCalendar(new Date(time));
            
            return (lc.getDay()==day && lc.getMonth()==month);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);

            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);// 当前日期
            // Calendar.MONTH is zero-based, so March is 2 and becomes 3 to match the stored month.
            int currentMonth = calendar.get(Calendar.MONTH) + 1;

            return (dayOfMonth==day && currentMonth==month);
        }
    }

    /**
     * 是否当天生日
     */
    public static boolean isBirthdayToday(User user) {
        // The time comes from the server-time estimate rather than the device clock.
        long time = getServiceTime();
        return isBirthdayToday(time, user);
    }
}
