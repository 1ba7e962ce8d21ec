/*
 * Shows a QTI quiz for answering in a bundled HTML player inside a web view, adding an attachment
 * area below once the quiz reports it has loaded. getQuizView stores the position, looks up the
 * container and web view, and loads a player URL chosen from debug, gray and right-to-left
 * settings. The adapter listens on the event bus from construction until onDestroy. Hints,
 * analysis and answer refresh are pushed into the page as JavaScript calls, and comment-audio
 * playback is stopped when the page is hidden or destroyed.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.qti;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.nd.android.social.audiorecorder.util.RecordPlayerManager;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.config.ExamSdpConfig;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.model.LoadQuizFinishedInfo;
import com.nd.ele.android.exp.core.extra.attachment.AttachmentAdapter;
import com.nd.ele.android.exp.core.extra.attachment.AttachmentFactory;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.BaseQuizPlayerAdapter;
import com.nd.ele.android.exp.core.player.quiz.adapter.qti.js.JsDataBridgeService;
import com.nd.ele.android.exp.core.player.quiz.adapter.qti.js.JsNotifyService;
import com.nd.ele.android.exp.core.player.widget.CustomWebView;
import com.nd.ele.android.exp.data.common.SdpDebugHelper;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.webview.library.WebViewDelegate;
import com.nd.hy.ele.common.widget.util.RtlUtil;

import java.io.File;
import java.io.Serializable;

/**
 * The type Qti quiz player adapter.
 */
class QtiQuizPlayerAdapter extends BaseQuizPlayerAdapter implements CustomWebView.WebViewScrollListener {

    public static final String TAG = "QtiQuizPlayerAdapter";
    private LinearLayout mLlContainer;
    private CustomWebView mWebView;
    /**
     * Set by the first load-finished event for this quiz, so later events with the same id do not
     * add a second attachment view.
     */
    private boolean mIsLoadQuizFinished;
    private static final String QTI_PLAYER_URL = "file:///android_asset/ele/exp/core/qti-player/index.html?i=%1$S";
    private static final String QTI_PLAYER_URL_GRAY = "file:///android_asset/ele/exp/core/qti-player/index_gray.html?i=%1$S";
    private static final String QTI_PLAYER_URL_RTL = "file:///android_asset/ele/exp/core/qti-player/index_rtl.html?i=%1$S";
    private AttachmentAdapter mAttachmentAdapter;
    /**
     * Set by getQuizView and read by the event handler and showAddAttachment, so getQuizView must
     * run before either.
     */
    private int mPosition;
    /**
     * One instance is shared by the notify bridge and setUserVisibleHint, so both drive the same
     * page animation calls.
     */
    private ICommentAudioCallback mCommentAudioCallback = new CommentAudioCallback();

    /**
     * Instantiates a new Qti quiz player adapter.
     *
     * @param context        the context
     * @param problemContext the problem context
     * @param expCoreConfig  the exp core config
     */
    QtiQuizPlayerAdapter(Context context, ProblemContext problemContext, ExpCoreConfig expCoreConfig) {
        super(context, problemContext, expCoreConfig);
        setContentView(R.layout.ele_exp_core_view_player_qti);
        // Lets onLoadQuizFinished receive events; onDestroy removes the registration.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public View getQuizView(int position) {
        mPosition = position;
        initView();
        loadQuiz(position);
        return getView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only when the page becomes hidden and a recording is playing is the page animation
        // stopped and playback halted; otherwise nothing changes.
        if (!isVisibleToUser && mCommentAudioCallback != null) {
            if (RecordPlayerManager.getInstance().isPlayerPlaying()) {
                mCommentAudioCallback.stopCommentAudioAnim();
                RecordPlayerManager.getInstance().stopMusic();
            }
        }
    }

    @Override
    public void showAIHint(String hint) {
        // The hint is inserted unquoted, so it must already be a JavaScript expression; a hint of
        // "abc" including its quotes produces getHint("abc").
        String js = "getHint(" + hint + ")";
        mWebView.invokeJsCode(js);
    }

    @Override
    public void showAnalyseResult() {
        mWebView.invokeJsCode("QtiPlayerApi.showAnalyseResult()");
    }

    @Override
    public void refreshAnswer() {
        mWebView.invokeJsCode("getQtiAnswer()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.unregisterAnnotatedReceiver(this);
        if (mWebView != null) {
            ViewParent wvParent = mWebView.getParent();
            if (wvParent instanceof ViewGroup) {
                ((ViewGroup) wvParent).removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        if (mAttachmentAdapter != null) {
            mAttachmentAdapter.onDestroy();
        }

        // Stopped without checking isPlayerPlaying, unlike setUserVisibleHint.
        RecordPlayerManager.getInstance().stopMusic();
    }

    private void loadQuiz(int position) {
        WebViewDelegate.target(mWebView).defaultSettings().disableZoom().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Tells the page to fit its container once it has loaded.
                mWebView.invokeJsCode("containerResize()");

                // In right-to-left layouts the container's height is fixed to its measured height
                // at this moment.
                if (RtlUtil.isRtl()) {
                    ViewGroup.LayoutParams lp = mLlContainer.getLayoutParams();
                    if (lp != null) {
                        lp.height = mLlContainer.getMeasuredHeight();
                        mLlContainer.setLayoutParams(lp);
                    }
                }

            }
        }).addJavascriptInterface(
                new JsDataBridgeService(getProblemContext(), getExpCoreConfig()), "JsDataBridgeApi"
        ).addJavascriptInterface(
                new JsNotifyService(getProblemContext(), getExpCoreConfig(), mCommentAudioCallback), "JsNotifyApi"
        ).go(getQtiPlayerUrl(position));
    }

