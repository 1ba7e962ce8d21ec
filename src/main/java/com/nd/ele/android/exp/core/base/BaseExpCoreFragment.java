/*
 * Fragment base whose DataLayer is injected from the app component in afterCreate, so getDataLayer
 * returns null until afterCreate has run.
 */
package com.nd.ele.android.exp.core.base;

import android.os.Bundle;

import com.nd.ele.android.exp.core.inject.component.AppComponent;
import com.nd.ele.android.exp.data.service.DataLayer;

import javax.inject.Inject;

public abstract class BaseExpCoreFragment extends BaseCoreFragment {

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
