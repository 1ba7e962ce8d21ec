/*
 * Drives the analysis container: start turns on loading and builds the paper player config from
 * the container config, and the view adds the player. Adding a wrong question or editing its
 * reasons triggers the WQ_SHOW_REASON_SELECTION_DIALOG app event, carrying an Observable that
 * yields the wrong-question id. Deleting calls the service on the io scheduler and posts the
 * outcome on the bus from the ui scheduler. Only delete subscriptions are kept in mSubscriptions,
 * which unSubscribe clears.
 */
package com.nd.ele.android.exp.container.vp.exercise.analyse;

import androidx.fragment.app.FragmentActivity;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.data.model.DeleteWrongQuestionResult;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;
import com.nd.ele.android.exp.data.model.exercise.WrongQuestion;
import com.nd.ele.android.exp.data.model.exercise.WrongQuestionBody;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionInfo;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

class ExCourseAnalyseContainerPresenter implements ExCourseAnalyseContainerContract.Presenter {

    public static final String TAG = "ResponseContainerPresenter";

    private final ExCourseAnalyseContainerContract.View mView;
    private final DataLayer mDataLayer;
    private final ExCourseAnalyseContainerConfig mContainerConfig;
    private final BaseSchedulerProvider mSchedulerProvider;

    /**
     * Holds delete requests only; clear() unsubscribes them but leaves the container usable, so
     * deletes made after unSubscribe are still tracked.
     */
    private CompositeSubscription mSubscriptions;

    ExCourseAnalyseContainerPresenter(ExCourseAnalyseContainerContract.View view,
                                      DataLayer dataLayer,
                                      ExCourseAnalyseContainerConfig containerConfig,
                                      BaseSchedulerProvider schedulerProvider) {
        mView = view;
        mDataLayer = dataLayer;
        mContainerConfig = containerConfig;
        mSchedulerProvider = schedulerProvider;

        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        mView.setLoadingIndicator(true);
        showPaperPlayer();
    }

    private void showPaperPlayer() {
        //答题引擎配置
        ExpFloatBtnConfig floatBtnConfig = mContainerConfig.getFloatBtnConfig();
        // Both flags default to false when the container config has no float button config, so the
        // floating button is off and the answer card is not dismissed.
        boolean isShowQa = false;
        boolean isDismissAnswerCard = false;
        if (floatBtnConfig != null) {
            isShowQa = floatBtnConfig.isShowQa();
            isDismissAnswerCard = floatBtnConfig.isDismissAnswerCard();
        }
        ExpCoreConfig paperPlayerConfig = new ExpCoreConfig.Builder()
                .setSessionId(mContainerConfig.getSessionId())
                .setProblemType(17)
                .setShowAddWrongSetBtn(true)
                .setShowFloatingBtn(isShowQa)
                .setFloatBtnConfig(floatBtnConfig)
                .setDismissAnswerCard(isDismissAnswerCard)
                .setResultMode(0)
                .setIsMarkCando(true)
                .build();

        mView.showPaperPlayerFragment(paperPlayerConfig);
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    @Override
    public void addWrongSet(String questionId) {
        // Without an attached activity there is no fragment manager to pass along, so the call
        // does nothing.
        FragmentActivity activity = mView.getActivity();
        if (activity != null) {
            MapScriptable scriptable = new MapScriptable();
            scriptable.put("WQ_REASON_ID", questionId);
            scriptable.put("WQ_FRAGMENTMANAGER", activity.getSupportFragmentManager());
            // This is a new entry, so an empty list is passed as the selected reasons.
            scriptable.put("WQ_SELECTED_REASON", new ArrayList<String>());

            WrongQuestionBody wrongQuestionBody = new WrongQuestionBody(mContainerConfig.getCourseId(),
                    mContainerConfig.getTagValue(),
                    mContainerConfig.getTagType(),
                    mContainerConfig.getSessionId(),
                    questionId);
            // The service call is only wrapped here and the presenter never subscribes to it. The
            // request is left to whoever subscribes to WQ_GET_WQ_ID, and unSubscribe cannot cancel
            // it. A null WrongQuestion result becomes an empty id string.
            Observable<String> addWrongQuestion = mDataLayer.getExerciseCourseService()
                    .addWrongQuestion(wrongQuestionBody)
                    .flatMap(new Func1<WrongQuestion, Observable<String>>() {
                        @Override
                        public Observable<String> call(WrongQuestion wrongQuestion) {
                            return Observable.just(wrongQuestion != null ? wrongQuestion.getWrongQuestionId() : "");
                        }
                    });

            scriptable.put("WQ_GET_WQ_ID", addWrongQuestion);
            AppFactory.instance().triggerEvent(activity, "WQ_SHOW_REASON_SELECTION_DIALOG", scriptable);
        }
    }

    @Override
    public void deleteWrongQuestion(final com.nd.ele.android.exp.data.model.wq.WrongQuestion wrongQuestion) {
        if (wrongQuestion != null) {
            final DeleteWrongQuestionResult result = new DeleteWrongQuestionResult();
            result.setQuestionId(wrongQuestion.getQuestionId());
            // The result starts as a failure so the error path can post it unchanged; the success
            // path flips it only when the delete Observable emits an item.
            result.setSuccess(false);
            Subscription subscription = mDataLayer.getWqService().deleteWrongQuestion(wrongQuestion.getWrongQuestionId())
                    .subscribeOn(mSchedulerProvider.io())
                    .observeOn(mSchedulerProvider.ui())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            result.setSuccess(true);
                            EventBus.postEvent("'ele.exp.core.DELETE_WRONG_QUESTION_CALLBACK", result);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            EventBus.postEvent("'ele.exp.core.DELETE_WRONG_QUESTION_CALLBACK", result);
                        }
                    });

            // Tracked so that unSubscribe in onStop drops the callback if the request is still
            // running.
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public void editWrongReasons(WrongQuestionInfo wrongQuestionInfo) {
        if (wrongQuestionInfo != null) {
            FragmentActivity activity = mView.getActivity();
            com.nd.ele.android.exp.data.model.wq.WrongQuestion wrongQuestion = wrongQuestionInfo.getWrongQuestion();
            if (activity != null && wrongQuestion != null) {
                MapScriptable scriptable = new MapScriptable();
                scriptable.put("WQ_REASON_ID", wrongQuestion.getQuestionId());
                scriptable.put("WQ_FRAGMENTMANAGER", activity.getSupportFragmentManager());
                scriptable.put("WQ_SELECTED_REASON", wrongQuestionInfo.getUserTags());
                // The id already exists, so it is wrapped in Observable.just to match the shape
                // the add path supplies, and the user's current tags go in as the selected
                // reasons.
                scriptable.put("WQ_GET_WQ_ID", Observable.just(wrongQuestion.getWrongQuestionId()));
                AppFactory.instance().triggerEvent(activity, "WQ_SHOW_REASON_SELECTION_DIALOG", scriptable);
            }
        }
    }
}
