/*
 * Names which settings page to load, as a page name plus a locale, and is Serializable so it can
 * be passed around whole. The no-argument form points at the root page default_Android.
 * IPageConfigServiceImpl.fetchSettingPage reads isRootPage to choose the server page name and
 * scope type.
 */
package com.nd.setting.models.bean;

import android.text.TextUtils;

import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.io.Serializable;

/**
 * 设置页面的标识符类型 包含页面的名称以及语言<br>
 * name默认为 default_Android<br>
 * locale默认读取{@link ClientResourceUtils#getAppMafAcceptLanguage()}
 * 
 */
public class SettingPageIdentifier implements Serializable {

    public static final String PLATFORM = "Android";
    private static final String ROOT_PAGE_NAME = "default_" + PLATFORM;

    private String locale;

    private String name = ROOT_PAGE_NAME;

    public SettingPageIdentifier() {
    }

    public SettingPageIdentifier(String name, String locale) {
        this.name = name;
        this.locale = locale;
    }

    /**
     * 获取语言标识, 如果locale属性为空，则使用app的语言
     * 
     * @return 语言标识
     */
    public String getLocale() {
        // A null or empty locale is never returned as such; on each call it is replaced by
        // ClientResourceUtils.getAppMafAcceptLanguage().
        return TextUtils.isEmpty(locale) ? ClientResourceUtils.getAppMafAcceptLanguage() : locale;
    }

    /**
     * 获取页面名称
     * 
     * @return 页面名称
     */
    public String getName() {
        return name;
    }

    /**
     * 检测页面的名称是否是根页面标识default_Android
     * 
     * @return true为根页面标识 false不是根页面标识
     */
    public boolean isRootPage() {
        return ROOT_PAGE_NAME.equals(name);
    }

    /**
     * 设置页面的name属性
     * 
     * @param name 页面名称
     */
    public void setName(String name) {
        this.name = name;
    }
}
