/*
 * Drives a quiz session through fixed stages by turning each incoming lifecycle event into an
 * observable of the next event. onEvent picks a handler by event name, one per stage. Each handler
 * calls the matching abstract hook. When the hook emits a positive result, the handler records a
 * new problem status on the shared ProblemContext and emits the event for the following stage:
 * create leads to start, start to prepare-quiz, and prepare-quiz to a ready event. A negative
 * result, a null hook observable or an unknown event name all yield a single null event.
 */
package com.nd.hy.android.problem.core.theatre.director;

import com.nd.hy.android.problem.core.event.FlowEvent;
import com.nd.hy.android.problem.core.event.IEvent;
import com.nd.hy.android.problem.core.event.QuizEvent;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import rx.Observable;
import rx.functions.Func1;

public abstract class BaseDramaDirector extends DramaDirector {

    @Override
    public Observable<IEvent> onEvent(final ProblemContext context, IEvent event) {
        // Unmatched names leave result null; wrapping that as a single null item keeps the
        // returned observable non-null, so callers can subscribe to it without a check.
        Observable<IEvent> result = null;
        switch (event.getName()) {
            case "problem.core.ON_CREATE":
                result = onHandleCreate(context);
                break;
            case "problem.core.ON_START":
                result = onHandleStart(context);
                break;
            case "problem.core.ON_PREPARE_QUIZ":
                // A quiz position missing from the event data arrives as -1.
                result = onHandlePrepareQuiz(context, event.getData().getInt("problem.core.QUIZ_POSITION", -1));
                break;
            case "problem.core.ON_QUIZ_DONE":
                result = onHandleQuizDone(context, event.getData().getInt("problem.core.QUIZ_POSITION", -1));
                break;
        }
        return null == result ? Observable.just((IEvent) null) : result;
    }

    protected Observable<IEvent> onHandleCreate(final ProblemContext context) {
        Observable<Boolean> result = onCreate(context);
        if (result != null) {
            return result.map(new Func1<Boolean, IEvent>() {
                @Override
                public IEvent call(Boolean b) {
                    if (b) {
                        context.setProblemStatus(1);
                        return FlowEvent.create("problem.core.ON_START");
                    }
                    return null;
                }
            });
        }

        return Observable.just((IEvent) null);
    }

    protected Observable<IEvent> onHandleStart(final ProblemContext context) {
        Observable<Integer> result = onStart(context);
        if (result != null) {
            return result.map(new Func1<Integer, IEvent>() {
                @Override
                public IEvent call(Integer index) {
                    // A negative index from onStart means there is no quiz to open, so the status
                    // stays as it was and a null event is emitted.
                    if (index >= 0) {
                        context.setProblemStatus(2);
                        return QuizEvent.create("problem.core.ON_PREPARE_QUIZ", index);
                    }
                    return null;
                }
            });
        }

        return Observable.just((IEvent) null);
    }

    protected Observable<IEvent> onHandlePrepareQuiz(final ProblemContext context, final int quizPosition) {
        // Positions at or past the end clamp to the last quiz index: with 5 quizzes, position 7
        // gives index 4. Other positions are mapped through the context. The ready event still
        // carries the original position, not the clamped index.
        final int quizIndex = quizPosition >= context.getCurrentQuizCount() ? context.getCurrentQuizCount() - 1 : context.getQuizIndexByPosition(quizPosition);
        Observable<Boolean> result = onPrepareQuiz(context, quizIndex);
        if (result != null) {
            return result.map(new Func1<Boolean, IEvent>() {
                @Override
                public IEvent call(Boolean b) {
                    if (b) {
                        context.setProblemStatus(3);
                        return QuizEvent.create("problem.core.ON_PREPARE_QUIZ_READY", quizPosition);
                    }
                    return null;
                }
            });
        }

        return Observable.just((IEvent) null);
    }

    protected Observable<IEvent> onHandleQuizDone(final ProblemContext context, final int quizPosition) {
        // The onQuizDone hook is consulted only when the context reports the quiz at this position
        // as done, and this stage sets no problem status.
        if (context.isQuizDone(quizPosition)) {
            Observable<Boolean> result = onQuizDone(context, quizPosition);
            if (result != null) {
                return result.map(new Func1<Boolean, IEvent>() {
                    @Override
                    public IEvent call(Boolean b) {
                        if (b) {
                            return QuizEvent.create("problem.core.ON_QUIZ_DONE_READY", quizPosition);
                        }
                        return null;
                    }
                });
            }

            return Observable.just((IEvent) null);
        }

        return Observable.just((IEvent) null);
    }

    protected abstract Observable<Boolean> onCreate(ProblemContext context);

    protected abstract Observable<Integer> onStart(ProblemContext context);

    protected abstract Observable<Boolean> onPrepareQuiz(ProblemContext context, int quizIndex);

    protected abstract Observable<Boolean> onQuizDone(ProblemContext context, int quizPosition);
}
