/*
 * Adapts androidx data binding property callbacks to the WeakListener scheme. This object is
 * itself the OnPropertyChangedCallback that is added to or removed from each observable. On a
 * change it passes the still-live owner and the observable to the Action2.
 */
package com.nd.sdp.nduc.base.observable;

import androidx.databinding.Observable;

import rx.functions.Action2;

public class WeakPropertyListener extends Observable.OnPropertyChangedCallback implements
        WeakListener.ObservableReference<Observable> {
    final WeakListener<Observable> mListener;
    private Action2<Object, Observable> mOnPropertyChangedAction2;

    public WeakPropertyListener(Object viewHolder, Action2<Object, Observable> onPropertyChangedAction2) {
        this.mListener = new WeakListener(viewHolder, this);
        this.mOnPropertyChangedAction2 = onPropertyChangedAction2;
    }

    public WeakListener<Observable> getListener() {
        return this.mListener;
    }

    public void addListener(Observable observable) {
        observable.addOnPropertyChangedCallback(this);
    }

    public void removeListener(Observable observable) {
        observable.removeOnPropertyChangedCallback(this);
    }

    public void onPropertyChanged(Observable observable, int propertyId) {
        // Changes are dropped when the owner has been collected, which also unregisters the
        // target.
        Object binder = this.mListener.getBinder();
        if (binder == null) {
            return;
        }

        // Notifications from any observable other than the current target are ignored, by
        // reference identity.
        if (this.mListener.getTarget() != observable) {
            return;
        }

        if (this.mOnPropertyChangedAction2 != null) {
            this.mOnPropertyChangedAction2.call(binder, observable);
        }
    }
}
