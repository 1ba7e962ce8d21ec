/*
 * MVP contract for the tip screen that adds nothing beyond the base view and presenter.
 */
package com.nd.sdp.common.flowcontrol.mvp.contract

import com.nd.sdp.android.k12edu.mvp.BaseContract

interface FlowControlTipContract {

    interface View : BaseContract.BaseView

    interface Presenter<T> : BaseContract.BasePresenter<T>
}
