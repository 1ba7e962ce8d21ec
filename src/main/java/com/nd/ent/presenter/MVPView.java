package com.nd.ent.presenter;

/**
 * The view side of a presenter.
 */
public interface MVPView {

    /**
     * Shows the error to the user.
     */
    void showError(Throwable e);
}
