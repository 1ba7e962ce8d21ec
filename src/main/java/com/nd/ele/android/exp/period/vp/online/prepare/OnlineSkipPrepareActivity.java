/*
 * Acts as a transparent launch screen for an online exam: it works out where the user should go
 * next and then finishes itself. It fetches the exam's action rules and detail together and may
 * correct the detail's user status from the answer record. It can also load AI plugin config and
 * append local notice entries to it. Control then passes to the action-rule handler, the AI guide
 * page or checkExam, which routes to the prepare page, a mode chooser or a response page
 * (standard, prefetched-paper or game-style web page), creating or reusing an answer session on
 * the way. mZipContainer and mOnlineExamDetail carry the fetched data between these asynchronous
 * steps.
 */
package com.nd.ele.android.exp.period.vp.online.prepare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.common.utils.MacUtils;
import com.nd.ele.android.exp.core.config.BusinessFragmentConfig;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerActivity;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerConfig;
import com.nd.ele.android.exp.core.data.director.DramaResponsePrepareDirector;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.utils.ActionRuleUtil;
import com.nd.ele.android.exp.core.utils.BizViewUtil;
import com.nd.ele.android.exp.core.utils.CommonErrorUtil;
import com.nd.ele.android.exp.core.utils.ExamContextIdUtil;
import com.nd.ele.android.exp.data.config.ExpDataConfig;
import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.AnswerInteractiveMode;
import com.nd.ele.android.exp.data.model.AnswerInteractiveModeInfo;
import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.PluginConfig;
import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.ele.android.exp.data.model.Prepare;
import com.nd.ele.android.exp.data.model.PrepareVo;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;
import com.nd.ele.android.exp.data.model.period.PluginInfo;
import com.nd.ele.android.exp.data.model.zip.ZipContainer;
import com.nd.ele.android.exp.data.service.manager.ServiceManager;
import com.nd.ele.android.exp.data.util.ObjectMapperWrapperUtils;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.common.util.OnlineExamStatusUtil;
import com.nd.ele.android.exp.period.director.OnlineDramaResponseStandardDirector;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseTranslucentActivity;
import com.nd.ele.android.exp.period.vp.online.fragment.OnlineBusinessFragment;
import com.nd.ele.android.exp.period.vp.online.mode.AnswerModeChooseActivity;
import com.nd.ele.android.exp.period.vp.online.util.OnlineExamConfig;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.ele.common.widget.dialog.LoadingDialog;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.hy.ele.common.widget.util.LanguageUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 在线考试启动首屏界面
 * <p>
 * 首先请求在线考试的actionrules和在线考试详情
 */
public class OnlineSkipPrepareActivity extends PeriodBaseTranslucentActivity {

    /**
     * Log tag used for the local ExpLog entries written by this screen.
     */
    private static final String TAG = "OnlineSkipPrepare";

    /**
     * Intent extra keys; launch writes them and afterCreate reads them back, so both sides must
     * use these constants.
     */
    private static final String KEY_ONLINE_EXAM_ID = "ONLINE_EXAM_ID";
    //忽略智能指导提示
    private static final String KEY_IGNORE_AI_GUIDE = "ignore_ai_guide";

    // 在线考试Id
    private String mOnlineExamId;
    /**
     * When true, the AI guide page is skipped even if AI tips are enabled, and the flow goes
     * straight to checkExam.
     */
    private boolean mIgnoreAiGuide;
    // 在线考试动作规则和在线考试详情
    private ZipContainer<ActionRules, OnlineExamDetail> mZipContainer;

    /**
     * Exam detail copied out of mZipContainer in the subscriber before checkExam runs; every later
     * routing method reads it without re-fetching.
     */
    private OnlineExamDetail mOnlineExamDetail;
    /**
     * Created lazily by showLoading and set back to null by hideLoading, so each show after a hide
     * builds a new dialog.
     */
    private LoadingDialog loadingDialog;

    /**
     * Starts this screen for one exam; ignoreAiGuide is passed through unchanged and read in
     * afterCreate with a default of false.
     */
    public static void launch(Context context, String onlineExamId, boolean ignoreAiGuide) {
        Intent intent = new Intent(context, OnlineSkipPrepareActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as an application or service context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_ONLINE_EXAM_ID, onlineExamId);
        intent.putExtra(KEY_IGNORE_AI_GUIDE, ignoreAiGuide);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // 这个页面是透明的无需填充布局
        return 0;
    }

