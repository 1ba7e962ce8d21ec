/*
 * Measures how long the main thread spends on each message by installing a Printer on the main
 * Looper, which Android calls with a ">>>>> Dispatching" line before each message and a "<<<<<
 * Finished" line after it. When a message starts, the singleton posts a runnable to its own
 * background thread to run 20 ms later, and if the message is still running when it fires, the
 * runnable captures the main thread's stack. When a message finishes, the runnable is cancelled
 * and the elapsed time is recorded through DataCollection under "UIMonitor_Msg". A message slower
 * than the saved threshold can then be uploaded with the last captured stack. Options kept in the
 * "logUIMonitor_config" preferences set the threshold, turn uploading on or off, and decide
 * whether stop() sends the log over IM.
 */
package com.nd.smartcan.appfactory.utils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Printer;

import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.android.smartcan.datacollection.DataCollectionHandler;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.logUIMonitor.ILogUIMonitorObserver;
import com.nd.smartcan.appfactory.utils.logUIMonitor.LogUIMonitorUtils;
import com.nd.smartcan.appfactory.utils.logUIMonitor.UIMonitorEventsSave;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.io.File;
import java.util.List;

/**
 * Monitors and logs main-looper message dispatch times.
 *
 */
public class LogUIMonitor {
    /**
     * Delay in milliseconds between a message starting and its stack being captured; messages that
     * finish sooner cancel the capture.
     */
    private static final long TIME_BLOCK = 20;

    private static String TAG = LogUIMonitor.class.getSimpleName();
    private static String LOG_TIME_SEC = "MM-dd HH:mm:ss.SSS";
    private ILogUIMonitorObserver mLogUIMonitorObserver;
    private HandlerThread mLogThread = new HandlerThread("NDSmartcanLog");
    private Handler mIoHandler;
    /**
     * Default slowness threshold in milliseconds, used when no timeThreshold has been saved.
     */
    public static long UI_MONITOR_COSTTIMR_THRESHOLD = 200;
    private static Options sOptions = new Options();
    private static boolean mIsStart = false;
    /**
     * Written on the log thread by mLogRunnable and read on the main thread when a message
     * finishes; it holds the stack from the most recent capture.
     */
    private static String stackTrace;

    private static Runnable mLogRunnable = new Runnable() {

        @Override
        public void run() {
            // Runs on the log thread only when the current message outlives TIME_BLOCK, and
            // records the main thread's stack with a timestamp.
            stackTrace = LogUIMonitorUtils.getMainStackTrace();
            DataCollection.startMethodTracing(AppFactory.instance().getIApfApplication().getApplicationContext(), "UIMonitor_Msg",
                    "saveUIMonitorMsg", DateUtil.getDateFormatString(System.currentTimeMillis(), LOG_TIME_SEC) + " " + stackTrace);
        }
    };
    
    private volatile static LogUIMonitor sInstance = null;
    
    /**
     * Double-checked locking on the volatile sInstance creates the monitor, its thread and its
     * saver registration only once.
     */
    public static LogUIMonitor getInstance() {
        if (sInstance == null) {
            synchronized (LogUIMonitor.class) {
                if (sInstance == null) {
                    sInstance = new LogUIMonitor();
                }
            }
        }
        
        return sInstance;
    }

    private LogUIMonitor() {
        // The thread must be started first, because its Looper exists only once the thread runs,
        // and the Handler needs that Looper.
        mLogThread.start();
        mIoHandler = new Handler(mLogThread.getLooper());
        // Pairs the "UIMonitor_Msg" key, which every DataCollection call in this class uses, with
        // the UIMonitorEventsSave instance.
        DataCollectionHandler.addEventSave("UIMonitor_Msg",
                UIMonitorEventsSave.instance(AppFactory.instance().getIApfApplication().getApplicationContext()));
    }

    private void quit() {
        DataCollection.stopAllMethodTracing();
        // Clearing the Printer stops the per-message callbacks that drive all monitoring.
        Looper.getMainLooper().setMessageLogging(null);
    }

    private void startMonitor() {
        mIoHandler.postDelayed(mLogRunnable, TIME_BLOCK);
    }

    private void removeMonitor() {
        mIoHandler.removeCallbacks(mLogRunnable);
    }

    public  void  setObserver(ILogUIMonitorObserver  ob){
        this.mLogUIMonitorObserver = ob;
    }

    private  void onStartHandleMsg(String msg){
        if(this.mLogUIMonitorObserver != null){
            this.mLogUIMonitorObserver.onStartHandleMsgDebug(msg);
        }
    }

    private  void onFinishHandleMsg(String msg){
        if(this.mLogUIMonitorObserver != null){
            this.mLogUIMonitorObserver.onFinishHandleMsgDebug(msg);
        }
    }

