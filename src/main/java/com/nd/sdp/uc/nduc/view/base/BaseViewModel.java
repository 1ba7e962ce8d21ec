/*
 * Base view model that does not perform dialogs, toasts, navigation, results or toolbar changes
 * itself but hands them to an MldController, which BaseMvvmFragment observes and forwards to the
 * host activity. It also holds the arguments bundle set by the fragment, a lazily built
 * ParamsHelper over that bundle, and an in-page BindingToolbar. Its lifecycle hooks are empty for
 * subclasses to override. BaseMvvmFragment calls setBundle, onCreate and onActivityCreated in that
 * order, then onResume, onPause and onDestroy as the fragment changes state.
 */
package com.nd.sdp.uc.nduc.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.nd.sdp.uc.nduc.binding.BindingToolbar;
import com.nd.sdp.uc.nduc.helper.ParamsHelper;
import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.MldControllerApi;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.SnackbarMldHandler;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * NDUC MVVM Base ViewModel
 */

public abstract class BaseViewModel extends ViewModel implements MldControllerApi,
        OnResultListener {

    /**
     * One controller per view model receives every UI command below, and observe and
     * resetMldHandler act on this same instance.
     */
    private final MldController mMldController = new MldController();
    private ParamsHelper paramsHelper;
    private Bundle mBundle;
    private BindingToolbar bindingToolbar;

    public ParamsHelper getParamsHelper() {
        // Built once from the bundle present at the first call and then cached, so a later
        // setBundle does not change it unless resetParamsHelperByBundle replaces it.
        if (paramsHelper == null) {
            paramsHelper = ParamsHelper.Companion.createByBundle(getBundle());
        }
        return paramsHelper;
    }

    protected void resetParamsHelperByBundle(Bundle bundle) {
        paramsHelper = ParamsHelper.Companion.createByBundle(bundle);
    }

    public void setBundle(Bundle bundle) {
        // Filled from the fragment arguments in BaseMvvmFragment.onActivityCreated, before
        // onCreate is called.
        mBundle = bundle;
    }

    protected Bundle getBundle() {
        return mBundle;
    }

    @Override
    public void showLoadingDialog() {
        mMldController.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        mMldController.dismissLoadingDialog();
    }

    @Override
    public void setResult(int resultCode, @Nullable Bundle data) {
        mMldController.setResult(resultCode, data);
    }

    @Override
    public void startActivityForResult(int requestCode, Class<? extends Activity> targetClass, @Nullable Bundle bundle, OnResultListener onResultListener) {
        mMldController.startActivityForResult(requestCode, targetClass, bundle, onResultListener);
    }

    @Override
    public void startActivity(Class<? extends Activity> targetClass, @Nullable Bundle bundle) {
        mMldController.startActivity(targetClass, bundle);
    }

    @Override
    public void startActivity(Intent intent) {
        mMldController.startActivity(intent);
    }

    @Override
    public void startContainActivityForResult(int requestCode, Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass, Class<? extends BaseViewModel> viewModelClass, @Nullable Bundle bundle, OnResultListener onResultListener) {
        mMldController.startContainActivityForResult(requestCode, fragmentClass, viewModelClass, bundle, onResultListener);
    }

    @Override
    public void switchFragment(Class<? extends BaseMvvmFragment<? extends BaseViewModel>> toFragmentClass, Class<? extends BaseViewModel> toViewModelClass, @Nullable Bundle bundle) {
        mMldController.switchFragment(toFragmentClass, toViewModelClass, bundle);
    }

    @Override
    public void finish() {
        mMldController.finish();
    }

    @Override
    public void setTitle(int resId) {
        mMldController.setTitle(resId);
    }

    @Override
    public void popFragment() {
        mMldController.popFragment();
    }

    @Override
    public void showDialog(DialogMldHandler dialogMldHandler) {
        mMldController.showDialog(dialogMldHandler);
    }

    @Override
    public void toast(String text) {
        mMldController.toast(text);
    }

    @Override
    public void toast(int resId) {
        mMldController.toast(resId);
    }

    public Resources getResources() {
        // Uses the application context, so these resources and the context returned by getContext
        // are not tied to any activity or its theme.
        return AppContextUtils.getContext().getResources();
    }

    @Override
    public void showSnackbar(SnackbarMldHandler snackbarMldHandler) {
        mMldController.showSnackbar(snackbarMldHandler);
    }

    @Override
    public void showBottomSheetDialog(List<Pair<String, OnBottomSheelDialogItemClickListener>> items) {
        mMldController.showBottomSheetDialog(items);
    }

    @Override
    public void hideKeyboard() {
        mMldController.hideKeyboard();
    }

    @Override
    public void setToolbarVisibility(int view) {
        mMldController.setToolbarVisibility(view);
    }

    public Context getContext() {
        return AppContextUtils.getContext();
    }

    /**
     * 注册Observer
     *
     * @param owner    owner
     * @param observer 注册者
     */
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<MldHandler> observer) {
        // BaseMvvmFragment calls this with its activity as the owner.
        mMldController.observe(owner, observer);
    }

    /**
     * 重置 MldHandler
     */
    public void resetMldHandler() {
        // Called by the fragment after each handler it dispatches.
        mMldController.reset();
    }

    public MldController getMldController() {
        return mMldController;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.d("NdUcLifeCycle", "ViewModel ----- onCreate");
    }

    public void onActivityCreated() {
        // 子类可重写
    }

    /**
     * Called on fragment resume and again each time the fragment is unhidden, so it can run
     * several times for one view.
     */
    public void onResume() {
        // 子类可重写
    }

    public void onShow() {
        // 子类可重写
    }

    public void onPause() {
        // 子类可重写
    }

    @Override
    public void onResult(int requestCode, int resultCode, @Nullable Bundle data) {
        // 子类可重写
    }

    public void onDestroy() {
        // 子类可重写
    }

    /**
     * 接收新传入的数据
     *
     * @param savedInstanceState 新传入的数据
     */
    public void onNewIntent(@Nullable Bundle savedInstanceState) {
        // 子类可重写
    }

    /**
     * Defaults to false, and BaseMvvmFragment.onBackPressed passes this value straight back to its
     * caller.
     */
    public boolean onBackPressed() {
        return false;
    }

    public int getLayoutId() {
        return 0;
    }

    protected BaseViewModel getThis() {
        return BaseViewModel.this;
    }

    /**
     * Returns the activity-toolbar-gone flag read from the parameters, or false when no helper
     * exists.
     */
    public boolean showToolbar() {

        // 取参数中的 Activity Toolbar 隐藏标记
        return getParamsHelper() == null ? false : getParamsHelper().getActivityToolbarGone();
    }

    public BindingToolbar getBindingToolbar() {
        // Created on first use and then reused, so every initToolbar call configures the same
        // instance.
        if (bindingToolbar == null) {
            bindingToolbar = new BindingToolbar();
        }
        return bindingToolbar;
    }

    protected void onBackClick() {
        popFragment();
    }

    public void initToolbar(int titleId) {
        // Replaces the activity toolbar with the in-page one by hiding the activity bar through
        // the controller and making the binding toolbar visible.
        getMldController().setToolbarVisibility(View.GONE);
        getBindingToolbar().getVisibility().set(View.VISIBLE);
        // The back arrow goes through onBackClick, which pops the current fragment by default, and
        // a subclass can override onBackClick to change that.
        getBindingToolbar().setOnBackCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                onBackClick();
                return Unit.INSTANCE;
            }
        });
        // A zero or negative id leaves the title unchanged, which is how initToolbar() with no
        // argument keeps the current title.
        if (titleId > 0) {
            getBindingToolbar().setTitleId(titleId);
        }
    }

    public void initToolbar() {
        initToolbar(0);
    }

}
