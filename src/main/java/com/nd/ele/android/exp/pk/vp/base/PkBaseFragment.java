/*
 * Base fragment for the PK screens: when afterCreate runs it asks the shared AppComponent to
 * inject the DataLayer field, exposed to subclasses through getDataLayer.
 */
package com.nd.ele.android.exp.pk.vp.base;

import android.os.Bundle;

import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.pk.inject.component.AppComponent;

import javax.inject.Inject;

public abstract class PkBaseFragment extends BaseCoreFragment {

    @Inject
    DataLayer mDataLayer;

    public DataLayer getDataLayer() {
        return mDataLayer;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        AppComponent.Instance.get().inject(this);
    }
}
