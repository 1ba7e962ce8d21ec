/*
 * Base fragment for questionnaire screens. It gets its DataLayer by injecting itself through the
 * app component when the core fragment calls afterCreate. Subclasses read the DataLayer through
 * getDataLayer, which returns null until that injection has run.
 */
package com.nd.ele.android.exp.questionnaire.vp.base;

import android.os.Bundle;

import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.questionnaire.inject.component.AppComponent;

import javax.inject.Inject;

/**
 * 基础Fragment
 */
public abstract class QuestionnaireBaseFragment extends BaseCoreFragment {

    @Inject
    DataLayer mDataLayer;

    public QuestionnaireBaseFragment() {
        super();
    }

    public DataLayer getDataLayer() {
        return mDataLayer;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // 注入Dagger2
        AppComponent.Instance.get().inject(this);
    }

}
