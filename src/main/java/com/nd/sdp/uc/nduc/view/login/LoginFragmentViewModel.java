/*
 * Abstract base for a login screen's view model: it holds the shared UI state (agreement checkbox,
 * password field, complete button, toolbar actions) and runs the login flow, while subclasses
 * supply the account, the current login mode and optional extra parameters. onComplete gates the
 * attempt on click throttling, agreement acceptance and checkParams, then runs loginObservable on
 * an IO thread and delivers results on the main thread to getCompleteSubscriber. A null result
 * starts the post-login check, a non-null result shows the account-locked dialog, and an error
 * that requires an identify code opens the verification page. The code returned from that page is
 * kept in mIdentifyCode and sent with the next attempt. initCommonViews creates agreementModule,
 * so it must run before onComplete, onGuestLogin, onActionClick or any back handling, all of which
 * dereference it.
 */
package com.nd.sdp.uc.nduc.view.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.bean.LoginMode;
import com.nd.sdp.uc.nduc.binding.vs.ItemVsIconLoginModeList;
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.ParamsHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.helper.TransactionManager;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.handler.FragmentSetResultHandler;
import com.nd.sdp.uc.nduc.model.AccountInputModule;
import com.nd.sdp.uc.nduc.model.LoginCheckModel;
import com.nd.sdp.uc.nduc.model.agreement.AMLogin;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.RegisterController;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUcSdkException;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p>Description: 登陆抽象类</p>
 */
public abstract class LoginFragmentViewModel extends BaseViewModel {

    /**
     * Tag for warnings logged by this class, such as a rejected guest-login click.
     */
    private static final String TAG = LoginFragmentViewModel.class.getSimpleName();

    private CommonViewParams mVpSubtitle = new CommonViewParams();
    private CommonViewParams mVpPassword = new CommonViewParams();
    private CommonViewParams mVpGuestLogin = new CommonViewParams();
    private ItemVsIconLoginModeList itemVsIconLoginModeList;

    /**
     * Created on first use by getLoginCheckModel and reused for every later post-login check.
     */
    private LoginCheckModel mLoginCheckModel;
    private TextWatcherAdapter mPasswordInputTextWatcher;
    /**
     * Null until the verification page (request code 1) returns RESULT_OK with an "identify_code"
     * extra; it is then kept and passed to every later loginObservable call.
     */
    private String mIdentifyCode;

    /**
     * Default label of the complete button; subclasses replace it through setCompleteButtonTextId
     * and the layout reads it through getCompleteTextId.
     */
    private int completeTextId = R.string.nduc_login;
    /**
     * The complete button starts disabled; subclasses enable it through setCompleteButtonEnable.
     */
    private ObservableBoolean completeEnableOb = new ObservableBoolean(false);

    /**
     * The other of the first two configured login modes, shown as the toolbar action; it stays
     * null when fewer than two modes are configured or the current mode sits at index 2 or later.
     */
    private LoginMode mSecondaryLoginMode;
    /**
     * True when this page is the first or second configured mode, or the only one; it decides
     * between finishing and returning a result on back.
     */
    private boolean mFlagMainPage;
    private AMLogin agreementModule;
    /**
     * A value of 0 (the default) means no tip, and getTip then returns an empty string.
     */
    private int tipTextId;

    protected abstract String getAccount();

    /**
     * Empty by default; the value is handed to LoginController.onErrorResumeNext alongside the
     * login observable.
     */
    protected String getLoginName() {
        return "";
    }

    public abstract AccountInputModule getAccountInputModule();

