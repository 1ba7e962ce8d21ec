/*
 * Gathers the exam feature's data-access contracts in one place. Nested interfaces declare the
 * operations, and all of them return RxJava 1 Observables except one synchronous server-time call.
 * The outer class holds one reference per interface. Each constructor fills only the subset of
 * references passed to it and leaves the rest null, and the getters hand those references back
 * unchanged. A caller must build the layer with a constructor that includes every service it will
 * later fetch, because the getter for a service not passed in returns null, and the error surfaces
 * only when that null is used.
 */
package com.nd.ele.android.exp.data.service;

import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.ActionRuleBody;
import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.AnswerInteractiveModeInfo;
import com.nd.ele.android.exp.data.model.AnswerMarkInfo;
import com.nd.ele.android.exp.data.model.AttachmentUploadDeadlineVo;
import com.nd.ele.android.exp.data.model.AttachmentUploadProgressBody;
import com.nd.ele.android.exp.data.model.ContinuePrepare;
import com.nd.ele.android.exp.data.model.CsUploadInfoVo;
import com.nd.ele.android.exp.data.model.CsUploadParam;
import com.nd.ele.android.exp.data.model.ExamLastTimeTipInfo;
import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.ExamPassedTipInfo;
import com.nd.ele.android.exp.data.model.ModuleSettings;
import com.nd.ele.android.exp.data.model.OnlineExamUserSubscribeVo;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.Prepare;
import com.nd.ele.android.exp.data.model.PrepareVo;
import com.nd.ele.android.exp.data.model.ProjectInfo;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.RefPath;
import com.nd.ele.android.exp.data.model.ResourceParam;
import com.nd.ele.android.exp.data.model.Result;
import com.nd.ele.android.exp.data.model.ResultExamUserExamSession;
import com.nd.ele.android.exp.data.model.ResultUserExamSession;
import com.nd.ele.android.exp.data.model.TokenEntity;
import com.nd.ele.android.exp.data.model.TokenParam;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.data.model.UserPaperMark;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.ele.android.exp.data.model.ability.AbilityExam;
import com.nd.ele.android.exp.data.model.ability.AbilityExamDetail;
import com.nd.ele.android.exp.data.model.ability.AbilityResult;
import com.nd.ele.android.exp.data.model.ability.Overview;
import com.nd.ele.android.exp.data.model.ability.PagerResultUserAbilityExam;
import com.nd.ele.android.exp.data.model.exercise.WrongQuestion;
import com.nd.ele.android.exp.data.model.exercise.WrongQuestionBody;
import com.nd.ele.android.exp.data.model.online.OnlineExamSessionWithUserExamSession;
import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;
import com.nd.ele.android.exp.data.model.period.OfflineExamRoomPagerResult;
import com.nd.ele.android.exp.data.model.period.OnlineAnalysisStrategy;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;
import com.nd.ele.android.exp.data.model.period.OnlineResultAndQuestionMark;
import com.nd.ele.android.exp.data.model.period.PeriodicExam;
import com.nd.ele.android.exp.data.model.period.PeriodicExamDetail;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSessionInfo;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndExam;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndQuestionMark;
import com.nd.ele.android.exp.data.model.period.UserExamSessionAnswerKey;
import com.nd.ele.android.exp.data.model.period.UserQuestionAnswerKeyItem;
import com.nd.ele.android.exp.data.model.pk.PkAnswer;
import com.nd.ele.android.exp.data.model.pk.PkAnswerResult;
import com.nd.ele.android.exp.data.model.pk.PkDetailV2;
import com.nd.ele.android.exp.data.model.pk.PkInfo;
import com.nd.ele.android.exp.data.model.pk.PkPrediction;
import com.nd.ele.android.exp.data.model.pk.PkRandomUser;
import com.nd.ele.android.exp.data.model.pk.PkRecord;
import com.nd.ele.android.exp.data.model.pk.PkShareLink;
import com.nd.ele.android.exp.data.model.pk.PkUser;
import com.nd.ele.android.exp.data.model.pk.PkUserInfo;
import com.nd.ele.android.exp.data.model.questionnaire.PagerResultEsResourceVo;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireDetailVo;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireParam;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireResultVo;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireVo;
import com.nd.ele.android.exp.data.model.questionnaire.ResourceQuery;
import com.nd.ele.android.exp.data.model.wq.Chapter;
import com.nd.ele.android.exp.data.model.wq.Knowledge;
import com.nd.ele.android.exp.data.model.wq.PagerResultUserQuestion;
import com.nd.ele.android.exp.data.model.wq.PagerResultWrongQuestion;
import com.nd.ele.android.exp.data.model.wq.QuestionQueryParam;
import com.nd.ele.android.exp.data.model.wq.QuestionTags;
import com.nd.ele.android.exp.data.model.wq.TagCount;
import com.nd.ele.android.exp.data.model.wq.UserExamSessionForSimilarParam;
import com.nd.ele.android.exp.data.model.wq.UserExamSessionForWrongRedoParam;
import com.nd.ele.android.exp.data.model.wq.UserQuestion;
import com.nd.ele.android.exp.data.model.wq.UserQuestionParam;
import com.nd.ele.android.exp.data.model.wq.UserQuestionQueryParam;
import com.nd.ele.android.exp.data.model.wq.UserQuestionStatParam;
import com.nd.ele.android.exp.data.model.wq.UserQuestionStatQueryParam;
import com.nd.ele.android.exp.data.model.wq.UserTag;
import com.nd.ele.android.exp.data.model.wq.UserTagForCreate;
import com.nd.ele.android.exp.data.model.wq.UserTagForUpdate;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionContent;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionInfo;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionStatParam;

