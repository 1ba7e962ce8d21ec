/*
 * Base for directors that receive events and can post events back through an EventHandler supplied
 * by the caller; launch and onSaveInstanceState are empty hooks for subclasses.
 */
package com.nd.hy.android.problem.core.theatre.director;

import android.os.Bundle;

import com.nd.hy.android.problem.core.event.EventHandler;
import com.nd.hy.android.problem.core.event.EventListener;
import com.nd.hy.android.problem.core.event.IEvent;

import java.io.Serializable;

public abstract class DramaDirector implements Serializable, EventListener, EventHandler {

    private EventHandler mEventHandler;

    public void setEventHandler(EventHandler eventHandler) {
        mEventHandler = eventHandler;
    }

    @Override
    public void postEvent(IEvent event) {
        // Events posted before setEventHandler is called are dropped.
        if (null == mEventHandler) {
            return;
        }
        mEventHandler.postEvent(event);
    }

    public void launch(final Bundle data) {

    }

    public void onSaveInstanceState(Bundle outState) {

    }
}
