/*
 * Walks the user through the organization invitations passed in the start bundle, one at a time.
 * dealInvitation fills the title, content and org-name fields for the invitation at mFlatIndex and
 * raises the fade-in signal, or sets RESULT_OK once the list is used up. Accepting, or rejecting
 * after a confirmation dialog, sends the chosen status for the current invitation. On success the
 * index moves on, the fade-out signal is raised, and dealInvitation is reached again through
 * fadeOutAction. createStartBundle and getFragment give the bundle and the fragment class needed
 * to open this screen.
 */
package com.nd.sdp.uc.nduc.view.check.inviteOrg

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.helper.BundleHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment
import com.nd.sdp.uc.nduc.view.base.BaseViewModel
import com.nd.sdp.uc.nduc.view.base.view.ContainerFragment
import com.nd.uc.account.NdUcSdkException
import com.nd.uc.account.bean.Invitation
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.schedulers.Schedulers

class InvitationsViewModel : BaseViewModel() {
    companion object {
        private val LAYOUT_ID = R.layout.nduc_fragment_invite_org

        /**
         * Status codes sent to getInvitationsResultObservable for the user's two choices.
         */
        private val INVITATION_OPT_STATUS_ACCEPT = 2
        private val INVITATION_OPT_STATUS_REJECT = 3

        @JvmStatic
        fun getFragment(): Class<out BaseMvvmFragment<out BaseViewModel>> {
            return ContainerFragment::class.java
        }

        @JvmStatic
        fun createStartBundle(invitations: ArrayList<Invitation>): Bundle {
            return BundleHelper.create()
                .withLayoutId(LAYOUT_ID)
                .withInvitationList(invitations)
                .build()
        }
    }

    val titleOb: ObservableField<String> = ObservableField()
    val contentOb: ObservableField<String> = ObservableField()
    val orgNameOb: ObservableField<String> = ObservableField()
    val fadeInSignalOb: ObservableInt = ObservableInt()
    val fadeOutSignalOb: ObservableInt = ObservableInt()

    /**
     * Read from the bundle on first use, which is the dealInvitation call in onCreate, and never
     * reloaded after that.
     */
    private val mInvitationList: ArrayList<Invitation> by lazy {
        BundleHelper.createByBundle(bundle).getInvitationList()
    }
    /**
     * Index of the invitation on screen; it advances only when a server call completes.
     */
    private var mFlatIndex = 0

    /**
     * Animation length in milliseconds, taken from the platform's long animation time.
     */
    fun getDuration() = resources.getInteger(android.R.integer.config_longAnimTime)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dealInvitation()

        initToolbar()
        bindingToolbar.backIconId = R.drawable.nduc_invitation_close
    }

    /**
     * Rejecting asks for confirmation first and cancel does nothing, while accepting sends at
     * once.
     */
    fun onReject() {
        val dialog = DialogMldHandler.Builder.create()
            .withTitle(R.string.nduc_invitation_decline_dialog_title)
            .withMsg(R.string.nduc_invitation_decline_dialog_msg)
            .withPositiveButton(
                R.string.nduc_confirm,
                DialogInterface.OnClickListener { _, _ -> confirmInvitationLogic(INVITATION_OPT_STATUS_REJECT) })
            .withNegativeButton(R.string.nduc_cancel, DialogInterface.OnClickListener { _, _ -> })
            .build()
        showDialog(dialog)
    }

    fun onAccept() {
        confirmInvitationLogic(INVITATION_OPT_STATUS_ACCEPT)
    }

    val fadeOutAction: Action0
        get() = Action0 { dealInvitation() }

    private fun confirmInvitationLogic(optStatus: Int) {
        showLoadingDialog()
        val invitation = mInvitationList.get(mFlatIndex)
        RemoteDataHelper.getInvitationsResultObservable(optStatus, invitation.id, invitation.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onCompleted() {
                    dismissLoadingDialog()
                    // With three invitations, finishing the third moves the index to 3, so no
                    // "next" toast is shown and the following dealInvitation sets RESULT_OK.
                    mFlatIndex++
                    if (mFlatIndex < mInvitationList.size) {
                        if (optStatus == INVITATION_OPT_STATUS_ACCEPT) {
                            toast(R.string.nduc_invitation_next_accept)
                        } else if (optStatus == INVITATION_OPT_STATUS_REJECT) {
                            toast(R.string.nduc_invitation_next_decline)
                        }
                    }
                    fadeOutSignalOb.notifyChange()
                }

                // The index is not advanced, so the same invitation stays current and can be tried
                // again.
                override fun onError(e: Throwable) {
                    dismissLoadingDialog()
                    var id = R.string.nduc_network_error
                    if (e is NdUcSdkException) {
                        id = ErrorCodeUtil.getMessageId(e.errorCode, R.string.nduc_network_error)
                    }
                    toast(id)
                }

                override fun onNext(t: Any?) {}
            })
    }

    private fun dealInvitation() {
        if (mInvitationList.size > mFlatIndex) {
            val invitation = mInvitationList.get(mFlatIndex)
            titleOb.set(invitation.title)
            contentOb.set(invitation.content)
            // When showOrgName is not 2, orgNameOb keeps its previous value.
            if (invitation.showOrgName == 2) {
                orgNameOb.set(invitation.orgName)
            }
            fadeInSignalOb.notifyChange()
        } else {
            // Also reached directly from onCreate when the list is empty.
            setResult(AppCompatActivity.RESULT_OK, null)
        }
    }
}
