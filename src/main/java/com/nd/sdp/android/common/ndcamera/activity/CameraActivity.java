/*
 * Hosts the camera screen. initValue asks for the camera permissions first. Only when they are
 * granted does it pass the shared config, the bottom controls and a result listener to the camera
 * view, and then resume the view. A photo or video result opens the preview screen with
 * REQUEST_CODE. A refused permission or a camera service error shows a toast and closes the
 * activity. Each lifecycle callback is passed on to the camera view once it exists.
 */
package com.nd.sdp.android.common.ndcamera.activity;

import android.widget.Toast;

import com.nd.sdp.android.common.ndcamera.R;
import com.nd.sdp.android.common.ndcamera.adapter.BottomFactory;
import com.nd.sdp.android.common.ndcamera.base.CameraBaseActivity;
import com.nd.sdp.android.common.ndcamera.camera.CameraException;
import com.nd.sdp.android.common.ndcamera.config.CameraPreviewBuilder;
import com.nd.sdp.android.common.ndcamera.config.CameraPreviewSelector;
import com.nd.sdp.android.common.ndcamera.impl.CameraResultListener;
import com.nd.sdp.android.common.ndcamera.utils.CameraUtils;
import com.nd.sdp.android.common.ndcamera.view.camera.CameraContainerView;
import com.nd.sdp.android.common.permission.outinterface.OnPermissionFailCallBack;
import com.nd.sdp.android.common.permission.outinterface.OnPermissionSuccessCallBack;
import com.nd.sdp.android.common.permission.outinterface.PermissionExternalUseUtils;
import com.nd.sdp.android.common.permission.outinterface.PermissionState;

import java.util.List;

public class CameraActivity extends CameraBaseActivity {

    private CameraContainerView cameraView;

    @Override
    public int getLayoutId() {
        return R.layout.layout_nd_camera;
    }

    @Override
    public void initView() {
        cameraView = (CameraContainerView) findViewById(R.id.camera_view);
    }

    @Override
    public void initValue() {
        // The boolean passed to getCameraPermissions is true for every function type except 1, so
        // type 1 asks for a different permission set.
        PermissionExternalUseUtils.requestPermission(this, CameraUtils.getCameraPermissions(
                config.functionType != 1), new OnPermissionSuccessCallBack() {
            @Override
            public void onSuccess() {
                // The view is set up only after permission is granted, and onResume is then called
                // by hand. This is needed because the activity's normal onResume may already have
                // run while the request was pending, so cameraView.onResume would otherwise not
                // run after setup.
                setCameraValue();
                onResume();
            }
        }, new OnPermissionFailCallBack() {
            @Override
            public void onFail(List<String> list, PermissionState permissionState) {
                // DISABLE gets its own message; every other fail state falls back to the generic
                // permission error text.
                if (permissionState == PermissionState.DISABLE) {
                    Toast.makeText(CameraActivity.this, getResources().getString(R.string.nd_camera_permiss_disable), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(CameraActivity.this, getResources().getString(R.string.nd_camera_permiss_error), Toast.LENGTH_SHORT).show();
                }
                // The isFinishing check keeps finish from being called a second time while the
                // activity is already closing.
                if (!isFinishing()) {
                    finish();
                }
            }
        });

    }

    private void setCameraValue() {
        cameraView.setCameraConfig(config);
        cameraView.setBottomStragety(new BottomFactory(this, config.functionType));
        cameraView.setCameraResultListener(new CameraResultListener() {
            @Override
            public void onPictureTaken(CameraPreviewBuilder builder) {
                // 跳转图片预览界面
                // 处理成功跳转预览界面
                CameraPreviewSelector.create(CameraActivity.this).addBuilder(builder).forResult(REQUEST_CODE);
            }

            @Override
            public void onVideoTaken(CameraPreviewBuilder builder) {
                // Videos go through the same preview route as photos, with the same request code.
                CameraPreviewSelector.create(CameraActivity.this).addBuilder(builder).forResult(REQUEST_CODE);
                // 跳转视频预览界面
            }

            @Override
            public void onCameraError(CameraException e) {
                // 处理出现异常的情况
                if (e.getMessage().contains("camera service")) {
                    Toast.makeText(CameraActivity.this, getResources().getString(R.string.nd_camera_permiss_error), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // cameraView is assigned only in initView, so the check keeps this lifecycle callback from
        // failing if it runs before the view is set.
        if (cameraView != null) {
            cameraView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (cameraView != null) {
            cameraView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraView != null) {
            cameraView.onDestroy();
        }
    }

}
