package com.nd.sdp.uc.nduc.mld;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.SnackbarMldHandler;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;

import java.util.List;

/**
 * 用于向 Activity 发送想要执行的动作
 *
 */
public interface MldControllerApi {

    /**
     * 弹出 Snackbar
     *
     * @param snackbarMldHandler 弹出 Snackbar 的 Handler
     */
    void showSnackbar(SnackbarMldHandler snackbarMldHandler);

    /**
     * 弹出 Dialog
     *
     * @param dialogMldHandler 弹出 Dialog 的 Handler
     */
    void showDialog(DialogMldHandler dialogMldHandler);

    /**
     * 显示 Toast
     *
     * @param message Toast 提示文本
     */
    void toast(String message);

    /**
     * 显示 Toast
     *
     * @param srtRes Toast 提示文本 Id
     */
    void toast(int srtRes);

    /**
     * 设置 NdUcBaseMvvmActivity 的结果
     *
     * @param resultCode 结果码
     * @param bundle 结果返回参数
     */
    void setResult(int resultCode, Bundle bundle);

    /**
     * 设置标题
     *
     * @param titleResId 标题文本资源ID
     */
    void setTitle(int titleResId);

    /**
     * 显示加载
     */
    void showLoadingDialog();

    /**
     * 隐藏加载
     */
    void dismissLoadingDialog();

    /**
     * 设置 Toolbar可见性
     *
     * @param visibility View.VISIBLE/View.GONE
     */
    void setToolbarVisibility(int visibility);

    /**
     * Show BottomSheetDialog
     */
    void showBottomSheetDialog(List<Pair<String, OnBottomSheelDialogItemClickListener>> items);

    /**
     * Starts the intent as given; it takes no listener, so no result comes back through this call.
     */
    void startActivity(Intent intent);

    void startActivity(Class<? extends Activity> clazz, Bundle bundle);

    /**
     * requestCode pairs the returned result with onResultListener.
     */
    void startActivityForResult(int requestCode, Class<? extends Activity> clazz, Bundle bundle,
                                OnResultListener onResultListener);

    /**
     * Opens a hosting activity for the fragment class; viewModelClazz must be the view model type
     * that fragment is declared with.
     */
    void startContainActivityForResult(int requestCode,
                                       Class<? extends BaseMvvmFragment<? extends BaseViewModel>> clazz,
                                       Class<? extends BaseViewModel> viewModelClazz, Bundle bundle,
                                       OnResultListener onResultListener);

    /**
     * Takes the same fragment and view model pair as above, but has no request code or result
     * listener.
     */
    void switchFragment(Class<? extends BaseMvvmFragment<? extends BaseViewModel>> tClazz,
                        Class<? extends BaseViewModel> viewModelClazz, Bundle bundle);

    /**
     * Only fragment navigation; the activity stays open.
     */
    void popFragment();

    void finish();

    /**
     * 隐藏键盘
     */
    void hideKeyboard();
}
