/*
 * Base for storage entries backed by a filesystem root path: a click opens FileExplorerActivity at
 * that path for a result. Subclasses supply only the icon and label.
 */
package com.nd.android.sdp.module_file_explorer.memory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.android.sdp.module_file_explorer.FileExplorerActivity;
import com.nd.android.sdp.module_file_explorer.R;
import com.nd.android.sdp.module_file_explorer.utils.ToastUtils;
import com.nd.sdp.android.common.res.StyleUtils;

public abstract class BaseFMMemory implements IFMMemory {
    /**
     * Root path to browse. It may be null or empty, in which case onClick only shows an error
     * toast.
     */
    protected String mPath;

    public BaseFMMemory(String path) {
        mPath = path;
    }

    @Override
    public void onClick(Context ctx) {
        if(TextUtils.isEmpty(mPath)){
            ToastUtils.display(ctx, R.string.file_explorer_get_sd_root_path_failed);
            return;
        }

        final Activity activity = StyleUtils.contextThemeWrapperToActivity(ctx);
        Intent it = new Intent();
        // CUR_PATH tells FileExplorerActivity where to start, and the result comes back under
        // request code 4112.
        it.putExtra("CUR_PATH", mPath);
        it.setClass(activity, FileExplorerActivity.class);
        activity.startActivityForResult(it, 4112);
    }
}
