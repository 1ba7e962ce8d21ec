/*
 * Base dialog fragment that injects its DataLayer in afterCreate through the app-wide component
 * and exposes it through getDataLayer.
 */
package com.nd.ele.android.exp.ability.vp.base;

import android.os.Bundle;

import com.nd.ele.android.exp.ability.inject.component.AppComponent;
import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.ele.android.exp.data.service.DataLayer;

import javax.inject.Inject;

public abstract class AbilityBaseDialogFragment extends BaseCoreDialogFragment {
    /**
     * Package-private so the injector here can set it; stays null before afterCreate.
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
