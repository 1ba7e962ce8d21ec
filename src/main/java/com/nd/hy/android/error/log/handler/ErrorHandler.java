/*
 * Coordinates error reporting. init and start set up and run the network, battery and optional GPS
 * monitors. handlerError adds a device-state snapshot to a report and saves it, and uploadError
 * posts every saved report and deletes each one that succeeds. Each public method first checks
 * ErrorLog's config and does nothing when it is null. init must run before handlerError,
 * manualUpload or uploadError, because the CommonMessage they use is created there. Database and
 * network work run on the io scheduler.
 */
package com.nd.hy.android.error.log.handler;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.activeandroid.query.Select;
import com.nd.hy.android.error.log.ErrorLog;
import com.nd.hy.android.error.log.model.AppMessage;
import com.nd.hy.android.error.log.model.DeviceMessage;
import com.nd.hy.android.error.log.model.DeviceStateMessage;
import com.nd.hy.android.error.log.model.UploadErrorMessage;
import com.nd.hy.android.error.log.model.UploadTime;
import com.nd.hy.android.error.log.monitor.BatteryMonitor;
import com.nd.hy.android.error.log.monitor.GpsMonitor;
import com.nd.hy.android.error.log.monitor.NetMonitor;
import com.nd.hy.android.error.log.util.CpuUtil;
import com.nd.hy.android.error.log.util.HttpUtil;
import com.nd.hy.android.error.log.util.JsonUtils;
import com.nd.hy.android.error.log.util.MemoryUtil;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 负责初始化监听设备状态，存储错误信息到sql,上报错误的工具类
 */
public class ErrorHandler {

    private final static String TAG = "ErrorHandler";
    private NetMonitor netMonitor;
    private BatteryMonitor batteryMonitor;
    /**
     * Assigned only in init and only when a config exists; every report path dereferences it.
     */
    private CommonMessage commonMessage;

    public ErrorHandler() {
        this.netMonitor = new NetMonitor();
        this.batteryMonitor = new BatteryMonitor();
    }

    public void init(Activity activity) {
        // With no config, init skips all monitor setup and leaves commonMessage null.
        if (ErrorLog.getInstance().getErrorLogConfig() != null) {
            netMonitor.init(activity);
            if (ErrorLog.getInstance().getErrorLogConfig().isGpsEnable()) {
                GpsMonitor.getInstance().init(activity);
            }
            commonMessage = new CommonMessage();
        }
    }

    public void start(Context context) {
        if (ErrorLog.getInstance().getErrorLogConfig() != null) {
            // The same monitors that stop() halts, with GPS only when the config enables it.
            batteryMonitor.startMonitor(context);
            netMonitor.startMonitor(context);
            if (ErrorLog.getInstance().getErrorLogConfig().isGpsEnable()) {
                GpsMonitor.getInstance().startMonitor();
            }
        }
    }

    public void handlerError(Activity activity, UploadErrorMessage errorMessage) {
        Log.d(TAG, "handler error");
        if (ErrorLog.getInstance().getErrorLogConfig() == null) {
            return;
        }
        // On io, user fields and a device-state snapshot are added and the report is saved before
        // any upload decision, so a report survives a skipped or failed upload; errors in the
        // chain are only logged.
        Observable.just(errorMessage)
                  .subscribeOn(Schedulers.io())//数据库存储在IO线程
                  .doOnNext(uploadErrorMessage -> {
                      // User id and name are taken from the config as it is when the error is
                      // handled.
                      commonMessage.addUserInfo(uploadErrorMessage.errorMessage, ErrorLog.getInstance().getErrorLogConfig().getUserId(), ErrorLog.getInstance().getErrorLogConfig().getUserName());
                      uploadErrorMessage.deviceStateMessage = getDeviceStateMessage(activity);
                      uploadErrorMessage.save();
                      Log.d(TAG, "set device state message");
                  })
                  .observeOn(Schedulers.io())
                  .subscribe(uploadErrorMessage -> {
                            // isUpload applies the config strategy, and when it allows an upload,
                            // uploadError sends every stored report, not just this one.
                            if (isUpload()) {
                                uploadError(activity);
                                Log.d(TAG, "upload error message");
                            }
                        }
                        , throwable -> Log.d(TAG, "upload exception")
                );
    }

    public Subscription manualUpload(Activity activity, Observer<String> observer, UploadErrorMessage errorMessage){

        // Returns null instead of a Subscription when no config exists, so callers must check
        // before unsubscribing.
        if (ErrorLog.getInstance().getErrorLogConfig() == null){
            return null;
        }
        // Unlike handlerError, this path attaches device and app data directly and posts the
        // report without saving it, so a failed post leaves nothing to retry. The post's result or
        // error reaches the observer on the main thread.
        return Observable.just(errorMessage)
                         .subscribeOn(Schedulers.io())
                         .doOnNext(uploadErrorMessage -> {
                                commonMessage.addUserInfo(uploadErrorMessage.errorMessage, ErrorLog.getInstance().getErrorLogConfig().getUserId(), ErrorLog.getInstance().getErrorLogConfig().getUserName());
                                uploadErrorMessage.deviceStateMessage = getDeviceStateMessage(activity);
                                uploadErrorMessage.deviceMessage = commonMessage.getDeviceMessage(activity);
                                uploadErrorMessage.appMessage = commonMessage.getAppMessage(activity,ErrorLog.getInstance().getErrorLogConfig().getClientId());
                         })
                         .map(uploadErrorMessage -> JsonUtils.toJson(uploadErrorMessage))
                         .map(errorJson -> {
                                Log.d(TAG, "手动上报一条错误日志:\n" + errorJson);
                                // The observer receives whatever post returns; uploadError below
                                // treats a null result as failure.
                                return HttpUtil.getInstance().post(ErrorLog.getInstance().getErrorLogConfig().getUploadUrl(), errorJson, false);
                            }
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                observer
                        );

    }

