/*
 * A developer settings screen: each tappable row in the layout is wired to this activity, and a
 * single click handler routes taps by view id to a small action method. The actions change
 * process-wide debug switches (log level, console logging, HTTP caching, WebView core, exception
 * upload), open other debug screens or component pages, or run a one-off task. Those tasks are
 * exporting the app's files directory as a zip and listing component versions. The version list is
 * fetched on a background thread and handed back through a main-thread Handler, which shows it in
 * a dialog. onDestroy removes any pending message and drops that Handler so a late result is
 * discarded.
 */
package com.nd.component.devtool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.exception.ExceptionReporter;
import com.nd.component.R;
import com.nd.component.ShowPerformListActivity;
import com.nd.component.devtool.fragment.FragLazyComTrackSummary;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.logger.asynLog.PrinterLogHelper;
import com.nd.smartcan.commons.util.system.io.FileUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.BeforeSendHandler;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.List;

public class DevToolActivity extends Activity implements View.OnClickListener
{
    private static final String TAG = DevToolActivity.class.getSimpleName();
    private static final String X5_CORE = "x5 core";
    private static final String WEBKIT_CORE = "webkit core";
    private static final String LOG_ALL = "ALL";
    private static final String LOG_DEBUG = "DEBUG";
    private static final String LOG_INFO = "INFO";
    private static final String LOG_WARN = "WARN";
    private static final String LOG_ERROR = "ERROR";
    private static final String LOG_FATAL = "FATAL";
    private static final String LOG_TRACE = "TRACE";
    private static final String LOG_OFF = "OFF";
    /**
     * Component page addresses opened through AppFactory; the performance monitor row is only made
     * visible when the component with COMID_PERFORMANCE_MONITOR exists.
     */
    private static final String URL_PERFORMANCE_MONITOR = "cmp://com.nd.sdp.component.mobile-apm/apm";
    private static final String NET_MONITOR_URL = "cmp://com.nd.sdp.component.nd-net-monitor-component/report_forms";

    private static final String COMID_PERFORMANCE_MONITOR = "com.nd.sdp.component.mobile-apm";
    private static final String LAZY_COM_TRACK_OPEN = "open";
    private static final String LAZY_COM_TRACK_CLOSE = "close";
    /**
     * Message code shared by the worker thread in showComponentsVersion and comVHandler; the
     * handler ignores any other what value.
     */
    private static final int WHAT_COMVHANDLER = 1000;
    /**
     * Package-visible so helpers in this package can build the same paths; the archive path is the
     * copy folder path with ZIP_TAIL appended.
     */
    static final String ZIP_FOLDER_NAME = "tempzip";
    static final String ZIP_TAIL = ".zip";
    /**
     * Static, so the cache choice outlives this activity instance and a reopened screen shows the
     * current state. It starts true, meaning no extra header is sent until the user turns caching
     * off.
     */
    private static boolean isOpenHttpCache = true;
    private static final String KEY_INTERCEPTOR_NO_CACHE = "apf_dev_no_cache_interceptor";
    /**
     * Registered with SecurityDelegate only while HTTP caching is switched off. It is one shared
     * instance, so setHttpCache can remove exactly the handler it added.
     */
    public static BeforeSendHandler sNoCacheHandler = new BeforeSendHandler() {

        @Override
        public void handle(IRequestDelegate request) throws ResourceException {
            // Adds a no-cache request header to every request passing through the delegate's
            // before-send chain, asking caches not to serve a stored response.
            request.setRequestHead("Cache-Control", "no-cache");
        }

    };

    private TextView mTVChangeLogLevel;
    private TextView mTVLogToConsole;
    private TextView mTVLightUpdateProcess;
    private TextView mTVPerformance;
    private TextView mTVShowComponentVersion;
    private TextView mTVWebViewCore;
    private TextView mTVShowWebviewLog;
    private TextView mTVShowWebviewX5Version;
    private TextView mTvHttpCache;
    private TextView mTvJssdkDemo;
    private EditText mEtGoPage;
    private TextView mTvGopage;
    private TextView mTvEnableUploadException;
    private TextView mTvLazyComTracker;
    private TextView mTVNetMonitor;//转发到网络流量监控
    private TextView mTVUIMonitor; //UI监控页面
    private LinearLayout mLLPerformanceMonitor; //性能监测
    private TextView mTvSendDataZip2Me;
    /**
     * Per instance, so it starts false again each time the screen is created; see
     * enableUploadException for how it is applied.
     */
    private boolean mUploadExceptionEnabled = false;

