/*
 * Drives the login screen for a previously used account. onCreate loads the saved account details,
 * masks the account for display and uses the stored login name code to choose which inputs,
 * buttons and biometric entry are shown. onComplete runs the send-code or password login call for
 * that code on an io thread, maps lock and rate errors in onErrorResumeNext, then on the main
 * thread moves to a code-entry page, shows a lock dialog or hands the credentials to
 * LoginCheckModel. onResult stores a captcha from the identify-code page in identifyCode for the
 * next attempt. loginNameCode is assigned in onCreate, so onCreate must run before any click
 * handler.
 */
package com.nd.sdp.uc.nduc.view.login.history.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.bean.LoginMode;
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.ParamsHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.helper.TransactionManager;
import com.nd.sdp.uc.nduc.lifecycle.ResetPswLifecycleObserver;
import com.nd.sdp.uc.nduc.mld.handler.GoPageForResultMldHandler;
import com.nd.sdp.uc.nduc.model.LoginCheckModel;
import com.nd.sdp.uc.nduc.model.SendVerificationCodeModule;
import com.nd.sdp.uc.nduc.model.agreement.AMLogin;
import com.nd.sdp.uc.nduc.util.BiometricUtil;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.login.LoginController;
import com.nd.sdp.uc.nduc.view.login.emailcode.EmailCodeLoginIVCVM;
import com.nd.sdp.uc.nduc.view.login.history.bean.RecentlyLoginInfo;
import com.nd.sdp.uc.nduc.view.login.sms.SmsLoginIVCVM;
import com.nd.sdp.uc.nduc.view.resetpassword.org.ResetPasswordWithAccount101SVCVM;
import com.nd.sdp.uc.nduc.view.resetpassword.org.ResetPasswordWithOrgUserCodeSVCVM;
import com.nd.sdp.uc.nduc.view.resetpassword.person.email.ResetPasswordWithPersonByEmailSVCVM;
import com.nd.sdp.uc.nduc.view.resetpassword.person.mix.ResetPasswordWithPersonByMixSVCVM;
import com.nd.sdp.uc.nduc.view.resetpassword.person.mobile.ResetPasswordWithPersonByMobileSVCVM;
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 历史帐号登录界面视图模型
 */
public class HistoryLoginViewModel extends BaseViewModel implements SendVerificationCodeModule.OnVerifyCodeModelListener {

    private static final String TAG = HistoryLoginViewModel.class.getSimpleName();

    private CommonViewParams accountInputVp = new CommonViewParams();
    private CommonViewParams orgNameVp = new CommonViewParams();
    private CommonViewParams passwordVp = new CommonViewParams();
    private CommonViewParams loginButtonVp = new CommonViewParams();

    /**
     * Stored login name code from RecentlyLoginInfo, compared against LoginMode codes and against
     * the raw values 2, 3, 4, 5 and 9; it picks the visible inputs, the remote call, the success
     * handler and the reset-password page.
     */
    private int loginNameCode;
    private AMLogin agreementModule;
    private CommonViewParams mVpForgetPassword = new CommonViewParams();
    /**
     * Captcha entered on the identify-code page, read from its result under the key identify_code.
     * It stays null until that page first returns OK, and it is sent with each later send-code or
     * login call.
     */
    private String identifyCode;

    /**
     * Unmasked account used for every remote call and result bundle; only its masked form reaches
     * accountInputVp.
     */
    private String account;
    private String mobileRegionCode;
    private long orgId;
    private String orgCode;
    private long userId;

    /**
     * Created on first use by getLoginCheckModel and shared by the password login path and the
     * biometric path.
     */
    private LoginCheckModel mLoginCheckModel;

    @Override
    public int getLayoutId() {
        return R.layout.nduc_fragment_history_login;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        RecentlyLoginInfo loginInfo = getParamsHelper().getRecentlyLoginInfo();
        account = loginInfo.getAccount();
        orgId = loginInfo.getOrgId();
        orgCode = loginInfo.getOrgCode();
        orgNameVp.getTextString().set(loginInfo.getOrgName());
        mobileRegionCode = loginInfo.getMobileRegion();
        loginNameCode = loginInfo.getLoginNameCode();
        userId = loginInfo.getUserId();
        // markAccount branches on loginNameCode and mobileRegionCode, which are both assigned
        // above; moving this line earlier would mask with the default code 0 and a null region.
        accountInputVp.getTextString().set(markAccount(account));
        init();
    }

