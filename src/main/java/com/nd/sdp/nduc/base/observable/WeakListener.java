/*
 * Ties a strongly held target to a weakly held owner object and lets an ObservableReference do the
 * actual adding and removing of the callback on that target. setTarget always unregisters the
 * previous target before registering a non-null new one, so at most one target is registered per
 * listener.
 */
package com.nd.sdp.nduc.base.observable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class WeakListener<T> extends WeakReference<Object> {
    private static final ReferenceQueue<Object> sReferenceQueue = new ReferenceQueue();
    private final ObservableReference<T> mObservable;
    private T mTarget;

    public WeakListener(Object viewHolder, ObservableReference<T> observable) {
        super(viewHolder, WeakListener.sReferenceQueue);
        this.mObservable = observable;
    }

    public void setTarget(T target) {
        this.unregister();
        this.mTarget = target;
        if (target != null) {
            this.mObservable.addListener(this.mTarget);
        }
    }

    /**
     * Returns true only when a target was registered and has just been removed; calling it again
     * returns false.
     */
    public boolean unregister() {
        boolean registered = this.mTarget != null ? true : false;
        if (this.mTarget != null) {
            this.mObservable.removeListener(this.mTarget);
        }

        this.mTarget = null;
        return registered;
    }

    public T getTarget() {
        return this.mTarget;
    }

    /**
     * Returns the owner while it is still alive; once it has been collected, this also unregisters
     * the target, so the observable stops notifying.
     */
    protected Object getBinder() {
        Object binder = this.get();
        if (binder == null) {
            this.unregister();
        }

        return binder;
    }

    interface ObservableReference<T> {
        void addListener(T target);

        WeakListener<T> getListener();

        void removeListener(T target);
    }
}
