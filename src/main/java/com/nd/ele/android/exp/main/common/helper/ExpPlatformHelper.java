/*
 * Connects the component framework to the exam module's screens and to its internal EventBus.
 * onInit copies two boolean switches from the component config into ExamSdpConfig, creates the app
 * helper and calls WebViewHelper.prepareQtiPlayer; afterInit then subscribes this component to a
 * fixed list of framework events. Framework events arrive in receiveEvent, which mostly re-posts
 * them on EventBus under module-specific names, some of them sticky. Page requests go through
 * goPage, which waits for an asynchronous access check before goPageDirect turns a page name and
 * its URL parameters into a config object and launches the matching activity. goPageForResult and
 * getPage handle the two other routing entry points.
 */
package com.nd.ele.android.exp.main.common.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.ele.android.exp.ability.vp.prepare.AbilityPrepareActivity;
import com.nd.ele.android.exp.ability.vp.prepare.AbilityPrepareConfig;
import com.nd.ele.android.exp.ability.vp.record.AbilityRecordActivity;
import com.nd.ele.android.exp.ability.vp.result.AbilityResultActivity;
import com.nd.ele.android.exp.ability.vp.result.AbilityResultConfig;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.CommonToast;
import com.nd.ele.android.exp.container.vp.evaluation.memory.EvaMemoryContainerActivity;
import com.nd.ele.android.exp.container.vp.evaluation.memory.EvaMemoryContainerConfig;
import com.nd.ele.android.exp.container.vp.evaluation.series.EvaSeriesContainerActivity;
import com.nd.ele.android.exp.container.vp.evaluation.series.EvaSeriesContainerConfig;
import com.nd.ele.android.exp.container.vp.exercise.analyse.ExCourseAnalyseContainerActivity;
import com.nd.ele.android.exp.container.vp.exercise.analyse.ExCourseAnalyseContainerConfig;
import com.nd.ele.android.exp.container.vp.exercise.breakpoint.BreakPointExerciseContainerActivity;
import com.nd.ele.android.exp.container.vp.exercise.breakpoint.BreakPointExerciseContainerConfig;
import com.nd.ele.android.exp.container.vp.exercise.refer.ExCourseReferContainerActivity;
import com.nd.ele.android.exp.container.vp.exercise.refer.ExCourseReferContainerConfig;
import com.nd.ele.android.exp.core.ai.activity.ExampleAssistActivity;
import com.nd.ele.android.exp.core.attachment.AttachmentUploadTaskDataManager;
import com.nd.ele.android.exp.core.common.helper.WebViewHelper;
import com.nd.ele.android.exp.core.config.ExamSdpConfig;
import com.nd.ele.android.exp.core.container.analyse.StandardAnalyseContainerActivity;
import com.nd.ele.android.exp.core.container.analyse.StandardAnalyseContainerConfig;
import com.nd.ele.android.exp.core.container.brush.StandardBrushContainerActivity;
import com.nd.ele.android.exp.core.container.brush.StandardBrushContainerConfig;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerActivity;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerConfig;
import com.nd.ele.android.exp.core.data.model.PluginConfigExerciseTime;
import com.nd.ele.android.exp.core.extra.helper.QuizPlayerViewHelper;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;
import com.nd.ele.android.exp.data.model.ExamSessionPushValue;
import com.nd.ele.android.exp.data.model.ExamSessionPushWrapper;
import com.nd.ele.android.exp.data.model.wq.TagStat;
import com.nd.ele.android.exp.data.model.wq.TagType;
import com.nd.ele.android.exp.data.util.ObjectMapperWrapperUtils;
import com.nd.ele.android.exp.data.util.SdpCmpParamUtils;
import com.nd.ele.android.exp.data.util.SessionStatusUtil;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.main.R;
import com.nd.ele.android.exp.main.sample.MainSampleListContainerActivity;
import com.nd.ele.android.exp.main.sample.MainSampleTestActivity;
import com.nd.ele.android.exp.period.vp.offline.prepare.OfflineExamPrepareActivity;
import com.nd.ele.android.exp.period.vp.offline.prepare.OfflinePrepareActivity;
import com.nd.ele.android.exp.period.vp.offline.prepare.OfflinePrepareConfig;
import com.nd.ele.android.exp.period.vp.online.prepare.OnlineSkipPrepareActivity;
import com.nd.ele.android.exp.period.vp.online.result.score.OnlineScoreActivity;
import com.nd.ele.android.exp.period.vp.period.prepare.PeriodPrepareActivity;
import com.nd.ele.android.exp.period.vp.period.prepare.PeriodPrepareConfig;
import com.nd.ele.android.exp.period.vp.period.result.PeriodResultActivity;
import com.nd.ele.android.exp.period.vp.period.result.PeriodResultConfig;
import com.nd.ele.android.exp.period.vp.period.result.score.PeriodScoreActivity;
import com.nd.ele.android.exp.pk.vp.container.response.PkContainerActivity;
import com.nd.ele.android.exp.pk.vp.container.response.PkContainerConfig;
import com.nd.ele.android.exp.pk.vp.opponent.PkChooseOpponentActivity;
import com.nd.ele.android.exp.pk.vp.prepare.pk.PkPrepareActivity;
import com.nd.ele.android.exp.pk.vp.result.challenge.PkChallengeResultActivity;
import com.nd.ele.android.exp.questionnaire.utils.QuestionnairePageHelper;
import com.nd.ele.android.exp.questionnaire.vp.editor.QuestionnaireEditorActivity;
import com.nd.ele.android.exp.questionnaire.vp.editor.QuestionnaireEditorConfig;
import com.nd.ele.android.exp.questionnaire.vp.mine.MineQuestionnaireActivity;
import com.nd.ele.android.exp.questionnaire.vp.result.QuestionnaireResultActivity;
import com.nd.ele.android.exp.questionnaire.vp.result.QuestionnaireResultConfig;
import com.nd.ele.android.exp.questionnaire.vp.sample.QuestionnaireTestActivity;
import com.nd.ele.android.exp.wq.model.Component;
import com.nd.ele.android.exp.wq.model.NoteReturn;
import com.nd.ele.android.exp.wq.sample.WqSampleTestActivity;
import com.nd.ele.android.exp.wq.selecttag.SelectTagDialogFragment;
import com.nd.ele.android.exp.wq.wqlist.WqListActivity;
import com.nd.ele.android.exp.wq.wrongset.WqSetActivity;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * The only shared state is the static instance. Every routing and event method reads what it needs
 * from its arguments, so calls do not depend on each other beyond the init, afterInit, destroy
 * lifecycle.
 */
public class ExpPlatformHelper implements ExpPlatform {

    /** sdp开关参数：是否关闭ViewPager切换动画 */
    private static final String CLOSE_VIEW_PAGER_ANIM = "close_view_pager_anim";
    /** sdp开关参数：是否灰度qtiPlayer */
    private static final String QTI_PLAYER_GRAY = "qti_player_gray";

    /**
     * Created lazily by getInstance and set back to null by onDestroy, so a getInstance call after
     * destroy builds a fresh helper.
     */
    private static ExpPlatform mInstance;

    private static final String TAG = "ExpPlatformHelper";

