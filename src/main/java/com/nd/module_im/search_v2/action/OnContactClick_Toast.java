/*
 * Shows a toast with the clicked contact's id and does no navigation.
 */
package com.nd.module_im.search_v2.action;

import android.app.Activity;

import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.search_v2.pojo.IContact;

/** 点击联系人显示toast
 */
public class OnContactClick_Toast implements IOnContactClick {

    @Override
    public void onContactClick(Activity activity, IContact iContact) {
        // Example: a contact with id "42" shows "on contact click 42".
        ToastUtils.display(activity, "on contact click " + iContact.getId());
    }
}
