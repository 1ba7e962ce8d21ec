/*
 * Runs light-app update requests that arrive as intents, one component at a time on a background
 * thread, and broadcasts each stage's status to the requesters. onHandleIntent checks the extras
 * and passes a SubTask to enqueue. enqueue starts a run when none is active and records the
 * request in queue, grouped by component id. The worker queries version info, downloads, renames,
 * verifies and writes the config through SubAppUtils and mExternalAccess. finished then removes
 * the whole group, broadcasts the final status and starts the next group. queue and
 * runningAsyncTask are shared between the intent thread and the workers and are guarded by the
 * class-level lock.
 */
package com.nd.smartcan.subapp.subapp;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightUpdatingComponent;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightVersionInfo;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.InnerBaseIntentService;
import com.nd.smartcan.subapp.R;
import com.nd.smartcan.subapp.innerInterface.IBusinessControl;
import com.nd.smartcan.subapp.outInterface.IExternalAccess;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

public class SubAppUpdateService extends InnerBaseIntentService {

    private static final String TAG = SubAppUpdateService.class.getSimpleName();

    private static final String DEFAULT_CONSTRUCTOR_NAME = "SubAppUpdateService_Default_Name";

    /**
     * The fully qualified class name; onCreate copies it into the inherited mChannelId.
     */
    static final String CHANNEL_ID = SubAppUpdateService.class.getName();

    /**
     * Maps a component id to its requests in arrival order. The key insertion order decides which
     * group finished starts next. Read or write it only while holding the
     * SubAppUpdateService.class lock.
     */
    private final LinkedHashMap<String, LinkedList<SubTask>> queue = new LinkedHashMap<>();

    /**
     * Holds the request whose run is in flight, or null when idle; enqueue starts a new run only
     * while this is null.
     */
    private volatile SubTask runningAsyncTask;
    /**
     * Taken from the first intent with a non-empty url and never replaced, so urls in later
     * intents are ignored.
     */
    private volatile String mServiceUrl;

    private ExecutorService executorService;

    /**
     * Stays null unless the business control from Transfer is a BusinessControl; when null, the
     * config step reports update_config_fail.
     */
    private IExternalAccess mExternalAccess;

    public SubAppUpdateService() {
        this(DEFAULT_CONSTRUCTOR_NAME);
    }

    public SubAppUpdateService(String name) {
        super(name);
        // Transfer is read once, when the service is constructed, so setBusinessControl must
        // already have been called by then, or mExternalAccess stays null for this instance.
        IBusinessControl businessControl = Transfer.instance().getBusinessControl();
        if (businessControl instanceof BusinessControl) {
            mExternalAccess = ((BusinessControl) businessControl).getExternalAccess();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mChannelId = CHANNEL_ID;
        // The channel name is a string resource, so it is read here, once the service has a usable
        // context.
        mChannelName = getString(R.string.sub_app_update_service_notify);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            Logger.i(TAG, "intent is null");
            return;
        }
        String action = intent.getAction();
        if ("start_update_sub_app_action".equals(action)) {
            String serviceUrl = intent.getStringExtra("service_url");
            String taskId = intent.getStringExtra("component_id");
            String uniqueId = intent.getStringExtra("unique_id");
            boolean isSilence = intent.getBooleanExtra("is_silence", false);
            // If any of the three extras is missing or empty, the intent is dropped with only a
            // log warning; is_silence defaults to false.
            if (TextUtils.isEmpty(taskId)) {
                Logger.w(TAG, "传入进来的taskId是空");
                return;
            }
            if (TextUtils.isEmpty(uniqueId)) {
                Logger.w(TAG, "传入进来的uniqueId是空");
                return;
            }
            if (TextUtils.isEmpty(serviceUrl)) {
                Logger.w(TAG, "传入进来的serviceUrl是空");
                return;
            }
            if (mServiceUrl == null) {
                mServiceUrl = serviceUrl;
            }
            SubTask tempTask = new SubTask(taskId, uniqueId, isSilence);
            enqueue(tempTask);
        }
    }

    /**
     * One update request: the component to update, the requester's unique id, and whether the
     * requester wants status broadcasts. Silent requests receive none.
     */
    class SubTask {
        private final String mTaskId;
        private final String mUniqueId;
        private final boolean mIsSilence;

        SubTask(String taskId, String uniqueId, boolean isSilence) {
            mTaskId = taskId;
            mUniqueId = uniqueId;
            mIsSilence = isSilence;
        }

        public String getTaskId() {
            return mTaskId;
        }

        public String getUniqueId() {
            return mUniqueId;
        }

        public boolean isSilence() {
            return mIsSilence;
        }

