/*
 * Shows a confirmation dialog for an intercepted upload or download and reports the user's choice.
 * The callback is transient and lost when the options are serialized, so start parks it in
 * InterceptCallbackList under its hash code and sends that code as an extra alongside the options.
 * onCreate reads both back, fetches the callback and shows the dialog. Either button calls the
 * callback and finishes, and onDestroy then drops the parked callback.
 */
package com.nd.sdp.im.transmit.interceptor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 拦截器弹窗
 */
public class InterceptDialogActivity extends Activity {
    private static final String TAG = "InterceptDialogActivity";

    public static final String PARAM_INTERCEPTOR_OPTIONS = "PARAM_INTERCEPTOR_OPTIONS";
    public static final String PARAM_CALLBACK_ID = "PARAM_CALLBACK_ID";

    private int mCallbackId;
    private InterceptOptions mInterceptOptions;

    public static void start(Context context, InterceptOptions interceptOptions) {
        Intent intent = new Intent(context, InterceptDialogActivity.class);
        intent.putExtra(PARAM_INTERCEPTOR_OPTIONS, interceptOptions);
        // Needed when starting from a context that is not an Activity, such as an application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IInterceptorCallback callback = interceptOptions.getCallback();
        if (callback != null) {
            // The hash code is the lookup id; the activity gets the callback only if this code is
            // non-zero, since InterceptCallbackList ignores key 0.
            int hashCode = callback.hashCode();
            intent.putExtra(PARAM_CALLBACK_ID, hashCode);
            InterceptCallbackList.add(hashCode, callback);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams();
        showDialog();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the parked callback so the static map does not keep it, unless the activity is
        // recreated for a configuration change and looks it up again.
        if (!isChangingConfigurations()) {
            InterceptCallbackList.remove(mCallbackId);
        }
    }

    private void initParams() {
        mInterceptOptions = (InterceptOptions) getIntent().getSerializableExtra(PARAM_INTERCEPTOR_OPTIONS);
        // 0 when no callback was sent, which makes the later lookup return null.
        mCallbackId = getIntent().getIntExtra(PARAM_CALLBACK_ID, 0);
    }

    private void showDialog() {
        // Without options there is nothing to show, so the activity closes at once.
        if (mInterceptOptions == null) {
            Log.w(TAG, "showDialog: mInterceptOptions is null.");
            finish();
            return;
        }
        // May be null if no callback was registered; the button handlers check for that.
        IInterceptorCallback callback = InterceptCallbackList.get(mCallbackId);
        getInterceptDialog(this, mInterceptOptions, callback).show();
    }

    private MaterialDialog getInterceptDialog(Context context, InterceptOptions options, final IInterceptorCallback callback) {
        String title;
        String content;
        String positiveText;
        String negativeText;

        // Only UPLOAD picks the upload texts; any other type, including DOWNLOAD, uses the
        // download texts. Each text falls back to its string resource when the option is null or
        // empty.
        if (options.getType() == TransmitType.UPLOAD) {
            title = TextUtils.isEmpty(options.getTitle()) ?
                    context.getString(R.string.upload_intercept_dialog_title) :
                    options.getTitle();
            content = TextUtils.isEmpty(options.getContent()) ?
                    context.getString(R.string.upload_intercept_dialog_content) :
                    options.getContent();
            positiveText = TextUtils.isEmpty(options.getPositiveText()) ?
                    context.getString(R.string.upload_intercept_dialog_ok) :
                    options.getPositiveText();
            negativeText = TextUtils.isEmpty(options.getNegativeText()) ?
                    context.getString(R.string.upload_intercept_dialog_cancel) :
                    options.getNegativeText();
        } else {
            title = TextUtils.isEmpty(options.getTitle()) ?
                    context.getString(R.string.download_intercept_dialog_title) :
                    options.getTitle();
            content = TextUtils.isEmpty(options.getContent()) ?
                    context.getString(R.string.download_intercept_dialog_content) :
                    options.getContent();
            positiveText = TextUtils.isEmpty(options.getPositiveText()) ?
                    context.getString(R.string.download_intercept_dialog_ok) :
                    options.getPositiveText();
            negativeText = TextUtils.isEmpty(options.getNegativeText()) ?
                    context.getString(R.string.download_intercept_dialog_cancel) :
                    options.getNegativeText();
        }

        // Back presses and outside touches do not dismiss the dialog, so it normally ends through
        // one of the two buttons.
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .cancelable(false)
                .onPositive(getPositiveCallback(callback))
                .onNegative(getNegativeCallback(callback))
                .build();
        // Showing over other apps needs a system window type: TYPE_APPLICATION_OVERLAY on API 26
        // and later when the app targets 26 or more, TYPE_SYSTEM_ALERT otherwise.
        if (options.isSystemAlert()) {
            Window window = dialog.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= 26 && getApplicationInfo().targetSdkVersion >= 26) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
        }
        return dialog;
    }

    private MaterialDialog.SingleButtonCallback getNegativeCallback(final IInterceptorCallback callback) {
        return new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // finish runs after the callback, which leads to onDestroy removing the parked
                // callback.
                if (callback != null) {
                    callback.onCancel();
                }
                finish();
            }
        };
    }

    private MaterialDialog.SingleButtonCallback getPositiveCallback(final IInterceptorCallback callback) {
        return new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Mirrors the negative handler, calling onContinue instead.
                if (callback != null) {
                    callback.onContinue();
                }
                finish();
            }
        };
    }
}