    /**
     * Created with no Looper argument while the activity is constructed, so it is bound to the
     * main thread's looper. Results posted from the worker thread are therefore handled on the UI
     * thread, where a dialog can be shown.
     */
    Handler comVHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // The worker may finish after the user has left the screen; showing a dialog on a
            // finishing activity is skipped.
            if (isFinishing()) {
                Logger.e(TAG, "DevToolActivity is finished");
                return;
            }

            switch (msg.what) {
            case WHAT_COMVHANDLER:
                List<String> list = null;
                // The instanceof check guards the unchecked cast. A null or non-list obj leaves
                // list null and takes the error branch, as does an empty list.
                if (msg.obj instanceof List) {
                    list = (List<String>) msg.obj;
                }
                if (list != null && !list.isEmpty()) {
                    Logger.i(TAG, list.size() + "");
                    new MaterialDialog.Builder(DevToolActivity.this)
                            .title(getString(R.string.maincomponent_devtool_component_version))
                            .items(list)
                            .show();
                }
                else {
                    Logger.e(TAG, "the list from ci_dependency is null");
                }
                break;
            default:
                break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maincomponent_activity_devtools);
        // All view lookups and listener wiring happen here, so the layout must be set first or
        // findViewById would return null.
        initView();

    }

    private void initView()
    {
        mTVChangeLogLevel = (TextView) findViewById(R.id.btn_devtool_changeLogLevel);
        mTVLogToConsole = (TextView) findViewById(R.id.btn_devtool_logtoConsole);
        mTVPerformance = (TextView) findViewById(R.id.btn_devtool_perform);
        mTVLightUpdateProcess = (TextView) findViewById(R.id.btn_devtool_showLightUpdateProcess);
        mTVShowComponentVersion = (TextView) findViewById(R.id.btn_devtool_showComponentVersion);
        mTVWebViewCore = (TextView) findViewById(R.id.btn_devtool_webview_core);
        mTVShowWebviewX5Version = (TextView) findViewById(R.id.btn_devtool_webview_x5_version);
        mTVNetMonitor = (TextView) findViewById(R.id.btn_devtool_net_monitor);
        mTVUIMonitor = (TextView) findViewById(R.id.btn_devtool_UI_monitor);
        mTVShowWebviewLog = (TextView) findViewById(R.id.btn_devtool_showWebviewLog);
        mTvGopage = (TextView) findViewById(R.id.btn_devtool_gopage_for_qa);
        mEtGoPage = (EditText) findViewById(R.id.et_devtool_gopage_for_qa);
        mLLPerformanceMonitor = (LinearLayout) findViewById(R.id.ll_performance_monitor);
        mTvEnableUploadException = (TextView) findViewById(R.id.btn_devtool_enbale_upload_exception);
        mTvLazyComTracker = (TextView) findViewById(R.id.btn_devtool_lazy_com_tracker);
        mTvSendDataZip2Me = (TextView) findViewById(R.id.btn_devtool_send_data_zip);
        mTvHttpCache = (TextView) findViewById(R.id.btn_http_cache);
        mTvJssdkDemo = (TextView) findViewById(R.id.btn_jssdk);

        mTVChangeLogLevel.setOnClickListener(this);
        mTVLogToConsole.setOnClickListener(this);
        mTVPerformance.setOnClickListener(this);
        mTVLightUpdateProcess.setOnClickListener(this);
        mTVShowComponentVersion.setOnClickListener(this);
        mTVWebViewCore.setOnClickListener(this);
        mTVNetMonitor.setOnClickListener(this);
        mTVUIMonitor.setOnClickListener(this);
        mTVShowWebviewLog.setOnClickListener(this);
        mTVShowWebviewX5Version.setOnClickListener(this);
        mTvEnableUploadException.setOnClickListener(this);
        mTvGopage.setOnClickListener(this);
        mLLPerformanceMonitor.setOnClickListener(this);
        mTvLazyComTracker.setOnClickListener(this);
        mTvHttpCache.setOnClickListener(this);
        mTvJssdkDemo.setOnClickListener(this);
        //设备id
        ((TextView) findViewById(R.id.tv_device_id)).setText("当前设备id:" + Tools.getPhoneIMEIorESN(this));

        // These three views are not kept in fields; they are only wired to the shared click
        // handler.
        findViewById(R.id.btn_devtool_lazy_com_tracker_viewer)
                .setOnClickListener(this);
        findViewById(R.id.btn_devtool_generate_scheme_url)
                .setOnClickListener(this);
        findViewById(R.id.btn_com_capabilities)
                .setOnClickListener(this);
        mTvSendDataZip2Me.setOnClickListener(this);

        // The row only becomes visible when the component is installed; otherwise it keeps
        // whatever visibility the layout gives it.
        if (AppFactory.instance().getIApfComponent().componentExist(COMID_PERFORMANCE_MONITOR)) {
            mLLPerformanceMonitor.setVisibility(View.VISIBLE);
        }

        // Button labels name the action a tap will perform, not the current state. If console
        // output is already on, the button offers to close it.
        if (PrinterLogHelper.shouldConsoleOutput()) {
            mTVLogToConsole.setText(R.string.maincomponent_devtool_close_log_console);
        } else {
            mTVLogToConsole.setText(R.string.maincomponent_devtool_open_log_console);
        }

        // Same convention: with caching currently on (the default), the label offers to close it.
        if (isOpenHttpCache) {
            mTvHttpCache.setText(R.string.maincomponent_close_http_cache);
        } else {
            mTvHttpCache.setText(R.string.maincomponent_open_http_cache);
        }

    }



    @Override
    public void onClick(View v)
    {
        if (v == null) {
            return;
        }
        int id = v.getId();
        // Each id maps to exactly one action. Ids that are not listed, such as the gopage
        // EditText, fall through and do nothing.
        if (id == R.id.btn_devtool_changeLogLevel) {
            changeLogLevel();
        } else if (id == R.id.btn_devtool_logtoConsole) {
            openOrCloseLogToConsole();
        } else if (id == R.id.btn_devtool_perform) {
            showPerformance();
        } else if (id == R.id.btn_devtool_showComponentVersion) {
            showComponentsVersion();
        } else if (id == R.id.btn_devtool_showLightUpdateProcess) {
            showLightAppUpdateProcess();
        } else if (id == R.id.btn_devtool_webview_core) {
            changeWebViewCore();
        } else if (id == R.id.btn_devtool_webview_x5_version) {
            showX5Version();
        } else if (id == R.id.btn_devtool_net_monitor) {
            showNetMonitorPage();
        } else if (id == R.id.btn_devtool_UI_monitor) {
            showUIMonitor();
        } else if (id == R.id.btn_devtool_showWebviewLog) {
            showWebViewLog();
        }else if(id == R.id.btn_devtool_gopage_for_qa){
            goPageForQA();
        }
        else if (id == R.id.ll_performance_monitor) {
            showPerformanceMonitor();
        } else if (id == R.id.btn_devtool_enbale_upload_exception) {
            enableUploadException();
        } else if (id == R.id.btn_devtool_lazy_com_tracker) {
            switchLazyComTracker();
        } else if (id == R.id.btn_devtool_lazy_com_tracker_viewer) {
            openLazyComTrackViewer();
        } else if (id == R.id.btn_devtool_send_data_zip) {
            sendDataZip2Myself();
        } else if (id == R.id.btn_devtool_generate_scheme_url) {
            openSchemeGenerateActivity();
        } else if (id == R.id.btn_http_cache) {
            setHttpCache();
        } else if (id == R.id.btn_com_capabilities) {
            checkCapabilitiesOfComponents();
        } else if (id == R.id.btn_jssdk) {
            //跳转jssdk demo
            IConfigBean configBean;
            String jumpUrl  = "";
            // The demo address comes from the jssdk service configuration. If the manager or the
            // bean is missing, jumpUrl keeps its initial value. If the bean lacks the property,
            // the null default is what gets passed to goPageWithReturn.
            IConfigManager manager = AppFactory.instance().getConfigManager();
            if(manager!= null){
                 configBean = manager.getServiceBean("com.nd.sdp.appfactory.jssdk");
                if(configBean != null){
                    jumpUrl = configBean.getProperty("js_interface_sample_host",null);
                }else{
                    Logger.e(TAG,"jssdk demo 跳转地址configBean 为空");
                }
            }
            Logger.i(TAG,"jssdk demo 跳转地址："+jumpUrl);

            AppFactory.instance().getIApfPage().goPageWithReturn(DevToolActivity.this, jumpUrl);

        }

    }

    private void checkCapabilitiesOfComponents() {
        startActivity(new Intent(this, ComponentCapabilitiesListActivity.class));
    }

    private void setHttpCache() {
        // Flips the static flag first, so both the label and the request handler below follow the
        // new value. For example, starting from true, one tap sets false, shows the open label,
        // and registers sNoCacheHandler.
        isOpenHttpCache = !isOpenHttpCache;
        if (isOpenHttpCache) {
            mTvHttpCache.setText(R.string.maincomponent_close_http_cache);
            Toast.makeText(this, R.string.maincomponent_has_open_http_cache, Toast.LENGTH_SHORT).show();
        } else {
            mTvHttpCache.setText(R.string.maincomponent_open_http_cache);
            Toast.makeText(this, R.string.maincomponent_has_close_http_cache, Toast.LENGTH_SHORT).show();
        }

        // Keeps the before-send chain in step with the flag: the no-cache handler is present
        // exactly while caching is off.
        if (isOpenHttpCache) {
            SecurityDelegate.getInstance().deleteBeforeSendHandler(sNoCacheHandler);
        } else {
            SecurityDelegate.getInstance().addBeforeSendHandler(sNoCacheHandler);
        }
    }

    private void openSchemeGenerateActivity() {
        startActivity(new Intent(this, SchemeGenerateActivity.class));
    }

    private void sendDataZip2Myself() {
        // The exported content is the app's internal files directory; a null result aborts before
        // any copy.
        final File dataFolder = getFilesDir();
        if (dataFolder == null) {
            Logger.w(TAG, "sendDataZip2Myself: cannot get the data folder");
            return;
        }

        // Only logs the top-level entries that are about to be copied.
        for (String filename : dataFolder.list()) {
            Logger.i(TAG, "file waiting for compress:" + filename);
        }

        // The archive path is the copy folder's path plus ".zip". For a copy folder P the zip is
        // written as the sibling file P.zip.
        final String desFolder = ProtocolUtils.getDataDir(this, ZIP_FOLDER_NAME);
        final String zipPath = desFolder + ZIP_TAIL;
        // The replace listener always returns true, so files left in the copy folder by an earlier
        // export are overwritten.
        if (FileUtils.copyDir(dataFolder, new File(desFolder), new FileUtils.OnReplaceListener() {
            @Override
            public boolean onReplace() {
                return true;
            }
        })) {
            Toast.makeText(this, "The copy of the file is finished", Toast.LENGTH_SHORT).show();
        }

        // Each step's toast appears only when that step reports success, but later steps still run
        // when an earlier one fails. For example, a failed copy still attempts to zip and send
        // whatever is in the folder.
        if (DevToolActivityHelper.zipFileAtPath(desFolder, zipPath)) {
            Toast.makeText(this, "The compress of the file is finished", Toast.LENGTH_SHORT).show();
        }

        if (DevToolActivityHelper.sendFile2IM(new File(zipPath))) {
            Toast.makeText(this, "zip file has sent to the chat list of yourself", Toast.LENGTH_SHORT).show();
        }
    }

    void openLazyComTrackViewer() {
        Intent intent = new Intent(this, DevToolFragmentActivity.class);
        // Tells the host activity which fragment to show first, keyed by the fragment's TAG.
        intent.putExtra("KeyFirstFragmentTag", FragLazyComTrackSummary.TAG);
        startActivity(intent);
    }

    /**
     * The tracker is switched from a preference screen rather than toggled in place, despite the
     * method name.
     */
    private void switchLazyComTracker() {
        startActivity(new Intent(DevToolActivity.this, DevtoolPreferenceActivity.class));
    }

    private void showPerformanceMonitor() {
        AppFactory.instance().getIApfPage().goPage(this, URL_PERFORMANCE_MONITOR);
    }


    private void showX5Version() {
        // Uses the application context for both lookups; the SDK version and core version are read
        // separately and shown together in one toast.
        int version = QbSdk.getTbsVersion(this.getApplicationContext());
        String msg = "tbs sdk version " + WebView.getTbsSDKVersion(this.getApplicationContext()) + "\n" +
                "tbs core version: " + version;
        Logger.i(TAG, msg);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void showWebViewLog() {
        startActivity(new Intent(DevToolActivity.this, WebviewLogActivity.class));
    }

    private void showPerformance() {
        Intent show_perform_intent = new Intent(DevToolActivity.this, ShowPerformListActivity.class);
        startActivity(show_perform_intent);
    }

    private void showLightAppUpdateProcess() {
        Intent light_app_update_log_intent = new Intent(DevToolActivity.this, LightAppUpdateLogActivity.class);
        startActivity(light_app_update_log_intent);
    }


    private void showNetMonitorPage() {
        // Goes through AppFactory.goPage directly, unlike the other component pages, which use
        // getIApfPage().
        AppFactory.instance().goPage(DevToolActivity.this, NET_MONITOR_URL);
    }

    private void showUIMonitor() {
        Intent show_uimonitor_intent = new Intent(DevToolActivity.this, UIMonitorActivity.class);
        startActivity(show_uimonitor_intent);
    }



    private void showComponentsVersion()
    {

        // The CI dependency list is fetched off the main thread and delivered to comVHandler as a
        // WHAT_COMVHANDLER message carrying the list.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                List<String> componentList = DevToolActivityHelper.getComponentFromCI();
                Message message = new Message();
                message.what = WHAT_COMVHANDLER;
                message.obj = componentList;
                // Reads the field once into a local. After onDestroy has set it to null the send
                // is skipped, and the null check and the send see the same reference.
                Handler handler = comVHandler;
                if (handler != null) {
                    handler.sendMessage(message);
                }

            }
        }, "DevToolActivity").start();

    }

    private void changeLogLevel()
    {
        // The captured array maps the dialog's index to a level name, so its order must match the
        // displayed items. For example, which = 2 selects "INFO".
        final String[] items = {LOG_ALL, LOG_DEBUG, LOG_INFO, LOG_WARN, LOG_ERROR, LOG_FATAL, LOG_TRACE, LOG_OFF};
        new MaterialDialog.Builder(DevToolActivity.this)
                .title(getString(R.string.maincomponent_devtool_loglevel))
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        DevToolActivityHelper.setLogConfig(items[which]);
                        Toast.makeText(DevToolActivity.this, getString(R.string.maincomponent_devtool_loglevel) + " " + items[which],
                                Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void openOrCloseLogToConsole() {
        // Toggles from the helper's current value rather than a local copy, so the button stays
        // correct even if output was changed elsewhere.
        PrinterLogHelper.setShouldConsoleOutput(!PrinterLogHelper.shouldConsoleOutput());

        // The toast names the state just entered, while the label switches to the opposite action.
        if (PrinterLogHelper.shouldConsoleOutput()) {
            Toast.makeText(this, R.string.maincomponent_devtool_open_log_console, Toast.LENGTH_SHORT).show();
            mTVLogToConsole.setText(R.string.maincomponent_devtool_close_log_console);
            return;
        }

        Toast.makeText(this, R.string.maincomponent_devtool_close_log_console, Toast.LENGTH_SHORT).show();
        mTVLogToConsole.setText(R.string.maincomponent_devtool_open_log_console);

    }

    private void changeWebViewCore() {
        // Index 0 is WEBKIT_CORE and index 1 is X5_CORE; the branches below depend on this order.
        final String[] items = {WEBKIT_CORE, X5_CORE};
        new MaterialDialog.Builder(DevToolActivity.this)
                .title(getString(R.string.maincomponent_devtool_webview_core_select))
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Both choices set isTestX5Core. Only isTestUseX5 differs: false for the
                        // webkit entry and true for the x5 entry.
                        if (which == 0) {
                            WebViewConst.isTestX5Core = true;
                            WebViewConst.isTestUseX5 = false;
                            Toast.makeText(DevToolActivity.this, getString(R.string.maincomponent_devtool_webview_core_changed) + " " + items[which],
                                    Toast.LENGTH_SHORT).show();
                        } else if (which == 1) {
                            WebViewConst.isTestX5Core = true;
                            WebViewConst.isTestUseX5 = true;
                            Toast.makeText(DevToolActivity.this, getString(R.string.maincomponent_devtool_webview_core_changed) + " " + items[which],
                                    Toast.LENGTH_SHORT).show();
                        }

                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void enableUploadException() {
        // Applies the field's current value and then flips it, so the toast reports the value just
        // applied. On a fresh screen the first tap applies false, the second true, and so on
        // alternately.
        ExceptionReporter.setEnabled(mUploadExceptionEnabled);
        Toast.makeText(this, getString(R.string.maincomponent_devtool_enable_upload_exception_toast) + mUploadExceptionEnabled, Toast.LENGTH_SHORT).show();
        mUploadExceptionEnabled = !mUploadExceptionEnabled;
    }

    private void goPageForQA(){
        // The typed text is passed unchanged as the page address; no trimming or validation
        // happens here.
        String folowuppage = mEtGoPage.getText().toString();
        AppFactory.instance().getIApfPage().goPage(this,folowuppage);
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mTVChangeLogLevel = null;
        mTVLogToConsole = null;
        mTVLightUpdateProcess = null;
        mTVPerformance = null;
        mTVShowComponentVersion = null;
        mTVWebViewCore = null;
        mTVNetMonitor = null;
        // Drops any version-list result still queued so handleMessage does not run after
        // destruction. Nulling the field then makes a worker that finishes later skip sending.
        if (comVHandler != null) {
            comVHandler.removeMessages(WHAT_COMVHANDLER);
        }
        comVHandler = null;
    }
}