        @Override
        public String toString() {
            return "taskId=[" + mTaskId + "] " +
                    "mUniqueId=[" + mUniqueId + "] " +
                    "mIsSilence=[" + mIsSilence + "] ";
        }
    }

    /**
     * asyncWork is called before addRecord, but both run under the class lock. The worker's first
     * step, getNotSilenceUniques, takes the same lock, so it waits and then sees this record. A
     * request for a component that is already queued or running just joins that id's list and is
     * answered when that run ends.
     */
    private void enqueue(final SubTask task) {
        synchronized (SubAppUpdateService.class) {
            if (runningAsyncTask == null) {
                asyncWork(task);
            }
            SubAppUpdateServiceHelper.addRecord(queue, task);
        }
    }

    private List<String> getNotSilenceUniques(final String taskId) {
        synchronized (SubAppUpdateService.class) {
            return SubAppUpdateServiceHelper.getNotSilenceUniques(queue, taskId);
        }
    }

    /**
     * Callers must hold the class lock (enqueue and finished do), because runningAsyncTask is set
     * here without locking.
     */
    private void asyncWork(final SubTask task) {
        runningAsyncTask = task;
        executorService().execute(new Runnable() {
            @Override
            public void run() {
                // 表明情况是否成功
                boolean isSuccess = false;

                long startTimestamp = System.currentTimeMillis();
                try {
                    // The list of ids is read once. Requesters that join during the run miss the
                    // stage broadcasts below and only get the final status from finished.
                    List<String> uniqueIds = getNotSilenceUniques(task.mTaskId);
                    // 与服务器连接中
                    sendMessage(task.mTaskId, uniqueIds, "service_status_query_ing");

                    LightVersionInfo lightVersionInfo =
                            SubAppUtils.getLightVersionInfo(mExternalAccess, mServiceUrl, task.mTaskId);
                    if (lightVersionInfo == null) {
                        sendMessage(task.mTaskId, uniqueIds, "service_status_query_fail");
                        return;
                    }

                    // 与服务器连接成功
                    sendMessage(task.mTaskId, uniqueIds, "service_status_query_success");

                    // 正在下载APP
                    sendMessage(task.mTaskId, uniqueIds, "service_status_down_ing");
                    LightUpdatingComponent lightUpdatingComponent =
                            SubAppUtils.downloadSubApp(getApplicationContext(),
                                    lightVersionInfo, mExternalAccess);
                    // A null download result ends the run as a success, skipping the rename,
                    // verify and config steps. Requesters then see down_ing followed directly by
                    // finish_success.
                    if (lightUpdatingComponent == null) {
                        isSuccess = true;
                        return;
                    }

                    // 下载成功
                    sendMessage(task.mTaskId, uniqueIds, "service_status_down_success");

                    // 正在重命名一个应用
                    sendMessage(task.mTaskId, uniqueIds, "service_status_rename_ing");
                    LightComponent lightComponent =
                            SubAppUtils.renameSubApp(getApplicationContext(),
                                    lightUpdatingComponent, mExternalAccess);
                    if (lightComponent == null) {
                        sendMessage(task.mTaskId, uniqueIds, "service_status_rename_fail");
                        return;
                    }

                    // 重命名成功
                    sendMessage(task.mTaskId, uniqueIds, "service_status_rename_success");

                    // 开始校验文件
                    sendMessage(task.mTaskId, uniqueIds, "service_status_verify_ing");
                    boolean verifyResult =
                            SubAppUtils.verify(getApplicationContext(),
                                    lightComponent, mExternalAccess);
                    if (!verifyResult) {
                        sendMessage(task.mTaskId, uniqueIds, "service_status_verify_fail");
                        return;
                    }

                    // 校验文件成功
                    sendMessage(task.mTaskId, uniqueIds, "service_status_verify_success");

                    // 开始更新配置文件到外部应用
                    sendMessage(task.mTaskId, uniqueIds, "service_status_update_config_ing");
                    String subAppPath = SubAppUtils.getPath(getApplicationContext(),
                            lightComponent.getComponentId(),
                            lightComponent.getType(),
                            lightComponent.getLocation(),
                            lightComponent.getCreateTime());
                    // Checked only at this step, so without external access the query, download,
                    // rename and verify steps still run before the run fails.
                    if (mExternalAccess == null) {
                        sendMessage(task.mTaskId, uniqueIds, "service_status_update_config_fail");
                        return;
                    }

                    mExternalAccess.setJsonConfig(getApplicationContext(),
                            subAppPath, lightComponent.getComponentId(), lightComponent.getType());

                    // 更新配置文件到外部应用成功
                    sendMessage(task.mTaskId, uniqueIds, "service_status_update_config_success");
                    isSuccess = true;
                } catch (Exception ex) {
                    // Any Exception leaves isSuccess false, so the group is answered with
                    // finish_fail.
                    Logger.e(TAG, "更新轻应用失败 " + task.toString() + ex.getMessage());
                } catch (Throwable t) {
                    isSuccess = false;
                    // Errors are rethrown, but the finally block still runs first, so finished
                    // still clears or advances the queue.
                    throw t;
                } finally {
                    long runTime = System.currentTimeMillis() - startTimestamp;
                    Logger.i(TAG, "执行轻任务结束 " + task.mTaskId + " 耗时 " + runTime + " 毫秒");
                    finished(task, isSuccess);
                }
            }
        });
    }

