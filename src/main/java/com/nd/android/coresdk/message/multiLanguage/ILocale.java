package com.nd.android.coresdk.message.multiLanguage;

/**
 * The language messages are shown in, e.g. "zh-CN".
 */
public interface ILocale {
    String getLanguage();
}
