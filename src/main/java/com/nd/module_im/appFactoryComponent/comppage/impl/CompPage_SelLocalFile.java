/*
 * Opens the local file explorer and expects a result back. The context must be a non-null
 * Activity, the parent activity is used when there is one, and the explorer is started with a
 * fixed request code. The picked file therefore comes back through that activity's
 * onActivityResult.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.sdp.module_file_explorer.LocalFileExplorerActivity;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 接口描述    ：框架组件 - 选择本地文件
 */
public class CompPage_SelLocalFile extends CompPage_Base {
    private static final String PAGE_SEL_LOCAL_FILE = "selLocalFile";

    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (context == null) {
            Logger.e("CompPage_SelLocalFile", "context is null");
            return;
        }

        if ((context instanceof Activity) == false) {
            Logger.e("CompPage_SelLocalFile", "context is not a activity");
            return;
        }

        Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
        if (activity.getParent() != null) {
            activity = activity.getParent();
        }

        Intent resultIntent = new Intent(activity, LocalFileExplorerActivity.class);
        // Whoever handles the chosen file must match this request code in onActivityResult.
        activity.startActivityForResult(resultIntent, 4097);
    }

    @Override
    public String getPageName() {
        return PAGE_SEL_LOCAL_FILE;
    }
}
