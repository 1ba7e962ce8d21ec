/*
 * Base fragment that gets its DataLayer from the app-wide component in afterCreate and shares it
 * with subclasses through getDataLayer.
 */
package com.nd.ele.android.exp.ability.vp.base;

import android.os.Bundle;

import com.nd.ele.android.exp.ability.inject.component.AppComponent;
import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.data.service.DataLayer;

import javax.inject.Inject;

public abstract class AbilityBaseFragment extends BaseCoreFragment {
    /**
     * Package-private for the injector in this package; null before afterCreate.
     */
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
