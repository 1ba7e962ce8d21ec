/*
 * Holds the app's storage paths, all built from a fixed SD card root plus a fixed folder name, and
 * creates them on demand. init creates the root first, then each subfolder. The first failure is
 * logged and the remaining folders are not attempted.
 */
package com.nd.sdp.module.bridge.utils;

import android.util.Log;

import com.nd.sdp.module.bridge.Constants;

import java.io.File;
import java.io.IOException;

/**
 * App相关路径设置帮助类
 */
public final class PathConf {

    /**
     * sd卡上的应用根目录
     */
    public static final String EXTERNAL_ROOT_DIR;

    /**
     * 应用根目录名称
     */
    public static final String EXTERNAL_ROOT_DIR_NAME = "com.nd.pad.smartclass";

    static {
        // This static block runs before the field initialisers below it. That order matters
        // because each of those fields concatenates EXTERNAL_ROOT_DIR; if the block were moved
        // after them, they would start with 'null'.
        EXTERNAL_ROOT_DIR = getSdCardDir() + File.separator + EXTERNAL_ROOT_DIR_NAME;
    }

    /**
     * 课件更新文件目录
     */
    public static final String COURSEWARE_UPDATE_DATA_DIR = EXTERNAL_ROOT_DIR + "/update/";

    /**
     * image cache data dir
     */
    public static final String IMAGE_CACHE_DIR = EXTERNAL_ROOT_DIR + "/imagecache";

    /**
     * user data dir
     */
    public static final String USER_DATA = EXTERNAL_ROOT_DIR + "/userdata/";

    /**
     * log data dir
     */
    public static final String SCREEN_SHOT_DIR = EXTERNAL_ROOT_DIR + "/log/";

    /**
     * 初始化目录到sd卡，如果不存在就创建文件。
     */
    public static void init() {
        try {
            FileUtils.createDir(EXTERNAL_ROOT_DIR);
            FileUtils.createDir(SCREEN_SHOT_DIR);
            FileUtils.createDir(COURSEWARE_UPDATE_DATA_DIR);
            FileUtils.createDir(IMAGE_CACHE_DIR);
            FileUtils.createDir(USER_DATA);
        } catch (IOException e) {
            Log.e(Constants.TAG, "PathConf init error" + Log.getStackTraceString(e));
        }
    }

	private PathConf() {
	}

    /**
     * 获取sd卡的根目录
     * @return 返回sd卡路径
     */
    public static String getSdCardDir() {
        // This is a fixed path, not a runtime storage lookup, and every path above depends on it.
        return "/sdcard";
    }
}
