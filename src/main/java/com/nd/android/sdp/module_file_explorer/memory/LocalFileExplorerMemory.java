package com.nd.android.sdp.module_file_explorer.memory;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.nd.android.sdp.module_file_explorer.R;
import com.nd.android.sdp.module_file_explorer.utils.ToastUtils;
import com.nd.sdp.android.common.res.StyleUtils;

/**
 * 系统文件管理器：用系统的文件选择页选一个文件，结果以请求码 4113 回到 Activity
 */
public class LocalFileExplorerMemory implements IFMMemory {

    public static final int REQUEST_CODE = 4113;

    @Override
    public int getIcon() {
        return R.drawable.file_explorer_system_memory;
    }

    @Override
    public String getLabel(Context ctx) {
        return ctx.getString(R.string.file_explorer_local_file_explorer);
    }

    @Override
    public void onClick(Context ctx) {
        Activity activity = StyleUtils.contextThemeWrapperToActivity(ctx);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            ToastUtils.display(ctx, R.string.file_explorer_no_file_manager);
        }
    }
}
