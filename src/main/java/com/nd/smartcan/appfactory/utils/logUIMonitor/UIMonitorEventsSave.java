/*
 * Writes UI monitor events, which the data-collection framework hands over as a Deque through
 * EventSave.save, into a log file under smartcan/logs/UIMonitor. The singleton chooses its target
 * file once, at construction: it appends to the file whose name sorts last, or creates a
 * timestamped name when the folder is empty. The folder is pruned to seven entries, removing the
 * first names in sorted order, both at construction and before each write. If setup fails, the
 * path stays null and save discards the events it drains.
 */
package com.nd.smartcan.appfactory.utils.logUIMonitor;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.nd.android.smartcan.datacollection.EventSave;
import com.nd.android.smartcan.datacollection.help.EventInfo;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.io.FileHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

/**
 * 数据监控日志写入文件类
 */

public class UIMonitorEventsSave implements EventSave {

    private static volatile UIMonitorEventsSave mInstance;
    private static final String TAG = UIMonitorEventsSave.class.getSimpleName();

    public static final String EVENT_NAME_CONSOLEMSG = "saveUIMonitorMsg";
    public static final String TRACE_NAME_CONSOLEMSG = "UIMonitor_Msg";

    //文件存储
    private File logDir = null;
    private String logFilePath = null;
    private static final int MAX_BACKUP_SIZE = 7;    // 最大保存7个
    public static final String LIGHTAPP_LOG_DIR_NAME = "logs/UIMonitor"; // 数据监控路径
    private static final String NOW_TIME = "yyyy.MM.dd-HH.mm.ss.SSS";
    private static final String SMARTCAN_DIR_NAME = "smartcan";

    /**
     * Double-checked singleton; only the first call's context is used, and later calls ignore
     * theirs.
     */
    public static UIMonitorEventsSave instance(Context context) {
        if (mInstance == null) {
            synchronized (UIMonitorEventsSave.class) {
                if (mInstance == null) {
                    mInstance = new UIMonitorEventsSave(context);
                }
            }
        }
        return mInstance;
    }

    private UIMonitorEventsSave(Context context) {
        try {
            // Any setup failure is logged and leaves logFilePath null, so each save only drains
            // the deque.
            logFilePath = initLogDir(context);
        } catch (Exception e) {
            Logger.e(TAG, "initLogDir error " + e.getMessage());
        }

    }

    /**
     * 初始化log存储目录和文件，底层日志默认只存7个
     */
    private String initLogDir(Context con) {

        // Requires a context and mounted external storage; otherwise no path is set and nothing is
        // created.
        if (con == null) {
            return null;
        }

        //检查SD卡状态
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return null;
        }
        
        Logger.d("BootStorageUtil","UIMonitorEventsSave initLogDir");
        File filesDir= Tools.getExternalFileOrBoot(con, SMARTCAN_DIR_NAME);
        if (null == filesDir) {
            return null;
        }

        logDir = new File(filesDir + File.separator + LIGHTAPP_LOG_DIR_NAME);
        if (!logDir.exists()) {
            logDir.mkdirs();
        }

        String[] names = logDir.list();
        if (names == null) {
            return null;
        }
        // Sorting names as strings orders the timestamped files by time, because NOW_TIME puts the
        // year first and uses fixed-width fields.
        Arrays.sort(names);

        String path;
        // A non-empty directory reuses the last name in sorted order, so events keep appending to that
        // file. A new timestamped file is created only when the directory is empty.
        if (names.length == 0) {
            path = getNewFilePath();
        } else {
            path =  logDir.getPath() + File.separator + names[names.length - 1];
        }

        // Runs only when more than seven entries exist; files are removed from the start of the
        // sorted order, so the reused last name survives.
        if (checkLogDir(logDir)) {
            dealLogDir(logDir);
        }
        return path;
    }

    private boolean checkLogDir(File logDir) {
        if (logDir != null && logDir.isDirectory()) {
            File[] files = logDir.listFiles();
            // True when there are more than MAX_BACKUP_SIZE entries, the opposite sense of a room
            // check: 8 entries trigger pruning, 7 do not.
            return files != null && files.length > MAX_BACKUP_SIZE;
        }
        return false;
    }

    private boolean dealLogDir(File logDir) {

        if (logDir == null || !logDir.isDirectory()) {
            return false;
        }

        List<String> fileNames = new ArrayList<>();
        File[] files = logDir.listFiles();
        if (files == null || files.length == 0) {
            return false;
        }

        if (files.length > MAX_BACKUP_SIZE) {
            for (File file : files) {
                fileNames.add(file.getName());
            }
            Collections.sort(fileNames);// 默认的排序就是时间顺序

            // Each call deletes one entry, the first name in ascending order.
            String deleteFileName = fileNames.get(0);
            for (File file : files) {
                if (TextUtils.equals(deleteFileName, file.getName())) {
                    file.delete();
                    break;
                }
            }
            // 递归删除
            if (files.length > MAX_BACKUP_SIZE) {
                // The files array is the listing taken before the deletion, so this always
                // recurses once; the nested call lists the folder again and stops when 7 remain.
                // With 9 entries, two deletions happen, then a third call finds 7 and returns.
                dealLogDir(logDir);
            }
        }
        return true;
    }

    @Override
    public void save(Deque<EventInfo> infoDeque) {

        if (infoDeque == null || infoDeque.isEmpty()) {
            Logger.w(TAG, "dequ is null or empty");
            return;
        }

        StringBuilder strBuilder = new StringBuilder();
        // poll drains the whole deque even when no line is kept or the path is missing, so the
        // caller's deque is empty afterwards either way.
        while (!infoDeque.isEmpty()) {
            EventInfo event = infoDeque.poll();
            // Only the extendInfo text is written, one event per line; events with an empty value
            // add nothing.
            if (event != null && !TextUtils.isEmpty(event.getExtendInfo())) {
                strBuilder.append(event.getExtendInfo());
                strBuilder.append("\n");
            }

        }

        if (TextUtils.isEmpty(logFilePath)) {
            Logger.e(TAG, "the path of logFile is null");
            return;
        }

        if (checkLogDir(logDir)) {// 删除多余日志
            dealLogDir(logDir);
        }

        // Every call appends to the same file chosen at construction; a batch with no kept lines
        // still reaches this call, with an empty string.
        FileHelper.writeToFile(logFilePath, strBuilder.toString(), true);
        Logger.i(TAG, "commit: write UIMonitor data to file successfully");

    }

    /**
     * Also overwrites logFilePath, so calling this later sends subsequent saves to a new
     * timestamped file; logDir must already be set, which initLogDir does before calling it.
     */
    public String getNewFilePath() {
        SimpleDateFormat myFmt = new SimpleDateFormat(NOW_TIME);
        String now = DateUtil.getDateString(myFmt);
        logFilePath = logDir.getPath() + File.separator + now;
        return logFilePath;
    }

}
