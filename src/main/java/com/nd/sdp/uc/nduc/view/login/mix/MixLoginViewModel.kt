/*
 * Drives a login screen whose single account field accepts several kinds of login name, which the
 * AIMMix module detects and reports as mixLoginNameCode. onCreate must run first, because it
 * creates that module and every other override reads it. The detected code decides how the typed
 * text is split and which extras go to the login check. Text after "@" becomes an organisation
 * code for an "org" account; anything else is a "person" account with "+86" as the mobile region.
 */
package com.nd.sdp.uc.nduc.view.login.mix

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter
import com.nd.sdp.uc.nduc.bean.LoginMode
import com.nd.sdp.uc.nduc.helper.ParamsHelper
import com.nd.sdp.uc.nduc.lifecycle.ResetPswLifecycleObserver
import com.nd.sdp.uc.nduc.listener.OnResultListener
import com.nd.sdp.uc.nduc.model.AccountInputModule
import com.nd.sdp.uc.nduc.model.accountinput.AIMMix
import com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel
import com.nd.sdp.uc.nduc.view.resetpassword.person.mix.ResetPasswordWithPersonByMixSVCVM
import com.nd.uc.account.OtherParamsBuilder

class MixLoginViewModel : LoginFragmentViewModel() {
    private lateinit var accountInputModule: AIMMix

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val account = paramsHelper.account
        initCommonViews()
        // The account listener checks its own new text plus the current password, and
        // onPasswordInputTextChanged does the mirror check, so emptying either field disables the
        // button.
        accountInputModule = AIMMix.Builder.create(mldController).withAccount(account)
                .withInputHintId(R.string.nduc_login_mix_account_input_hint)
                .setOnAccountTextChangeListener(object : TextWatcherAdapter() {
                    override fun afterTextChanged(s: Editable?) {
                        setCompleteButtonEnable(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(passwordInput))
                    }
                })
                .build()

        setPasswordInputVisibility(View.VISIBLE)

        // A prefilled account sends focus straight to the password field.
        if (TextUtils.isEmpty(account)) {
            accountInputModule.requestAccountItemFocus()
        } else {
            requestPasswordItemFocus()
        }
    }

    override fun checkParams(): Boolean {
        // Rejects input whose login-name type the module could not detect, even when the base
        // checks pass.
        return super.checkParams() && accountInputModule.mixLoginNameCode != LoginMode.UNSPECIFIC.loginNameCode
    }

    override fun getCurrentLoginMode(): LoginMode {
        return LoginMode.MIX
    }

    override fun getLoginName(): String {
        return accountInputModule.loginCredential
    }

    override fun onForgetPassword() {
        super.onForgetPassword()
        // The reset screen gets the raw typed text, including any "@" suffix, not the trimmed
        // value from getAccount; results come back through this object as OnResultListener.
        mldController.startContainerActivityForResult(18, ResetPasswordWithPersonByMixSVCVM::class.java, ParamsHelper.create().setAccount(accountInputModule.account).setLifecycleObserver(ResetPswLifecycleObserver()).buildBundle(), `this` as OnResultListener)
    }

    override fun getLoginCheckBundle(): Bundle {
        val mixLoginNameCode = accountInputModule.mixLoginNameCode
        // `account` here goes through getAccount, so for an organisation login it holds only the
        // part before "@". "+86" is set for every mode and set again below for mobile numbers.
        val paramsHelper = ParamsHelper.create().setAccount(account)
                .setPsw(passwordInput)
                .setLoginNameCode(mixLoginNameCode)
                .setMobileRegionCode("+86")
                .setLoginMode(LoginMode.MIX)
        val accountType: String
        if (mixLoginNameCode == LoginMode.ORG_USER_CODE.loginNameCode) {
            // Org accounts are entered as "<user>@<orgCode>"
            val account = accountInputModule.account
            // Example: "u01@abc" gives org code "abc", while getAccount supplies "u01" as the
            // account.
            val orgCode = account.split("@")[1]
            paramsHelper.setOrgCode(orgCode)
            accountType = "org"
        } else {
            if (mixLoginNameCode == LoginMode.MOBILE.loginNameCode) {
                paramsHelper.setMobileRegionCode("+86")
            }
            accountType = "person"
        }
        return paramsHelper.setAccountType(accountType).buildBundle()
    }

    override fun getOtherParams(): Map<String, Any> {
        val builder = OtherParamsBuilder.create()
                .withLoginNameType(LoginMode.getLoginNameTypeByCode(accountInputModule.mixLoginNameCode))
        // Follows the same branching as getLoginCheckBundle, so the SDK extras carry the same org
        // code or country code as the check bundle.
        if (accountInputModule.mixLoginNameCode == LoginMode.ORG_USER_CODE.loginNameCode) {
            val account = accountInputModule.account
            val state = account.split("@")[1]
            builder.withOrgCode(state)
        } else {
            if (accountInputModule.mixLoginNameCode == LoginMode.MOBILE.loginNameCode) {
                builder.withCountryCode("+86")
            }
        }
        return builder.build()
    }

    override fun getAccount(): String?
        {
            // Only organisation logins are cut at "@"; other login names are returned exactly as
            // typed.
            return if (accountInputModule.mixLoginNameCode == LoginMode.ORG_USER_CODE.loginNameCode) {
                val account = accountInputModule.account
                account.split("@")[0]
            } else {
                accountInputModule.account
            }
        }

    override fun getAccountInputModule(): AccountInputModule {
        return accountInputModule
    }

    override fun onPasswordInputTextChanged(s: Editable?) {
        setCompleteButtonEnable(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(account))
    }
}
