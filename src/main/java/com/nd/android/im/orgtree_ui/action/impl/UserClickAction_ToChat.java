/*
 * Reacts to a tap on a user cell in one of two ways, chosen by an OrgTreeConfig flag: it raises an
 * app-wide event, or it opens that user's chat page.
 */
package com.nd.android.im.orgtree_ui.action.impl;

import android.app.Activity;

import com.nd.android.im.orgtree_ui.OrgTreeConfig;
import com.nd.android.im.orgtree_ui.action.IUserClickAction;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.social3.org.UserInfo;

public class UserClickAction_ToChat implements IUserClickAction {
    @Override
    public void userClick(Activity activity, UserInfo user) {
        // With the flag on, the tap is published as the im_org_click_user_item event carrying the
        // uid and type 1, and no page is opened here.
        if (OrgTreeConfig.isOrgUserCellClickSupportConfig()) {
            MapScriptable mapScriptable = new MapScriptable();
            mapScriptable.put("uid", user.getUid());
            mapScriptable.put("type", 1);
            AppFactory.instance().triggerEvent(activity, "im_org_click_user_item", mapScriptable);
        } else {
            // Otherwise the uid is appended directly to the chat page address and that page is
            // opened.
            String url = "cmp://com.nd.social.im/chat?id=" + user.getUid();
            AppFactory.instance().goPage(activity, url);
        }
    }
}
