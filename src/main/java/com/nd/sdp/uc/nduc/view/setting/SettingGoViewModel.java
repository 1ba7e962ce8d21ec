/*
 * Screen with three input fields for opening pages by hand. goPage and goPageForResult hand the
 * entered page URL to a StartActivityMldHandler event sent through the controller. The for-result
 * variant passes request code 111 and a listener whose body is empty. startActivityByAction builds
 * an Intent carrying only the entered action. Every method first checks its input and shows a
 * toast instead when the input is empty.
 */
package com.nd.sdp.uc.nduc.view.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.handler.StartActivityMldHandler;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;

/**
 * Setting Go ViewModel
 */
public class SettingGoViewModel extends BaseViewModel {
    private ObservableField<String> mGoPageUrl = new ObservableField<>();
    private ObservableField<String> mGoPageForResultUrl = new ObservableField<>();
    private ObservableField<String> mAction = new ObservableField<>();

    @Override
    public int getLayoutId() {
        return com.nd.sdp.uc.nduc.R.layout.nduc_fragment_setting_go;
    }


    public void goPage() {
        String url = mGoPageUrl.get();
        // TextUtils.isEmpty treats both null, when the field was never set, and "" as empty.
        if (TextUtils.isEmpty(url)) {
            toast("url不能为空");
            return;
        }
        getMldController().sendSetEvent(StartActivityMldHandler.create()
            .withPageUrl(url));
    }

    public void goPageForResult() {
        String url = mGoPageForResultUrl.get();
        if (TextUtils.isEmpty(url)) {
            toast("url不能为空");
            return;
        }
        getMldController().sendSetEvent(StartActivityMldHandler.create()
                .goPageForResult(111, url, new OnResultListener() {
                    @Override
                    public void onResult(int requestCode, int resultCode, Bundle data) {

                    }
                }));
    }

    public void startActivityByAction() {
        String action = mAction.get();
        if (TextUtils.isEmpty(action)) {
            toast("action不能为空");
            return;
        }
        // An Intent with only an action set is implicit, so the system picks the target activity.
        Intent intent = new Intent();
        intent.setAction(action);
        startActivity(intent);
    }

    public ObservableField<String> getGoPageUrl() {
        return mGoPageUrl;
    }

    public ObservableField<String> getGoPageForResultUrl() {
        return mGoPageForResultUrl;
    }

    public ObservableField<String> getAction() {
        return mAction;
    }
}
