/*
 * Shows a web page in a wrapper web view. The address travels in the fragment arguments under the
 * key "URL": newInstance writes it and afterCreate reads it back to load it.
 */
package com.nd.sdp.android.efv.fragment;

import android.os.Bundle;

import com.nd.hy.ele.common.widget.webview.SdpWrapperWebView;
import com.nd.sdp.android.efv.R;
import com.nd.sdp.android.efv.base.BaseFragment;

public class CommonWebViewFragment extends BaseFragment {
    private SdpWrapperWebView webView;

    public static CommonWebViewFragment newInstance(String url) {

        Bundle args = new Bundle();
        args.putString("URL", url);
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coursev5_fragment_common_webview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Relies on the fragment being created through newInstance; if no arguments were set,
        // getArguments returns null.
        String url = getArguments().getString("URL");
        webView = findViewCall(R.id.webview);
        webView.loadUrl(url);
    }
}
