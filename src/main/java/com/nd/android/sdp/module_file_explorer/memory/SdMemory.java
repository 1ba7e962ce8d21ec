package com.nd.android.sdp.module_file_explorer.memory;

import android.content.Context;

import com.nd.android.sdp.module_file_explorer.R;
import com.nd.android.sdp.module_file_explorer.utils.FileUtil;

/**
 * 手机存储（主外部存储），从其根目录浏览
 */
public class SdMemory extends BaseFMMemory {

    public SdMemory() {
        super(FileUtil.getSdCardPath());
    }

    @Override
    public int getIcon() {
        return R.drawable.file_explorer_sd_memory;
    }

    @Override
    public String getLabel(Context ctx) {
        return ctx.getString(R.string.file_explorer_sd_memory);
    }
}
