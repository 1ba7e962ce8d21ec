package com.nd.module_im.search_v2.action;

import android.app.Activity;

import com.nd.module_im.search_v2.pojo.IContact;

/**
 * 点击联系人响应动作
 */
public interface IOnContactClick {
    /**
     * 联系人点击事件
     * @param activity 当前Activity
     * @param contact 联系人
     */
    void onContactClick(Activity activity, IContact contact);
}
