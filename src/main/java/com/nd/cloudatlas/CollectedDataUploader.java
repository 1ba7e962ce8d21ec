/*
 * Sends collected analytics data, fetches server and visual-tracking configuration, and pulls
 * event binding lists, all on one background HandlerThread; file upload instead runs on the
 * caller's thread. init must run first, and until it does most entry points return without doing
 * anything. Upload requests become messages for UploadHandler, which calls sendData, and in
 * interval mode each message schedules the next one. sendData reads stored data from
 * CollectedDataPersister, splits it into batches of at most PAGE_SIZE items, and deletes a batch
 * from storage only when the network reports it sent. All state lives in static fields shared by
 * every caller.
 */
package com.nd.cloudatlas;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.nd.cloudatlas.data.CollectedData;
import com.nd.cloudatlas.data.DeviceInfo;
import com.nd.cloudatlas.data.Event;
import com.nd.cloudatlas.data.ServeConfig;
import com.nd.cloudatlas.data.SessionStatus;
import com.nd.cloudatlas.data.vtrack.BindingEvent;
import com.nd.cloudatlas.data.vtrack.VTrackConfig;
import com.nd.cloudatlas.debug.DebugHelper;
import com.nd.cloudatlas.log.LogProxy;
import com.nd.cloudatlas.network.INetwork;
import com.nd.cloudatlas.network.LegacyNetworkImpl;
import com.nd.cloudatlas.utils.AppInfoResolver;
import com.nd.cloudatlas.utils.ConfigUtil;
import com.nd.cloudatlas.utils.ExceptionReporter;

import java.util.Iterator;
import java.util.List;

/**
 * 未初始化完成前三个状态不可用
 *
 * 1、发送数据
 *
 * 2、从服务器获取服务端配置
 *
 * 3、从服务器获取事件绑定列表
 *
 */
public final class CollectedDataUploader {

    private static final String TAG = "CloudAtlasImpl";

    /*上传数据条数不小于PAGE_SIZE时，分批上传*/
    private static final int PAGE_SIZE = 100;

    private CollectedDataUploader() {

    }

    /**
     * Message codes: a one-off upload, and an upload that schedules the next one with the interval
     * carried in arg1.
     */
    private static final int MSG_UPLOAD_RIGHT_NOW = 0x01;
    private static final int MSG_UPLOAD_BY_INTERVAL = 0x02;

    /**
     * init always assigns a LegacyNetworkImpl here, so a setNetwork call made before init is
     * overwritten.
     */
    private static INetwork sNetwork;
    private static UploadHandler sUploadHelper;

    /**
     * Only UPLOAD_BY_INTERVAL changes behaviour in uploadByStrategyAfterInit; any other value
     * gives just the single immediate upload.
     */
    private static UploadStrategy sCurrentUploadStrategy = UploadStrategy.UPLOAD_ON_START;

    /**
     * Most public methods check this flag and silently return (or log) until init has created the
     * handler and network.
     */
    private static boolean sHasInit = false;


    public static void init() {
        // A repeated call returns here, so only one upload thread and handler are ever created.
        if (sHasInit) {
            LogProxy.w("CollectedDataUploader has initialized before, don't init again");
            return;
        }
        // The thread must be started before getLooper, which returns null for a thread that has
        // not started.
        HandlerThread thread = new HandlerThread("ca_collected_data_uploader");
        thread.start();
        sUploadHelper = new UploadHandler(thread.getLooper());
        sNetwork = new LegacyNetworkImpl();
        sHasInit = true;
        LogProxy.d("CollectedDataUploader init success");
    }

    public static void setNetwork(INetwork impl) {
        sNetwork = impl;
    }

    /**
     * A null strategy is ignored and the previous one is kept.
     */
    public static void setUploadStrategy(UploadStrategy strategy) {
        if (strategy != null) {
            sCurrentUploadStrategy = strategy;
        }
    }

    public static void uploadByStrategyAfterInit(int uploadInterval) {
        LogProxy.d("初始化完成后根据上传策略上传一次数据," +
                "sCurrentUploadStrategy = " + sCurrentUploadStrategy + ", intervalMillis = " + uploadInterval + "ms");
        // There is always one immediate upload; in interval mode this only starts the timer chain,
        // which UploadHandler then keeps alive.
        uploadRightNow();
        if (sCurrentUploadStrategy == UploadStrategy.UPLOAD_BY_INTERVAL) {
            uploadByInterval(uploadInterval);
        }
    }

    private static void uploadByInterval(int intervalMillis) {
        if (!sHasInit) {
            return;
        }
        // Dropping any pending interval message keeps a single timer chain, so calling this with
        // 60000 and then 30000 leaves only the 30000 ms schedule.
        if (sUploadHelper.hasMessages(MSG_UPLOAD_BY_INTERVAL)) {
            sUploadHelper.removeMessages(MSG_UPLOAD_BY_INTERVAL);
        }
        Message msg = Message.obtain();
        msg.what = MSG_UPLOAD_BY_INTERVAL;
        // The interval rides in arg1 so the handler can reschedule with the same value.
        msg.arg1 = intervalMillis;
        sUploadHelper.sendMessageDelayed(msg, intervalMillis);
    }

