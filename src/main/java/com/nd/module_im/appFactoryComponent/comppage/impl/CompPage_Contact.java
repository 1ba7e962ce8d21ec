/*
 * Maps the "contact" page to ContactActivity and also decides the order of the address-book
 * navigation items from configuration. goPage starts the activity directly, and getPage hands its
 * class name to the page framework. The static getNormalNavSort can be called without an instance.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.common.activity.ContactActivity;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 全部联系人
 *
 */
public class CompPage_Contact extends CompPage_Base {
    private static final String PAGE_CONTACT = "contact";
    // 在com.nd.social.im组件内,全部联系人
    public static final String PAGE_CHAT_ID = "cmp://com.nd.social.im/contact";

    @Override
    public void goPage(Context context, PageUri pageUri) {
        Intent i = new Intent(context, ContactActivity.class);
        if (context == context.getApplicationContext()) {
            // 非Activity上下文启动需要新任务栈
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return new PageWrapper(ContactActivity.class.getName());
    }

    @Override
    public String getPageName() {
        return PAGE_CONTACT;
    }

    /**
     * 通讯录导航排序：先取本页面的分组配置，再取组件通用配置，都没有时使用默认排序。
     *
     * @return 返回nav item排序
     */
    public static String getNormalNavSort() {
        // Reads im_address_nav_sort from the configuration of the page whose id is PAGE_CHAT_ID.
        // TextUtils.isEmpty treats an empty string as missing, the same as null.
        String navSort = IMComConfig.getGroupProperty(CompPage_Contact.PAGE_CHAT_ID, "im_address_nav_sort",
                "im_address_nav_item");
        if (!TextUtils.isEmpty(navSort)) {
            return navSort;
        }
        // 通用配置
        IConfigBean config = IMComConfig.getComponentConfigBean();
        navSort = config.getProperty("im_address_nav_sort", null);
        // im_contact_nav_sort is read only when im_address_nav_sort is empty in the component
        // configuration. For example, with only im_contact_nav_sort set to "org,friend", that
        // string is returned.
        if (TextUtils.isEmpty(navSort)) {
            navSort = config.getProperty("im_contact_nav_sort", null);
        }
        if (TextUtils.isEmpty(navSort)) {
            navSort = "friend,group,org,official";
        }
        return navSort;
    }
}
