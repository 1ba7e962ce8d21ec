/*
 * Implements ILdEventSender by wrapping each request in a concrete LdEvent and storing it in one
 * MutableLiveData, which the screen observes. Apart from sendPostEvent, every sending method goes
 * through sendSetEvent, so they must be called on the main thread; sendPostEvent is the route from
 * other threads. Overloads without a ViewModel class delegate to the fuller versions with null.
 * The container-activity calls reduce to startActivityForResult on NdUcContainerActivity, with the
 * fragment and ViewModel classes packed into the bundle.
 */
package com.nd.sdp.nduc.base.ld;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.nd.sdp.nduc.base.container.NdUcContainerActivity;
import com.nd.sdp.nduc.base.frame.BaseMvvmFragment;
import com.nd.sdp.nduc.base.frame.BaseViewModel;
import com.nd.sdp.nduc.base.helper.BundleHelper;
import com.nd.sdp.nduc.base.ld.event.BottomSheetDialogLdEvent;
import com.nd.sdp.nduc.base.ld.event.DialogLdEvent;
import com.nd.sdp.nduc.base.ld.event.FinishActivityLdEvent;
import com.nd.sdp.nduc.base.ld.event.FinishActivityWithResultLdEvent;
import com.nd.sdp.nduc.base.ld.event.FragmentLdEvent;
import com.nd.sdp.nduc.base.ld.event.HideSoftKeyboardLdEvent;
import com.nd.sdp.nduc.base.ld.event.LoadingLdEvent;
import com.nd.sdp.nduc.base.ld.event.SnackbarLdEvent;
import com.nd.sdp.nduc.base.ld.event.StartActivityByIntentLdEvent;
import com.nd.sdp.nduc.base.ld.event.StartActivityForResultByIntentLdEvent;
import com.nd.sdp.nduc.base.ld.event.StartActivityForResultLdEvent;
import com.nd.sdp.nduc.base.ld.event.StartActivityLdEvent;
import com.nd.sdp.nduc.base.ld.event.ToastLdEvent;
import com.nd.sdp.nduc.base.listener.OnBottomSheetDialogItemClickListener;
import com.nd.sdp.nduc.base.listener.OnResultListener;

import java.util.List;

public class LdEventSenderImp implements ILdEventSender {

    /**
     * Single channel shared by all requests; LiveData keeps the last value and redelivers it to an
     * observer that becomes active again, which is why reset can clear it.
     */
    private MutableLiveData<LdEvent> mMldHandler = new MutableLiveData<>();

    public void observe(LifecycleOwner owner, Observer<LdEvent> observer) {
        mMldHandler.observe(owner, observer);
    }

    @Override
    public void reset() {
        // Null replaces whatever event is stored, so a re-subscribing observer does not receive
        // the previous event again; current observers receive this null too.
        sendSetEvent(null);
    }

    public void showLoadingDialog() {
        // The same event type carries show (true) and dismiss (false).
        sendSetEvent(new LoadingLdEvent(true));
    }

    public void dismissLoadingDialog() {
        sendSetEvent(new LoadingLdEvent(false));
    }

    /**
     * 设置返回值 并关闭Activity
     *
     * @param resultCode 返回码
     * @param bundle     参数
     */
    @Override
    public void setResultAndFinish(int resultCode, Bundle bundle) {
        // With no bundle the intent stays null and the executor calls setResult with the code
        // alone, e.g. setResultAndFinish(RESULT_OK, null) returns no data.
        Intent intent = null;
        if (bundle != null) {
            intent = new Intent();
            intent.putExtras(bundle);
        }

        FinishActivityWithResultLdEvent event = new FinishActivityWithResultLdEvent(resultCode, intent);
        sendSetEvent(event);
    }

    @Override
    public void startActivityForResult(int requestCode, Class<? extends Activity> clazz, Bundle bundle, OnResultListener listener) {
        StartActivityForResultLdEvent event = new StartActivityForResultLdEvent(requestCode, clazz, bundle, listener);
        sendSetEvent(event);
    }

