package com.nd.android.skin.listener;

/**
 * An observer attached to SkinManager, told when the skin of its page changes.
 */
public interface ISkinUpdate {
    void onThemeUpdate();
}
