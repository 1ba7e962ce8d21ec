/*
 * Connects the chat skin plugin interface to the SkinManager2 and ChatBackgroundStore singletons.
 * On login it resolves the current user's uid and starts loading both the skins and the background
 * flags for that uid. On logout it clears both. The IM side registers a callback, reports the skin
 * it applied, and asks for today's skin path. onAfterInit copies the service address from the im
 * service configuration into ConfigUrl.
 */
package com.nd.android.sdp.im_plugin.chat_activity_skin;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.sdp.im_plugin.chat_activity_skin.activity.ChatBackgroundConfigActivity;
import com.nd.android.sdp.im_plugin_sdk.chat_activity_skin_plugin.ChatBackgroundConfig;
import com.nd.android.sdp.im_plugin_sdk.chat_activity_skin_plugin.IChatActivitySkinFunction;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

/**
 * 聊天界面皮肤功能
 */
public class ChatActivitySkinFunction implements IChatActivitySkinFunction {

    /**
     * Key of the property read from the im service bean in onAfterInit.
     */
    public static final String PROPERTY_SERVICE_ADDR = "CHAT_BACKGROUND_URL";

    @Override
    public void addCallback(IIMCallback callback) {
        SkinManager2.getInstance().setCallback(callback);
    }

    @Override
    public void onLoadSkinSuccess(String skinPath) {
        // SkinManager2.getTodaySkinPath compares this applied path with the skin valid now.
        SkinManager2.getInstance().setSelectedPath(skinPath);
    }

    /**
     * Returns null when there is no current user or no user object, and otherwise the uid as text,
     * so callers treat an empty result as logged out.
     */
    private String getCurrUserUid() {
        CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
        if (currentUser == null) {
            return null;
        }

        User user = currentUser.getUser();
        if (user == null) {
            return null;
        }

        return user.getUid() + "";
    }

    @Override
    public String getTodaySkinPath() {
        String uid = getCurrUserUid();
        // Without a uid no per-user skin data exists, so null is returned and no load is started.
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        Context context = AppFactory.instance().getApplicationContext();
        return SkinManager2.getInstance().getTodaySkinPath(context, uid);
    }

    @Override
    public ChatBackgroundConfig getChatBackgroundConfig() {
        return ChatBackgroundStore.INSTANCE.getConfig();
    }

    @Override
    public void onLoginEvent() {
        String uid = getCurrUserUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        // Both loads are keyed by uid, so each account keeps its own skins and flags; loadSkins
        // runs on a background thread and returns at once.
        Context context = AppFactory.instance().getApplicationContext();
        SkinManager2.getInstance().loadSkins(context, uid);
        ChatBackgroundStore.INSTANCE.loadSettings(context, uid);
    }

    @Override
    public void onLogoutEvent() {
        // Only the in-memory state is cleared; the flags stored per uid stay for the next login.
        SkinManager2.getInstance().reset();
        ChatBackgroundStore.INSTANCE.reset();
    }

    @Override
    public void onAfterInit() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        // ConfigUrl changes only when both the config manager and the im service bean exist, and
        // then whatever getProperty returns, null included, replaces the built-in address.
        if (configManager != null) {
            IConfigBean configBean = configManager.getServiceBean("com.nd.social.im");
            if (configBean != null) {
                String url = configBean.getProperty(PROPERTY_SERVICE_ADDR, null);
                ConfigUrl.setUrl(url);
            }
        }
    }

    @Override
    public void startConfigActivity(Context context) {
        ChatBackgroundConfigActivity.start(context);
    }

}
