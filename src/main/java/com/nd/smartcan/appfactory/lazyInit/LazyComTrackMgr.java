/*
 * Records, in non-release builds and only when a one-shot preference flag was set, which component
 * entry class appears on the call stack each time tryToAnalyze is called with a key. Each record
 * is serialized to JSON and handed as a text fragment to an AsyCycleThread, which buffers it and
 * writes it to a file under the storage files dir. The fragments form one JSON object: the first
 * record opens it with "{", later ones start with ",", and shutDown appends "}" and flushes the
 * buffer. readData then parses that file, send2Self ships it, and rmResult deletes it. mThread and
 * mIsFirstItem are shared and guarded by synchronized(this).
 */
package com.nd.smartcan.appfactory.lazyInit;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.appfactory.utils.ExceptionUtils;
import com.nd.smartcan.appfactory.utils.JsonFileUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.utils.logUIMonitor.LogUIMonitorUtils;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.logger.asynLog.LogBuffer;
import com.nd.smartcan.commons.util.logger.asynLog.LogSaveImp;
import com.nd.smartcan.commons.util.looperThread.AsyCycleThread;
import com.nd.smartcan.commons.util.looperThread.AsyCycleThreadConfig;
import com.nd.smartcan.commons.util.system.BootStorageUtil;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 工作流程：
 * <ol>
 *     <li>UI->主线程->{@link #tryToAnalyze(String)}->IO线程->写入文件</li>
 *     <li>结束（{@link #shutDown()}，IO线程刷新缓冲区，并写入文件）</li>
 *     <li>{@link #readData()} 解析文件，并IM传送数据{@link #send2Self()} {@link #rmResult()}删除结果文件</li>
 * </ol>
 */
public class LazyComTrackMgr {

    // 统计数据，存储的文件
    static final String FOLDER_NAME = "apfDev";
    static final String FILE_NAME = "lazyComTrack.json";

    //引用组件
    public static final String KEY_CALLER_COMPONENT = "callerComponnet";
    //引用组件的Entry
    public static final String KEY_CALLER_CLASS_ENTRY = "callerClassEntry";
    //引用顺序
    public static final String KEY_RECORD_TIME = "";
    //保存引用的堆栈
    public static final String KEY_STACK_DESC = "stackDesc";

    //记录调用时间
    private static final String NOW_TIME = "yyyy.MM.dd-HH.mm.ss.SSS";
    static final String TAG = LazyComTrackMgr.class.getSimpleName();

    private static final String THREAD_NAME = "Thread-LazyTrack";

    private static volatile LazyComTrackMgr _instance = null;

    // 控制线程是否启动
    private volatile boolean mIsOpenTrack = false;

    /**
     * Stays true until the first record is written; it decides whether a record gets the "{" or
     * "," prefix. shutDown only writes "}" when it is false, so a session with no records writes
     * no braces at all.
     */
    private volatile boolean mIsFirstItem = true;


    private AsyCycleThread mThread = null;

    // 保护线程安全关闭
    private AtomicInteger mSem = new AtomicInteger(2);

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static LazyComTrackMgr getInstance() {
        if (_instance == null) {
            synchronized (LazyComTrackMgr.class) {
                if (_instance == null) {
                    _instance = new LazyComTrackMgr();
                }
            }
        }
        return _instance;
    }

    /**
     * Tracking is decided once, here. Release builds return early, so mThread stays null and every
     * other method does little or nothing.
     */
    private LazyComTrackMgr() {
        Context applicationContext = AppFactory.instance().getIApfApplication().getApplicationContext();
        // 正式版本，不开启
        if (ConfigUtils.isRelease(applicationContext)) {
            Logger.i(TAG, "release-version, skip");
            return;
        }
        SharedPreferencesUtil pref = new SharedPreferencesUtil(applicationContext, "ApfDev");

        // 是否开启
        mIsOpenTrack = pref.getBoolean("lazyComponentTrackIsOpen", false);
        // 修改下次是否开启
        pref.putBoolean("lazyComponentTrackIsOpen", false);

        // The flag is reset to false before this check, so tracking runs for only one launch each
        // time the preference is set to true.
        if (!mIsOpenTrack) {
            return;
        }

        Logger.d("BootStorageUtil", "LazyComTrackMgr LazyComTrackMgr");
        // 存储目录
        File folder = new File(
                BootStorageUtil.getStorageContext(applicationContext).getFilesDir().getAbsolutePath() +
                        File.separator +
                        FOLDER_NAME);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        Logger.i(TAG, "start tracking lazy component");


        // The old report is renamed to ".del" and deleted on the executor, so this thread need not
        // wait for the delete. If the rename fails, any stale ".del" file is removed
        // asynchronously and the report itself is deleted synchronously.
        File file = new File(getReportPath());
        if (file.exists()) {
            // 先重命名，保证线程安全
            File fileDel = new File(getReportPath() + ".del");
            if (file.renameTo(fileDel)) {
                rmFileByWorkerThread(fileDel);
            } else {
                if (fileDel.exists()) {
                    Logger.i(TAG, "Fail to reanme:a file with the same name exists! delete it ...");
                    rmFileByWorkerThread(fileDel);
                }
                Logger.i(TAG, "delete last result ...");
                file.delete();
                Logger.i(TAG, "delete last result ... ok");

            }
        }
        //注意 这里储存的文件必须为json格式的文件，否则获取不了

        @SuppressWarnings("unchecked") AsyCycleThreadConfig config = new AsyCycleThreadConfig.Builder(applicationContext)
                .cacheSize(1024 * 10)
                .storagePath(folder.getAbsolutePath())
                .singleStorageNumber(1)
                .singleStorageSize(50 * 1024 * 1024)
                .pendingPost(new LogBuffer())
                .pendingPostBuff(new LogBuffer())
                .dataSave(new LogSaveImp())
                .storageName(FILE_NAME)
                .threadName(THREAD_NAME).build();
        // Writes to one storage file of up to 50 MB, named FILE_NAME in folder, through a 10 KB
        // cache.
        mThread = new AsyCycleThread(config);
    }

    /**
     * Closes the JSON object and flushes the buffer while tracking is on, then sets mIsOpenTrack
     * to false so later tryToAnalyze calls return at once.
     */
    public void shutDown() {
        Logger.i(TAG, "shutDown ...");
        if (mIsOpenTrack) {
            synchronized (this) {
                if (mThread != null) {
                    if (!mIsFirstItem) {
                        Logger.i(TAG, "send end flag");
                        mThread.sentMessage("}");
                    }
                    Logger.i(TAG, "refresh buffer");
                    mThread.refreshBuffer();
                }
            }
        }
        if (mThread != null) {
            // mSem starts at 2, so the IO thread is destroyed only on the second call that finds
            // mThread set: the first call drops it 2→1 and only flushes, the second drops it 1→0
            // and destroys it.
            if (mSem.decrementAndGet() == 0) {
                Logger.i(TAG, "Destroy IOThread");
                mThread.destroy();
                mThread = null;
            }
        }
        mIsOpenTrack = false;
        Logger.i(TAG, "shutDown ... ok");
    }

    /**
     * Walks the current stack trace. The first frame whose text starts with a component's entry
     * class fills the caller fields, but every frame is still added to stackDesc. With keys "a"
     * then "b", the fragments are `{"a":{...}` and `,"b":{...}`, and shutDown adds `}`.
     */
    public void tryToAnalyze(String key) {

        if (!mIsOpenTrack) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        // 获取软件调用栈
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        boolean bIsFind = false;
        for (StackTraceElement traceElement : trace) {
            String line = traceElement.toString();
            if (!bIsFind) {
                bIsFind = analyzeCaller(line, map);
            }
            //打印堆栈信息
            sb.append(line).append("\n");
        }
        map.put("stackDesc", sb.toString());
        // The prefix choice, the mIsFirstItem update and the send happen under the same lock as
        // shutDown. Without it, records could come out of order or land after the closing "}".
        synchronized (this) {
            if (mThread != null) {
                // 清空，复用于拼接本条记录
                sb.setLength(0);
                if (!mIsFirstItem) {
                    sb.append(",");
                }else {
                    // the json format
                    sb.append("{");
                    mIsFirstItem = false;
                    Logger.d(TAG,"mIsFirstItem = false");
                }
                sb.append("\"").append(key).append("\"").append(":").append(converMapToString(map));
                mThread.sentMessage(sb.toString());
            }
        }
        Logger.v(TAG, "" + map.get(KEY_STACK_DESC));
    }

    /**
     * Logs an IOException and returns an empty string instead of throwing, so tryToAnalyze still
     * sends its fragment.
     */
    private String converMapToString(Map<String, Object> map) {
        String result = "";
        try {
            result = JsonUtils.map2jsonStr(map);
        } catch (IOException e) {
            ExceptionUtils.LogException(e);
            Logger.e(TAG, "Error when convert map to string");
        }
        return result;
    }

    /**
     * Builds <filesDir>/apfDev/lazyComTrack.json.0, with ".0" added to the storage name. The
     * constructor, readData, send2Self and rmResult all use this one path.
     */
    private String getReportPath() {
        Context applicationContext = AppFactory.instance().getIApfApplication().getApplicationContext();
        Logger.d("BootStorageUtil", "LazyComTrackMgr getReportPath");
        return new StringBuilder(BootStorageUtil.getStorageContext(applicationContext).getFilesDir().getAbsolutePath()).append(File.separator).append(FOLDER_NAME).append(File.separator).append(FILE_NAME + "." + 0).toString();
    }

    /**
     * Content that Json2Std does not accept as valid JSON yields a new empty map rather than an
     * error.
     */
    public Map<String, Object> readData() {

        String string = JsonFileUtils.getJsonStringFromHttpOrLocal(getReportPath());

        Json2Std std = new Json2Std(string);
        if (std.isValidJson()) {
            return std.getResultMap();
        }
        return new HashMap<>();
    }


    /**
     * Skips components whose entry class is null, the literal "null" or blank. The first match
     * stores the component id, built from namespace and name, plus the entry class. It returns
     * true so the caller stops matching further frames.
     */
    private boolean analyzeCaller(String line, Map<String, Object> map) {
        List<ComponentEntry> componentEntries = AppFactory.instance().getComponentEntries();
        if (componentEntries == null) {
            return false;
        }
        for (ComponentEntry component : componentEntries) {
            if (component.mEntryClass == null) {
                continue;
            }
            if (!"null".equals(component.mEntryClass) && component.mEntryClass.trim().length() > 0 && line.startsWith(component.mEntryClass)) {
                map.put(KEY_CALLER_COMPONENT, ProtocolUtils.getComId(component.mNamespace, component.mName));
                map.put(KEY_CALLER_CLASS_ENTRY, component.mEntryClass);
                return true;
            }

        }
        return false;
    }

    /**
     * Sends the report file as it stands now; call shutDown first if the closing "}" and the
     * buffered records should be in it.
     */
    public void send2Self() {
        Logger.i(TAG, "send to myself");
        {
            File file = new File(getReportPath());
            LogUIMonitorUtils.sendFile2IM(file);
        }
    }

    /**
     * Existence and file type are checked when the task runs on the executor, not when it is
     * queued. A file already gone only logs "No file exist".
     */
    private void rmFileByWorkerThread(final File file){
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (file.exists() && file.isFile()) {
                    Logger.i(TAG, "rm result file ...");
                    boolean result = file.delete();
                    if (result) {
                        Logger.i(TAG, "rm file ... ok");
                    } else {
                        Logger.i(TAG, "rm file ... error");
                    }
                } else {
                    Logger.i(TAG, "No file exist");
                }
            }
        });
    }

    /**
     * The delete is asynchronous, so the file may still exist when this method returns.
     */
    public void rmResult() {
        rmFileByWorkerThread(new File(getReportPath()));
    }

}
