/*
 * Shows a QTI quiz for preview by loading a bundled HTML player into a web view. getQuizView finds
 * and configures the web view, then loads the player page with the quiz position in its query
 * string. It also registers two preview JavaScript bridges built from the shared problem context
 * and config. The AI hint, analysis and answer refresh hooks do nothing here. onDestroy detaches
 * and destroys the web view and drops the reference.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.qti;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.BaseQuizPlayerAdapter;
import com.nd.ele.android.exp.core.player.quiz.adapter.qti.js.JsDataBridgePreviewService;
import com.nd.ele.android.exp.core.player.quiz.adapter.qti.js.JsNotifyPreviewService;
import com.nd.ele.android.exp.core.player.widget.CustomWebView;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.webview.library.WebViewDelegate;

/**
 * 题库预览Qti适配器
 */
class QtiPreviewQuizPlayerAdapter extends BaseQuizPlayerAdapter {

    public static final String TAG = "QtiPreviewQuizPlayerAdapter";
    private CustomWebView mWebView;
    /**
     * %1$S is an uppercase string conversion; for an int position it yields its decimal digits, so
     * position 3 gives "index.html?i=3".
     */
    private static final String QTI_PLAYER_URL = "file:///android_asset/ele/exp/core/qti-player/index.html?i=%1$S";

    /**
     * Instantiates a new Qti preview quiz player adapter.
     *
     * @param context        the context
     * @param problemContext the problem context
     * @param expCoreConfig  the exp core config
     */
    QtiPreviewQuizPlayerAdapter(Context context, ProblemContext problemContext, ExpCoreConfig expCoreConfig) {
        super(context, problemContext, expCoreConfig);
        // Set before getQuizView runs, because initView looks up the web view by its id in this
        // layout.
        setContentView(R.layout.ele_exp_core_view_player_qti_preview);
    }

    @Override
    public View getQuizView(int position) {
        ExpLog.d(TAG + "#getQuizView()", "position=" + position);
        // Must run before loadQuiz, which configures the mWebView that initView assigns.
        initView();
        loadQuiz(position);
        return getView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            ViewParent wvParent = mWebView.getParent();
            // The web view is taken out of its parent before being destroyed, so the hierarchy no
            // longer holds a destroyed view.
            if (wvParent != null && wvParent instanceof ViewGroup) {
                ((ViewGroup) wvParent).removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
            // Clearing the field makes a repeated onDestroy skip this block.
            mWebView = null;
        }
    }

    @Override
    public void showAIHint(String hint) {

    }

    @Override
    public void showAnalyseResult() {

    }

    @Override
    public void refreshAnswer() {

    }

    private void loadQuiz(int position) {
        String url = String.format(QTI_PLAYER_URL, position);
        // Each call sets a fresh client and fresh bridge objects; page scripts reach the bridges
        // by the names JsDataBridgeApi and JsNotifyApi. The onPageFinished override only calls
        // through to the default.
        WebViewDelegate.target(mWebView).defaultSettings().disableZoom().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        }).addJavascriptInterface(
                new JsDataBridgePreviewService(getProblemContext(), getExpCoreConfig()), "JsDataBridgeApi"
        ).addJavascriptInterface(
                new JsNotifyPreviewService(getProblemContext()), "JsNotifyApi"
        ).go(url);
    }

    private void initView() {
        mWebView = (CustomWebView) findView(R.id.webview);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        // Scroll bars are hidden while scrolling itself stays enabled.
        mWebView.setScrollEnabled(true);
    }
}
