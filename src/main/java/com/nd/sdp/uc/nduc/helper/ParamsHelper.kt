/*
 * Wraps one Android Bundle so that screens can pass login, account and organization parameters
 * under fixed keys. A sender gets an instance from create or createByBundle, chains setters that
 * each write one key and return the same helper, then hands the Bundle from buildBundle on. A
 * receiver wraps that Bundle again and reads typed properties, each of which is resolved from the
 * Bundle on first access and then cached. Each setter and its property share a literal key string,
 * so renaming a key means changing both places.
 */
package com.nd.sdp.uc.nduc.helper

import android.os.Bundle
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.bean.LoginMode
import com.nd.sdp.uc.nduc.bean.OrgAccountInfo
import com.nd.sdp.uc.nduc.bean.OrgAccountInfoByJoining
import com.nd.sdp.uc.nduc.bean.ThirdInfo
import com.nd.sdp.uc.nduc.bean.Verify
import com.nd.sdp.uc.nduc.lifecycle.BaseLifecycleObserver
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment
import com.nd.sdp.uc.nduc.view.base.BaseViewModel
import com.nd.sdp.uc.nduc.view.login.history.bean.RecentlyLoginInfo
import com.nd.uc.account.bean.User
import java.io.Serializable

/**
 * Activity或者Fragment间的参数传递帮助类，防止出现键名不一致的问题
 */
class ParamsHelper private constructor(private val bundle: Bundle) : Serializable {

    /**
     * The constructor is private, so these factories are the only way to get an instance.
     */
    companion object {
        fun create(): ParamsHelper = ParamsHelper(Bundle())

        /**
         * A null bundle, such as one from a screen started without extras, gives an empty helper
         * whose properties all fall back to their defaults. A non-null bundle is wrapped itself,
         * not copied, so setters write into the caller's Bundle.
         */
        fun createByBundle(bundle: Bundle?): ParamsHelper {
            return if (bundle == null) create() else ParamsHelper(bundle)
        }
    }

    /**
     * Returns the stored value when it is an instance of T, otherwise def. A missing key gives
     * null, which also fails the check. Because T is reified the check runs at runtime, but for
     * generic types such as ArrayList<User> only the ArrayList part is checked, not the element
     * type.
     */
    private inline fun <reified T> getSerializable(
            key: String,
            def: T? = null
    ): T? {
        val serializable = bundle.getSerializable(key)
        return if (serializable is T) serializable else def
    }

