/*
 * Connects the account centre to the app-factory host and exposes its pages through cmp URLs. The
 * lifecycle runs in order: onInit configures UCManager, its endpoints and guest mode; afterInit
 * registers event handling, data providers and two request hooks; afterInitByAsyn injects JS
 * modules and an invalid-token listener; onDestroy removes the providers, hooks and listener.
 * goPage routes the login URL itself and hands most other URLs to getPage, which either navigates
 * on its own and returns null or returns a PageWrapper for the caller to start. The flag
 * canShowLogoutDialog is shared by the request error hook, goLoginPage and logout, and mVOrg is
 * read in onInit and used by the header hook.
 */
package com.nd.sdp.uc.nduc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.uc.IUcComponent;
import com.nd.sdp.uc.nduc.auth.UCAManager;
import com.nd.sdp.uc.nduc.auth.UCAvatarImpl;
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.event.NdUcEventManager;
import com.nd.sdp.uc.nduc.event.impl.NdUcSendOpenTabActivityEvent;
import com.nd.sdp.uc.nduc.helper.AppFactoryHelper;
import com.nd.sdp.uc.nduc.helper.H5PageHelper;
import com.nd.sdp.uc.nduc.helper.ParamsHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.js.NdUcJsInterface;
import com.nd.sdp.uc.nduc.js.NdUcJsInterfaceTemp;
import com.nd.sdp.uc.nduc.js.UcJsInterface;
import com.nd.sdp.uc.nduc.lifecycle.RegisterLifecycleObserver;
import com.nd.sdp.uc.nduc.ui.activity.UcInvalidTokenDialogActivity;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.util.UcApfUserPortraitDataProvider;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.sdp.uc.nduc.util.UcDataProviderUtils;
import com.nd.sdp.uc.nduc.util.UcKvDataProvider;
import com.nd.sdp.uc.nduc.util.UcMafUnifyDataProvider;
import com.nd.sdp.uc.nduc.view.agreement.NdUcAgreementPageActivity;
import com.nd.sdp.uc.nduc.view.base.view.ContainerFragment;
import com.nd.sdp.uc.nduc.view.check.NdUcCheckActivity;
import com.nd.sdp.uc.nduc.view.container.NdUcContainerActivity;
import com.nd.sdp.uc.nduc.view.container.NdUcDialogActivity;
import com.nd.sdp.uc.nduc.view.register.mobile.RegisterByMobileSVCVM;
import com.nd.sdp.uc.nduc.view.setting.SettingViewModel;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.UCManagerConfiguration;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.BeforeSendHandler;
import com.nd.smartcan.core.security.ErrorHandler;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.interfaces.ICurrentUser;
import com.nd.uc.account.listener.OnInvalidTokenListener;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 组件唯一入口
 */
