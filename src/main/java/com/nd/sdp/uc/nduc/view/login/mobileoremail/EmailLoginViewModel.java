/*
 * Drives the email login form. An AIMEmail input module holds the address, prefilled from the
 * incoming params, and the base LoginFragmentViewModel reads the account, validity, login name and
 * request bundle through the overrides here. Leaving the account field starts a chain of checks.
 * Empty input is ignored, and an address AIMEmail cannot validate shows a toast. When both the
 * implicit-register and email config switches are on, the server is asked on an IO thread whether
 * the address exists, and a negative answer on the main thread opens a dialog offering email
 * registration or re-entry. onCreate must run before any getter, because mAccountInputModule is
 * null until it builds the module.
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
import com.nd.sdp.uc.nduc.model.accountinput.AIMEmail;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.view.RegisterController;
import com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel;
import com.nd.sdp.uc.nduc.view.resetpassword.person.email.ResetPasswordWithPersonByEmailSVCVM;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.OtherParamsBuilder;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 邮箱数模类
 */
public class EmailLoginViewModel extends LoginFragmentViewModel {

    private static final String TAG = EmailLoginViewModel.class.getSimpleName();

    private AIMEmail mAccountInputModule;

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
            // An empty getValidEmail result means the typed text failed AIMEmail's check; the
            // lookup sends this validated form, not the raw text.
            String validEmail = mAccountInputModule.getValidEmail();
            String loginName = validEmail;
            if (TextUtils.isEmpty(validEmail)) {
                toast(R.string.nduc_input_correct_account);
                return;
            }
            // Both config switches must be on; otherwise handling stops here and no remote call is
            // made.
            if (!ConfigPropertyHelper.openRegisterImplicit() || !ConfigPropertyHelper.openEmailFunction()) {
                return;
            }
            // The lookup subscribes on Schedulers.io() and delivers on the Android main thread, so
            // the dialog is built on the UI thread. Errors and completion are swallowed, so a
            // failed lookup shows nothing.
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
                            // Only a false answer opens the dialog; true leaves the user free to
                            // continue logging in.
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
        getMldController().startContainerActivityForResult(18, ResetPasswordWithPersonByEmailSVCVM.class,
                ParamsHelper.Companion.create()
                        .setAccount(getAccount())
                        .setLifecycleObserver(new ResetPswLifecycleObserver())
                        .buildBundle(), this);
    }

    private void showAccountUnregisterDialog() {
        // Captured once so that both the message and the register action use the account as it was
        // when the dialog opened, even if the field changes afterwards.
        final String account = getAccount();
        String message = String.format(getResources().getString(R.string.nduc_unregister_email_message), account);
        DialogMldHandler.Builder builder = DialogMldHandler.Builder.create();
        builder.withMsg(message)
                .withPositiveButton(R.string.nduc_register, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Starts email registration with the captured account.
                        RegisterController.INSTANCE.registerByEmail(getMldController(), ParamsHelper.Companion.create().setAccount(account), getThis());
                    }
                })
                .withNegativeButton(R.string.nduc_reinput, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Choosing re-input returns focus to the account field so the address can
                        // be corrected.
                        mAccountInputModule.requestAccountItemFocus();
                    }
                });
        showDialog(builder.build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCommonViews();
        String account = getParamsHelper().getAccount();
        mAccountInputModule = AIMEmail.Builder.create(getMldController())
                .withEmail(account)
                .setOnAccountTextChangeListener(mOnAccountTextChangeListener)
                .setOnFocusChangeListener(mOnFocusChangeListener)
                .build();
        setPasswordInputVisibility(View.VISIBLE);

        // A prefilled address sends focus straight to the password field, while an empty one
        // focuses the email field.
        if (TextUtils.isEmpty(account)) {
            mAccountInputModule.requestAccountItemFocus();
        } else {
            requestPasswordItemFocus();
        }
    }

    @Override
    protected Bundle getLoginCheckBundle() {
        // This bundle carries the raw typed account and sets no account type.
        return ParamsHelper.Companion.create()
                .setAccount(getAccount())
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
        // Valid only when AIMEmail yields a non-empty validated email.
        return !TextUtils.isEmpty(mAccountInputModule.getValidEmail());
    }

    @Override
    protected Map<String, Object> getOtherParams() {
        return OtherParamsBuilder
                .create()
                .withLoginNameType("email")
                .build();
    }

    @Override
    protected void onPasswordInputTextChanged(Editable s) {
        setCompleteButtonEnable(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(getAccount()));
    }

    @Override
    protected LoginMode getCurrentLoginMode() {
        return LoginMode.EMAIL;
    }

    @Override
    protected String getLoginName() {
        // Returns the validated email, or "" when the typed text is not valid, so this override
        // never returns null.
        String email = mAccountInputModule.getValidEmail();
        if (!TextUtils.isEmpty(email)) {
            return email;
        }
        return "";
    }
}
