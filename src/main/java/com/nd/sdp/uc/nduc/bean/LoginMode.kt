/*
 * Maps each login mode to its settings: name, name type, numeric code, title text, icon, register
 * and forgot-password visibility, and the view model class that shows it. The lazy values are
 * worked out once per constant, on first read. The navigation methods pass the mode's view model
 * class to MldController. The companion methods turn a stored name or numeric code back into a
 * mode or name type.
 */
package com.nd.sdp.uc.nduc.bean

import android.view.View
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.helper.ParamsHelper
import com.nd.sdp.uc.nduc.listener.OnResultListener
import com.nd.sdp.uc.nduc.mld.MldController
import com.nd.sdp.uc.nduc.view.base.BaseViewModel
import com.nd.sdp.uc.nduc.view.login.acount101.Account101LoginViewModel
import com.nd.sdp.uc.nduc.view.login.emailcode.EmailCodeLoginViewModel
import com.nd.sdp.uc.nduc.view.login.history.viewmodel.HistoryLoginViewModel
import com.nd.sdp.uc.nduc.view.login.mix.MixLoginViewModel
import com.nd.sdp.uc.nduc.view.login.mobileoremail.EmailLoginViewModel
import com.nd.sdp.uc.nduc.view.login.mobileoremail.MobileLoginViewModel
import com.nd.sdp.uc.nduc.view.login.orgusercode.OrgUserCodeLoginViewModel
import com.nd.sdp.uc.nduc.view.login.sms.SmsLoginViewModel

/**
 * 登录方式
 */

enum class LoginMode {
    /**
     * Declaration order matters: the companion lookups return the first constant that matches.
     */
    MOBILE, SMS, EMAIL, EMAIL_CODE, ORG_USER_CODE, WJT, MIX, HISTORY, THIRD, UNSPECIFIC;
    /**
     * 登录名称，用于 getLoginModeByName 按名称查找登录方式
     */
    val loginName: String by lazy {
        // HISTORY, THIRD and UNSPECIFIC share the empty name, so they can't be told apart by name.
        when (this) {
            SMS -> "sms_login"
            MOBILE -> "mobile_login"
            EMAIL -> "email_login"
            EMAIL_CODE -> "email_verify_login"
            ORG_USER_CODE -> "org_login"
            WJT -> "account_101_login"
            MIX -> "mixed_login"
            else -> ""
        }
    }

    /**
     * Only MOBILE, EMAIL, ORG_USER_CODE and WJT have a name type; every other mode gets an empty
     * string.
     */
    val loginNameType by lazy {
        when (this) {
            MOBILE -> "mobile"
            EMAIL -> "email"
            ORG_USER_CODE -> "org_user_code"
            WJT -> "101_login_name"
            else -> ""
        }
    }

    /**
     * Several modes share codes. MIX, HISTORY and UNSPECIFIC all fall to 0. MIX is looked up by
     * code 9 in the companion instead.
     */
    val loginNameCode: Int by lazy {
        when (this) {
            SMS -> 1
            MOBILE -> 2
            EMAIL -> 5
            ORG_USER_CODE -> 3
            WJT -> 4
            EMAIL_CODE -> 8
            THIRD -> 6
            else -> 0
        }
    }

    /**
     * Modes with no title of their own fall back to R.string.nduc_empty, so the value is always a
     * string resource.
     */
    val textId by lazy {
        when (this) {
            SMS -> R.string.nduc_sms_login
            MOBILE -> R.string.nduc_mobile_login_subtitle
            EMAIL -> R.string.nduc_email_login_subtitle
            ORG_USER_CODE -> R.string.nduc_org_login
            WJT -> R.string.nduc_101_account_login_subtitle
            EMAIL_CODE -> R.string.nduc_email_code_login
            MIX -> R.string.nduc_login_mix_subtitle
            else -> R.string.nduc_empty
        }
    }

    /**
     * HISTORY, THIRD and UNSPECIFIC get 0 rather than a drawable.
     */
    val iconId by lazy {
        when (this) {
            EMAIL -> R.drawable.nduc_icon_login_email
            EMAIL_CODE -> R.drawable.nduc_icon_login_email_code
            SMS -> R.drawable.nduc_icon_login_sms
            MOBILE -> R.drawable.nduc_icon_login_mobile
            ORG_USER_CODE -> R.drawable.nduc_icon_login_org_user_code
            WJT -> R.drawable.nduc_icon_login_wjt
            MIX -> R.drawable.nduc_icon_login_mixed
            else -> 0
        }
    }

    val registerVisibility by lazy {
        when (this) {
            MOBILE, EMAIL, MIX -> View.VISIBLE
            else -> View.GONE
        }
    }

    val forgetPswVisibility by lazy {
        when (this) {
            MOBILE, EMAIL, WJT, ORG_USER_CODE, MIX -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * Hides the toolbar in params before building the bundle, then starts the container activity
     * with request code 100.
     */
    fun startActivityOfLogin(mldController: MldController,
                             params: ParamsHelper,
                             onResultListener: OnResultListener) = mldController.startContainerActivityForResult(
            100,
            viewModelAndBundle,
            params.setActivityToolbarGone(true).buildBundle(),
            onResultListener)

    /**
     * This overload puts the view model class into the params bundle instead of passing it as its
     * own argument.
     */
    fun switchFragmentOfLogin(mldController: MldController, params: ParamsHelper, onResultListener: OnResultListener) = mldController.switchFragmentForResult(
            params.setViewModelClass(viewModelAndBundle).buildBundle(),
            onResultListener)

    fun switchFragmentOfLogin(mldController: MldController,
                              params: ParamsHelper) = mldController.switchFragment(viewModelAndBundle,
            params.buildBundle(), 2)

    /**
     * This is a getter, so it is worked out on every call. THIRD and UNSPECIFIC throw
     * IllegalStateException, so all three navigation methods throw for those modes.
     */
    private val viewModelAndBundle: Class<out BaseViewModel>
        get() = when (this) {
            SMS -> SmsLoginViewModel::class.java
            MOBILE -> MobileLoginViewModel::class.java
            EMAIL -> EmailLoginViewModel::class.java
            EMAIL_CODE -> EmailCodeLoginViewModel::class.java
            ORG_USER_CODE -> OrgUserCodeLoginViewModel::class.java
            WJT -> Account101LoginViewModel::class.java
            MIX -> MixLoginViewModel::class.java
            HISTORY -> HistoryLoginViewModel::class.java
            else -> throw IllegalStateException()
        }

    companion object {
        /**
         * The empty check is needed: without it, find would return HISTORY, the first constant
         * whose name is empty.
         */
        fun getLoginModeByName(name: String) : LoginMode = when {
            name.isEmpty() -> UNSPECIFIC
            else -> values().find { it.loginName == name } ?: UNSPECIFIC
        }

        /**
         * Code 9 maps to MIX because MIX's own code is 0. Code 0 itself matches MIX first, ahead
         * of HISTORY and UNSPECIFIC.
         */
        fun getLoginModeByCode(type: Int) = when (type) {
            9 -> MIX
            else -> values().find { it.loginNameCode == type } ?: UNSPECIFIC
        }

        /**
         * For example, code 2 finds MOBILE and returns "mobile". Code 9 matches no constant, so it
         * returns "user_name". Code 1 finds SMS and returns its empty name type.
         */
        fun getLoginNameTypeByCode(code: Int): String {
            val mode = values().find {(it.loginNameCode == code) }
            return mode?.loginNameType ?:
                    when (code) {
                        9 -> "user_name"
                        else -> ""
                    }
        }
    }

}
