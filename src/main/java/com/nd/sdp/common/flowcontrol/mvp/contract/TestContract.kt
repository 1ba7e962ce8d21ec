/*
 * MVP contract whose presenter loads children and study time for a guardian over a date section.
 */
package com.nd.sdp.common.flowcontrol.mvp.contract

import com.nd.sdp.android.k12edu.mvp.BaseContract

interface TestContract {

    interface View: BaseContract.BaseView

    interface Presenter<T> : BaseContract.BasePresenter<T> {
        fun testLoadChildrenAndStudyTime(guardianId: Long, dateSection:String)
    }

}
