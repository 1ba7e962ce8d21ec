/*
 * Runs the chain of checks that follows a login and logs the user out when that chain stops.
 * startCheckProcess builds an ordered list of interceptors for steps such as password changes,
 * account and contact binding, real-name checks, organization exchange, biometrics, saving login
 * info and sending a login event. It hands that list and the bundle to InterceptorServiceImpl. The
 * outcome returns through one InterceptorCallback: continuing reports success to the optional
 * listener, while an interruption logs out, shows a toast and reports failure.
 */
package com.nd.sdp.uc.nduc.model;

import android.os.Bundle;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.helper.ParamsHelper;
import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.interceptor.InterceptorServiceImpl;
import com.nd.sdp.uc.nduc.interceptor.imp.ApfCommandInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.AppFactoryInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.BindEmailInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.BindMobileInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.BindOrgAccountGuardianInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.BindPersonAccountGuardianInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.BindPersonAccountInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.BiometricInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.ForceUnifyPswInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.InvitationsInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.ModifyOriginPasswordInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.ModifyPswOnTimeInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.ModifyWeakPasswordInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.RealNameAuthOrgInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.RealNameAuthPersonInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.SaveLoginInfoInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.SendLoginEventInterceptor;
import com.nd.sdp.uc.nduc.interceptor.imp.exchangeorg.ExchangeOrgAccountInterceptor;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.model.base.BaseModel;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.thirdLogin.ThirdLoginManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginCheckModel extends BaseModel {

    private static final String TAG = LoginCheckModel.class.getSimpleName();

    public LoginCheckModel(MldController controller) {
        super(controller);
    }

    /**
     * Clears stored preferences first, then ends the third-party session in the background and the
     * NdUc session on the caller's thread.
     */
    public void logout(){
        //清除数据
        PreferencesConfig.getInstance(getContext()).clearWhenLogout();

        // The third-party logout is synchronous, so it runs on the shared executor; its exceptions
        // are only logged and never reach the caller.
        ExecutorsHelper.instance().getCommonExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //注销SDK的认证
                    ThirdLoginManager.getInstance().logoutSync(getContext());
                } catch (Exception e) {
                    Logger.w(TAG, "ThirdLoginManager.getInstance().logoutSync:" + e.getMessage());
                }
            }
        });

        // A failing NdUc logout is logged, not rethrown, so logout itself does not throw
        // NdUcSdkException.
        try {
            NdUc.getIAuthenticationManager().logout();
        } catch (NdUcSdkException e) {
            e.printStackTrace();
            Logger.w(TAG,e.getMessage());
        }
    }

    public void startCheckProcess(Bundle bundle, final OnLoginCheckListener onLoginCheckListener){
        // Only a non-automatic login resets the completed-check flag; an automatic login leaves
        // the stored flag as it was.
        if(!ParamsHelper.Companion.createByBundle(bundle).getAutoLogin()){
            PreferencesConfig.getInstance(getContext()).setCompletedCheckProcess(false);
        }

        // The same parameter object, carrying the context and the bundle, is passed through every
        // interceptor and back to the callback.
        InterceptorParam interceptorParam = new InterceptorParam()
                .withContext(getContext())
                .with(bundle);
        InterceptorCallback callback = new InterceptorCallback() {
            @Override
            public void onContinue(InterceptorParam interceptorParam) {
                // On an automatic login the chain itself navigates to the next page before success
                // is reported.
                if(interceptorParam.getParamsHelper().getAutoLogin()){
                    UcComponentUtils.goToNextPage(interceptorParam.getContext());
                }
                onSuccessCallback(onLoginCheckListener);
            }

            @Override
            public void onInterrupt(final Throwable exception) {

                // Emits a single null item on the io scheduler and observes it on the main thread,
                // so the logout, toast and failure callback below always run on the main thread,
                // whichever thread interrupted the chain.
                Observable.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                logout();
                                // Tip choice: any failure shows the generic login-fail text,
                                // unless it is an NdUcSdkException whose error code ErrorCodeUtil
                                // classes as a service error, which shows the service-error text.
                                int tipId = R.string.nduc_login_fail;
                                if(exception instanceof NdUcSdkException){
                                    String errCode = ((NdUcSdkException) exception).getErrorCode();
                                    if(ErrorCodeUtil.isServiceError(errCode)){
                                        tipId = R.string.nduc_service_error_tip_when_login;
                                    }
                                }
                                toast(tipId);
                                onFailCallback(onLoginCheckListener);
                            }
                        });
            }
        };

        // The interceptors are handed to InterceptorServiceImpl in exactly this order, so moving
        // an entry changes where that step sits in the chain.
        List<Interceptor> interceptors = new ArrayList<>();

        interceptors.add(new ModifyPswOnTimeInterceptor(getMldController()));
        interceptors.add(new BindPersonAccountInterceptor(getMldController()));
        interceptors.add(new BindMobileInterceptor(getMldController()));
        interceptors.add(new BindEmailInterceptor(getMldController()));
        interceptors.add(new ModifyWeakPasswordInterceptor(getMldController()));
        interceptors.add(new ModifyOriginPasswordInterceptor(getMldController()));
        interceptors.add(new BindPersonAccountGuardianInterceptor(getMldController()));
        interceptors.add(new RealNameAuthPersonInterceptor(getMldController()));
        interceptors.add(new InvitationsInterceptor(getMldController()));
        interceptors.add(new ExchangeOrgAccountInterceptor(getMldController()));
        interceptors.add(new BindOrgAccountGuardianInterceptor(getMldController()));
        interceptors.add(new RealNameAuthOrgInterceptor(getMldController()));
        interceptors.add(new ForceUnifyPswInterceptor(getMldController()));
        interceptors.add(new BiometricInterceptor(getMldController()));
        
        interceptors.add(new SaveLoginInfoInterceptor(getMldController()));
        interceptors.add(new AppFactoryInterceptor(getMldController()));
        interceptors.add(new ApfCommandInterceptor(getMldController()));
        interceptors.add(new SendLoginEventInterceptor(getMldController()));

        InterceptorServiceImpl interceptorService = new InterceptorServiceImpl(interceptors);
        interceptorService.doInterceptions(interceptorParam,callback);
    }


    /**
     * The listener is optional; a null listener makes success and failure silent.
     */
    private void onFailCallback(OnLoginCheckListener onLoginCheckListener) {
        if(onLoginCheckListener != null){
            onLoginCheckListener.onFail();
        }
    }

    private void onSuccessCallback(OnLoginCheckListener onLoginCheckListener) {
        if(onLoginCheckListener != null){
            onLoginCheckListener.onSuccess();
        }
    }

    /**
     * Receives exactly one result per startCheckProcess call from the callback above: onSuccess
     * when the chain continues, onFail when it is interrupted.
     */
    public interface OnLoginCheckListener{
        void onSuccess();
        void onFail();
    }
}
