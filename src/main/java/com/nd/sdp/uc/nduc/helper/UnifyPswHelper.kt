/*
 * Decides whether a password flow should first show a product list for a unified password, and
 * then navigates to either that list or the requested page. Three lazy properties build the
 * decision data: userList and account101Info each fetch remote data once on first read, and nums
 * derives three counts from userList. The remote calls block, so these properties are read off the
 * main thread, as unifyPsw does by switching to the io scheduler. showProductsPageOb combines a
 * config switch, the counts and a server check, and unifyPsw or goResetPswSPVM turn that result
 * into a page switch through MldController. The helper passes itself in Bundles as Serializable,
 * and the companion keeps a static app info cache that all instances share.
 */
package com.nd.sdp.uc.nduc.helper

import android.app.Activity
import android.os.Bundle
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.bean.Verify
import com.nd.sdp.uc.nduc.binding.account.Account101Info
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper
import com.nd.sdp.uc.nduc.interceptor.InterruptedException
import com.nd.sdp.uc.nduc.listener.OnResultListener
import com.nd.sdp.uc.nduc.mld.MldController
import com.nd.sdp.uc.nduc.view.Tag
import com.nd.sdp.uc.nduc.view.base.BaseViewModel
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AddingOrgAccountSPLVM
import com.nd.sdp.uc.nduc.view.modifypassword.SetPswSuccessViewModel
import com.nd.sdp.uc.nduc.view.modifypassword.ShowProducesListViewModel
import com.nd.uc.account.NdUcSdkException
import com.nd.uc.account.bean.AccountPublicInfo
import com.nd.uc.account.bean.AppInfo
import com.nd.uc.account.bean.User
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.Serializable

/**
 * 统一密码 处理流程
 * */
