/*
 * Maps the "cloud_contact" page to CloudContactActivity, either by starting it directly or by
 * giving its class name to the page framework; the page URI is never read.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;
import android.content.Intent;

import com.nd.module_im.friend.activity.CloudContactActivity;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class CompPage_CloudContact extends CompPage_Base {
    // cloudContact
    private static final String PAGE_CLOUD_CONTACT = "cloud_contact";

    @Override
    public void goPage(Context context, PageUri pageUri) {
        Intent i = new Intent(context, CloudContactActivity.class);
        // Only the application context itself gets the flag; an Activity context starts the
        // activity in its own task.
        if (context == context.getApplicationContext()) {
            // 非Activity上下文启动需要新任务栈
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return new PageWrapper(CloudContactActivity.class.getName());
    }

    @Override
    public String getPageName() {
        return PAGE_CLOUD_CONTACT;
    }
}
