/*
 * Loads one URL, passed in through newInstance, into a wrapped web view when the fragment's view
 * is created.
 */
package com.nd.sdp.android.coursev5.fragment;

import android.os.Bundle;

import com.nd.hy.ele.common.widget.webview.SdpWrapperWebView;
import com.nd.sdp.android.coursev5.R;
import com.nd.sdp.android.coursev5.sdk.base.BaseFragment;

public class CommonWebViewFragment extends BaseFragment {
    private SdpWrapperWebView webView;

    /**
     * The URL is stored under "URL", the key afterCreate reads back.
     */
    public static CommonWebViewFragment newInstance(String url) {
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        Bundle args = new Bundle();
        args.putString("URL", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_course_v5_fragment_common_webview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        String url = args.getString("URL");
        webView = (SdpWrapperWebView) findViewCall(R.id.webview);
        webView.loadUrl(url);
    }
}
