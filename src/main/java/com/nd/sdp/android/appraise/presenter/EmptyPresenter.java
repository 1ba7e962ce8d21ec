/*
 * Presenter with no behaviour of its own for views typed as CustomLemonView; everything it offers
 * comes from LemonRxPresenter.
 */
package com.nd.sdp.android.appraise.presenter;

import com.nd.sdp.android.appraise.base.CustomLemonView;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;

import javax.inject.Inject;

public class EmptyPresenter extends LemonRxPresenter<CustomLemonView> {

    @Inject
    public EmptyPresenter() {

    }
}
