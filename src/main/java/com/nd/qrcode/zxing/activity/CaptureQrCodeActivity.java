/*
 * Scans QR codes with the camera or from one album picture and routes the decoded text. Launch
 * extras set by start or startForResult supply the tip text, request id and scan mode, and decide
 * whether the result is returned to the caller or processed. The camera runs only after the CAMERA
 * permission callback sets mPermissionGranted; onResume restarts it and onPause stops it. Decoded
 * text from the live view or from scanBitmap goes through onScanQRCodeSuccess, which returns it,
 * lets QRCodeManager consume it, or processes it with or without a role check before closing.
 */
package com.nd.qrcode.zxing.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.file.AndroidMediaStoreHelper;
import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.qrcode.R;
import com.nd.qrcode.analyze.UmengAnalyzer;
import com.nd.qrcode.module.QRCodeComponent;
import com.nd.qrcode.module.QRCodeManager;
import com.nd.qrcode.rbac.IDynamicErrorListener;
import com.nd.qrcode.rbac.RBACHelper;
import com.nd.qrcode.rbac.RBACProcessListener;
import com.nd.qrcode.safety.NdPermission;
import com.nd.qrcode.utils.CommonUtils;
import com.nd.qrcode.utils.ToastUtils;
import com.nd.qrcode.zxing.mode.AbstractMode;
import com.nd.qrcode.zxing.mode.ModeFactory;
import com.nd.sdp.android.common.permission.listener.IPermissionCheckCallBack;
import com.nd.sdp.android.common.permission.outinterface.PermissionErrorCode;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.im.qr.core.QRCodeView;
import com.nd.sdp.im.qr.view.QRCodeDecoder;
import com.nd.sdp.im.qr.view.ZXingView;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

public class CaptureQrCodeActivity extends CommonBaseCompatActivity implements QRCodeView.Delegate {

    public static final String FIELD_SCAN_MODE = "scan_mode";
    public static final String FIELD_TITLE = "title";
    public static final String FIELD_REQUEST_ID = "request_id";
    public static final String FIELD_HANDLE_RESULT = "handle_result";
    public static final String FIELD_ENTRANCE_START_FOR_RESULT = "start_for_result";
    public static final String FIELD_RESULT = "result";
    private static final int REQUEST_CODE_CHOOSE_PICTURE = 1001;
    /**
     * Becomes true only in the camera-permission success callback; until then onResume leaves the
     * camera off.
     */
    private boolean mPermissionGranted = false;

