/*
 * Opens the IM settings screen from any kind of context. It also describes the settings page as a
 * PageWrapper that names an activity class by string.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;
import android.content.Intent;

import com.nd.module_im.im.activity.ComCfgActivity;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 设置页面
 *
 */
public class CompPage_Setting extends CompPage_Base {
    private static final String PAGE_SETTING = "setting";

    @Override
    public void goPage(Context context, PageUri pageUri) {
        Intent intent = new Intent(context, ComCfgActivity.class);
        // cmp://com.nd.social.im/setting，不传参数
        // 如果context为ApplicationContext 那么必须设置flag
        if (context == context.getApplicationContext()) {
            // This is a reference comparison, so only the exact application-context object gets
            // the flag; other non-Activity contexts are passed on unchanged.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return new PageWrapper("com.nd.module_im.common.activity.SettingActivity");
    }

    @Override
    public String getPageName() {
        return PAGE_SETTING;
    }

}
