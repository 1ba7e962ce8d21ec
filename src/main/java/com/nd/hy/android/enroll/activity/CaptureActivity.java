/*
 * Scans a QR code with the camera and routes the decoded text for the course unit passed in at
 * launch. resumeInitial builds a new CameraManager on each resume and either opens the camera at
 * once or waits for surfaceCreated; onPause tears the handler and driver down again. After a
 * decode, handleResult opens the encoded page only when it is this module's voucherUserInfo page
 * for the same unit. Otherwise it shows VerificationResultActivity, and every path finishes the
 * activity.
 */
package com.nd.hy.android.enroll.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.zxing.Result;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.base.BaseEnrollActivity;
import com.nd.hy.android.enroll.fragment.VerificationResultFragment;
import com.nd.hy.android.enroll.utils.CaptureActivityHandler;
import com.nd.hy.android.enroll.utils.EnrollGoPageUtil;
import com.nd.hy.android.enroll.utils.FontSetUtil;
import com.nd.hy.android.enroll.view.EnrollToolbarView;
import com.nd.module_qrcode_lib.camera.CameraManager;
import com.nd.module_qrcode_lib.dispatcher.ICaptureActivity;
import com.nd.qrcode.zxing.utils.BeepManager;
import com.nd.qrcode.zxing.utils.InactivityTimer;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public final class CaptureActivity extends BaseEnrollActivity implements ICaptureActivity, SurfaceHolder.Callback {
    private static final String UNIT_ID = "unit_id";

    private static final String TAG = CaptureActivity.class.getSimpleName();

    private SurfaceView scanPreview = null;
    private RelativeLayout scanContainer;
    private RelativeLayout scanCropView;
    private ImageView scanLine;
    private Rect mCropRect = null;
    /**
     * Tracks whether the preview surface currently exists, so resume knows whether to open the
     * camera directly or wait for the surfaceCreated callback.
     */
    private boolean isHasSurface = false;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    private CaptureActivityHandler handler;
    private CameraManager cameraManager;
    @Restore(UNIT_ID)
    private String mUnitId;

    public static void launch(Context context, String unitId) {
        Intent starter = new Intent(context, CaptureActivity.class);

        Bundle argument = new Bundle();
        argument.putString(UNIT_ID, unitId);
        starter.putExtras(argument);
        context.startActivity(starter);
    }

    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    protected void preCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.preCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        // Picks the newer layout when FontSetUtil reports that the theme enables it, otherwise the
        // older one; both must define the view ids that afterCreate looks up.
        if (FontSetUtil.isEnable(getTheme())) {
            return R.layout.e_enroll_activity_capture;
        }
        return R.layout.e_enroll_activity_capture_old;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        scanPreview = (SurfaceView) findViewById(R.id.capture_preview);
        scanContainer = (RelativeLayout) findViewById(R.id.capture_container);
        scanCropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
        scanLine = (ImageView) findViewById(R.id.capture_scan_line);

        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);

        // Moves the scan line from the top of its parent to 90% of the parent height over 1.5
        // seconds at constant speed, repeating forever (count -1) and restarting from the top each
        // time.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(1500);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        scanLine.startAnimation(animation);
        initToolBar();
        // Requests the camera permission; the camera itself is opened in the resume path, not
        // here.
        checkPermission();
    }

    private void initToolBar() {
        EnrollToolbarView enrollToolbarView = (EnrollToolbarView) findViewById(R.id.e_enroll_toolbar);
        enrollToolbarView.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        enrollToolbarView.setTitle(R.string.e_enroll_qrcode_title);
        enrollToolbarView.setRightRes(R.string.e_enroll_verification_history);
        enrollToolbarView.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VerificationHistoryActivity.launch(CaptureActivity.this, mUnitId);
            }
        });
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        resumeInitial();
    }

    private void resumeInitial() {

        // A fresh CameraManager on each resume replaces the one closed in onPause, and clearing
        // handler makes initCamera build a new decode handler for it.
        cameraManager = new CameraManager(getApplication());

        handler = null;

        // If the surface survived the pause, the camera can open now; otherwise registering the
        // callback defers opening to surfaceCreated.
        if (isHasSurface) {
            try {
                initCamera(scanPreview.getHolder());
            } catch (IllegalStateException e) {
                finish();
            }
        } else {
            scanPreview.getHolder().addCallback(this);
        }

        inactivityTimer.onResume();
    }

    @Override
    protected void onPause() {
        // The decode handler is stopped and waited for before closeDriver runs further down.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // Removes the callback that resumeInitial registered when it was still waiting for a
        // surface.
        if (!isHasSurface) {
            scanPreview.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here; initCamera then throws IllegalStateException, and the
        // catch below finishes the activity.
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        if (!isHasSurface) {
            isHasSurface = true;
            try {
                initCamera(holder);
            } catch (IllegalStateException e) {
                finish();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isHasSurface = false;
    }

    public void handleDecode(Result rawResult, Bundle bundle) {
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        if (bundle != null) {
            Log.i(TAG, "got bundle");
        }

        handleResult(rawResult.getText());

        finish();

    }

    // INTER METHOD
    /////////////////////////////inter method/////////////////////////////////

    private void handleResult(String strUri) {
        // Empty text goes straight to OTHER_ERROR. A URI with plugin
        // com.nd.sdp.component.elearn-enroll and page voucherUserInfo opens that page when its
        // decoded unit_id equals mUnitId, and shows NON_THIS_COURSE otherwise. Any other URI, or
        // an exception while parsing or comparing (including a null mUnitId), falls through to
        // OTHER_ERROR.
        if (!TextUtils.isEmpty(strUri)) {
            try {
                PageUri pageUri = new PageUri(strUri);
                if ("com.nd.sdp.component.elearn-enroll".equals(pageUri.getPlugin()) && "voucherUserInfo".equals(pageUri.getPageName()) ) {
                    String paramUintId = pageUri.getParamHaveURLDecoder(UNIT_ID);
                    if (mUnitId.equals(paramUintId)) {
                        EnrollGoPageUtil.goPage(this, strUri);
                        finish();
                    } else {
                        VerificationResultActivity.launch(this, VerificationResultFragment.VerificationResult.NON_THIS_COURSE, mUnitId);
                        finish();
                    }
                    return;
                }
            }catch (Exception e){
                Log.e(TAG, e.toString());
            }
        }
        VerificationResultActivity.launch(this, VerificationResultFragment.VerificationResult.OTHER_ERROR, mUnitId);
        finish();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // A second open attempt, for example from a late surface callback, is ignored instead of
        // reopening the driver.
        if (cameraManager.isOpen()) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (handler == null) {
                // Created only when absent; resumeInitial clears it so each resume gets a new
                // handler bound to the new CameraManager.
                handler = new CaptureActivityHandler(this, cameraManager, 768);
            }
            // Cropping needs the camera resolution, so it runs only after openDriver succeeds.
            initCrop();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            Toast.makeText(this, "CAMERA_INIT_FAILED", Toast.LENGTH_SHORT).show();
        }
    }

    private void checkPermission() {
        RxPermissions.getInstance(this).request(Manifest.permission.CAMERA).subscribe(
                new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // Only a denial acts here: it shows a toast and closes the screen, while a
                        // grant changes nothing in this callback.
                        if (!aBoolean) {
                            Toast.makeText(CaptureActivity.this, R.string.qrcode_scan_permission_deny, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                }
        );
    }

    public Rect getCropRect() {
        return mCropRect;
    }

    private void initCrop() {
        // Width takes the resolution's y and height takes its x, so the axes are swapped relative
        // to the camera's reported size.
        int cameraWidth = cameraManager.getCameraResolution().y;
        int cameraHeight = cameraManager.getCameraResolution().x;

        int[] location = new int[2];
        scanCropView.getLocationInWindow(location);

        int cropLeft = location[0];
        // Subtracting the status bar height moves the top from window coordinates to coordinates
        // measured below the status bar.
        int cropTop = location[1] - getStatusBarHeight();

        int cropWidth = scanCropView.getWidth();
        int cropHeight = scanCropView.getHeight();

        int containerWidth = scanContainer.getWidth();
        int containerHeight = scanContainer.getHeight();

        // Scales view pixels to camera pixels, multiplying before dividing to keep integer
        // precision. Example: container 720x1280 and resolution 1920x1080 give cameraWidth 1080
        // and cameraHeight 1920. A crop at left 110, top 300, size 500x500 then gives x =
        // 110*1080/720 = 165, y = 300*1920/1280 = 450 and width = height = 750. The resulting rect
        // is (165, 450, 915, 1200).
        int x = cropLeft * cameraWidth / containerWidth;
        int y = cropTop * cameraHeight / containerHeight;

        int width = cropWidth * cameraWidth / containerWidth;
        int height = cropHeight * cameraHeight / containerHeight;

        mCropRect = new Rect(x, y, width + x, height + y);

    }

    private int getStatusBarHeight() {
        try {
            // getIdentifier returns 0 when the dimension is absent, which makes
            // getDimensionPixelSize throw NotFoundException, and the method then falls back to 0.
            int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
            return getResources().getDimensionPixelSize(identifier);
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
        return 0;
    }
}