import java.util.List;

import rx.Observable;

/**
 * Holds the service references and contains no logic of its own. The fields are package-private
 * and not final, so besides the constructors, code in the same package can also assign them. There
 * are ten constructor overloads, and each one decides which getters return a live reference.
 */
public class DataLayer {

    /**
     * Every field starts as null and receives a value only from the constructors that take that
     * service. For example, building with the (ExamService, AnswerService) constructor sets two of
     * the 25 fields and leaves this one and 22 others null.
     */
    OfflineExamService mOfflineExamService;
    AiDbService mAiDbService;
    QuestionnaireGatewayService mQuestionnaireGatewayService;
    QuestionnaireServiceService mQuestionnaireServiceService;
    ChannelApiService mChannelApiService;
    ResourceGatewayService mResourceGatewayService;
    AnswerService mAnswerService;
    ElearningGatewayService mElearningGatewayService;
    AnswerDbService mAnswerDbService;
    WqGatewayService mWqGatewayService;
    WqService mWqService;
    ExamService mExamService;
    PkGatewayService mPkGatewayService;
    PkService mPkService;
    ExerciseCourseService mExerciseCourseService;
    AbilityService mAbilityService;
    AbilityGatewayService mAbilityGatewayService;
    PeriodService mPeriodService;
    PeriodGatewayService mPeriodGatewayService;
    OnlineExamGatewayService mOnlineExamGatewayService;

    /**
     * Assigned only by the fourteen-argument constructor, as is the CDN-named service below, so
     * other instances return null for both.
     */
    OnlineExamDbService mOnlineExamDbService;
    ExamCdnService mExamCdnService;

    /**
     * Assigned by two constructors: the fourteen-argument one and the nine-argument one that
     * starts with PkGatewayService.
     */
    MarkService mMarkService;

    /**
     * The offline-exam gateway is set only by the fourteen-argument constructor. The
     * interactive-mode store below is set only by the nine-argument constructor, so no single
     * instance holds both.
     */
    OfflineExamGatewayService mOfflineExamGatewayService;
    AnswerInteractiveModeInfoDbService mAnswerInteractiveModeInfoDbService;

    /**
     * Sets the two PK services plus the answer service. Every other getter on an instance built
     * this way returns null.
     */
    public DataLayer(PkService pkService,
                     PkGatewayService pkGatewayService,
                     AnswerService answerService) {
        this.mPkService = pkService;
        this.mPkGatewayService = pkGatewayService;
        this.mAnswerService = answerService;
    }

    /**
     * Non-null only for instances built with the three-argument PK constructor; no other
     * constructor assigns it.
     */
    public PkService getPkService() {
        return this.mPkService;
    }

    /**
     * Set by the PK constructor and by the nine-argument constructor. The latter sets the gateway
     * without the plain PK service.
     */
    public PkGatewayService getPkGatewayService() {
        return this.mPkGatewayService;
    }

    /**
     * The widest overload: it sets 14 of the 25 references. It leaves these 11 null: both PK
     * services, both wrong-question services, the answer store, the elearning gateway, the
     * exercise-course service, both questionnaire services, the channel service and the
     * interactive-mode store.
     */
    public DataLayer(PeriodService periodService,
                     PeriodGatewayService periodGatewayService,
                     OnlineExamGatewayService onlineExamGatewayService,
                     OnlineExamDbService onlineExamDbService,
                     ExamCdnService examCdnService,
                     AbilityGatewayService abilityGatewayService,
                     AbilityService abilityService,
                     ExamService examService,
                     AnswerService answerService,
                     ResourceGatewayService resourceGatewayService,
                     MarkService markService,
                     AiDbService aiDbService,
                     OfflineExamGatewayService offlineExamGatewayService,
                     OfflineExamService offlineExamService
    ) {
        this.mPeriodService = periodService;
        this.mPeriodGatewayService = periodGatewayService;
        this.mOnlineExamGatewayService = onlineExamGatewayService;
        this.mOnlineExamDbService = onlineExamDbService;
        this.mExamCdnService = examCdnService;
        this.mAbilityGatewayService = abilityGatewayService;
        this.mAbilityService = abilityService;
        this.mExamService = examService;
        this.mAnswerService = answerService;
        this.mResourceGatewayService = resourceGatewayService;
        this.mMarkService = markService;
        this.mAiDbService = aiDbService;
        this.mOfflineExamGatewayService = offlineExamGatewayService;
        this.mOfflineExamService = offlineExamService;
    }

