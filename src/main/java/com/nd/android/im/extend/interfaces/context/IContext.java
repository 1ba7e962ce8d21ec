package com.nd.android.im.extend.interfaces.context;

import android.content.Context;

/**
 * The page an IM extension runs in.
 */
public interface IContext {
    Context getContext();
}
