/*
 * Storage entry used under scoped storage: instead of browsing paths, a click opens the system
 * document picker through AndroidSafRequest.
 */
package com.nd.android.sdp.module_file_explorer.memory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.sdp.module_file_explorer.R;
import com.nd.android.sdp.module_file_explorer.saf.AndroidSafRequest;
import com.nd.android.sdp.module_file_explorer.saf.FileType;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.ArrayList;
import java.util.List;

public class AndroidQMemory implements IFMMemory {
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
        // The picker is started from an Activity, so the given context is converted to one first.
        final Activity activity = StyleUtils.contextThemeWrapperToActivity(ctx);
        List<String> category = new ArrayList<>();
        category.add(Intent.CATEGORY_OPENABLE);
        // Requests openable documents of any type, several at once, under request code 4114, which
        // sets this result apart from the other entries' codes 4112 and 4115.
        AndroidSafRequest.newAndroidSafRequest()
                .allowMultiple(true)
                .category(category)
                .requestCode(4114)
                .type(FileType.ALL)
                .build()
                .start(activity);
    }
}