    /**
     * This and the next four getters are backed only by the fourteen-argument constructor and
     * return null on every other instance.
     */
    public PeriodService getPeriodService() {
        return this.mPeriodService;
    }

    public PeriodGatewayService getPeriodGatewayService() {
        return this.mPeriodGatewayService;
    }

    public OnlineExamGatewayService getOnlineExamGatewayService() {
        return this.mOnlineExamGatewayService;
    }

    public OnlineExamDbService getOnlineExamDbService() {
        return this.mOnlineExamDbService;
    }

    public ExamCdnService getExamCdnService() {
        return this.mExamCdnService;
    }

    /**
     * Assigned by eight of the ten constructors. It is null only when the layer was built with the
     * PK constructor or the nine-argument constructor.
     */
    public ExamService getExamService() {
        return mExamService;
    }

    /**
     * Assigned by four constructors: the fourteen-, five-, nine- and the four-argument one that
     * starts with AbilityGatewayService and ends with ResourceGatewayService.
     */
    public ResourceGatewayService getResourceGatewayService() {
        return mResourceGatewayService;
    }

    /**
     * Assigned by eight constructors. It stays null for the (ExamService, ExerciseCourseService)
     * and questionnaire overloads.
     */
    public AnswerService getAnswerService() {
        return this.mAnswerService;
    }

    /**
     * Only the nine-argument constructor supplies this local answer store, so any other instance
     * returns null here.
     */
    public AnswerDbService getAnswerDbService() {
        return this.mAnswerDbService;
    }

    /**
     * Non-null only after the fourteen- or nine-argument constructor.
     */
    public MarkService getMarkService() {
        return mMarkService;
    }

    /**
     * Sets the wrong-question services together with exam, answer and resource access. The PK,
     * mark and answer-store references stay null.
     */
    public DataLayer(WqService wqService,
                     WqGatewayService wqGatewayService,
                     ExamService examService,
                     AnswerService answerService,
                     ResourceGatewayService resourceGatewayService) {
        this.mWqService = wqService;
        this.mWqGatewayService = wqGatewayService;
        this.mExamService = examService;
        this.mAnswerService = answerService;
        this.mResourceGatewayService = resourceGatewayService;

    }

    /**
     * Set by three constructors: the five-argument wrong-question one, the nine-argument one and
     * the four-argument one that also takes ExerciseCourseService.
     */
    public WqService getWqService() {
        return this.mWqService;
    }

    /**
     * Set only by the five- and nine-argument constructors. An instance built with (ExamService,
     * AnswerService, ExerciseCourseService, WqService) therefore has the plain service but not
     * this gateway.
     */
    public WqGatewayService getWqGatewayService() {
        return this.mWqGatewayService;
    }

    /**
     * Supplies the answering-related set: answer service and store, marks, resources, wrong
     * questions, elearning and the interactive-mode store. It takes the PK gateway but not
     * PkService, so getPkService stays null here.
     */
    public DataLayer(PkGatewayService pkGatewayService,
                     ResourceGatewayService resourceGatewayService,
                     AnswerService answerService,
                     AnswerDbService answerDbService,
                     MarkService markService,
                     ElearningGatewayService elearningGatewayService,
                     WqGatewayService wqGatewayService,
                     WqService wqService,
                     AnswerInteractiveModeInfoDbService answerInteractiveModeInfoDbService
    ) {
        this.mPkGatewayService = pkGatewayService;
        this.mResourceGatewayService = resourceGatewayService;
        this.mAnswerService = answerService;
        this.mAnswerDbService = answerDbService;
        this.mMarkService = markService;
        this.mElearningGatewayService = elearningGatewayService;
        this.mWqGatewayService = wqGatewayService;
        this.mWqService = wqService;
        this.mAnswerInteractiveModeInfoDbService = answerInteractiveModeInfoDbService;
    }