    @Override
    public void startActivityForResultByIntent(int requestCode, Intent intent, Class<? extends Activity> clazz, OnResultListener listener) {
        StartActivityForResultByIntentLdEvent event = new StartActivityForResultByIntentLdEvent(requestCode, intent, clazz, listener);
        sendSetEvent(event);
    }

    @Override
    public void startContainActivityForResult(int requestCode, Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass, Bundle bundle, OnResultListener listener) {
        startContainActivityForResult(requestCode, fragmentClass, null, bundle, listener);
    }

    @Override
    public void startContainActivityForResult(int requestCode, Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass, Class<? extends BaseViewModel> viewModelClass, Bundle bundle, OnResultListener listener) {
        // A null bundle is replaced by an empty one so the class markers always have a place to
        // go.
        bundle = bundle == null ? new Bundle() : bundle;
        BundleHelper bh = BundleHelper.createByBundle(bundle);
        // Each class is written only when non-null; the shorter overload passes null for the
        // ViewModel class, so only the fragment class is added.
        if (fragmentClass != null) {
            bh.withFragmentClass(fragmentClass);
        }
        if (viewModelClass != null) {
            bh.withViewModelClass(viewModelClass);
        }

        bundle = bh.build();

        // The target is always NdUcContainerActivity; the fragment to host travels only in the
        // bundle built above.
        startActivityForResult(requestCode, NdUcContainerActivity.class, bundle, listener);
    }

    @Override
    public void startActivity(Class<? extends Activity> clazz, Bundle bundle) {
        Intent intent = new Intent();
        StartActivityLdEvent event = new StartActivityLdEvent(clazz, bundle);
        sendSetEvent(event);
    }

    @Override
    public void startActivity(Intent intent) {
        StartActivityByIntentLdEvent event = new StartActivityByIntentLdEvent(intent);
        sendSetEvent(event);
    }

    @Override
    public void switchFragment(Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass,
                               Bundle bundle, int switchType) {
        switchFragment(fragmentClass, null, bundle, switchType);
    }

    @Override
    public void switchFragment(Class<? extends BaseMvvmFragment<? extends BaseViewModel>> fragmentClass,
                               Class<? extends BaseViewModel> viewModelClass, Bundle bundle, int switchType) {
        FragmentLdEvent event = FragmentLdEvent.create()
                .withFragmentClass(fragmentClass)
                .withBundle(bundle)
                .withViewModelClass(viewModelClass);
        // Only REPLACING is copied onto the event; any other value, including unknown ones, keeps
        // the event's default SWITCH_TYPE_ADDING, e.g. switchType 5 adds the fragment instead of
        // failing.
        if (switchType == FragmentLdEvent.SWITCH_TYPE_REPLACING) {
            event.withSwitchType(switchType);
        }
        sendSetEvent(event);
    }

    @Override
    public void finish() {
        FinishActivityLdEvent event = new FinishActivityLdEvent();
        sendSetEvent(event);
    }

    public void showDialog(DialogLdEvent event) {
        sendSetEvent(event);
    }

    public void toast(String msg) {
        ToastLdEvent event = ToastLdEvent.create().withMsg(msg);
        sendSetEvent(event);
    }

    @Override
    public void toast(int msgId) {
        ToastLdEvent event = ToastLdEvent.create().withMsg(msgId);
        sendSetEvent(event);
    }

    public void showSnackbar(SnackbarLdEvent event) {
        sendSetEvent(event);
    }

    /**
     * 底部对话框
     *
     * @param itemsPair 对话框的item列表
     */
    public void showBottomSheetDialog(List<Pair<String, OnBottomSheetDialogItemClickListener>> itemsPair) {
        BottomSheetDialogLdEvent event = BottomSheetDialogLdEvent.create(itemsPair);
        sendSetEvent(event);
    }


    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        HideSoftKeyboardLdEvent event = new HideSoftKeyboardLdEvent();
        sendSetEvent(event);
    }


    /**
     * postValue may be called from any thread and is delivered later on the main thread; several
     * posts before that collapse into the last one.
     */
    public void sendPostEvent(LdEvent event) {
        mMldHandler.postValue(event);
    }

    public void sendSetEvent(LdEvent event) {
        // setValue must run on the main thread and dispatches at once to active observers.
        mMldHandler.setValue(event);
    }
}
