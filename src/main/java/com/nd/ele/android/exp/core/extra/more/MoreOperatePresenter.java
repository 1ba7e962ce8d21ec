/*
 * Handles the two actions of the more-operations dialog for the question at a given index: marking
 * or unmarking it, and adding it to or removing it from the user's collection. A mark change is
 * applied to the in-memory answer in the problem context, reported to analytics and saved to the
 * answer database on the io scheduler. The save subscription is kept in a composite that
 * unSubscribe releases. A collection change is only broadcast on the event bus for other code to
 * act on.
 */
package com.nd.ele.android.exp.core.extra.more;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.data.model.AnswerMarkInfo;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

class MoreOperatePresenter implements MoreOperateContract.Presenter {

    public static final String TAG = "ResponseTitleBarPresenter";

    private final MoreOperateContract.View mView;
    private final MoreOperateDialogFragment.Config mConfig;
    private final BaseSchedulerProvider mSchedulerProvider;
    /**
     * Holds every save subscription. After unSubscribe, RxJava's CompositeSubscription
     * unsubscribes any subscription added later at once, so a mark saved after that point is
     * cancelled straight away.
     */
    private CompositeSubscription mSubscriptions;

    MoreOperatePresenter(MoreOperateContract.View view, MoreOperateDialogFragment.Config config,
                         BaseSchedulerProvider schedulerProvider) {
        this.mView = view;
        this.mConfig = config;
        this.mSchedulerProvider = schedulerProvider;
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        if (this.mSubscriptions != null) {
            this.mSubscriptions.unsubscribe();
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void handleMarkClick(ProblemContext problemContext, boolean mark, int index) {
        // A null context skips the in-memory update, but the mark is still logged and persisted.
        if (problemContext != null) {
            problemContext.getUserAnswerIfNullCreate(index).setMark(mark);
        }

        String quizId = ExpPaperManager.findQuizIdByIndex(index);
        AnswerMarkInfo answerMarkInfo = new AnswerMarkInfo(quizId, mConfig.getSessionId(), mark);

        if (mark) {
            ExamPlayerAnalyticsUtil.questionRemark(quizId, mConfig.getSessionId());
        } else {
            ExamPlayerAnalyticsUtil.questionRemarkCancel(quizId, mConfig.getSessionId());
        }

        // The Boolean result is ignored and failures are only printed, so the caller never learns
        // whether the mark was stored.
        Subscription subscription = ExpDataLayerHelper.INSTANCE.getAnswerDbService().saveUserMark(answerMarkInfo)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(
                        new Action1<Boolean>() {
                            @Override
                            public void call(Boolean result) {

                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                );
        mSubscriptions.add(subscription);
    }

    @Override
    public void handleCollectClick(boolean remove, int index) {
        // Only the index is posted; no quiz id or session id goes with either event.
        if (remove) {
            EventBus.postEvent("ele.exp.core.EVENT_DELETE_USER_QUESTIONS", index);
        } else {
            EventBus.postEvent("ele.exp.core.EVENT_COLLECT_USER_QUESTIONS", index);
        }
    }

}
