/*
 * Pairs display text with a flag: fromValue marks it true as a real name, and fromKey marks it
 * false when the key stands in for the name.
 */
package com.nd.im.contactscache;

import androidx.core.util.Pair;

import rx.functions.Func1;

/**
 * Name: NameValue
 * <p/>
 * Description: 带缓存标识的返回结果
 * -----------------------------------------------------------------------------------
 */
public class NameValue extends Pair<Boolean, CharSequence> {

    public NameValue(Boolean isName, CharSequence name) {
        super(isName, name);
    }

    public static NameValue fromValue(CharSequence value) {
        return new NameValue(true, value);
    }
    public static NameValue fromKey(CharSequence key) {
        return new NameValue(false, key);
    }

    /**
     * The mapper drops the flag, so later steps can no longer tell a real name from a key
     * fallback.
     */
    public static Func1<NameValue, CharSequence> toCharSequence() {
        return new Func1<NameValue, CharSequence>() {
            @Override
            public CharSequence call(NameValue nameValue) {
                return nameValue.second;
            }
        };
    }

}
