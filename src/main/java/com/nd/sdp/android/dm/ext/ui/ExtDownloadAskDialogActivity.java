/*
 * Shows a bottom-aligned confirmation dialog naming a file and starts its download only if the
 * user accepts. start packs the URL, MD5 and options into the intent. onCreate reads the options
 * for the file name. The positive button reads all three back, calls DownloadManager and finishes;
 * the negative button only finishes.
 */
package com.nd.sdp.android.dm.ext.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.TextUtilsCompat;

import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.dm.ext.R;

public class ExtDownloadAskDialogActivity extends CommonBaseCompatActivity {

    private static final String PARAM_URL = "param_url";
    private static final String PARAM_MD5 = "param_md5";
    private static final String PARAM_OPTIONS = "param_options";

    public static void start(Context context, String url, String md5, DownloadOptions options) {
        Intent intent = new Intent(context, ExtDownloadAskDialogActivity.class);
        intent.putExtra(PARAM_URL, url);
        intent.putExtra(PARAM_MD5, md5);
        intent.putExtra(PARAM_OPTIONS, options);
        // NEW_TASK lets start be called from a non-activity context such as the application
        // context, which Android otherwise rejects.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Options are expected in every launch; without the extra, options is null and getFileName
        // throws.
        DownloadOptions options = (DownloadOptions) intent.getSerializableExtra(PARAM_OPTIONS);
        String fileName = options.getFileName();
        // A null or empty name becomes "" so the formatted message does not print "null".
        fileName = TextUtils.isEmpty(fileName) ? "" : fileName;
        showDialog(fileName);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void showDialog(String fileName) {
        boolean isRTL = TextUtilsCompat.getLayoutDirectionFromLocale(getResources().getConfiguration().locale) == View.LAYOUT_DIRECTION_RTL;
        // In right-to-left locales the dialog uses the ExtDownloadManagerAlertDialog style;
        // otherwise it uses the default theme.
        AlertDialog.Builder builder = isRTL ? new AlertDialog.Builder(this, R.style.ExtDownloadManagerAlertDialog) : new AlertDialog.Builder(this);
        AlertDialog alertDialog = builder
                .setTitle(R.string.ext_downloadmanager_download_tip)
                .setMessage(
                        String.format(getString(R.string.ext_downloadmanager_check_question),
                                fileName))
                .setPositiveButton(R.string.ext_downloadmanager_ok, getPositiveCallback())
                .setNegativeButton(R.string.ext_downloadmanager_cancle, getNegativeCallback())
                .setCancelable(false).create();
        // Because of setCancelable(false), outside taps and back do not dismiss the dialog, so
        // only its buttons close it.
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        alertDialog.show();
    }

    private DialogInterface.OnClickListener getNegativeCallback() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        };
    }

    private DialogInterface.OnClickListener getPositiveCallback() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = getIntent();
                String url = intent.getStringExtra(PARAM_URL);
                String md5 = intent.getStringExtra(PARAM_MD5);
                DownloadOptions options = (DownloadOptions) intent.getSerializableExtra(PARAM_OPTIONS);
                // Passes the application context rather than this activity, which finishes
                // immediately afterwards.
                DownloadManager.INSTANCE.start(ExtDownloadAskDialogActivity.this.getApplicationContext(), url, md5, options);
                finish();
            }
        };
    }
}
