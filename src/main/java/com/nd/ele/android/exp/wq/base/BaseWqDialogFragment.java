/*
 * A base dialog fragment that fills its DataLayer field from the shared AppComponent in
 * afterCreate and exposes it through getDataLayer.
 */
package com.nd.ele.android.exp.wq.base;

import android.os.Bundle;

import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.wq.inject.component.AppComponent;

import javax.inject.Inject;

public abstract class BaseWqDialogFragment extends BaseCoreDialogFragment {

    @Inject
    DataLayer mDataLayer;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Until this call runs, getDataLayer returns null.
        AppComponent.Instance.get().inject(this);
    }

    public DataLayer getDataLayer(){
        return mDataLayer;
    }
}