    /**
     * Reads the extras first, because getActionRulesAndDetail builds its requests from
     * mOnlineExamId; the loading dialog stays up until a later step calls hideLoading or
     * hideAndFinish.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        this.mOnlineExamId = getIntent().getStringExtra(KEY_ONLINE_EXAM_ID);
        this.mIgnoreAiGuide = getIntent().getBooleanExtra(KEY_IGNORE_AI_GUIDE, false);
        showLoading();
        getActionRulesAndDetail();
    }

    /**
     * Builds one reactive chain: rules and detail are fetched in parallel, the status is
     * corrected, AI flags are set, plugin config is optionally fetched and extended, and the
     * result reaches the subscriber; an error at any step ends in the error handler, which closes
     * the screen.
     */
    private void getActionRulesAndDetail() {
        // 获取动作规则
        final Observable<ActionRules> actionRulesOb = getDataLayer().getOnlineExamGatewayService()
                .actionRules(mOnlineExamId, "online_exam_access");
        // 获取考试详情
        Observable<OnlineExamDetail> onlineExamDetailOb = getDataLayer().getOnlineExamGatewayService().getOnlineExamDetail
                (mOnlineExamId);
        // 在线考试获取AI配置数据
        final Observable<PluginConfig> aiConfigOb = ServiceManager.getOnlineExamApi().getPluginConfig(mOnlineExamId, 0);
        // zip waits for both requests and pairs their results; if either request fails, the zip
        // fails and the chain goes to the error callback.
        Observable
                .zip(actionRulesOb, onlineExamDetailOb, new Func2<ActionRules, OnlineExamDetail,
                        ZipContainer<ActionRules, OnlineExamDetail>>() {
                    @Override
                    public ZipContainer<ActionRules, OnlineExamDetail> call(ActionRules actionRules,
                                                                            OnlineExamDetail onlineExamDetail) {
                        return new ZipContainer<>(actionRules, onlineExamDetail);
                    }
                })
                .flatMap(new Func1<ZipContainer<ActionRules, OnlineExamDetail>, Observable<ZipContainer<ActionRules, OnlineExamDetail>>>() {
                    @Override
                    public Observable<ZipContainer<ActionRules, OnlineExamDetail>> call(
                            ZipContainer<ActionRules, OnlineExamDetail> actionRulesOnlineExamDetailZipContainer) {
                        //答卷仍在作答中时，将考试状态修正为立即考试
                        if (actionRulesOnlineExamDetailZipContainer != null) {
                            OnlineExamDetail examDetail = actionRulesOnlineExamDetailZipContainer.getF();
                            // Applies only when the user status is 3 and a session exists; the
                            // answer record for that session is then fetched synchronously inside
                            // the chain.
                            if (examDetail != null && examDetail.getPeriodicExamUserStatus() == 3) {
                                UserExamSession userExamSession = examDetail.getUserExamSession();
                                if (userExamSession != null) {
                                    UserPaperAnswer userPaperAnswer = getDataLayer().getAnswerService().getUserPaperAnswer
                                            (userExamSession.getUserExamSessionId()).toBlocking().first();
                                    if (userPaperAnswer != null) {
                                        // An answer status of 0 makes the detail report status 2,
                                        // which the log labels IMMEDIATELY_EXAM; any other answer
                                        // status keeps the server value.
                                        if (userPaperAnswer.getStatus() == 0) {
                                            ExpLog.iLocal(TAG, "fix status to IMMEDIATELY_EXAM");
                                            examDetail.setPeriodicExamUserStatus(2);
                                            actionRulesOnlineExamDetailZipContainer.setF(examDetail);
                                        }
                                    }
                                }
                            }
                        }
                        // The container is passed on even when it was null or unchanged, so the
                        // next step always receives it.
                        return Observable.just(actionRulesOnlineExamDetailZipContainer);
                    }
                })
                .flatMap(new Func1<ZipContainer<ActionRules, OnlineExamDetail>, Observable<PluginConfig>>() {
                    @Override
                    public Observable<PluginConfig> call(ZipContainer<ActionRules, OnlineExamDetail> actionRulesOnlineExamDetailZipContainer) {
                        // Stored here because the later steps emit only the plugin config; the
                        // subscriber reads the rules and detail back from this field.
                        mZipContainer = actionRulesOnlineExamDetailZipContainer;
                        //设置是否展示智能导引
                        AIManager.getInstance().setIsShow3DCharacter(BizViewUtil.aiCharacterEnabled
                                (actionRulesOnlineExamDetailZipContainer.getF().getBizViewConfig()));
                        //设置是否展示智能提示
                        boolean showTipService = BizViewUtil.aiTipEnabled(actionRulesOnlineExamDetailZipContainer
                                .getF().getBizViewConfig());
                        AIManager.getInstance().setIsAiTipEnabled(showTipService);
                        // The plugin config request is subscribed only when AI tips are enabled;
                        // otherwise a null config flows through and addLocalPluginConfig returns
                        // it unchanged.
                        if (showTipService) {
                            return aiConfigOb;
                        } else {
                            return Observable.just(null);
                        }
                    }
                })
                .flatMap(new Func1<PluginConfig, Observable<PluginConfig>>() {
                    @Override
                    public Observable<PluginConfig> call(PluginConfig pluginConfig) {
                        //添加本地的提示配置
                        PluginConfig newPluginConfig = addLocalPluginConfig(pluginConfig);
                        // Wrapped back into an Observable so the extended config keeps moving down
                        // the same chain.
                        return Observable.just(newPluginConfig);
                    }
                })
                .compose(applyIoSchedulers())
                .subscribe(new Action1<PluginConfig>() {
                    @Override
                    public void call(PluginConfig pluginConfig) {
                        // Guards against the chain finishing without the container having been
                        // stored.
                        if (mZipContainer == null) {
                            CommonErrorUtil.showDefaultErrorToast();
                            return;
                        }
                        ActionRules actionRules = mZipContainer.getT();
                        mOnlineExamDetail = mZipContainer.getF();
                        // When handleAction returns true the action rules have handled the entry
                        // and this screen goes no further; only on false does it continue to AI
                        // setup or the exam check.
                        if (!ActionRuleUtil.handleAction(OnlineSkipPrepareActivity.this, actionRules)) {
                            // Same flag that decided whether the plugin config was fetched, so the
                            // config passed to init here is the fetched one plus the local
                            // entries.
                            if (BizViewUtil.aiTipEnabled(mZipContainer.getF().getBizViewConfig())) {
                                AIManager.getInstance().init(pluginConfig);
                                // The guide page path returns early; goAiGuide finishes this
                                // screen itself, so checkExam is not reached.
                                if (!mIgnoreAiGuide) {
                                    goAiGuide();
                                    return;
                                }
                            }
                            checkExam();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        //隐藏加载框
                        hideLoading();
                        // The error toast is shown before finish so the message comes from this
                        // screen's context.
                        ErrorHandlerUtil.showErrorToast(throwable);
                        finish();
                    }
                });
    }

    /**
     * 添加本地的pluginconfig
     */
    private PluginConfig addLocalPluginConfig(PluginConfig pluginConfig) {
        // A null config, the case when AI tips are off, is returned untouched with no local
        // entries added.
        if (pluginConfig != null) {
            List<PluginConfigItem> configItems = pluginConfig.getConfigItems();
            // Creates and attaches an empty list when the server sent none, so the appends below
            // always have a target.
            if (configItems == null) {
                configItems = new ArrayList<>();
                pluginConfig.setConfigItems(configItems);
            }
            // Appends eleven entries with types 100 to 110 in ascending order. Most carry a notice
            // string from resources; types 105, 107 and 110 are added without a notice. They are
            // added to whatever items the server already returned, so calling this twice on the
            // same config would add them twice.
            PluginConfigItem pluginConfigFirstMaker = new PluginConfigItem();
            pluginConfigFirstMaker.setType(100);
            pluginConfigFirstMaker.setNotice(getString(R.string.ele_exp_ped_notice_first_answer));
            configItems.add(pluginConfigFirstMaker);


            PluginConfigItem pluginConfigItemKeepOn = new PluginConfigItem();
            pluginConfigItemKeepOn.setType(101);
            pluginConfigItemKeepOn.setNotice(getString(R.string.ele_exp_ped_notice_go_on_answering));
            configItems.add(pluginConfigItemKeepOn);

            PluginConfigItem pluginConfigItemIsWaitMark = new PluginConfigItem();
            pluginConfigItemIsWaitMark.setType(102);
            pluginConfigItemIsWaitMark.setNotice(getString(R.string.ele_exp_ped_notice_wait_for_mark));
            configItems.add(pluginConfigItemIsWaitMark);


            PluginConfigItem pluginConfigItemBackRemind = new PluginConfigItem();
            pluginConfigItemBackRemind.setType(103);
            pluginConfigItemBackRemind.setNotice(getString(R.string.ele_exp_ped_notice_back_1));
            configItems.add(pluginConfigItemBackRemind);


            PluginConfigItem pluginConfigTopMark = new PluginConfigItem();
            pluginConfigTopMark.setType(104);
            pluginConfigTopMark.setNotice(getString(R.string.ele_exp_ped_notice_full_score));
            configItems.add(pluginConfigTopMark);


            PluginConfigItem pluginConfigItemEnd = new PluginConfigItem();
            pluginConfigItemEnd.setType(105);
            configItems.add(pluginConfigItemEnd);

            PluginConfigItem pluginConfigItemFirstMistake = new PluginConfigItem();
            pluginConfigItemFirstMistake.setType(106);
            pluginConfigItemFirstMistake.setNotice(getString(R.string.ele_exp_ped_notice_first_wrong));
            configItems.add(pluginConfigItemFirstMistake);


            PluginConfigItem pluginConfigItemHalf = new PluginConfigItem();
            pluginConfigItemHalf.setType(107);
            configItems.add(pluginConfigItemHalf);

            PluginConfigItem pluginConfigItemLastQuestion = new PluginConfigItem();
            pluginConfigItemLastQuestion.setType(108);
            pluginConfigItemLastQuestion.setNotice(getString(R.string.ele_exp_ped_notice_last_question));
            configItems.add(pluginConfigItemLastQuestion);


            PluginConfigItem pluginConfigItemMistake = new PluginConfigItem();
            pluginConfigItemMistake.setType(109);
            pluginConfigItemMistake.setNotice(getString(R.string.ele_exp_ped_notice_answer_half));
            configItems.add(pluginConfigItemMistake);


            PluginConfigItem pluginConfigItemVersion = new PluginConfigItem();
            pluginConfigItemVersion.setType(110);
            configItems.add(pluginConfigItemVersion);
        }
        // The same instance that was passed in is returned, now holding the appended items.
        return pluginConfig;
    }

    /**
     * Builds the guide page URL, opens it and closes this screen; if no base URL can be found, the
     * screen just closes.
     */
    private void goAiGuide() {
        String aiGuideUrlTemplate;
        // The unified_url environment value takes priority; the configured online exam gateway URL
        // is the fallback.
        String unifiedUrl = AppFactory.instance().getEnvironment("unified_url");
        Log.d("OnlineSkipPreActivity", "unified_url:" + unifiedUrl);
        if (TextUtils.isEmpty(unifiedUrl)) {
            String url = ExpDataConfig.getInstance().getOnlineExamGatewayUrl();
            if (TextUtils.isEmpty(url)) {
                hideAndFinish();
                return;
            }

            // The gateway URL is used as it is, whereas the unified URL needs the service prefix
            // added below.
            aiGuideUrlTemplate = url;
        } else {
            aiGuideUrlTemplate = unifiedUrl + "/onlineexam";
        }
        // With unified_url U this gives U/onlineexam/online_exam/guide, and with gateway G it
        // gives G/online_exam/guide.
        aiGuideUrlTemplate += "/online_exam/guide";
        // 找到指导页URL
        String url = aiGuideUrlTemplate + "?online_exam_id=" + mOnlineExamId;

        // Example: id E and app id A give .../online_exam/guide?online_exam_id=E&sdp-app-id=A
        // before the MAC suffix is added.
        url += "&sdp-app-id=" + AppFactory.instance().getEnvironment("appid");

        // The MAC authorization is computed over the full URL built so far, so no query parameter
        // may be added after this line.
        String authorization = MacUtils.getEncoderAuthorization("&__mac=", url);
        url += authorization;
        Log.d("OnlineSkipPreActivity", "url=" + url);
        // Opens the page before finishing; hideAndFinish also dismisses the loading dialog.
        ExpGoPageHelper.goPage(this, url);
        hideAndFinish();
    }

    private void showLoading() {
        // Reuses the existing dialog if one exists and avoids calling show twice on a visible
        // dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // Nulled after dismissal so the next showLoading creates a new dialog.
            loadingDialog = null;
        }
    }