public class NdUcComponent extends LazyComponentBase implements IUcComponent {
    public static final String NDUC_COMPONENT_ID = "com.nd.sdp.component.nduccomponent";
    /**
     * Service id whose config bean setEnv reads for CSSessionUrl and UCThirdAuth.
     */
    public static final String UC_COMPONENT_ID = "com.nd.sdp.uc_component";
    private static final String TAG = NdUcComponent.class.getSimpleName();
    /**
     * 属性值 ：弹失效框状态
     */
    private boolean canShowLogoutDialog = true;
    /**
     * Only the first key-value provider is kept in a field, so onDestroy can destroy it; the other
     * providers added in addDataProvider are not referenced after registration.
     */
    private UcKvDataProvider dataProvider;
    /**
     * Once afterInit registers it with SecurityDelegate, this adds SDP-USER-ID from the org user's
     * id and a vorg header from mVOrg to outgoing requests. Any exception is printed and
     * swallowed, so a header failure does not stop the request.
     */
    private BeforeSendHandler mBeforeSendHandler = new BeforeSendHandler() {
        @Override
        public void handle(IRequestDelegate iRequestDelegate) {
            try {
                ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
                if (orgUser != null) {
                    iRequestDelegate.setRequestHead("SDP-USER-ID", Long.toString(orgUser.getCurrentUserId()));
                }
                // mVOrg stays null until onInit assigns it, and TextUtils.isEmpty treats null as
                // empty, so no vorg header is added in that case.
                if (!TextUtils.isEmpty(mVOrg)) {
                    iRequestDelegate.setRequestHead("vorg", mVOrg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * Used only through tryLock, so a second GUEST_ACCESS_DENIED arriving while the login page is
     * being opened is logged and skipped instead of waiting.
     */
    private final ReentrantLock mSyncLockGuest = new ReentrantLock();
    /**
     * Reacts to two error codes: guest access denied opens the login page, and a kicked token
     * shows the forced-logout dialog. Every branch returns 0.
     */
    private ErrorHandler mErrorHandler = new ErrorHandler() {
        @Override
        public int handle(IRequestDelegate iRequestDelegate, ResourceException e) {
            ExtraErrorInfo extraErrorInfo = e.getExtraErrorInfo();
            // With no extra error info there is no code to match, so nothing is done.
            if(extraErrorInfo == null){
                return 0;
            }
            String uid = extraErrorInfo.getCode();
            if ("WAF/GUEST_ACCESS_DENIED".equals(uid)) {
                // Acts only in guest mode with no current user; a signed-in user getting this code
                // is ignored.
                if (UcComponentUtils.isGuestMode() && NdUc.getIAuthenticationManager().getCurrentUser() == null) {
                    //游客模式打开登录页处理
                    Logger.d(TAG, "guest mode, goto login page");
                    // unlock sits in finally so the lock is released even when opening the page
                    // throws.
                    if (mSyncLockGuest.tryLock()) {
                        try {
                            guestModeStartLoginPage();
                        } catch (Exception ignore) {
                            Logger.e(TAG, "onGuestAccessDenied error" + ignore.getMessage());
                        } finally {
                            mSyncLockGuest.unlock();
                        }
                    } else {
                        Logger.w(TAG, "已有游客登录打开登录页处理中，略过");
                    }
                }
            } else if ("UC/AUTH_INVALID_TOKEN_BE_KICKED".equals(uid)) {
                // Being kicked leads to one forced logout and one dialog, through the flag gate in
                // showLogoutDialog.
                showLogoutDialog();
            }
            return 0;
        }
    };
    /**
     * Virtual organisation code from config, set in onInit and sent as the vorg request header.
     */
    private String mVOrg;

    /**
     * 失效时弹对话框
     */
    private void showLogoutDialog() {
        // The check is repeated inside synchronized(this) so that when several kicked errors
        // arrive together, only the thread that flips canShowLogoutDialog to false logs out and
        // opens the dialog. The flag stays false until goLoginPage or logout sets it back to true.
        if (canShowLogoutDialog && (NdUc.getIAuthenticationManager().getPersonUser() != null
                || NdUc.getIAuthenticationManager().getOrgUser() != null)) {
            synchronized (this) {
                if (canShowLogoutDialog && (NdUc.getIAuthenticationManager().getPersonUser() != null
                        || NdUc.getIAuthenticationManager().getOrgUser() != null)) {
                    canShowLogoutDialog = false;
                } else {
                    return;
                }
            }
            // The account is logged out and auto-login and stored preferences are cleared before
            // the dialog opens, so the dialog shows over a signed-out state.
            UCManager.getInstance().logoutForce();
            PreferencesConfig.getInstance(getContext()).setAutoLogin(false);
            PreferencesConfig.getInstance(getContext()).clearWhenLogout();
            Context context = getContext();
            Intent intent = new Intent(context, NdUcDialogActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because getContext() is not known to be an
            // Activity, and Android needs that flag to start an activity from a non-Activity
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    /**
     * Opens the login page for a guest: it hides the guest button, turns off forced guest login
     * and passes false for the logout flag that goLoginPage passes as isFromLogout. It uses the
     * application context because it can be called from the request error hook, which has no
     * Activity.
     */
    private void guestModeStartLoginPage() {
        UcComponentUtils.setShowGuestBtn(false);
        UcComponentUtils.setGuestLoginForce(false);
        UcComponentUtils.checkGuestModeLoginSuccessNextPageCommand();
        UcComponentUtils.startLoginPage(AppFactory.instance().getIApfApplication().getApplicationContext(), false);
    }

    @Override
    public void onInit() {
        // Calling instance() first makes the ComponentContext singleton exist before anything
        // below uses it.
        ComponentContext.instance();
        Log.i(TAG, "onInit begin");
        Log.i(TAG, "设置环境");
        Logger.d(TAG, "useAuthSdk");
        // UCManager is initialised with the auth manager, avatar implementation and agreement host
        // before setEnv and setGuestMode, because both then call setters on
        // UCManager.getInstance().
        UCManagerConfiguration configuration = new UCManagerConfiguration.Builder()
                .ucManagerInterface(new UCAManager())
                .ucAvatar(new UCAvatarImpl())
                .withProtocolUpdateUrl(ConfigPropertyHelper.getAgreementHost())
                .build();
        UCManager.getInstance().init(configuration);
        setEnv();
        //游客
        setGuestMode();
        Logger.d(TAG, "set guest mode");
        // The header hook is only registered later in afterInit, so requests sent through it
        // already see this value.
        mVOrg = ConfigPropertyHelper.getVirtualOrgCode();

        Log.i(TAG, "onInit end");
    }

    @Override
    public void afterInit() {
        Logger.d(TAG, "afterInit begin");
        // Events are registered before the data providers and request hooks, so receiveEvent has
        // NdUcEventManager ready.
        NdUcEventManager.getInstance().registerEvent(getContext());
        addDataProvider();
        Logger.d(TAG, "addDataProvider");
        // The same field instances are later passed to the delete calls in onDestroy, which is how
        // the hooks are matched for removal.
        SecurityDelegate.getInstance().addBeforeSendHandler(mBeforeSendHandler);
        SecurityDelegate.getInstance().addErrorHandler(mErrorHandler);
        Logger.d(TAG, "afterInit end");
    }

    @Override
    public void afterInitByAsyn() {
        // Three JS modules are injected in this order, then the third-login init event is fired
        // with no parameters.
        AppFactory.instance().getIApfJs().injectJsModule(new UcJsInterface());
        AppFactory.instance().getIApfJs().injectJsModule(new NdUcJsInterface());
        AppFactory.instance().getIApfJs().injectJsModule(new NdUcJsInterfaceTemp());
        AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "event_third_login_init", null);
        Logger.d(TAG, "registerInvalidTokenListener");
        // Shows the token-invalid dialog unless ComponentContext reports that dialog is
        // suppressed, as it is while an org account is being deregistered.
        OnInvalidTokenListener ocaInvalidTokenListener = new OnInvalidTokenListener() {
            @Override
            public void onInvalidToken() {
                if (ComponentContext.instance().isStopShowInvalidTokenDialog()) {
                    Logger.w(TAG, "正在注销组织帐户，拦截token失效弹窗！");
                    return;
                }
                Intent intent = new Intent(AppFactory.instance().getApplicationContext(),
                        UcInvalidTokenDialogActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                AppFactory.instance().getApplicationContext().startActivity(intent);
            }
        };
        // Only one listener is set here, and onDestroy unregisters it with a call that takes no
        // argument.
        NdUc.getIAuthenticationManager().registerInvalidTokenListener(ocaInvalidTokenListener);

    }

    @Override
    public void onDestroy() {
        LogHandler.i(TAG, "----------------- onDestroy -----------------");
        // The null check and reset let onDestroy run before afterInit, or a second time, without
        // failing.
        if (dataProvider != null) {
            dataProvider.onDestroy();
            dataProvider = null;
        }
        if (null != mBeforeSendHandler) {
            // Removes the two hooks added in afterInit so they stop affecting requests after the
            // component is destroyed.
            SecurityDelegate.getInstance().deleteBeforeSendHandler(mBeforeSendHandler);
        }
        if (null != mErrorHandler) {
            SecurityDelegate.getInstance().deleteErrorHandler(mErrorHandler);
        }
        Logger.d(TAG, "unregisterInvalidTokenListener");
        NdUc.getIAuthenticationManager().unregisterInvalidTokenListener();
        UcComponentUtils.clearLoginSuccessCommand();
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String s, MapScriptable mapScriptable) {
        // Every incoming event goes to NdUcEventManager, which afterInit registered with the
        // context.
        return NdUcEventManager.getInstance().doEvent(context, s, mapScriptable);
    }


    /**
     * Chooses between three outcomes in guest mode (guest login page, skip straight to the next
     * page, or normal login page) and opens the normal login page otherwise.
     */
    private void goLoginPage(final Context context, PageUri pageUri) {
        // Reaching the login page re-arms the forced-logout dialog, so the next kicked-token error
        // can show it again.
        canShowLogoutDialog = true;
        LogHandler.d(TAG, "getPage, login");
        //判断是否由登出跳转
        boolean isFromLogout = TextUtils.equals(pageUri.getParamHaveURLDecoder("event"), "uc_on_logout");
        if (UcComponentUtils.isGuestMode()) {
            Map<String, String> mapPar = pageUri.getParam();
            // Boolean.valueOf gives true only for a case-insensitive "true". For example,
            // open_guest_mode=false or open_guest_mode=0 opens the guest login page and returns.
            // If the key is missing, the code falls through.
            if (mapPar != null && mapPar.size() > 0 && mapPar.containsKey("open_guest_mode")) {
                if (!Boolean.valueOf(mapPar.get("open_guest_mode"))) {
                    //游客模式打开登录页处理
                    guestModeStartLoginPage();
                    return;
                }
            }
            //支持外界控制在游客模式下直接跳转回调用方
            if (ConfigPropertyHelper.skipLoginPageInGuestMode()) {
                LogHandler.d(TAG, "guest mode, skip the login page");
                Handler handler = new Handler(Looper.getMainLooper());
                //由登出跳转时延时200ms
                long delay = isFromLogout ? 200 : 0;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UcComponentUtils.goToNextPage(context);
                    }
                }, delay);
                return;
            }
        }
        //外界打开登录入口要登录成功后跳转指定页面的情况
        UcComponentUtils.checkLoginSuccessNextPageCommand();
        UcComponentUtils.setGuestLoginForce(true);
        // In guest mode this line is reached only when the skip branch above did not return, so
        // the guest button is shown. Outside guest mode it is hidden.
        UcComponentUtils.setShowGuestBtn(UcComponentUtils.isGuestMode()
                && !ConfigPropertyHelper.skipLoginPageInGuestMode());
        UcComponentUtils.startLoginPage(context, isFromLogout);
    }

    @Override
    public void goPage(final Context context, PageUri pageUri) {
        android.util.Log.w("appPerformance", " begin NdUcComponent  goPage ");

        //进行内部页面跳转处理。
        if (H5PageHelper.goPageRedirect(context, pageUri)) {
            return;
        }
        // The login URL is matched only for the cmp protocol. A signed-in user goes to the check
        // page and anyone else goes to the login page.
        if (pageUri.getProtocol().equals("cmp")
                && pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/login")) {
            AppFactoryHelper.sendAgreeToAgreementEventIfFirst();
            if (RemoteDataHelper.currentUserLogin()) {
                android.util.Log.i(TAG, "NdUcComponent  自动登录开始 ");
                LogHandler.d(TAG, "already login");
                checkAutoLogined(context);
            } else {
                // If the check process was never finished, the stored account and token are
                // cleared before the login page opens. A failure there is only logged, and the
                // login page still opens.
                if (!PreferencesConfig.getInstance(getContext()).isCompletedCheckProcess()) {
                    try {
                        NdUc.getIAuthenticationManager().logout();
                    } catch (NdUcSdkException e) {
                        Logger.w(TAG, "清空当前帐号和token信息失败！");
                        e.printStackTrace();
                    }
                }
                goLoginPage(context, pageUri);
            }
        } else if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/parent_manager")) {
            Uri uriParentManager = H5PageHelper.getParentManager(pageUri);
            AppFactory.instance().getIApfPage().goPage(context, uriParentManager.toString());
        } else {
            LogHandler.d(TAG, "goPage, pageUri=" + pageUri.getPageUrl());
            // getPage often navigates by itself and returns null. Only the setting page and the
            // not-yet-accepted agreement page return a wrapper. Its prepared intent is used when
            // present, with the wrapper's class name.
            PageWrapper page = getPage(context, pageUri);
            if (page != null) {
                // A wrapper's prepared intent (the setting page) is reused. Otherwise a blank
                // intent is made, as for the agreement wrapper. The class name from the wrapper is
                // set in both cases.
                Intent intent = page.getIntent() != null ? page.getIntent() : new Intent();
                intent.setClassName(context, page.getClassName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                LogHandler.d(TAG, "startActivity " + intent.getClass().getName());
                context.startActivity(intent);
                android.util.Log.w("appPerformance", " end NdUcComponent  goPage ");
            }
        }
    }


    /**
     * 后台强制刷新已登录用户信息，并打开检查页
     *
     * @param context
     */
    private void checkAutoLogined(Context context) {
        // Opens the check page at once, while each signed-in account (org and/or person) is
        // refreshed from the network on the common executor. The refreshed info is discarded,
        // errors are only printed, and the activity start does not wait for them.
        Intent intent = new Intent(context, NdUcCheckActivity.class);
        final ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser(); //已登录用户
        final ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser(); //已登录用户
        if (orgUser != null) {
            ExecutorsHelper.instance().getCommonExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        orgUser.getCurrentUserInfo(OtherParamsBuilder.create().withForceNet(true).build());
                    } catch (NdUcSdkException e) {
                        e.printStackTrace();
                    }
                }
            });


        }
        if (personUser != null) {
            ExecutorsHelper.instance().getCommonExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        personUser.getCurrentUserInfo(OtherParamsBuilder.create().withForceNet(true).build());
                    } catch (NdUcSdkException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // NEW_TASK lets the check page start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // A null pageUri, or a protocol other than cmp, returns null without navigating.
        if (pageUri != null) {
            LogHandler.d(TAG, "getPage, pageUri=" + pageUri.getPageUrl());
            if (pageUri.getProtocol().equals("cmp")) {
                //登出
                if ("cmp://com.nd.sdp.component.nduccomponent/logout".equals(pageUri.getPageUrl())) {
                    LogHandler.d(TAG, "getPage, logout");
                    logout(context);
                }
                //修改密码页面
                else if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/modify_password")
                        || pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/change_password")) {
                    LogHandler.d(TAG, "getPage, modify password");
                    AppFactory.instance().getIApfPage().goPage(context, H5PageHelper.getAccountManagePasswordUri(pageUri).toString());
                }
                //换绑申诉页面
                else if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/account_security")) {
                    LogHandler.d(TAG, "getPage, account security");
                    AppFactory.instance().getIApfPage().goPage(context, H5PageHelper.getAccountManageUri(pageUri).toString());
                }
                //解绑页面
                else if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/update_mobile")
                        || (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/bind_mobile"))) {
                    LogHandler.d(TAG, "getPage, unbind mobile");

                    Uri uri = H5PageHelper.getAccountManageMobileUri(pageUri);
                    // A null mobile URI ends the lookup with null and no navigation.
                    if (uri == null) {
                        Logger.w(TAG, "uri is null！");
                        return null;
                    }

                    AppFactory.instance().getIApfPage().goPage(context, uri.toString());
                    //绑定页面
                } else if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/bind_account")) {
                    LogHandler.d(TAG, "getPage, bind account");
                    AppFactory.instance().getIApfPage().goPage(context, H5PageHelper.getAccountManageAccountUri(pageUri).toString());
                }
                //设置
                else if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/setting")) {
                    LogHandler.d(TAG, "getPage, setting");
                    // Setting is one of the two cases that returns a wrapper. The container intent
                    // carries the setting fragment and its bundle, and the caller starts it.
                    PageWrapper con1 = new PageWrapper(NdUcContainerActivity.class.getName());
                    con1.setIntent(NdUcContainerActivity.generateIntent(context, SettingViewModel.getFragment(), SettingViewModel.getCreateBundle()));
                    return con1;
                }
                //用户协议界面
                else if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/user_agreement")) {
                    LogHandler.d(TAG, "getPage, page_agreement");
                    // If the agreement is not yet accepted, a wrapper for the agreement page is
                    // returned with the original pageUri. Otherwise the configured success page is
                    // opened and null is returned.
                    if (!PreferencesConfig.getInstance(context).agreeAgreement()) {
                        return new PageWrapper(NdUcAgreementPageActivity.class.getName(), pageUri);
                    }
                    AppFactory.instance().getIApfPage().goPage(context, ConfigPropertyHelper.getAgreementSuccessPage());
                }
                //注册页面
                else if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/register")) {
                    LogHandler.d(TAG, "getPage, register");
                    LogHandler.d(TAG, "getPage, setting");
                    // Register starts the container directly with the mobile-registration view
                    // model, no toolbar and a RegisterLifecycleObserver, and getPage then returns
                    // null.
                    Intent intent = NdUcContainerActivity.generateIntent(context
                            , ContainerFragment.class
                            , RegisterByMobileSVCVM.class
                            , ParamsHelper.Companion.create()
                                    .setActivityToolbarGone(true)
                                    .setLifecycleObserver(new RegisterLifecycleObserver())
                                    .buildBundle());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClassName(context, NdUcContainerActivity.class.getName());
                    LogHandler.d(TAG, "startActivity " + intent.getClass().getName());
                    context.startActivity(intent);
                }
            }
        }
        return null;
    }

    /**
     * A logout event only resets the static isFirst flag of the open-tab event, so the next login
     * can send that event again.
     */
    @Override
    public void logOutEvent(MapScriptable mapScriptable) {
        //登出事件
        NdUcSendOpenTabActivityEvent.isFirst = true;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
        android.util.Log.w("appPerformance", " begin NdUcComponent  goPageForResult ");

        // A null pageUri or listener ends the call without navigating or logging.
        if (pageUri == null || iCallBackListener == null) {
            return;
        }
        LogHandler.d(TAG, "goPageForResult, pageUri=" + pageUri.getPageUrl());
        //修改密码页面
        if (pageUri.getPageUrl().contains("cmp://com.nd.sdp.component.nduccomponent/modify_password")) {
            PageWrapper page = getPage(iCallBackListener.getActivityContext(), pageUri);
            if (page != null) {
                Intent intent = new Intent();
                paramToIntent(pageUri, intent);
                intent.setClassName(iCallBackListener.getActivityContext(), page.getClassName());
                iCallBackListener.getActivityContext().startActivityForResult(intent, iCallBackListener.getRequestCode());
            }
        } else {
            LogHandler.w(TAG, "暂不支持goPageForResult, pageUri=" + pageUri.getPageUrl());
        }
    }

    /**
     * Copies each query parameter into the intent as a string extra. It does nothing when the
     * intent is null or when the parameter map is null or empty.
     */
    private static void paramToIntent(PageUri pageUri, Intent intent) {
        if (pageUri != null && pageUri.getParam() != null && !pageUri.getParam().isEmpty() && intent != null) {
            Map<String, String> map = pageUri.getParam();
            Iterator<String> it = map.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                intent.putExtra(key, map.get(key));
            }
        }
    }

    /**
     * 登出
     *
     * @param context
     */
    private void logout(Context context) {
        // Clears state in a fixed order: component context, forced account logout, third-party
        // accounts, then auto-login and stored preferences. Only after that is the logout event
        // sent, and the dialog flag is re-armed last.
        ComponentContext.instance().clearWhenLogout();
        UCManager.getInstance().logoutForce();
        UcComponentUtils.logoutThirdAccounts(context);
        PreferencesConfig.getInstance(getContext()).setAutoLogin(false);
        PreferencesConfig.getInstance(getContext()).clearWhenLogout();
        UcComponentUtils.sendLogoutEvent(getContext());
        canShowLogoutDialog = true;
    }

    /**
     * 配置组件内部使用的各个环境
     */
    private void setEnv() {
        // With no service bean, none of the three endpoints is set. Each one is applied only when
        // its value is non-empty, and the CS file instance is read from ConfigPropertyHelper
        // rather than the bean.
        IConfigBean serviceBean = AppFactory.instance().getConfigManager().getServiceBean(UC_COMPONENT_ID);
        if (null != serviceBean) {
            String csSessionUrl = serviceBean.getProperty("CSSessionUrl", "");
            Logger.d(TAG, "csSessionUrl=" + csSessionUrl);
            if (!TextUtils.isEmpty(csSessionUrl)) {
                UCManager.getInstance().setCSSessionUrl(csSessionUrl);
            }

            String csAvatarInstance = ConfigPropertyHelper.getCSFileInstance();
            Logger.d(TAG, "csAvatarInstance=" + csAvatarInstance);
            if (!TextUtils.isEmpty(csAvatarInstance)) {
                UCManager.getInstance().setCSAvatarInstance(csAvatarInstance);
            }

            String ucThirdAuthBaseUrl = serviceBean.getProperty("UCThirdAuth", "");
            if (!TextUtils.isEmpty(ucThirdAuthBaseUrl)) {
                Logger.d(TAG, "ucThirdAuthBaseUrl=" + ucThirdAuthBaseUrl);
                GlobalHttpConfig.bindArgument("UCThirdAuth", ucThirdAuthBaseUrl);
            }
        }
    }

    private void setGuestMode() {
        // Copies the component's guest-mode setting into UCManager, which is already initialised
        // in onInit.
        UCManager.getInstance().setGuestMode(UcComponentUtils.isGuestMode());
    }

    private void addDataProvider() {
        // Registers two key-value providers and one list provider with the data centre, then the
        // fixed property values.
        dataProvider = new UcKvDataProvider();
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(dataProvider);
        AppFactory.instance().getIApfData().getDataCenter().addListDataProvider(new UcApfUserPortraitDataProvider());
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new UcMafUnifyDataProvider());
        addPropertyProvider();
    }

    private void addPropertyProvider() {
        String appId = UcComponentUtils.getAppId();
        String lang = ClientResourceUtils.getAppMafAcceptLanguage();
        // Builds the unregister page URL. For example, appId "123" and lang "zh-CN" give the base
        // URL followed by
        // uc93/delete-account.html?app_id=123&lang=zh-CN&_maf_menu_ids=none&_maf_btn_ids=maf.refresh.
        UcDataProviderUtils.addKvDataProvider("com.nd.sdp.uc.baseUrl", "", "unregister_url", ConfigPropertyHelper.getUCH5BaseUrl() +
                "uc93/delete-account.html?app_id=" + appId +
                "&lang=" + lang +
                "&_maf_menu_ids=none&_maf_btn_ids=maf.refresh");
        // Stores the login-page flag open_user_filter (default false) as the string "true" or
        // "false".
        UcDataProviderUtils.addKvDataProvider("com.nd.sdp.uc.filterParams", "com.nd.sdp.uc.user", "open_user_filter",
                String.valueOf(UcComponentUtils.getLoginPageConfig().getPropertyBool("open_user_filter", false)));
    }
}
