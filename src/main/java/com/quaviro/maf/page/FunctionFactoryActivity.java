/*
 * Provides a test screen for the exception reporter. Three of its buttons each build a
 * BusinessException at WARN, FATAL or ERROR level from their own text field and report it through
 * uploadErrorWithTraceId. The fourth button enables the reporter, registers an app lifecycle
 * observer and points uploads at the product host. That observer schedules a batch-upload job when
 * the app is created and starts the upload service, with a mobile-data preference, when the app
 * goes to the background. It cancels the job when the app is destroyed.
 */
package com.quaviro.maf.page;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionJobService;
import com.nd.android.exception.ExceptionReporter;
import com.nd.android.exception.ExceptionUploader;
import com.nd.android.exception.UploadEnv;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IActivityLifeCycle;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.utils.job.ApfJobInfo;
import com.nd.smartcan.appfactory.utils.job.JobSchedulerManager;
import com.nd.smartcan.datalayer.tools.SdkEnvironment;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.quaviro.maf.R;

import java.util.HashMap;
import java.util.Map;

public class FunctionFactoryActivity extends Activity implements View.OnClickListener {

    /**
     * 异常批量上传JobService唯一标识符.<br/>
     */
    private static final int EXCEPTION_JOB_ID = 17;
    /**
     * 定时上传周期.<br/>
     * 0.25h
     */
    private static final int JOB_SERVICE_PERIODIC = 15 * 60 * 1000;

    /**
     * 任务的截止时间.<br/>
     * 4小时内必须执行
     */
    private static final int JOB_SERVICE_DEADLINE = 4 * 60 * 60 * 1000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function_factory);

        // Each button routes to onClick, which dispatches on the view ID.
        findViewById(R.id.btn_warn_exception).setOnClickListener(this);
        findViewById(R.id.btn_fatal_exception).setOnClickListener(this);
        findViewById(R.id.btn_error_exception).setOnClickListener(this);
        findViewById(R.id.btn_start_exception).setOnClickListener(this);
    }

    /**
     * Reads the error text field and falls back to "test" when it is empty; the warn and fatal
     * readers below do the same for their own fields.
     */
    private String getErrorRecordException(){
        EditText et = (EditText) findViewById(R.id.et_error_exception);

        String exception = et.getText().toString();
        if(TextUtils.isEmpty(exception)){
            exception = "test";
        }
        return exception;
    }

    private String getWarnRecordException(){
        EditText et = (EditText) findViewById(R.id.et_warn_exception);

        String exception = et.getText().toString();
        if(TextUtils.isEmpty(exception)){
            exception = "test";
        }
        return exception;
    }

    private String getFatalRecordException(){
        EditText et = (EditText) findViewById(R.id.et_fatal_exception);

        String exception = et.getText().toString();
        if(TextUtils.isEmpty(exception)){
            exception = "test";
        }
        return exception;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_warn_exception){
            // The field is read twice, once for the message and once for the Throwable's message;
            // the module "test" and code 999 are fixed, and the empty trace ID means none is
            // attached.
            uploadErrorWithTraceId(ExcLevel.WARN,"test", 999,getWarnRecordException(), new Throwable(getWarnRecordException()), "");
        }else if(v.getId() == R.id.btn_fatal_exception){
            uploadErrorWithTraceId(ExcLevel.FATAL,"test", 999,getFatalRecordException(), new Throwable(getFatalRecordException()), "");
        }else if(v.getId() == R.id.btn_error_exception){
            uploadErrorWithTraceId(ExcLevel.ERROR,"test", 999,getErrorRecordException(), new Throwable(getErrorRecordException()), "");
        }else if(v.getId() == R.id.btn_start_exception){
            // Each press creates and registers a new lifecycle observer.
            initExceptionReporter();
        }
    }


    private void initExceptionReporter(){
        ExceptionReporter.setEnabled(true);

        IActivityLifeCycle iActivityLifeCycle = new IActivityLifeCycle() {
            @Override
            public void onStarted(Context context) {

            }

            @Override
            public void onPaused(Context context) {

            }

            @Override
            public void onResumed(Context context) {

            }

            @Override
            public void onCreated(Context context) {
                // Job scheduling runs only on Lollipop (API 21) and later; older devices schedule
                // nothing here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The job for ExceptionJobService requires the device to be idle and gets an
                    // override deadline of JOB_SERVICE_PERIODIC, 15 × 60 × 1000 = 900000 ms.
                    ApfJobInfo.Builder builder = new ApfJobInfo.Builder(EXCEPTION_JOB_ID, new ComponentName(AppContextUtils.getContext(), ExceptionJobService.class))
                            .setRequiresDeviceIdle(true)
                            .setRequiredNetworkType(3)
                            .setOverrideDeadline(JOB_SERVICE_PERIODIC);


                    JobSchedulerManager.instance().schedule(builder.build());
                }
            }

            @Override
            public void onStopped(Context context) {
                // APP进入后台
                if(!SdkEnvironment.isAppOnForeground()){
                    // The key-value provider may be absent; the mobile-data setting is then left
                    // as it was, and the upload service still starts.
                    IKvDataProvider provider = AppFactory.instance().getIApfData().getDataCenter().
                            getKvProvider("com.nd.social.appsetting.GetCommonSwitchStatus");
                    if(provider != null){
                        // Only the exact value "1" allows uploads without Wi-Fi; any other value,
                        // null included, turns them off.
                        String switchStatus = provider.getString("event_appsettting_download_upload_flow_switch_status");
                        // 打开流量上传
                        if(TextUtils.equals(switchStatus, "1")){
                            ExceptionReporter.setEnableNoWifi(this, true);
                        }else{
                            ExceptionReporter.setEnableNoWifi(this, false);
                        }
                    }

                    // Starts uploading on the app's executor whenever the app is found in the
                    // background, whatever the switch says.
                    ExceptionUploader.startUploadService(AppFactory.instance().getExecutor());
                }
            }

            @Override
            public void onDestroyed(Context context) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Cancels by the same job ID used when scheduling, behind the same version
                    // check as onCreated.
                    JobSchedulerManager.instance().cancel(EXCEPTION_JOB_ID);
                }
            }

            @Override
            public String getName() {
                // The observer is named after the uploader class.
                return ExceptionUploader.class.getName();
            }
        };

        AppFactory.instance().registerLifeCycleObserver(iActivityLifeCycle, true);

        ExceptionReporter.setUploadHost(UploadEnv.PRODUCT);
    }

    /**
     * Wraps the report in a BusinessException under module tag "qc-maf": with codeKey 999 the code
     * becomes "999", extras hold key = moduleName and key2 = 999, and the Throwable supplies the
     * stack.
     */
    public static void uploadErrorWithTraceId(ExcLevel level, String moduleName, int codeKey, String message, Throwable e, String traceId) {
        Map<String, Object> extras = new HashMap<String, Object>();
        extras.put("key", moduleName);
        extras.put("key2", codeKey);
        BusinessException exception = new BusinessException("qc-maf", codeKey + "", message);
        exception.setLevel(level);
        exception.setErrorStack(e);
        exception.setExtras(extras);
        // A trace ID is attached only when it is non-empty, so null or "" sends none.
        if (!TextUtils.isEmpty(traceId)) {
            exception.setTraceId(traceId);
        }
        ExceptionReporter.reportException(exception);
    }

}
