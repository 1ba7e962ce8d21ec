/*
 * Runs a paper-style quiz player. start() builds a ProblemContext and a ProblemDrama whose
 * director comes from the config, registers a viewer for drama events, and gives the context to
 * the view and the shared cache. The viewer shows the player on the first prepare-ready event and
 * clamps the restored position. Later prepare events are forwarded as sticky EventBus events. Page
 * changes go through onQuizPositionChange, which records question-view analytics and posts a
 * quiz-done event for the page being left. Create and start errors, and prepare errors before the
 * first prepare-ready event, are reported as load errors. mDrama is set only by start(), so the
 * postEvent methods and onQuizPositionChange need it to have run.
 */
package com.nd.ele.android.exp.core.player.paper;

import android.os.Bundle;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.data.director.BaseDramaDirector;
import com.nd.ele.android.exp.core.data.director.DramaAnalyseDirector;
import com.nd.ele.android.exp.core.data.director.DramaResponseStandardDirector;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.provider.ExpPlayerEventProvider;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.event.FlowEvent;
import com.nd.hy.android.problem.core.event.IEvent;
import com.nd.hy.android.problem.core.model.ProblemErrorEntry;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.DramaViewer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.core.theatre.ProblemDrama;
import com.nd.hy.android.problem.core.util.Arguments;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import rx.subscriptions.CompositeSubscription;

class PaperPlayerPresenter implements PaperPlayerContract.Presenter {

    private final PaperPlayerContract.View mView;

    private final ExpCoreConfig mExpCoreConfig;

    private final BaseSchedulerProvider mSchedulerProvider;

    private BaseDramaDirector mDramaDirector;

    private final Bundle mBundle;

    private DataLayer mDataLayer;

    private CompositeSubscription mSubscriptions;

    private ProblemDrama mDrama;

    private ProblemContext mProblemContext;

    /**
     * Stays true until the first prepare-ready event. It decides whether that event shows the
     * player and whether a prepare-quiz error counts as a load failure.
     */
    private boolean mIsFirstPrepareQuiz = true;

    /**
     * Acts as the fallback when the first prepare-ready event carries no position. It keeps naming
     * the page being left until onQuizPositionChange overwrites it.
     */
    @Restore("quiz_current_position")
    private int mCurQuizPosition;
    
    private DramaViewer mDramaViewer = new DramaViewer() {
        @Override
        protected void onReceiveEvent(ProblemContext context, IEvent event) {
            switch (event.getName()) {
                case "problem.core.ON_PREPARE_QUIZ_READY":
                    if (mIsFirstPrepareQuiz) {
                        mIsFirstPrepareQuiz = false;
                        mCurQuizPosition = event.getData().getInt("problem.core.QUIZ_POSITION", mCurQuizPosition);
                        // This clamps a restored position that is now past the end. For example,
                        // with 5 quizzes and a position of 7, it becomes 4. With 0 quizzes it
                        // becomes -1, and showQuizPlayer then reports a load error.
                        if (mCurQuizPosition >= context.getCurrentQuizCount()) {
                            mCurQuizPosition = context.getCurrentQuizCount() - 1;
                        }
                        showQuizPlayer();
                        addAnalyticsQuestionView(mCurQuizPosition);
                    } else {
                        // Later prepare events do not reshow the player. They are posted sticky so
                        // a subscriber that registers afterwards still gets the latest position,
                        // which defaults to 0.
                        EventBus.postEventSticky("ele.exp.core.ON_PREPARE_QUIZ_READY", event.getData().getInt("problem.core.QUIZ_POSITION", 0));
                    }
                    break;
                // A reset goes back to the first quiz. mIsFirstPrepareQuiz is left false.
                case "exp.core.ON_RESET_PAPER_PLAYER":
                    mCurQuizPosition = 0;
                    showQuizPlayer();
                    break;
                case "problem.core.ON_ERROR":
                    Serializable entry = event.getData().getSerializable("problem.core.PROBLEM_ERROR_ENTRY");
                    // Entries of any other type are ignored.
                    if (entry != null && entry instanceof ProblemErrorEntry) {
                        handleCommonError((ProblemErrorEntry)entry);
                    }
                    break;
            }
        }
    };

