/*
 * Builds an organization-account chooser. It reads joined and previously bound accounts from the
 * screen's bundle, orders them into one adapter list between a title row and an add-account row,
 * and wires a recycler view model over that list. Every account item shares one selection callback
 * that records the chosen user id and enables the complete action. Applying items also get a
 * cancel action that removes them from the list once the cancel request completes. Completing
 * exchanges a token for the selected user on an IO thread, then sets the default switch user, and
 * reports success or failure with a toast.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem
import com.nd.sdp.nduc.base.frame.RecyclerViewModel
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.binding.BindingAddNewAccount
import com.nd.sdp.uc.nduc.binding.account.ItemAccount101
import com.nd.sdp.uc.nduc.binding.account.ItemAccountApplying
import com.nd.sdp.uc.nduc.binding.account.ItemAccountBound
import com.nd.sdp.uc.nduc.binding.account.ItemAccountJoined
import com.nd.sdp.uc.nduc.binding.account.ItemAccountTitle
import com.nd.sdp.uc.nduc.binding.account.OnItemAccountSelectedChangedCallback
import com.nd.sdp.uc.nduc.helper.BundleHelper
import com.nd.sdp.uc.nduc.helper.KRemoterDataHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.util.PreferencesConfig
import com.nd.sdp.uc.nduc.view.base.BaseViewModel
import com.nd.sdp.uc.nduc.view.base.view.DynamicRecycleViewFragment
import com.nd.smartcan.frame.util.AppContextUtils
import com.nd.uc.account.NdUcSdkException

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class AccountListViewModel : BaseViewModel() {

    /**
     * Its recyclerViewModel is lateinit and is assigned only in init, so it cannot be read before
     * onCreate has run init.
     */
    val bindingParams = AccountListBindingParams()

    // ListAdapter 数据源
    val dataList: ArrayList<IDataBindingAdapterItem> = ArrayList()

    /**
     * User id of the most recent selection; it stays 0 until an item calls the selection callback,
     * which is also what first enables completing.
     */
    private var selectedUserId: Long = 0L

    /**
     * Item currently selected, kept so that its state can be reset when another item is picked.
     */
    private var selectedItemAccount: OnItemAccountSelectedChangedCallback? = null

    /**
     * Every account item built in convertData shares this callback. It clears the previous item's
     * selection first, so at most one item shows as selected, then stores the new item and its
     * user id.
     */
    private val onItemAccountSelectedChanged = { itemAccount: OnItemAccountSelectedChangedCallback,
                                                 userId: Long ->
        selectedItemAccount?.resetSelectedState()
        selectedItemAccount = itemAccount
        selectedUserId = userId

        if (!bindingParams.enableOfComplete.get()) {
            bindingParams.enableOfComplete.set(true)
        }
    }

    /**
     * Only applying items get this action. The network call runs on the IO scheduler and results
     * arrive on the main thread. The onNext handler is empty, so the dialog is dismissed and the
     * list changed only in onError or onCompleted.
     */
    private val onCancelApplicationAction: (String) -> Unit = { applicationId: String ->
        showLoadingDialog()
        RemoteDataHelper.cancelApplication(applicationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, {
                    dismissLoadingDialog()
                    // The message comes from the error, falling back to the recall-fail string.
                    toast(ErrorCodeUtil.getErrorMsg(
                            it, R.string.nduc_associated_org_account_item_recall_fail_tip))
                }, {
                    dismissLoadingDialog()
                    toast(R.string.nduc_associated_org_account_item_recall_success_tip)
                    // Removes the first applying item whose application id matches, then refreshes
                    // the whole list.
                    dataList.removeAt(dataList.indexOfFirst {
                        (it is ItemAccountApplying)
                                && (it.applicationId) == applicationId
                    })
                    bindingParams.recyclerViewModel.notifyDataSetChanged()
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        getBindingToolbar().titleId = R.string.nduc_associated_org_account_title

        init()
    }

    private fun init() {
        // Final order is the title row, then the converted accounts, with the add-new-account row
        // last.
        dataList.add(ItemAccountTitle())
        dataList.addAll(convertData())
        dataList.add(BindingAddNewAccount(this::onAddNewAccount))

        // The recycler view model is given dataList, the same list that the cancel action later
        // edits before notifying.
        bindingParams.recyclerViewModel = RecyclerViewModel.Builder
                .create()
                .setOnScrollStateChanged(Action1 {
                    // A null or non-idle scroll state shows the top shadow. Once scrolling stops,
                    // the shadow hides only if position 0, the title row, is completely visible.
                    // For example, stopping with item 3 as the first fully visible item keeps the
                    // shadow shown.
                    if (it == null || it != RecyclerView.SCROLL_STATE_IDLE) {
                        bindingParams.topShadowVisibilityOb.set(View.VISIBLE)
                    } else {
                        bindingParams
                                .topShadowVisibilityOb
                                .set(if (bindingParams.recyclerViewModel
                                                .firstCompletelyVisibleItemPosition == 0) {
                                    View.GONE
                                } else {
                                    View.VISIBLE
                                })
                    }
                })
                .build(null, dataList)
    }

    /**
     * Sorts accounts into groups and returns them in this order: applying accounts, the recently
     * logged-in account, the default-org account, other joined accounts, then bound accounts. Any
     * group may be empty, so a bundle with no accounts yields an empty list.
     */
    private fun convertData(): ArrayList<IDataBindingAdapterItem> {
        val bundleHelper = BundleHelper.createByBundle(bundle)
        var itemDefOrgAccount: IDataBindingAdapterItem? = null
        // 最近登录的账号，排在正在加入的账号之后
        var itemRecentlyLoginAccount: IDataBindingAdapterItem? = null

        // 正在加入的组织账号列表
        val itemApplyingAccountList = ArrayList<IDataBindingAdapterItem>()
        // 已加入的组织账号列表
        val itemJoinedAccountList = ArrayList<IDataBindingAdapterItem>()
        val loginInfo = PreferencesConfig.getInstance(
                AppContextUtils.getContext()).recentlyLoginInfo
        // Falls back to -1 when no recent login info is stored.
        val recentlyUserId = loginInfo?.userId ?: -1L
        bundleHelper.joinedOrgAccountList.forEach {
            // Default-org entries become ItemAccount101 items built from their account101Info. A
            // later default-org entry replaces an earlier one, so at most one is kept.
            if (it.isDefOrg) {
                val itemAccount101 = ItemAccount101(it.account101Info, onItemAccountSelectedChanged)
                // The recently logged-in account is taken out of its group and marked isLast; if
                // several entries match, the last one checked wins.
                if (it.userId == recentlyUserId) {
                    itemAccount101.isLast = true
                    itemRecentlyLoginAccount = itemAccount101
                } else {
                    itemDefOrgAccount = itemAccount101
                }
            } else {
                // applyStatus 1 marks an applying entry. These entries are never compared with the
                // recent user id and keep their bundle order.
                if (it.applyStatus == 1) {
                    itemApplyingAccountList.add(ItemAccountApplying(
                            it, onItemAccountSelectedChanged, onCancelApplicationAction))
                } else {
                    val itemJoined = ItemAccountJoined(
                            it, onItemAccountSelectedChanged)
                    if (it.userId == recentlyUserId) {
                        itemJoined.isLast = true
                        itemRecentlyLoginAccount = itemJoined
                    } else {
                        itemJoinedAccountList.add(itemJoined)
                    }
                }
            }
        }

        // 之前绑定的 org account
        val boundOrgAccountList = ArrayList<IDataBindingAdapterItem>()
        // Bound accounts are checked after joined ones, so a bound match for the recent user
        // replaces any earlier joined or default-org match.
        bundleHelper.boundOrgAccountList.forEach {
            val itemBound = ItemAccountBound(it, onItemAccountSelectedChanged)
            if (it.userId == recentlyUserId) {
                itemBound.isLast = true
                itemRecentlyLoginAccount = itemBound
            } else {
                boundOrgAccountList.add(itemBound)
            }
        }

        // Example: with two applying entries, a recent joined account, one default-org entry and
        // one bound entry, the result is applying, applying, recent, default-org, bound.
        val orderedDataList: ArrayList<IDataBindingAdapterItem> = ArrayList()
        orderedDataList.addAll(itemApplyingAccountList)
        if (itemRecentlyLoginAccount != null) {
            orderedDataList.add(itemRecentlyLoginAccount!!)
        }
        if (itemDefOrgAccount != null) {
            orderedDataList.add(itemDefOrgAccount!!)
        }
        orderedDataList.addAll(itemJoinedAccountList)
        orderedDataList.addAll(boundOrgAccountList)

        return orderedDataList
    }

    override fun getLayoutId(): Int {
        return R.layout.nduc_fragment_account_list
    }

    fun onAddNewAccount() {
        switchFragment(DynamicRecycleViewFragment::class.java,
                AddingOrgAccountViewModel::class.java, null)
    }

    /**
     * Acts on selectedUserId as last set by the selection callback.
     */
    fun onComplete() {
        showLoadingDialog()
        // The token exchange runs inside fromCallable, so it executes on the IO scheduler with the
        // rest of the chain. The default switch user is set only after the exchange returns, and a
        // throw from either step reaches the error handler.
        Observable.fromCallable {
            RemoteDataHelper.exchangeTokenOfPerson2Org(selectedUserId)
        }
                .flatMap { KRemoterDataHelper.setDefaultSwitchUserOb() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dismissLoadingDialog()
                    toast(R.string.nduc_choose_org_account_success)
                    // Reports RESULT_OK with no data intent for each emitted success.
                    this.setResult(Activity.RESULT_OK, null)
                }, {
                    dismissLoadingDialog()
                    // SDK exceptions map their error code to a message id, with the generic fail
                    // string as fallback; any other error uses that string directly.
                    val messageId = if (it is NdUcSdkException) {
                        ErrorCodeUtil.getMessageId(
                                it.errorCode, R.string.nduc_choose_org_account_fail)
                    } else {
                        R.string.nduc_choose_org_account_fail
                    }
                    toast(messageId)
                })
    }
}
