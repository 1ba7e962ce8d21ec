package com.nd.android.skin.loader.context;

import android.content.res.Resources;

import com.nd.android.skin.loader.SkinContext;

/**
 * A SkinContext whose resources come from a skin package's Resources.
 */
public interface ISkinContextForResources extends SkinContext {
    void attachResource(Resources resources, String packageName);
}
