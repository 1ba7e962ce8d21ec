/*
 * Copies the share's target URL to the system clipboard, prefixed by its title in 【】 brackets when
 * a title exists. It then shows a success toast and reports a "Copy" click event.
 */
package com.nd.android.socialshare.direct.handler;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.nd.android.socialshare.R;
import com.nd.android.socialshare.ShareObject;
import com.nd.android.socialshare.direct.bean.ShareDirectHandlerParams;
import com.nd.android.socialshare.sdk.utils.ToastUtil;
import com.nd.android.socialshare.utils.ToolsUtil;

/**
 * 复制链接处理类
 */
public class CopyLinkDirectHandler extends BaseShareDirectHandler {

    @Override
    protected void doShare(ShareDirectHandlerParams params) {
        ShareObject shareObject = params.getShareObject();

        // 拷贝链接到剪切板
        ClipboardManager clipboardManager = (ClipboardManager) params.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        StringBuilder sb = new StringBuilder();
        // Example: title "Notes" and target URL u produce "【Notes】u"; with an empty title, only u
        // is copied.
        if (!TextUtils.isEmpty(shareObject.getTitle())) {
            sb.append("【").append(shareObject.getTitle()).append("】");
        }
        sb.append(shareObject.getTargetUrl());

        // "Label" is only the clip's description; the pasted text is the built string.
        ClipData clipData = ClipData.newPlainText("Label", sb);

        clipboardManager.setPrimaryClip(clipData);
        // 提示复制成功
        ToastUtil.show(R.string.share_copy_successd);
        //上报
        ToolsUtil.sendClickEvent(params.getActivity(), "social_share_menu_itemClick", "Copy", shareObject.getOptLocation());
    }
}
