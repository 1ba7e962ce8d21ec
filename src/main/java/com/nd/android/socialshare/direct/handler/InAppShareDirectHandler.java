/*
 * Shares inside the app through a registered menu. Guests are sent to login; for everyone else the
 * share panel is dismissed, and then either an input dialog opens or a menu event fires directly.
 */
package com.nd.android.socialshare.direct.handler;

import android.app.Activity;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.socialshare.ShareObject;
import com.nd.android.socialshare.bean.SocialShareMenu;
import com.nd.android.socialshare.direct.bean.ShareDirectHandlerParams;
import com.nd.android.socialshare.utils.ToolsUtil;
import com.nd.android.socialshare.view.ShareDialog;
import com.nd.smartcan.accountclient.UCManager;

/**
 * App内分享实现
 */
public class InAppShareDirectHandler extends BaseShareDirectHandler {

    @Override
    protected void doShare(ShareDirectHandlerParams params) {
        if (params.getMenu() == null) {
            return;
        }
        //判断是否是游客
        if(UCManager.getInstance().isGuest()){
            ToolsUtil.goToLogin(params.getActivity());
            return;
        }

        EventBus.postEvent("EVENTBUS_DISMISS_PANEL", null);
        showDialogOrTriggerEvent(params.getActivity(), params.getMenu(), params.getShareObject());
    }

    private void showDialogOrTriggerEvent(Activity activity, SocialShareMenu menu, ShareObject shareObject) {
        // Menus that need input open a ShareDialog where the user writes text; otherwise the
        // menu's event fires at once with empty text and an exit event is posted.
        if (menu.isNeedInput()) {
            showShareDlg(activity, menu, shareObject);
        } else {
            ShareDialog.triggerEventToRegisterMenu(activity, menu, shareObject, "");
            EventBus.postEvent("EVENTBUS_EXIST", null);
        }

        // The click is reported with the menu id in both branches, but not for guests or a null
        // menu, since those return earlier.
        ToolsUtil.sendClickEvent(activity, "social_share_menu_itemClick", menu.getId(), shareObject.getOptLocation());
    }

    private void showShareDlg(Activity activity, SocialShareMenu menu, ShareObject shareObject){
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.setData(shareObject, menu);
        shareDialog.show();
    }
}