    /**
     * Passing a literal null as the second argument does not compile. The call matches both this
     * overload and (ExamService, ExerciseCourseService), and neither is more specific. Pass a
     * typed variable or a cast to choose one.
     */
    public DataLayer(ExamService examService,
                     AnswerService answerService) {
        this.mExamService = examService;
        this.mAnswerService = answerService;
    }

    /**
     * Set only by the two constructors that list ExerciseCourseService as a parameter.
     */
    public ExerciseCourseService getExerciseCourseService() {
        return this.mExerciseCourseService;
    }

    /**
     * Combines exam and answer access with the exercise-course service and the plain
     * wrong-question service, but not its gateway.
     */
    public DataLayer(ExamService examService,
                     AnswerService answerService,
                     ExerciseCourseService exerciseCourseService,
                     WqService wqService) {
        this.mExamService = examService;
        this.mAnswerService = answerService;
        this.mExerciseCourseService = exerciseCourseService;
        this.mWqService = wqService;
    }

    /**
     * This overload leaves the answer service null, unlike the otherwise similar two-argument
     * overload above.
     */
    public DataLayer(ExamService examService,
                     ExerciseCourseService exerciseCourseService) {
        this.mExamService = examService;
        this.mExerciseCourseService = exerciseCourseService;
    }

    /**
     * Set by the fourteen-argument constructor and by both four-argument constructors that start
     * with AbilityGatewayService.
     */
    public AbilityGatewayService getAbilityGatewayService() {
        return mAbilityGatewayService;
    }

    public AbilityService getAbilityService() {
        return mAbilityService;
    }

    /**
     * This ability overload sets AbilityService but no resource gateway. The next overload does
     * the reverse.
     */
    public DataLayer(AbilityGatewayService abilityGatewayService,
                     AbilityService abilityService,
                     ExamService examService,
                     AnswerService answerService) {
        this.mAbilityGatewayService = abilityGatewayService;
        this.mAbilityService = abilityService;
        this.mExamService = examService;
        this.mAnswerService = answerService;
    }

    /**
     * Identical to the previous overload in its first position only, so the argument types in
     * positions two to four decide which overload is called.
     */
    public DataLayer(AbilityGatewayService abilityGatewayService,
                     ExamService examService,
                     AnswerService answerService,
                     ResourceGatewayService resourceGatewayService) {
        this.mAbilityGatewayService = abilityGatewayService;
        this.mExamService = examService;
        this.mAnswerService = answerService;
        this.mResourceGatewayService = resourceGatewayService;
    }

    /**
     * Only the nine-argument constructor assigns this.
     */
    public ElearningGatewayService getElearningGatewayService() {
        return mElearningGatewayService;
    }

    /**
     * The only constructor that sets the two questionnaire services and the channel service. The
     * exam service is its sole overlap with other overloads.
     */
    public DataLayer(QuestionnaireGatewayService questionnaireGatewayService,
                     ExamService examService,
                     ChannelApiService channelApiService,
                     QuestionnaireServiceService questionnaireServiceService) {
        this.mQuestionnaireGatewayService = questionnaireGatewayService;
        this.mExamService = examService;
        this.mChannelApiService = channelApiService;
        this.mQuestionnaireServiceService = questionnaireServiceService;
    }

    public QuestionnaireGatewayService getQuestionnaireGatewayService() {
        return mQuestionnaireGatewayService;
    }

    public QuestionnaireServiceService getQuestionnaireServiceService() {
        return mQuestionnaireServiceService;
    }

    public ChannelApiService getChannelApiService() {
        return mChannelApiService;
    }

    /**
     * Set only by the fourteen-argument constructor, like the two offline-exam getters that
     * follow.
     */
    public AiDbService getAiDbService() {
        return this.mAiDbService;
    }

    public OfflineExamGatewayService getOfflineExamGatewayService() {
        return mOfflineExamGatewayService;
    }

    public OfflineExamService getOfflineExamService() {
        return mOfflineExamService;
    }

    /**
     * Set only by the nine-argument constructor.
     */
    public AnswerInteractiveModeInfoDbService getAnswerInteractiveModeInfoDbService() {
        return mAnswerInteractiveModeInfoDbService;
    }

    public interface PkService {
        /**
         * Takes an offset but no limit, so the page size is not chosen by the caller through this
         * signature.
         */
        Observable<PagerContainer<PkInfo>> getPks(String name, int state, int offset, String appid);

        Observable<PkShareLink> getPkShareLink(String requestbody);

        /**
         * Score and ranking are both passed as long, while pkRandomMatchV2 below takes its score
         * as int.
         */
        Observable<PkPrediction> getPkPrediction(String name, long score, long ranking);

        Observable<ActionRules> actionRules(ActionRuleBody body);
    }

    public interface PkGatewayService {
        Observable<PkDetailV2> getPkDetailsV2(String mode);

