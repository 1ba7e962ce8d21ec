/*
 * Feeds the data layer, view, schedulers and PK id into BasePreparePresenter, which holds all
 * loading and refresh behaviour. This subclass adds nothing beyond its constructor.
 */
package com.nd.ele.android.exp.pk.vp.prepare.pk;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.pk.vp.prepare.base.BasePrepareContract;
import com.nd.ele.android.exp.pk.vp.prepare.base.BasePreparePresenter;

public class PkPreparePresenter extends BasePreparePresenter {

    public PkPreparePresenter(DataLayer dataLayer,
                              BasePrepareContract.View view,
                              BaseSchedulerProvider schedulerProvider,
                              String pkId) {
        super(dataLayer,
                view,
                schedulerProvider,
                pkId);
    }
}
