/*
 * Base presenter for file lists that can be refreshed; it adds no behavior and just passes the
 * refresh-list view up the presenter chain.
 */
package com.nd.android.im.filecollection.ui.base.presenter;

public abstract class BaseRefreshFileListPresenter<T extends IBaseRefreshFileListPresenter.IView>
        extends BaseFileListPresenter<T>
        implements IBaseRefreshFileListPresenter {

    public BaseRefreshFileListPresenter(T view) {
        super(view);
    }
}
