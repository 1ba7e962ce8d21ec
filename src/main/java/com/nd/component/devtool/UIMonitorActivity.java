/*
 * Provides a developer-tool screen that drives LogUIMonitor. Buttons start and stop monitoring. A
 * toggled config panel opens dialogs that save boolean options and a time threshold through
 * LogUIMonitor.getInstance().save. A toggled list shows the file names found under logs/UIMonitor,
 * and every click on the screen's views goes through the single onClick dispatcher by view id.
 * Tapping a listed file reads it on the AppFactory executor and hands the text back through
 * mHandler to be shown in a dialog, while a long press offers to send it through IM; onDestroy
 * clears mHandler so late background results are discarded.
 */
package com.nd.component.devtool;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.component.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.LogUIMonitor;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.util.List;

/**
 * 调试工具的 UI监控界面
 */
public class UIMonitorActivity extends Activity implements View.OnClickListener {
    private static final String TAG = UIMonitorActivity.class.getSimpleName();

    /**
     * The Bundle key and message code pair the background result built in showDetailLog with the
     * check in handleMessage, so both sides must use the same values.
     */
    private static final String BUNDLE_KEY_CONTENT = "content";
    private static final int WHAT_DATA_CONTENT = 221155;

    private TextView openMonitor;//打开监控
    private TextView closeMonitor;//关闭监控
    private TextView configMonitor;//配置监控
    private TextView showMonitor;//查看监控数据

    private LinearLayout monitorConfig;//监控配置
    private TextView openOnStart;//启动时开启监控
    private TextView send2yourself;//发送给本人
    private TextView upload2Server;//上传数据到服务器
    private TextView costTimeThreshold;//耗时阈值

    private ListView monitorDataList;//监控数据
    private LinearLayout showMonitorData;//监控数据

    /**
     * These flags mirror the visibility of the config panel and the data list; both start false,
     * so the first click on each button sets its section VISIBLE.
     */
    private boolean isShowConfigLayout = false;
    private boolean isShowMonitorDataList = false;

    /**
     * A new adapter is assigned each time the data list is shown, replacing the previous one.
     */
    private ArrayAdapter listAdapter = null;