    /**
     * Uses double-checked creation. The outer null test skips the lock once an instance exists.
     * The inner test, made while holding the lock on ExpPlatform.class, stops two racing first
     * callers from each creating their own helper.
     */
    public static ExpPlatform getInstance() {
        if (mInstance == null) {
            synchronized (ExpPlatform.class) {
                if (mInstance == null) {
                    mInstance = new ExpPlatformHelper();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onInit(ComponentBase componentBase) {
        IConfigBean config = componentBase.getComponentConfigBean();
        // Both switches default to false when the component config does not define them, so an
        // unconfigured component leaves ViewPager animation on and the qti gray flag off.
        boolean isCloseViewPagerAnim = config.getPropertyBool(CLOSE_VIEW_PAGER_ANIM, false);
        ExpLog.d(TAG, "sdp closeViewPagerAnim :" + isCloseViewPagerAnim);
        ExamSdpConfig.INSTANCE.setCloseViewPagerAnim(isCloseViewPagerAnim);

        boolean isGray = config.getPropertyBool(QTI_PLAYER_GRAY, false);
        ExpLog.d(TAG, "sdp qtiPlayerGray :" + isGray);
        ExamSdpConfig.INSTANCE.setQtiplayerGray(isGray);

        // Creates the app helper from the component's context before the QTI player preparation;
        // onDestroy destroys the same helper.
        ExpAppHelper.getInstance().create(componentBase.getContext());
        // 预先准备 qti player
        WebViewHelper.prepareQtiPlayer(componentBase.getContext());
    }

    @Override
    public void afterInit(ComponentBase componentBase) {
        // Subscriptions are made only here, after onInit has run; from then on the framework
        // delivers the listed events to receiveEvent.
        registerEvent(componentBase);
    }

    /**
     * Every name here must also have a case in receiveEvent, otherwise it reaches the default
     * branch and is ignored. receiveEvent also handles show_quiz_player_view and
     * user_exam_session_result: the component config binds those to elearning-exam-player.
     */
    private void registerEvent(ComponentBase componentBase) {
        registerEvent(componentBase, "event_receive_note_content");
        registerEvent(componentBase, "ELENROLL_STATE_CHANGE");
        registerEvent(componentBase, "EVENT_EXAM_CTF_APPLICABLE");
        registerEvent(componentBase, "EVENT_EXAM_SCROLL_TO_TOP");
        registerEvent(componentBase, "WQ_SHOW_REASON_SELECTION_DIALOG");
        registerEvent(componentBase, "businesscourse_breakpoint_exercise_result");
        registerEvent(componentBase, "businesscourse_breakpoint_exercise_session_result");
        registerEvent(componentBase, "ELENROLL_IS_SHOW_PAY_INFO");
        registerEvent(componentBase, "ELENROLL_SHOW_BUY_BTN");
        registerEvent(componentBase, "ele_exp_core_ai_last_time_not_show_anymore");
        registerEvent(componentBase, "ele_exp_questionnaier_edit_success");
        registerEvent(componentBase, "ele_exp_core_finish_online_exam_prepare_count_down");
        registerEvent(componentBase, "ele_exp_core_finish_current_page");
        registerEvent(componentBase, "uc_on_login_success");
        registerEvent(componentBase, "uc_on_logout");
    }

    /**
     * Registers a single event and passes the same string both as the framework event name and as
     * the name delivered back, which is why receiveEvent switches on the original names. A null
     * componentBase is logged and skipped instead of throwing.
     */
    private void registerEvent(ComponentBase componentBase, String eventName) {
        if (componentBase == null) {
            ExpLog.d(TAG, "componentBase is null.");
            return;
        }
        AppFactory.instance().registerEvent(componentBase.getContext(),
                eventName,
                componentBase.getId(),
                eventName,
                true);
    }

    @Override
    public void onDestroy() {
        // Destroys the app helper and then clears the singleton, so the next getInstance call
        // allocates a new helper. A caller that kept the old reference still holds the detached
        // object.
        ExpAppHelper.getInstance().destroy();
        mInstance = null;
    }

    @Override
    public void receiveEvent(Context context, String eventType, MapScriptable msData) {
        // Returns early on a null type, because a switch on a null String would throw
        // NullPointerException.
        if (eventType == null) {
            return;
        }
        switch (eventType) {
            case "event_receive_note_content":
                // The three note fields are cast to String, so a value of any other type fails
                // with ClassCastException. They are packed into a NoteReturn in the order other
                // data, id, content.
                String content = (String) msData.get("content");
                String noteId = (String) msData.get("id");
                String otherData = (String) msData.get("other_data");
                NoteReturn noteReturn = new NoteReturn(otherData, noteId, content);
                // Posted sticky, so a wrong-question subscriber that registers after this point
                // still receives the refreshed note.
                EventBus.postEventSticky("ele_exp_wq_event_refresh_note", noteReturn);
                break;
            case "ELENROLL_STATE_CHANGE":
                // No payload is forwarded; subscribers only learn that the prepare fragment should
                // refresh.
                EventBus.postEventSticky("ele.exp.ped.refresh_prepare_fragment");
                break;
            case "EVENT_EXAM_CTF_APPLICABLE":
                // The CTF-applicable and scroll-to-top events are renamed into the ele.exp.ped
                // namespace and posted without payload and not sticky.
                EventBus.postEvent("ele.exp.ped.ON_EXAM_CTF_APPLICABLE");
                break;
            case "EVENT_EXAM_SCROLL_TO_TOP":
                EventBus.postEvent("ele.exp.ped.ON_EXAM_SCROLL_TO_TOP");
                break;
            case "WQ_SHOW_REASON_SELECTION_DIALOG":
                // The map carries everything the tag dialog needs: the caller's FragmentManager,
                // the tag id string, the reasons already selected, and an Observable that supplies
                // the wrong-question id. Each cast assumes exactly that type.
                FragmentManager fragmentManager = (FragmentManager) msData.get("WQ_FRAGMENTMANAGER");
                String tagIds = (String) msData.get("WQ_REASON_ID");
                List selectedTages = (List) msData.get("WQ_SELECTED_REASON");
                Observable wrongObservable = (Observable) msData.get("WQ_GET_WQ_ID");
                String title = context.getResources().getString(R.string.ele_exp_main_title_select_reason);
                // The dialog is always opened for TagType.WRONG_REASON, with a title taken from
                // this module's string resources through the given context.
                SelectTagDialogFragment.showDialog(fragmentManager, tagIds, selectedTages, wrongObservable, TagType.WRONG_REASON,title);
                break;
            case "businesscourse_breakpoint_exercise_result":
                // Both breakpoint exercise events keep their names and forward the whole map
                // unchanged, so subscribers read the same keys the sender wrote.
                EventBus.postEvent("businesscourse_breakpoint_exercise_result", msData);
                break;
            case "businesscourse_breakpoint_exercise_session_result":
                EventBus.postEvent("businesscourse_breakpoint_exercise_session_result", msData);
                break;
            case "ELENROLL_IS_SHOW_PAY_INFO":
                // The pay-info and buy-button events are renamed into the ele.exp.ped namespace
                // and carry the original map as payload.
                EventBus.postEvent("ele.exp.ped.isShowPayInfo", msData);
                break;
            case "ELENROLL_SHOW_BUY_BTN":
                EventBus.postEvent("ele.exp.ped.isShowBuyBtn", msData);
                break;
            case "show_quiz_player_view":
                // Inflating the quiz player view is left entirely to QuizPlayerViewHelper, which
                // receives the map as delivered.
                QuizPlayerViewHelper.inflateQuizPlayerView(context, msData);
                break;
            case "user_exam_session_result":
                // The content entry is expected to be a JSON string of an ExamSessionPushWrapper.
                // Any exception thrown by the cast, by the parse or while reading the status is
                // caught below, and that push is dropped.
                Object exam = msData.get("content");
                try {
                    String json = (String) exam;
                    ExamSessionPushWrapper wrapper = ObjectMapperUtils.getMapperInstance()
                            .readValue(json, ExamSessionPushWrapper.class);
                    ExamSessionPushValue value = wrapper.getValue();
                    Log.d(TAG, "收到结果推送，status=" + value.getStatus());
                    // Only a status that SessionStatusUtil counts as scored is forwarded, as
                    // event_exam_session_result carrying the value object. Every other status is
                    // logged and goes no further.
                    if (SessionStatusUtil.isScored(value.getStatus())) {
                        EventBus.postEvent("event_exam_session_result", value);
                    }
                } catch (Exception e) {
                    // 推送内容无法解析时忽略
                }
                break;
            //AI引导界面返回用户点击勾选信息
            case "ele_exp_core_ai_last_time_not_show_anymore":
                // Re-posted sticky under the same name with the original map, so a screen that
                // subscribes later still sees the user's choice.
                EventBus.postEventSticky("ele_exp_core_ai_last_time_not_show_anymore",msData);
                break;
            // 问卷编辑成功事件
            case "ele_exp_questionnaier_edit_success":
                // Re-posted sticky under the same name with the original map.
                EventBus.postEventSticky("ele_exp_questionnaier_edit_success", msData);
                break;
            // 在线考试准备页倒计时结束事件
            case "ele_exp_core_finish_online_exam_prepare_count_down":
                // The outgoing name differs from the incoming one because an ai segment is
                // inserted. Subscribers must therefore listen for
                // ele_exp_core_ai_finish_online_exam_prepare_count_down, not for the registered
                // name.
                EventBus.postEvent("ele_exp_core_ai_finish_online_exam_prepare_count_down", msData);
                break;
            // 结束当前页面事件
            case "ele_exp_core_finish_current_page":
                // Same renaming as above: subscribers must listen for
                // ele_exp_core_ai_finish_current_page.
                EventBus.postEvent("ele_exp_core_ai_finish_current_page", msData);
                break;

            case "uc_on_login_success":
                // Login initialises the attachment upload task manager and logout clears it. These
                // two framework events are the only calls to it here.
                AttachmentUploadTaskDataManager.getInstance().init();
                ExpLog.d("dev", "login_success");
                break;
            case "uc_on_logout":
                AttachmentUploadTaskDataManager.getInstance().clear();
                ExpLog.d("dev", "logout_success");
                break;
            // Any other type, including registered names without a case, is ignored without a log.
            default:
                break;
        }
    }

    @Override
    public void goPage(final Context context, final PageUri pageUri) {
        // Routing waits for the access check callback. The page opens only when access is granted;
        // a denial does nothing beyond the log, and a check error prints the stack trace when one
        // is given.
        EleAppFactory.getInstance().checkAccess(new EleAppFactory.EleAppAccessCallBack() {
            @Override
            public void onCheckedAccess(boolean hasAccess) {
                ExpLog.i(TAG, "hasAccess=" + hasAccess);
                if (hasAccess) {
                    // context and pageUri are final so that this callback, which may run after
                    // goPage has returned, can still route.
                    goPageDirect(context, pageUri);
                }
            }

            @Override
            public void onCheckError(Throwable throwable) {
                ExpLog.e(TAG, "check access error.");
                if (throwable != null) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public boolean isDispatchEvent() {
                return false;
            }
        });
    }

    @Override
    public void goPageForResult(PageUri pageUrl, ICallBackListener callBackListener) {
        // Unlike goPage, no access check runs here. Only questionnaire_base_edit is handled, and
        // any other page name falls out of the switch without a log.
        if (pageUrl == null) {
            ExpLog.e(TAG, "pageUrl is null.");
            return;
        }
        ExpLog.i(TAG, "pageUrl=" + pageUrl.getPageUrl());
        String pageName = pageUrl.getPageName();
        if (pageName == null) {
            ExpLog.e(TAG, "pageName is null.");
            return;
        }
        switch (pageName) {
            case "questionnaire_base_edit":
                // The editor is started from the listener's activity, with the listener's request
                // code, so the result goes back to that activity. Without an activity there is
                // nothing to start it from, so the call returns silently.
                Activity contextActivity = callBackListener.getActivityContext();
                if (contextActivity == null) {
                    return;
                }

                String questionnaireId = pageUrl.getParamHaveURLDecoder("questionnaire_id");
                String uuid = pageUrl.getParamHaveURLDecoder("uuid");

                QuestionnaireEditorConfig config = new QuestionnaireEditorConfig(questionnaireId, uuid);
                QuestionnaireEditorActivity.launchForResult(contextActivity, config, callBackListener.getRequestCode());
                break;
        }
    }

    /**
     * Maps each page name to one screen. Parameters come from getParamHaveURLDecoder, so they
     * arrive already URL-decoded. Where an id is required, a TextUtils.isEmpty check logs and
     * returns without opening anything. Unknown names end in the default branch's log.
     */
    private void goPageDirect(Context context, PageUri pageUrl) {
        if (pageUrl == null) {
            ExpLog.e(TAG, "pageUrl is null.");
            return;
        }
        ExpLog.i(TAG, "pageUrl=" + pageUrl.getPageUrl());
        String pageName = pageUrl.getPageName();
        if (pageName == null) {
            ExpLog.e(TAG, "pageName is null.");
            return;
        }
        switch (pageName) {
            case "pk_prepare":
                String assessmentId = pageUrl.getParamHaveURLDecoder("pk_id");
                PkPrepareActivity.launch(context, assessmentId);
                break;
            case "pk_match":
                String pkId = pageUrl.getParamHaveURLDecoder("pk_id");
                String rivalId = pageUrl.getParamHaveURLDecoder("rival_id");
                // A user cannot challenge themselves. When rival_id equals the signed-in user's
                // id, a toast is shown and the break skips the launch. A null rival_id is passed
                // through to the opponent screen.
                if (rivalId != null && rivalId.equals(UcManagerUtil.getUserId())) {
                    CommonToast.show(context, R.string.ele_exp_pk_forbid_challenge_self);
                    break;
                }
                PkChooseOpponentActivity.launch(context, pkId, rivalId);
                break;
            case "pk_answer":
                String answerPkId = pageUrl.getParamHaveURLDecoder("pk_id");
                String name = pageUrl.getParamHaveURLDecoder("name");
                String isFirstAnswer = pageUrl.getParamHaveURLDecoder("is_first_answer");
                if (TextUtils.isEmpty(answerPkId)) {
                    ExpLog.e(TAG, "pkId is empty.");
                    return;
                }
                // pk_id is required, but name and is_first_answer are optional.
                PkContainerConfig pkConfig = new PkContainerConfig.Builder()
                        .setPkId(answerPkId)
                        .setName(ProtocolUtils.UriDecode(name))
                        .setFirstAnswer(Boolean.parseBoolean(isFirstAnswer))
                        .build();
                PkContainerActivity.launch(context, pkConfig);
                break;
            case "pk_challenge":
                String byUserChallengePkId = pageUrl.getParamHaveURLDecoder("pk_id");
                if (TextUtils.isEmpty(byUserChallengePkId)) {
                    ExpLog.e(TAG, "pkId is empty.");
                    return;
                }
                String byUserChallengeRivalIdString = pageUrl.getParamHaveURLDecoder("rival_id");
                // rival_id must parse to a positive long. A non-numeric value logs a warning and
                // leaves 0, and so does a missing one, since Long.valueOf(null) also throws
                // NumberFormatException. For example, 42 launches, while -5, 0 or abc return at
                // the check below.
                long byUserChallengeRivalId = 0;
                try {
                    byUserChallengeRivalId = Long.valueOf(byUserChallengeRivalIdString);
                } catch (NumberFormatException e) {
                    ExpLog.w(TAG, e.getMessage());
                }
                if (byUserChallengeRivalId <= 0) {
                    ExpLog.e(TAG, "rivalId is invalid.");
                    return;
                }
                PkContainerConfig challengeConfig = new PkContainerConfig.Builder()
                        .setPkId(byUserChallengePkId)
                        .setRivalId(byUserChallengeRivalId)
                        .setPkChallenge(true)
                        .build();
                PkContainerActivity.launch(context, challengeConfig);
                break;
            case "pk_result":
                String pkRecordId = pageUrl.getParamHaveURLDecoder("pk_record_id");
                String userLatestAnswerTime = pageUrl.getParamHaveURLDecoder("user_latest_answer_time");
                // The answer time is passed only when present. An empty or missing value uses the
                // launch overload that takes just the record id.
                if (TextUtils.isEmpty(userLatestAnswerTime)) {
                    PkChallengeResultActivity.launch(context, pkRecordId);
                } else {
                    PkChallengeResultActivity.launch(context, pkRecordId, userLatestAnswerTime);
                }
                break;
            //错题本
            case "wq_set":
                String type = pageUrl.getParamHaveURLDecoder("type");
                String sdpUserId = pageUrl.getParamHaveURLDecoder("user_id");
                // type and user_id are handed over exactly as decoded, with no validation.
                WqSetActivity.launch(context, type, sdpUserId);
                break;
            //在线考试错题列表
            case "wq_online_exam_list":
                String onlineExamName = pageUrl.getParamHaveURLDecoder("exam_name");
                String onlineExamId = pageUrl.getParamHaveURLDecoder("online_exam_id");
                // filter starts at 1, and the list is filtered only when tagFilter parses to
                // exactly 0. tagFilter=0 gives true; tagFilter=2, a missing value or a non-number
                // (which keeps 1 and prints a trace) gives false.
                int filter = 1;
                try {
                    String tagFilter = pageUrl.getParamHaveURLDecoder("tagFilter");
                    if (tagFilter != null) {
                        filter = Integer.parseInt(tagFilter);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The online exam list passes no teaching materials and no user id, and uses
                // Component.ONLINE_EXAM as the fixed source.
                WqListActivity.launch(context, onlineExamName, onlineExamId, null, Component.ONLINE_EXAM, null, filter == 0);
                break;
            //错题列表
            case "wrongList":
                String wqListType = pageUrl.getParamHaveURLDecoder("type");
                String wqListName = pageUrl.getParamHaveURLDecoder("name");
                String wqListId = pageUrl.getParamHaveURLDecoder("id");
                String wqSdpUserId = pageUrl.getParamHaveURLDecoder("user_id");
                int tagFilter = 1;
                String teachingMaterialsString = pageUrl.getParamHaveURLDecoder("teaching_material");
                ArrayList<TagStat> teachingMaterials = null;
                if (!TextUtils.isEmpty(teachingMaterialsString)) {
                    // Parsed only when the parameter is non-empty, as a JSON list of TagStat cast
                    // to ArrayList. Otherwise teachingMaterials stays null and is passed on as
                    // null.
                    teachingMaterials = (ArrayList<TagStat>) ObjectMapperWrapperUtils.readValue(teachingMaterialsString, new TypeReference<List<TagStat>>() {
                    });
                }
                if (teachingMaterials != null && !teachingMaterials.isEmpty()) {
                    // Every parsed tag gets the teaching_material tag type, overwriting whatever
                    // type the JSON carried.
                    for (TagStat tagStat : teachingMaterials) {
                        tagStat.setTagType("teaching_material");
                    }
                }
                try {
                    String tagFilterString = pageUrl.getParamHaveURLDecoder("tagFilter");
                    if (tagFilterString != null) {
                        tagFilter = Integer.parseInt(tagFilterString);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The Component is built from the raw type string, and the filter flag follows the
                // same rule as wq_online_exam_list: true only when tagFilter parsed to 0.
                WqListActivity.launch(context, wqListName, wqListId, teachingMaterials,
                        new Component(wqListType), wqSdpUserId, tagFilter == 0);
                break;

            case "exam_prepare":
                String periodExamId = pageUrl.getParamHaveURLDecoder("periodic_exam_id");
                // periodic_exam_id is required; without it nothing launches.
                if (TextUtils.isEmpty(periodExamId)) {
                    ExpLog.e(TAG, "periodExamId is null.");
                    return;
                }
                PeriodPrepareConfig prepareConfig = new PeriodPrepareConfig.Builder()
                        .setPeriodExamId(periodExamId)
                        .build();
                PeriodPrepareActivity.launch(context, prepareConfig);
                break;
            case "exam_result":
                String sessionId = pageUrl.getParamHaveURLDecoder("session_id");
                // show_restart_button is true only for the text true in any case; a missing value
                // hides the restart button.
                boolean isShowRetryExam = Boolean.parseBoolean(pageUrl.getParamHaveURLDecoder("show_restart_button"));

                // The answer time is a nullable Long. An absent or unparsable value stays null
                // rather than becoming 0, so 123456 is passed as 123456 but 12ab is passed as
                // null.
                Long userLatestAnswerTimeLong = null;

                try {
                    String timeString = pageUrl.getParamHaveURLDecoder("user_latest_answer_time");
                    if (timeString != null) {
                        userLatestAnswerTimeLong = Long.parseLong(timeString);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // session_id is required. The time parsed above is simply discarded when this
                // returns.
                if (TextUtils.isEmpty(sessionId)) {
                    ExpLog.e(TAG, "sessionId is null.");
                    return;
                }
                PeriodResultConfig resultConfig = new PeriodResultConfig.Builder()
                        .setSessionId(sessionId)
                        .setShowRestartBtn(isShowRetryExam)
                        .setUserLatestAnswerTime(userLatestAnswerTimeLong)
                        .build();
                PeriodResultActivity.launch(context, resultConfig);
                break;
            case "exam_score_result":
                // Same session and answer-time handling as exam_result, but without the restart
                // flag, and routed to the score screen.
                String sessionId1 = pageUrl.getParamHaveURLDecoder("session_id");
                Long userLatestAnswerTimeLong1 = null;

                try {
                    String timeString = pageUrl.getParamHaveURLDecoder("user_latest_answer_time");
                    if (timeString != null) {
                        userLatestAnswerTimeLong1 = Long.parseLong(timeString);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (TextUtils.isEmpty(sessionId1)) {
                    ExpLog.e(TAG, "sessionId is null.");
                    return;
                }
                PeriodScoreActivity.Config resultConfig1 = new PeriodScoreActivity.Config.Builder()
                        .setSessionId(sessionId1)
                        .setUserLatestAnswerTime(userLatestAnswerTimeLong1)
                        .build();
                PeriodScoreActivity.launch(context, resultConfig1);
                break;
            case "online_exam":
                String onlineExamId1 = pageUrl.getParamHaveURLDecoder("online_exam_id");
                String ignoreAiGuide = pageUrl.getParamHaveURLDecoder("ignore_ai_guide");
                // ignore_ai_guide is compared case-sensitively with the exact text true, unlike
                // the Boolean.parseBoolean calls elsewhere, so TRUE does not skip the guide.
                boolean isIgnoreAiGuide = "true".equals(ignoreAiGuide);
                OnlineSkipPrepareActivity.launch(context, onlineExamId1, isIgnoreAiGuide);
                break;
            case "online_exam_score_result":
                String sessionId2 = pageUrl.getParamHaveURLDecoder("session_id");
                Long userLatestAnswerTimeLong2 = null;

                try {
                    String timeString = pageUrl.getParamHaveURLDecoder("user_latest_answer_time");
                    if (timeString != null) {
                        userLatestAnswerTimeLong2 = Long.parseLong(timeString);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // These initial values matter only when the try block throws. A missing show_score
                // still turns showScore into false, because Boolean.valueOf(null) is false, so the
                // score shows only when show_score is true in any case.
                boolean showScore = true;
                boolean isLocalMark = false;
                String businessType = "";
                String examName = "";
                boolean isSkipPreparePage = false;

                try {
                    showScore = Boolean.valueOf(pageUrl.getParamHaveURLDecoder("show_score"));
                    isLocalMark = Boolean.valueOf(pageUrl.getParamHaveURLDecoder("is_local_mark"));
                    isSkipPreparePage = Boolean.valueOf(pageUrl.getParamHaveURLDecoder("is_skip_prepare_page"));
                    examName = pageUrl.getParamHaveURLDecoder("exam_name");
                    businessType = pageUrl.getParamHaveURLDecoder("business_type");
                } catch (Exception e1) {
                    // The catch restores the defaults for the flags and businessType. examName is
                    // not reset here, so it keeps whatever was assigned before the throw.
                    showScore = true;
                    isLocalMark = false;
                    isSkipPreparePage = false;
                    businessType = "";
                }

                // session_id is required. It is checked only after all the optional parameters
                // have been read.
                if (TextUtils.isEmpty(sessionId2)) {
                    ExpLog.e(TAG, "sessionId is null.");
                    return;
                }
                OnlineScoreActivity.launch(context, new OnlineScoreActivity.Config.Builder()
                        .setSessionId(sessionId2)
                        .setUserLatestAnswerTime(userLatestAnswerTimeLong2)
                        .setIsSkipPreparePage(isSkipPreparePage)
                        .setShowScore(showScore)
                        .setIsLocalMark(isLocalMark)
                        .setBusinessType(businessType)
                        .setExamName(examName)
                        .build());
                break;
            case "offline_exam":
                //离线考试准备界面
                String offlineExamId = pageUrl.getParamHaveURLDecoder("offline_exam_id");
                OfflinePrepareConfig offlineConfig = new OfflinePrepareConfig.Builder()
                        .setOfflineExamId(offlineExamId)
                        .build();
                OfflinePrepareActivity.launch(context, offlineConfig);
                break;
            //习题课
            case "exercise_course_brush":
                // The four exercise-course pages and the exercise player each build their config
                // in a dedicated helper method below.
                gotoExerciseCourseBrush(context, pageUrl);
                break;
            case "exercise_course_response":
                gotoExerciseCourseResponse(context, pageUrl);
                break;
            case "exercise_course_refer":
                gotoExerciseCourseReference(context, pageUrl);
                break;
            case "exercise_course_analyse":
                gotoExerciseCourseAnalyse(context, pageUrl);
                break;
            case "exercise_play":
                gotoExercisePlayer(context, pageUrl);
                break;
            //breakpoint练习
            case "businesscourse_breakpoint_answer":
                // passed is parsed with Boolean.parseBoolean, and mark_can_do goes through
                // isMarkCando, which defaults to true. This container gets no session id from the
                // URL.
                BreakPointExerciseContainerConfig configBreakPoint = new BreakPointExerciseContainerConfig.Builder()
                        .setLastTimePassed(Boolean.parseBoolean(pageUrl.getParamHaveURLDecoder("passed")))
                        .setIsMarkCando(isMarkCando(pageUrl))
                        .build();
                BreakPointExerciseContainerActivity.launch(context, configBreakPoint);
                break;
            //评测
            case "evaluation":
                // type chooses the evaluation mode. A missing or non-numeric type keeps 0 and
                // opens memory mode, 2 and 3 share one container, and any other number opens
                // nothing and logs nothing.
                int evaluationType = 0;
                try {
                    String typeString = pageUrl.getParamHaveURLDecoder("type");
                    if (typeString != null) {
                        evaluationType = Integer.parseInt(typeString);
                    }
                } catch (NumberFormatException e1) {
                    e1.printStackTrace();
                }
                switch (evaluationType) {
                    case 0://记忆
                        gotoEvaModelMemory(context, pageUrl);
                        break;
                    case 1://系列
                        gotoEvaModelSeries(context, pageUrl);
                        break;
                    case 2://快速
                    case 3://考试
                        gotoEvaModelQuickOrExam(context, pageUrl);
                        break;
                    default:
                        break;
                }
                break;
            case "evaluation_analyse":
                gotoEvaluationAnalyse(context, pageUrl);
                break;
            //能力
            case "ability_prepare":
                // ability_exam_id is required; without it nothing launches.
                String abilityExamId = pageUrl.getParamHaveURLDecoder("ability_exam_id");
                if (TextUtils.isEmpty(abilityExamId)) {
                    ExpLog.e(TAG, "periodExamId is null.");
                    return;
                }
                AbilityPrepareConfig prepareConfig1 = new AbilityPrepareConfig.Builder()
                        .setAbilityExamId(abilityExamId)
                        .build();
                AbilityPrepareActivity.launch(context, prepareConfig1);
                break;
            case "ability_result":
                String sessionId3 = pageUrl.getParamHaveURLDecoder("session_id");
                // Here session_id is checked before the answer time is parsed, the reverse order
                // of the exam result cases. The outcome is the same, because parsing has no effect
                // on routing.
                if (TextUtils.isEmpty(sessionId3)) {
                    ExpLog.e(TAG, "sessionId is null.");
                    return;
                }

                Long userLatestAnswerTimeLong3 = null;

                try {
                    String timeString = pageUrl.getParamHaveURLDecoder("user_latest_answer_time");
                    if (timeString != null) {
                        userLatestAnswerTimeLong3 = Long.parseLong(timeString);
                    }
                } catch (NumberFormatException e1) {
                    e1.printStackTrace();
                }

                AbilityResultConfig abilityResultConfig = new AbilityResultConfig.Builder()
                        .setSessionId(sessionId3)
                        .setUserLatestAnswerTime(userLatestAnswerTimeLong3)
                        .build();
                AbilityResultActivity.launch(context, abilityResultConfig);
                break;
            case "ability_record":
                AbilityRecordActivity.launch(context);
                break;
            //问卷
            case "questionnaire_result":
                String sessionId4 = pageUrl.getParamHaveURLDecoder("session_id");
                String questionnaireId1 = pageUrl.getParamHaveURLDecoder("questionnaire_id");
                String questionnaireName = pageUrl.getParamHaveURLDecoder("questionnaire_name");

                // Both session_id and questionnaire_id are required; questionnaire_name is
                // optional and passed as given.
                if (TextUtils.isEmpty(sessionId4)) {
                    ExpLog.e(TAG, "sessionId is null.");
                    return;
                }
                if (TextUtils.isEmpty(questionnaireId1)) {
                    ExpLog.e(TAG, "questionnaireId is null.");
                    return;
                }
                QuestionnaireResultConfig resultConfig2 = new QuestionnaireResultConfig.Builder()
                        .setSessionId(sessionId4)
                        .setQuestionnaireId(questionnaireId1)
                        .setQuestionnaireName(questionnaireName)
                        .build();
                QuestionnaireResultActivity.launch(context, resultConfig2);
                break;
            case "questionnaire_prepare":
                String questionnaireId2 = pageUrl.getParamHaveURLDecoder("questionnaire_id");
                // QuestionnairePageHelper decides which prepare page opens for this questionnaire
                // id.
                QuestionnairePageHelper.gotoQuestionnairePreparePage(context, questionnaireId2);
                break;

            //障碍答题
            case "barrier_answer":
                // Barrier answering uses the standard response container with the title timer and
                // the answer dispatcher on. result_cmp is decoded once more with UriDecode before
                // it is stored.
                StandardResponseContainerConfig config1 = new StandardResponseContainerConfig.Builder()
                        .setSessionId(pageUrl.getParamHaveURLDecoder("session_id"))
                        .setResultCmp(ProtocolUtils.UriDecode(pageUrl.getParamHaveURLDecoder("result_cmp")))
                        .setTitleShowTimer(true)
                        .setOpenAnswerDispatcher(true)
                        .build();
                StandardResponseContainerActivity.launch(context, config1);
                break;

            //障碍解析
            case "barrier_analyse":
                StandardAnalyseContainerConfig config2 = new StandardAnalyseContainerConfig.Builder()
                        .setSessionId(pageUrl.getParamHaveURLDecoder("session_id"))
                        .build();
                StandardAnalyseContainerActivity.launch(context, config2);
                break;

            //合规随堂测试
            case "compliance_quick_exam_answer":
                // Built exactly like barrier_answer, only under a separate page name.
                StandardResponseContainerConfig config5 = new StandardResponseContainerConfig.Builder()
                        .setSessionId(pageUrl.getParamHaveURLDecoder("session_id"))
                        .setResultCmp(ProtocolUtils.UriDecode(pageUrl.getParamHaveURLDecoder("result_cmp")))
                        .setTitleShowTimer(true)
                        .setOpenAnswerDispatcher(true)
                        .build();
                StandardResponseContainerActivity.launch(context, config5);
                break;

            //合规顺序练习
            case "compliance_sequence_exercise_answer":
                // Sequence practice uses the brush container with only the session and a
                // twice-decoded result target set.
                StandardBrushContainerConfig config6 = new StandardBrushContainerConfig.Builder()
                        .setSessionId(pageUrl.getParamHaveURLDecoder("session_id"))
                        .setResultCmp(ProtocolUtils.UriDecode(pageUrl.getParamHaveURLDecoder("result_cmp")))
                        .build();
                StandardBrushContainerActivity.launch(context, config6);
                break;

            //合规练习
            case "compliance_series_answer":
                // model chooses the container. Exactly 1 gives the brush container; any other
                // value, including whatever SdpCmpParamUtils returns for a missing model, gives
                // the response container.
                int compliance_series_answer_model = SdpCmpParamUtils.getIntParam(pageUrl,
                        "model");
                if (compliance_series_answer_model == 1) {
                    // Both branches report success and exit through the compliance SDP events.
                    // Both also turn off paging and automatic page change, show a next button,
                    // submit without confirmation once every item is done, hide the floating
                    // button and use the same exit dialog text.
                    StandardBrushContainerConfig config3 = new StandardBrushContainerConfig.Builder()
                            .setSessionId(pageUrl.getParamHaveURLDecoder("session_id"))
                            .setSubmitPaperSuccessSdpEvent("compliance_submit_paper_success")
                            .setExitSdpEvent("compliance_exit")
                            .setDismissAnswerCard(true)
                            .setIsCanAutoChangePage(false)
                            .setIsShowNextBtn(true)
                            .setPagingEnable(false)
                            .setIsAllDoneSubmitNoConfirm(true)
                            .setShowFloatingBtn(false)
                            .setExitDialogContent(context.getString(R.string.ele_exp_core_exit_content))
                            .build();
                    StandardBrushContainerActivity.launch(context, config3);
                } else {
                    // Compared with the brush branch, the response variant also shows the title
                    // timer and passes a float-button config that dismisses the answer card as
                    // well.
                    StandardResponseContainerConfig config4 = new StandardResponseContainerConfig
                            .Builder()
                            .setSessionId(pageUrl.getParamHaveURLDecoder("session_id"))
                            .setSubmitPaperSuccessSdpEvent("compliance_submit_paper_success")
                            .setExitSdpEvent("compliance_exit")
                            .setFloatBtnConfig(new ExpFloatBtnConfig.Builder()
                                    .setDismissAnswerCard(true)
                                    .build())
                            .setDismissAnswerCard(true)
                            .setTitleShowTimer(true)
                            .setIsCanAutoChangePage(false)
                            .setIsShowNextBtn(true)
                            .setPagingEnable(false)
                            .setIsAllDoneSubmitNoConfirm(true)
                            .setShowFloatingBtn(false)
                            .setExitDialogContent(context.getString(R.string.ele_exp_core_exit_content))
                            .build();
                    StandardResponseContainerActivity.launch(context, config4);
                }
                break;
            case "assist_example":
                // position is read through SdpCmpParamUtils and passed straight to the example
                // screen.
                int position = SdpCmpParamUtils.getIntParam(pageUrl, "position");
                ExampleAssistActivity.start(context, position);
                break;
            //问卷编辑base
            case "questionnaire_base_edit":
                // Opens the same editor with the same config as goPageForResult, but without a
                // request code, so no result comes back to the caller.
                String questionnaireId = pageUrl.getParamHaveURLDecoder("questionnaire_id");
                String uuid = pageUrl.getParamHaveURLDecoder("uuid");
                QuestionnaireEditorConfig config = new QuestionnaireEditorConfig(questionnaireId, uuid);
                QuestionnaireEditorActivity.launch(context, config);
                break;
            case "my_questionnaire_list":
                // Started with a bare Intent and no extras, because this list screen takes no
                // parameters here.
                Intent intent = new Intent(context, MineQuestionnaireActivity.class);
                context.startActivity(intent);
                break;
            /*线下考试导航页面*/
            case "offline_exam_new":
                String offlineExamNewId = pageUrl.getParamHaveURLDecoder("offline_exam_id");
                // Uses the same config type as offline_exam but opens OfflineExamPrepareActivity.
                // The id is likewise not validated.
                OfflinePrepareConfig offlineNewConfig = new OfflinePrepareConfig.Builder()
                        .setOfflineExamId(offlineExamNewId)
                        .build();
                OfflineExamPrepareActivity.launch(context, offlineNewConfig);
                break;
            case "go_to_exam":
                // Opens no screen. The exam id is wrapped in a MapScriptable and posted sticky,
                // which leaves navigation to whichever subscriber handles
                // ele_exp_core_ai_go_to_exam.
                String periodicExamId = pageUrl.getParamHaveURLDecoder("periodic_exam_id");
                MapScriptable mapScriptable = new MapScriptable();
                mapScriptable.put("periodic_exam_id", periodicExamId);
                EventBus.postEventSticky("ele_exp_core_ai_go_to_exam", mapScriptable);
                break;
            default:
                ExpLog.e(TAG, "pageName is no exit.");
                break;
        }
    }

    /**
     * Returns false only when mark_can_do equals false ignoring case. A missing value gives true,
     * because equalsIgnoreCase(null) is false, and so does any other text such as 0 or no.
     */
    private boolean isMarkCando(PageUri pageUri) {
        String canDoValue = pageUri.getParamHaveURLDecoder("mark_can_do");
        return !"false".equalsIgnoreCase(canDoValue);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUrl) {
        // Maps a few list and sample page names to activity class names wrapped in PageWrapper;
        // pk_list and periodic_exam_list share one list container. Any other name returns null. A
        // null pageUrl throws here, because no null check is made.
        if ("pk_list".equals(pageUrl.getPageName()) || "periodic_exam_list".equals(pageUrl.getPageName())) {
            return new PageWrapper(MainSampleListContainerActivity.class.getName());
        } else if ("sample_wq_test".equals(pageUrl.getPageName())) {
            return new PageWrapper(WqSampleTestActivity.class.getName());
        } else if ("sample_main_test".equals(pageUrl.getPageName())) {
            return new PageWrapper(MainSampleTestActivity.class.getName());
        } else if ("questionnaire_test".equals(pageUrl.getPageName())) {
            return new PageWrapper(QuestionnaireTestActivity.class.getName());
        } else {
            return null;
        }
    }

    /*练习播放器跳转*/
    private void gotoExercisePlayer(Context context, PageUri pageUrl) {
        // Builds the brush container for the exercise player. Reading all parameters first lets
        // the result target and the float-button config be assembled from the same values.
        String sessionId = pageUrl.getParamHaveURLDecoder("session_id");
        String isShowQa = pageUrl.getParamHaveURLDecoder("is_show_qa");
        String qaParam = pageUrl.getParamHaveURLDecoder("qa_param");
        String courseId = pageUrl.getParamHaveURLDecoder("course_id");
        String submitEventKey = pageUrl.getParamHaveURLDecoder("submit_event");
        String timeWarnEventKey = pageUrl.getParamHaveURLDecoder("time_warn_event");
        String exerciseTimeString = pageUrl.getParamHaveURLDecoder("time_warn_condition");
        // time_warn_condition is optional JSON for PluginConfigExerciseTime. A parse failure
        // prints the trace and leaves exerciseTime null, and the container is still launched.
        PluginConfigExerciseTime exerciseTime = null;
        if (!TextUtils.isEmpty(exerciseTimeString)) {
            try {
                exerciseTime = ObjectMapperUtils.getMapperInstance()
                        .readValue(exerciseTimeString, PluginConfigExerciseTime.class);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        // qa_param was decoded by the getter, so it is encoded again before going into the result
        // query. session_id and is_show_qa are appended as they are, and course_id is added only
        // when it is non-empty.
        String resultCmp = "cmp://com.nd.sdp.component.elearning-businesscourse/result" + "?session_id=" + sessionId + "&is_show_qa=" + isShowQa + "&qa_param=" + ProtocolUtils.UriEncode(qaParam);
        if (!TextUtils.isEmpty(courseId)) {
            resultCmp += "&course_id=" + courseId;
        }

        // The qa entry is on only when is_show_qa is true in any case. qa_param is parsed into a
        // Map only when that flag is on and qa_param is non-empty, so a present qa_param is
        // ignored while the flag is off.
        boolean showQa = Boolean.valueOf(isShowQa);
        ExpFloatBtnConfig.Builder builder = new ExpFloatBtnConfig.Builder().setShowQa(showQa);

        if (showQa && !TextUtils.isEmpty(qaParam)) {
            builder.setQaParam(ObjectMapperWrapperUtils.readValue(qaParam, Map.class));
        }

        StandardBrushContainerConfig config = new StandardBrushContainerConfig.Builder()
                .setSessionId(pageUrl.getParamHaveURLDecoder("session_id"))
                .setResultCmp(resultCmp)
                .setIsMarkCando(isMarkCando(pageUrl))
                .setFloatBtnConfig(builder.build())
                .setIsCanAutoChangePage(false)
                .setPagingEnable(true)
                .setSubmitEvent(submitEventKey)
                .setEndTimeWarnEvent(timeWarnEventKey)
                .setExerciseTime(exerciseTime)
                .build();
        StandardBrushContainerActivity.launch(context, config);
    }

    /*习题课跳转*/
    private void gotoExerciseCourseResponse(Context context, PageUri pageUrl) {
        // The result target points at smart_result rather than result. course_id is appended
        // without the non-empty check used in gotoExercisePlayer, and qa_param is re-encoded.
        String sessionId = pageUrl.getParamHaveURLDecoder("session_id");
        String isShowQa = pageUrl.getParamHaveURLDecoder("is_show_qa");
        String qaParam = pageUrl.getParamHaveURLDecoder("qa_param");
        String resultCmp = "cmp://com.nd.sdp.component.e-exercise-course/smart_result" + "?session_id=" + sessionId + "&course_id=" + pageUrl.getParamHaveURLDecoder("course_id") + "&is_show_qa=" + isShowQa + "&qa_param=" + ProtocolUtils.UriEncode(qaParam);

        boolean showQa = Boolean.valueOf(isShowQa);
        ExpFloatBtnConfig.Builder builder = new ExpFloatBtnConfig.Builder().setShowQa(showQa);

        if (showQa && !TextUtils.isEmpty(qaParam)) {
            builder.setQaParam(ObjectMapperWrapperUtils.readValue(qaParam, Map.class));
        }

        // The built float-button config is kept in a variable so that its dismiss-answer-card flag
        // can also be copied onto the container config below.
        ExpFloatBtnConfig floatBtnConfig = builder.build();
        StandardResponseContainerConfig config = new StandardResponseContainerConfig.Builder()
                .setSessionId(sessionId)
                .setResultCmp(resultCmp)
                .setTitleShowTimer(true)
                .setOpenAnswerDispatcher(true)
                .setIsMarkCando(isMarkCando(pageUrl))
                .setFloatBtnConfig(floatBtnConfig)
                .setDismissAnswerCard(floatBtnConfig.isDismissAnswerCard())
                .build();
        StandardResponseContainerActivity.launch(context, config);
    }

    /**
     * The reference view takes only the session id.
     */
    private void gotoExerciseCourseReference(Context context, PageUri pageUrl) {
        ExCourseReferContainerConfig config = new ExCourseReferContainerConfig.Builder()
                .setSessionId(pageUrl.getParamHaveURLDecoder("session_id"))
                .build();
        ExCourseReferContainerActivity.launch(context, config);
    }

    private void gotoExerciseCourseAnalyse(Context context, PageUri pageUrl) {
        String isShowQa = pageUrl.getParamHaveURLDecoder("is_show_qa");
        String qaParam = pageUrl.getParamHaveURLDecoder("qa_param");
        boolean showQa = Boolean.valueOf(isShowQa);
        // Analysis screens hide the mark button and otherwise apply the same qa rule as the
        // answering screens.
        ExpFloatBtnConfig.Builder builder = new ExpFloatBtnConfig.Builder().setShowQa(showQa).setShowMark(false);

        if (showQa && !TextUtils.isEmpty(qaParam)) {
            builder.setQaParam(ObjectMapperWrapperUtils.readValue(qaParam, Map.class));
        }

        // course_id, tag_type and tag_value are passed exactly as decoded, without the
        // result-target building the answering pages do.
        ExCourseAnalyseContainerConfig config = new ExCourseAnalyseContainerConfig.Builder()
                .setSessionId(pageUrl.getParamHaveURLDecoder("session_id"))
                .setCourseId(pageUrl.getParamHaveURLDecoder("course_id"))
                .setTagType(pageUrl.getParamHaveURLDecoder("tag_type"))
                .setTagValue(pageUrl.getParamHaveURLDecoder("tag_value"))
                .setFloatBtnConfig(builder.build())
                .build();
        ExCourseAnalyseContainerActivity.launch(context, config);
    }

    private void gotoEvaluationAnalyse(Context context, PageUri pageUrl) {
        String isShowQa = pageUrl.getParamHaveURLDecoder("is_show_qa");
        String qaParam = pageUrl.getParamHaveURLDecoder("qa_param");
        boolean showQa = Boolean.valueOf(isShowQa);
        // Same float-button rule as gotoExerciseCourseAnalyse: mark hidden, qa parameters parsed
        // only when qa is shown.
        ExpFloatBtnConfig.Builder builder = new ExpFloatBtnConfig.Builder().setShowQa(showQa).setShowMark(false);

        if (showQa && !TextUtils.isEmpty(qaParam)) {
            builder.setQaParam(ObjectMapperWrapperUtils.readValue(qaParam, Map.class));
        }
        StandardAnalyseContainerConfig config = new StandardAnalyseContainerConfig.Builder()
                .setSessionId(pageUrl.getParamHaveURLDecoder("session_id"))
                .setFloatBtnConfig(builder.build())
                .build();
        StandardAnalyseContainerActivity.launch(context, config);
    }

    private void gotoEvaModelMemory(Context context, PageUri pageUrl) {
        // The memory and series helpers read identical inputs and differ only in their target
        // container. Neither passes a result target or a mark flag.
        String sessionId = pageUrl.getParamHaveURLDecoder("session_id");
        String isShowQa = pageUrl.getParamHaveURLDecoder("is_show_qa");
        String qaParam = pageUrl.getParamHaveURLDecoder("qa_param");
        String submitEventKey = pageUrl.getParamHaveURLDecoder("submit_event");
        String timeWarnEventKey = pageUrl.getParamHaveURLDecoder("time_warn_event");
        String exerciseTimeString = pageUrl.getParamHaveURLDecoder("time_warn_condition");
        PluginConfigExerciseTime exerciseTime = null;
        if (!TextUtils.isEmpty(exerciseTimeString)) {
            try {
                exerciseTime = ObjectMapperUtils.getMapperInstance()
                        .readValue(exerciseTimeString, PluginConfigExerciseTime.class);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        boolean showQa = Boolean.valueOf(isShowQa);
        // Memory mode forces the float button to dismiss the answer card, regardless of the URL.
        ExpFloatBtnConfig.Builder builder = new ExpFloatBtnConfig.Builder().setShowQa(showQa).setDismissAnswerCard(true);

        if (showQa && !TextUtils.isEmpty(qaParam)) {
            builder.setQaParam(ObjectMapperWrapperUtils.readValue(qaParam, Map.class));
        }
        EvaMemoryContainerConfig config = new EvaMemoryContainerConfig.Builder()
                .setSessionId(sessionId)
                .setFloatBtnConfig(builder.build())
                .setSubmitEvent(submitEventKey)
                .setEndTimeWarnEvent(timeWarnEventKey)
                .setExerciseTime(exerciseTime)
                .build();
        EvaMemoryContainerActivity.launch(context, config);
    }

    private void gotoEvaModelSeries(Context context, PageUri pageUrl) {
        String sessionId = pageUrl.getParamHaveURLDecoder("session_id");
        String isShowQa = pageUrl.getParamHaveURLDecoder("is_show_qa");
        String qaParam = pageUrl.getParamHaveURLDecoder("qa_param");
        String submitEventKey = pageUrl.getParamHaveURLDecoder("submit_event");
        String timeWarnEventKey = pageUrl.getParamHaveURLDecoder("time_warn_event");
        String exerciseTimeString = pageUrl.getParamHaveURLDecoder("time_warn_condition");
        PluginConfigExerciseTime exerciseTime = null;
        if (!TextUtils.isEmpty(exerciseTimeString)) {
            try {
                exerciseTime = ObjectMapperUtils.getMapperInstance()
                        .readValue(exerciseTimeString, PluginConfigExerciseTime.class);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        boolean showQa = Boolean.valueOf(isShowQa);
        // Series mode forces the float button to dismiss the answer card, just as memory mode
        // does.
        ExpFloatBtnConfig.Builder builder = new ExpFloatBtnConfig.Builder().setShowQa(showQa).setDismissAnswerCard(true);

        if (showQa && !TextUtils.isEmpty(qaParam)) {
            builder.setQaParam(ObjectMapperWrapperUtils.readValue(qaParam, Map.class));
        }
        EvaSeriesContainerConfig config = new EvaSeriesContainerConfig.Builder()
                .setSessionId(sessionId)
                .setFloatBtnConfig(builder.build())
                .setSubmitEvent(submitEventKey)
                .setEndTimeWarnEvent(timeWarnEventKey)
                .setExerciseTime(exerciseTime)
                .build();
        EvaSeriesContainerActivity.launch(context, config);
    }

    private void gotoEvaModelQuickOrExam(Context context, PageUri pageUrl) {
        // Serves evaluation types 2 and 3. Unlike memory and series, back submits the paper, the
        // title timer shows and isMarkCando is honoured.
        String sessionId = pageUrl.getParamHaveURLDecoder("session_id");
        String isShowQa = pageUrl.getParamHaveURLDecoder("is_show_qa");
        String qaParam = pageUrl.getParamHaveURLDecoder("qa_param");
        String submitEventKey = pageUrl.getParamHaveURLDecoder("submit_event");
        String timeWarnEventKey = pageUrl.getParamHaveURLDecoder("time_warn_event");
        String exerciseTimeString = pageUrl.getParamHaveURLDecoder("time_warn_condition");
        PluginConfigExerciseTime exerciseTime = null;
        if (!TextUtils.isEmpty(exerciseTimeString)) {
            try {
                exerciseTime = ObjectMapperUtils.getMapperInstance()
                        .readValue(exerciseTimeString, PluginConfigExerciseTime.class);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        boolean showQa = Boolean.valueOf(isShowQa);
        ExpFloatBtnConfig.Builder builder = new ExpFloatBtnConfig.Builder().setShowQa(showQa);

        if (showQa && !TextUtils.isEmpty(qaParam)) {
            builder.setQaParam(ObjectMapperWrapperUtils.readValue(qaParam, Map.class));
        }

        // The answer-card flag is copied from this float-button config. Because it is not forced
        // on here, the container gets whatever value the builder defaults to.
        ExpFloatBtnConfig floatBtnConfig = builder.build();
        StandardResponseContainerConfig config = new StandardResponseContainerConfig.Builder()
                .setSessionId(sessionId)
                .setPressBackIsSubmit(true)
                .setTitleShowTimer(true)
                .setIsMarkCando(isMarkCando(pageUrl))
                .setFloatBtnConfig(floatBtnConfig)
                .setDismissAnswerCard(floatBtnConfig.isDismissAnswerCard())
                .setSubmitEvent(submitEventKey)
                .setEndTimeWarnEvent(timeWarnEventKey)
                .setExerciseTime(exerciseTime)
                .build();
        StandardResponseContainerActivity.launch(context, config);
    }

    /*习题课刷题页*/
    private void gotoExerciseCourseBrush(Context context, PageUri pageUrl) {
        // The result target carries the course and tag parameters. tag_name and qa_param are
        // re-encoded, while course_id, tag_type and tag_value are appended exactly as the decoding
        // getter returned them.
        String sessionId = pageUrl.getParamHaveURLDecoder("session_id");
        String isShowQa = pageUrl.getParamHaveURLDecoder("is_show_qa");
        String qaParam = pageUrl.getParamHaveURLDecoder("qa_param");
        String tagName = pageUrl.getParamHaveURLDecoder("tag_name");

        String resultCmp = "cmp://com.nd.sdp.component.e-exercise-course/result" + "?session_id=" + sessionId + "&course_id=" + pageUrl.getParamHaveURLDecoder("course_id") + "&tag_type=" + pageUrl.getParamHaveURLDecoder("tag_type") +
                "&tag_value=" + pageUrl.getParamHaveURLDecoder("tag_value") +
                "&tag_name=" + ProtocolUtils.UriEncode(tagName) +
                "&is_show_qa=" + isShowQa + "&qa_param=" + ProtocolUtils.UriEncode(qaParam);

        boolean showQa = Boolean.valueOf(isShowQa);
        ExpFloatBtnConfig.Builder builder = new ExpFloatBtnConfig.Builder().setShowQa(showQa);

        if (showQa && !TextUtils.isEmpty(qaParam)) {
            builder.setQaParam(ObjectMapperWrapperUtils.readValue(qaParam, Map.class));
        }

        // Brush container with paging on and automatic page change off. Unlike the exercise
        // player, it passes no submit event and no time warning.
        StandardBrushContainerConfig config = new StandardBrushContainerConfig.Builder()
                .setSessionId(sessionId)
                .setResultCmp(resultCmp)
                .setIsMarkCando(isMarkCando(pageUrl))
                .setFloatBtnConfig(builder.build())
                .setPagingEnable(true)
                .setIsCanAutoChangePage(false)
                .build();
        StandardBrushContainerActivity.launch(context, config);
    }
}