    /**
     * A player copied to the app's external files directory under qti/index.html wins in SDP debug
     * mode if it exists; otherwise the gray setting is checked before right-to-left. For example,
     * gray off, right-to-left on and position 2 give index_rtl.html?i=2.
     */
    private String getQtiPlayerUrl(int position) {
        String qtiPlayerUrl = null;
        if (SdpDebugHelper.sSdpDebug) {
            String qtiResidePath = getContext().getExternalFilesDir(null) + "/qti/index.html";
            if (new File(qtiResidePath).exists()) {
                qtiPlayerUrl = "file://" + qtiResidePath + "?i=%1$S";
            }
        }
        // TextUtils.isEmpty is true for null, so a debug player that is absent falls through to
        // the bundled pages.
        if (TextUtils.isEmpty(qtiPlayerUrl)) {
            if (ExamSdpConfig.INSTANCE.isQtiplayerGray()) {
                qtiPlayerUrl = QTI_PLAYER_URL_GRAY;
            } else if (RtlUtil.isRtl()) {
                qtiPlayerUrl = QTI_PLAYER_URL_RTL;
            } else {
                qtiPlayerUrl = QTI_PLAYER_URL;
            }
        }

        return String.format(qtiPlayerUrl, position);
    }

    private void initView() {
        mLlContainer = (LinearLayout) findView(R.id.ll_container);
        mWebView = (CustomWebView) findView(R.id.webview);

        // Returning true consumes long presses, so the web view's default long-press handling does
        // not run.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // Runs on every layout pass; once the web view has a nonzero height its weight is forced
        // to 1 so it takes the LinearLayout space left by other children such as the attachment
        // view. requestLayout is called only when the weight actually changed.
        getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (mWebView != null && mWebView.getHeight() > 0){
                    LinearLayout.LayoutParams mWebViewParams = (LinearLayout.LayoutParams)mWebView.getLayoutParams();
                    if (mWebViewParams != null && mWebViewParams.weight != 1.f) {
                        mWebViewParams.weight = 1.0f;
                        mWebView.setLayoutParams(mWebViewParams);
                        mWebView.requestLayout();
                    }
                }
            }
        });

    }

    @Override
    public void showAddAttachment() {
        // The adapter created here is the one onDestroy later destroys.
        mAttachmentAdapter = AttachmentFactory.createAdapter(getContext(), getProblemContext(), mPosition,
                getExpCoreConfig().getSessionId(), getExpCoreConfig().getUserPaperAnswerId(), getExpCoreConfig().isDelayUpload());
        View view = mAttachmentAdapter.createView();
        // When createView returns null, nothing is added to the container.
        if (view != null) {
            mLlContainer.addView(view);
        }
    }

    @Override
    public void setWebViewScrollEnabled(boolean isEnable) {
        mWebView.setScrollEnabled(isEnable);
    }

    /**
     * Posting runs the call from the web view's queue; the second null check skips it when
     * onDestroy has run before the task.
     */
    private void invokeJsCode(final String jsCode) {
        if (mWebView != null) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (mWebView != null) {
                        mWebView.invokeJsCode(jsCode);
                    }
                }
            });
        }
    }

    @ReceiveEvents(name = "ele.exp.core.ON_QUIZ_LOAD_FINISHED")
    protected void onLoadQuizFinished(LoadQuizFinishedInfo info) {
        if (info == null) {
            return;
        }

        // Relies on mPosition from getQuizView; events for other question ids are ignored.
        Quiz quiz = getProblemContext().getQuiz(mPosition);
        if (quiz.getId().equals(info.getQuestionId()) && !mIsLoadQuizFinished) {
            mIsLoadQuizFinished = true;

            // A missing or non-Boolean value counts as not allowed.
            Serializable expand = quiz.getSerialExpand("EXPAND_UPLOAD_FILE_ALLOWABLE");
            boolean isUploadFileAllowable = false;
            if (expand instanceof Boolean) {
                isUploadFileAllowable = (Boolean) expand;
            }

            // Response-type quizzes need both the global attachment switch and the per-quiz flag;
            // any other type gets the attachment view unconditionally.
            if (getProblemContext().isResponseType(mPosition)) {
                if (ExpCacheManager.getInstance().isAttachmentsAllowed() && isUploadFileAllowable) {
                    showAddAttachment();
                }
            } else {
                showAddAttachment();
            }
        }
    }

    /**
     * Both methods go through invokeJsCode, so they can be called from any thread and do nothing
     * once the web view is destroyed.
     */
    public class CommentAudioCallback implements ICommentAudioCallback {

        @Override
        public void startCommentAudioAnim() {
            invokeJsCode("QtiPlayerApi.startCommentAudioAnim()");
        }

        @Override
        public void stopCommentAudioAnim() {
            invokeJsCode("QtiPlayerApi.stopCommentAudioAnim()");
        }
    }
}
