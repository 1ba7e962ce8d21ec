/*
 * Two language values; SocializeConfig holds one as the WeChat user-info language.
 */
package com.nd.android.socialshare.sdk.bean;

public enum Language {
    ZH , EN
}
