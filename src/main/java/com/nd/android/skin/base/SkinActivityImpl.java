package com.nd.android.skin.base;

import com.nd.android.skin.Skin;

/**
 * 换肤的Activity: gives the Skin of the page, so Skin.getSkin and fragments can find it.
 */
public interface SkinActivityImpl {
    Skin getSkin();
}
