/*
 * Full-screen check screen backed by CheckViewModel. onCreate starts the check unless the intent
 * sets start_check to false, and onNewIntent starts it again on every new intent. onDestroy ends
 * the TransactionManager transaction. onBackPressed is empty, so the back key does not close this
 * screen.
 */
package com.nd.sdp.uc.nduc.view.check;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.helper.TransactionManager;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.sdp.uc.nduc.view.check.viewmodel.CheckViewModel;

/**
 * NDUC 检测界面
 */
public class NdUcCheckActivity extends NdUcBaseMvvmActivity<CheckViewModel> {

    public static final String INTENT_KEY_START_CHECK = "start_check";
    private static final String TAG = NdUcCheckActivity.class.getSimpleName();

    @Override
    protected ViewModel getViewModel() {
        return new CheckViewModel();
    }

    @Override
    protected Class<? extends BaseViewModel> getViewModelClass() {
        return CheckViewModel.class;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is set, so these calls come before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.nduc_activity_check);

        Intent intent = getIntent();
        // Defaults to true both when there is no intent and when the extra is missing.
        boolean startCheck = true;
        if (intent != null) {
            startCheck = intent.getBooleanExtra(INTENT_KEY_START_CHECK, true);
        }
        if (startCheck) {
            // mViewModel is used here, after super.onCreate has run.
            mViewModel.start();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike onCreate, this ignores the start_check extra of the new intent.
        mViewModel.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, whether or not the check finished.
        TransactionManager.INSTANCE.endTransaction();
    }

    @Override
    public void onBackPressed() {
        // do nothing
    }
}
