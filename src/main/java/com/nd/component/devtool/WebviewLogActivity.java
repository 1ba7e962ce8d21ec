/*
 * Lists the file names found under logs/webviewLog and lets the user read or share each one. A tap
 * reads the chosen file with DevToolActivityHelper.getLogContent and shows its text in a dialog. A
 * long press asks for confirmation and then sends the file through
 * DevToolActivityHelper.sendFile2IM. The list is built once in onCreate, and unlike the UI monitor
 * screen the file is read directly in the click handler.
 */
package com.nd.component.devtool;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.component.R;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.util.List;

/**
 * 类WebviewLogActivity的功能描述：显示 webview 日志信息
 */
public class WebviewLogActivity extends Activity {
    private static final String TAG = WebviewLogActivity.class.getSimpleName();

    private ListView showListView = null;

    private ArrayAdapter listAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_log);
        init();
    }

    private void init() {
        showListView = (ListView) findViewById(R.id.ll_webviewlog);

        // With no files, init returns before setting an adapter or listeners, so the list stays
        // empty and nothing responds to taps.
        final List<String> logFileList = DevToolActivityHelper.getLogFile("logs/webviewLog");
        if ( logFileList == null || logFileList.isEmpty() ) {
            Logger.i(TAG, "getLightAppLogFile failed");
            return;
        }
        listAdapter = new ArrayAdapter(this, R.layout.maincomponent_activity_item_lightlog, android.R.id.text1, logFileList);
        showListView.setAdapter(listAdapter);
        showListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击显示详情
                if (position >= 0 && position < logFileList.size()) {
                    // Only positions inside the captured logFileList are used to pick a file.
                    showDetailLog(logFileList.get(position));
                }
            }
        });
        showListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                Logger.i(TAG, "长按item发送到本人会话");
                new MaterialDialog.Builder(WebviewLogActivity.this)
                        .title(getString(R.string.maincomponent_devtool_webviewLog))
                        .content(R.string.maincomponent_devtool_webviewLog_send2IM)
                        .positiveText(R.string.maincomponent_confirm)
                        .negativeText(R.string.maincomponent_cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // The chosen name is resolved back to a File under logs/webviewLog
                                // before sending; the dialog closes only after the send call
                                // returns.
                                File logFile = DevToolActivityHelper.getLogFile("logs/webviewLog", logFileList.get(position));
                                DevToolActivityHelper.sendFile2IM(logFile);
                                dialog.dismiss();
                            }
                        }).onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                return true;
            }
        });

    }

    /**
     * 展示日志列表的详细日志
     */
    private void showDetailLog(final String fileName) {
        // The file is read on the calling thread, which for item clicks is the UI thread; null or
        // empty content shows no dialog.
        String content = DevToolActivityHelper.getLogContent("logs/webviewLog", fileName);
        if ( TextUtils.isEmpty(content) ) {
            Logger.e(TAG, "the content of log file is null or empty");
            return;
        }
        new MaterialDialog.Builder(this)
                .title(getString(R.string.maincomponent_devtool_webviewLog))
                .content(content)
                .show();
    }

    @Override
    protected void onDestroy() {
        // The list and adapter references are dropped as the activity is destroyed.
        showListView = null;
        listAdapter = null;
        super.onDestroy();
    }
}
