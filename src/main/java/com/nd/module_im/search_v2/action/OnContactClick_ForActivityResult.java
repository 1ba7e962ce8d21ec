/*
 * Hands the clicked contact back to the caller, either as an activity result or, when the
 * launching intent names a confirm event, as an app event carrying the uid.
 */
package com.nd.module_im.search_v2.action;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.module_im.search_v2.pojo.IContact;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 点击联系人返回选择结果
 */
public class OnContactClick_ForActivityResult implements IOnContactClick {
    public static final int CONTACT_GROUP = 2;
    public static final int CONTACT_PERSON = 1;

    @Override
    public void onContactClick(Activity activity, IContact contact) {
        // The key is read exactly as "comfirm_event", so the launcher must use that spelling.
        String confirmEvent = activity.getIntent().getStringExtra("comfirm_event");

        if(TextUtils.isEmpty(confirmEvent)) {
            Intent intent = new Intent();
            intent.putExtra("uid", contact.getId());
            intent.putExtra("searchContactType", contact.getType());
            // The same id goes out under both "uid" and "contactId".
            intent.putExtra("contactId", contact.getId());

            // 搜索类型 1 为群
            if (contact.getType() == 1) {
                intent.putExtra("contactType", CONTACT_GROUP);
            } else {
                intent.putExtra("contactType", CONTACT_PERSON);
            }

            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }else{
            MapScriptable map =new MapScriptable();
            map.put("uid",contact.getId());

            // In this branch no result is set and the activity is not finished.
            AppFactory.instance().triggerEvent(activity, confirmEvent, map);

        }
    }
}