        Observable<PkUser> getPkUser(String name, long score);

        /**
         * The score here is an int, whereas getPkUser above takes a long. A caller holding a long
         * score must narrow it before calling.
         */
        Observable<List<PkRandomUser>> pkRandomMatchV2(String name, int score);

        Observable<PkUser> pkRandomMatch(String rankingLevel);

        Observable<ModuleSettings> getModuleSettings(int moduleId);

        /**
         * The times argument is a boxed Long here and in getPkRecords, so a null can be passed
         * through the type. postPkChallenge takes a primitive long instead.
         */
        Observable<PkAnswerResult> getPkAnswerResult(String pkid, Long times);

        Observable<PkRecord> getPkRecords(String pkid, Long times);

//         获取Pk用户答案信息
        Observable<PkAnswer> postPkAnswer(String pkid);

        Observable<PkRecord> postPkChallenge(String pkid, long times);

        /**
         * Offset and limit arrive as Strings here, unlike the int paging parameters elsewhere in
         * this file. A caller converts, for example, offset 20 and limit 10 to "20" and "10".
         */
        Observable<PagerContainer<PkRecord>> getPkSearch(String pkid, String userIds, int orderBy,
                                                         int collationOrder, String offset, String limit);

        Observable<PkUserInfo> getCurrentUserPkInfos();

    }

    public interface ResourceGatewayService {

        /**
         * Each lookup here takes a batch of ResourceParam and returns a list, so one call covers
         * many papers or questions.
         */
        Observable<List<Paper>> getPapers(List<ResourceParam> p);

        Observable<List<Question>> getQuestionStemList(List<ResourceParam> ids);

        Observable<List<Question>> getQuestionActionList(List<ResourceParam> ids);

        Observable<RefPath> getRefPath();
    }

    public interface AnswerService {

        /**
         * Looks up deadlines for several attachments in one call, keyed by their ids.
         */
        Observable<AttachmentUploadDeadlineVo> getDeadline(List<String> attachmentIds);

        /**
         * Pages with an int offset and limit, scoped by an app id.
         */
        Observable<PagerContainer<UserAnswerInfo>> getUserAnswerInfoList(String appid, int offset, int limit);

        Observable<UserPaperAnswer> startPaper(String userexamsessionid);

        /**
         * The force flag is passed straight to the implementation. The interface does not define
         * what it changes.
         */
        Observable<UserPaperAnswer> submitPaper(String userexamsessionid, boolean force);

        Observable<UserPaperAnswer> getUserPaperAnswer(String userexamsessionid);

        /**
         * Same signature as QuestionnaireGatewayService.getToken, so one implementation class
         * could serve both.
         */
        Observable<TokenParam> getToken(TokenEntity param);

        Observable<List<UserAnswerInfo>> reportUploadProgress(String userexamsessionid, List<AttachmentUploadProgressBody> p);

        /**
         * Shares its parameter shape with importUserAnswers below: session id, app id and a list
         * of answer bodies. Callers pick between them by name, because the types do not tell them
         * apart.
         */
        Observable<List<UserAnswerInfo>> putUserAnswers(String userExamSessionId, String appId, List<UserAnswerBody> p);

        /**
         * The only member of any interface here that is not an Observable. It returns a primitive
         * long directly and reports failure through the checked ExpBizException, so every caller
         * must catch or declare it.
         */
        long getServerTime() throws ExpBizException;

        Observable<List<UserAnswerInfo>> importUserAnswers(String userexamsessionid, String appid, List<UserAnswerBody> p);
    }

    public interface MarkService {
        /**
         * Takes and returns a list of marks for one session and app.
         */
        Observable<List<UserQuestionMark>> putUserQuestionMarkImport(String userexamsessionid, String appid, List<UserQuestionMark> p);

        /**
         * Selects a single mark by session, app and a numeric stage.
         */
        Observable<UserQuestionMark> getUserQuestionMark(String userexamsessionid, String appid, long stage);

        Observable<UserQuestionMark> getUserQuestionMarkForMock(String userexamsessionid, String questionid);

        /**
         * Batches several session ids into one request and returns one paper mark list.
         */
        Observable<List<UserPaperMark>> getUserPaperMarks(List<String> newUserExamSessionIds);

        Observable<PagerContainer<UserQuestionMark>> getUserQuestionMarkSearch(String appid, int offset, int limit);
    }

    public interface ExamService {

        Observable<PagerContainer<UserExamSession>> getUserExamSessionList(String examId, int questionType, int offset, String appId);

        /**
         * viewMode is a primitive long here, while several gateway methods below take it as a
         * boxed Long.
         */
        Observable<UserExamSession> getUserExamSession(String userExamSessionId, long viewMode);

