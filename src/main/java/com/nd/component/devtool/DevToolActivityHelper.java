package com.nd.component.devtool;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.appfactory.utils.logUIMonitor.LogUIMonitorUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.log.ConfigureLog4J;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 开发工具的辅助方法：日志文件读取、压缩、发送给自己，组件列表，日志级别
 */
public final class DevToolActivityHelper {

    private static final String TAG = DevToolActivityHelper.class.getSimpleName();

    private DevToolActivityHelper() {
    }

    /**
     * 获取日志目录下的文件路径列表（新的在前）
     *
     * @param logDir 日志目录，如 logs/webviewLog
     */
    public static List<String> getLogFile(String logDir) {
        return LogUIMonitorUtils.getLogFile(logDir);
    }

    /**
     * 获取日志目录下的某个日志文件
     *
     * @param logDir  日志目录
     * @param logPath 列表中的文件路径或文件名
     */
    public static File getLogFile(String logDir, String logPath) {
        if (TextUtils.isEmpty(logPath)) {
            return null;
        }
        File file = new File(logPath);
        if (file.isFile()) {
            return file;
        }
        List<String> files = getLogFile(logDir);
        if (files != null) {
            for (String path : files) {
                if (new File(path).getName().equals(file.getName())) {
                    return new File(path);
                }
            }
        }
        return null;
    }

    /**
     * 读取日志文件的内容
     */
    public static String getLogContent(String logDir, String logPath) {
        File file = getLogFile(logDir, logPath);
        if (file == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            Logger.e(TAG, "getLogContent " + e.getMessage());
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Logger.w(TAG, e.getMessage());
                }
            }
        }
        return sb.toString();
    }

    /**
     * 发送文件给自己（经 IM）
     */
    public static boolean sendFile2IM(File file) {
        return LogUIMonitorUtils.sendFile2IM(file);
    }

    /**
     * 把目录（或文件）压缩成 zip
     *
     * @param sourcePath 源目录
     * @param zipPath    zip 文件路径
     */
    public static boolean zipFileAtPath(String sourcePath, String zipPath) {
        File source = new File(sourcePath);
        if (!source.exists()) {
            Logger.w(TAG, "zipFileAtPath: source not exist " + sourcePath);
            return false;
        }
        ZipOutputStream out = null;
        try {
            out = new ZipOutputStream(new FileOutputStream(zipPath));
            zip(out, source, source.isDirectory() ? "" : source.getName());
            return true;
        } catch (IOException e) {
            Logger.e(TAG, "zipFileAtPath " + e.getMessage());
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger.w(TAG, e.getMessage());
                }
            }
        }
    }

    private static void zip(ZipOutputStream out, File file, String entryName) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children == null) {
                return;
            }
            for (File child : children) {
                zip(out, child, entryName.isEmpty() ? child.getName() : entryName + "/" + child.getName());
            }
            return;
        }
        out.putNextEntry(new ZipEntry(entryName));
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        out.closeEntry();
    }

    /**
     * 获取应用构建时带入的组件列表
     */
    public static List<String> getComponentFromCI() {
        List<String> list = new ArrayList<String>();
        Object protocol = AppFactory.instance().getProtocolManager().getProtocol("cmp");
        if (!(protocol instanceof ComponentManager)) {
            return list;
        }
        for (LazyComponentBase component : ((ComponentManager) protocol).getAllComponentsWithoutInit()) {
            list.add(component.getId());
        }
        return list;
    }

    /**
     * 设置日志级别，如 ALL、DEBUG、INFO、OFF
     */
    public static void setLogConfig(String level) {
        ConfigureLog4J.getInstance().setRootLevel(level);
        ConfigureLog4J.getInstance().configure();
    }
}
