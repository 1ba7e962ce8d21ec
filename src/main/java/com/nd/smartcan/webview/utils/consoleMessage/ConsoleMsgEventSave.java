/*
 * Appends batches of webview console messages to rotating log files in a webviewLog folder under
 * the app's log directory. One shared instance is created on first use, and its constructor picks
 * the target file: the newest existing file, or a new timestamp-named file if there is none or the
 * newest exceeds the size limit. Each save drains the given deque into newline-separated text. It
 * then switches to a new file if the current one is over the limit, prunes the oldest-named files
 * while the folder holds too many entries, and appends the text. File names are fixed-width
 * timestamps, so sorting them by name also sorts them by creation time.
 */
package com.nd.smartcan.webview.utils.consoleMessage;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.nd.android.smartcan.datacollection.EventSave;
import com.nd.android.smartcan.datacollection.help.EventInfo;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SDCardUtils;
import com.nd.smartcan.commons.util.system.io.FileHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

/**
 * 将 webview 控制台消息写入日志文件
 */
public class ConsoleMsgEventSave implements EventSave{
    private static final String TAG = ConsoleMsgEventSave.class.getSimpleName();
    public static final String EVENT_NAME_CONSOLEMSG = "saveConsoleMsg";
    public static final String TRACE_NAME_CONSOLEMSG = "webview_consoleMsg";
    /**
     * 单个文件存储的最大空间
     */
    private static final long MAX_FILE_SIZE = 512 * 1024;
    /**
     * 文件夹中保存的最大文件个数
     */
    private static final int MAX_BACKUP_SIZE = 12;

    private static final String LIGHTAPP_LOG_DIR_NAME = "webviewLog";

    /**
     * The fields run from year down to millisecond at fixed width, so the lexical order of file
     * names matches creation order; initLogDir and dealLogDir rely on this.
     */
    private static final String NOW_TIME = "yyyy.MM.dd-HH.mm.ss.SSS";


    /**
     * Declared volatile so the double-checked locking in instance publishes a fully constructed
     * object.
     */
    private static volatile ConsoleMsgEventSave mInstance;
    private File logDir = null;
    /**
     * Holds the current target file; it stays null when setup fails or storage is unavailable, and
     * save then writes nothing.
     */
    private String logFilePath = null;

    private ConsoleMsgEventSave(Context context){
        try {
            // Any exception from directory setup is only logged, which leaves logFilePath null.
            logFilePath = initLogDir(context);
        } catch (Exception e) {
            Logger.e(TAG, "initLogDir error " + e.getMessage());
        }
    }

    /**
     * Only the first call, the one that creates the instance, uses its context; later calls return
     * the existing object and ignore their argument.
     */
    public static ConsoleMsgEventSave instance(Context context){
        if(mInstance == null){
            synchronized (ConsoleMsgEventSave.class){
                if(mInstance == null){
                    mInstance = new ConsoleMsgEventSave(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns null when there is no context, when external storage is not mounted, or when the
     * folder cannot be listed; in that last case logDir has already been set.
     */
    private String initLogDir(Context context){
        if(context == null){
            return null;
        }
        if(!Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())){
            return null;
        }
        //获取存储路径
        String base = SDCardUtils.getLogDirPath(context);
        logDir = new File(base + File.separator + LIGHTAPP_LOG_DIR_NAME);
        if(!logDir.exists()){
            logDir.mkdirs();
        }

        String[] files = logDir.list();
        if (files == null) {
            return null;
        }
        // Sorting by name puts the most recent timestamp last.
        Arrays.sort(files);
        //获取最新文件路径
        String path;
        if(files.length == 0){
            path = getNewFilePath();
        } else{
            // Keeps appending to the newest (largest sorted) name unless that file already exceeds
            // MAX_FILE_SIZE.
            path = logDir.getPath()+ File.separator + files[files.length-1];
            File file = new File(path);
            if(isFileFull(file)){
                path = getNewFilePath();
            }
        }

        // Pruning runs after the path is chosen; a newly generated path has no file on disk yet,
        // so it is not part of the count.
        if (checkLogDir(logDir)) {
            dealLogDir(logDir);
        }
        return path;
    }

    /**
     * 检查文件夹
     * @param dir
     * @return    true 文件数量大于保留数量
     */
    public boolean checkLogDir(File dir) {
        boolean result = false;
        if (dir != null && dir.isDirectory()) {
            File[] files = dir.listFiles();
            // Every entry counts, subdirectories included, so 13 or more entries trigger pruning.
            if (files != null && files.length > MAX_BACKUP_SIZE) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 检查文件
     * @param file
     * @return     true    文件大小超过限制
     */
    public boolean isFileFull(File file){
        // The test is strictly greater, so a file of exactly 524288 bytes is not full; missing
        // files and directories also count as not full.
        if (file != null && file.isFile() && file.length() > MAX_FILE_SIZE) {
            return true;
        }
        return false;
    }

    /**
     * 整理文件夹，超过指定数量时删除文件名最小的文件
     * @param dir
     * @return   true    文件夹有效且可列出文件
     */
    private boolean dealLogDir(File dir){
        if (dir == null || !dir.isDirectory()) {
            return false;
        }
        List<String> fileNames = new ArrayList<>();

        File[] files = dir.listFiles();
        if (files == null) {
            return false;
        }
        // Each call removes only the entry with the smallest name, which is the oldest file.
        if(files.length > MAX_BACKUP_SIZE){
            for (File file : files) {
                fileNames.add(file.getName());
            }

            Collections.sort(fileNames);
            String fileName = fileNames.get(0);
            for (File file : files) {
                if(TextUtils.equals(file.getName(), fileName)){
                    file.delete();
                    break;
                }
            }
        }

        // This check reuses the listing taken before the deletion, but the recursive call lists
        // the directory again, so each level deletes one more entry while more than 12 remain.
        if(files.length > MAX_BACKUP_SIZE){
            dealLogDir(dir);
        }
        return true;

    }

    @Override
    public void save(Deque<EventInfo> dequ) {
        if(dequ == null || dequ.isEmpty()){
            Logger.w(TAG, "dequ is null or empty");
            return;
        }
        StringBuilder builder = new StringBuilder();
        // The deque is drained before the path check, so events are consumed even when no file can
        // be written; entries with empty extend info are skipped.
        while (!dequ.isEmpty()){
            EventInfo eventInfo = dequ.poll();
            if(eventInfo != null && !TextUtils.isEmpty(eventInfo.getExtendInfo())){
                builder.append(eventInfo.getExtendInfo()).append("\n");
            }
        }
        if (TextUtils.isEmpty(logFilePath)) {
            Logger.e(TAG, "the path of logFile is null");
            return;
        }

        //如果新生成的文件超过最大限制，更换文件
        File f = new File(logFilePath);
        // Rotation is decided on each save from the current file's size, checked before writing,
        // so a file can end up over the limit by one batch; later batches then go to a fresh
        // timestamp file.
        if(isFileFull(f)){
            logFilePath = getNewFilePath();
        }

        if(checkLogDir(logDir)){
            dealLogDir(logDir);
        }


        FileHelper.writeToFile(logFilePath, builder.toString(), true);
        Logger.i(TAG, "commit: write consolemessage to file successfully");


    }



    /**
     * Names the file after the current time, so two calls within the same millisecond return the
     * same path.
     */
    private String getNewFilePath(){
        SimpleDateFormat format = new SimpleDateFormat(NOW_TIME);
        String timeStamp = DateUtil.getDateString(format);
        return logDir.getPath()+ File.separator + timeStamp ;
    }


}
