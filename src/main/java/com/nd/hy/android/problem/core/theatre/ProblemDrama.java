/*
 * Drives a problem session as an event loop: each posted event goes first to registered viewers,
 * then to the director. The director's emitted events are posted back in turn, so one event can
 * start a chain. The director's work subscribes on the subscribe scheduler and its results return
 * on the UI scheduler. Both default to immediate, so unless the setters are called everything runs
 * on the caller's thread. Director failures become an ON_ERROR event that carries the failing
 * event's name and quiz position, and viewers are held weakly and dropped once collected.
 */
package com.nd.hy.android.problem.core.theatre;

import android.os.Bundle;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.problem.core.event.EventHandler;
import com.nd.hy.android.problem.core.event.FlowEvent;
import com.nd.hy.android.problem.core.event.IEvent;
import com.nd.hy.android.problem.core.model.ProblemErrorEntry;
import com.nd.hy.android.problem.core.theatre.director.DramaDirector;
import com.nd.hy.android.problem.core.util.Arguments;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ProblemDrama implements EventHandler, Serializable {

    /**
     * Weak references keep the drama from holding viewers alive; cleared entries are removed while
     * dispatching.
     */
    private final List<WeakReference<DramaViewer>> mViewers = new ArrayList<WeakReference<DramaViewer>>();

    private final ProblemContext mContext;
    private final DramaDirector mDirector;

    private Scheduler mSubscribeScheduler = Schedulers.immediate();
    private Scheduler mUiScheduler = Schedulers.immediate();;

    private IEvent mCurrentEvent;

    /**
     * Registers itself as the director's event handler, so the director can post into this same
     * loop.
     */
    public ProblemDrama(ProblemContext problemContext, DramaDirector director) {
        mContext = problemContext;
        mDirector = director;
        mDirector.setEventHandler(this);
    }

    public ProblemContext getProblemContext() {
        return mContext;
    }

    public void setSubscribeScheduler(Scheduler subscribeScheduler) {
        mSubscribeScheduler = subscribeScheduler;
    }

    public void setUiScheduler(Scheduler uiScheduler) {
        mUiScheduler = uiScheduler;
    }

    /**
     * Posts the lifecycle event that matches the context status; any status other than 0 to 3
     * posts nothing.
     */
    public void action() {

        switch (mContext.getProblemStatus()) {
            case 0:
                postEvent("problem.core.ON_CREATE");
                break;
            case 1:
                postEvent("problem.core.ON_START");
                break;
            case 2:
                postEvent("problem.core.ON_PREPARE_QUIZ");
                break;
            case 3:
                postEvent("problem.core.ON_PREPARE_QUIZ_READY");
                break;
        }
    }

    public synchronized void registerViewer(DramaViewer viewer) {
        mViewers.add(new WeakReference<>(viewer));
    }

    public void postEvent(String eventName) {
        postEvent(FlowEvent.create(eventName));
    }

    @Override
    public void postEvent(final IEvent event) {
        Ln.d("event = " + event.getName());
        // Deferred so both dispatch steps run on subscription on the UI scheduler, not at
        // creation; errors there are only printed.
        Observable.defer(new Func0<Observable<Object>>() {
            @Override
            public Observable<Object> call() {
                // Viewers see the event before the director reacts to it.
                postEventToViewers(event);
                postEventToDirector(event);
                return Observable.just(null);
            }
        }).subscribeOn(mUiScheduler).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    private synchronized void postEventToDirector(final IEvent event) {
        // Kept so the error handler can report which event was being handled.
        mCurrentEvent = event;
        mDirector.onEvent(mContext, event)
                .filter(new Func1<IEvent, Boolean>() {
                    @Override
                    public Boolean call(IEvent iEvent) {
                        // Drops null emissions so only real events are re-posted.
                        return iEvent != null;
                    }
                })
                .subscribeOn(mSubscribeScheduler)
                .observeOn(mUiScheduler)
                .subscribe(new Action1<IEvent>() {
                    @Override
                    public void call(IEvent iEvent) {
                        postEvent(iEvent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Ln.e("fail event code：" + mCurrentEvent.getName() + " " + throwable.toString());
                        //分发错误事件，抛给业务层
                        ProblemErrorEntry errorEntry = new ProblemErrorEntry(throwable, mCurrentEvent.getName(),mCurrentEvent.getData().getInt("problem.core.QUIZ_POSITION", -1));
                        IEvent errorEvent = FlowEvent.create("problem.core.ON_ERROR", Arguments.create().putSerializable("problem.core.PROBLEM_ERROR_ENTRY", errorEntry).get());
                        postEvent(errorEvent);
                    }
                });
    }

    private synchronized void postEventToViewers(IEvent event) {
        List<WeakReference<DramaViewer>> temp = new ArrayList<WeakReference<DramaViewer>>();
        // Iterates a copy so removing cleared references from mViewers does not disturb the loop.
        temp.addAll(mViewers);
        for (WeakReference<DramaViewer> viewer : temp) {
            if (viewer.get() != null) {
                viewer.get().onEvent(mContext, event);
            } else {
                mViewers.remove(viewer);
            }
        }
    }

    /**
     * Only the director's state is saved here; this method does not write the context to the
     * bundle.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (mDirector != null) {
            mDirector.onSaveInstanceState(outState);
        }
    }
}