    private AbstractMode mWorkMode;
    private ZXingView mZXingView;
    private String mRequestId;
    private boolean mHandleResult;
    private boolean mStartForResult;
    /**
     * Holds the pending album decode so onDestroy can cancel it.
     */
    private AsyncTask mAsyncTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_zxing_capture_activity);

        // Must run before checkPermission. When CAMERA is already granted, the permission callback
        // may fire synchronously, and it uses mZXingView, which initComponent assigns.
        initComponent();

        checkPermission();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.qrcode_menu, menu);
        return true;
    }

    private void initComponent() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle(R.string.qrcode_title);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // The album item first asks for READ_EXTERNAL_STORAGE. On success, a picker
                // limited to one photo, with no camera or video, reports back to onActivityResult
                // under REQUEST_CODE_CHOOSE_PICTURE; cancel and disable do nothing.
                if (item.getItemId() == R.id.qrcode_photoes) {
                    NdPermission.requestPermission(CaptureQrCodeActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new IPermissionCheckCallBack() {
                                @Override
                                public void onCancel(boolean isPermissionMgrExist) {

                                }

                                @Override
                                public void onDisable(List<String> list) {

                                }

                                @Override
                                public void onFail(List<String> list, boolean b, PermissionErrorCode permissionErrorCode, String s) {
                                    Toast.makeText(CaptureQrCodeActivity.this, R.string.qrcode_permission_toast, Toast.LENGTH_SHORT)
                                            .show();
                                }

                                @Override
                                public void onSuccess(List<String> list, boolean b) {
                                    PickerConfig pickerConfig = new PickerConfig.Builder().setMaxCount(1)
                                            .setDoneTextRes(R.string.qrcode_select).setShowCamera(false).setVideo(false).build();
                                    PhotoPickerActivity.startWithConfig(CaptureQrCodeActivity.this, REQUEST_CODE_CHOOSE_PICTURE, pickerConfig);
                                    UmengAnalyzer.triggerEvent(CaptureQrCodeActivity.this, "photo_app001001", "");
                                }
                            });
                }
                return false;
            }
        });

        mZXingView = (ZXingView) findViewById(R.id.zxingview);

        Intent intent = getIntent();
        if (intent != null) {
            // 标题
            String title = safeGetParam(FIELD_TITLE, null);

            mZXingView.getScanBoxView().setTipTextBelowRect(true);
            // An absent or empty title falls back to the default scan tip.
            if (title != null && !title.isEmpty()) {
                mZXingView.getScanBoxView().setTipText(title);
            } else {
                mZXingView.getScanBoxView().setTipText(getString(R.string.qrcode_scan_tip));
            }
            mRequestId = safeGetParam(FIELD_REQUEST_ID, null);

            // 结果处理
            mHandleResult = intent.getBooleanExtra(FIELD_HANDLE_RESULT, true);
            // handle_result above defaults to true, while this defaults to false, so only launches
            // from startForResult return the scan to the caller.
            mStartForResult = intent.getBooleanExtra(FIELD_ENTRANCE_START_FOR_RESULT, false);

            // 扫描模式
            int mode = intent.getIntExtra(FIELD_SCAN_MODE, 19);
            // The scan mode defaults to 19 when the extra is absent; ModeFactory turns it into an
            // AbstractMode bound to this view, and apply() pushes that mode's settings.
            mWorkMode = ModeFactory.getMode(mZXingView, mode);
            // 应用模式控制的参数
            mWorkMode.apply();
        }
    }

    /**
     * Only an exception while reading the extra yields defValue; a missing key yields null from
     * getStringExtra. Both callers pass null, so the two cases look the same.
     */
    private String safeGetParam(String key, String defValue) {
        Intent intent = getIntent();
        String params = null;
        try {
            params = intent.getStringExtra(key);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
        return params;
    }

    /**
     * Marks the launch with start_for_result, so the decoded text comes back through setResult
     * with code 1 under "result" instead of being handled here.
     */
    public static void startForResult(Activity activity, int requestCode, int type, String tipText) {
        Intent intent = new Intent(activity, CaptureQrCodeActivity.class);
        intent.putExtra(FIELD_SCAN_MODE, type);
        intent.putExtra(FIELD_TITLE, tipText);
        intent.putExtra(FIELD_ENTRANCE_START_FOR_RESULT, true);
        activity.startActivityForResult(intent, requestCode);
        UmengAnalyzer.triggerEvent(activity, "Scan_app001", "");
    }

    /**
     * 启动该Activity
     *
     * @param context      上下文
     * @param type         扫描模式
     * @param handleResult 是否处理扫描结果
     * @param request_id   请求id
     */
    public static void start(Context context, int type, boolean handleResult, String request_id) {
        // Leaves start_for_result unset, so the scan is handled here; request_id is later passed
        // to QRCodeManager.
        Intent intent = new Intent(context, CaptureQrCodeActivity.class);
        intent.putExtra(FIELD_SCAN_MODE, type);
        intent.putExtra(FIELD_HANDLE_RESULT, handleResult);
        intent.putExtra(FIELD_REQUEST_ID, request_id);
        context.startActivity(intent);
        UmengAnalyzer.triggerEvent(context, "Scan_app001", "");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped until permission is granted. When the grant arrives during onCreate, both the
        // callback and this method start the camera.
        if (mPermissionGranted) {
            mZXingView.startCamera(); // 打开摄像头开始预览
            mZXingView.startSpotAndShowRect(); // 显示扫描框并开始识别
        }
    }

    @Override
    protected void onPause() {
        mZXingView.stopCamera(); // 关闭摄像头预览
        super.onPause();
    }

    private void checkPermission() {
        // Success sets the delegate, starts preview and spotting, then sets the flag for later
        // onResume calls. Failure still sets the delegate, but the camera stays off and a toast
        // reports the denial; cancel and disable leave the screen idle.
        NdPermission.requestPermission(this, new String[]{Manifest.permission.CAMERA}, new IPermissionCheckCallBack() {
            @Override
            public void onSuccess(List<String> successList, boolean isAllScuuess) {
                mZXingView.setDelegate(CaptureQrCodeActivity.this);
                mZXingView.startCamera(); // 打开摄像头开始预览
                mZXingView.startSpotAndShowRect(); // 显示扫描框并开始识别
                mPermissionGranted = true;
            }

            @Override
            public void onFail(List<String> faillist, boolean userPersistentDeniedClicked, PermissionErrorCode errorCode, String errorMsg) {
                mZXingView.setDelegate(CaptureQrCodeActivity.this);
                Toast.makeText(CaptureQrCodeActivity.this, R.string.qrcode_scan_permission_deny, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancel(boolean isCancel) {

            }

            @Override
            public void onDisable(List<String> permissionlist) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        if (mAsyncTask != null) {
            // cancel(true) interrupts a decode still running, and AsyncTask then skips
            // onPostExecute, so no result reaches the destroyed activity.
            mAsyncTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * 震动
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    private MaterialDialog mRBACLoadingDialog;
    /**
     * Builds the progress dialog on first run and reuses it afterwards; it skips building if the
     * activity is already finishing. Because it is posted with a delay, a role check that ends
     * within 500 ms never shows it.
     */
    private Runnable mRABCLoadingDelay = new Runnable() {
        @Override
        public void run() {
            if (mRBACLoadingDialog == null) {
                if (isFinishing()) {
                    return;
                }
                mRBACLoadingDialog = new MaterialDialog.Builder(CaptureQrCodeActivity.this).content(R.string.qrcode_scan_rbac_check)
                        .progress(true, 0).build();
            }
            mRBACLoadingDialog.show();
        }
    };

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        // 停止识别
        mZXingView.stopSpot();
        // After spotting stops there are three outcomes. A startForResult launch returns the text
        // with result code 1 (Activity.RESULT_FIRST_USER) and closes. Otherwise QRCodeManager may
        // consume it, leaving the screen open with spotting stopped. Otherwise the text is
        // processed and the screen closes.
        if (mStartForResult) {
            Intent intent = new Intent();
            intent.putExtra(FIELD_RESULT, result);
            setResult(1, intent);
            finish();
            return;
        }

        if (QRCodeManager.getInstance().dealQrEvent(this, result, mRequestId)) {
            return;
        }

        boolean bSuccess = mHandleResult ? true : false;
        if(bSuccess) {

        	// With handle_result true, the text goes through filterAction with a role check.
        	// before() schedules the loading dialog; onNext and onError cancel the pending
        	// runnable and dismiss the dialog, and onError also shows the role error.
        	QRCodeManager.getInstance().filterAction(this, result, true, mRequestId, false, new RBACProcessListener() {

				@Override
				public void before() {
                    // Removing first keeps at most one delayed show pending if before() runs more
                    // than once.
                    AppFactory.instance().getUiHandler().removeCallbacks(mRABCLoadingDelay);
                    AppFactory.instance().getUiHandler().postDelayed(mRABCLoadingDelay, 500);
				}

				@Override
				public void onNext() {
                    AppFactory.instance().getUiHandler().removeCallbacks(mRABCLoadingDelay);
					try {
	                    if (mRBACLoadingDialog != null && mRBACLoadingDialog.isShowing()) {
	                    	mRBACLoadingDialog.dismiss();
	                    }
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onError() {
					AppFactory.instance().getUiHandler().removeCallbacks(mRABCLoadingDelay);
					try {
	                    if (mRBACLoadingDialog != null && mRBACLoadingDialog.isShowing()) {
	                    	mRBACLoadingDialog.dismiss();
	                    }
						RBACHelper.showRBACError(CaptureQrCodeActivity.this);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
        	}, new IDynamicErrorListener() {

				@Override
				public void onDynamicError(Throwable error) {
					// Dynamic errors surface only as a toast with the throwable's message.
					ToastUtils.display(CaptureQrCodeActivity.this, error.getMessage());
				}
			});
            finish();
        } else {
            // With handle_result false, the text is handled directly without the role check.
            QRCodeComponent.handleScanResultWithoutRBAC(this, result, true, mRequestId);
            finish();
        }

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = mZXingView.getScanBoxView().getTipText();

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // An undecodable album picture also lands here. The dialog
        // leaves the screen open.
        setResult(RESULT_CANCELED);
        // Recorded as cancelled before the dialog, so a caller waiting through startForResult gets
        // RESULT_CANCELED if the screen then closes without a scan.
        getDecodeQrcodeErrorDialog(this, getString(R.string.qrcode_scan_album_faile_tips), false).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful photo-picker result is handled; a missing or unreadable
        // SELECTED_PHOTOS_V2 extra leaves result null and nothing happens.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PICTURE && data != null) {
            PhotoPickerResult result = null;
            try {
                result = data.getParcelableExtra("SELECTED_PHOTOS_V2");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (result != null) {
                // The first URI is preferred and read through AndroidMediaStoreHelper, with the
                // first file path as the fallback; with neither, only a verbose log line is
                // written.
                if (result.getUriList() != null && !result.getUriList().isEmpty()) {
                    Bitmap bitmap = AndroidMediaStoreHelper.read(this, result.getUriList().get(0), null);
                    scanBitmap(bitmap);
                } else if (result.getPathList() != null && !result.getPathList().isEmpty()) {
                    Bitmap bitmap = CommonUtils.getDecodeAbleBitmap(result.getPathList().get(0));
                    scanBitmap(bitmap);
                } else {
                    Log.v(getClass().getSimpleName(), "requestCode == REQUEST_CODE_CHOOSE_PICTURE is fail");
                }
            }
        }
    }

    private void scanBitmap(final Bitmap bitmap) {
        // Decodes off the main thread. onPostExecute runs on the main thread and either reuses the
        // live-scan success path or shows the decode-error dialog when nothing is found.
        mAsyncTask = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                return QRCodeDecoder.syncDecodeQRCode(bitmap);
            }

            @Override
            protected void onPostExecute(String result) {
                if (result != null) {
                    onScanQRCodeSuccess(result);
                    mAsyncTask = null;
                } else {
                    onScanQRCodeOpenCameraError();
                }
            }
        }.execute();
    }

    /**
     * Builds the dialog and already shows it before returning it; the OK button closes the given
     * activity only when finish is true.
     */
    public static MaterialDialog getDecodeQrcodeErrorDialog(final Activity activity, String title, final boolean finish) {
        return new MaterialDialog.Builder(activity).title(title).positiveText(R.string.qrcode_simple_ok)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        if (finish) {
                            activity.finish();
                        }
                    }
                }).show();
    }

}
