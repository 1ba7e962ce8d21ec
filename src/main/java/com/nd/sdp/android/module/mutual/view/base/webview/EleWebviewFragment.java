/*
 * Shows a web page inside the module. When created, the fragment reads the "load_url" and "title"
 * extras from its activity's intent. It puts the current user's MAC key and access token into the
 * URL's ${mac_key} and ${token} placeholders, then loads the result into a WebView under a titled
 * header. setView uses the header, WebView and progress bar that initView looks up, so those views
 * must be bound before afterCreate runs. Links the page follows open in the same WebView, and a
 * progress bar tracks each load.
 */
package com.nd.sdp.android.module.mutual.view.base.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.webview.library.WebViewDelegate;
import com.nd.sdp.android.module.mutual.R;
import com.nd.sdp.android.module.mutual.util.AnalysisUtils;
import com.nd.sdp.android.module.mutual.view.base.BaseStudyFragment;
import com.nd.sdp.android.module.mutual.view.widget.SimpleHeader;
import com.nd.smartcan.accountclient.UCManager;

import java.util.Map;

/**
 * webview
 */

public class EleWebviewFragment extends BaseStudyFragment {

    protected String mLoadUrl;
    protected String mParameterUri;
    protected Map<String, String> mParamMap;
    protected String mMytoken; // 用户token
    protected String mMyMacKey; // 用户macKey

    protected WebView mWebView;
    protected ProgressBar mProgressBar;
    protected SimpleHeader mSimpleHeader;
    /**
     * This is the load URL after the placeholders are filled in, and it stays null when the intent
     * has no "load_url" extra.
     */
    protected String mUrl;
    protected String mTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mf_fragment_webview;
    }

    @Override
    protected void initView() {
        mSimpleHeader = (SimpleHeader) getViewById(R.id.simple_header);
        mWebView = (WebView) getViewById(R.id.webView);
        mProgressBar = (ProgressBar) getViewById(R.id.progressBar);
        mSimpleHeader.bindLeftView(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's back button closes the whole hosting activity, not just this
                // fragment.
                getActivity().finish();
            }
        });
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initData();
        setView();
    }

    protected void initData() {
        mLoadUrl = getActivity().getIntent().getStringExtra("load_url");
        mTitle = getActivity().getIntent().getStringExtra("title");
        // If reading the current user's credentials throws, these defaults remain, and each
        // placeholder is replaced by an empty string instead of being left in the URL.
        String mac_key = "";
        String token = "";

        try {
            mac_key = UCManager.getInstance().getCurrentUser().getMacToken().getMacKey();
            token = UCManager.getInstance().getCurrentUser().getMacToken().getAccessToken();
        }catch(Exception e) {
            Ln.d(e.getMessage());
        }

        mUrl = mLoadUrl;
        // The blank check keeps replace() from running on a missing extra. For example, a URL
        // ending in "?t=${token}" with token "abc" becomes "?t=abc".
        if (!AnalysisUtils.isBlank(mUrl)) {
            mUrl = mUrl.replace("${mac_key}", mac_key);
            mUrl = mUrl.replace("${token}", token);
        }

    }

    protected void setView() {
        mSimpleHeader.setCenterText(mTitle);
        // log the template url, the resolved one carries the user's credentials
        Ln.d("setView:mUrl:" + mLoadUrl);
        // When the URL is blank nothing is loaded, and only the header title is set.
        if (!AnalysisUtils.isBlank(mUrl)) {
            WebViewDelegate
                    .target(mWebView)
                    .defaultSettings()
                    .setWebViewClient(new WebViewClient() {
                                          @Override
                                          public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                              mWebView.loadUrl(url);
                                              return true;
                                          }
                                      }

                    ).setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {

                    // The bar is hidden at 100. Any lower value makes it visible again, so a new
                    // page loaded after a finished one shows its progress.
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.INVISIBLE);
                    } else {
                        if (View.INVISIBLE == mProgressBar.getVisibility()) {
                            mProgressBar.setVisibility(View.VISIBLE);
                        }
                        mProgressBar.setProgress(newProgress);
                    }
                    super.onProgressChanged(view, newProgress);
                }
            }).go(mUrl);
        }
    }
}
