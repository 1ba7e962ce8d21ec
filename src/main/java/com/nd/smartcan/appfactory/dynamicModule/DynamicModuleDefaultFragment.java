/*
 * Drives the Play Core install of one component's dynamic module and shows its progress.
 * onCreateView inflates the progress views and passes the component id argument to
 * requestDynamicModule. That method broadcasts success at once if the module is already present,
 * and otherwise registers a session listener and starts the install. The listener updates the
 * progress views while downloading or installing, shows a toast on failure, starts the
 * confirmation dialog when required, and on completion initializes the component and broadcasts
 * ACTION_DYNAMIC_MODULE_INSTALLED. mManager and mListener are set together and cleared in
 * onDestroyView.
 */
package com.nd.smartcan.appfactory.dynamicModule;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.nd.smartcan.appfactory.R;
import com.nd.smartcan.appfactory.lazyInit.LazyInitUtils;

public class DynamicModuleDefaultFragment extends Fragment {

    private static final String TAG = DynamicModuleDefaultFragment.class.getSimpleName();

    private ProgressBar mPb;
    private TextView mTv;
    /**
     * Set only when an install is started, so it and mListener both stay null if the module was
     * already installed; onDestroyView checks both.
     */
    private SplitInstallManager mManager;
    private SplitInstallStateUpdatedListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.app_factory_dynamic_module_fragment,
                container, false);

        initComponent(rootView);

        Bundle arguments = getArguments();
        // Without arguments, or with an empty component id, no install is requested and the
        // progress views keep their layout state.
        if (arguments != null) {
            String componentId = arguments.getString(DynamicModuleConstants.COMPONENT_ID);
            requestDynamicModule(componentId);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mManager != null && mListener != null) {
            // Unregistered with the view so session updates stop touching views that are gone;
            // nulling the listener makes a repeated call do nothing.
            mManager.unregisterListener(mListener);
            mListener = null;
        }
    }

    private void initComponent(View rootView) {
        mPb = rootView.findViewById(R.id.progress_bar);
        mTv = rootView.findViewById(R.id.progress_text);
    }

    /**
     * message is a string resource id; the byte counts become the bar's max and progress, so
     * 3,000,000 of 12,000,000 bytes shows a quarter-filled bar.
     */
    private void displayLoadingState(SplitInstallSessionState state, int message) {
        long progress = state.bytesDownloaded();
        long max = state.totalBytesToDownload();
        String name = state.moduleNames().toString();
        Log.d(TAG, "progress = " + progress + ", max = " + max + ", name = " + name);
        if (mPb.getVisibility() != View.VISIBLE) {
            mPb.setVisibility(View.VISIBLE);
        }
        mPb.setMax((int) max);
        mPb.setProgress((int) progress);

        if (mTv.getVisibility() != View.VISIBLE) {
            mTv.setVisibility(View.VISIBLE);
        }
        mTv.setText(message);
    }

    private void dismissLoadingState() {
        mPb.setVisibility(View.GONE);
        mTv.setVisibility(View.GONE);
    }

    private void requestDynamicModule(final String componentId) {
        if (TextUtils.isEmpty(componentId)) {
            Log.e(TAG, "componentId is null");
            return;
        }
        final SplitInstallManager manager = SplitInstallManagerFactory.
                create(getContext());
        // An installed module is reported at once, without the lazy component initialization that
        // the INSTALLED branch below performs.
        if (DynamicModuleUtils.isDynamicModuleInstalled(getContext(), componentId)) {
            notifyModuleInstalled();
            return;
        }
        mManager = manager;
        mListener = new SplitInstallStateUpdatedListener() {
            @Override
            public void onStateUpdate(SplitInstallSessionState state) {
                // Listener updates can belong to sessions for other modules, so only those naming
                // this component's module are handled.
                if (!state.moduleNames().contains(
                        DynamicModuleUtils.componentId2ModuleName(componentId))) {
                    return;
                }
                switch (state.status()) {
                    case SplitInstallSessionStatus.INSTALLED:
                        // Initialization runs before the broadcast, so the component is set up by
                        // the time the receiver swaps the page or finishes the activity.
                        dismissLoadingState();
                        Log.i(TAG, "dynamic module " + componentId +
                                " is installed");
                        // 初始化该组件
                        LazyInitUtils.initLazyComponentBase(componentId);
                        // 通知动态模块安装完毕
                        notifyModuleInstalled();
                        break;
                    case SplitInstallSessionStatus.DOWNLOADING:
                        Log.i(TAG, "dynamic module " + componentId +
                                " is downloading");
                        displayLoadingState(state, R.string.appfactory_dynamic_module_downloading);
                        break;
                    case SplitInstallSessionStatus.INSTALLING:
                        Log.i(TAG, "dynamic module " + componentId +
                                " is installing");
                        displayLoadingState(state, R.string.appfactory_dynamic_module_installing);
                        break;
                    case SplitInstallSessionStatus.FAILED:
                        // Failure shows the error code but sends no broadcast, so the activity
                        // stays on the loading screen with the progress views hidden.
                        dismissLoadingState();
                        String failedMessage = "dynamic module " + state.moduleNames() +
                                " install failed, errorCode = " + state.errorCode();
                        Toast.makeText(getContext(), failedMessage, Toast.LENGTH_LONG).show();
                        Log.e(TAG, failedMessage);
                        break;
                    case SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION:
                        Log.i(TAG, "dynamic module " + componentId +
                                " requires user confirmation");
                        try {
                            // The dialog is launched on the host activity with request code 0,
                            // which DynamicModuleActivity.onActivityResult matches and passes on
                            // as its result.
                            manager.startConfirmationDialogForResult(state, getActivity(),
                                    DynamicModuleConstants.MY_REQUEST_CODE);
                        } catch (IntentSender.SendIntentException e) {
                            Log.w(TAG, "catch IntentSender.SendIntentException : " +
                                    e.getMessage());
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // Registered before startInstall, so the listener is in place for the session's first
        // update.
        manager.registerListener(mListener);

        String moduleName = DynamicModuleUtils.componentId2ModuleName(componentId);
        SplitInstallRequest request =
                SplitInstallRequest
                        .newBuilder()
                        .addModule(moduleName)
                        .build();

        // These task listeners only log, with success yielding the session id; progress and the
        // final state arrive through mListener.
        manager.startInstall(request)
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e(TAG, "install dynamic module " + componentId +
                                " failed, e = " + e.getMessage());
                    }
                })
                .addOnSuccessListener(new OnSuccessListener<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        Log.i(TAG, "install dynamic module " + componentId +
                                " success, sessionId = " + integer);
                    }
                });
    }

    private void notifyModuleInstalled() {
        // 通过本地广播通知动态模块已安装
        Intent localIntent = new Intent(getContext(), DynamicModuleBroadcastReceiver.class);
        // LocalBroadcastManager delivers by matching the action against registered filters, so the
        // receiver the activity registered for this action gets it within this process.
        localIntent.setAction(DynamicModuleConstants.ACTION_DYNAMIC_MODULE_INSTALLED);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(localIntent);
    }
}
