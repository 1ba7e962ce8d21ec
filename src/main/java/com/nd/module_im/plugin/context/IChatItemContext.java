/*
 * Base for chat message item contexts: supplies the message and its progress bar, content parent
 * and read-tip views, which the typed item contexts extend.
 */
package com.nd.module_im.plugin.context;

import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nd.android.im.extend.interfaces.context.IContext;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public interface IChatItemContext extends IContext {
    @NonNull ISDPMessage getMessage();

    @NonNull ProgressBar getProgressBarView();

    @NonNull ViewGroup getContentParentView();

    @NonNull TextView getReadTipView();
}
