/*
 * Base activity for camera screens: it fixes a portrait window with no title, obtains the
 * CameraConfig, and then has the subclass build its layout and state. It also finishes the screen
 * when any requested permission is denied, and passes a successful result from its own child
 * request straight back to its caller.
 */
package com.nd.sdp.android.common.ndcamera.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.nd.sdp.android.common.ndcamera.R;
import com.nd.sdp.android.common.ndcamera.config.CameraConfig;

/**
 * camera初始化的底层类
 */
public abstract class CameraBaseActivity extends Activity {
    protected CameraConfig config;
    /**
     * Only activity results that carry this request code are forwarded to the caller.
     */
    protected int REQUEST_CODE = 2002;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 去掉 title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 禁止横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A saved-state bundle restores the config that onSaveInstanceState stored under the same
        // key; a fresh start uses the shared CameraConfig instance.
        if (bundle != null) {
            config = bundle.getParcelable("NdCameraConfig");
        } else {
            config = CameraConfig.getInstance();
        }
        // The no-title feature is requested above, before setContentView, as Android requires;
        // initView then runs before initValue, so values can be applied to views that already
        // exist.
        setContentView(getLayoutId());
        initView();
        initValue();
    }

    public abstract void initView();

    public abstract void initValue();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("NdCameraConfig", config);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        // Starts true and is ANDed with each result: [GRANTED, DENIED] ends false and finishes the
        // activity, while an empty array leaves it true and nothing happens.
        boolean isNeedFinish = true;
        for (int result : grantResult) {
            isNeedFinish = isNeedFinish && (result == PackageManager.PERMISSION_GRANTED);
        }
        if (!isNeedFinish) {
            Toast.makeText(this, getResources().getString(R.string.nd_camera_permiss_error), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回数据后，拦截结果直接返回给用户
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // The child's Intent is passed on unchanged as this activity's result.
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    public abstract int getLayoutId();
}
