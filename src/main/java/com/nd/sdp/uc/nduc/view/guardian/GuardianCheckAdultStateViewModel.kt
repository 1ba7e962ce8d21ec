/*
 * Lets the user either declare themselves an adult, which sends a bind request at once, or pick an
 * age group from a bottom sheet and go on to the mobile binding screen with it. The picked group
 * is kept in mAgeGroup and its label in ageGroupOb. Both are written only by the item listeners
 * built in generateAgeGroupItem. onCreate applies the shared guardian toolbar.
 */
package com.nd.sdp.uc.nduc.view.guardian

import android.app.Activity
import android.os.Bundle
import android.util.Pair
import androidx.databinding.ObservableField
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener
import com.nd.sdp.uc.nduc.util.ClickUtils
import com.nd.sdp.uc.nduc.util.CommonUtils
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.util.ResourceUtil
import com.nd.sdp.uc.nduc.view.base.BaseViewModel
import com.nd.sdp.uc.nduc.view.guardian.mobile.BindGuardianByMobileSVCVM
import com.nd.uc.account.NdUcSdkException
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GuardianCheckAdultStateViewModel : BaseViewModel() {
    val tip: String by lazy { ResourceUtil.getFormatString(R.string.nduc_guardian_check_adult_state_tip, CommonUtils.appName) }
    val ageGroupOb = ObservableField<String>()
    /**
     * Starts at 0, so onComplete sends 0 when no item was picked.
     */
    private var mAgeGroup: Int = 0
    /**
     * Built on first access, so the same three items and listeners are reused each time the sheet
     * opens.
     */
    private val ageGroupData by lazy {
        val list = ArrayList<Pair<String, OnBottomSheelDialogItemClickListener>>()
        list.add(generateAgeGroupItem(0, R.string.nduc_guardian_age_group_0_to_6))
        list.add(generateAgeGroupItem(1, R.string.nduc_guardian_age_group_7_to_14))
        list.add(generateAgeGroupItem(2, R.string.nduc_guardian_age_group_15_to_17))
        list
    }

    override fun getLayoutId(): Int = R.layout.nduc_fragment_guardian_check_adult_state

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GuardianController.initToolbar(this)
    }

    @SuppressWarnings("unused")
    fun onChooseAgeGroup() {
        // Returns early when ClickUtils.isAllowClick is false, and no sheet is shown for that tap.
        if (!ClickUtils.isAllowClick()) return

        showBottomSheetDialog(ageGroupData)
    }

    /**
     * The label is read once, when the list is built. Tapping the item later stores value and that
     * label, so the second item sets mAgeGroup to 1.
     */
    private fun generateAgeGroupItem(value: Int, textId: Int)
            : Pair<String, OnBottomSheelDialogItemClickListener> {

        val item = resources.getString(textId)

        return Pair.create(item, object : OnBottomSheelDialogItemClickListener {
            override fun onItemClick() {
                mAgeGroup = value
                ageGroupOb.set(item)
            }
        })
    }

    @SuppressWarnings("unused")
    fun onIsAdult() {
        showLoadingDialog()
        // Fixed arguments and empty strings go to the bind call on an IO thread, and the callbacks
        // run on the main thread.
        RemoteDataHelper.bindGuardianObservable(paramsHelper.accountType, 2, 3, "",
                "", "", paramsHelper.guardianExist)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any?> {
                    override fun onCompleted() {
                        dismissLoadingDialog()
                        // On success, pops back when the flow came from real-name auth, and
                        // otherwise ends with RESULT_OK and no data.
                        if (paramsHelper.fromRealNameAuth) popFragment()
                        else setResult(Activity.RESULT_OK, null)
                    }

                    override fun onError(e: Throwable) {
                        dismissLoadingDialog()
                        val defaultTipId = R.string.nduc_guardian_ivcvm_bind_fail
                        // SDK errors map their code to a message, falling back to the generic bind
                        // failure text, which any other throwable also shows.
                        toast(if (e is NdUcSdkException)
                            ErrorCodeUtil.getMessageId(e.errorCode, defaultTipId)
                        else defaultTipId)
                    }

                    override fun onNext(t: Any?) {
                    }
                })
    }

    @SuppressWarnings("unused")
    fun onComplete() {
        mldController.switchFragment(BindGuardianByMobileSVCVM::class.java,
                paramsHelper.clone().setAgeGroup(mAgeGroup).buildBundle())
    }
}
