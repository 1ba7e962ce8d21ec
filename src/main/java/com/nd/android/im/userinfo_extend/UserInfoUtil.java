/*
 * Works out which name to show for a user and whether today is that user's birthday. A name comes
 * from the remark provider first, then the nickname, then the real name or its pinyin depending on
 * the app language, then the organisation code if configuration allows, and finally the uid.
 * Birthday checks read "birthday" and "birthday_type" from the user's extra info and compare them
 * with the current user's service time, on the solar or lunar calendar. Boolean settings are
 * looked up in page configuration first and then in the IM component's configuration.
 */
package com.nd.android.im.userinfo_extend;

import android.text.TextUtils;

import com.nd.sdp.im.common.utils.calendar2.LunarCalendar;
import com.nd.sdp.im.common.utils.calendar2.LunarUtils;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.social3.org.UserInfo;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class UserInfoUtil {
    public static final String IM_COMPONENT_ID = "com.nd.social.im";
    private static final String TRUE = "true";
    /**
     * Key-value provider that maps a uid string to that user's remark name.
     */
    public static final String REMARK_PROVIDER_NAME = "com.nd.sdp.component.remark-name-mo.remark-name";

    private static String getCurrSysLanguage() {
        return ClientResourceUtils.getAppMafAcceptLanguage();
    }

    private static IConfigBean getPageConfigBean(String pageId) {
        return AppFactory.instance().getConfigManager().getPageConfigBean(pageId);
    }

    private static IConfigBean getComponentConfigBean() {

        final ComponentBase component = getIMComponent();
        return (component == null) ? null : component.getComponentConfigBean();
    }

    private static ComponentBase getIMComponent() {
        return AppFactory.instance().getComponent(IM_COMPONENT_ID);
    }

    /**
     * A non-empty page value decides the result, and only the exact string "true" counts as true,
     * so "TRUE" or "1" give false. Otherwise the IM component's setting is used, or defVal when
     * that component is absent.
     */
    private static boolean getBoolProperty(String pageId, String key, boolean defVal) {

        IConfigBean pageConfig = getPageConfigBean(pageId);
        if (pageConfig != null) {
            String value = pageConfig.getProperty(key, "");
            if (!TextUtils.isEmpty(value)) {
                return TRUE.equals(value);
            }
        }

        IConfigBean configBean = getComponentConfigBean();
        return configBean == null ? defVal : configBean.getPropertyBool(key, defVal);
    }

    /**
     * With neither configuration setting the key, organisation codes are shown.
     */
    private static boolean isOrgCodeVisible() {
        return getBoolProperty("cmp://com.nd.social.im/org_tree",
                "im_org_code_visable", true);
    }

    public static String getDisplayName(UserInfo info) {
        if (info == null) {
            return null;
        }
        // A remark always takes priority over every name stored on the user.
        String remarkName = getRemark(info.getUid() + "");
        if (!TextUtils.isEmpty(remarkName)) {
            return remarkName;
        }
        String nickName = info.getNickName();
        if (TextUtils.isEmpty(nickName)) {
            String currentLanguage = getCurrSysLanguage();
            // A language such as "zh-CN" picks the real name, and any other language, for example
            // "en-US", picks the pinyin form.
            if (currentLanguage.startsWith("zh")) {
                nickName = info.getRealName();
            } else {
                nickName = info.getRealNamePinyin();
            }
            if (TextUtils.isEmpty(nickName)) {
                if (isOrgCodeVisible()) {
                    nickName = info.getOrgUserCode();
                }
                // If every earlier source is empty, the numeric uid becomes the name, so uid 12345
                // is shown as "12345".
                if (TextUtils.isEmpty(nickName)) {
                    nickName = String.valueOf(info.getUid());
                }
            }
        }
        return nickName;

    }

    private static String getBirthday(UserInfo info){
        if(info == null){
            return null;
        }
        if(info.getExtInfo() == null){
            return null;
        }
        return (String) info.getExtInfo().get("birthday");
    }

    /**
     * With no logged-in user this returns 0, so birthday checks then compare against the epoch
     * instant.
     */
    private static long getServiceTime(){
        CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
        if (currentUser == null) {
            return 0;
        }else{
            return currentUser.getServiceTime();
        }
    }

    public static boolean isBirthdayToday(String birthday,boolean isLunar){
        return isBirthdayToday(getServiceTime(),birthday,isLunar);
    }

    public static boolean isBirthdayToday(long serviceTime, String birthday,boolean isLunar){
        if(TextUtils.isEmpty(birthday)){
            return false;
        }
        // Only the first two dash-separated parts are read, as month then day, so "03-15" and
        // "03-15-extra" both give month 3 and day 15.
        String[] s = birthday.split("-");
        if(s.length <2){
            Logger.w("isBirthdayToday", "user birth "+birthday);
            return false;
        }
        int month = StringUtils.parseStringToInt(s[0], -1);
        int day = StringUtils.parseStringToInt(s[1], -1);
        // A value of -1 marks a part that did not parse as a number, and the check then returns
        // false after logging.
        if(month == -1 || day == -1){
            Logger.w("isBirthdayToday", "user birth "+birthday);
            return false;
        }

        if(!isLunar) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(serviceTime);
            // Calendar.MONTH counts from zero, so March is 2 and the +1 brings it to 3 to match
            // the stored month.
            return (calendar.get(Calendar.DAY_OF_MONTH) == day
                    && calendar.get(Calendar.MONTH) + 1 == month);
        }else{

            // In lunar mode the service time is first converted to a lunar date, and its lunar
            // month and day are compared instead.
            LunarCalendar time = LunarUtils.getLunarCalendar(new Date(serviceTime));
            return time.getDay()== day && time.getMonth()==month;
        }
    }

    public static boolean isBirthdayToday(UserInfo info){
        return isBirthdayToday(getServiceTime(), info);
    }

    public static boolean isBirthdayToday(long serviceTime, UserInfo info){
        if(info == null){
            return false;
        }
        String birth = getBirthday(info);
        // A type of 1 means a lunar birthday. A missing, unparsable or other value leaves the
        // check on the solar calendar.
        int type = 0;
        if(info.getExtInfo() != null){
            Object obj = info.getExtInfo().get("birthday_type");
            if(obj instanceof Integer)
                type = (int) obj;
            else if(obj instanceof String)
                type = getInt((String) obj);
        }
        return isBirthdayToday(serviceTime,birth,type==1);
    }
    /**
     * A string that does not parse yields 0, so for example "lunar" is treated as the solar type.
     */
    private static int getInt(String s){
        try{
            return Integer.parseInt(s);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    private static String value2RemarkName(String remarkNameJson){
        if(!TextUtils.isEmpty(remarkNameJson)) {


            try{
                JSONObject jsonObject = new JSONObject(remarkNameJson);
                // optString gives an empty string when the key is missing, and callers treat that
                // the same as no remark. JSON that cannot be parsed gives null.
                return jsonObject.optString("remarkname");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return null;
    }

    private static String getRemark(String uid) {
        IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider(REMARK_PROVIDER_NAME);
        if (provider == null) {
            return null;
        }
        return provider.getString(uid);
    }

    /**
     * Checks the remark provider first, then the "remarkname" field of the friend-info JSON for
     * this uid, and only then falls back to getDisplayName.
     */
    public static String getUserInfoNickname(UserInfo userInfo){
        String remarkName = getRemark(userInfo.getUid() + "");
        if(!TextUtils.isEmpty(remarkName)){
            return remarkName;
        }

        IKvDataProvider friendInfoProvider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.social.im.GetFriendInfo");
        if(friendInfoProvider != null){
            remarkName = value2RemarkName(friendInfoProvider.getString(userInfo.getUid() + ""));
        }
        if(!TextUtils.isEmpty(remarkName)){
            return remarkName;
        }

        return getDisplayName(userInfo);
    }
}
