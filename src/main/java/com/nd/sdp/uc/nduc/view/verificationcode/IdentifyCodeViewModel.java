/*
 * Drives an image-code check screen: it loads a code image URL into identifyCodeUrl and gives
 * validCode to a VerificationCodeModel as the callback for entered text. The URL fetch and the
 * check both run the blocking NdUc session calls on the RxJava IO scheduler, then return to the
 * main thread for dialogs, toasts and the result. A passed check hands the trimmed input back
 * under "identify_code" with RESULT_OK. A failed check clears the input and loads a new image, so
 * each retry uses a new code.
 */
package com.nd.sdp.uc.nduc.view.verificationcode;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.model.VerificationCodeModel;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;

import kotlin.Unit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IdentifyCodeViewModel extends BaseViewModel {

    private static final String TAG = IdentifyCodeViewModel.class.getSimpleName();
    private ObservableField<String> identifyCodeUrl = new ObservableField<>();
    private VerificationCodeModel verificationCodeModel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.nduc_empty);
        // Built before the delayed callback below, which dereferences it.
        verificationCodeModel = new VerificationCodeModel(getMldController(), this::validCode, 4);
        // Called before refreshCode because refreshCode returns without fetching when
        // ClickUtils.isAllowClick() is false.
        ClickUtils.reset();
        refreshCode();

        initToolbar();
        // 延迟后让输入框获取焦点
        CommonUtils.INSTANCE.callDelay(() -> {
            // Runs later through CommonUtils.callDelay; returning Unit.INSTANCE satisfies the
            // Kotlin function type that the helper takes.
            verificationCodeModel.requestFocus();
            return Unit.INSTANCE;
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.nduc_fragment_identify_code;
    }

    /**
     * The loading dialog shown here is dismissed in both onCompleted and onError, so neither path
     * may return before dismissing it.
     */
    private void validCode(String input) {
        showLoadingDialog();
        // Emits no item: completion means the SDK accepted the code, and a thrown NdUcSdkException
        // becomes onError.
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    validIdentifyCode(input);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                        hideKeyboard();
                        toast(R.string.nduc_valid_success);

                        Bundle bundle = new Bundle();
                        // Reads the text back from the model instead of using input, and trims it,
                        // so " 1234 " is returned as "1234".
                        bundle.putString("identify_code", verificationCodeModel.getInputText().get().trim());
                        setResult(Activity.RESULT_OK, bundle);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        // Clearing the input and calling refreshCode requests a new image for the
                        // next attempt, unless ClickUtils blocks the refresh.
                        verificationCodeModel.clearInputText();
                        refreshCode();
                        toast(R.string.nduc_valid_fail);
                    }

                    @Override
                    public void onNext(Void s) {
                    }
                });
    }

    /**
     * Reports a wrong code by throwing rather than by returning a flag, and validCode turns that
     * into onError.
     */
    protected void validIdentifyCode(String input) throws NdUcSdkException {
        NdUc.getISessionManager().validIdentifyCode(input);
    }

    protected String requestIdentifyCodeUrl() throws NdUcSdkException {
        return NdUc.getISessionManager().getIdentifyCodeUri();
    }

    public void refreshCode() {
        if (!ClickUtils.isAllowClick()) {
            Logger.w(TAG, "Not allow to click!!!");
            return;
        }
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    subscriber.onNext(requestIdentifyCodeUrl());
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // Setting "" first makes ObservableField see a change even when s is the
                        // same object as the current value, so bound views reload the image.
                        identifyCodeUrl.set("");
                        identifyCodeUrl.set(s);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    public ObservableField<String> getIdentifyCodeUrl() {
        return identifyCodeUrl;
    }

    public VerificationCodeModel getVerificationCodeModel() {
        return verificationCodeModel;
    }
}
