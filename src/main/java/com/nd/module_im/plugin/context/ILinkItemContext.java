/*
 * Adds the link image, title, source and content views to the chat item context, each declared
 * non-null.
 */
package com.nd.module_im.plugin.context;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nd.module_im.common.widget.MaskShapImageView;

public interface ILinkItemContext extends IChatItemContext {
    @NonNull MaskShapImageView getLinkImageView();

    @NonNull TextView getLinkTitleView();

    @NonNull TextView getLinkFromView();

    @NonNull TextView getLinkContentView();
}