    /**
     * Each property reads the Bundle only on first access and keeps that value, so a setter called
     * later on the same helper changes the Bundle but not a property already read. String
     * properties give "" when the key is missing or was set to null; for example, setAccount(null)
     * followed by reading account gives "".
     */
    val account: String by lazy { bundle.getString("account", "") }  //登录账号
    val psw: String by lazy { bundle.getString("psw", "") }  //登录密码、修改为的新密码
    val loginCredential: String by lazy { bundle.getString("loginCredential", "") }  //登录凭据,如token
    val mobileRegionCode: String by lazy { bundle.getString("mobileRegionCode", "") }  //手机区号
    val accountType: String by lazy { bundle.getString("accountType", "") }  //账号类型
    val platform: String by lazy { bundle.getString("platform", "") }  //第三方标识
    /**
     * Int, Long and Boolean properties without an explicit default read 0, 0L and false when their
     * key is absent.
     */
    val loginNameCode: Int by lazy { bundle.getInt("loginNameCode", 0) }  //登录名code，默认0
    /**
     * When no title was set, the fallback is the empty string resource id rather than 0.
     */
    val titleId: Int by lazy { bundle.getInt("titleId", R.string.nduc_empty) }  //标题
    val tipId: Int by lazy { bundle.getInt("tipId", R.string.nduc_empty) }  //提示语
    val completeId: Int by lazy { bundle.getInt("completeId", R.string.nduc_empty) }  //完成按钮文字
    val recentlyLoginInfo: RecentlyLoginInfo? by lazy { getSerializable<RecentlyLoginInfo>("recentlyLoginInfo") }//最近登录属性
    /**
     * The !! cannot fail here, because getSerializable returns the default UNSPECIFIC whenever the
     * key is absent or holds a value that is not a LoginMode.
     */
    val loginMode: LoginMode by lazy { getSerializable<LoginMode>("loginMode", LoginMode.UNSPECIFIC)!! } //登录方式
    val canCloseLoginPage: Boolean by lazy { bundle.getBoolean("canCloseLoginPage") }  //是否可关闭登录页
    val isResetPsw: Boolean by lazy { bundle.getBoolean("isResetPsw") }  //是否已经重置密码
    val autoLogin: Boolean by lazy { bundle.getBoolean("autoLogin") }  //是否自动登录
    val showMobileRegisterDialog: Boolean by lazy { bundle.getBoolean("showMobileRegisterDialog") }  //是否显示手机号注册弹窗
    val activityToolbarGone: Boolean by lazy { bundle.getBoolean("activityToolbarGone") }  //是否隐藏Activity顶部的ToolBar
    val isAgreementChecked: Boolean by lazy { bundle.getBoolean("isAgreementChecked") }  //协议是否选中
    val isUnifyPsw: Boolean by lazy { bundle.getBoolean("isUnifyPsw") }  //是否实名合一
    val secondPageLoginMode: LoginMode by lazy { getSerializable<LoginMode>("secondPageLoginMode", LoginMode.UNSPECIFIC)!! } //登录二级页面的登录方式
    val progress: Int by lazy { bundle.getInt("progress") }  //当前进度值
    val maxProgress: Int by lazy { bundle.getInt("maxProgress") }  //进度最大值
    val orgUserCode: String by lazy { bundle.getString("orgUserCode", "") }  //组织内的用户编号
    val wjtCode: String by lazy { bundle.getString("wjtCode", "") }  //wjt code
    val orgCode: String by lazy { bundle.getString("orgCode", "") }  //组织的code
    val orgName: String by lazy { bundle.getString("orgName", "") }  //组织名
    val orgId: Long by lazy { bundle.getLong("orgId") }  //组织id
    val accountId: Long by lazy { bundle.getLong("accountId") }  //账号id
    val code: String by lazy { bundle.getString("code", "") }  //code
    val guardianBindMode: String by lazy { bundle.getString("guardianBindMode", "") }  //监护绑定类型
    val mobileStatus: Int by lazy { bundle.getInt("mobileStatus") }  //手机号状态
    val emailStatus: Int by lazy { bundle.getInt("emailStatus") }  //邮箱状态
    val opType: Int by lazy { bundle.getInt("opType") }  //操作类型
    val ageGroup: Int by lazy { bundle.getInt("ageGroup") }  //年龄分组
    val guardianExist: Boolean by lazy { bundle.getBoolean("guardianExist") }  //监护关系是否存在
    val fromRealNameAuth: Boolean by lazy { bundle.getBoolean("fromRealNameAuth") }  //是否来自实名认证
    /**
     * Gives null when no observer was stored or when the stored value is not a
     * BaseLifecycleObserver.
     */
    val lifecycleObserver: BaseLifecycleObserver? by lazy { getSerializable<BaseLifecycleObserver>("lifecycleObserver") } //传递过来的lifecycleObserver
    val thirdInfo: ThirdInfo? by lazy { getSerializable<ThirdInfo>("thirdInfo") } //第三方信息
    /**
     * The keys for the two organization lists differ from the property names, and their setters
     * use the same snake_case strings.
     */
    val boundAccountList: ArrayList<OrgAccountInfo>? by lazy { getSerializable<ArrayList<OrgAccountInfo>>("bound_org_account_list") } //组织内账号列表（已绑定）
    val orgAccountInfoByJoiningList: ArrayList<OrgAccountInfoByJoining>? by lazy {
        getSerializable<ArrayList<OrgAccountInfoByJoining>>(
            "joined_org_account_list"
        )
    } //组织内账号列表（已加入）
    /**
     * The cast checks only that the value is a Class; the BaseViewModel bound is not verified at
     * runtime. A missing key gives null.
     */
    val viewModelClass: Class<out BaseViewModel>? by lazy { bundle.getSerializable("viewModelClass") as Class<out BaseViewModel>? }  //传递过来的ViewModel的Class
    val viewModelClassOther: Class<out BaseViewModel>? by lazy { bundle.getSerializable("viewModelClassOther") as Class<out BaseViewModel>? }  //传递过来的ViewModel的Class
    /**
     * The setter accepts only fragment classes extending BaseMvvmFragment, but this property reads
     * back as Class<*>, so code that needs the fragment type must cast it.
     */
    val fragmentClass: Class<*>? by lazy { bundle.getSerializable("fragmentClass") as Class<*>? }  //传递过来的Fragment的Class
    val userList: ArrayList<User>? by lazy { getSerializable<ArrayList<User>>("userList") }  //账号列表
    /**
     * Unlike most Serializable properties, this one uses a plain non-null cast instead of
     * getSerializable and has no default, so reading it relies on setUnifyPswHelper having been
     * called by the sender.
     */
    val unifyPswHelper: UnifyPswHelper by lazy {
        bundle.getSerializable("unifyPswHelper") as UnifyPswHelper
    }  //实名合一参数
    /**
     * Filled by setVerifyCode, whose name differs from the key "verify".
     */
    val verify: Verify? by lazy { getSerializable<Verify>("verify") }  //验证码

