/*
 * Shared flow for every direct share handler. share shows a progress dialog, then posts a command
 * through PostCommandUtils that replaces the target URL with a short link and appends text
 * suffixes. On either success or failure it closes the dialog and calls the subclass's doShare.
 * Because share is final, subclasses only supply doShare. After doShare returns, QQ and Qzone
 * shares post a panel-dismiss event, while every other type calls the completion callback. Both
 * preparation steps edit the ShareObject in place, so the caller's object carries the short URL
 * and suffixes afterwards.
 */
package com.nd.android.socialshare.direct.handler;

import android.app.Activity;
import android.text.TextUtils;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.socialshare.ShareObject;
import com.nd.android.socialshare.command.CmdRequest;
import com.nd.android.socialshare.config.ProductConfigManager;
import com.nd.android.socialshare.config.ShareExtendInfo;
import com.nd.android.socialshare.direct.IShareDirectCallback;
import com.nd.android.socialshare.direct.bean.ShareDirectHandlerParams;
import com.nd.android.socialshare.utils.PostCommandUtils;
import com.nd.android.socialshare.utils.ShortUrlManager;
import com.nd.android.socialshare.view.LoadDataProgressDialog;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.exception.DaoException;

public abstract class BaseShareDirectHandler implements IShareDirectHandler {
    private static final String TAG = "BaseShareDirectHandler";
    /**
     * There is one field per handler instance, and the factory keeps one instance per share type,
     * so overlapping shares of the same type replace each other's dialog here.
     */
    private LoadDataProgressDialog mProgressDialog;

    @Override
    public final void share(final ShareDirectHandlerParams params, final IShareDirectCallback shareDirectCallback) {
        showProgressDialog(params.getActivity());
        CmdRequest<Boolean> cmdRequest = new CmdRequest<Boolean>(
                params.getActivity()) {
            @Override
            public Boolean executeRequest() {
                handleShortUrl(params);
                //在短链处理后添加文案扩展字段
                handleExtInfo(params);
                return true;
            }
        };
        // Failure is treated like success: the share proceeds with whatever URL and text the
        // preparation step left behind.
        PostCommandUtils.postCommand(params.getActivity(), cmdRequest, new CommandCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean bool) {
                dismissProgressDialog();
                handleShare(params, shareDirectCallback);
            }

            @Override
            public void onFail(Exception e) {
                dismissProgressDialog();
                handleShare(params, shareDirectCallback);
            }
        }, true);
    }

    /**
     * 加工文案
     * @param params
     */
    private void handleExtInfo(ShareDirectHandlerParams params) {
        try {
            ShareExtendInfo shareExtendInfo = ProductConfigManager.getShareExtendInfo();
            ShareObject shareObject = params.getShareObject();
            if (shareExtendInfo == null || shareObject == null) {
                return;
            }
            // Suffixes are appended only when both the original text and the configured suffix are
            // non-empty; for example, title "News" with suffix " | Hub" becomes "News | Hub",
            // while an empty title stays empty.
            if (!TextUtils.isEmpty(shareObject.getTitle()) && !TextUtils.isEmpty(shareExtendInfo.getTitleExt())) {
                shareObject.setTitle(shareObject.getTitle() + shareExtendInfo.getTitleExt());
            }
            if (!TextUtils.isEmpty(shareObject.getContent()) && !TextUtils.isEmpty(shareExtendInfo.getContentExt())) {
                shareObject.setContent(shareObject.getContent() + shareExtendInfo.getContentExt());
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * 获取短链
     * @param params
     */
    private void handleShortUrl(ShareDirectHandlerParams params) {
        try {
            String shortUrl = ShortUrlManager.getShortUrl(params.getShareObject().getTargetUrl(),
                    params.getShareObject().getShareBizType());
            // A null or empty short URL leaves the original target URL in place.
            if (!TextUtils.isEmpty(shortUrl)) {
                // 替换短链
                params.getShareObject().setTargetUrl(shortUrl);
            }
        } catch (DaoException e) {
            // 不影响后续操作
            Logger.e(TAG, e.getMessage());
        }
    }

    private void handleShare(ShareDirectHandlerParams params, IShareDirectCallback shareDirectCallback) {
        doShare(params);

        // doShare always runs first; for these two types the completion callback is not called
        // here.
        if ("shareQQ".equals(params.getShareType())
                || "shareQzone".equals(params.getShareType())) {

            EventBus.postEvent("EVENTBUS_DISMISS_PANEL", null);
        } else {
            if (shareDirectCallback != null) {
                shareDirectCallback.onComplete();
            }
        }
    }

    /**
     * 取消
     */
    private void dismissProgressDialog() {
        // Nulling the field makes a repeated dismiss a no-op.
        if (mProgressDialog != null) {
            mProgressDialog.unLockLoadData();
            mProgressDialog = null;
        }
    }

    /**
     * 显示
     */
    private void showProgressDialog(Activity activity) {
        mProgressDialog = new LoadDataProgressDialog(activity);
        mProgressDialog.lockLoadData("");
    }

    protected abstract void doShare(ShareDirectHandlerParams params);
}
