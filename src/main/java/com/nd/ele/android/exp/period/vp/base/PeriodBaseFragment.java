/*
 * Abstract fragment base whose DataLayer field is filled through AppComponent's injector in
 * afterCreate, so getDataLayer returns null before afterCreate runs.
 */
package com.nd.ele.android.exp.period.vp.base;

import android.os.Bundle;

import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.period.inject.component.AppComponent;

import javax.inject.Inject;

public abstract class PeriodBaseFragment extends BaseCoreFragment {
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
