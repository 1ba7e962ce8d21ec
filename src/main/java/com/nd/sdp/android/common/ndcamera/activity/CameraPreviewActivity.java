/*
 * Shows the captured photo or video from the shared CameraPreviewConfig instance. When the preview
 * view reports a result, the model goes back to the caller under the "result" extra with
 * RESULT_OK, and the screen closes.
 */
package com.nd.sdp.android.common.ndcamera.activity;

import android.content.Intent;

import com.nd.sdp.android.common.ndcamera.R;
import com.nd.sdp.android.common.ndcamera.base.CameraBaseActivity;
import com.nd.sdp.android.common.ndcamera.config.CameraPreviewConfig;
import com.nd.sdp.android.common.ndcamera.config.CameraResultModel;
import com.nd.sdp.android.common.ndcamera.impl.ResultCallBack;
import com.nd.sdp.android.common.ndcamera.view.camera.CameraPreviewView;

public class CameraPreviewActivity extends CameraBaseActivity {

    private CameraPreviewView cameraView;
    private CameraPreviewConfig cameraConfig;

    @Override
    public int getLayoutId() {
        return R.layout.layout_nd_preview;
    }

    @Override
    public void initView() {
        cameraView = (CameraPreviewView) findViewById(R.id.camera_preview);
    }

    @Override
    public void initValue() {
        // The config is the same instance that getInstance returns to every caller, so the preview
        // reads whatever state was stored there before this screen opened.
        cameraConfig = CameraPreviewConfig.getInstance();
        cameraView.setPreviewConfig(cameraConfig);
        cameraView.setResultCallBack(new ResultCallBack() {
            @Override
            public void callVideoResult(CameraResultModel model) {
                Intent intent = new Intent();
                intent.putExtra("result", model);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unlike CameraActivity, there is no null guard here, so initView must have assigned
        // cameraView before onStop runs.
        cameraView.onStop();
    }
}
