package com.nd.log.logreport.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * 存储空间工具类
 */

public class StoreUtil {

    /**
     * 可用空间(字节): 外部存储已挂载时取外部存储, 否则取数据分区
     */
    public static long getAvalialeSize() {
        String path = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory().getPath()
                : Environment.getDataDirectory().getPath();
        StatFs statFs = new StatFs(path);
        return statFs.getAvailableBytes();
    }
}