    /**
     * Each setter overwrites any earlier value for its key and returns this, so calls can be
     * chained, for example create().setAccount(a).setPsw(p).buildBundle().
     */
    fun setAccount(value: String?): ParamsHelper {
        bundle.putString("account", value)
        return this
    }

    fun setPsw(value: String?): ParamsHelper {
        bundle.putString("psw", value)
        return this
    }

    fun setLoginCredential(value: String?): ParamsHelper {
        bundle.putString("loginCredential", value)
        return this
    }

    fun setMobileRegionCode(value: String?): ParamsHelper {
        bundle.putString("mobileRegionCode", value)
        return this
    }

    fun setAccountType(value: String?): ParamsHelper {
        bundle.putString("accountType", value)
        return this
    }

    fun setPlatform(value: String?): ParamsHelper {
        bundle.putString("platform", value)
        return this
    }

    fun setLoginNameCode(value: Int): ParamsHelper {
        bundle.putInt("loginNameCode", value)
        return this
    }

    fun setTitleId(value: Int): ParamsHelper {
        bundle.putInt("titleId", value)
        return this
    }

    fun setTipId(value: Int): ParamsHelper {
        bundle.putInt("tipId", value)
        return this
    }

    fun setCompleteId(value: Int): ParamsHelper {
        bundle.putInt("completeId", value)
        return this
    }

    /**
     * If a value of another type is stored under this key, the typed property falls back to its
     * default instead of failing.
     */
    fun setRecentlyLoginInfo(value: RecentlyLoginInfo): ParamsHelper {
        bundle.putSerializable("recentlyLoginInfo", value)
        return this
    }

    /**
     * When this is never called, loginMode reads UNSPECIFIC.
     */
    fun setLoginMode(value: LoginMode): ParamsHelper {
        bundle.putSerializable("loginMode", value)
        return this
    }

    /**
     * Boolean setters store the flag as given, and the matching property reads false if the setter
     * was never called.
     */
    fun setCanCloseLoginPage(valve: Boolean): ParamsHelper {
        bundle.putBoolean("canCloseLoginPage", valve)
        return this
    }

    fun setIsResetPsw(valve: Boolean): ParamsHelper {
        bundle.putBoolean("isResetPsw", valve)
        return this
    }

    fun setAutoLogin(valve: Boolean): ParamsHelper {
        bundle.putBoolean("autoLogin", valve)
        return this
    }

    fun setShowMobileRegisterDialog(valve: Boolean): ParamsHelper {
        bundle.putBoolean("showMobileRegisterDialog", valve)
        return this
    }

    fun setActivityToolbarGone(value: Boolean): ParamsHelper {
        bundle.putBoolean("activityToolbarGone", value)
        return this
    }

    fun setAgreementChecked(value: Boolean): ParamsHelper {
        bundle.putBoolean("isAgreementChecked", value)
        return this
    }

    fun setIsUnifyPsw(value: Boolean): ParamsHelper {
        bundle.putBoolean("isUnifyPsw", value)
        return this
    }

    /**
     * When this is never called, secondPageLoginMode also reads UNSPECIFIC.
     */
    fun setSecondPageLoginMode(value: LoginMode): ParamsHelper {
        bundle.putSerializable("secondPageLoginMode", value)
        return this
    }

    fun setProgress(value: Int): ParamsHelper {
        bundle.putInt("progress", value)
        return this
    }

