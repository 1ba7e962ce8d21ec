/*
 * Shows the user agreement as soon as this view model is built, with the toolbar hidden, and
 * reacts to the user's choice through the listener given to AMSplash. Agreeing stores the
 * agreement flag on a background thread, then opens the configured success page and closes this
 * page. Disagreeing only closes it. A failure to show the dialog reveals the error layout, and
 * onRetry hides that layout and asks for the dialog again.
 */
package com.nd.sdp.uc.nduc.view.fragment.viewmodel;

import android.view.View;

import com.nd.sdp.uc.nduc.analyze.EventAnalyzer;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.AppFactoryHelper;
import com.nd.sdp.uc.nduc.mld.handler.StartActivityMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.ToolbarMldHandler;
import com.nd.sdp.uc.nduc.model.agreement.AMSplash;
import com.nd.sdp.uc.nduc.model.agreement.AgreementModule;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 用户协议
 */
public class UserAgreementViewModel extends BaseViewModel {

    private AMSplash mAgreementModule;
    private CommonViewParams mErrorLayout = new CommonViewParams();

    public UserAgreementViewModel() {
        // The toolbar is hidden before the dialog is requested, so the page behind the dialog
        // shows no toolbar.
        getMldController().sendPostEvent(ToolbarMldHandler.create().withVisibility(View.GONE));

        mAgreementModule = new AMSplash(getMldController());
        showAgreementDialog();
    }

    /**
     * Each call registers a new listener, so onRetry can run this again after an error without any
     * other reset.
     */
    private void showAgreementDialog() {
        mAgreementModule.showAgreementDialog(new AgreementModule.OnShowAgreementDialogListener() {
            @Override
            public void agree() {
                EventAnalyzer.INSTANCE.clickAgreementWithAgreementPage(true);

                showLoadingDialog();
                // The preference write and the agreement event run on the io scheduler. The result
                // comes back on the main thread, so the loading dialog is dismissed and navigation
                // is started on the UI thread.
                Observable.fromCallable(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        PreferencesConfig.getInstance(getContext()).setAgreeAgreement(true);
                        AppFactoryHelper.sendAgreeToAgreementEventIfFirst();
                        return null;
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                dismissLoadingDialog();

                                // The success page is requested before finish, so the next screen
                                // is already queued when this page closes.
                                getMldController().sendSetEvent(StartActivityMldHandler
                                        .create().withPageUrl(ConfigPropertyHelper.getAgreementSuccessPage()));
                                finish();
                            }
                        });
            }

            @Override
            public void disagree() {
                EventAnalyzer.INSTANCE.clickAgreementWithAgreementPage(false);

                finish();
            }

            @Override
            public void onError() {
                // Nothing else changes on error. The view stays visible until onRetry hides it
                // again.
                mErrorLayout.getVisibility().set(View.VISIBLE);
            }
        });
    }

    public void onRetry() {
        mErrorLayout.getVisibility().set(View.GONE);
        showAgreementDialog();
    }

    public CommonViewParams getErrorLayout() {
        return mErrorLayout;
    }
}
