/*
 * Base activity that, in afterCreate, fills its DataLayer from the app-wide component and hands it
 * to subclasses through getDataLayer.
 */
package com.nd.ele.android.exp.ability.vp.base;

import android.os.Bundle;

import com.nd.ele.android.exp.ability.inject.component.AppComponent;
import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;
import com.nd.ele.android.exp.data.service.DataLayer;

import javax.inject.Inject;

/**
 * 能力 Activity  基类FragmentActivity
 */

public abstract class AbilityBaseCompatActivity extends BaseCoreCompatActivity {
    /**
     * Package-private so the injector in this package can assign it; null until afterCreate runs.
     */
    @Inject
    DataLayer mDataLayer;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        AppComponent.Instance.get().inject(this);
    }

    public DataLayer getDataLayer() {
        return mDataLayer;
    }
}
