/*
 * Base fragment that asks the app-wide component to fill its DataLayer field during afterCreate;
 * getDataLayer returns null until that injection has run.
 */
package com.nd.ele.android.exp.main.base;

import android.os.Bundle;

import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.main.inject.component.AppComponent;

import javax.inject.Inject;

public abstract class MainBaseFragment extends BaseCoreFragment {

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