class UnifyPswHelper(
    private val accountType: String,

    val verify: Verify? = null,

    val loginCredential: String = "",

    val inputAccountPublicInfo: AccountPublicInfo? = null
): Serializable {

    // 提取用户列表
    val userList: java.util.ArrayList<User> by lazy {
        // Computed only once and blocks on remote calls. Any NdUcSdkException yields an empty list
        // rather than an error, and an empty list makes nums come out as (0, 0, 0).
        try {
            Tag.LogUnify.log("获取UserList，帐户类型 $accountType")
            if (accountType == "none") {
                // This not-logged-in branch reads account101Info first, so that lazy value is
                // loaded here if it has not been already. Both !! operators throw
                // NullPointerException when account101Info or verify is null, and the
                // NdUcSdkException catch does not handle that.
                val list = RemoteDataHelper.getAssociateUsersNotLogin(account101Info!!.accountId,
                    verify!!.type, verify.code, false)
                Tag.LogUnify.log("获取UserList，数量${list.size}")
                list
            } else {
                val data = RemoteDataHelper.getAssociateUsers(false, accountType)
                Tag.LogUnify.log("获取UserList，数量${data.size}")
                data
            }
        } catch (e: NdUcSdkException) {
            Tag.LogUnify.log("获取UserList，异常。${e.message}")
            java.util.ArrayList()
        }
    }

    // 提取101 accountInfo
    val account101Info: Account101Info? by lazy {
        // For "none" the personal account is found without login, using verify and either
        // inputAccountPublicInfo or a lookup by loginCredential. Any other type reads the
        // logged-in user. A null result means no linked personal account, and showProductsPageOb
        // then returns false.
        try {
            Tag.LogUnify.log("获取Account101Info，帐户类型 $accountType")
            if (accountType == "none") {
                if (verify == null) {
                    // A missing verify throws IllegalArgumentException, which the NdUcSdkException
                    // catch below does not handle, so it reaches whoever first reads the property.
                    throw IllegalArgumentException()
                } else {
                    // 【获取用户帐户公开【免登录】】
                    val accountPublicInfo = inputAccountPublicInfo ?: RemoteDataHelper.getAccountPublicInfo(loginCredential, false)
                    Tag.LogUnify.log("获取Account101Info，accountPublicInfo：\n $accountPublicInfo")
                    if (!accountPublicInfo.isHasAccount) {
                        Tag.LogUnify.log("获取Account101Info，accountPublicInfo.isHasAccount == false，accountPublicInfo is null！")
                        null
                    } else when (accountPublicInfo.accountType) {
                        // 如果是101帐户信息，直接转换成 Account101Info
                        "person" -> {
                            Tag.LogUnify.log("获取Account101Info，accountPublicInfo是101帐户信息，生成Account101Info")
                            val personAccount = KRemoterDataHelper.getPersonAccountNotLogin(
                                accountPublicInfo.accountId, verify.type, verify.code)
                            Account101Info(
                                personAccount.accountId,
                                accountPublicInfo.userId,
                                personAccount.nickName ?: "",
                                personAccount.realName ?: "",
                                personAccount.mobile ?: "",
                                personAccount.email ?: ""
                            )
                        }

                        // 如果是组织帐户，通过【获取组织帐户绑定的个人帐户】接口获取101帐户信息
                        "org" -> {
                            Tag.LogUnify.log("获取Account101Info，accountPublicInfo是组织帐户信息。通过【获取组织帐户绑定的个人帐户】接口获取101帐户信息")
                            // For an org public account the personal account is fetched by the org
                            // userId, and that org userId is kept as the second field of the
                            // result.
                            val personAccount = RemoteDataHelper.getPersonAccount(accountPublicInfo.userId, verify.type, verify.code, false)
                            Tag.LogUnify.log("获取Account101Info，personAccount：\n ${personAccount.toString()}")
                            Account101Info(
                                personAccount.accountId,
                                accountPublicInfo.userId,
                                personAccount.nickName ?: "",
                                personAccount.realName ?: "",
                                personAccount.mobile ?: "",
                                personAccount.email ?: ""
                            )
                        }
                        else -> {
                            Tag.LogUnify.log("获取Account101Info，accountPublicInfo帐户类型异常。")
                            null
                        }
                    }
                }
            } else {
                //  当前登录帐户为【个人帐户】/【组织帐户】
                // 获取【当前用户】信息
                Tag.LogUnify.log("获取Account101Info，根据帐户类型 $accountType 获取帐户信息")
                val currentUser = RemoteDataHelper.getCurrentUserInfo(accountType, true)
                Tag.LogUnify.log("获取Account101Info，帐户信息： ${currentUser.toString()}")

                when (accountType) {
                    "person" -> {
                        // A logged-in personal account has no org user, so 0 fills the second
                        // field.
                        Tag.LogUnify.log("获取Account101Info，根据帐户类型 $accountType 生成Account101Info")
                        // 生成 Account101Info
                        Account101Info(
                            currentUser.currentUserId,
                            0,
                            currentUser.nickName ?: "",
                            currentUser.realName ?: "",
                            currentUser.mobile ?: "",
                            currentUser.email ?: ""
                        )
                    }
                    //  当前登录帐户为【组织帐户】
                    "org" -> {
                        Tag.LogUnify.log("获取Account101Info，根据帐户类型 $accountType")
                        // A positive accountIdWithOrgUser marks an org login bound to a personal
                        // account. Zero or a negative value gives null, which turns off the
                        // product page.
                        if (currentUser.accountIdWithOrgUser > 0) {
                            //  当前登录【组织帐户】【绑定了101帐户】
                            Tag.LogUnify.log("获取Account101Info，根据帐户类型 $accountType，绑定了101帐户")
                            // 获取绑定的101个人帐户信息
                            val personAccount = RemoteDataHelper.getPersonAccount()
                            // 生成 Account101Info
                            Account101Info(
                                personAccount.accountId,
                                currentUser.currentUserId,
                                personAccount.nickName ?: "",
                                personAccount.realName ?: "",
                                personAccount.mobile ?: "",
                                personAccount.email ?: ""
                            )
                        } else {
                            //  当前登录【组织帐户】【未绑定101帐户】
                            Tag.LogUnify.log("获取Account101Info，根据帐户类型 $accountType，未绑定101帐户，Account101Info为空")
                            null
                        }
                    }
                    else -> {
                        null
                    }
                }
            }
        } catch (e: NdUcSdkException) {
            Tag.LogUnify.log("获取Account101Info，异常，${e.message}")
            null
        }
    }

    // 提取 3个账户的数量
    val nums: Triple<Int, Int, Int> by lazy {
        // first counts users with createType 1, third is 1 if any user's org nodeType is
        // DEFAULT_ORG, and second is the remainder. Example: five users, three with createType 1
        // and a separate DEFAULT_ORG user, gives (3, 1, 1). A DEFAULT_ORG user with createType 1
        // is counted in both first and third, so with three users it gives (1, 1, 1).
        val defaultOrgPos = userList.indexOfFirst {
            it.orgInfo.nodeType == "DEFAULT_ORG"
        }
        val orgNumWithDefault = if (defaultOrgPos >= 0) 1 else 0
        val orgNum = userList.count {
            it.createType == 1
        }
        val addOrgNum = userList.size - orgNum - orgNumWithDefault

        Tag.LogUnify.log("获取nums，绑定的组织帐户数量：$orgNum，加入的组织帐户数量：$addOrgNum，默认组织帐户数量：$orgNumWithDefault")

        Triple(orgNum, addOrgNum, orgNumWithDefault)
    }

    init {
        Tag.LogUnify.log("生成UnifyPswHelper实例，accountType = $accountType, verify = $verify，loginCredential = $loginCredential")
    }

    /**
     * The config switch is checked first, so the lazy remote loads happen only when it is on.
     * Examples: nums (2,0,0) or (1,0,1) asks the server, while (1,0,0) or (0,3,1) emits false. The
     * server answer is inverted, so products are shown only when no unified password has been set.
     */
    fun showProductsPageOb(): Observable<Boolean> {
        // 开启统一密码总开关 并且 【101帐户存在】
        return if (ConfigPropertyHelper.isUnifyPsw() && account101Info != null) {
            // (1) [关联的组织账户数量 > 1] ||
            // (2) [关联的组织账户数量 = 1] && [默认组织账户数量 = 1]
            if ((nums.first > 1) || (nums.first == 1 && nums.third == 1)) {
                Tag.LogUnify.log("showProductsPageOb，关联的组织帐户数量满足要求，请求【是否设置过统一密码接口】")
                checkUnifyPsw()
                    .map {
                        Tag.LogUnify.log("showProductsPageOb，设置过统一密码：$it")
                        !it
                    }
            } else {
                Tag.LogUnify.log("showProductsPageOb，关联的组织帐户数量不满足要求，不展示产品页面")
                Observable.just(false)
            }
        } else {
            Tag.LogUnify.log("showProductsPageOb，不展示产品页面未开启统一密码，或者未绑定101帐户")
            Observable.just(false)
        }
    }

    /**
     * 【是否设置过统一密码接口】
     * return Boolean 是否设置过统一密码
     * */
    fun checkUnifyPsw(): Observable<Boolean> {
        // Requires account101Info to be non-null, or it throws NullPointerException;
        // showProductsPageOb calls it only after that check. Without verify, empty strings are
        // sent for both type and code.
        return KRemoterDataHelper.checkUnifyPswOb(accountType, account101Info!!.accountId, verify?.type ?: "", verify?.code ?: "")
    }

    /**
     * 统一密码检测流程：
     * 1. 是否开启统一密码并且存在101帐户：
     *  i. 是→2，
     *  ii. 否→跳转目标页面，结束
     * 2. (2.1)(2.2)满足一条→3，都不满足→跳转目标页面
     *  i. 【关联的帐户数量 > 1】
     *  ii. 【关联的帐户数量=1】&&【默认组织帐户=1】
     * 3. 请求【是否设置过统一密码接口】
     *  i. true  -> 跳转目标页面
     *  ii. false -> 跳转产品列表页
     */
    fun unifyPsw(
        mldController: MldController,
        viewModelClass: Class<out BaseViewModel>,
        paramsHelper: ParamsHelper,
        titleId: Int = R.string.nduc_modify_psw_title,
        completeTextId: Int = R.string.nduc_show_produces_complete_text
    ): Observable<Any> {
        Tag.LogUnify.log("unifyPsw，开始统一密码检测流程")

        // Starting from Unit lets the blocking decision run on the io scheduler and the page
        // launch run on the main thread. The result emits one Unit and completes when the started
        // page returns RESULT_OK; any other result code fails it with InterruptedException.
        return Observable.just(Unit)
            .observeOn(Schedulers.io())
            .flatMap { showProductsPageOb() }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { showProduct ->
                Observable.create<Any> { subscriber ->
                    Tag.LogUnify.log("unifyPsw，showProduct = $showProduct")
                    // 构建Bundle
                    val bundle: Bundle
                    // 目标跳转的页面 ViewModel
                    val vmc: Class<out BaseViewModel>
                    if (showProduct) {
                        vmc = ShowProducesListViewModel::class.java
                        // The product list page receives this helper and the original target
                        // class, along with the title and complete text ids, in its Bundle.
                        bundle = paramsHelper.clone()
                            .setIsUnifyPsw(true)
                            .setTitleId(titleId)
                            .setCompleteId(completeTextId)
                            .setUnifyPswHelper(this)
                            .setViewModelClassOther(viewModelClass)
                            .buildBundle()
                    } else {
                        vmc = viewModelClass
                        bundle = paramsHelper.clone()
                            .setTitleId(titleId)
                            .setCompleteId(completeTextId)
                            .buildBundle()
                    }
                    Tag.LogUnify.log("unifyPsw，跳转的页面ViewModel：${vmc.simpleName}")
                    // The request code is fixed at 100. The listener ignores requestCode and data
                    // and looks only at resultCode.
                    mldController.startContainerActivityForResult(100, vmc, bundle,
                        OnResultListener { requestCode, resultCode, data ->
                            if (resultCode == Activity.RESULT_OK) {
                                subscriber.onNext(Unit)
                                subscriber.onCompleted()
                            } else {
                                subscriber.onError(InterruptedException())
                            }
                        })
                }
            }
    }

    /***
     * 帐户密码为空检测
     * @param id 帐户ID
     * @param opType 操作类型
     *
     * @return 【Boolean】,是否密码为空，true->密码为空，false->密码不为空
     */
    fun checkAllPswEmpty(id: Long, accountType: String, opType: Int): Observable<Boolean> {
        // The accountType parameter shadows the constructor property. The verify code is passed
        // before its type here, the reverse of checkUnifyPsw, and empty strings are sent when
        // verify is null.
        return KRemoterDataHelper.checkAllPswEmptyNotLoginOb(id, accountType, verify?.code ?: "", verify?.type ?: "", opType)
    }

    // page 之间 关联的帮助类
    companion object {
        /**
         * Static, so every instance and page sees the same value. It stays null until some other
         * code assigns it, and null counts as size 0.
         */
        var appInfoListCache: ArrayList<AppInfo>? = null

        fun appInfoListMoreThanOne(): Boolean {
            return (appInfoListCache?.size ?: 0) > 1
        }

        /**
         * Goes to the success page only when requested and more than one app info is cached.
         * Otherwise it shows a toast and sets RESULT_OK with no data. Example: a cache of 2 with
         * toSuccessPage true shows the page, while a null cache gives the toast.
         */
        fun whenSetSuccess(mldController: MldController, toSuccessPage: Boolean, paramsHelper: ParamsHelper) {
            if (toSuccessPage && appInfoListMoreThanOne()) {
                mldController.switchFragment(SetPswSuccessViewModel::class.java, paramsHelper.clone().buildBundle())
            } else {
                mldController.toast(R.string.nduc_modify_password_success)
                mldController.setResult(Activity.RESULT_OK, null)
            }
        }
    }

    /**
     * 跳转到 【展示产品列表页】 或目标页面
     * */
    fun goResetPswSPVM(mldController: MldController, showProduct: Boolean, titleId: Int, viewModelClass: Class<out BaseViewModel>, paramsHelper: ParamsHelper) {
        // Unlike unifyPsw, this switches fragments in place with argument 2 rather than waiting
        // for a result. It sets no complete text id, and it explicitly sets isUnifyPsw to false
        // when going straight to the target.
        Tag.LogUnify.log("goResetPswSPVM，showProduct = $showProduct")
        // 构建Bundle
        val bundle: Bundle
        // 目标跳转的页面 ViewModel
        val vmc: Class<out BaseViewModel>
        if (showProduct) {
            vmc = ShowProducesListViewModel::class.java
            bundle = paramsHelper.clone()
                .setTitleId(titleId)
                .setIsUnifyPsw(true)
                .setUnifyPswHelper(this)
                .setViewModelClassOther(viewModelClass)
                .buildBundle()
        } else {
            vmc = viewModelClass
            bundle = paramsHelper.clone()
                .setIsUnifyPsw(false)
                .setTitleId(titleId)
                .buildBundle()
        }
        Tag.LogUnify.log("goResetPswSPVM，跳转的页面ViewModel：${vmc.simpleName}")
        mldController.switchFragment(vmc, bundle, 2)
    }

    /**
     * 添加组织帐户 ->[显示产品]
     * */
    fun goProducesListPageByAddingOrgAccount(mldController: MldController, paramsHelper: ParamsHelper) {
        // Unlike the other navigation methods, this builds the Bundle from paramsHelper without
        // calling clone() first.
        mldController.switchFragment(AddingOrgAccountSPLVM::class.java, paramsHelper.setTitleId(R.string.nduc_add_new_account).setUnifyPswHelper(this).buildBundle())
    }
}
