/*
 * Entry that lets the user pick a file from the cloud disk module: a click navigates through
 * AppFactory to the page URI below and expects a result.
 */
package com.nd.android.sdp.module_file_explorer.memory;

import android.app.Activity;
import android.content.Context;

import com.nd.android.sdp.module_file_explorer.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

public class NetDiskMemory implements IFMMemory {
    /**
     * 云盘选择单个文件
     */
    public static final String URL_CHOOSE_FILE_FROM_NETDISK = "cmp://com.nd.social.netdisk/netdisk_main?netdisk_key_file_list_activity_mode=netdisk_key_single_choice";

    @Override
    public int getIcon() {
        return R.drawable.file_explorer_net_disk;
    }

    @Override
    public String getLabel(Context ctx) {
        return ctx.getString(R.string.file_explorer_net_disk);
    }

    @Override
    public void onClick(final Context ctx) {
        final String page = URL_CHOOSE_FILE_FROM_NETDISK;

        // The listener supplies the Activity that starts the page, converted from ctx, and request
        // code 4115, which tells this result apart from the other entries' codes 4112 and 4114.
        AppFactory.instance().goPageForResult(new PageUri(page), new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return StyleUtils.contextThemeWrapperToActivity(ctx);
            }

            @Override
            public int getRequestCode() {
                return 4115;
            }
        });
    }
}
