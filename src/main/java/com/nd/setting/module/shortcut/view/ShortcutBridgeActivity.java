/*
 * Opens the page behind a home-screen shortcut and then closes itself. The title and target URL
 * are read from the intent extras that ShortcutHelper defines, the title is shown in the toolbar,
 * and initData calls jumpToShortcutUrl. That method opens the URL through AppFactory when it is
 * non-empty and available, and otherwise shows a toast that says why not.
 */
package com.nd.setting.module.shortcut.view;

import setting.sdk.internal.core.shortcut.helper.ShortcutHelper;

import android.text.TextUtils;
import android.util.Log;

import com.nd.setting.base.SettingBaseActivity;
import com.nd.setting.utils.ToastHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.elnerel.nd.social.settingui.R;

/**
 * create shortcut empty activity, which is used to launch the shortcut page.
 */
public class ShortcutBridgeActivity extends SettingBaseActivity {

    private static final String TAG = ShortcutBridgeActivity.class.getSimpleName();

    private String title;
    private String shortcutUrl;

    @Override
    protected int getContentViewLayout() {
        return R.layout.setting_shortcut_bridge_activity;
    }

    @Override
    protected void initIntent() {
        title = getIntent().getStringExtra(ShortcutHelper.EXTRA_TITLE);
        shortcutUrl = getIntent().getStringExtra(ShortcutHelper.EXTRA_URL);
    }

    @Override
    protected void initData() {
        jumpToShortcutUrl();
    }

    public void jumpToShortcutUrl() {
        // An empty URL and a URL that AppFactory reports as unavailable get different toasts.
        if (!TextUtils.isEmpty(shortcutUrl)) {
            if (AppFactory.instance().urlAvailable(shortcutUrl)) {
                AppFactory.instance().getIApfPage().goPageWithReturn(this, shortcutUrl);
                Log.d(TAG, "jumpToShortcutUrl, jump to " + shortcutUrl);
            } else {
                Log.i(TAG, "jumpToShortcutUrl, shortcut url is not available.");
                ToastHelper.showToast(getString(R.string.setting_invalid_shortcut_url));
            }
        } else {
            Log.i(TAG, "jumpToShortcutUrl, shortcut url is empty.");
            ToastHelper.showToast(getString(R.string.setting_empty_shortcut_url));
        }
        // Runs in every branch, so the bridge activity closes after the jump or after the error
        // toast.
        finish();
    }

    @Override
    protected void initView() {
        // The toolbar shows the title from the intent, which can be null if the extra is missing.
        setToolBarTitle(title);
    }
}
