package com.nd.android.socialshare.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.common.SocializeConstants;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;
import com.nd.android.socialshare.sdk.exception.SocializeException;
import com.nd.android.socialshare.sdk.utils.SocializeUtils;

/**
 * 没有客户端时的网页授权：打开社会化分享服务的授权页，授权页最后转到回调地址，
 * 其参数（uid、access_token、expires_in ... 或 error）交给侦听；未完成就关闭为取消
 */
public class AuthDialog extends Dialog {

    /** 授权页完成后转到的地址 */
    public static final String CALLBACK_PATH = "/share/auth_callback";

    private final SocializeEntity mEntity;
    private final SHARE_MEDIA mPlatform;
    private final SocializeListeners.UMAuthListener mListener;
    private boolean mDone;

    public AuthDialog(Activity activity, SocializeEntity entity, SHARE_MEDIA platform,
                      SocializeListeners.UMAuthListener listener) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        setOwnerActivity(activity);
        mEntity = entity;
        mPlatform = platform;
        mListener = listener;
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!mDone && mListener != null) {
                    mDone = true;
                    mListener.onCancel(mPlatform);
                }
            }
        });
    }

    /**
     * @return 授权页地址
     */
    public String getAuthUrl() {
        return SocializeConstants.getBaseUrl() + "/share/auth/?ak=" + Uri.encode(SocializeUtils.getAppKey(getContext()))
                + "&via=" + mPlatform + (mEntity == null ? "" : "&dc=" + Uri.encode(mEntity.mDescriptor));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(url);
            }
        });
        setContentView(webView);
        webView.loadUrl(getAuthUrl());
    }

    /**
     * @return 是否为回调地址（此时授权结束，对话框关闭）
     */
    public boolean handleUrl(String url) {
        if (url == null || !url.contains(CALLBACK_PATH)) {
            return false;
        }
        Bundle values = SocializeUtils.parseUrl(url);
        mDone = true;
        if (mListener != null) {
            String error = values.getString("error");
            if (!TextUtils.isEmpty(error)) {
                mListener.onError(new SocializeException(error), mPlatform);
            } else {
                mListener.onComplete(values, mPlatform);
            }
        }
        SocializeUtils.safeCloseDialog(this);
        return true;
    }
}
