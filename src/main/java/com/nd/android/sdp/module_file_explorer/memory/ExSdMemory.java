/*
 * Entry for an additional storage volume, carrying a label computed by the caller and the
 * external-SD icon. Click handling is inherited.
 */
package com.nd.android.sdp.module_file_explorer.memory;

import android.content.Context;

import com.nd.android.sdp.module_file_explorer.R;

public class ExSdMemory extends BaseFMMemory {
    private String mLabel;

    public ExSdMemory(String label, String path) {
        super(path);
        mLabel = label;
    }

    @Override
    public int getIcon() {
        return R.drawable.file_explorer_exsd_memory;
    }

    @Override
    public String getLabel(Context ctx) {
        return mLabel;
    }

}
