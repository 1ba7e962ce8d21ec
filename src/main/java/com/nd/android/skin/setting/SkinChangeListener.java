package com.nd.android.skin.setting;

import android.content.res.Resources;

/**
 * Registered with SkinConfigHolder; told the new skin's path, Resources and package name after a
 * skin change.
 */
public interface SkinChangeListener {
    void onSkinChanged(String skinPath, Resources skinResources, String skinPackageName);
}
