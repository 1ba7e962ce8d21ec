package com.nd.android.skin.loader.context;

import android.content.Context;

import com.nd.android.skin.loader.SkinContext;

/**
 * A SkinContext whose resources come from a Context.
 */
public interface ISkinContextForContext extends SkinContext {
    void attachContext(Context context);
}
