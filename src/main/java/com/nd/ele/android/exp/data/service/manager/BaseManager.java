/*
 * Holds the injected REST API clients and the Retrofit log that the managers extending it share
 * through inheritance. The constructor fills every field from the DataComponent singleton, so that
 * component must be set up before any subclass is created. Subclasses reach the clients only
 * through the getters, and log forwards text to the injected logger.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.inject.component.DataComponent;
import com.nd.ele.android.exp.data.service.api.AbilityApi;
import com.nd.ele.android.exp.data.service.api.AbilityGatewayApi;
import com.nd.ele.android.exp.data.service.api.AnswerApi;
import com.nd.ele.android.exp.data.service.api.ChannelApi;
import com.nd.ele.android.exp.data.service.api.ElearningGatewayApi;
import com.nd.ele.android.exp.data.service.api.ExamApi;
import com.nd.ele.android.exp.data.service.api.ExamCdnApi;
import com.nd.ele.android.exp.data.service.api.ExerciseCourseApi;
import com.nd.ele.android.exp.data.service.api.MarkApi;
import com.nd.ele.android.exp.data.service.api.OfflineExamApi;
import com.nd.ele.android.exp.data.service.api.OfflineExamGatewayApi;
import com.nd.ele.android.exp.data.service.api.OnlineExamGatewayApi;
import com.nd.ele.android.exp.data.service.api.PeriodApi;
import com.nd.ele.android.exp.data.service.api.PeriodGatewayApi;
import com.nd.ele.android.exp.data.service.api.PkApi;
import com.nd.ele.android.exp.data.service.api.PkGatewayApi;
import com.nd.ele.android.exp.data.service.api.QuestionnaireGatewayApi;
import com.nd.ele.android.exp.data.service.api.QuestionnaireServiceApi;
import com.nd.ele.android.exp.data.service.api.ResourceApi;
import com.nd.ele.android.exp.data.service.api.WqApi;
import com.nd.ele.android.exp.data.service.api.WqGatewayApi;

import javax.inject.Inject;

import retrofit.RestAdapter;

public class BaseManager {

    /**
     * Field injection needs these fields to be non-private, so they have package access; the
     * constructor's inject call sets each one, and nothing in this class reassigns them.
     */
    @Inject
    PkApi mPkApi;
    @Inject
    PkGatewayApi mPkGatewayApi;
    @Inject
    PeriodApi mPeriodApi;
    @Inject
    PeriodGatewayApi mPeriodGatewayApi;
    @Inject
    OnlineExamGatewayApi mOnlineExamGatewayApi;
    @Inject
    ResourceApi mResourceApi;
    @Inject
    ExamApi mExamApi;
    @Inject
    AnswerApi mAnswerApi;
    @Inject
    MarkApi mMarkApi;
    @Inject
    WqApi mWqApi;
    @Inject
    WqGatewayApi mWqGatewayApi;
    @Inject
    ExerciseCourseApi mExerciseCourseApi;
    @Inject
    AbilityGatewayApi mAbilityGatewayApi;
    @Inject
    AbilityApi mAbilityApi;
    @Inject
    ElearningGatewayApi mElearningGatewayApi;
    @Inject
    ChannelApi mChannelApi;
    @Inject
    QuestionnaireGatewayApi mQuestionnaireGatewayApi;
    @Inject
    QuestionnaireServiceApi mQuestionnaireServiceApi;
    /**
     * Retrofit's log sink, used only by log below and not returned by any getter.
     */
    @Inject
    RestAdapter.Log mLog;
    @Inject
    OfflineExamGatewayApi mOfflineExamGatewayApi;
    @Inject
    OfflineExamApi mOfflineExamApi;
    @Inject
    ExamCdnApi mExamCdnApi;

    /**
     * Injection runs inside this constructor, so all API fields are set before any subclass
     * constructor body executes, and a manager is ready as soon as it is created.
     */
    public BaseManager() {
        DataComponent.Instance.get().inject(this);
    }

    /**
     * Each getter returns the injected instance directly, so every call on one manager uses the
     * same client object.
     */
    public PkApi getPkApi() {
        return mPkApi;
    }

    public PkGatewayApi getPkGatewayApi() {
        return mPkGatewayApi;
    }

    public PeriodApi getPeriodApi() {
        return mPeriodApi;
    }

    public PeriodGatewayApi getPeriodGatewayApi() {
        return mPeriodGatewayApi;
    }

    public OnlineExamGatewayApi getOnlineExamGatewayApi() {
        return mOnlineExamGatewayApi;
    }

    public ResourceApi getResourceApi() {
        return mResourceApi;
    }

    public ExamApi getExamApi() {
        return mExamApi;
    }

    public AnswerApi getAnswerApi() {
        return mAnswerApi;
    }

    public MarkApi getMarkApi() {
        return mMarkApi;
    }

    public WqApi getWqApi() {
        return mWqApi;
    }

    public WqGatewayApi getWqGatewayApi() {
        return mWqGatewayApi;
    }

    public ExerciseCourseApi getExerciseCourseApi() {
        return mExerciseCourseApi;
    }

    public AbilityGatewayApi getAbilityGatewayApi() {
        return mAbilityGatewayApi;
    }

    public AbilityApi getAbilityApi(){
        return mAbilityApi;
    }

    public ElearningGatewayApi getElearningGatewayApi() {
        return mElearningGatewayApi;
    }

    public QuestionnaireGatewayApi getQuestionnaireGatewayApi() {
        return mQuestionnaireGatewayApi;
    }

    public ChannelApi getChannelApi() {
        return mChannelApi;
    }

    public QuestionnaireServiceApi getQuestionnaireServiceApi() {
        return mQuestionnaireServiceApi;
    }

    public OfflineExamGatewayApi getOfflineExamGatewayApi() {
        return mOfflineExamGatewayApi;
    }

    public OfflineExamApi getOfflineExamApi() {
        return mOfflineExamApi;
    }

    public ExamCdnApi getExamCdnApi() {
        return mExamCdnApi;
    }

    /**
     * Writes message through the injected RestAdapter.Log, so manager messages go wherever that
     * logger sends its output.
     */
    public void log(String message) {
        mLog.log(message);
    }
}
