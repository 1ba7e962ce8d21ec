package com.nd.smartcan.appfactory.script.hotfix.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;

import com.nd.sdp.android.light.app.core.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.hotfix.Utils.LightUpdateProcedure;
import com.nd.smartcan.appfactory.utils.lightAppLog.ConfigLog;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.smartcan.frame.util.InnerBaseIntentService;
import com.nd.smartcan.frame.util.ServiceUtils;

import org.json.JSONException;

/**
 * Service that runs light app update and clean tasks on a background executor.
 */
public class LightUpdateService extends InnerBaseIntentService {
    private static final String ACTION_TODO_TASK = "com.nd.smartcan.appfactory.script.action.todo_task";
    private static final String ACTION_REQUEST_SINGLE_LIGHT_APP = "com.nd.smartcan.appfactory.script.action.request_single_light_app";
    private static final String ACTION_REQUEST_SINGLE_SUB_APP = "com.nd.smartcan.appfactory.script.action.request_single_sub_app";

    private static final String INTENT_PARAM_COMPONENT_ID = "intent_param_component_id";

    private static final String CHANNEL_ID = LightUpdateService.class.getName();

    enum UpdateProcessStatus {
        READY, RENAME, VERIFY, DOWNLOAD, FINISH
    }

    private static UpdateProcessStatus processStatus = UpdateProcessStatus.READY;

    /**
     * Reads a string resource through AppContextUtils.getContext(), so that context must be
     * available before the service is instantiated. The channel fields set here belong to
     * InnerBaseIntentService.
     */
    public LightUpdateService() {
        super("LightUpdateService");
        mChannelId = CHANNEL_ID;
        mChannelName = AppContextUtils.getContext().getString(R.string.light_update_service_notify);
    }

    public static void startRequestSingleLightAppService(Context context, String componentId) {
        Intent intent = new Intent(context, LightUpdateService.class);
        intent.putExtra(INTENT_PARAM_COMPONENT_ID, componentId);
        intent.setAction(ACTION_REQUEST_SINGLE_LIGHT_APP);
        // componentId is passed through unchecked and may be null.
        ServiceUtils.startForegroundServiceWithoutNotify(context, intent, CHANNEL_ID, context.getString(R.string.light_update_service_notify));
    }

    public static void startRequestSingleSubApService(Context context, String componentId){
        Intent intent = new Intent(context, LightUpdateService.class);
        intent.putExtra(INTENT_PARAM_COMPONENT_ID, componentId);
        intent.setAction(ACTION_REQUEST_SINGLE_SUB_APP);
        ServiceUtils.startForegroundServiceWithoutNotify(context, intent, CHANNEL_ID, context.getString(R.string.light_update_service_notify));
    }

    public static void startTodoTaskService(Context context) {
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ConfigLog.instance();
        // A null intent or an unrecognized action does nothing.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_REQUEST_SINGLE_LIGHT_APP.equals(action)) {
                final String componentId = intent.getStringExtra(INTENT_PARAM_COMPONENT_ID);
                handleRequestSingleLightApp(componentId);
            } else if (ACTION_REQUEST_SINGLE_SUB_APP.equals(action)) {
                final String componentId = intent.getStringExtra(INTENT_PARAM_COMPONENT_ID);
                handleRequestSingleSubApp(componentId);
            } else if (ACTION_TODO_TASK.equals(action)) {
                handleTodoTask();
            }
        }
    }

    private void handleRequestSingleLightApp(final String componentId) {
        // uid is read on the worker thread before queuing, so the task uses the user at request
        // time even if it changes before the task runs.
        final long uid = AppFactory.instance().getUid();
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                LightUpdateProcedure updateProcedure = new LightUpdateProcedure();
                try {
                    // false marks a light-app update. ResourceException, JSONException and
                    // NameNotFoundException are logged and dropped, so the caller is never
                    // notified of failure.
                    updateProcedure.update(getApplicationContext(), componentId, uid, false);
                } catch (ResourceException e) {
                    String errorMsg = e.getMessage();
                    Logger.e(LightUpdateService.class, "ResourceException: " + errorMsg);
                } catch (JSONException e) {
                    String errorMsg = e.getMessage();
                    Logger.e(LightUpdateService.class, "JSONException: " + errorMsg);
                } catch (PackageManager.NameNotFoundException e) {
                    String errorMsg = e.getMessage();
                    Logger.e(LightUpdateService.class, "PackageManager.NameNotFoundException: " + errorMsg);
                }
            }
        });
    }

    private void handleRequestSingleSubApp(final String componentId) {
        final long uid = AppFactory.instance().getUid();
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                LightUpdateProcedure updateProcedure = new LightUpdateProcedure();
                try {
                    // true marks a sub-app update. Otherwise this matches the light-app path,
                    // including how exceptions are logged and dropped.
                    updateProcedure.update(getApplicationContext(), componentId, uid, true);
                } catch (ResourceException e) {
                    String errorMsg = e.getMessage();
                    Logger.e(LightUpdateService.class, "ResourceException: " + errorMsg);
                } catch (JSONException e) {
                    String errorMsg = e.getMessage();
                    Logger.e(LightUpdateService.class, "JSONException: " + errorMsg);
                } catch (PackageManager.NameNotFoundException e) {
                    String errorMsg = e.getMessage();
                    Logger.e(LightUpdateService.class, "PackageManager.NameNotFoundException: " + errorMsg);
                }
            }
        });
    }

    private void handleTodoTask() {
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                LightUpdateProcedure lightUpdateProcedure = new LightUpdateProcedure();
                // Runs on the executor at background priority, like the update tasks.
                lightUpdateProcedure.clean(getApplicationContext());
            }
        });
    }
}
