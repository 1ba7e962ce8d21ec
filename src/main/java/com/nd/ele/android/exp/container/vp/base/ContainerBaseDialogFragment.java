/*
 * Abstract base dialog fragment for the container module that fills its DataLayer field from the
 * app-wide injection component in afterCreate and exposes it through getDataLayer.
 */
package com.nd.ele.android.exp.container.vp.base;

import android.os.Bundle;

import com.nd.ele.android.exp.container.inject.component.AppComponent;
import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.ele.android.exp.data.service.DataLayer;

import javax.inject.Inject;

/**
 * 容器模块内部使用的BaseDialogFragment
 */
public abstract class ContainerBaseDialogFragment extends BaseCoreDialogFragment {

    @Inject
    DataLayer mDataLayer;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Subclasses that override afterCreate must call super, or mDataLayer stays null.
        AppComponent.Instance.get().inject(this);
    }

    public DataLayer getDataLayer() {
        return mDataLayer;
    }

}