    PaperPlayerPresenter(PaperPlayerContract.View view, ExpCoreConfig expCoreConfig,
                         BaseSchedulerProvider schedulerProvider, Bundle savedInstanceState, DataLayer dataLayer) {
        mView = view;
        mExpCoreConfig = expCoreConfig;
        mSchedulerProvider = schedulerProvider;
        mBundle = savedInstanceState;
        mDataLayer = dataLayer;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        mView.setLoadingIndicator(true);
        initDrama();
    }

    /**
     * On a repeated start an existing context is reused, but a new director and drama are built
     * each time.
     */
    private void initDrama() {
        if (mProblemContext == null) {
            mProblemContext = new ProblemContext();
        }
        mProblemContext.setProblemType(mExpCoreConfig.getProblemType());
        mDramaDirector = getDramaDirector(mBundle);
        mDrama = new ProblemDrama(mProblemContext, mDramaDirector);
        // Drama work subscribes on the IO scheduler and delivers results on the UI scheduler.
        mDrama.setSubscribeScheduler(mSchedulerProvider.io());
        mDrama.setUiScheduler(mSchedulerProvider.ui());
        // The viewer is registered before action() so it can receive events raised once the drama
        // runs.
        mDrama.registerViewer(mDramaViewer);
        mDrama.action();
        // The context is cached so other components, such as the quiz toolbars, can read the same
        // instance.
        ExpCacheManager.getInstance().setProblemContext(mProblemContext);
        mView.setProblemContext(mProblemContext);
        // The indicator is turned off as soon as action() returns, not when the quiz is ready.
        mView.setLoadingIndicator(false);
    }

