/*
 * Backs the account-locked dialog: msg states the lock length in minutes, and a per-second Rx
 * timer started at construction writes the countdown into countDownTime, closing the dialog when
 * the timer ends or fails. Dismissing the dialog disposes the timer.
 */
package com.nd.sdp.uc.nduc.binding

import androidx.databinding.ObservableField
import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.mld.handler.MldDialogBinding
import com.nd.sdp.uc.nduc.util.ResourceUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 冻结提示框，采用Databinding处理.
 */
class BindingLockedDialog(
        private val leftTime: Long
) : MldDialogBinding(), IDataBindingAdapterItem {

    val msg: String by lazy {
        // Whole minutes, with a partial minute rounded up: 90 seconds gives 2, and 120
        // gives 2.
        val minutes = (leftTime + 59) / 60
        ResourceUtil.getFormatString(R.string.nduc_lock_account_tip, minutes)
    }

    val countDownTime = ObservableField<String>()
    /**
     * Emits 0 to leftTime - 1, the first value immediately, on RxJava's computation scheduler.
     */
    val subscribe: Disposable = Observable.intervalRange(0L, leftTime, 0L, 1L, TimeUnit.SECONDS)
            .subscribe({
                setCountDownTime(it)
            }, {
                dismissDialog?.dismissDialog()
            }, {
                dismissDialog?.dismissDialog()
            })

    /**
     * Stops later ticks from updating a dialog that is already closed.
     */
    override fun onDialogDismiss() {
        if (!subscribe.isDisposed) {
            subscribe.dispose()
        }
    }

    /**
     * 倒计时，统计已经过去的秒数
     */
    private fun setCountDownTime(usedTime: Long) {
        // With leftTime 125 at tick 6, 119 seconds remain, shown as 1 minute 59 seconds.
        val minutes = (leftTime - usedTime) / 60
        val seconds = (leftTime - usedTime) % 60

        countDownTime.set(ResourceUtil.getFormatString(R.string.nduc_lock_account_counter_down_time, minutes, seconds))
    }

    override fun getItemLayoutId() = R.layout.nduc_binding_locked_dialog

    override fun getItemTag() = 0
}
