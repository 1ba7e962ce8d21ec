/*
 * Adds the picture image view and its content layout, both non-null, to the chat item context.
 */
package com.nd.module_im.plugin.context;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.nd.module_im.common.widget.MaskShapImageView;

public interface IPictureItemContext extends IChatItemContext {
    @NonNull MaskShapImageView getPictureImageView();

    @NonNull RelativeLayout getPictureContentView();
}