        /**
         * Overloaded with the one-argument form below. This one also sends an ExamPaperStrategy
         * body.
         */
        Observable<UserExamSession> createUserExamSession(String examId, ExamPaperStrategy body);

        Observable<UserExamSession> createUserExamSession(String examId);
    }

    /**
     * Every read and delete here is keyed by the session id. The saves report their outcome as an
     * Observable<Boolean> rather than throwing.
     */
    public interface AnswerDbService {
        Observable<Boolean> saveUserAnswerBody(UserAnswerBody current);

        Observable<Boolean> saveUserMark(AnswerMarkInfo answerMarkInfo);

        Observable<Boolean> deleteUserMark(String userExamSessionID);

        Observable<List<UserAnswerBody>> getUserAnswerBodyList(String userExamSessionID);

        Observable<List<AnswerMarkInfo>> getUserMarkList(String userExamSessionID);

        /**
         * Besides the session id, takes a list of strings that narrows what is deleted for that
         * session.
         */
        Observable<Boolean> deleteUserAnswerBody(String userExamSessionID, List<String> uploadinfo);
    }

    /**
     * Pairs a save and a get for each of two tip records. Both gets are keyed by exam id plus app
     * id.
     */
    public interface AiDbService {
        Observable<Boolean> savePassedTipInfo(ExamPassedTipInfo info);

        Observable<ExamPassedTipInfo> getPassedTipInfo(String examId, String appId);

        Observable<Boolean> saveExamLastTimeTipInfo(ExamLastTimeTipInfo info);

        Observable<ExamLastTimeTipInfo> getExamLastTimeTipInfo(String examId, String appId);
    }

    public interface AnswerInteractiveModeInfoDbService {
        /**
         * Same save/get pattern as the tip store above, keyed by exam id and app id on read.
         */
        Observable<Boolean> saveAnswerInteractiveModeInfo(AnswerInteractiveModeInfo info);

        Observable<AnswerInteractiveModeInfo> getAnswerInteractiveModeInfo(String examId, String appId);
    }

    public interface ElearningGatewayService {
        Observable<ProjectInfo> getProjectInfo(String projectId);
    }

    public interface ExamCdnService {
        /**
         * Returns PrepareVo, whereas the getPrepare methods on the period, online, ability and
         * online-store services return Prepare.
         */
        Observable<PrepareVo> getPrepare(String userExamSessionId);
    }

    public interface PeriodService {
        /**
         * The first argument is a token string; paging uses an int offset and limit plus a source
         * filter.
         */
        Observable<PagerContainer<PeriodicExam>> getPeriodicExam(String token, int offset, int limit, String source);
    }

    public interface PeriodGatewayService {
        Observable<ContinuePrepare> getContinuePrepare(String userExamSessionId);

        /**
         * includeExam is a boolean here but an int in getPeriodicExamUserSession below, so the two
         * calls encode the same kind of flag differently.
         */
        Observable<PagerContainer<ResultExamUserExamSession>> getPeriodicExamUserSessionList(String examId, boolean includeExam, int examStatus, int status, int offset, int limit);

        Observable<List<UserQuestionAnswerKeyItem>> getUserExamSessionAnswerKeyItems(String examId, List<String> questionIds);

        Observable<UserExamSessionAnswerKey> getUserExamSessionAnswerKeys(String examId);

        Observable<PeriodicResultAndExam> getResultAndExam(String examId, Long viewMode);

        /**
         * viewMode is a boxed Long, and includeComputeSession is passed as an int.
         */
        Observable<PeriodicResultAndQuestionMark> getResultAndQuestionMark(String examId, Long viewMode, int includeComputeSession);

        Observable<ResultExamUserExamSession> getPeriodicExamUserSession(String examId, int includeExam, int includeSnapshots);

        /**
         * Takes a limit but no offset, so it can fetch only the first page.
         */
        Observable<PagerContainer<UserExamSession>> getPeriodicExamSessionList(String examId, int examStatus, int limit);

        Observable<Prepare> getPrepare(String userExamSessionId);

        Observable<ActionRules> actionRules(String id, String currentState);

        Observable<PeriodicExamDetail> getPeriodicExamDetail(String id);
    }

    public interface OnlineExamGatewayService {
        /**
         * Same name as the period gateway's method, but it takes an extra version string.
         */
        Observable<ContinuePrepare> getContinuePrepare(String userExamSessionId,String useExamVersion);

        Observable<OnlineExamSessionWithUserExamSession> getOnlineExamUserSession(String examid, int includeExam, int includeSessionTypes);

        Observable<PeriodicResultAndQuestionMark> getOnlineResultAndQuestionMark(String userExamSessionId,Long viewMode,int includeComputeSession);

