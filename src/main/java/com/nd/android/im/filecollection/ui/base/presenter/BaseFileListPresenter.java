/*
 * Base presenter for file-list screens; it only passes the list view up to the shared presenter
 * base.
 */
package com.nd.android.im.filecollection.ui.base.presenter;

public abstract class BaseFileListPresenter<T extends IBaseFileListPresenter.IView>
        extends BasePresenter<T>
        implements IBaseFileListPresenter {

    public BaseFileListPresenter(T view) {
        super(view);
    }
}