    public static void uploadRightNow() {
        if (!sHasInit) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_UPLOAD_RIGHT_NOW;
        sUploadHelper.sendMessage(msg);
    }

    public static void requestServeConfig() {
        if (!sHasInit) {
            return;
        }
        // Posting to the upload thread keeps the config request in sequence with uploads.
        sUploadHelper.post(new Runnable() {
            @Override
            public void run() {
                ServeConfig config = sNetwork.getServeConfig();

                // A null result leaves the stored config and the lifecycle interval unchanged.
                if (config != null) {
                    CollectedDataPersister.setServeConfig(config);
                    CollectedDataPersister.persistServeConfig();
                    CloudAtlasLifecycleHelper.setIntervalMillis(config.getIntervalMillis());
                }
            }
        });
    }

    /**
     * Runs on the upload thread; synchronized on the class, so two sendData calls never
     * interleave.
     */
    private static synchronized void sendData() {
        try {
            // With agreement value 0 nothing is sent and stored data stays where it is.
            if (ConfigUtil.getUserAgreement() == 0) {
                LogProxy.w("用户不同意协议，不能上传数据！！！");
                return;
            }

            CollectedData dataToSend = CollectedDataPersister.queryCollectedData();

            if (dataToSend == null) {
                LogProxy.w("dataToSend == null，不上传数据");
                return;
            }

            final int totalCount = dataToSend.size();

            if (totalCount <= 0) {
                LogProxy.w("dataToSend 数据为空，不上传数据");
                return;
            }

            LogProxy.d("要上传的数据条数为:" + totalCount);

            // Below PAGE_SIZE everything goes out in one request.
            if (totalCount < PAGE_SIZE) {
                realSendCollectedData(dataToSend);
                return;
            }

            // record collects items across sessions, then events, then devices, so one batch may
            // mix types; curCount is how many items record holds.
            CollectedData record = new CollectedData();
            int curCount = 0;
            // Example: 250 sessions, 30 events, no devices gives batches of 100 and 100 here, then
            // 50 sessions carried over, 80 after events, and a final batch of 80.
            if (dataToSend.getSessionList().size() >= PAGE_SIZE) {
                Iterator<SessionStatus> itr1 = dataToSend.getSessionList().listIterator();
                while (itr1.hasNext()) {
                    SessionStatus ss = itr1.next();
                    record.getSessionList().add(ss);
                    // Removing through the iterator drains the source list as items move into
                    // record.
                    itr1.remove();

                    curCount++;
                    if (curCount >= PAGE_SIZE) {
                        realSendCollectedData(record);
                        record = new CollectedData();
                        curCount = 0;
                    }
                }
            } else {
                // Fewer than PAGE_SIZE sessions move over whole and stay in record for the event
                // stage.
                curCount = dataToSend.getSessionList().size();
                record.getSessionList().addAll(dataToSend.getSessionList());
                dataToSend.getSessionList().clear();
            }

            // The carried count is included: 60 sessions plus 70 events reaches 100, so 40 events
            // fill the batch and the other 30 start a new record.
            if (dataToSend.getEventList().size() + curCount >= PAGE_SIZE) {
                Iterator<Event> itr2 = dataToSend.getEventList().listIterator();
                while (itr2.hasNext()) {
                    Event event = itr2.next();
                    record.getEventList().add(event);
                    itr2.remove();

                    curCount++;
                    if (curCount >= PAGE_SIZE) {
                        realSendCollectedData(record);
                        record = new CollectedData();
                        curCount = 0;
                    }
                }
            } else {
                curCount += dataToSend.getEventList().size();
                record.getEventList().addAll(dataToSend.getEventList());
                dataToSend.getEventList().clear();
            }

            if (dataToSend.getDeviceList().size() + curCount >= PAGE_SIZE) {
                Iterator<DeviceInfo> itr3 = dataToSend.getDeviceList().listIterator();
                while (itr3.hasNext()) {
                    DeviceInfo deviceInfo = itr3.next();
                    record.getDeviceList().add(deviceInfo);
                    itr3.remove();

                    curCount++;

                    if (curCount >= PAGE_SIZE) {
                        realSendCollectedData(record);
                        record = new CollectedData();
                        curCount = 0;
                    }
                }
            } else {
                curCount += dataToSend.getDeviceList().size();
                record.getDeviceList().addAll(dataToSend.getDeviceList());
                dataToSend.getDeviceList().clear();
            }

            // Whatever is left after the three stages is sent as a last, partial batch.
            if (curCount > 0) {
                realSendCollectedData(record);
            }

        } catch (Exception e) {
            LogProxy.e("上传数据异常:" + e.getMessage(), e);
            ExceptionReporter.onSdkException(15);
            // In debug mode the exception is rethrown so it surfaces on the upload thread rather
            // than only being logged.
            if (DebugHelper.isDebugMode()) {
                throw e;
            }
        }
    }