        Observable<List<PeriodicExamSessionInfo>> getPeriodicExamSessionInfos(String examId);

        /**
         * Carries a custom exam version string in addition to the session id and view mode.
         */
        Observable<PeriodicResultAndQuestionMark> getOnlineResult(String userExamSessionId, Long viewMode,String xCustomExamVersion);

        /**
         * Returns ResultUserExamSession items, while the period gateway's method of the same name
         * returns UserExamSession items.
         */
        Observable<PagerContainer<ResultUserExamSession>> getPeriodicExamSessionList(String examId, int examStatus, int limit);

        Observable<Prepare> getPrepare(String userExamSessionId);

        /**
         * Paging order here is offset then limit, the opposite of
         * OfflineExamGatewayService.getOfflineRooms.
         */
        Observable<PagerContainer<OnlineExamSessionWithUserExamSession>> getOnlineExamUserSessionList(String examId, boolean includeExam, int examStatus, int status, int offset, int limit);

        Observable<ActionRules> actionRules(String id, String currentState);

        Observable<PeriodicResultAndExam> getResultAndExam(String examId, Long viewMode);

        Observable<PeriodicResultAndQuestionMark> getResultAndQuestionMark(String examId, Long viewMode, int includeComputeSession);

        Observable<OnlineExamDetail> getOnlineExamDetail(String id);

        /**
         * The subscription type is a free-form string, and newActivity is a separate boolean.
         */
        Observable<OnlineExamUserSubscribeVo> subscribeExamReminder(String id, String subscribe_type, boolean newActivity);

        Observable<OnlineResultAndQuestionMark> getQuestionMarkAndAnalysisStrategy(String examId, int includeComputeSession);

        /**
         * The explicit public modifier matches the implicit access of every interface method, so
         * it changes nothing.
         */
        public Observable<OnlineAnalysisStrategy> getAnalysisStrategy(String examId);
    }

    public interface OnlineExamDbService {
        /**
         * Stores and reads Prepare objects; the read is keyed by the session id.
         */
        Observable<Boolean> savePrepare(Prepare prepare);

        Observable<Prepare> getPrepare(String userExamSessionId);

        /**
         * Deletes by an id argument, while getPrepare reads by the user exam session id.
         */
        Observable<Boolean> deletePrepare(String id);
    }

    public interface AbilityGatewayService {
        Observable<Overview> getOverviewInfo();

        Observable<Prepare> getPrepare(String userExamSessionId);

        Observable<AbilityExamDetail> getAbilityExamDetail(String id);

        Observable<ContinuePrepare> getContinuePrepare(String userExamSessionId);

        Observable<ActionRules> actionRules(String id, String currentState);

        /**
         * viewMode is a boxed Long here, matching the period and online gateways.
         */
        Observable<AbilityResult> getResult(String id, Long viewMode);

    }

    public interface AbilityService {
        Observable<PagerContainer<AbilityExam>> getAbilityExam(String typTags, int offset, int limit, String source);

        /**
         * Three long parameters are split by the app id string: offset, appId, examId, limit.
         * Swapping offset and limit still compiles; for example, passing (10, app, 5, 0) sends
         * offset 10 and limit 0.
         */
        Observable<PagerResultUserAbilityExam> getUserAbilityExams(long offset, String appId, long examId, long limit);
    }

    public interface ExerciseCourseService {
        /**
         * Uses the exercise-package WrongQuestion, which is the simple name this file imports.
         */
        Observable<WrongQuestion> addWrongQuestion(WrongQuestionBody wrongQuestionBody);
    }

    public interface WqService {
        Observable<Void> deleteWrongQuestion(String questionNo);

        /**
         * Written fully qualified because the simple name WrongQuestion already refers to the
         * imported exercise-package class.
         */
        Observable<com.nd.ele.android.exp.data.model.wq.WrongQuestion> updateIsMastered(String questionId, boolean isMastered);

        Observable<com.nd.ele.android.exp.data.model.wq.WrongQuestion> updateIsMarkKey(String questionId, boolean isMarkKey);

        /**
         * Tags are sent as one string, while images are sent as a list of strings.
         */
        Observable<Void> updateUserQuestionTag(String userQuestionNo,String userQuestionTags,List<String> userQuestionImages);

        Observable<Void> deleteUserQuestion(String id);

        Observable<Void> deleteUserTag(String userTagId);

        Observable<PagerResultUserQuestion> getUserQuestions(UserQuestionQueryParam param);

        Observable<List<TagCount>> getUserTagsStat(UserQuestionStatParam param);

        /**
         * courseId is a long here, while the gateway's knowledge and chapter lookups take it as a
         * String.
         */
        Observable<List<UserTag>> getUserTags(long courseId, String userQuestionNo);

