/*
 * Shares content with the clicked contact. Once activity, contact and id are present, it maps the
 * contact type to an entity group type and a contact cache type. For type 2 it opens the file
 * assistant chat for that id; for any other type it passes the target and this activity's extras
 * to SelectContactManager.transmitMsgShare.
 */
package com.nd.module_im.search_v2.action;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.module_im.im.fragment.ChatFragment_FileAssistant;
import com.nd.module_im.search_v2.pojo.IContact;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * 分享列表项联系人跳转响应事件
 */
public class OnContactClick_Share implements IOnContactClick {

    @Override
    public void onContactClick(Activity activity, IContact iContact) {
        // Nothing happens for a null activity or contact, or an empty id.
        if (activity != null && iContact != null && !TextUtils.isEmpty(iContact.getId())) {
            EntityGroupType entityGroupType;
            ContactCacheType contactCacheType;
            // 联系人类型：1 群，2 公众号/代理，0 个人
            if(iContact.getType() == 1) {
                entityGroupType = EntityGroupType.GROUP;
                contactCacheType = ContactCacheType.GROUP;
            }else{
                entityGroupType = EntityGroupType.P2P;

                // Type 2 yields AGENT; 0 and any other non-group value yield USER, so type 3
                // becomes P2P with USER.
                if (iContact.getType() == 2) {
                    contactCacheType = ContactCacheType.AGENT;
                } else if(iContact.getType() == 0) {
                    contactCacheType = ContactCacheType.USER;
                } else {
                    contactCacheType = ContactCacheType.USER;
                }
            }

            if (iContact.getType() == 2) {
                Intent intent = ActivityUtil.getChatIntent(activity, iContact.getId(), null, null, ChatFragment_FileAssistant.class);
                // The chat intent is given this screen's extras; RESULT_OK and finish then close
                // the share list.
                intent.putExtras(activity.getIntent().getExtras());
                activity.startActivity(intent);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                SelectContactManager.transmitMsgShare(activity, entityGroupType, contactCacheType, iContact.getId(), activity.getIntent().getExtras());
            }
        }
    }
}
