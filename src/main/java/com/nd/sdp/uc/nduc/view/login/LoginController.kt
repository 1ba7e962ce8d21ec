/*
 * Shared login helpers. One turns an account-locked error from a login observable into a request
 * for the account's suspended time. The other shows the locked-account dialog for a given time.
 */
package com.nd.sdp.uc.nduc.view.login

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.binding.BindingLockedDialog
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.mld.MldController
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.uc.account.NdUcSdkException

import rx.Observable

object LoginController {
    fun onErrorResumeNext(observable: Observable<Any>, loginName: String): Observable<Any> {
        // Only an NdUcSdkException with an account-locked code is replaced, so the caller receives
        // the suspended-time result instead of an error. Every other error is passed on unchanged.
        return observable.onErrorResumeNext { throwable ->
            if (throwable is NdUcSdkException && ErrorCodeUtil.isAccountLocked(throwable.errorCode)) {
                RemoteDataHelper.accountSuspendedTimeObservable(loginName)
            } else {
                Observable.error(throwable)
            }
        }
    }

    fun showAccountLockedDialog(mldController: MldController, time: Long) {
        // The positive button gets a null listener.
        val dialog = DialogMldHandler.Builder.create().withIDataBindingAdapterItem(BindingLockedDialog(time))
                .withTitle(R.string.nduc_lock_account)
                .withPositiveButton(R.string.nduc_got_it, null)
                .build()
        mldController.showDialog(dialog)
    }
}