    /**
     * Created with no Looper argument while the activity is being built, so messages are handled
     * on the UI thread, where dialogs may be created; it receives the log text read on a
     * background thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A result can arrive after the user has left; showing a dialog on a finishing
            // activity has no window to attach to, so the message is dropped.
            if (isFinishing()) {
                Logger.e(TAG, "DevToolActivity is finished");
                return;
            }
            if (msg.what == WHAT_DATA_CONTENT) {
                if (msg.getData() == null) {
                    return;
                }
                String content = msg.getData().getString(BUNDLE_KEY_CONTENT);
                // A file that read back as null or empty shows nothing rather than a blank dialog.
                if (TextUtils.isEmpty(content)) {
                    Logger.e(TAG, "the content of log file is null or empty");
                    return;
                }
                // The whole file content becomes the dialog body, titled with the UI monitor
                // string.
                new MaterialDialog.Builder(UIMonitorActivity.this).title(getString(R.string.maincomponent_devtool_UI_monitor)).content(content)
                        .show();
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All views are looked up here; onClick and the helper methods rely on these fields being
        // set, which holds from this point until onDestroy clears them.
        setContentView(R.layout.maincomponent_activity_devtools_uimonitor);
        openMonitor = (TextView) findViewById(R.id.tv_uiMonitor_openMonitor);
        closeMonitor = (TextView) findViewById(R.id.tv_uiMonitor_closeMonitor);
        configMonitor = (TextView) findViewById(R.id.tv_uiMonitor_configMonitor);
        showMonitor = (TextView) findViewById(R.id.tv_uiMonitor_showMonitor);

        monitorConfig = (LinearLayout) findViewById(R.id.ll_uiMonitor_configMonitor);
        openOnStart = (TextView) findViewById(R.id.tv_uiMonitor_configMonitor_openOnStart);
        send2yourself = (TextView) findViewById(R.id.tv_uiMonitor_configMonitor_send2yourself);
        upload2Server = (TextView) findViewById(R.id.tv_uiMonitor_configMonitor_upload2Server);
        costTimeThreshold = (TextView) findViewById(R.id.tv_uiMonitor_configMonitor_costTimeThreshold);

        showMonitorData = (LinearLayout) findViewById(R.id.tv_monitor_show_monitordata);
        monitorDataList = (ListView) findViewById(R.id.lv_mornitor_data);

        // The activity itself is the listener for all eight views; onClick tells the sources apart
        // by view id.
        openMonitor.setOnClickListener(this);
        closeMonitor.setOnClickListener(this);
        configMonitor.setOnClickListener(this);
        showMonitor.setOnClickListener(this);

        openOnStart.setOnClickListener(this);
        send2yourself.setOnClickListener(this);
        upload2Server.setOnClickListener(this);
        costTimeThreshold.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_uiMonitor_openMonitor) {
            // There is no isMonitorStart check here, unlike closeMonitor, so every click calls
            // start() and shows the open toast.
            LogUIMonitor.start();
            Logger.i(TAG, "LogUIMonitor.start()");
            Toast.makeText(this, R.string.maincomponent_devtool_UI_monitor_open_toast, Toast.LENGTH_SHORT).show();
        } else if (id == R.id.tv_uiMonitor_closeMonitor) {
            closeMonitor();
        } else if (id == R.id.tv_uiMonitor_configMonitor) { // 配置
            // Each click flips the flag and the visibility together, keeping them in step.
            if (isShowConfigLayout) {
                isShowConfigLayout = false;
                monitorConfig.setVisibility(View.GONE);
            } else {
                isShowConfigLayout = true;
                monitorConfig.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.tv_uiMonitor_configMonitor_openOnStart) { // 启动时开启监控
            // The second argument is the key under which LogUIMonitor saves the chosen boolean;
            // the title resource is also reused as the toast prefix.
            showChoiceDialog(R.string.maincomponent_devtool_UI_monitor_openMonitorOnStartup, "openMonitorOnStartup");
        } else if (id == R.id.tv_uiMonitor_configMonitor_send2yourself) { // 是否发送给本人
            showChoiceDialog(R.string.maincomponent_devtool_UI_monitor_isSendToSelf, "isSendToSelf");
        } else if (id == R.id.tv_uiMonitor_configMonitor_upload2Server) { // 是否上传服务器
            showChoiceDialog(R.string.maincomponent_devtool_UI_monitor_isUploadToServer, "isUploadToServer");
        } else if (id == R.id.tv_uiMonitor_configMonitor_costTimeThreshold) { // 设置耗时阈值
            costTimeThreshold();
        } else if (id == R.id.tv_uiMonitor_showMonitor) { // 查看
            // Hiding only changes visibility; each time the section is shown,
            // showUIMonitorDataList rereads the file list, so files written since the last showing
            // appear.
            if (isShowMonitorDataList) {
                isShowMonitorDataList = false;
                showMonitorData.setVisibility(View.GONE);
            } else {
                isShowMonitorDataList = true;
                showMonitorData.setVisibility(View.VISIBLE);
                showUIMonitorDataList();
            }
        }
    }

    /**
     * 关闭UI监控
     */
    private void closeMonitor() {
        // Stopping is refused while monitoring is not running, with a toast asking the user to
        // open it first.
        if (!LogUIMonitor.isMonitorStart()) {
            Logger.i(TAG, "LogUIMonitor is not open");
            Toast.makeText(this, R.string.maincomponent_devtool_UI_monitor_openfirst_toast, Toast.LENGTH_SHORT).show();
            return;
        }
        LogUIMonitor.stop();
        Logger.i(TAG, "LogUIMonitor.stop()");
        Toast.makeText(this, R.string.maincomponent_devtool_UI_monitor_close_toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置耗时阈值
     */
    private void costTimeThreshold() {
        // The dialog content reports the current value from getTimeThreshold(), while the input
        // hint shows the UI_MONITOR_COSTTIMR_THRESHOLD constant and the prefill is empty.
        new MaterialDialog.Builder(this)
                .title(R.string.maincomponent_devtool_UI_monitor_timeCostThreshold)
                .content(getString(R.string.maincomponent_devtool_UI_monitor_timeCostThreshold_content, String.valueOf(LogUIMonitor.getInstance().getTimeThreshold())))
                .input(String.valueOf(LogUIMonitor.UI_MONITOR_COSTTIMR_THRESHOLD), "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                Logger.i(TAG, "timeThreshold -- " + input);
                                // The raw input text is saved under timeThreshold as a string,
                                // with no parsing or range check in this method.
                                LogUIMonitor.getInstance().save("timeThreshold", input.toString());
                                dialog.dismiss();
                            }
                        }
                )
                .show();
    }