    public static void start() {
        mIsStart = true;
        UIMonitorEventsSave.instance(AppFactory.instance().getIApfApplication().getApplicationContext()).getNewFilePath();
        // Options are loaded once here; later save() calls change sOptions in place, so a new
        // upload flag or threshold applies from the next finished message.
        sOptions.load();
        Looper.getMainLooper().setMessageLogging(new Printer() {
            // Start time of the message being dispatched; the main Looper handles one message at a
            // time, so each finish pairs with the latest start.
            private long time = 0;

            private static final String START = ">>>>> Dispatching";
            private static final String END = "<<<<< Finished";

            @Override
            public void println(String msg) {
                if (msg.startsWith(START)) {
                    time = System.currentTimeMillis();
                    Log.i(TAG, msg);

                    // Arms the delayed stack capture for this message.
                    LogUIMonitor.getInstance().startMonitor();

                    LogUIMonitor.getInstance().onStartHandleMsg(msg);
                
                    DataCollection.startMethodTracing(AppFactory.instance().getIApfApplication().getApplicationContext(), "UIMonitor_Msg",
                            "saveUIMonitorMsg", DateUtil.getDateFormatString(time, LOG_TIME_SEC) + msg + "\n");
                }

                if (msg.startsWith(END)) {
                    // Elapsed wall-clock time: a start at 1000 and a finish at 1250 give 250 ms,
                    // which passes the default 200 ms threshold for upload when uploading is
                    // enabled.
                    long cost = System.currentTimeMillis() - time;
                    Log.i(TAG, msg + " 耗时={" + cost + "ms}");
                    // Cancels the pending capture, so messages shorter than TIME_BLOCK leave no
                    // stack record.
                    LogUIMonitor.getInstance().removeMonitor();
                    LogUIMonitor.getInstance().onFinishHandleMsg(msg);
                    DataCollection.startMethodTracing(AppFactory.instance().getIApfApplication().getApplicationContext(), 
                            "UIMonitor_Msg", "saveUIMonitorMsg", DateUtil.getDateFormatString(time,
                            LOG_TIME_SEC) + msg + "耗时={" + cost + "ms}\n");

                    if(sOptions.mIsUploadToServer &&  cost >=  sOptions.mTimeThreshold ){
                        LogUIMonitorUtils.uploaderException(cost,stackTrace,msg);
                    }
                }

            }
        });
    }

    public static void stop() {
        mIsStart = false;
        LogUIMonitor.getInstance().quit();

        // The log is sent only when sending to self is enabled and the IM component is present,
        // and the first file that getLogFile returns is the one sent.
        if(sOptions.mIsSendToSelf
                && (AppFactory.instance().getIApfComponent().componentExist("com.nd.social.im"))){
            List<String>  arrStr =  LogUIMonitorUtils.getLogFile("logs/UIMonitor");

            if(arrStr != null ){
                LogUIMonitorUtils.sendFile2IM(new File(arrStr.get(0)));
            }
        }


    }
    
    public static boolean isMonitorStart() {
        return mIsStart;
    }
    
    public boolean isOpenMonitorOnStartUp() {
    	// Reads the preferences on every call, so the result reflects the latest saved value.
    	sOptions.load();
    	return sOptions.mOpenMonitorOnStartup;
    }
    
    public long getTimeThreshold() {
    	sOptions.load();
    	return sOptions.mTimeThreshold;
    }
    /**
     * set open param
     * @param key openMonitorOnStartup isSendToSelf isUploadToServer timeThreshold
     * @param value Boolean, or a String holding a long for timeThreshold
     * @return is Successful
     */
    public boolean save(String key,Object value){
        return sOptions.save(key,value);
    }

    /**
     * Mirror of the "logUIMonitor_config" preferences; its fields hold their defaults until load()
     * runs.
     */
    private static class Options {
    	boolean mOpenMonitorOnStartup = false;
    	boolean mIsSendToSelf = false;
    	boolean mIsUploadToServer = false;
    	long mTimeThreshold = UI_MONITOR_COSTTIMR_THRESHOLD;

        public void load() {
            final Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
            SharedPreferencesUtil  spu = new SharedPreferencesUtil(context,"logUIMonitor_config");
            this.mOpenMonitorOnStartup = spu.getBoolean("openMonitorOnStartup",false);
            this.mIsSendToSelf = spu.getBoolean("isSendToSelf",false);
            this.mIsUploadToServer = spu.getBoolean("isUploadToServer",false);
            this.mTimeThreshold = spu.getLong("timeThreshold",UI_MONITOR_COSTTIMR_THRESHOLD);
        }

        public  boolean  save(String key,Object value){
            if(TextUtils.isEmpty(key)){
                return false;
            }

            final Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
            SharedPreferencesUtil  spu = new SharedPreferencesUtil(context,"logUIMonitor_config");
            // Current values are loaded first, so the openMonitorOnStartup write below stores what
            // is already saved rather than the field default.
            load();
            spu.putBoolean("openMonitorOnStartup", this.mOpenMonitorOnStartup);

            try {
                // Each key is checked on its own; an unrecognised key changes nothing else and
                // still returns true.
                if(key.equals("openMonitorOnStartup")){
                    this.mOpenMonitorOnStartup = (Boolean) value;
                    spu.applyPutBoolean("openMonitorOnStartup", this.mOpenMonitorOnStartup);
                }

                if(key.equals("isSendToSelf")){
                    this.mIsSendToSelf = (Boolean) value;
                    spu.applyPutBoolean("isSendToSelf", this.mIsSendToSelf);
                }

                if(key.equals("isUploadToServer")){
                    this.mIsUploadToServer = (Boolean) value;
                    spu.applyPutBoolean("isUploadToServer", this.mIsUploadToServer);
                }

                if(key.equals("timeThreshold")){
                    // The threshold must arrive as a decimal String: "300" stores 300, while a
                    // Long value fails the cast and "abc" fails parsing, and the catch turns both
                    // into false.
                    long timeThreshold = Long.valueOf((String) value);
                    // Zero or negative thresholds are rejected and leave the stored value
                    // unchanged.
                    if(timeThreshold <= 0){
                        return  false;
                    }
                    this.mTimeThreshold = timeThreshold;
                    spu.applyPutLong("timeThreshold", timeThreshold);
                }
                return  true;
            }catch (Exception e){
                Logger.e(TAG, "value cast error " + e.getMessage());
                return false;
            }
        }
    }
}
