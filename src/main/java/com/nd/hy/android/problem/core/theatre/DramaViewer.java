/*
 * Adapts the event listener contract for passive viewers: they receive each event but never emit
 * follow-up events.
 */
package com.nd.hy.android.problem.core.theatre;

import com.nd.hy.android.problem.core.event.EventListener;
import com.nd.hy.android.problem.core.event.IEvent;

import rx.Observable;

public abstract class DramaViewer implements EventListener {


    @Override
    public final Observable<IEvent> onEvent(ProblemContext problemContext, IEvent event) {
        onReceiveEvent(problemContext, event);
        // ProblemDrama's viewer loop discards this result.
        return Observable.just(null);
    }

    protected abstract void onReceiveEvent(ProblemContext problemContext, IEvent event);
}
