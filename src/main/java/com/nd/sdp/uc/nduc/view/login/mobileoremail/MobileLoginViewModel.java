/*
 * Drives the mobile-number login form. An AIMMobile input module holds the number and region code,
 * both prefilled from the incoming params, and the base LoginFragmentViewModel reads the account,
 * validity, login name and request bundle through the overrides here. The login name is the region
 * code joined directly to the validated number. The same string is used for a remote existence
 * check when the account field loses focus, provided the register-entrance switch is on. A
 * negative answer opens a dialog offering mobile registration, carrying the account and region
 * code, or re-entry. onCreate must run before any getter, because mAccountInputModule is null
 * until then.
 */
package com.nd.sdp.uc.nduc.view.login.mobileoremail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.LoginMode;
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.ParamsHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.lifecycle.ResetPswLifecycleObserver;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.model.AccountInputModule;
import com.nd.sdp.uc.nduc.model.accountinput.AIMMobile;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.view.RegisterController;
import com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel;
import com.nd.sdp.uc.nduc.view.resetpassword.person.mobile.ResetPasswordWithPersonByMobileSVCVM;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.OtherParamsBuilder;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 手机数模类
 */
public class MobileLoginViewModel extends LoginFragmentViewModel {

    private static final String TAG = MobileLoginViewModel.class.getSimpleName();

    private AIMMobile mAccountInputModule;

    private TextWatcherAdapter mOnAccountTextChangeListener = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            // Enables the button only while both the account and password fields hold text,
            // mirroring onPasswordInputTextChanged.
            setCompleteButtonEnable(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(getPasswordInput()));
        }
    };

    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                return;
            }
            if (TextUtils.isEmpty(mAccountInputModule.getAccount())) {
                return;
            }
            String validMobile = mAccountInputModule.getValidMobile();
            // loginName stays null unless the number passes AIMMobile's check; for example, region
            // code "+86" and valid number "13800000000" give "+8613800000000".
            String loginName = null;
            if (!TextUtils.isEmpty(validMobile)) {
                loginName = getMobileRegionCode() + validMobile;
            }
            // TextUtils.isEmpty treats null as empty, so an invalid number shows the toast and
            // stops here.
            if (TextUtils.isEmpty(loginName)) {
                toast(R.string.nduc_input_correct_account);
                return;
            }
            // Only the register-entrance switch gates the lookup; when it is off, no remote call
            // is made.
            if (!ConfigPropertyHelper.openRegisterEntrance()) {
                return;
            }
            // Queries on Schedulers.io() and delivers on the main thread for the dialog. Errors
            // and completion are swallowed, so a failed lookup shows nothing.
            RemoteDataHelper.accountExistObservable(loginName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Boolean isExists) {
                            // Only a false answer opens the registration dialog.
                            if (!isExists) {
                                showAccountUnregisterDialog();
                            }
                        }
                    });
        }
    };

    @Override
    public void onForgetPassword() {
        if (!ClickUtils.isAllowClick()) {
            Logger.w(TAG, "Not allow to click!!!");
            return;
        }
        // Passes the typed account, the current region code and a ResetPswLifecycleObserver to the
        // reset screen, and this view model receives the result.
        getMldController().startContainerActivityForResult(18, ResetPasswordWithPersonByMobileSVCVM.class,
                ParamsHelper.Companion.create()
                        .setAccount(getAccount())
                        .setMobileRegionCode(getMobileRegionCode())
                        .setLifecycleObserver(new ResetPswLifecycleObserver())
                        .buildBundle(), this);
    }

    private void showAccountUnregisterDialog() {
        // Captured once so the message and the register action share the account as it stood when
        // the dialog opened.
        final String account = getAccount();
        String message = String.format(getResources().getString(R.string.nduc_unregister_mobile_message), account);
        DialogMldHandler.Builder builder = DialogMldHandler.Builder.create();
        builder.withMsg(message)
                .withPositiveButton(R.string.nduc_register, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The account is the captured value, but the region code is read at click
                        // time, so a region changed while the dialog is open is the one sent.
                        RegisterController.INSTANCE.registerByMobile(getMldController(), ParamsHelper.Companion.create()
                                .setAccount(account)
                                .setMobileRegionCode(getMobileRegionCode()), getThis());
                    }
                })
                .withNegativeButton(R.string.nduc_reinput, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mAccountInputModule.requestAccountItemFocus();
                    }
                });
        showDialog(builder.build());
    }

    private String getMobileRegionCode() {
        // Reads the region code live from the input module, so each caller sees the region
        // currently selected.
        return mAccountInputModule.getMobileRegionCode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are read from the params before the module is built, so the builder can
        // prefill the number and region.
        String account = getParamsHelper().getAccount();
        String mobileRegionCode = getParamsHelper().getMobileRegionCode();
        initCommonViews();
        mAccountInputModule = AIMMobile.Builder.create(getMldController())
                .withMobile(account)
                .withMobileRegionCode(mobileRegionCode)
                .setOnAccountTextChangeListener(mOnAccountTextChangeListener)
                .setOnFocusChangeListener(mOnFocusChangeListener)
                .build();
        setPasswordInputVisibility(View.VISIBLE);
        // A prefilled number moves focus to the password field, while an empty one focuses the
        // number field.
        if (TextUtils.isEmpty(account)) {
            mAccountInputModule.requestAccountItemFocus();
        } else {
            requestPasswordItemFocus();
        }
    }

    @Override
    protected Bundle getLoginCheckBundle() {
        // The account type is fixed to "person". The raw account and the region code travel as
        // separate entries rather than as the joined login name.
        return ParamsHelper.Companion.create()
                .setAccount(getAccount())
                .setAccountType("person")
                .setPsw(getPasswordInput())
                .setMobileRegionCode(mAccountInputModule.getMobileRegionCode())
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
        // Valid only when AIMMobile yields a non-empty validated number.
        return !TextUtils.isEmpty(mAccountInputModule.getValidMobile());
    }

    @Override
    protected Map<String, Object> getOtherParams() {
        // Sets the country code from the current region alongside the "mobile" login name type.
        return OtherParamsBuilder
                .create()
                .withLoginNameType("mobile")
                .withCountryCode(getMobileRegionCode())
                .build();
    }

    @Override
    protected String getLoginName() {
        // Returns the region code plus the validated number, in the same format as the focus
        // check, or "" when the number is invalid.
        String loginName = mAccountInputModule.getValidMobile();
        if (!TextUtils.isEmpty(loginName)) {
            return getMobileRegionCode() + loginName;
        }
        return "";
    }

    @Override
    protected void onPasswordInputTextChanged(Editable s) {
        setCompleteButtonEnable(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(getAccount()));
    }

    @Override
    protected LoginMode getCurrentLoginMode() {
        return LoginMode.MOBILE;
    }
}
