/*
 * Adds non-null title and content text views to the chat item context.
 */
package com.nd.module_im.plugin.context;

import android.widget.TextView;

import androidx.annotation.NonNull;

public interface IMultiForwardItemContext extends IChatItemContext {
        @NonNull TextView getTitleView();
        @NonNull TextView getContentView();
}