    private void init() {
        // The agreement module must exist before onComplete, onSwitch or onBiometricClick run,
        // since each reads its agreement state.
        agreementModule = new AMLogin(getMldController(), true);
        agreementModule.initAgreement();
        initInputView();
        initOrgNameView();
        initResetPswView();
        initToolbar();
        // A login page that may be closed shows a close icon; otherwise the back icon is hidden
        // and only onBackPressed can leave.
        if (getParamsHelper().getCanCloseLoginPage()) {
            getBindingToolbar().setBackIconId(R.drawable.nduc_icon_close);
        } else {
            getBindingToolbar().setBackIconVisibility(View.INVISIBLE);
        }
        initBiometric();
    }

    /**
     * The biometric entry starts GONE. It becomes visible only after every check passes:
     * auto-login off, the per-user switch on, tokens present and the device supporting touch or
     * biometrics.
     */
    private void initBiometric() {
        Logger.e(TAG, "初始化biometric");
        boolean aBoolean = ConfigPropertyHelper.autoLogin();
        Logger.e(TAG, "autoLogin = " + aBoolean);
        // With auto-login configured the entry is hidden and no token lookup is made.
        if (aBoolean) {
            biometricVisibility.set(View.GONE);
            return;
        }
        // The switch is keyed by the saved userId and defaults to false, so a user who never
        // enabled it never sees the entry.
        boolean openBiometric = PreferencesConfig.getInstance(getContext()).getBiometricConfig(userId, false);
        Logger.e(TAG, "openBiometric = " + openBiometric);
        if (!openBiometric) {
            biometricVisibility.set(View.GONE);
            return;
        }
        // existTokens runs on an io thread. The result is applied on the main thread because
        // biometricVisibility and biometricIcon are bound to the view.
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return NdUc.getIAuthenticationManager().existTokens();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean existToken) {
                        if (!existToken) {
                            biometricVisibility.set(android.view.View.GONE);
                            return;
                        }
                        // Touch is checked first, so a device that supports both touch and other
                        // biometrics gets the touch icon.
                        if (BiometricUtil.INSTANCE.enableTouch(getContext())) {
                            biometricVisibility.set(View.VISIBLE);
                            biometricIcon.set(getResources().getDrawable(R.drawable.nduc_icon_touch));
                        } else if (BiometricUtil.INSTANCE.enableBiometric()) {
                            biometricVisibility.set(View.VISIBLE);
                            biometricIcon.set(getResources().getDrawable(R.drawable.nduc_icon_face));
                        } else {
                            biometricVisibility.set(View.GONE);
                        }
                    }
                });
    }

    /**
     * 初始化忘记密码的显示逻辑
     */
    private void initResetPswView() {
        // Code login modes have no password, so there is nothing to reset and the link is hidden.
        if (loginNameCode == LoginMode.SMS.getLoginNameCode() ||
                loginNameCode == LoginMode.EMAIL_CODE.getLoginNameCode()) {
            mVpForgetPassword.getVisibility().set(View.GONE);
        } else {
            mVpForgetPassword.getVisibility().set(View.VISIBLE);
        }
    }

    private void initOrgNameView() {
        // The organisation name is shown only for org-user-code and WJT modes, and only when no
        // single org code is configured; every other mode hides it.
        if (loginNameCode == LoginMode.ORG_USER_CODE.getLoginNameCode() ||
                loginNameCode == LoginMode.WJT.getLoginNameCode()) {
            if (TextUtils.isEmpty(ConfigPropertyHelper.getOnlyOrgCode())) {
                orgNameVp.getVisibility().set(View.VISIBLE);
            } else {
                orgNameVp.getVisibility().set(View.GONE);
            }
        } else {
            orgNameVp.getVisibility().set(View.GONE);
        }
    }

    private void initInputView() {
        // Code modes hide the password box and enable the button at once with the get-code label,
        // since the password watcher cannot fire without a password box. Password modes leave
        // enabling to passwordTextWatcher.
        if (loginNameCode == LoginMode.SMS.getLoginNameCode()
                || loginNameCode == LoginMode.EMAIL_CODE.getLoginNameCode()) {
            passwordVp.getVisibility().set(View.GONE);
            setCompleteButtonEnable(true);
            loginButtonVp.getText().set(R.string.nduc_get_code);
        } else {
            passwordVp.getVisibility().set(View.VISIBLE);
            passwordVp.getRequestFocus().set(true);
            loginButtonVp.getText().set(R.string.nduc_login);
        }
    }

    /**
     * Bound to the password box: the login button is enabled only while the box holds at least one
     * character.
     */
    private TextWatcherAdapter passwordTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable editable) {
            setCompleteButtonEnable(!TextUtils.isEmpty(editable));
        }
    };

    private void setCompleteButtonEnable(boolean isEnable) {
        loginButtonVp.getEnabled().set(isEnable);
    }


    /**
     * Switches to the first configured login mode and carries over the agreement state and the
     * close-page flag. An empty mode list makes get(0) throw.
     */
    public void onSwitch() {
        EventAnalyzer.INSTANCE.clickSwitchAccount();
        List<LoginMode> modeList = ConfigPropertyHelper.getLoginModes();
        LoginMode loginMode = modeList.get(0);
        loginMode.switchFragmentOfLogin(
                getMldController(),
                ParamsHelper.Companion.create()
                        .setAgreementChecked(agreementModule.isAgreementEnable())
                        .setCanCloseLoginPage(getParamsHelper().getCanCloseLoginPage())
        );
    }

    /**
     * Starts a login or a code send for the saved account. The request is guarded by a debounce
     * and the agreement check, and it cancels any login still in flight.
     */
    public void onComplete() {
        //点击防范
        if (!ClickUtils.isAllowClick()) {
            return;
        }
        EventAnalyzer.INSTANCE.clickLogin(loginNameCode);
        hideKeyboard();
        //未同意协议
        if (!agreementModule.isAgreementEnable()) {
            // Accepting the dialog ticks the agreement, resets the debounce so the repeated
            // onComplete call is not rejected as a fast second click, and then reruns the login.
            // Declining only records the event.
            agreementModule.showAgreementDialog(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    agreementModule.getVpAgreement().getChecked().set(true);
                    //登录相关事件统计
                    EventAnalyzer.INSTANCE.clickAgreementWithLoginPage(true);
                    //重置防抖动
                    ClickUtils.reset();
                    //继续完成触发的登录操作
                    onComplete();
                    return Unit.INSTANCE;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    //登录相关事件统计
                    EventAnalyzer.INSTANCE.clickAgreementWithLoginPage(false);
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        // Cancelling the previous subscription keeps a late result from an earlier tap from also
        // reaching the handlers below.
        if (null != loginSubscription) {
            loginSubscription.unsubscribe();
        }
        showLoadingDialog();
        // Runs on an io thread. Code modes only request a code here; the actual login for them
        // happens on the code-entry page opened in onNext. Password modes call
        // RemoteDataHelper.login with the box text and the current identifyCode.
        loginSubscription = Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                try {
                    if (loginNameCode == LoginMode.SMS.getLoginNameCode()) {
                        NdUc.getISessionManager().sendSmsCode(3, account, identifyCode,
                                OtherParamsBuilder.create()
                                        .withCountryCode(mobileRegionCode)
                                        .build());
                    } else if (loginNameCode == LoginMode.EMAIL_CODE.getLoginNameCode()) {
                        NdUc.getISessionManager().sendEmailCode(5, account, identifyCode);
                    } else if (loginNameCode == LoginMode.ORG_USER_CODE.getLoginNameCode()) {
                        // Org-user-code login also sends account type org and the saved orgCode,
                        // so the same user code can be resolved inside that organisation.
                        RemoteDataHelper.login(account, passwordVp.getTextString().get(), identifyCode,
                                OtherParamsBuilder.create()
                                        .withAccountType("org")
                                        .withOrgCode(orgCode)
                                        .withLoginNameType("org_user_code")
                                        .build());
                    } else if (loginNameCode == LoginMode.MOBILE.getLoginNameCode()) {
                        OtherParamsBuilder otherParamsBuilder = OtherParamsBuilder.create()
                                .withCountryCode(mobileRegionCode)
                                .withLoginNameType("mobile");
                        RemoteDataHelper.login(account, passwordVp.getTextString().get(), identifyCode, otherParamsBuilder.build());
                    } else if (loginNameCode == LoginMode.EMAIL.getLoginNameCode()) {
                        OtherParamsBuilder otherParamsBuilder = OtherParamsBuilder.create()
                                .withLoginNameType("email");
                        RemoteDataHelper.login(account, passwordVp.getTextString().get(), identifyCode, otherParamsBuilder.build());
                    } else if (loginNameCode == LoginMode.WJT.getLoginNameCode()) {
                        OtherParamsBuilder otherParamsBuilder = OtherParamsBuilder.create()
                                .withLoginNameType("101_login_name");
                        RemoteDataHelper.login(account, passwordVp.getTextString().get(), identifyCode, otherParamsBuilder.build());
                    } else if (loginNameCode == 9) {
                        OtherParamsBuilder otherParamsBuilder = OtherParamsBuilder.create()
                                .withLoginNameType("user_name");
                        RemoteDataHelper.login(account, passwordVp.getTextString().get(), identifyCode, otherParamsBuilder.build());
                    } else {
                        // An unrecognised code fails with IllegalArgumentException.
                        // onErrorResumeNext passes it on, and onError shows the generic
                        // login-failed text because it is not an NdUcSdkException.
                        Logger.w(TAG, "登录类型错误！");
                        subscriber.onError(new IllegalArgumentException("登录类型错误！"));
                        return;
                    }
                    // Success emits one null. In onNext, null means the send or login finished and
                    // a non-null value means the account is locked for that time.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends Long>>() {
            @Override
            public Observable<? extends Long> call(Throwable throwable) {
                // Only SDK errors are remapped: a locked account turns into the suspended time, a
                // rate error turns into a null emission, and anything else goes on to onError.
                if (throwable instanceof NdUcSdkException) {
                    String errorCode = ((NdUcSdkException) throwable).getErrorCode();
                    if (ErrorCodeUtil.isAccountLocked(errorCode)) {
                        // The lock lookup needs the full login name. For example, account zhang
                        // with orgCode abc gives zhang@abc, and a mobile account 13800000000 with
                        // region +86 gives +8613800000000.
                        String name = account;
                        if (loginNameCode == LoginMode.ORG_USER_CODE.getLoginNameCode()) {
                            //组织用户名
                            name += "@" + orgCode;
                        } else if (loginNameCode == LoginMode.MOBILE.getLoginNameCode() || loginNameCode == LoginMode.SMS.getLoginNameCode()) {
                            name = mobileRegionCode + name;
                        }
                        // The Long emitted here reaches onNext as time and opens the
                        // account-locked dialog.
                        return RemoteDataHelper.accountSuspendedTimeObservable(name);
                    } else if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                        // The null emission follows the same onNext branch as a completed send or
                        // login.
                        return Observable.just(null);
                    }
                }
                return Observable.error(throwable);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // The loading dialog is closed first so the captcha page or the toast is
                        // not hidden behind it.
                        HistoryLoginViewModel.this.dismissLoadingDialog();
                        int errorMsgId = R.string.nduc_login_fail;
                        if (throwable instanceof NdUcSdkException) {
                            final String sdkCode = ((NdUcSdkException) throwable).getErrorCode();
                            // When the server asks for a captcha, the identify-code page is opened
                            // with request code 1. onResult only stores the code, so the user must
                            // tap login again to retry with it.
                            if (ErrorCodeUtil.needIdentifyCode(sdkCode)) {
                                getMldController().startContainerActivityForResult(1, IdentifyCodeViewModel.class, null, getThis());
                                return;
                            }
                            // The SDK code is mapped to a message id, falling back to the generic
                            // login-failed text when the code has no mapping.
                            errorMsgId = UcErrorCodeUtil.getMessageId(sdkCode, errorMsgId);
                        }
                        toast(errorMsgId);
                    }

                    @Override
                    public void onNext(Long time) {
                        if (null == time) {
                            // Code modes close the loading dialog and open the code-entry page
                            // with the account (and region for SMS). Password modes keep the
                            // dialog open until the login check listener closes it.
                            if (loginNameCode == LoginMode.SMS.getLoginNameCode()) {
                                dismissLoadingDialog();
                                getMldController().switchFragment(SmsLoginIVCVM.class,
                                        ParamsHelper.Companion.create()
                                                .setAccount(account)
                                                .setMobileRegionCode(mobileRegionCode)
                                                .buildBundle());
                            } else if (loginNameCode == LoginMode.EMAIL_CODE.getLoginNameCode()) {
                                dismissLoadingDialog();
                                getMldController().switchFragment(EmailCodeLoginIVCVM.class,
                                        ParamsHelper.Companion.create()
                                                .setAccount(account)
                                                .buildBundle());
                            } else if (loginNameCode == LoginMode.ORG_USER_CODE.getLoginNameCode()) {
                                onOrgAccountLoginSuccess();
                            } else if (loginNameCode == LoginMode.MOBILE.getLoginNameCode()) {
                                onMobileLoginSuccess();
                            } else if (loginNameCode == LoginMode.EMAIL.getLoginNameCode()) {
                                onEmailLoginSuccess();
                            } else if (loginNameCode == LoginMode.WJT.getLoginNameCode()) {
                                onAccount101LoginSuccess();
                            } else if (loginNameCode == 9) {
                                onUserNameLoginSuccess();
                            }
                        } else {
                            // A non-null time comes only from the account-locked branch of
                            // onErrorResumeNext.
                            dismissLoadingDialog();
                            LoginController.INSTANCE.showAccountLockedDialog(getMldController(), time);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Like the org path this sends account type org, but it passes no organisation name, id or
     * code.
     */
    private void onAccount101LoginSuccess() {
        Bundle bundle = ParamsHelper.Companion.create()
                .setAccount(account)
                .setPsw(passwordVp.getTextString().get())
                .setAccountType("org")
                .setLoginNameCode(LoginMode.WJT.getLoginNameCode())
                .buildBundle();
        // The bundle carries the password the user typed, so LoginCheckModel receives the same
        // credentials that were just accepted.
        getLoginCheckModel().startCheckProcess(bundle, getOnLoginCheckListener());
    }

    private void onEmailLoginSuccess() {
        Bundle bundle = ParamsHelper.Companion.create()
                .setAccount(account)
                .setPsw(passwordVp.getTextString().get())
                .setAccountType("person")
                .setLoginNameCode(LoginMode.EMAIL.getLoginNameCode())
                .buildBundle();
        getLoginCheckModel().startCheckProcess(bundle, getOnLoginCheckListener());
    }

    private void onUserNameLoginSuccess() {
        Bundle bundle = ParamsHelper.Companion.create()
                .setAccount(account)
                .setPsw(passwordVp.getTextString().get())
                .setAccountType("person")
                .setLoginNameCode(9)
                .buildBundle();
        getLoginCheckModel().startCheckProcess(bundle, getOnLoginCheckListener());
    }

    /**
     * Held so that a retry in onComplete and onCleared can cancel the running request.
     */
    private Subscription loginSubscription;

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Replaces any earlier captcha; a cancelled or empty result keeps the old value.
                identifyCode = data.getString("identify_code");
            }
        } else if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, null);
            }
        } else if (requestCode == 18) {
            // Runs for every result from the reset-password page, whether OK or not.
            TransactionManager.INSTANCE.beginTransaction();
        }
    }

    @Override
    public void onUnregister(String requestCode) {

    }

    /**
     * 混淆帐号名称, 做加*处理
     *
     * @param account 帐号名称
     * @return 加*处理后的帐号名称
     */
    private String markAccount(String account) {
        // Produces the masked text for the account box. An empty or null account gives an empty
        // string, and every other case keeps at least the first character.
        if (TextUtils.isEmpty(account)) {
            return "";
        }
        // 是否是email
        if (account.contains("@")) {
            String[] param2 = account.split("@");
            StringBuilder sb;
            int length = param2[0].length();
            if (length == 1) {
                sb = new StringBuilder(param2[0]);
            } else if (length == 2) {
                sb = new StringBuilder(param2[0].charAt(0) + "*");
            } else if (length == 3) {
                sb = new StringBuilder(param2[0].charAt(0) + "**");
            } else {
                int half = length;
                char[] chars = new char[half];
                for (int i = 0; i < half; i++) {
                    if (i >= (half - 3)) {
                        chars[i] = '*';
                    } else {
                        chars[i] = param2[0].charAt(i);
                    }
                }
                sb = new StringBuilder(new String(chars));
            }
            account = sb.toString() + "@" + param2[1];
            return account;
        }
        // 组织帐号、101帐号和用户名
        if (loginNameCode == LoginMode.ORG_USER_CODE.getLoginNameCode() ||
                loginNameCode == LoginMode.WJT.getLoginNameCode() ||
                loginNameCode == 9) {
            int length = account.length();
            StringBuilder sb;
            if (length == 3) {
                sb = new StringBuilder(account.charAt(0) + "**");
            } else if (length == 2) {
                sb = new StringBuilder(account.charAt(0) + "*");
            } else if (length == 1) {
                sb = new StringBuilder(account);
            } else {
                int half = length;
                char[] chars = account.toCharArray();
                for (int i = 0; i < half; i++) {
                    if (i >= (half - 3)) {
                        chars[i] = '*';
                    } else {
                        chars[i] = account.charAt(i);
                    }
                }
                sb = new StringBuilder(new String(chars));
            }
            return sb.toString();
        }
        // 手机号混淆
        if (TextUtils.equals(mobileRegionCode, "+86")) {
            // 只考虑中国的手机号
            return account.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        int length = account.length();
        StringBuilder sb;
        // For other regions, accounts shorter than four characters show the first character plus
        // two stars, so 12 becomes 1**.
        if (length < 4) {
            sb = new StringBuilder(account.charAt(0) + "**");
        } else {
            // Three characters ending at the middle index are starred: for 98765432, half is 4 and
            // indexes 2 to 4 give 98***432, while 1234 gives ***4.
            int half = length / 2;
            char[] chars = account.toCharArray();
            chars[half] = '*';
            chars[half - 1] = '*';
            chars[half - 2] = '*';
            sb = new StringBuilder(new String(chars));
        }
        return sb.toString();
    }

    /**
     * 通过组织账户方式登录成功
     */
    private void onOrgAccountLoginSuccess() {
        // Carries the organisation name, id and code read in onCreate so the login check sees the
        // same organisation that was used for the login.
        Bundle bundle = ParamsHelper.Companion.create()
                .setAccount(account)
                .setPsw(passwordVp.getTextString().get())
                .setAccountType("org")
                .setOrgName(orgNameVp.getTextString().get())
                .setOrgId(orgId)
                .setOrgCode(orgCode)
                .setLoginNameCode(LoginMode.ORG_USER_CODE.getLoginNameCode())
                .buildBundle();
        getLoginCheckModel().startCheckProcess(bundle, getOnLoginCheckListener());
    }

    /**
     * 通过手机号方式登录成功
     */
    private void onMobileLoginSuccess() {
        Bundle bundle = ParamsHelper.Companion.create()
                .setAccount(account)
                .setPsw(passwordVp.getTextString().get())
                .setMobileRegionCode(mobileRegionCode)
                .setAccountType("person")
                .setLoginNameCode(LoginMode.MOBILE.getLoginNameCode())
                .buildBundle();
        getLoginCheckModel().startCheckProcess(bundle, getOnLoginCheckListener());
    }

    /**
     * onSuccess closes the loading dialog, records the success, shows a toast and returns
     * RESULT_OK to the caller. onFail closes the dialog, records the failure and begins a
     * transaction, without showing a toast here.
     */
    private LoginCheckModel.OnLoginCheckListener getOnLoginCheckListener() {
        return new LoginCheckModel.OnLoginCheckListener() {
            @Override
            public void onSuccess() {
                dismissLoadingDialog();
                EventAnalyzer.INSTANCE.loginEvent(loginNameCode, true);
                EventAnalyzer.INSTANCE.loadLoginSuccess(loginNameCode);
                toast(R.string.nduc_login_success);
                setResult(Activity.RESULT_OK, null);
            }

            @Override
            public void onFail() {
                TransactionManager.INSTANCE.beginTransaction();
                dismissLoadingDialog();
                EventAnalyzer.INSTANCE.loginEvent(loginNameCode, false);
                EventAnalyzer.INSTANCE.loadLoginFail(loginNameCode, "登录后检测失败");
            }
        };
    }

    private LoginCheckModel getLoginCheckModel() {
        // The model is built once per view model and reused by both the password and biometric
        // paths.
        if (null == mLoginCheckModel) {
            mLoginCheckModel = new LoginCheckModel(getMldController());
        }
        return mLoginCheckModel;
    }

    @Override
    protected void onCleared() {
        CommonUtils.unsubscribe(loginSubscription);
    }

    /**
     * 获取账号或手机号输入框视图模型
     *
     * @return 账号或手机号输入框视图模型
     */
    public CommonViewParams getAccountInputVp() {
        return accountInputVp;
    }

    /**
     * 获取组织名输入框视图模型
     *
     * @return 组织名输入框视图模型
     */
    public CommonViewParams getOrgNameVp() {
        return orgNameVp;
    }

    /**
     * 获取密码输入框视图模型
     *
     * @return 密码输入框视图模型
     */
    public CommonViewParams getPasswordVp() {
        return passwordVp;
    }

    /**
     * 获取完成按钮视图模型
     *
     * @return 完成按钮视图模型
     */
    public CommonViewParams getLoginButtonVp() {
        return loginButtonVp;
    }

    /**
     * 获取密码输入框TextWatcher适配器
     *
     * @return 密码输入框TextWatcher适配器
     */
    public TextWatcherAdapter getPasswordTextWatcher() {
        return passwordTextWatcher;
    }

    public long getUid() {
        return userId;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getRegionCode() {
        return mobileRegionCode;
    }

    public AMLogin getAgreementModule() {
        return agreementModule;
    }

    public CommonViewParams getVpForgetPassword() {
        return mVpForgetPassword;
    }

    /**
     * 忘记密码
     */
    public void onForgetPassword() {
        //点击防范
        if (!ClickUtils.isAllowClick()) {
            Logger.w(TAG, "Not allow to click!!!");
            return;
        }
        Class targetCls;
        Bundle targetParams;
        // The switch uses raw codes rather than LoginMode. Codes it does not list, including the
        // code-login modes whose reset link is hidden, are logged and ignored.
        switch (loginNameCode) {
            case 2:
                targetCls = ResetPasswordWithPersonByMobileSVCVM.class;
                targetParams = ParamsHelper.Companion.create()
                        .setMobileRegionCode(mobileRegionCode)
                        .setLifecycleObserver(new ResetPswLifecycleObserver())
                        .buildBundle();
                break;
            case 3:
                targetCls = ResetPasswordWithOrgUserCodeSVCVM.class;
                targetParams = ParamsHelper.Companion.create()
                        .setOrgName(orgNameVp.getTextString().get())
                        .setOrgCode(orgCode)
                        .setLifecycleObserver(new ResetPswLifecycleObserver())
                        .buildBundle();
                break;
            case 4:
                targetCls = ResetPasswordWithAccount101SVCVM.class;
                targetParams = ParamsHelper.Companion.create()
                        .setLifecycleObserver(new ResetPswLifecycleObserver())
                        .buildBundle();
                break;
            case 5:
                targetCls = ResetPasswordWithPersonByEmailSVCVM.class;
                targetParams = ParamsHelper.Companion.create()
                        .setLifecycleObserver(new ResetPswLifecycleObserver())
                        .buildBundle();
                break;
            case 9:
                targetCls = ResetPasswordWithPersonByMixSVCVM.class;
                targetParams = ParamsHelper.Companion.create()
                        .setLifecycleObserver(new ResetPswLifecycleObserver())
                        .buildBundle();
                break;
            default:
                Logger.w(TAG, "未知的登录类型，没有匹配的找回密码方式！");
                return;
        }
        // Request code 18 makes onResult begin a transaction when the reset-password page returns.
        getMldController().startContainerActivityForResult(18, targetCls, targetParams, this);
    }


    /**
     * GONE until initBiometric finds tokens and a supported sensor.
     */
    private ObservableInt biometricVisibility = new ObservableInt(View.GONE);

    /**
     * Null until initBiometric chooses the touch or face icon.
     */
    private ObservableField<Drawable> biometricIcon = new ObservableField<>();

    /**
     * 生物识别入口
     */
    public void onBiometricClick() {
        //点击防范
        if (!ClickUtils.isAllowClick()) {
            return;
        }
        //未同意协议
        if (!agreementModule.isAgreementEnable()) {
            agreementModule.showAgreementDialog(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    agreementModule.getVpAgreement().getChecked().set(true);
                    //登录相关事件统计
                    EventAnalyzer.INSTANCE.clickAgreementWithLoginPage(true);
                    //重置防抖动
                    ClickUtils.reset();
                    //继续完成触发的登录操作
                    onBiometricClick();
                    return Unit.INSTANCE;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    //登录相关事件统计
                    EventAnalyzer.INSTANCE.clickAgreementWithLoginPage(false);
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        // Title, subtitle and cancel-button text for the prompt shown by the local authentication
        // component.
        Map<String, String> params = new HashMap<>();
        params.put("title", ResourceUtil.getString(R.string.nduc_biometric_title));
        params.put("subtitle", ResourceUtil.getString(R.string.nduc_biometric_subtitle));
        params.put("negativeButtonText", ResourceUtil.getString(R.string.nduc_biometric_negative));
        // Opens the local authentication page for a result; the callback below receives its result
        // intent on return.
        getMldController().sendSetEvent(new GoPageForResultMldHandler(
                "cmp://com.nd.sdp.component.localauthentication/authentication",
                params,
                new Function1<Intent, Unit>() {
                    @Override
                    public Unit invoke(Intent intent) {
                        // A null intent or a missing result extra counts as a failed check.
                        boolean isSuccess = intent != null && intent.getBooleanExtra("result", false);
                        // 同步AuthenticationManager
                        if (isSuccess) {
                            // The current user is set up in the authentication manager first, then
                            // the login check runs in auto-login mode with no password.
                            NdUc.getIAuthenticationManager().initCurrentUser();
                            getLoginCheckModel().startCheckProcess(ParamsHelper.Companion.create()
                                    .setAutoLogin(true)
                                    .buildBundle(), new LoginCheckModel.OnLoginCheckListener() {
                                @Override
                                public void onSuccess() {
                                    toast(R.string.nduc_login_success);
                                    setResult(Activity.RESULT_OK, null);
                                }

                                @Override
                                public void onFail() {
                                    toast(R.string.nduc_login_fail);
                                }
                            });
                        } else {
                            //判断是否enable
                            if (!BiometricUtil.INSTANCE.enableBiometric()) {
                                toast(R.string.nduc_biometric_close);
                            } else if (intent != null) {
                                String errMsg = intent.getStringExtra("error_msg");
                                if (TextUtils.isEmpty(errMsg)) {
                                    errMsg = getContext().getString(R.string.nduc_biometric_verify_error);
                                }
                                toast(errMsg);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                }
        ));
    }

    public ObservableInt getBiometricVisibility() {
        return biometricVisibility;
    }

    public ObservableField<Drawable> getBiometricIcon() {
        return biometricIcon;
    }

    @Override
    public boolean onBackPressed() {
        EventAnalyzer.INSTANCE.clickCloseLoginPage();
        AppFactory.instance().triggerEvent(getContext(), "uc_cancel_login", null);
        finish();
        return true;
    }
}
