/*
 * Builds the observable that runs when the org account is switched. It first fetches the applying
 * item list. If the list has items, it calls haveReadApplyingDeclineList and then, on the main
 * thread, shows a dialog that cannot be cancelled and lists those items. It goes on only after the
 * positive button is pressed. If the list is empty, it goes straight on. Either way the chain ends
 * in goPage.
 */
package com.nd.sdp.uc.nduc.interceptor.imp.exchangeorg

import android.content.DialogInterface

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.binding.other.ApplyingList
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.mld.MldController
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class NoneAssociatedUserStrategy internal constructor() : BaseSwitchModeStrategy() {

    override fun switchOrgAccountObservable(mldController: MldController): Observable<Any> {
        return RemoteDataHelper.getApplyingItemListObservable(3, 0).flatMap { list ->
            if (list.isNotEmpty()) {
                //pending applications are shown first, the chain goes on once the user confirms
                return@flatMap RemoteDataHelper.haveReadApplyingDeclineList().observeOn(AndroidSchedulers.mainThread()).flatMap {
                    // Nothing is emitted until the positive button is tapped, and the dialog
                    // cannot be dismissed otherwise, so the chain waits on the user. The dialog is
                    // built here after observeOn(mainThread) because MldController.showDialog sets
                    // LiveData values, which must happen on the main thread.
                    Observable.create<Any> { subscriber ->
                        mldController.showDialog(DialogMldHandler.Builder.create().withTitle(
                                R.string.nduc_tip).withIDataBindingAdapterItem(ApplyingList(list)).setCancelable(false).withPositiveButton(
                                R.string.nduc_applying_list_dialog_positive,
                                DialogInterface.OnClickListener { _, _ ->
                                    subscriber.onNext(null)
                                    // One item followed by completion means the goPage flatMap
                                    // below runs exactly once per confirmation.
                                    subscriber.onCompleted()
                                }).build())
                    }
                }
            } else {
                // Re-emitting the empty list as one item keeps the downstream goPage call firing
                // once with no dialog.
                return@flatMap Observable.just(list)
            }
        }.flatMap { goPage(mldController, null, 2) }
    }
}
