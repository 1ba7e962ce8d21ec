/*
 * Records the latest login so it can be offered again later, as one step of an interceptor chain.
 * process picks a path by the auto-login flag. An auto login only stores a minimal record, holding
 * just the organization id, when none is stored yet. A manual login builds a full record from the
 * login parameters, adds organization and nickname data fetched for the current user, and stores
 * it. Both paths fetch on an io thread and handle the result on the main thread. The chain waits
 * until onContinue or onInterrupt is called.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import com.nd.sdp.uc.nduc.bean.LoginMode;
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.ParamsHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.login.history.bean.RecentlyLoginInfo;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.bean.CurrentUserInfo;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 进行最近登录的用户模式账户记录
 *
 */
public class SaveLoginInfoInterceptor extends CheckInterceptor {

    public SaveLoginInfoInterceptor(MldController mldController) {
        super(mldController);
    }

    /**
     * 保存登陆信息
     */
    @Override
    public void process(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        // An auto login skips the parameter-based record and only fills in a missing one; every
        // other login rebuilds the record from the current parameters.
        if(interceptorParam.getParamsHelper().getAutoLogin()){
            generateLoginInfoIfNotExist(interceptorParam, callback);
        }else {
            saveLoginInfo(interceptorParam, callback);
        }
    }

    private void saveLoginInfo(final InterceptorParam interceptorParam, final InterceptorCallback callback){
        final ParamsHelper paramsHelper = interceptorParam.getParamsHelper();
        final int loginNameCode = paramsHelper.getLoginNameCode();
        final RecentlyLoginInfo loginInfo = new RecentlyLoginInfo();
        LoginMode loginMode = paramsHelper.getLoginMode();
        // The remembered platform preference is written in two cases. In THIRD mode it stores the
        // platform parameter. For other modes it stores the mode's login name, but only when the
        // mode sits at index 2 or later in the configured mode list. Example: with list [A, B, C],
        // mode C has index 2 and its name is stored, while mode A (index 0) writes nothing. A mode
        // missing from the list gives -1 and is skipped.
        if (loginMode != LoginMode.UNSPECIFIC) {
            if (loginMode == LoginMode.THIRD) {
                //第三方登陆缓存
                PreferencesConfig.getInstance(AppContextUtils.getContext()).setRecentlyLoginedThirdPlatform
                        (paramsHelper.getPlatform());
            } else {
                if (ConfigPropertyHelper.getLoginModes().indexOf(loginMode) >= 2) {
                    PreferencesConfig.getInstance(AppContextUtils.getContext()).setRecentlyLoginedThirdPlatform
                            (loginMode.getLoginName());
                }
            }
        }

        // Each login name code copies only its own fields. Codes 1 and 2 also keep the mobile
        // region, code 3 adds organization code, name and id, and code 6 keeps only the platform.
        // Any other code leaves the record with just the user id and code set below.
        switch (loginNameCode) {
            case 2:
                loginInfo.setAccount(paramsHelper.getAccount());
                loginInfo.setMobileRegion(paramsHelper.getMobileRegionCode());

                break;
            case 5:
                loginInfo.setAccount(paramsHelper.getAccount());

                break;
            case 8:
                loginInfo.setAccount(paramsHelper.getAccount());

                break;
            case 1:
                loginInfo.setAccount(paramsHelper.getAccount());
                loginInfo.setMobileRegion(paramsHelper.getMobileRegionCode());

                break;
            case 3:
                // 企业CODE + 用户名
                loginInfo.setAccount(paramsHelper.getAccount());
                loginInfo.setOrgCode(paramsHelper.getOrgCode());
                loginInfo.setOrgName(paramsHelper.getOrgName());
                loginInfo.setOrgId(paramsHelper.getOrgId());

                break;
            case 4:
                loginInfo.setAccount(paramsHelper.getAccount());

                break;
            case 6:
                // 第三方账号
                loginInfo.setPlatform(paramsHelper.getPlatform());

                break;
            case 9:
                loginInfo.setAccount(paramsHelper.getAccount());

                break;
        }
        // User id and code are set for every code before the asynchronous fetch, so they are
        // present whatever branch the switch took.
        loginInfo.setUserId(RemoteDataHelper.getCurrentUserId("current_user"));
        loginInfo.setLoginNameCode(loginNameCode);

        // The chain continues only from onNext. A source that completes without emitting therefore
        // leaves the callback uncalled and the chain waiting.
        RemoteDataHelper.getCurrentUserInfoObservable("org")
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CurrentUserInfo>() {
                    @Override
                    public void onCompleted() {
                        // do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed fetch stops the chain and nothing is stored, so any previous
                        // record stays in place.
                        callback.onInterrupt(e);
                    }

                    @Override
                    public void onNext(CurrentUserInfo currentUserInfo) {

                        // 获取用户信息, 与账号一旦登陆进行绑定
                        loginInfo.setOrgId(currentUserInfo.getOrgId());
                        // The fetched organization values overwrite those copied from the
                        // parameters in case 3.
                        loginInfo.setOrgName(currentUserInfo.getOrgName());
                        loginInfo.setNickName(currentUserInfo.getNickName());
                        loginInfo.setOrgUserCode(currentUserInfo.getOrgUserCode());
                        // 存储 loginInfo
                        PreferencesConfig.getInstance(interceptorParam.getContext()).setRecentlyLoginInfo(loginInfo);
                        // The record is stored before the check-process flag is set and before the
                        // chain moves on, so later steps already see the saved record.
                        PreferencesConfig.getInstance(interceptorParam.getContext()).setCompletedCheckProcess(true);
                        callback.onContinue(interceptorParam);
                    }
                });
    }

    private void generateLoginInfoIfNotExist(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        // When a record is already stored, the chain continues at once without a network call.
        if(PreferencesConfig.getInstance(interceptorParam.getContext()).getRecentlyLoginInfo() == null){
            RemoteDataHelper.getCurrentUserInfoObservable("org")
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CurrentUserInfo>() {
                        @Override
                        public void onCompleted() {
                            // do nothing
                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.onInterrupt(e);
                        }

                        @Override
                        public void onNext(CurrentUserInfo currentUserInfo) {

                            // 获取用户信息
                            RecentlyLoginInfo loginInfo = new RecentlyLoginInfo();
                            // Only the organization id is filled on this record; every other field
                            // keeps its default until a manual login replaces the record.
                            loginInfo.setOrgId(currentUserInfo.getOrgId());
                            // 存储 loginInfo
                            PreferencesConfig.getInstance(interceptorParam.getContext()).setRecentlyLoginInfo(loginInfo);
                            callback.onContinue(interceptorParam);
                        }
                    });
        }else {
            callback.onContinue(interceptorParam);
        }
    }



}