    /**
     * A configured class is built by reflection through a public (ExpCoreConfig, Bundle)
     * constructor. If that constructor is missing, construction throws a checked reflection
     * exception, or the object is not a BaseDramaDirector, the stack trace is printed and the
     * problem-type default is used.
     */
    private BaseDramaDirector getDramaDirector(Bundle savedInstanceState) {
        BaseDramaDirector dramaDirector = null;
        Class dramaDirectorClass = mExpCoreConfig.getDramaDirectorClass();
        if (dramaDirectorClass != null) {
            try {
                Constructor constructor = dramaDirectorClass.getConstructor(ExpCoreConfig.class, Bundle.class);
                if (constructor != null) {
                    Object obj = constructor.newInstance(mExpCoreConfig, savedInstanceState);
                    if (obj instanceof BaseDramaDirector) {
                        dramaDirector = (BaseDramaDirector) obj;
                    }
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        // The fallback picks the director by problem type. For example, type 18 gets the analyse
        // director, while 15 or 21 gets the standard response director.
        if (dramaDirector == null) {
            // problem types 16-20 are analyse modes
            if (mProblemContext.getProblemType() == 17
                    || mProblemContext.getProblemType() == 16
                    || mProblemContext.getProblemType() == 18
                    || mProblemContext.getProblemType() == 19
                    || mProblemContext.getProblemType() == 20) {
                dramaDirector = new DramaAnalyseDirector(mExpCoreConfig, savedInstanceState);
            } else {
                dramaDirector = new DramaResponseStandardDirector(mExpCoreConfig, savedInstanceState);
            }

        }
        return dramaDirector;
    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes everything but leaves the composite usable for new subscriptions.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    @Override
    public void onDestroy() {
        // The director is null if start() never ran.
        if (mDramaDirector != null) {
            mDramaDirector.onDestroy();
        }
    }

    @Override
    public void onQuizPositionChange(int position) {
        // This is the page being left. It is read before mCurQuizPosition is overwritten at the
        // end.
        int preQuizPosition = mCurQuizPosition;
        if (!PaperPlayerHelper.isAnswerCardPager(mProblemContext, preQuizPosition)) {

            if (mProblemContext.isResponseType(preQuizPosition)) {
                Answer answer = mProblemContext.getUserAnswer(preQuizPosition);
                if (answer != null && answer.getQuizType() != null) {
                    String quizId = ExpPaperManager.findQuizIdByIndex(preQuizPosition);
                    String sessionId = mExpCoreConfig.getSessionId();
               }
            }

            //答题卡默认页不记录查看、作答
            addAnalyticsQuestionView(position);
        }

        // The quiz-done event names the previous page, and only in normal response mode with a
        // non-negative target.
        if(position >= 0 && mProblemContext.isNormalResponseType()) {
            postEvent("problem.core.ON_QUIZ_DONE", preQuizPosition);
        }
        
        mCurQuizPosition = position;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The drama is null before start(), and then nothing is saved.
        if (mDrama != null) {
            mDrama.onSaveInstanceState(outState);
        }
    }

    @Override
    public int getCurrentPosition() {
        return mCurQuizPosition;
    }

    @Override
    public void postEvent(String event) {
        mDrama.postEvent(FlowEvent.create(event));
    }

    @Override
    public void postEvent(String event, int index) {
        // The index goes under the same position key the viewer reads from incoming events.
        mDrama.postEvent(FlowEvent.create(event, Arguments.create().putInt("problem.core.QUIZ_POSITION", index).get()));
    }

    private void handleCommonError(ProblemErrorEntry entry) {
        Throwable throwable = entry.getThrowable();
        String errorEventName = entry.getErrorEventName();
        // Entries without a throwable or event name are dropped. Event names other than the three
        // below are also ignored.
        if (throwable == null || errorEventName == null) {
            return;
        }

        switch (errorEventName) {
            case "problem.core.ON_CREATE":
            case "problem.core.ON_START":
                ExpPlayerEventProvider.postPaperPlayerLoadError(entry);
                break;
            case "problem.core.ON_PREPARE_QUIZ":
                // A prepare failure after the player is already showing does not become a load
                // error.
                if (mIsFirstPrepareQuiz) {
                    ExpPlayerEventProvider.postPaperPlayerLoadError(entry);
                }
                break;
        }
    }

    private void showQuizPlayer() {
        // No quizzes is treated as a load failure, reported with a localized message, a null event
        // name and 0.
        if (mProblemContext.getCurrentQuizCount() <= 0) {
            ExpPlayerEventProvider.postPaperPlayerLoadError(new ProblemErrorEntry(new Throwable(
                    AppContextUtil.getString(R.string.ele_exp_core_get_quiz_fail)), null, 0));
        } else {
            mView.showQuizPlayer(mProblemContext.getCurrentQuizCount(), mCurQuizPosition);
        }
    }

    /**
     * Answer-card pages are never recorded. A response-type quiz records an answered flag of 1
     * only when an answer with a quiz type exists, and 0 in the last argument. An analyse-type
     * quiz records 0 and 1. Any other type records nothing.
     */
    private void addAnalyticsQuestionView(int quizPosition) {
        if (PaperPlayerHelper.isAnswerCardPager(mProblemContext, quizPosition)) {
            return;
        }
        String sessionId = mExpCoreConfig.getSessionId();
        String quizId = ExpPaperManager.findQuizIdByIndex(quizPosition);
        if (mProblemContext.isResponseType(quizPosition)) {

            Answer answer = mProblemContext.getUserAnswer(quizPosition);
            int isAnswered = answer == null || answer.getQuizType() == null ? 0 : 1;

            ExamPlayerAnalyticsUtil.questionView(quizId, sessionId, isAnswered, 0);
        } else if (mProblemContext.isAnalyseType(quizPosition)) {
            ExamPlayerAnalyticsUtil.questionView(quizId, sessionId, 0, 1);
        }
    }
}
