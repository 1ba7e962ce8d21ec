package com.nd.cloudatlas.vtrack.util;

import android.content.Context;

import com.nd.cloudatlas.utils.StreamUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 可视化埋点的本地文件
 */
public final class VTrackFileUtil {

    /**
     * 配置开关文件, 位于应用私有目录, 内容为 true 时开启可视化埋点配置
     */
    public static final String CONFIG_SWITCH_FILE = "cloudatlas_vtrack_switch";

    private VTrackFileUtil() {
    }

    /**
     * 开关文件存在且内容为 true 时返回 true
     */
    public static boolean getVTrackConfigSwitch(Context context) {
        if (context == null) {
            return false;
        }
        File file = new File(context.getFilesDir(), CONFIG_SWITCH_FILE);
        if (!file.isFile()) {
            return false;
        }
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            String content = StreamUtil.stream2String(is);
            return content != null && "true".equalsIgnoreCase(content.trim());
        } catch (IOException e) {
            VTrackLog.w("VTrackFileUtil", "read config switch failed", e);
            return false;
        } finally {
            StreamUtil.closeResource(is);
        }
    }

    /**
     * 截图保存目录
     */
    public static File getScreenshotDir(Context context) {
        File dir = new File(context.getCacheDir(), "cloudatlas_vtrack");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
