/*
 * Handles login by user account plus organization code and password. onCreate builds an
 * AIMOrgUserCode input module and attaches the account and organization-selection watchers to it.
 * The password change hook and those two watchers all apply the same rule: enable the complete
 * button only when account, organization code and password are all non-empty. The base
 * LoginFragmentViewModel's hooks get their login name, extra parameters and check bundle from the
 * module here. Most overrides read mAccountInputModule, which is only assigned in init, so they
 * depend on onCreate having run first.
 */
package com.nd.sdp.uc.nduc.view.login.orgusercode;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.LoginMode;
import com.nd.sdp.uc.nduc.helper.ParamsHelper;
import com.nd.sdp.uc.nduc.lifecycle.ResetPswLifecycleObserver;
import com.nd.sdp.uc.nduc.model.AccountInputModule;
import com.nd.sdp.uc.nduc.model.accountinput.AIMOrgUserCode;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel;
import com.nd.sdp.uc.nduc.view.resetpassword.org.ResetPasswordWithOrgUserCodeSVCVM;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.OtherParamsBuilder;

import java.util.Map;

/**
 * 企业用户名登录的viewmodel<p>
 * 继承自{@link LoginFragmentViewModel}
 *
 */
public class OrgUserCodeLoginViewModel extends LoginFragmentViewModel {
    private static final String TAG = OrgUserCodeLoginViewModel.class.getSimpleName();
    private AIMOrgUserCode mAccountInputModule;

    /**
     * Fires on account text changes. The new account comes from the Editable, while organization
     * code and password are read back, so the button reflects the latest state whichever field
     * changed last.
     */
    private TextWatcherAdapter mOnAccountTextChangeListener = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            boolean isComplete = !TextUtils.isEmpty(s);
            isComplete = isComplete && !TextUtils.isEmpty(mAccountInputModule.getOrgCode());
            isComplete = isComplete && !TextUtils.isEmpty(getPasswordInput());
            setCompleteButtonEnable(isComplete);
        }
    };
    /**
     * Fires when the selected organization's text changes. That text is checked together with the
     * current account and password, using the same rule as the other two watchers.
     */
    private TextWatcherAdapter mOnOrgSelectItemTextChangeListener = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            boolean isComplete = !TextUtils.isEmpty(s);
            isComplete = isComplete && !TextUtils.isEmpty(getAccount());
            isComplete = isComplete && !TextUtils.isEmpty(getPasswordInput());
            setCompleteButtonEnable(isComplete);
        }
    };

    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {

        }
    };

    @Override
    public void onForgetPassword() {
        // Returns without opening the reset screen when ClickUtils rejects the click; the
        // rejection is only logged.
        if (!ClickUtils.isAllowClick()) {
            Logger.w(TAG, "Not allow to click!!!");
            return;
        }
        // Starts the reset-password container for a result with request code 18, prefilled with
        // the account, organization name and organization code. This view model is passed as the
        // result receiver.
        getMldController().startContainerActivityForResult(18, ResetPasswordWithOrgUserCodeSVCVM.class,
                ParamsHelper.Companion.create()
                        .setAccount(getAccount())
                        .setOrgName(mAccountInputModule.getOrgName())
                        .setOrgCode(mAccountInputModule.getOrgCode())
                        .setLifecycleObserver(new ResetPswLifecycleObserver())
                        .buildBundle(), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Common views are prepared before the input module is built. The module is given the
        // three listeners so that its field changes drive the complete button.
        initCommonViews();

        mAccountInputModule = AIMOrgUserCode.Builder.create(getMldController())
                .setOnAccountTextChangeListener(mOnAccountTextChangeListener)
                .setOnFocusChangeListener(mOnFocusChangeListener)
                .setOnOrgSelectItemTextChangeListener(mOnOrgSelectItemTextChangeListener)
                .build();

        // The password field is shown for this login mode.
        setPasswordInputVisibility(View.VISIBLE);
    }

    @Override
    public AccountInputModule getAccountInputModule() {
        return mAccountInputModule;
    }

    @Override
    protected Map<String, Object> getOtherParams() {
        // Adds the organization code and the login-name type "org_user_code" to the login request
        // parameters.
        return OtherParamsBuilder.create()
                .withOrgCode(mAccountInputModule.getOrgCode())
                .withLoginNameType("org_user_code")
                .build();
    }

    @Override
    protected String getLoginName() {
        // Joins account and organization code with "@". For example, account "u100" with code
        // "abc" gives "u100@abc", and an empty code gives "u100@".
        return getAccount() + "@" + mAccountInputModule.getOrgCode();
    }

    @Override
    protected Bundle getLoginCheckBundle() {
        // Bundles account, password, account type "org", organization name, id and code, and the
        // ORG_USER_CODE mode with its login-name code for the login check step.
        return ParamsHelper.Companion.create()
                .setAccount(getAccount())
                .setPsw(getPasswordInput())
                .setAccountType("org")
                .setOrgName(mAccountInputModule.getOrgName())
                .setOrgId(mAccountInputModule.getOrgId())
                .setOrgCode(mAccountInputModule.getOrgCode())
                .setLoginNameCode(getCurrentLoginMode().getLoginNameCode())
                .setLoginMode(getCurrentLoginMode())
                .buildBundle();
    }

    @Override
    protected String getAccount() {
        return mAccountInputModule.getAccount();
    }

    @Override
    protected void onPasswordInputTextChanged(Editable s) {
        // The password is taken from the Editable; account and organization code are read back
        // from the module.
        boolean isComplete = !TextUtils.isEmpty(s);
        isComplete = isComplete && !TextUtils.isEmpty(getAccount());
        isComplete = isComplete && !TextUtils.isEmpty(mAccountInputModule.getOrgCode());
        setCompleteButtonEnable(isComplete);
    }

    @Override
    protected LoginMode getCurrentLoginMode() {
        return LoginMode.ORG_USER_CODE;
    }
}
