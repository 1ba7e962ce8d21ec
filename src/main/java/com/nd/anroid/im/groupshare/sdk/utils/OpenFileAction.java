/*
 * Implements the file-open option interface by delegating opening of the given path to the shared
 * file UI helper.
 */
package com.nd.anroid.im.groupshare.sdk.utils;

import android.content.Context;

import com.nd.android.im.filecollection.ui.base.utils.FileUiUtils;
import com.nd.android.sdp.dm.options.OpenAction;

public class OpenFileAction implements OpenAction {
    @Override
    public void open(Context context, String path) {
        FileUiUtils.openFile(context, path);
    }
}
