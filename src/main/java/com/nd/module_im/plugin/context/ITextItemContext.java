/*
 * Exposes the message text view and its colours: link colour can be read and set, content colour
 * only set.
 */
package com.nd.module_im.plugin.context;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 文本上下文
 */
public interface ITextItemContext extends IChatItemContext {
    @NonNull TextView getMessageTextView();

    void setContentColor(int color);

    int getLinkColor();

    void setLinkColor(int color);
}
