package com.nd.ent.presenter;

/**
 * A presenter bound to one view between onViewAttach and onViewDetach.
 */
public interface Presenter<T extends MVPView> {

    void onViewAttach(T view);

    void onViewDetach();
}