    fun setMaxProgress(value: Int): ParamsHelper {
        bundle.putInt("maxProgress", value)
        return this
    }

    fun setOrgUserCode(value: String?): ParamsHelper {
        bundle.putString("orgUserCode", value)
        return this
    }

    fun setWjtCode(value: String?): ParamsHelper {
        bundle.putString("wjtCode", value)
        return this
    }

    fun setOrgCode(value: String?): ParamsHelper {
        bundle.putString("orgCode", value)
        return this
    }

    fun setOrgName(value: String?): ParamsHelper {
        bundle.putString("orgName", value)
        return this
    }

    fun setOrgId(value: Long): ParamsHelper {
        bundle.putLong("orgId", value)
        return this
    }

    fun setAccountId(value: Long): ParamsHelper {
        bundle.putLong("accountId", value)
        return this
    }

    fun setCode(value: String?): ParamsHelper {
        bundle.putString("code", value)
        return this
    }

    fun setGuardianBindMode(value: String?): ParamsHelper {
        bundle.putString("guardianBindMode", value)
        return this
    }

    fun setMobileStatus(value: Int): ParamsHelper {
        bundle.putInt("mobileStatus", value)
        return this
    }

    fun setEmailStatus(value: Int): ParamsHelper {
        bundle.putInt("emailStatus", value)
        return this
    }

    fun setOpType(value: Int): ParamsHelper {
        bundle.putInt("opType", value)
        return this
    }

    fun setAgeGroup(value: Int): ParamsHelper {
        bundle.putInt("ageGroup", value)
        return this
    }

    fun setGuardianExist(valve: Boolean): ParamsHelper {
        bundle.putBoolean("guardianExist", valve)
        return this
    }

    fun setFromRealNameAuth(valve: Boolean): ParamsHelper {
        bundle.putBoolean("fromRealNameAuth", valve)
        return this
    }

    /**
     * Accepts null, which stores a null mapping that lifecycleObserver reads back as null.
     */
    fun setLifecycleObserver(value: BaseLifecycleObserver?): ParamsHelper {
        bundle.putSerializable("lifecycleObserver", value)
        return this
    }

    fun setThirdInfo(value: ThirdInfo): ParamsHelper {
        bundle.putSerializable("thirdInfo", value)
        return this
    }

    /**
     * The stored list is read back through getSerializable, which checks only that the value is an
     * ArrayList.
     */
    fun setBoundAccountList(value: ArrayList<OrgAccountInfo>): ParamsHelper {
        bundle.putSerializable("bound_org_account_list", value)
        return this
    }

    fun setOrgAccountInfoByJoiningList(value: ArrayList<OrgAccountInfoByJoining>): ParamsHelper {
        bundle.putSerializable("joined_org_account_list", value)
        return this
    }

    fun setViewModelClass(value: Class<out BaseViewModel>): ParamsHelper {
        bundle.putSerializable("viewModelClass", value)
        return this
    }

    fun setViewModelClassOther(value: Class<out BaseViewModel>): ParamsHelper {
        bundle.putSerializable("viewModelClassOther", value)
        return this
    }

    /**
     * Passing null stores a null mapping, which fragmentClass reads back as null.
     */
    fun setFragmentClass(value: Class<out BaseMvvmFragment<out BaseViewModel>>?): ParamsHelper {
        bundle.putSerializable("fragmentClass", value)
        return this
    }

    fun setUserList(value: ArrayList<User>): ParamsHelper {
        bundle.putSerializable("userList", value)
        return this
    }

    /**
     * This is the only source for unifyPswHelper, which has no fallback value.
     */
    fun setUnifyPswHelper(value: UnifyPswHelper): ParamsHelper {
        bundle.putSerializable("unifyPswHelper", value)
        return this
    }

    fun setVerifyCode(value: Verify): ParamsHelper {
        bundle.putSerializable("verify", value)
        return this
    }

    /**
     * Returns the live Bundle, not a copy, so setters called on this helper afterwards still
     * modify that same Bundle.
     */
    fun buildBundle(): Bundle = bundle

    /**
     * The new helper wraps a separate Bundle, so setters on the clone leave this helper's keys
     * untouched. Its lazy properties start unread and are resolved afresh from the cloned Bundle.
     */
    fun clone(): ParamsHelper = ParamsHelper(bundle.clone() as Bundle)
}
