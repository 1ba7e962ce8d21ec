/*
 * Presenter for the flow-control tip screen; it declares no members of its own, so it offers only
 * what RxPresenter provides, and Dagger builds it through its injectable no-argument constructor.
 */
package com.nd.sdp.common.flowcontrol.mvp.presenter

import com.nd.sdp.android.k12edu.mvp.rx.RxPresenter
import com.nd.sdp.common.flowcontrol.mvp.contract.FlowControlTipContract

import javax.inject.Inject

class FlowControlTipPresenter @Inject
constructor() : RxPresenter<FlowControlTipContract.View>(),
        FlowControlTipContract.Presenter<FlowControlTipContract.View>
