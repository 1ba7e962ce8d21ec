/*
 * Declares the calls a ViewModel uses to ask its screen to do UI work without holding the
 * activity: loading, dialogs, toasts, snackbars, bottom sheets, navigation, fragment switches,
 * hiding the keyboard and finishing. In LdEventSenderImp each call becomes an LdEvent stored in a
 * single LiveData. The screen subscribes once through observe and runs each event's executor
 * against its NdUcBaseMvvmActivity. Only the latest event is held, so while the observer is
 * inactive, or while several posts are pending, only the last one reaches it.
 */
package com.nd.sdp.nduc.base.ld;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.nd.sdp.nduc.base.frame.BaseMvvmFragment;
import com.nd.sdp.nduc.base.frame.BaseViewModel;
import com.nd.sdp.nduc.base.ld.event.DialogLdEvent;
import com.nd.sdp.nduc.base.ld.event.SnackbarLdEvent;
import com.nd.sdp.nduc.base.listener.OnBottomSheetDialogItemClickListener;
import com.nd.sdp.nduc.base.listener.OnResultListener;

import java.util.List;

/**
 * ViewModel 数据驱动中转器
 *
 */
public interface ILdEventSender {
    /**
     * Registration is tied to the owner's lifecycle, so events reach the observer only while the
     * owner is active.
     */
    void observe(LifecycleOwner owner, Observer<LdEvent> observer);

    void showLoadingDialog();

    void dismissLoadingDialog();

    void setResultAndFinish(int resultCode, Bundle bundle);
    
    void startActivityForResult(int requestCode, Class<? extends Activity> clazz, Bundle bundle, OnResultListener listener);

    void startActivityForResultByIntent(int requestCode, Intent intent, Class<? extends Activity> clazz, OnResultListener listener);

    void startContainActivityForResult(int requestCode, Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass, Bundle bundle, OnResultListener listener);

    void startContainActivityForResult(int requestCode, Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass, Class<? extends BaseViewModel> viewModelClass, Bundle bundle, OnResultListener listener);


    void startActivity(Class<? extends Activity> clazz, Bundle bundle);

    void startActivity(Intent intent);

    /**
     * switchType is compared with FragmentLdEvent.SWITCH_TYPE_REPLACING; any other value switches
     * by adding.
     */
    void switchFragment(Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass, Bundle bundle, int switchType);

    void switchFragment(Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass, Class<? extends BaseViewModel> viewModelClass, Bundle bundle, int switchType);


    void finish();

    void showDialog(DialogLdEvent event);

    void toast(String msg);

    void toast(int msgId);

    void showSnackbar(SnackbarLdEvent event);

    void showBottomSheetDialog(List<Pair<String, OnBottomSheetDialogItemClickListener>> itemsPair);

    void hideKeyboard();

    /**
     * Clears the held event by sending null, so observers must tolerate a null event.
     */
    void reset();

    void sendPostEvent(LdEvent event);

    void sendSetEvent(LdEvent event);
}