    private void finished(final SubTask task, boolean success) {
        synchronized (SubAppUpdateService.class) {
            // Removing the whole group answers every request for this component in one go,
            // including requests that joined mid-run.
            LinkedList<SubTask> subTasks = queue.remove(task.mTaskId);
            String status = success ? "service_status_update_finish_success" : "service_status_update_finish_fail";
            // With no record there are no group members to notify, so only the task itself is
            // answered, and only when it is not silent.
            if (subTasks == null) {
                Logger.e(TAG, "移除任务的时候，发现没有记录 " + task.toString());
                if (!task.isSilence()) {
                    sendMessage(task.mTaskId, task.mUniqueId, status);
                }
            } else {
                List<String> notSilenceUniques =
                        SubAppUpdateServiceHelper.getNotSilenceUniques(subTasks);
                sendMessage(task.mTaskId, notSilenceUniques, status);
            }
            if (queue.isEmpty()) {
                runningAsyncTask = null;
                return;
            }

            // keys is a live view of queue. Example: with groups A, B, C inserted in that order
            // and A just removed, getLastKey returns C, so the most recently added component runs
            // next. An invalid entry is removed, which shrinks the view so the next iteration
            // looks at the key before it. Requests joining an existing key do not move it.
            Set<String> keys = queue.keySet();
            int size = keys.size();
            for (int i = 0; i < size; ++i) {
                String lastKey = SubAppUpdateServiceHelper.getLastKey(keys);
                if (lastKey != null) {
                    LinkedList<SubTask> tasks = queue.get(lastKey);
                    if (tasks != null && !tasks.isEmpty()) {
                        // The first request in the list stands for the whole group; its run serves
                        // all the others.
                        asyncWork(tasks.getFirst());
                        return;
                    }
                    Logger.w(TAG, "发现一个无效的任务 " + lastKey);
                    queue.remove(lastKey);
                }
            }
            // The loop either starts a run and returns or removes one key per pass, so reaching
            // here with an empty map means every remaining entry was invalid.
            if (queue.isEmpty()) {
                Logger.e(TAG, "取下一个任务的时候，发现剩余所有任务非法 ");
                runningAsyncTask = null;
            }
        }
    }

    private void sendMessage(String componentId, String uniqueId, String serviceStatus) {
        sendMessage(componentId, new String[] {uniqueId}, serviceStatus, -1);
    }

    private void sendMessage(String componentId, List<String> uniqueIds, String serviceStatus) {
        // Groups whose requests are all silent produce no broadcasts at all.
        if (uniqueIds == null || uniqueIds.isEmpty()) {
            return;
        }
        sendMessage(componentId, uniqueIds.toArray(new String[0]), serviceStatus, -1);
    }

    /**
     * A negative downProcessValue leaves out the progress extra; every call in this class passes
     * -1.
     */
    private void sendMessage(String componentId, String[] uniqueIds, String serviceStatus, int downProcessValue) {
        Logger.d(TAG, "发送一条广播： service_message_action" + componentId
                + " uniqueIds size " + uniqueIds.length
                + " status " + serviceStatus
                + " process " + downProcessValue);
        Intent broadcastIntent = new Intent(this, ServiceBroadcastReceiver.class);
        broadcastIntent.setAction("service_message_action");
        broadcastIntent.putExtra("component_id", componentId);
        broadcastIntent.putExtra("unique_ids", uniqueIds);
        broadcastIntent.putExtra("service_status", serviceStatus);
        if (downProcessValue >= 0) {
            broadcastIntent.putExtra("down_process_value", downProcessValue);
        }
        // Delivered through LocalBroadcastManager, so only receivers registered in this process
        // get the status.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
    }

    private synchronized ExecutorService executorService() {
        if (executorService == null) {
            // With no core threads and a SynchronousQueue, each submission runs on an idle thread
            // or a new one, and idle threads exit after 60 seconds. The factory creates non-daemon
            // threads named "subAPP Dispatcher".
            executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), Util.threadFactory("subAPP Dispatcher", false));
        }
        return executorService;
    }

}
