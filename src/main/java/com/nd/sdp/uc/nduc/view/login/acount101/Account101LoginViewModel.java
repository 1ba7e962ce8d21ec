/*
 * Drives the login form for the LoginMode.WJT account mode by feeding account text from an
 * AIMAccount101 input module into the login flow of the base LoginFragmentViewModel. onCreate
 * builds the module and wires in two listeners: one enables the complete button only while both
 * the account and password fields hold text, and the other checks the account with ValidatorUtil
 * when its field loses focus. The base class then reads the account, the login-check bundle, the
 * extra params and the login name through the overrides here. onCreate must run first, because
 * every getter reads mAccountInputModule, which is null until then.
 */
package com.nd.sdp.uc.nduc.view.login.acount101;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.LoginMode;
import com.nd.sdp.uc.nduc.helper.ParamsHelper;
import com.nd.sdp.uc.nduc.lifecycle.ResetPswLifecycleObserver;
import com.nd.sdp.uc.nduc.model.AccountInputModule;
import com.nd.sdp.uc.nduc.model.accountinput.AIMAccount101;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.util.ValidatorUtil;
import com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel;
import com.nd.sdp.uc.nduc.view.resetpassword.org.ResetPasswordWithAccount101SVCVM;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.OtherParamsBuilder;

import java.util.Map;

/**
 * 101帐号数模类
 */
public class Account101LoginViewModel extends LoginFragmentViewModel {

    private static final String TAG = Account101LoginViewModel.class.getSimpleName();

    private AIMAccount101 mAccountInputModule;

    private TextWatcherAdapter mOnAccountTextChangeListener = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            // This pairs with onPasswordInputTextChanged: each field's change tests the other
            // field, so the button state is right whichever field was edited last.
            setCompleteButtonEnable(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(getPasswordInput()));
        }
    };

    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Only losing focus triggers the check. A blank account is skipped so no toast appears
            // for an empty field, and an invalid one only shows a hint without blocking input.
            if (hasFocus) {
                return;
            }
            String account = getAccount();
            if (TextUtils.isEmpty(account)) {
                return;
            }
            if (!isValidAccount101(account)) {
                toast(R.string.nduc_input_correct_account);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCommonViews();
        mAccountInputModule = AIMAccount101.Builder
                .create(getMldController())
                .setOnAccountTextChangeListener(mOnAccountTextChangeListener)
                .setOnFocusChangeListener(mOnFocusChangeListener)
                .build();
        setPasswordInputVisibility(View.VISIBLE);
    }

    @Override
    public void onForgetPassword() {
        // Returns early with a warning log when ClickUtils rejects the click, so no reset screen
        // is started.
        if (!ClickUtils.isAllowClick()) {
            Logger.w(TAG, "Not allow to click!!!");
            return;
        }
        // Hands the current account and a ResetPswLifecycleObserver to the reset-password screen,
        // and this view model receives the result.
        getMldController().startContainerActivityForResult(18, ResetPasswordWithAccount101SVCVM.class,
                ParamsHelper.Companion.create()
                        .setAccount(getAccount())
                        .setLifecycleObserver(new ResetPswLifecycleObserver())
                        .buildBundle(), this);
    }

    @Override
    protected Bundle getLoginCheckBundle() {
        // The account type is fixed to "org", and the login name code and mode both come from the
        // fixed mode returned by getCurrentLoginMode.
        return ParamsHelper.Companion.create()
                .setAccount(getAccount())
                .setAccountType("org")
                .setPsw(getPasswordInput())
                .setLoginNameCode(getCurrentLoginMode().getLoginNameCode())
                .setLoginMode(getCurrentLoginMode())
                .buildBundle();
    }

    @Override
    protected String getAccount() {
        return mAccountInputModule.getAccount();
    }

    @Override
    public AccountInputModule getAccountInputModule() {
        return mAccountInputModule;
    }

    @Override
    protected boolean checkParams() {
        // Login proceeds only when ValidatorUtil accepts the account, and how an empty account is
        // handled is left to that validator.
        return isValidAccount101(getAccount());
    }

    @Override
    protected Map<String, Object> getOtherParams() {
        // Tags the login request with the login name type "101_login_name".
        return OtherParamsBuilder
                .create()
                .withLoginNameType("101_login_name")
                .build();
    }

    @Override
    protected String getLoginName() {
        // The typed account is used unchanged as the login name.
        return getAccount();
    }

    private boolean isValidAccount101(String account) {
        return ValidatorUtil.isValidAccount101(account);
    }

    @Override
    protected void onPasswordInputTextChanged(Editable s) {
        setCompleteButtonEnable(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(getAccount()));
    }

    @Override
    protected LoginMode getCurrentLoginMode() {
        return LoginMode.WJT;
    }
}
