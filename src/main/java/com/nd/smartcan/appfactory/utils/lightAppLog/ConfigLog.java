/*
 * Sets up the light-app log file once per process. The constructor resolves the smartcan base
 * directory, makes sure its logs/lightapp subfolder exists, names a new file after the current
 * time, keeps the folder under twelve entries and then passes the path to LightAppLog.init.
 * LightAppLog.commit reaches this code through instance() when no file name has been set yet. If
 * the base directory cannot be resolved or pruning fails, init is never called and LightAppLog
 * keeps a null file name.
 */
package com.nd.smartcan.appfactory.utils.lightAppLog;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 日志配置初始化文件
 */

public final class ConfigLog {

    private static final String	TAG				= ConfigLog.class.getSimpleName();

    /**
     * 轻应用应用日志文件的时间格式
     */
    private static final String NOW_TIME = "yyyy-MM-dd HH:mm:ss.SSS";
    private static final String SMARTCAN_DIR_NAME = "smartcan";
    private static final String LIGHTAPP_LOG_DIR_NAME	= "logs/lightapp";
    /**
     * Cap on entries in the log folder, counting the file about to be created.
     */
    private static final int MAXBACKUP_SIZE = 12;	// 最大保存12个

    private volatile static ConfigLog			mInstance;

    /**
     * Double-checked lazy singleton; the volatile field makes the constructed instance visible to
     * other threads. The constructor runs at most once, so a failed setup is not retried by later
     * calls.
     */
    public static ConfigLog instance() {
        if (mInstance == null) {
            synchronized (ConfigLog.class) {
                if (mInstance == null) {
                    mInstance = new ConfigLog();
                }
            }
        }
        return mInstance;
    }

    private ConfigLog() {
        try {
            Logger.d("BootStorageUtil","ConfigLog ConfigLog");
            File setExtFile= Tools.getExternalFileOrBoot(AppFactory.instance().getApplicationContext(), SMARTCAN_DIR_NAME);
            if (setExtFile == null) {
                Logger.d(TAG,"ConfigLog 路径获取失败");
                return;
            }
            File lightAppLogDir = new File(setExtFile + File.separator + LIGHTAPP_LOG_DIR_NAME);
            if (!lightAppLogDir.exists()) {
                lightAppLogDir.mkdirs();
            }
            // The file name is the current time in NOW_TIME format, so sorting names as strings
            // also sorts files by creation time, which dealLogDir relies on.
            String logPath = lightAppLogDir.getAbsolutePath() + File.separator +  DateUtil.getDateString(new SimpleDateFormat(NOW_TIME));
            // 日志目录中最多只保存MAXBACKUP_SIZE个文件，超出时先删除最旧的文件
            if (checkLogDir(lightAppLogDir)) {
                LightAppLog.init(logPath);	// 初始化LightAppLog，使其准备好文件
            } else {
                // Reached when the folder already holds 12 or more entries or cannot be listed;
                // init runs only if pruning succeeded.
                if (dealLogDir(lightAppLogDir)) {
                    LightAppLog.init(logPath);	// 初始化LightAppLog，使其准备好文件
                }
            }
            Logger.i(TAG, "轻应用日志初始化结束 " + logPath);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * SD卡中文件上限检测
     */
    private boolean checkLogDir(File lightAppLogDir) {
        // True only when the folder is a listable directory with room for one more file, that is,
        // fewer than 12 entries.
        if (lightAppLogDir != null && lightAppLogDir.isDirectory()) {
            File[] files = lightAppLogDir.listFiles();
            return files != null && files.length < MAXBACKUP_SIZE;
        }
        return false;
    }

    public boolean dealLogDir(File lightAppLogDir) {
        try {
            File[] files = lightAppLogDir.listFiles();
            if (files == null) {
                return false;
            }
            int nNum = files.length;
            // Number of entries to delete so that one slot stays free: with 12 entries moreNum is
            // 1, leaving 11; with 15 entries it is 4.
            int moreNum = nNum - MAXBACKUP_SIZE + 1;
            if (moreNum <= 0) { // 上面的1是为将要创建的这个预留空间
                return true;
            }
            List<String> fileNames = new ArrayList<String>();
            for (File file : files) {
                fileNames.add(file.getName());
            }
            Collections.sort(fileNames);// 默认的排序就是时间顺序
            // Deletes the first moreNum names in ascending order, which are the oldest files; the
            // result of each delete is not checked, and the method still returns true.
            for (int i = 0; i < moreNum; i++) {
                String fileName = fileNames.get(i);
                for (File file : files) {
                    if (TextUtils.equals(fileName, file.getName())) {
                        file.delete();
                        break;
                    }
                }
            }
            return true;
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            return false;
        }
    }
}
