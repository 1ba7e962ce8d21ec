/*
 * Drives the add-friend or delete-friend button on another user's page. Building the button starts
 * a user lookup, which sends a friend query (operate 0). The reply to that query chooses the
 * button text, and refreshOtherPage redraws the page only if something changed. A reply to an add
 * or delete sends a fresh query, so the text follows the new state. Clicks check blacklist state
 * held by OtpRemoveBlackBtnProvider before adding. No friend event is sent until userInfo has been
 * set, either by the lookup or by the name refresh event.
 */
package com.nd.pbl.pblcomponent.base.provider;

import android.content.Context;

import com.nd.android.commons.bus.EventBus;
import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.uc.UcCmd;
import com.nd.pbl.pblcomponent.base.uc.UcUserInfo;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class OtpAddFriendBtnProvider extends OtpBtnBaseProvider {
    /**
     * The user being viewed. It stays null until the lookup succeeds or the name refresh event
     * supplies it.
     */
    private UcUserInfo userInfo;
    /**
     * Holds the current button state: the add-friend text or the delete-friend text.
     */
    private int textResId = R.string.starapp_life_other_home_add_friend;

    private static OtpAddFriendBtnProvider sInstance;

    /**
     * Both receivers are registered once, in addition to the click event the base class registers.
     */
    OtpAddFriendBtnProvider() {
        super();
        EventBus.registerReceiver(this, "pbl:im_event_operate_friend_request_result");
        EventBus.registerReceiver(this, "event_pblcomponent_otherpage_name_refresh");
    }

    /**
     * Returns the lazily created single instance. Each call replaces the stored context with the
     * one passed in, which is held only weakly.
     */
    public static OtpAddFriendBtnProvider getInstance(Context context) {
        if (sInstance == null) {
            synchronized (OtpAddFriendBtnProvider.class) {
                if (sInstance == null) {
                    sInstance = new OtpAddFriendBtnProvider();
                }
            }
        }
        sInstance.setWeakReferenceContext(context);
        return sInstance;
    }

    @Override
    protected String getButtonText() {
        return getContext().getResources().getString(textResId);
    }

    @Override
    protected void onButtonClick(MapScriptable providerResult) {
        // The text resource doubles as the friendship state, so a click while it shows delete
        // sends a delete event (2).
        if (R.string.starapp_life_other_home_delete_friend == textResId) {// 删除好友
            dataAnalytics.sendButtonClickEvent("删除好友", "delete_friend");
            triggerFriendEvent(2);
        } else {
            // If the viewed user is in my blacklist, the remove dialog is shown instead of adding.
            if (OtpRemoveBlackBtnProvider.getInstance(getContext()).inMyBlack()) {
                OtpRemoveBlackBtnProvider.getInstance(getContext()).showRemoveDialog();
                return;
            }
            if (OtpRemoveBlackBtnProvider.getInstance(getContext()).inOtherBlack()) {
                ToastUtil.show(getContext().getResources().getString(
                        R.string.starapp_life_other_home_blacklist_toast_left) + getButtonText());
                return;
            }

            dataAnalytics.sendButtonClickEvent("加为好友", "add_friend");
            triggerFriendEvent(1);// 加为好友
        }
    }

    @Override
    protected void getString(MapScriptable result) {
        // The base class has already filled the button map; this only starts the async user
        // lookup, whose success triggers the query.
        getUserInfo();
    }

    @Override
    protected boolean visible() {
        // Hides the button while the viewed user is in my blacklist.
        if (OtpRemoveBlackBtnProvider.getInstance(getContext()).inMyBlack()) {
            return false;
        }
        return true;
    }

    @Override
    public void onEvent(String event, MapScriptable data) {
        super.onEvent(event, data);
        switch (event) {
            case "pbl:im_event_operate_friend_request_result":
                // Replies without integer operate and result values are ignored.
                if (null == data || !(data.get("operate") instanceof Integer) || !(data.get("result") instanceof Integer)) {
                    return;
                }
                int operateType = (int) data.get("operate");
                int resultType = (int) data.get("result");
                //operate（0:查询，1:添加好友，2：删除好友）
                switch (operateType) {
                    case 1:
                    case 2:
                        // After an add or delete reply, a new query is sent, so the text is set
                        // only from a query reply.
                        triggerFriendEvent(0);
                        break;
                    case 0:
                        // A result of 1 on a query means the users are friends, so the button
                        // offers delete; any other value offers add.
                        if (resultType == 1) {
                            this.textResId = R.string.starapp_life_other_home_delete_friend;// 删除好友
                        } else {
                            this.textResId = R.string.starapp_life_other_home_add_friend;// 加为好友
                        }
                        refreshOtherPage();
                        break;
                }
                break;
            case "event_pblcomponent_otherpage_name_refresh":
                // Only a UcUserInfo payload replaces the stored user.
                if (null == data || data.get("user") == null || !(data.get("user") instanceof UcUserInfo)) {
                    return;
                }
                userInfo = (UcUserInfo) data.get("user");
                break;
            default:
                break;
        }
    }

    private void getUserInfo() {

        UcCmd.getUserById(new StarCallBack<UcUserInfo>() {
            @Override
            public void onSuccess(UcUserInfo result) {
                if (result != null) {
                    userInfo = result;
                    // A query is sent as soon as the user is known, so the button text can be
                    // updated.
                    triggerFriendEvent(0);
                }
            }

            @Override
            public void onFail(Exception e) {

            }
        }, userId);

    }

    private void triggerFriendEvent(int type) {
        // 触发好友操作事件（0:查询，1:添加，2:删除）
        if (userInfo != null) {
            MapScriptable friendsEventMap = new MapScriptable();
            friendsEventMap.put("uid", String.valueOf(userInfo.getUid()));
            friendsEventMap.put("username", userInfo.getNickName());
            friendsEventMap.put("operate", type);
            AppFactory.instance().triggerEvent(getContext(),
                    "im_event_operate_friend_request", friendsEventMap);
        }
    }

    @Override
    protected String getButtonPropertyName() {
        // This property name gates getProviderFilter in the base class.
        return "add_friends";
    }

    @Override
    public String getProviderName() {
        return "com.nd.pbl.pblcomponent:friend";
    }

    @Override
    protected String getButtonStyle() {
        return "1";
    }

}
