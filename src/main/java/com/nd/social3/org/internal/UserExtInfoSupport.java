/*
 * Fills in each user's display name, choosing the first non-empty value among the nickname, the
 * real name (or its pinyin when Util.isZh reports false), the org user code and, last, the uid as
 * text. Only UserInfoInternal instances are changed; other UserInfo types, and null or empty
 * lists, are left as they are.
 */
package com.nd.social3.org.internal;

import android.content.Context;

import com.nd.social3.org.UserInfo;
import com.nd.social3.org.internal.bean.UserInfoInternal;
import com.nd.social3.org.internal.utils.Util;

import java.util.List;

public class UserExtInfoSupport {
    /**
     * 为用户列表设置displayName 扩展字段
     */
    public static void supportUserExtInfo(Context context, List<UserInfo> users){
        if(users != null && users.size()>0){
            for (UserInfo userInfo : users) {
                UserExtInfoSupport.supportDisplayName(context, userInfo);
            }
        }
    }

    /**
     * 为单个用户设置displayName 扩展字段
     */
    public static void supportUserExtInfo(Context context, UserInfo user){
        UserExtInfoSupport.supportDisplayName(context, user);
    }

    /**
     * 赋值displayName逻辑
     */
    private static void supportDisplayName(Context context, UserInfo userInfo) {
        // Example: with no nickname, a non-Chinese context, empty pinyin and an empty code, uid
        // 123 gives the display name "123".
        if(userInfo instanceof UserInfoInternal){
            UserInfoInternal internal = (UserInfoInternal) userInfo;
            String nickName = internal.getNickName();
            if(null != nickName && nickName.length()>0){
                ((UserInfoInternal) userInfo).setDisplayName(nickName);
                return;
            }
            String realName;
            // The context only decides which real-name field is tried; it is not stored.
            if(Util.isZh(context)){
                realName = internal.getRealName();
            }else {
                realName = internal.getRealNamePinyin();
            }
            if(null != realName && realName.length()>0){
                internal.setDisplayName(realName);
                return;
            }
            String code = internal.getOrgUserCode();
            if(null != code && code.length()>0){
                internal.setDisplayName(code);
                return;
            }
            internal.setDisplayName("" + internal.getUid());
        }
    }

}
