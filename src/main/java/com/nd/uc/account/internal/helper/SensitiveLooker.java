/*
 * Wraps an injected two-argument callback that decides whether a text is sensitive, passing it the
 * text and the category "name"; the map overload pulls the "nick_name" entry from a profile and
 * reuses the string check.
 */
package com.nd.uc.account.internal.helper;

import com.nd.uc.account.internal.util.CollectionsUtil;

import java.util.Map;

import rx.functions.Func2;

/**
 * 敏感词语检测组件
 */
public class SensitiveLooker {

    private Func2<String, String, Boolean> mOnCheckSensitiveWordFunc;

    public SensitiveLooker(Func2<String, String, Boolean> func) {
        mOnCheckSensitiveWordFunc = func;
    }

    public boolean checkNickName(String nickname) {
        // Without a callback nothing is treated as sensitive.
        if (mOnCheckSensitiveWordFunc == null) {
            return false;
        }

        return mOnCheckSensitiveWordFunc.call(nickname, "name");
    }

    public boolean checkNickName(Map<String, Object> profile) {
        if (CollectionsUtil.isEmpty(profile)) {
            return false;
        }

        boolean block = false;
        Object value = profile.get("nick_name");
        // A missing or non-String nick_name value is never checked and yields false.
        if (value instanceof String) {
            block = checkNickName((String)value);
        }

        return block;
    }

}