        Observable<UserTag> addUserTag(UserTagForCreate userTag);

        Observable<UserTag> updateUserTag(String id, UserTagForUpdate userTag);

        Observable<UserQuestion> addUserQuestion(UserQuestionParam userQuestion);

        Observable<List<TagCount>> getWqUserTags(String type, WrongQuestionStatParam param);
    }

    public interface WqGatewayService {
        /**
         * Returns the same page type as getUserQuestions below, although the two take different
         * query parameters.
         */
        Observable<PagerResultWrongQuestion> getWrongQuestions(QuestionQueryParam param);
        // 获取用户的错题习题Id列表
        Observable<PagerResultWrongQuestion> getUserQuestions(UserQuestionQueryParam param);
        // 获取用户的错题习题统计信息
        Observable<QuestionTags> getUserQuestionsStat(UserQuestionStatQueryParam param);
        // 获取错题统计信息
        Observable<QuestionTags> getWrongQuestionsStat(String wrongQuestionUserId, String wrongQuestionSources, String[] questionTypes);
        // 追加获取错题内容
        Observable<List<WrongQuestionInfo>> getWrongQuestionInfo(long userId, List<String> wrongQuestionNos);
        // 题详情数据
        Observable<WrongQuestionContent> getWrongQuestionContent(String wrongQuestionContent, String userExamSessionId);

        /**
         * The argument order is userId, questionId, courseId, but the two chapter lookups below
         * use questionId, courseId, userId. All are Strings, so a mixed-up order still compiles.
         */
        Observable<Knowledge> getKnowledge(String userId, String questionId, String courseId);

        Observable<Chapter> getCourseChapters(String questionId, String courseId, String userId);

        Observable<Chapter> getMaterialChapters(String questionId, String courseId, String userId);

        /**
         * Builds a session from a similar-question parameter object; the next method does the same
         * for a redo parameter object.
         */
        Observable<UserExamSession> getSimilarExamSession(UserExamSessionForSimilarParam userSeesionParam);

        Observable<UserExamSession> getWronRedoExamSession(UserExamSessionForWrongRedoParam userSeesionParam);

        /**
         * viewMode is a primitive long here, unlike the boxed Long used by the period and online
         * gateways.
         */
        Observable<Result> getUserAnswerResult(String userExamSessionId, long viewMode);
    }

    public interface OfflineExamGatewayService {
        Observable<ActionRules> getActionRule(String id, String currentState);

        /**
         * limit comes before offset here, unlike the offset-then-limit order used elsewhere. For
         * example, a call meaning offset 20 and limit 10 must be written (…, 10, 20).
         */
        Observable<OfflineExamRoomPagerResult> getOfflineRooms(String id, boolean includePlan, boolean includeRoomStat, int limit, int offset);

        Observable<OfflineExamDetail> getOfflineExamDetail(String id);
    }

    public interface OfflineExamService {
        /**
         * User ids travel as a List<Long>. The room operations also take a userKey string, which
         * addExamUser does not take.
         */
        Observable<Void> addRoomUser(String id, String userKey, List<Long> userIDs);

        Observable<Void> addExamUser(String id, List<Long> userIDs);

        Observable<Void> removeRoomUser(String id, String userKey, List<Long> userIDs);
    }

    public interface ChannelApiService {
        /**
         * A single search entry point that takes a ResourceQuery and returns one paged result.
         */
        Observable<PagerResultEsResourceVo> queryResource(ResourceQuery param);
    }

    public interface QuestionnaireGatewayService {
        Observable<CsUploadInfoVo> getCsUploadInfo();

        /**
         * The questionnaire gateway takes its lookups as a raw query string.
         */
        Observable<QuestionnaireResultVo> getQuestionnaireResult(String query);

        Observable<TokenParam> getToken(TokenEntity param);

        Observable<CsUploadParam> getCsUploadParam();

        Observable<QuestionnaireDetailVo> getQuestionnaireDetail(String query);

        /**
         * Same shape as the period and online actionRules methods: an id plus the current state as
         * strings.
         */
        Observable<ActionRules> getActionRules(String id, String currentState);
    }

    public interface QuestionnaireServiceService {
        Observable<QuestionnaireVo> deleteQuestionnaire(String query);

        Observable<QuestionnaireVo> getQuestionnaire(String query);

        /**
         * The final modifiers on these parameters do not bind implementations, which may declare
         * the parameters without final.
         */
        Observable<QuestionnaireVo> createQuestionnaire(final QuestionnaireParam param);

        /**
         * Combines the query string that locates the questionnaire with a full QuestionnaireParam
         * holding the new values.
         */
        Observable<QuestionnaireVo> updateQuestionnaire(final String query,
                                                        final QuestionnaireParam param);
    }

}