    // 考试检查
    private void checkExam() {
        // All three parts of the detail are needed by the checks and routing below; if any is
        // missing, the screen shows the default error and closes.
        if (mOnlineExamDetail == null || mOnlineExamDetail.getOnlineExam() == null
                || mOnlineExamDetail.getPeriodicExam() == null) {
            CommonErrorUtil.showDefaultErrorToast();
            hideAndFinish();
            return;
        }
        // 设置考试上下文
        ExamContextIdUtil.getInstance().set(mOnlineExamDetail.getContextId());

        // 考试 考试已结束
        if (mOnlineExamDetail.isExamEnd()
                // 考试 需要报名
                || mOnlineExamDetail.isNeedEnroll()
                // 答卷状态不可作答
                || !OnlineExamStatusUtil.get(mOnlineExamDetail).isEnableResponse()
                // 显示准备页面
                || mOnlineExamDetail.getOnlineExam().isShowPreparePage()
                // 非继续答卷状态
                || !mOnlineExamDetail.isContinue()
                ) {
            // Any listed condition means the session is not being resumed directly, so the full
            // decision in normalCheckExam is used instead.
            normalCheckExam();
            return;
        }
        //继续答题，判断答题的模式
        ExpDataLayerHelper.INSTANCE.getAnswerInteractiveModeInfoDbService().getAnswerInteractiveModeInfo(mOnlineExamId, mOnlineExamDetail
                .getUserExamSession().getUserExamSessionId()).compose(this.<AnswerInteractiveModeInfo>applyIoSchedulers
                ()).subscribe(new Action1<AnswerInteractiveModeInfo>() {
            @Override
            public void call(AnswerInteractiveModeInfo answerInteractiveModeInfo) {
                // Reads the mode saved for this exam and session by a previous launch; with no
                // saved mode the normal decision path runs.
                if (answerInteractiveModeInfo == null) {
                    normalCheckExam();
                } else {
                    String mode = answerInteractiveModeInfo.getAnswerInteractiveMode();
                    String cmp = answerInteractiveModeInfo.getCmp();
                    // A saved game mode reopens the web page with the stored cmp; any other saved
                    // mode resumes the standard response page.
                    if (isAnswerInteractiveGame(mode)) {
                        goGameResponse(mOnlineExamDetail.getUserExamSession().getUserExamSessionId(), cmp);
                    } else {
                        continueResponse(mOnlineExamDetail.getUserExamSession());
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed database read falls back to the normal decision rather than closing the
                // screen.
                normalCheckExam();
            }
        });
    }

    /**
     * Decides between the prepare page, the mode chooser and a response page, based on the exam
     * state and the configured answer modes.
     */
    private void normalCheckExam() {
        if (mOnlineExamDetail == null || mOnlineExamDetail.getOnlineExam() == null
                || mOnlineExamDetail.getPeriodicExam() == null) {
            CommonErrorUtil.showDefaultErrorToast();
            hideAndFinish();
            return;
        }
        // 设置考试上下文
        ExamContextIdUtil.getInstance().set(mOnlineExamDetail.getContextId());
        // 考试 考试已结束
        if (mOnlineExamDetail.isExamEnd()
                // 考试 需要报名
                || mOnlineExamDetail.isNeedEnroll()
                // 答卷状态不可作答
                || !OnlineExamStatusUtil.get(mOnlineExamDetail).isEnableResponse()
                // 显示准备页面
                || mOnlineExamDetail.getOnlineExam().isShowPreparePage()
                ) {
            // The screen is finished before the prepare page is launched, so the prepare page
            // replaces this one.
            hideAndFinish();
            OnlinePrepareActivity.launch(this
                    , new OnlinePrepareConfig.Builder()
                            .setOnlineExamId(mOnlineExamId)
                            .setType(OnlinePrepareConfig.Type.ONLINE)
                            .setOnlineExamDetail(mOnlineExamDetail)
                            .build());
            return;
        }
        //判断现在答题的形式.
        if (mOnlineExamDetail != null
                && mOnlineExamDetail.getOnlineExam() != null
                && mOnlineExamDetail.getOnlineExam().getAnswerStrategy() != null
                && mOnlineExamDetail.getOnlineExam().getAnswerStrategy().getAnswerInteractiveModes() != null) {
            List<String> answerInteractiveModes = mOnlineExamDetail.getOnlineExam().getAnswerStrategy().getAnswerInteractiveModes();
            // With more than one answer mode the user chooses; the chooser's result comes back
            // through the ele_exp_core_go_answer_response_mode_page event received by goResponse.
            if (answerInteractiveModes.size() > 1) {
                AnswerModeChooseActivity.start(this);
                return;
            } else {
                // The first configured mode is matched against the plugin codes. Only a match
                // whose code is the game mode leads to the game response; a non-game match, no
                // match or an empty plugin list all lead to the normal response.
                List<PluginInfo> mPluginInfos = mOnlineExamDetail.getPluginInfos();
                if (mPluginInfos == null || mPluginInfos.isEmpty()) {
                    //无插件信息时按普通模式答题
                    goResponse(true);
                    return;
                }
                for (PluginInfo info : mPluginInfos) {
                    if (answerInteractiveModes.get(0).equals(info.getPluginCode())) {
                        if (!isAnswerInteractiveGame(info.getPluginCode())) {
                            goResponse(true);
                        } else {
                            goResponse(false);
                        }
                        return;
                    }
                }
                // Reached when no plugin code equals the first configured mode.
                goResponse(true);
            }
        } else {
            // Exams with no answer-mode list at all are answered in the normal mode.
            goResponse(true);
        }

    }

    /**
     * Called directly by normalCheckExam and also as the receiver of the mode-chooser event;
     * normalType true means the standard page and false means the game page.
     */
    @ReceiveEvents(name = "ele_exp_core_go_answer_response_mode_page")
    private void goResponse(boolean normalType) {
        // The sticky event is cleared on each call so it is not delivered again later.
        EventBus.clearStickyEvents("ele_exp_core_go_answer_response_mode_page");
        // A normal exam first needs a session, while a continued exam reuses the session from the
        // detail. If neither state holds, nothing is launched from here.
        if (mOnlineExamDetail.isNormal()) {
            if (normalType) {
                normalResponse();
            } else {
                createSession(false);
            }
        } else if (mOnlineExamDetail.isContinue()) {
            if (normalType) {
                continueResponse(mOnlineExamDetail.getUserExamSession());
            } else {
                goGameResponse(mOnlineExamDetail.getUserExamSession().getUserExamSessionId(), getGameResponseCmp
                        (mOnlineExamDetail));
            }
        }
    }

    /**
     * Event receiver that lets another screen close this one; the sticky event is cleared for the
     * same reason as in goResponse.
     */
    @ReceiveEvents(name = "ele_exp_core_dismiss_skip_prepare_page")
    private void dismiss() {
        EventBus.clearStickyEvents("ele_exp_core_dismiss_skip_prepare_page");
        hideAndFinish();
    }

    // 普通答题
    private void normalResponse() {
        // A prefetched paper is used only when the exam is not both single-response and of online
        // exam type, and a list of paper ids exists; in all other cases a plain session is
        // created.
        if (mOnlineExamDetail.isSingleResponse() && mOnlineExamDetail.isOnlineExamType()
                || (mOnlineExamDetail.getOnlineExam() == null
                || mOnlineExamDetail.getOnlineExam().getExamPaperStrategy() == null
                || mOnlineExamDetail.getOnlineExam().getExamPaperStrategy().getPaperUniqueIds() ==
                null)
                ) {
            createSession(true);
            return;
        }

        List<String> paperUniqueIds = mOnlineExamDetail.getOnlineExam().getExamPaperStrategy()
                .getPaperUniqueIds();
        // An empty id list cannot be sampled, so it falls back to the plain session path.
        if (paperUniqueIds.isEmpty()) {
            createSession(true);
            return;
        }

        // Picks one id uniformly at random; with three ids, nextInt(3) returns 0, 1 or 2.
        String paperId = paperUniqueIds.get(new Random().nextInt(paperUniqueIds.size()));
        String preGenPaperPath = mOnlineExamDetail.getPreGenPaperPath();
        if (TextUtils.isEmpty(preGenPaperPath)) {
            createSession(true);
            return;
        }
        // Fills the ${paper_id} placeholder in the pre-generated path with the URL-encoded id,
        // giving the CDN address of that paper's prepare data.
        String url = preGenPaperPath.replace("${paper_id}", URLEncoder.encode(paperId));
        getDataLayer().getExamCdnService()
                .getPrepare(url)
                .compose(OnlineSkipPrepareActivity.this.applyIoSchedulers())
                .subscribe(new Action1<PrepareVo>() {
                    @Override
                    public void call(PrepareVo preparePaper) {
                        // Only a non-null result is wrapped into a Prepare with its paper and
                        // questions; a null result or any error falls back to a plain session.
                        if (preparePaper != null) {
                            createSession(new Prepare(preparePaper.getPaper(), preparePaper.getQuestion()));
                        } else {
                            createSession(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        createSession(true);
                    }
                });
    }

    // 创建答卷session
    private void createSession(final boolean isNormal) {
        // Without an exam id no session can be created, so the screen shows the default error and
        // closes.
        String examId = mOnlineExamDetail.getExamId();
        if (examId == null) {
            CommonErrorUtil.showDefaultErrorToast();
            hideAndFinish();
            return;
        }
        // A session in the detail with status 0 is reused as is and no new session is requested;
        // isNormal then selects the standard page or the game page.
        if (mOnlineExamDetail != null) {
            UserExamSession session = mOnlineExamDetail.getUserExamSession();
            if (session != null && session.getStatus() == 0) {
                if (isNormal) {
                    goStandardResponse(session);
                } else {
                    goGameResponse(session.getUserExamSessionId(), getGameResponseCmp(mOnlineExamDetail));
                }
                return;
            }
        }
        //全部的走异步的模式
        getDataLayer().getExamService().createUserExamSession(examId)
                .compose(OnlineSkipPrepareActivity.this.applyIoSchedulers())
                .subscribe(new Action1<UserExamSession>() {
                    @Override
                    public void call(UserExamSession userExamSession) {
                        // A null session from the service is handled as an error: the default
                        // toast is shown and the screen closes.
                        if (userExamSession == null) {
                            CommonErrorUtil.showDefaultErrorToast();
                            hideAndFinish();
                            return;
                        }
                        if (isNormal) {
                            goStandardResponse(userExamSession);
                        } else {
                            goGameResponse(userExamSession.getUserExamSessionId(), getGameResponseCmp(mOnlineExamDetail));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the throwable's message is shown before the screen closes.
                        showMessage(throwable.getMessage());
                        hideAndFinish();
                    }
                });
    }

    //使用预生成的试卷创建答卷session
    private void createSession(final Prepare prepare) {
        // Same reuse and creation rules as the boolean overload, but the session is created
        // against the prefetched paper and opened through goPrepareResponse.
        String examId = mOnlineExamDetail.getExamId();
        if (examId == null) {
            CommonErrorUtil.showDefaultErrorToast();
            hideAndFinish();
            return;
        }
        // A reused session may refer to a different paper than the one prefetched;
        // goPrepareResponse checks this and falls back to the standard page when they differ.
        if (mOnlineExamDetail != null) {
            UserExamSession session = mOnlineExamDetail.getUserExamSession();
            if (session != null && session.getStatus() == 0) {
                goPrepareResponse(session, prepare);
                return;
            }
        }
        // The prefetched paper's id is sent in the strategy; if the prepare data has no paper, the
        // id is null.
        String paperId = prepare.getPaper() != null ? prepare.getPaper().getId() : null;
        ExamPaperStrategy strategy = new ExamPaperStrategy(0, paperId);
        //全部的走异步的模式
        getDataLayer().getExamService().createUserExamSession(examId, strategy)
                .compose(OnlineSkipPrepareActivity.this.applyIoSchedulers())
                .subscribe(new Action1<UserExamSession>() {
                    @Override
                    public void call(UserExamSession userExamSession) {
                        if (userExamSession == null) {
                            CommonErrorUtil.showDefaultErrorToast();
                            hideAndFinish();
                            return;
                        }
                        // Even a newly created session goes through the paper check in
                        // goPrepareResponse.
                        goPrepareResponse(userExamSession, prepare);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showMessage(throwable.getMessage());
                        hideAndFinish();
                    }
                });
    }

    // 跳转到普通答题页面
    private void goStandardResponse(UserExamSession userExamSession) {
        // Saves the normal mode for this session so that a later checkExam on a continued exam
        // resumes the standard page.
        AnswerInteractiveModeInfo answerInteractiveModeInfo = new AnswerInteractiveModeInfo();
        answerInteractiveModeInfo.setAnswerInteractiveMode(AnswerInteractiveMode
                .ANSWER_INTERACTIVE_NORMAL.getName());
        answerInteractiveModeInfo.setCmp(null);
        answerInteractiveModeInfo.setOnlineExamId(mOnlineExamId);
        answerInteractiveModeInfo.setSessionId(userExamSession.getUserExamSessionId());
        answerInteractiveModeInfo.setUserId(UcManagerUtil.getUserId());
        saveAnswerInteractiveModeInfo(answerInteractiveModeInfo);
        // This screen is finished before the response container is started, so it does not stay in
        // the back stack.
        hideAndFinish();
        //获取ele_exp_core的答卷config
        StandardResponseContainerConfig.Builder builder = OnlineExamConfig.getStandardResponseBuilder
                (userExamSession, mOnlineExamDetail, true)
                .setDramaDirectorClass(OnlineDramaResponseStandardDirector.class);
        //添加业务fragment
        BusinessFragmentConfig businessFragmentConfig = new BusinessFragmentConfig();
        // The response container hosts OnlineBusinessFragment and passes it the exam name, exam id
        // and session id through the params map below.
        businessFragmentConfig.setBusinessFragmentClass(OnlineBusinessFragment.class);
        //添加fragment需要的数据
        MapScriptable mapScriptable = new MapScriptable();
        // These keys are read by the business fragment, so renaming them here breaks what it
        // receives.
        mapScriptable.put("exam_name", mOnlineExamDetail.getExamName());
        mapScriptable.put("online_exam_id", mOnlineExamId);
        mapScriptable.put("session_id", userExamSession.getUserExamSessionId());
        businessFragmentConfig.setFragmentParams(mapScriptable);
        //设置业务fragment
        builder.setBusinessFragmentConfig(businessFragmentConfig);
        StandardResponseContainerActivity.launch(this, builder.build());
    }

    // 通过导引页面生成的试卷,跳转到普通答题页面
    private void goPrepareResponse(UserExamSession userExamSession, Prepare prepare) {
        // Without a session, nothing is saved or launched; the method only logs and returns.
        if (userExamSession == null) {
            ExpLog.iLocal(TAG, "goPrepareResponse()---userExamSession is null");
            return;
        }
        Paper paper = prepare != null ? prepare.getPaper() : null;
        // The session must refer to the prefetched paper, or the prefetched questions would be
        // shown against a different paper. On a mismatch the session opens on the standard page
        // without the prefetched paper.
        if (paper != null && !isSessionValid(userExamSession, paper.getId())) {
            ExpLog.eLocal(TAG, "goPrepareResponse()---userExamSession is invalid");
            goStandardResponse(userExamSession);
            return;
        }
        // Saves the normal mode like goStandardResponse, because the prefetched route also opens
        // the standard response container.
        AnswerInteractiveModeInfo answerInteractiveModeInfo = new AnswerInteractiveModeInfo();
        answerInteractiveModeInfo.setAnswerInteractiveMode(AnswerInteractiveMode
                .ANSWER_INTERACTIVE_NORMAL.getName());
        answerInteractiveModeInfo.setCmp(null);
        answerInteractiveModeInfo.setOnlineExamId(mOnlineExamId);
        answerInteractiveModeInfo.setSessionId(userExamSession.getUserExamSessionId());
        answerInteractiveModeInfo.setUserId(UcManagerUtil.getUserId());
        saveAnswerInteractiveModeInfo(answerInteractiveModeInfo);
        hideAndFinish();
        // Differs from goStandardResponse only in the director class and in the Prepare passed
        // with setPrepare, which lets the container use the prefetched paper and questions.
        StandardResponseContainerConfig.Builder builder = OnlineExamConfig.getStandardResponseBuilder
                (userExamSession, mOnlineExamDetail, true)
                .setDramaDirectorClass(DramaResponsePrepareDirector.class);
        //添加业务fragment
        BusinessFragmentConfig businessFragmentConfig = new BusinessFragmentConfig();
        businessFragmentConfig.setBusinessFragmentClass(OnlineBusinessFragment.class);
        //添加fragment需要的数据
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("exam_name", mOnlineExamDetail.getExamName());
        mapScriptable.put("online_exam_id", mOnlineExamId);
        mapScriptable.put("session_id", userExamSession.getUserExamSessionId());
        businessFragmentConfig.setFragmentParams(mapScriptable);
        //设置业务fragment
        builder.setBusinessFragmentConfig(businessFragmentConfig);
        StandardResponseContainerActivity.launch(this, builder.setPrepare(prepare).build());
    }

    /**
     * 校验答卷session对应的试卷是否为所选试卷
     */
    private boolean isSessionValid(UserExamSession userExamSession, String paperId) {
        // A missing session or paper id counts as a mismatch, but goPrepareResponse calls this
        // only when the paper is non-null.
        if (userExamSession == null || TextUtils.isEmpty(paperId)) {
            return false;
        }
        // Logs the whole session as JSON at error level, to help trace mismatches.
        ExpLog.eLocal(TAG, "isSessionValid()---UserExamSession:" + ObjectMapperWrapperUtils
                .writeValueAsString(userExamSession)
                + "; paperId:" + paperId);
        // Example: a prefetched paper P and a session whose paperId is Q give false, so the caller
        // opens the standard page instead.
        return paperId.equals(userExamSession.getPaperId());
    }

    // 跳转到继续答题页面
    private void continueResponse(UserExamSession userExamSession) {
        // A continued exam without a session shows a status error and closes the screen rather
        // than opening an empty response page.
        if (userExamSession == null) {
            showMessage(R.string.ele_exp_ped_statue_error);
            hideAndFinish();
            return;
        }

        goStandardResponse(userExamSession);
    }

    /**
     * Builds the signed answer URL for the session, inserts it into the cmp template, saves the
     * game mode and opens the result. The screen is finished first, so every early return below
     * leaves it closed.
     */
    private void goGameResponse(String userExamSessionId, String cmpUrl) {
        hideAndFinish();
        if (mOnlineExamDetail == null || mOnlineExamDetail.getOnlineExam() == null) {
            return;
        }
        // Base URL selection mirrors goAiGuide: unified_url plus /answer if it is set, otherwise
        // the configured answer gateway URL, otherwise nothing is opened.
        String gatewayUrl = AppFactory.instance().getEnvironment("unified_url");
        Log.d("OnlinePreparePresenter", "unified_url:" + gatewayUrl);
        if (TextUtils.isEmpty(gatewayUrl)) {
            gatewayUrl = ExpDataConfig.getInstance().getAnswerGatewayUrl();
            if (TextUtils.isEmpty(gatewayUrl)) {
                return;
            }

        } else {
            gatewayUrl = gatewayUrl + "/answer";
        }
        // Example: unified_url U, session S, app id A and language L give
        // U/answer/S/answer?sdp-app-id=A&lang=L, and the MAC suffix is added next.
        gatewayUrl = gatewayUrl + "/";
        //拼接出url;
        String url = gatewayUrl + userExamSessionId;

        url += "/answer?";

        url += "sdp-app-id=" + AppFactory.instance().getEnvironment("appid");

        url += "&lang=" + LanguageUtil.getAppLang();

        // The MAC is computed over the complete answer URL, so the URL must be complete at this
        // point.
        String authorization = MacUtils.getEncoderAuthorization("&__mac=", url);
        url += authorization;
        // An empty cmp template means there is nowhere to open, so the method stops before saving
        // the mode.
        if (TextUtils.isEmpty(cmpUrl)) {
            return;
        }
        // Fills three placeholders: ${answerUrl} with the encoded signed URL, ${business_type} as
        // is, and ${title} with the encoded periodic exam name.
        String cmp = cmpUrl.replace("${answerUrl}", URLEncoder.encode(url))
                .replace("${business_type}", mOnlineExamDetail.getOnlineExam().getBusinessType())
                .replace("${title}", URLEncoder.encode(mOnlineExamDetail.getPeriodicExam().getName()));
        Log.d("OnlineSkipPrepare", "cmp:" + cmp);
        AnswerInteractiveModeInfo answerInteractiveModeInfo = new AnswerInteractiveModeInfo();
        answerInteractiveModeInfo.setAnswerInteractiveMode(AnswerInteractiveMode
                .ANSWER_INTERACTIVE_GAME.getName());
        answerInteractiveModeInfo.setCmp(cmp);
        answerInteractiveModeInfo.setOnlineExamId(mOnlineExamId);
        answerInteractiveModeInfo.setSessionId(userExamSessionId);
        answerInteractiveModeInfo.setUserId(UcManagerUtil.getUserId());
        // The full cmp is saved so that checkExam can reopen the same page for a continued
        // session.
        saveAnswerInteractiveModeInfo(answerInteractiveModeInfo);
        ExpGoPageHelper.goPage(this, cmp);
        //隐藏3d导引
        AIManager.getInstance().hide3dCharacter();
    }

    /**
     * Returns the mobile answer URL of a game-mode plugin that has the nested answer URL config,
     * or null if there is none. The loop does not stop at the first hit, so when several plugins
     * match, the last one in the list wins.
     */
    private String getGameResponseCmp(OnlineExamDetail onlineExamDetail) {
        if (onlineExamDetail == null) {
            return null;
        }
        String cmp = null;
        List<PluginInfo> pluginInfos = onlineExamDetail.getPluginInfos();
        if (pluginInfos != null) {
            for (PluginInfo info : pluginInfos) {
                if (isAnswerInteractiveGame(info.getPluginCode()) && info.getPluginConfig() != null &&
                        info.getPluginConfig().getAnswer() != null && info.getPluginConfig().getAnswer().getUrls()
                        != null) {
                    cmp = info.getPluginConfig().getAnswer().getUrls().getMoblie();
                }
            }
        }
        return cmp;
    }

    /**
     * Used on every exit path so the loading dialog is dismissed before the activity finishes.
     */
    private void hideAndFinish() {
        hideLoading();
        finish();
    }

    /**
     * Compares against the enum's name, so a null code gives false.
     */
    private boolean isAnswerInteractiveGame(String code) {
        return AnswerInteractiveMode.ANSWER_INTERACTIVE_GAME.getName().equals(code);
    }

    /**
     * Saves in the background; both the result and any error are ignored, so navigation never
     * waits on this write or reacts to it.
     */
    private void saveAnswerInteractiveModeInfo(AnswerInteractiveModeInfo answerInteractiveModeInfo) {
        if (answerInteractiveModeInfo == null) {
            return;
        }
        ExpDataLayerHelper.INSTANCE.getAnswerInteractiveModeInfoDbService().saveAnswerInteractiveModeInfo
                (answerInteractiveModeInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Disables the exit animation so that closing this transparent screen leaves no visible
     * transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
