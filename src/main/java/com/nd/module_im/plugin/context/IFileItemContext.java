/*
 * Adds the file content layout, name, size, remaining-time and state texts, and a file progress
 * bar separate from the inherited one, all non-null.
 */
package com.nd.module_im.plugin.context;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public interface IFileItemContext extends IChatItemContext {
    @NonNull RelativeLayout getFileContentView();

    @NonNull TextView getFileNameView();

    @NonNull TextView getFileSizeView();

    @NonNull ProgressBar getFileProgressBar();

    @NonNull TextView getFileRemainTimeView();

    @NonNull TextView getFileStateView();
}
