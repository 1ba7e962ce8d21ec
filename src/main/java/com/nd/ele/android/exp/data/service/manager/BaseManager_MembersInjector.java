/*
 * Fills a BaseManager's API fields from twenty-two javax.inject Providers. create hands the
 * providers to the constructor, which keeps them in final fields. Each later injectMembers call
 * pulls one value from every provider and writes it into the matching field of the given instance.
 * The object holds nothing beyond those provider references, so one injector can serve many
 * BaseManager instances, including subclasses such as the managers in this package.
 */
package com.nd.ele.android.exp.data.service.manager;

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

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Because the type argument is BaseManager, an instance of any subclass can be passed to
 * injectMembers. Only the fields declared on BaseManager are set.
 */
public final class BaseManager_MembersInjector implements MembersInjector<BaseManager> {
    /**
     * Providers are held rather than values, so nothing is fetched until injectMembers runs, and
     * every injection asks the provider again. Whether that yields a shared or a fresh object
     * depends on how the provider is bound.
     */
    private final Provider<PkApi> mPkApiProvider;
    private final Provider<PkGatewayApi> mPkGatewayApiProvider;
    private final Provider<PeriodApi> mPeriodApiProvider;
    private final Provider<PeriodGatewayApi> mPeriodGatewayApiProvider;
    private final Provider<OnlineExamGatewayApi> mOnlineExamGatewayApiProvider;
    private final Provider<ExamCdnApi> mExamCdnApiProvider;
    private final Provider<ResourceApi> mResourceApiProvider;
    private final Provider<ExamApi> mExamApiProvider;
    private final Provider<AnswerApi> mAnswerApiProvider;
    private final Provider<MarkApi> mMarkApiProvider;
    private final Provider<WqApi> mWqApiProvider;
    private final Provider<WqGatewayApi> mWqGatewayApiProvider;
    private final Provider<ExerciseCourseApi> mExerciseCourseApiProvider;
    private final Provider<AbilityGatewayApi> mAbilityGatewayApiProvider;
    private final Provider<AbilityApi> mAbilityApiProvider;
    private final Provider<ElearningGatewayApi> mElearningGatewayApiProvider;
    private final Provider<QuestionnaireGatewayApi> mQuestionnaireGatewayApiProvider;
    private final Provider<ChannelApi> mChannelApiProvider;
    private final Provider<QuestionnaireServiceApi> mQuestionnaireServiceApiProvider;
    /**
     * This is the only provider here that does not supply an API interface. It supplies a retrofit
     * RestAdapter.Log, which injectMembers stores in mLog.
     */
    private final Provider<RestAdapter.Log> mLogProvider;
    private final Provider<OfflineExamGatewayApi> mOfflineExamGatewayApiProvider;
    private final Provider<OfflineExamApi> mOfflineExamApiProvider;

    /**
     * Parameters are positional and follow the field order. Each has a distinct Provider type, so
     * swapping two arguments fails to compile rather than wiring the wrong API. No argument is
     * checked, so a null provider only shows up as a NullPointerException when injectMembers
     * reaches its get call.
     */
    public BaseManager_MembersInjector(Provider<PkApi> mPkApiProvider, Provider<PkGatewayApi> mPkGatewayApiProvider, Provider<PeriodApi> mPeriodApiProvider, Provider<PeriodGatewayApi> mPeriodGatewayApiProvider, Provider<OnlineExamGatewayApi> mOnlineExamGatewayApiProvider, Provider<ExamCdnApi> mExamCdnApiProvider, Provider<ResourceApi> mResourceApiProvider, Provider<ExamApi> mExamApiProvider, Provider<AnswerApi> mAnswerApiProvider, Provider<MarkApi> mMarkApiProvider, Provider<WqApi> mWqApiProvider, Provider<WqGatewayApi> mWqGatewayApiProvider, Provider<ExerciseCourseApi> mExerciseCourseApiProvider, Provider<AbilityGatewayApi> mAbilityGatewayApiProvider, Provider<AbilityApi> mAbilityApiProvider, Provider<ElearningGatewayApi> mElearningGatewayApiProvider, Provider<QuestionnaireGatewayApi> mQuestionnaireGatewayApiProvider, Provider<ChannelApi> mChannelApiProvider, Provider<QuestionnaireServiceApi> mQuestionnaireServiceApiProvider, Provider<RestAdapter.Log> mLogProvider, Provider<OfflineExamGatewayApi> mOfflineExamGatewayApiProvider, Provider<OfflineExamApi> mOfflineExamApiProvider) {
        this.mPkApiProvider = mPkApiProvider;
        this.mPkGatewayApiProvider = mPkGatewayApiProvider;
        this.mPeriodApiProvider = mPeriodApiProvider;
        this.mPeriodGatewayApiProvider = mPeriodGatewayApiProvider;
        this.mOnlineExamGatewayApiProvider = mOnlineExamGatewayApiProvider;
        this.mExamCdnApiProvider = mExamCdnApiProvider;
        this.mResourceApiProvider = mResourceApiProvider;
        this.mExamApiProvider = mExamApiProvider;
        this.mAnswerApiProvider = mAnswerApiProvider;
        this.mMarkApiProvider = mMarkApiProvider;
        this.mWqApiProvider = mWqApiProvider;
        this.mWqGatewayApiProvider = mWqGatewayApiProvider;
        this.mExerciseCourseApiProvider = mExerciseCourseApiProvider;
        this.mAbilityGatewayApiProvider = mAbilityGatewayApiProvider;
        this.mAbilityApiProvider = mAbilityApiProvider;
        this.mElearningGatewayApiProvider = mElearningGatewayApiProvider;
        this.mQuestionnaireGatewayApiProvider = mQuestionnaireGatewayApiProvider;
        this.mChannelApiProvider = mChannelApiProvider;
        this.mQuestionnaireServiceApiProvider = mQuestionnaireServiceApiProvider;
        this.mLogProvider = mLogProvider;
        this.mOfflineExamGatewayApiProvider = mOfflineExamGatewayApiProvider;
        this.mOfflineExamApiProvider = mOfflineExamApiProvider;
    }

