package com.nd.android.coresdk.message.multiLanguage.impl;

import android.text.TextUtils;

import com.nd.android.coresdk.message.multiLanguage.ILocale;

import java.util.Locale;

/**
 * The device's language and country, e.g. "zh-CN", or only the language when no country is set.
 */
public class DefaultLocale implements ILocale {

    @Override
    public String getLanguage() {
        Locale locale = Locale.getDefault();
        if (TextUtils.isEmpty(locale.getCountry())) {
            return locale.getLanguage();
        }
        return locale.getLanguage() + "-" + locale.getCountry();
    }
}
