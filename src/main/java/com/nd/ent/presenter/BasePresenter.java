/*
 * Presenter base that stores the view given to onViewAttach until onViewDetach clears it.
 */
package com.nd.ent.presenter;

import android.app.Activity;

/**
 * Implementation of the Presenter interface that holds a reference to the View.
 */
public class BasePresenter<T extends MVPView> implements Presenter<T> {

    private T mView;


    public void onViewAttach(T view) {
        mView = view;
    }


    public void onViewDetach() {
        mView = null;
    }

    public final boolean isViewAttached() {
        return mView != null;
    }

    /**
     * Returns null not only when detached but also when the view is an Activity that is finishing,
     * so callers must still null-check after checkViewAttached passes.
     */
    public final T getView() {
        if(mView instanceof Activity
                && ((Activity) mView).isFinishing()){
            return null;
        }
        return mView;
    }

    public final void checkViewAttached() throws ViewNotAttachedException {
        if (!isViewAttached()) throw new ViewNotAttachedException();
    }

    public static final class ViewNotAttachedException extends RuntimeException {
        public ViewNotAttachedException() {
            super("Please call Presenter.onViewAttach(MVPView) before call to the Presenter");
        }
    }
}