    public void uploadError(Activity activity) {
        if (ErrorLog.getInstance().getErrorLogConfig() == null) {
            return;
        }

        // Starts from a placeholder item only so that the database reads below run on io.
        Observable.just("")
                  .subscribeOn(Schedulers.io())
                  .flatMap(s -> {
                      //挂接设备信息和app信息
                      DeviceMessage deviceMessage = commonMessage.getDeviceMessage(activity);
                      AppMessage appMessage = commonMessage.getAppMessage(activity, ErrorLog.getInstance().getErrorLogConfig().getClientId());
                      // Loads every saved report and sets the same device and app data on each,
                      // since handlerError saves reports without them.
                      List<UploadErrorMessage> uploadErrorMessageList = new Select().from(UploadErrorMessage.class).execute();
                      if (uploadErrorMessageList != null && uploadErrorMessageList.size() != 0) {
                          for (UploadErrorMessage errorMessage : uploadErrorMessageList) {
                              errorMessage.deviceMessage = deviceMessage;
                              errorMessage.appMessage = appMessage;
                          }
                          return Observable.from(uploadErrorMessageList);
                      } else {
                          // An empty table completes without emitting, so nothing is posted and no
                          // upload time is recorded.
                          return Observable.<UploadErrorMessage>empty();
                      }
                  })
                  .observeOn(Schedulers.io())
                  .subscribe(uploadErrorMessage -> {
                               // The class lock serialises uploads across handlers and overlapping
                               // uploadError calls, so the existence check, post and delete happen
                               // as one step per report.
                               synchronized (ErrorHandler.class) {
                                 // Skips a message that another upload has already sent and deleted.
                                 if (UploadErrorMessage.load(UploadErrorMessage.class, uploadErrorMessage.getId()) == null) {
                                     return;
                                 }
                                 Log.d(TAG, "自动上报一条错误日志");
                                 //转换为json并上报
                                 String json = JsonUtils.toJson(uploadErrorMessage);
                                 Log.d(TAG, json);
                                 // A null result counts as failure. The report stays stored for
                                 // the next uploadError, and the upload time is recorded only
                                 // after a success.
                                 String result = HttpUtil.getInstance().post(ErrorLog.getInstance().getErrorLogConfig().getUploadUrl(), json, false);
                                 //上报成功则删除数据库
                                 if (result != null) {
                                     Log.d(TAG, "上报成功");
                                     uploadErrorMessage.delete();
                                     recodeUploadTime();
                                 } else {
                                     Log.d(TAG, "上报失败");
                                 }
                               }
                             }
                          , Throwable::printStackTrace
                  );
    }

    public void stop(Context context) {
        if (ErrorLog.getInstance().getErrorLogConfig() != null) {
            batteryMonitor.stopMonitor(context);
            netMonitor.stopMonitor(context);
            // Mirrors start(), stopping GPS only if the config enables it at this moment.
            if (ErrorLog.getInstance().getErrorLogConfig().isGpsEnable()) {
                GpsMonitor.getInstance().stopMonitor();
            }
        }
    }

    /**
     * All readings share one try, so if one throws, the fields after it keep their defaults and
     * the partial snapshot is still returned.
     */
    public DeviceStateMessage getDeviceStateMessage(Activity activity) {
        DeviceStateMessage deviceStateMessage = new DeviceStateMessage();
        try {
            deviceStateMessage.memory = MemoryUtil.getProcessMemeryInfo(activity);
            deviceStateMessage.battery = batteryMonitor.getBatteryPercent();
            // The array is read as total CPU use at index 0 and this process's use at index 1.
            int[] cpuRate = CpuUtil.getProcessCpuRate();
            deviceStateMessage.cpuTotal = cpuRate[0];
            deviceStateMessage.cpuProcess = cpuRate[1];
            deviceStateMessage.network = netMonitor.getNewWorkType(activity);
            deviceStateMessage.carrier = netMonitor.getCarrier(activity);
            deviceStateMessage.location = GpsMonitor.getInstance().getLocation();
            deviceStateMessage.dns = netMonitor.getDns();
            deviceStateMessage.ip = netMonitor.getIp();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceStateMessage;
    }

    /**
     * 上报策略
     * @return
     */
    private boolean isUpload(){
        // Strategy 0 uploads after every error, 1 uploads at most once per day, and any other
        // value never uploads automatically.
        if (ErrorLog.getInstance().getErrorLogConfig().getUploadStrategy() == 0){//实时上报
            return true;
        }else if (ErrorLog.getInstance().getErrorLogConfig().getUploadStrategy() == 1){//一天一次上报
            UploadTime uploadTime = new Select().from(UploadTime.class).executeSingle();
            //当没有上次上报记录或者大于一天时返回true
            if(uploadTime == null || (System.currentTimeMillis()-uploadTime.lastUploadTime) > 24 * 60 * 60 * 1000){
                return true;
            }else
                return false;
        }else
            return false;
    }

    /**
     * 记录上传的时间
     */
    private void recodeUploadTime(){
        //删掉旧的上传记录
        List<UploadTime> records = new Select().from(UploadTime.class).execute();
        // Removes every old row so the table keeps a single UploadTime, the one isUpload reads
        // with executeSingle.
        if (records != null && records.size() > 0)
            for (UploadTime uploadTime : records)
                uploadTime.delete();
        //记录这一次上传的时间
        UploadTime uploadTime = new UploadTime();
        // Called only after a successful post, so the daily window counts from the last success
        // rather than the last attempt.
        uploadTime.lastUploadTime = System.currentTimeMillis();
        uploadTime.save();
    }
}