    @Override
    public int getLayoutId() {
        return R.layout.nduc_fragment_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getParamsHelper().getSecondPageLoginMode() != LoginMode.UNSPECIFIC &&
                getParamsHelper().getSecondPageLoginMode() != getCurrentLoginMode()) {
            getParamsHelper().getSecondPageLoginMode().switchFragmentOfLogin(getMldController(), getParamsHelper(),
                    new OnResultListener() {
                        @Override
                        public void onResult(int requestCode, int resultCode, Bundle params) {
                            ParamsHelper paramsHelper = ParamsHelper.Companion.createByBundle(params);
                            agreementModule.setAgreementChecked(paramsHelper.isAgreementChecked());
                        }
                    });
        }
    }

    /**
     * The agreement module must exist before initLoginModes(), which passes it to the icon list.
     * The checkbox starts with the agreement state passed in the page params.
     */
    protected void initCommonViews() {
        initToolbar();
        agreementModule = new AMLogin(getMldController(), true);
        agreementModule.initAgreement();
        agreementModule.getVpAgreement().getChecked().set(getParamsHelper().isAgreementChecked());

        initLoginModes();

        // A page that may be closed gets a close icon in place of the back arrow.
        boolean canCloseLoginPage = getParamsHelper().getCanCloseLoginPage();
        if (canCloseLoginPage) {
            getBindingToolbar().setBackIconId(R.drawable.nduc_icon_close);
        }
        // A main page that may not be closed hides its back icon, leaving no way to leave it from
        // the toolbar.
        if (mFlagMainPage && !canCloseLoginPage) {
            getBindingToolbar().setBackIconVisibility(View.INVISIBLE);
        }
        mVpGuestLogin.getVisibility().set(UcComponentUtils.isShowGuestBtn() ? View.VISIBLE : View.GONE);
    }

    /**
     * Works out the secondary mode from the configured order. Example with modes [A, B, C]:
     * current A gives index 0, so the secondary is B; current B gives the secondary A; current C
     * gives index 2, so the page is not a main page and has no secondary. A current mode missing
     * from the list leaves index 0 and is treated like the first mode.
     */
    private void initLoginModes() {
        List<LoginMode> loginModes = ConfigPropertyHelper.getLoginModes();
        final int length = loginModes.size();
        if (length > 1) {
            int currentIndex = 0;
            for (int i = 0; i < length; i++) {
                if (getCurrentLoginMode() == loginModes.get(i)) {
                    currentIndex = i;
                    break;
                }
            }

            if (currentIndex == 0) {
                mSecondaryLoginMode = loginModes.get(1);
                mFlagMainPage = true;
            } else if (currentIndex == 1) {
                mSecondaryLoginMode = loginModes.get(0);
                mFlagMainPage = true;
            } else {
                mFlagMainPage = false;
            }
        } else {
            mFlagMainPage = true;
        }

        // The icon list is always created with the agreement module, but it is initialised only on
        // a main page; the toolbar action appears only when a secondary mode exists, so
        // onActionClick is never wired up while mSecondaryLoginMode is null.
        itemVsIconLoginModeList = new ItemVsIconLoginModeList(getMldController(), agreementModule);
        if (mFlagMainPage) {
            itemVsIconLoginModeList.init();
            if (mSecondaryLoginMode != null) {
                getBindingToolbar().setActionIdWithCallback(mSecondaryLoginMode.getTextId(), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        onActionClick();
                        return Unit.INSTANCE;
                    }
                });
            }
        }
    }

    protected void setTipTextId(int id) {
        tipTextId = id;
    }

    protected void setSubtitleText(int resId) {
        mVpSubtitle.getText().set(resId);
    }

    protected void setPasswordInputVisibility(int visibility) {
        mVpPassword.getVisibility().set(visibility);
    }

    /**
     * Setting false before true forces a change, because ObservableBoolean notifies only when its
     * value actually changes, so focus is requested again even if the flag was already true.
     */
    protected void requestPasswordItemFocus() {
        mVpPassword.getRequestFocus().set(false);
        mVpPassword.getRequestFocus().set(true);
    }

    protected void setCompleteButtonEnable(boolean enable) {
        completeEnableOb.set(enable);
    }

    protected void setCompleteButtonTextId(int resId) {
        completeTextId = resId;
    }

    public IViewStubDataBindingAdapterItem getInputItems() {
        return null;
    }

    public void onForgetPassword() {
    }

    protected String getPasswordInput() {
        return mVpPassword.getTextString().get();
    }

    protected String getIdentifyCode() {
        return mIdentifyCode;
    }

    protected Map<String, Object> getOtherParams() {
        return null;
    }

    /**
     * The login name code is read from checkInfo so that both outcomes log the login event against
     * it. On failure the loading dialog closes and a transaction begins; on success a toast
     * appears and the page returns RESULT_OK.
     */
    protected void startLoginCheck(final Bundle checkInfo) {
        final int loginNameCode = ParamsHelper.Companion
                .createByBundle(checkInfo).getLoginNameCode();
        getLoginCheckModel().startCheckProcess(checkInfo,
                new LoginCheckModel.OnLoginCheckListener() {
                    @Override
                    public void onFail() {
                        dismissLoadingDialog();
                        EventAnalyzer.INSTANCE.loginEvent(loginNameCode, false);
                        EventAnalyzer.INSTANCE.loadLoginFail(getCurrentLoginMode().getLoginNameCode(), "登录后检测失败");
                        TransactionManager.INSTANCE.beginTransaction();
                    }

                    @Override
                    public void onSuccess() {
                        dismissLoadingDialog();
                        EventAnalyzer.INSTANCE.loginEvent(loginNameCode, true);
                        EventAnalyzer.INSTANCE.loadLoginSuccess(getCurrentLoginMode().getLoginNameCode());
                        toast(R.string.nduc_login_success);
                        setResult(Activity.RESULT_OK, null);
                    }
                });
    }

    protected Bundle getLoginCheckBundle() {
        return null;
    }

    protected boolean agreeProtocol() {
        return agreementModule.isAgreementEnable();
    }

    public void onRegister() {
        EventAnalyzer.INSTANCE.clickRegister();
        RegisterController.INSTANCE.registerByMobile(getMldController(), ParamsHelper.Companion.create(), getThis());
    }

    /**
     * Throttled like onComplete and blocked until the agreement is accepted. It then runs the
     * login-success commands directly, without any remote login, and closes the page.
     */
    public void onGuestLogin() {
        if (!ClickUtils.isAllowClick()) {
            Logger.w(TAG, "Not allow to click!!!");
            return;
        }
        if (!agreementModule.isAgreementEnable()) {
            toast(R.string.nduc_agreement_unchecked);
            return;
        }
        UcComponentUtils.doLoginSuccessCommands(getContext());
        finish();
    }

    /**
     * Order matters: click throttling first, then agreement, then input validation, and only then
     * the loading dialog and the network call.
     */
    public void onComplete() {
        if (!ClickUtils.isAllowClick()) {
            return;
        }
        EventAnalyzer.INSTANCE.clickLogin(getCurrentLoginMode().getLoginNameCode());

        hideKeyboard();
        if (!agreeProtocol()) {
            // Accepting the dialog ticks the checkbox and resets the click throttle, so the
            // recursive onComplete call is not rejected as a repeated click; declining only logs
            // the choice.
            agreementModule.showAgreementDialog(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    agreementModule.getVpAgreement().getChecked().set(true);
                    EventAnalyzer.INSTANCE.clickAgreementWithLoginPage(true);
                    ClickUtils.reset();
                    onComplete();
                    return Unit.INSTANCE;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    EventAnalyzer.INSTANCE.clickAgreementWithLoginPage(false);
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        if (!checkParams()) {
            toast(R.string.nduc_input_correct_account);
            return;
        }
        showLoadingDialog();
        // The login runs on the IO scheduler and its results are delivered on the main thread,
        // because the subscriber touches dialogs and toasts.
        LoginController.INSTANCE.onErrorResumeNext(loginObservable(), getLoginName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getCompleteSubscriber());
    }

    protected boolean checkParams() {
        return true;
    }

    /**
     * Every path except the post-login-check path dismisses the loading dialog here; that path
     * leaves it to the check callbacks in startLoginCheck.
     */
    protected Subscriber<Object> getCompleteSubscriber() {
        return new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();

                // Example: an NdUcSdkException whose code needs an identify code opens the
                // verification page with no toast and no failure event. Any other code is mapped
                // to its own message id, falling back to the generic failure text. A non-SDK error
                // always shows the generic text.
                int errorMessageId = R.string.nduc_login_fail;
                if (e instanceof NdUcSdkException) {
                    String errCode = ((NdUcSdkException) e).getErrorCode();
                    if (ErrorCodeUtil.needIdentifyCode(errCode)) {
                        goToVerifyIdentifyCode();
                        return;
                    } else {
                        errorMessageId = UcErrorCodeUtil.getMessageId(errCode, errorMessageId);
                    }
                }
                toast(errorMessageId);
                EventAnalyzer.INSTANCE.loginEvent(getCurrentLoginMode().getLoginNameCode(), false);
            }

            @Override
            public void onNext(Object output) {
                // A null output means the login went through; any other output is cast to Long and
                // passed to the account-locked dialog.
                if (output == null) {
                    startLoginCheck(getLoginCheckBundle());
                } else {
                    dismissLoadingDialog();
                    LoginController.INSTANCE.showAccountLockedDialog(getMldController(), (Long) output);
                }
            }
        };
    }

    protected void goToVerifyIdentifyCode() {
        // Request code 1 must match the branch in onResult that stores the returned identify code.
        getMldController().startContainerActivityForResult(1, IdentifyCodeViewModel.class, null, getThis());
    }

    protected abstract LoginMode getCurrentLoginMode();

    /**
     * Collects the subclass account, the password field text, any stored identify code and the
     * subclass extra params into one remote login call.
     */
    protected Observable<Object> loginObservable() {
        return RemoteDataHelper.loginObservable(getAccount(), getPasswordInput(),
                getIdentifyCode(), getOtherParams());
    }

    protected void onPasswordInputTextChanged(Editable s) {
    }

    public void onActionClick() {
        // The target mode page receives the current agreement state and the close permission, and
        // is told to hide the activity toolbar.
        mSecondaryLoginMode.switchFragmentOfLogin(getMldController(), ParamsHelper.Companion.create()
                .setAgreementChecked(agreementModule.isAgreementEnable())
                .setActivityToolbarGone(true)
                .setCanCloseLoginPage(getParamsHelper().getCanCloseLoginPage()));
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle params) {
        // Code 1 stores the returned identify code; code 5 passes RESULT_OK on to this page's
        // caller; codes 18 and 6 finish the page on success and otherwise begin a transaction.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && params != null) {
                mIdentifyCode = params.getString("identify_code");
            }
        } else if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, null);
            }
        } else if (requestCode == 18 || requestCode == 6) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            } else {
                TransactionManager.INSTANCE.beginTransaction();
            }
        }
    }

    private LoginCheckModel getLoginCheckModel() {
        if (mLoginCheckModel == null) {
            mLoginCheckModel = new LoginCheckModel(getMldController());
        }
        return mLoginCheckModel;
    }

    public AMLogin getAgreementModule() {
        return agreementModule;
    }

    public int getSubtitleId() {
        return getCurrentLoginMode().getTextId();
    }

    public CommonViewParams getVpPassword() {
        return mVpPassword;
    }

    public CommonViewParams getVpGuestLogin() {
        return mVpGuestLogin;
    }

    public TextWatcherAdapter getPasswordInputTextWatcher() {
        // Created once and reused, forwarding each change to the overridable
        // onPasswordInputTextChanged hook.
        if (mPasswordInputTextWatcher == null) {
            mPasswordInputTextWatcher = new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    onPasswordInputTextChanged(s);
                }
            };
        }
        return mPasswordInputTextWatcher;
    }

    public String getTip() {
        if (tipTextId > 0) {
            return ResourceUtil.getString(tipTextId);
        }
        return "";
    }

    public ItemVsIconLoginModeList getItemVsIconLoginModeList() {
        return itemVsIconLoginModeList;
    }

    public boolean isFlagMainPage() {
        return mFlagMainPage;
    }

    public int registerVisibility() {
        // When the config turns the register entrance off, the result is GONE whatever the current
        // mode prefers.
        if (ConfigPropertyHelper.openRegisterEntrance()) {
            return getCurrentLoginMode().getRegisterVisibility();
        } else {
            return View.GONE;
        }
    }

    public int forgetPswVisibility() {
        return getCurrentLoginMode().getForgetPswVisibility();
    }

    public int getCompleteTextId() {
        return completeTextId;
    }

    public ObservableBoolean getCompleteEnableOb() {
        return completeEnableOb;
    }

    @Override
    public boolean onBackPressed() {
        // A main page logs the close, fires the "uc_cancel_login" app event and finishes. A
        // secondary page hands its agreement state back to the page that opened it. The event is
        // always consumed.
        if (isFlagMainPage()) {
            EventAnalyzer.INSTANCE.clickCloseLoginPage();
            AppFactory.instance().triggerEvent(getContext(), "uc_cancel_login", null);
            finish();
        } else {
            getMldController().sendSetEvent(new FragmentSetResultHandler(ParamsHelper.Companion.create()
                    .setAgreementChecked(agreementModule.isAgreementEnable()).buildBundle()));
        }
        return true;
    }

    @Override
    protected void onBackClick() {
        // The toolbar back button always returns the agreement state as a fragment result, even on
        // a main page.
        getMldController().sendSetEvent(new FragmentSetResultHandler(ParamsHelper.Companion.create()
                .setAgreementChecked(agreementModule.isAgreementEnable()).buildBundle()));
    }
}