    private static void realSendCollectedData(CollectedData record) {
        // The record is deleted from storage only when the send returns true; otherwise nothing
        // here removes it.
        boolean ret = sNetwork.sendCollectedData(record);
        if (ret) {
            CollectedDataPersister.deleteCollectedData(record);
        }
    }

    /*****************************可视化埋点*************************************/

    /**
     * 发送数据视图快照信息给服务端
     * @param snapshotData  数据视图快照信息
     */
    public static void sendSnapshot(final String snapshotData) {

        // Unlike the upload methods, this checks the network and handler as well as the init flag.
        if (sHasInit && (sNetwork != null) && (sUploadHelper != null)) {
            // With the switch closed the snapshot is dropped without posting any work.
            if (!CloudAtlasImpl.isVTrackConfigSwitchOpen()) {
                LogProxy.w("可视化埋点配置开关关闭，无法发送视图快照给服务端");
                return;
            }
            LogProxy.d("发送视图快照给服务端");
            // The send runs on the upload thread and its result is only logged.
            sUploadHelper.post(new Runnable() {
                @Override
                public void run() {
                    boolean ret = sNetwork.sendSnapshot(snapshotData);
                    if (ret) {
                        LogProxy.d("发送视图快照给服务端成功");
                    } else {
                        LogProxy.e("发送视图快照给服务端失败");
                    }
                }
            });
        } else {
            LogProxy.e("未初始化完成，无法发送视图快照给服务端");
        }
    }


    /**
     * 获取可视化配置信息
     */
    public static void requestVTrackConfig() {
        if (!sHasInit) {
            return;
        }

        sUploadHelper.post(new Runnable() {
            @Override
            public void run() {
                String vTrackConfig = sNetwork.getVTrackConfig();
                // An empty or null response leaves the stored config as it was and skips the
                // binding fetch.
                if (TextUtils.isEmpty(vTrackConfig)) {
                    LogProxy.w("获取服务端可视化埋点配置失败");
                    return;
                }
                VTrackConfig config = new VTrackConfig();
                config.createFromJSONString(vTrackConfig);

                CollectedDataPersister.setVTrackConfig(config);
                CollectedDataPersister.persistVTrackConfig();
                // Already on the upload thread here, so getEventBindings runs the fetch inline.
                getEventBindings();
            }
        });
    }

    /**
     * 从服务器获取事件绑定列表
     */
    public static void getEventBindings() {

        if (sHasInit && (sNetwork != null) && (sUploadHelper != null)) {
            if (!CloudAtlasImpl.vTrackIsEnabled()) {
                LogProxy.w("可视化埋点功能关闭，无法从服务端获取事件绑定列表");
                return;
            }

            // Running inline when already on the upload thread avoids posting a second task behind
            // the current one.
            if (sUploadHelper.getLooper().getThread() == Thread.currentThread()) {
                realGetEventBindings();
            } else {
                sUploadHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        realGetEventBindings();
                    }
                });
            }

        } else {
            LogProxy.e("未初始化完成，无法从服务端获取事件绑定列表");
        }
    }

    private static void realGetEventBindings() {
        String packageName = AppInfoResolver.getPackageName();
        String versionName = AppInfoResolver.getVersionName();
        LogProxy.d("从服务端获取事件绑定列表,pkgName:" + packageName + ",versionName:" + versionName);
        List<BindingEvent> list = sNetwork.getEventBindings(packageName, versionName);
        // Null means the fetch failed and stored bindings are kept; any non-null list, even an
        // empty one, replaces them.
        if (list != null) {
            // Clearing before inserting means the stored bindings match the new list with no
            // leftovers from the old one.
            CollectedDataPersister.clearBindingEvents();
            CollectedDataPersister.insertBindingEvents(list);

            CloudAtlasImpl.vTrackSetBindingEvents(list);
        } else {
            LogProxy.w("从服务端获取事件绑定列表失败");
        }
    }



    /***************************** 上传文件*************************************/

    /**
     * 同步上传文件到文件服务器
     * @param filePath 上传文件路径
     */
    public static String uploadFileSync(String filePath) {

        // Returns null when not initialised or when the switch is closed; otherwise whatever
        // uploadImage returns, on the calling thread.
        if (!(sHasInit && (sNetwork != null) && (sUploadHelper != null))) {
            LogProxy.e("未初始化完成，无法上传文件");
            return null;
        }

        if (!CloudAtlasImpl.isVTrackConfigSwitchOpen()) {
            LogProxy.w("可视化埋点配置开关关闭，无法上传文件");
            return null;
        }

        return sNetwork.uploadImage(filePath);
    }

    /**
     * Runs each message on the upload thread's looper, one at a time.
     */
    private static class UploadHandler extends Handler {

        private UploadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPLOAD_RIGHT_NOW:
                    sendData();
                    break;
                case MSG_UPLOAD_BY_INTERVAL:
                    int time = msg.arg1;
                    // The next interval message is scheduled before sending, so the chain
                    // continues even if sendData rethrows in debug mode.
                    uploadByInterval(time);
                    sendData();
                    break;
                default:
                    break;
            }
        }
    }
}
