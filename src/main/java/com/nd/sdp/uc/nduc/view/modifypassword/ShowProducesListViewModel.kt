/*
 * Loads, for every user held by the shared UnifyPswHelper, the app list tied to that user and
 * shows the result as one scrollable list. The user IDs and the helper's verify type and code are
 * passed to KRemoterDataHelper.getAppInfosOb on an IO thread. Users with createType 1 each become
 * their own bound item, and all other users' apps are merged into one joined item. The apps, with
 * duplicates removed, are cached in UnifyPswHelper before the rows are shown on the main thread.
 */
package com.nd.sdp.uc.nduc.view.modifypassword

import android.os.Bundle
import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem
import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem
import com.nd.sdp.nduc.base.frame.RecyclerViewModel
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.binding.appinfos.BindingItemAppInfos
import com.nd.sdp.uc.nduc.binding.appinfos.BindingItemAppInfosBound
import com.nd.sdp.uc.nduc.binding.appinfos.BindingItemAppInfosJoined
import com.nd.sdp.uc.nduc.binding.vs.ItemVsSPLVMCompleteOne
import com.nd.sdp.uc.nduc.helper.KRemoterDataHelper
import com.nd.sdp.uc.nduc.helper.UnifyPswHelper
import com.nd.sdp.uc.nduc.bean.OrgAccountInfo
import com.nd.sdp.uc.nduc.view.Tag
import com.nd.sdp.uc.nduc.view.base.BaseViewModel
import com.nd.uc.account.bean.AppInfo
import com.nd.uc.account.bean.User
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers

open class ShowProducesListViewModel : BaseViewModel() {

    /**
     * Lazy because data is declared below it: built eagerly, the builder would get data before it
     * is set, but the first access comes after construction.
     */
    val recyclerViewModel: RecyclerViewModel by lazy {
        RecyclerViewModel.Builder.create().build(null, data)
    }

    /**
     * The same list instance backs the recycler, so rows appear by mutating it and notifying,
     * never by replacing it.
     */
    private val data = ArrayList<IDataBindingAdapterItem>()
    override fun getLayoutId(): Int = R.layout.nduc_fragment_show_app_infos_by_account
    open fun getTipId(): Int = R.string.nduc_show_produces_tip

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Tag.LogUnify.log("ShowProducesListViewModel，onCreate")

        bindingToolbar.titleId = paramsHelper.titleId

        val helper = paramsHelper.unifyPswHelper

        // A missing verify gives empty strings for both type and code rather than null.
        val verifyType: String = helper.verify?.type ?: ""
        val verifyCode: String = helper.verify?.code ?: ""
        Tag.LogUnify.log("ShowProducesListViewModel，onCreate，verifyType = $verifyType")

        showLoadingDialog()
        // Emits each user in order, then completes; with no users, collect still yields its
        // initial pair, so the list and cache end up empty.
        Observable.create(Observable.OnSubscribe<User> { subscriber ->

            for (user in helper.userList) {
                subscriber.onNext(user)
            }
            subscriber.onCompleted()

        }).flatMap<Pair<User, List<AppInfo>>> { user ->

            KRemoterDataHelper.getAppInfosOb(user.uid, verifyType, verifyCode)
                    .map<Pair<User, List<AppInfo>>> { appInfos -> Pair(user, appInfos) }

        }.collect({

            // Runs once at subscription on the IO thread; a null account101Info throws here and
            // reaches only the error handler below.
            val account = helper.account101Info!!

            val join = BindingItemAppInfosJoined(account)
            val bound = ArrayList<BindingItemAppInfosBound>()
            Pair(join, bound)

        }, { pair, p ->

            if (p.first.createType == 1) {
                //组织，绑定
                pair.second.add(BindingItemAppInfosBound(OrgAccountInfo.convertUserToOrgAccountInfo(p.first)
                        , p.second))
            } else {
                //个人，加入，集合在一起
                pair.first.addAppInfos(p.second)
            }
        }).map { pair ->

            val list = ArrayList<IDataBindingAdapterItem>()

            // The joined item is shown only if some non-createType-1 user had apps; bound items
            // always follow it.
            if (pair.first.appInfoList.size > 0) {
                Tag.LogUnify.log("ShowProducesListViewModel，onCreate，个人帐户有关联加入的组织帐户")
                list.add(pair.first)
            } else {
                Tag.LogUnify.log("ShowProducesListViewModel，onCreate，个人帐户没有关联任何加入的组织帐户")
            }
            list.addAll(pair.second)

            //过滤出唯一的app
            val originList = filterUniqueAppInfoList(list)
            //保存到UnifyPswHelper中
            UnifyPswHelper.appInfoListCache = originList

            return@map list

        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1<ArrayList<IDataBindingAdapterItem>> { list ->
                    data.addAll(list)
                    // Completion, not this handler, closes the loading dialog.
                    recyclerViewModel.notifyDataSetChanged()
                }, Action1<Throwable> {

                    dismissLoadingDialog()
                }, Action0 { dismissLoadingDialog() })

        initToolbar()
    }

    /**
     * Keeps the first AppInfo per appId across items, in list order: joined apps x,y then bound
     * y,z give x,y,z.
     */
    private fun filterUniqueAppInfoList(data: ArrayList<IDataBindingAdapterItem>): ArrayList<AppInfo> {

        val map = HashMap<String, AppInfo>()
        val uniqueList = ArrayList<AppInfo>()

        for (adpterItem in data) {

            if (adpterItem is BindingItemAppInfos) {
                for (info in adpterItem.appInfoList) {
                    if (!map.containsKey(info.appId)) {
                        uniqueList.add(info)
                        map.put(info.appId, info)
                    }
                }
            }

        }

        Tag.LogUnify.log("ShowProducesListViewModel，filterUniqueAppInfoList，过滤出产品，数量：${uniqueList.size}")
        return uniqueList
    }

    /**
     * The click opens viewModelClassOther with a bundle built from a clone of paramsHelper.
     */
    open fun getVsComplete(): IViewStubDataBindingAdapterItem =
        ItemVsSPLVMCompleteOne(paramsHelper.completeId) {

            Tag.LogUnify.log("ShowProducesListViewModel，onComplete，点击完成按钮，跳转到" +
                    "${paramsHelper.viewModelClassOther?.simpleName}")
            mldController.switchFragment(paramsHelper.viewModelClassOther
                    , paramsHelper.clone().buildBundle())
        }
}