    /**
     * 保存选择相关选项
     */
    private boolean showChoiceDialog(final int titleResID, final String saveKey) {
        // A zero resource id or an empty key returns false without showing a dialog; the callers
        // in onClick ignore the returned value.
        if (titleResID == 0 || TextUtils.isEmpty(saveKey)) {
            return false;
        }
        // Item order carries meaning: index 0 is confirm and index 1 is cancel, which the
        // selection callback maps to true and false.
        final String[] items = new String[]{getString(R.string.maincomponent_confirm), getString(R.string.maincomponent_cancel)};
        new MaterialDialog.Builder(this).title(titleResID)
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        // Example: picking cancel gives i == 1, so false is saved under saveKey
                        // and the toast shows the title text followed by false.
                        boolean showLog = (i == 0 ? true : false);
                        LogUIMonitor.getInstance().save(saveKey, showLog);
                        Logger.i(TAG, saveKey + " -- " + showLog);
                        Toast.makeText(UIMonitorActivity.this, getString(titleResID) + "  " + showLog, Toast.LENGTH_SHORT).show();
                        materialDialog.dismiss();
                    }
                })
                .show();
        return true;
    }

    /**
     * 展示 ui监控 耗时数据
     */
    private void showUIMonitorDataList() {
        // The one-argument getLogFile returns file names under logs/UIMonitor; when there are
        // none, the method returns and any adapter set on an earlier showing stays on the list.
        final List<String> logFileList = DevToolActivityHelper.getLogFile("logs/UIMonitor");
        if (logFileList == null || logFileList.isEmpty()) {
            return;
        }
        // Rows use the same item layout as the webview log list, with text1 holding each file
        // name.
        listAdapter = new ArrayAdapter(this, R.layout.maincomponent_activity_item_lightlog, android.R.id.text1, logFileList);
        ListView listView = monitorDataList;
        if (listView == null) {
            Logger.i(TAG, "showUIMonitorDataList: create monitorDataList failed");
            return;
        }
        // The listeners are set again on every showing and close over this call's logFileList, so
        // a position always indexes the list the current adapter was built from.
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                // 点击显示详情
                                                if (position >= 0 && position < logFileList.size()) {
                                                    // Only positions inside the captured list are used;
                                                    // showDetailLog then reads the file off the UI
                                                    // thread.
                                                    showDetailLog(logFileList.get(position));
                                                }
                                            }
                                        }
        );
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                                @Override
                                                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                                                    // Sending requires the com.nd.social.im component;
                                                    // without it the method returns false, reporting the
                                                    // long press as not handled.
                                                    if (!AppFactory.instance().getIApfComponent().componentExist("com.nd.social.im")) {
                                                        Logger.w(TAG, "im isn't exist, so con't send the uiMonitor_Data to yourself");
                                                        return false;
                                                    }
                                                    new MaterialDialog.Builder(UIMonitorActivity.this).content(R.string.maincomponent_devtool_UI_monitor_isSendToSelf)
                                                            .positiveText(R.string.maincomponent_confirm).negativeText(R.string.maincomponent_cancel)
                                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                                @Override
                                                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                                                    dialog.dismiss();
                                                                    // The two-argument getLogFile turns the chosen name
                                                                    // back into a File inside logs/UIMonitor, which
                                                                    // sendFile2IM then sends.
                                                                    File logFile = DevToolActivityHelper.getLogFile("logs/UIMonitor", logFileList.get(position));
                                                                    DevToolActivityHelper.sendFile2IM(logFile);
                                                                    Logger.i(TAG, "send monitor data to yourself by IM");
                                                                }
                                                            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                                                        @Override
                                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                                            dialog.cancel();
                                                            Logger.i(TAG, "send monitor data was canceled");
                                                        }
                                                    }).show();
                                                    // Returning true marks the long press as consumed
                                                    // once the confirmation dialog is shown.
                                                    return true;
                                                }
                                            }
        );
    }

    /**
     * 展示日志列表的详细日志
     */
    private void showDetailLog(final String fileName) {
        // Reading runs on the AppFactory executor to keep file I/O off the UI thread; the text
        // returns through mHandler rather than touching views here.
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String content = DevToolActivityHelper.getLogContent("logs/UIMonitor", fileName);
                // Null or empty content is still posted; handleMessage is where it is filtered
                // out.
                Message msg = new Message();
                msg.what = WHAT_DATA_CONTENT;
                Bundle bundle = new Bundle();
                bundle.putString(BUNDLE_KEY_CONTENT, content);
                msg.setData(bundle);
                // 界面可能已销毁，mHandler 已被置空
                Handler handler = mHandler;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解除 View 引用
        openMonitor = null;
        closeMonitor = null;
        configMonitor = null;
        showMonitor = null;

        monitorConfig = null;
        openOnStart = null;
        send2yourself = null;
        upload2Server = null;
        costTimeThreshold = null;

        showMonitorData = null;

        listAdapter = null;
        // Pending WHAT_DATA_CONTENT messages are removed before the handler is cleared, so none
        // reach handleMessage, and any background read that finishes later finds null and drops
        // its result.
        if (mHandler != null) {
            mHandler.removeMessages(WHAT_DATA_CONTENT);
            mHandler = null;
        }
    }
}