    /**
     * Writes one value from each provider into the instance. Calling it again on the same instance
     * overwrites every field with fresh provider results.
     */
    @Override
    public void injectMembers(BaseManager instance) {
        // A null target is rejected before any provider is queried, so no get call happens for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assignments run in field order and are not rolled back. If a provider's get throws, the
        // fields set above it keep their new values and the ones below keep their old ones.
        instance.mPkApi = mPkApiProvider.get();
        instance.mPkGatewayApi = mPkGatewayApiProvider.get();
        instance.mPeriodApi = mPeriodApiProvider.get();
        instance.mPeriodGatewayApi = mPeriodGatewayApiProvider.get();
        instance.mOnlineExamGatewayApi = mOnlineExamGatewayApiProvider.get();
        instance.mExamCdnApi = mExamCdnApiProvider.get();
        instance.mResourceApi = mResourceApiProvider.get();
        instance.mExamApi = mExamApiProvider.get();
        instance.mAnswerApi = mAnswerApiProvider.get();
        instance.mMarkApi = mMarkApiProvider.get();
        instance.mWqApi = mWqApiProvider.get();
        instance.mWqGatewayApi = mWqGatewayApiProvider.get();
        instance.mExerciseCourseApi = mExerciseCourseApiProvider.get();
        instance.mAbilityGatewayApi = mAbilityGatewayApiProvider.get();
        instance.mAbilityApi = mAbilityApiProvider.get();
        instance.mElearningGatewayApi = mElearningGatewayApiProvider.get();
        instance.mQuestionnaireGatewayApi = mQuestionnaireGatewayApiProvider.get();
        instance.mChannelApi = mChannelApiProvider.get();
        instance.mQuestionnaireServiceApi = mQuestionnaireServiceApiProvider.get();
        instance.mLog = mLogProvider.get();
        instance.mOfflineExamGatewayApi = mOfflineExamGatewayApiProvider.get();
        instance.mOfflineExamApi = mOfflineExamApiProvider.get();
    }

    /**
     * This is equivalent to calling the constructor with the same twenty-two providers in the same
     * order. Callers can hold the result as the MembersInjector interface.
     */
    public static MembersInjector<BaseManager> create(Provider<PkApi> mPkApiProvider, Provider<PkGatewayApi> mPkGatewayApiProvider, Provider<PeriodApi> mPeriodApiProvider, Provider<PeriodGatewayApi> mPeriodGatewayApiProvider, Provider<OnlineExamGatewayApi> mOnlineExamGatewayApiProvider, Provider<ExamCdnApi> mExamCdnApiProvider, Provider<ResourceApi> mResourceApiProvider, Provider<ExamApi> mExamApiProvider, Provider<AnswerApi> mAnswerApiProvider, Provider<MarkApi> mMarkApiProvider, Provider<WqApi> mWqApiProvider, Provider<WqGatewayApi> mWqGatewayApiProvider, Provider<ExerciseCourseApi> mExerciseCourseApiProvider, Provider<AbilityGatewayApi> mAbilityGatewayApiProvider, Provider<AbilityApi> mAbilityApiProvider, Provider<ElearningGatewayApi> mElearningGatewayApiProvider, Provider<QuestionnaireGatewayApi> mQuestionnaireGatewayApiProvider, Provider<ChannelApi> mChannelApiProvider, Provider<QuestionnaireServiceApi> mQuestionnaireServiceApiProvider, Provider<RestAdapter.Log> mLogProvider, Provider<OfflineExamGatewayApi> mOfflineExamGatewayApiProvider, Provider<OfflineExamApi> mOfflineExamApiProvider) {
        return new BaseManager_MembersInjector(mPkApiProvider, mPkGatewayApiProvider, mPeriodApiProvider, mPeriodGatewayApiProvider, mOnlineExamGatewayApiProvider, mExamCdnApiProvider, mResourceApiProvider, mExamApiProvider, mAnswerApiProvider, mMarkApiProvider, mWqApiProvider, mWqGatewayApiProvider, mExerciseCourseApiProvider, mAbilityGatewayApiProvider, mAbilityApiProvider, mElearningGatewayApiProvider, mQuestionnaireGatewayApiProvider, mChannelApiProvider, mQuestionnaireServiceApiProvider, mLogProvider, mOfflineExamGatewayApiProvider, mOfflineExamApiProvider);
    }
}
