package com.nd.pad.module.presenter;

import android.view.ViewGroup;

/**
 * A native view module hosted in a container, created by PresenterManager from its class name.
 */
public interface IPresenter {

    void create(ViewGroup container, String initData);

    void destroy();

    void onReceive(String eventName, String eventValue);

    void setProcessor(IProcessor processor);

    void setVisibility(boolean isVisibility);
}
