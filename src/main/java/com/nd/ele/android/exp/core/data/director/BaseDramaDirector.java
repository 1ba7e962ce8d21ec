/*
 * Drives a problem session through three lifecycle events: create, start and prepare quiz. Each
 * handler calls a hook that returns an Observable, and maps a successful result into the next
 * event while setting the context's problem status to 1, 2 or 3. The create step loads the user's
 * paper answers, while start and prepare-quiz are left to subclasses. The constructor calls
 * ExpCoreManager.init and onDestroy calls ExpCoreManager.destroy, so the two bracket a director's
 * lifetime. Events this class does not handle produce Observable.just(null).
 */
package com.nd.ele.android.exp.core.data.director;

import android.os.Bundle;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerObtainManager;
import com.nd.ele.android.exp.core.data.manager.ExpCoreManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.hy.android.problem.core.event.FlowEvent;
import com.nd.hy.android.problem.core.event.IEvent;
import com.nd.hy.android.problem.core.event.QuizEvent;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.core.theatre.director.DramaDirector;

import rx.Observable;
import rx.functions.Func1;

/**
 * 基础 “导演”
 *
 */
public abstract class BaseDramaDirector extends DramaDirector {

    public static final String TAG = "BaseDramaDirector";
    protected ExpCoreConfig mExpCoreConfig;

    /**
     * Initialises the shared ExpCoreManager for each director created; onDestroy is the matching
     * teardown.
     */
    public BaseDramaDirector(ExpCoreConfig expCoreConfig, Bundle extra) {
        this.mExpCoreConfig = expCoreConfig;
        ExpCoreManager.init();
    }

    @Override
    public Observable<IEvent> onEvent(final ProblemContext context, IEvent event) {
        Observable<IEvent> observable = null;

        // Matches on the event's string name; any other name leaves observable null and ends up as
        // Observable.just(null) below.
        switch (event.getName()) {
            case "problem.core.ON_CREATE":
                observable = onHandleCreate(context);
                break;
            case "problem.core.ON_START":
                observable = onHandleStart(context);
                break;
            case "problem.core.ON_PREPARE_QUIZ":
                // Defaults to -1 when the event bundle lacks the position key.
                int quizPosition = event.getData().getInt("problem.core.QUIZ_POSITION", -1);
                observable = onHandlePrepareQuiz(context, quizPosition);
                break;

        }

        // Subclasses that call super.onEvent therefore always get a non-null Observable back.
        if (observable == null) {
            return Observable.just(null);
        }
        return observable;
    }

    /**
     * 处理事件 -- 试卷 创建
     */
    private Observable<IEvent> onHandleCreate(final ProblemContext context) {
        Observable<Boolean> observable = onCreate();
        if (observable != null) {
            return observable.map(new Func1<Boolean, IEvent>() {
                @Override
                public IEvent call(Boolean aBoolean) {
                    // True moves the status to 1 and chains ON_START; false emits null, so no
                    // follow-up event is produced.
                    if (aBoolean) {
                        context.setProblemStatus(1);
                        return FlowEvent.create("problem.core.ON_START");
                    }
                    return null;
                }
            });
        }
        return Observable.just(null);
    }

    /**
     * 处理事件 -- 开始 （不管是作答、解析、纠错、回顾）
     */
    protected Observable<IEvent> onHandleStart(final ProblemContext context) {
        Observable<Integer> observable = onStart(context, mExpCoreConfig);
        if (observable != null) {
            return observable.map(new Func1<Integer, IEvent>() {
                @Override
                public IEvent call(Integer quizPosition) {
                    // A negative start position emits null instead of a prepare event, leaving the
                    // status unchanged.
                    if (quizPosition >= 0) {
                        context.setProblemStatus(2);
                        return QuizEvent.create("problem.core.ON_PREPARE_QUIZ", quizPosition);
                    }
                    return null;
                }
            });
        }
        return Observable.just(null);
    }

    /**
     * 处理事件 -- 准备题目 (不管是作答、解析、纠错、回顾)
     */
    private Observable<IEvent> onHandlePrepareQuiz(final ProblemContext context, final int quizPosition) {
        int quizIndex;
        // Clamps out-of-range positions to the last quiz, e.g. count 5 and position 7 gives index
        // 4; in-range positions are mapped to an index by the context.
        if (quizPosition >= context.getCurrentQuizCount()) {
            quizIndex = context.getCurrentQuizCount() - 1;
        } else {
            quizIndex = context.getQuizIndexByPosition(quizPosition);
        }
        // The subclass hook receives this computed index, even though its parameter is named
        // quizPosition.
        Observable<Boolean> observable = onPrepareQuiz(context, mExpCoreConfig, quizIndex);
        if (observable != null) {
            return observable.map(new Func1<Boolean, IEvent>() {
                @Override
                public IEvent call(Boolean aBoolean) {
                    if (aBoolean) {
                        context.setProblemStatus(3);
                        // The ready event carries the original position, not the clamped index.
                        return QuizEvent.create("problem.core.ON_PREPARE_QUIZ_READY", quizPosition);
                    }
                    return null;
                }
            });
        }
        return Observable.just(null);
    }


    /**
     * 试卷创建
     */
    private Observable<Boolean> onCreate() {
        // Creation succeeds or fails according to the Boolean emitted by the user paper answer
        // fetch.
        return ExpAnswerObtainManager.getUserPaperAnswer(mExpCoreConfig);
    }

    /**
     * 试卷开始
     */
    abstract protected Observable<Integer> onStart(ProblemContext context, final ExpCoreConfig expCoreConfig);

    /**
     * 题目准备
     */
    abstract protected Observable<Boolean> onPrepareQuiz(final ProblemContext context,
                                                         final ExpCoreConfig expCoreConfig,
                                                         final int quizPosition);

    /**
     * Subclasses that override this must call super so the shared manager is torn down.
     */
    public void onDestroy() {
        ExpLog.d(TAG, "onDestroy");
        ExpCoreManager.destroy();
    }


}
