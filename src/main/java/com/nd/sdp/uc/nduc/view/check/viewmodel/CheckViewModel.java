/*
 * Decides at start whether the stored login may continue. If the local check process was never
 * completed, it logs out, sends a logout event and closes. Otherwise it runs the login check with
 * auto-login set. It reports RESULT_OK on success, and RESULT_CANCELED plus a logout event on
 * failure.
 */
package com.nd.sdp.uc.nduc.view.check.viewmodel;

import android.app.Activity;

import com.nd.sdp.uc.nduc.helper.ParamsHelper;
import com.nd.sdp.uc.nduc.model.LoginCheckModel;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.smartcan.frame.util.AppContextUtils;

public class CheckViewModel extends BaseViewModel {

    private static final String TAG = CheckViewModel.class.getSimpleName();

    public void start() {

        final LoginCheckModel model = new LoginCheckModel(getMldController());
        boolean completedCheckProcess = PreferencesConfig.getInstance(getContext()).isCompletedCheckProcess();
        // This path sets no result; the screen just finishes after logging out.
        if (!completedCheckProcess) {
            model.logout();
            UcComponentUtils.sendLogoutEvent(AppContextUtils.getContext());
            finish();
            return;
        }

        model.startCheckProcess(ParamsHelper.Companion.create()
                .setAutoLogin(true)
                .buildBundle(), new LoginCheckModel.OnLoginCheckListener() {

            @Override
            public void onFail() {
                UcComponentUtils.sendLogoutEvent(AppContextUtils.getContext());
                setResult(Activity.RESULT_CANCELED, null);
            }

            @Override
            public void onSuccess() {
                setResult(Activity.RESULT_OK, null);
            }
        });
    }
}
