/*
 * Base for models that drive a screen through an MldController. Every UI and navigation call
 * required by MldControllerApi is forwarded to the controller passed in the constructor, while
 * resources and context come from the application context instead. Because it also implements
 * OnResultListener, a model can pass itself to startActivityForResult and override onResult to
 * receive the outcome. onCleared drops the controller, so the forwarding methods may only be used
 * before that call.
 */
package com.nd.sdp.uc.nduc.model.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.MldControllerApi;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.SnackbarMldHandler;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.List;

public abstract class BaseModel implements MldControllerApi, OnResultListener {

    /**
     * Set once in the constructor and nulled by onCleared; every forwarding method dereferences
     * it.
     */
    private MldController mController;

    public BaseModel(MldController mController) {
        this.mController = mController;
    }

    /**
     * Drops the controller reference. getResources and getContext keep working afterwards because
     * they do not use it.
     */
    public void onCleared() {
        mController = null;
    }

    /**
     * Resources of the application context rather than of an activity, so they are available
     * without a controller.
     */
    protected Resources getResources() {
        return AppContextUtils.getContext().getResources();
    }

    /**
     * Does nothing by default; subclasses that start screens for a result override it to act on
     * operateCode and resultCode.
     */
    @Override
    public void onResult(int operateCode, int resultCode, Bundle data) {
    }

    @Override
    public void showLoadingDialog() {
        mController.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        mController.dismissLoadingDialog();
    }

    @Override
    public void setResult(int resultCode, Bundle data) {
        mController.setResult(resultCode, data);
    }

    @Override
    public void startActivityForResult(int operateCode,
                                       @NonNull Class<? extends Activity> clazz,
                                       @Nullable Bundle extras,
                                       OnResultListener listener) {
        mController.startActivityForResult(operateCode, clazz, extras, listener);
    }

    @Override
    public void startActivity(@NonNull Class<? extends Activity> clazz, @Nullable Bundle extras) {
        mController.startActivity(clazz, extras);
    }

    @Override
    public void startActivity(Intent intent) {
        mController.startActivity(intent);
    }

    @Override
    public void startContainActivityForResult(int operateCode,
                                              @NonNull Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClazz,
                                              @NonNull Class<? extends BaseViewModel> viewModelClazz,
                                              @Nullable Bundle extras,
                                              OnResultListener listener) {
        mController.startContainActivityForResult(operateCode, fragmentClazz, viewModelClazz, extras, listener);
    }

    @Override
    public void switchFragment(@NonNull Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClazz,
                               @NonNull Class<? extends BaseViewModel> viewModelClazz,
                               Bundle extras) {
        mController.switchFragment(fragmentClazz, viewModelClazz, extras);
    }

    @Override
    public void finish() {
        mController.finish();
    }

    @Override
    public void setTitle(int titleResId) {
        mController.setTitle(titleResId);
    }

    @Override
    public void popFragment() {
        mController.popFragment();
    }

    @Override
    public void showDialog(DialogMldHandler dialog) {
        mController.showDialog(dialog);
    }

    @Override
    public void showBottomSheetDialog(List<Pair<String, OnBottomSheelDialogItemClickListener>> list) {
        mController.showBottomSheetDialog(list);
    }

    @Override
    public void toast(String toast) {
        mController.toast(toast);
    }

    @Override
    public void toast(int resId) {
        mController.toast(resId);
    }

    @Override
    public void showSnackbar(SnackbarMldHandler mldHandler) {
        mController.showSnackbar(mldHandler);
    }

    @Override
    public void hideKeyboard() {
        mController.hideKeyboard();
    }

    @Override
    public void setToolbarVisibility(int visibility) {
        mController.setToolbarVisibility(visibility);
    }

    /**
     * Application context from AppContextUtils, used where no activity is needed, such as the page
     * navigation in AgreementModule.
     */
    protected Context getContext() {
        return AppContextUtils.getContext();
    }

    /**
     * Returns null after onCleared.
     */
    public MldController getMldController() {
        return mController;
    }
}
