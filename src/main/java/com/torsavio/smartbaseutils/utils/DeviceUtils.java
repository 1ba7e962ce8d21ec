/*
 * Collects device facts for an Android app: a device identifier, root detection, memory, free disk
 * space and CPU core count. Total memory, core count and the root result are read once, kept in
 * static fields and reused by later calls. The device UUID is built from the Build fields, or from
 * a marker file in the cache directory when the serial is not available. Most methods catch their
 * own exceptions and return a fallback value in place of throwing.
 */
package com.torsavio.smartbaseutils.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public class DeviceUtils {

    private static final String TAG = "DeviceUtils";

    private static long sTotalMemo = 0;
    private static int sCoreNum = 0;

    private static final String APM_CONFIG = "apmconfig";
    private static final String APMUNIQUE = "apm-unique-";
    /**
     * 是否为魅族机型
     */
    public boolean isFlyme() {
        try {
            // getMethod either returns a method or throws, so finding "hasSmartBar" yields true.
            // If the method is missing or access is denied, the manufacturer name is checked
            // instead.
            final Method method = Build.class.getMethod("hasSmartBar");
            return method != null;
        } catch (final NoSuchMethodException e) {
            return Build.MANUFACTURER.indexOf("Meizu") != -1 || Build.MANUFACTURER.indexOf("魅族") != -1;
        } catch (final SecurityException e) {
            return Build.MANUFACTURER.indexOf("Meizu") != -1 || Build.MANUFACTURER.indexOf("魅族") != -1;
        }
    }

    /**
     * 获取设备唯一标示
     *
     * @deprecated 已经废弃
     */
    @Deprecated
    public static String getUniqueId(Context context) {
        String uniqueId = "serial";
        try {
            // Build.SERIAL can be "unknown" on some devices. getDeviceUUID tests for that case.
            uniqueId = Build.SERIAL;
        } catch (Exception ignored) {
        }
        return uniqueId;
    }

    /**
     * 获取设备唯一标示
     */
    public static String getDeviceUUID(Context mContext, boolean isinc_os_version) {
        String uniqueSerialId = getUniqueId(mContext);
        StringBuffer sbuf = new StringBuffer();

        // 获取不到 serial（unknown）时，使用缓存目录中保存的唯一ID，没有则生成一个
        if (uniqueSerialId.contains("know")) {
            File fileConfig = new File(mContext.getCacheDir(), APM_CONFIG);
            File uniqueIDFile = null;
            File[] files = fileConfig.listFiles();
            if (files != null && files.length > 0) {

                // The first file whose name contains the prefix is reused, so the id stays the
                // same across calls until the cache directory is cleared.
                for (File file : fileConfig.listFiles()) {

                    if (file.getName().contains(APMUNIQUE)) {
                        uniqueIDFile = file;
                        break;
                    }
                }
            }
            if (uniqueIDFile == null) {
                // A new name joins the prefix, the current time in milliseconds and a random UUID,
                // so it differs from device to device.
                String uuid = APMUNIQUE + System.currentTimeMillis() + UUID.randomUUID().toString();
                uniqueIDFile = new File(fileConfig, uuid);

                FileUtil.verifyFile(uniqueIDFile, false);
            }
            sbuf.append(uniqueIDFile.getName());

        } else {
            // Joins serial, brand, model, product, device, manufacturer and build id with slashes.
            // Adding the incremental OS version makes the result change after a system update.
            sbuf.append(uniqueSerialId).append("/");
            sbuf.append(Build.BRAND).append("/");
            sbuf.append(Build.MODEL).append("/");
            sbuf.append(Build.PRODUCT).append("/");
            sbuf.append(Build.DEVICE).append("/");
            sbuf.append(Build.MANUFACTURER).append("/");
            sbuf.append(Build.ID);

            if (isinc_os_version) {
                sbuf.append("/");
                sbuf.append(Build.VERSION.INCREMENTAL);
            }
        }

        int hash1 = sbuf.toString().hashCode();
        int hash2 = uniqueSerialId.hashCode();

        // Each int hash becomes one 64-bit half of the UUID. A negative hash extends with ones, so
        // a hash of -1 gives ffffffff-ffff-ffff-ffff-ffffffffffff. When the serial is unknown, the
        // second half is the same on every device and only the first half comes from the file
        // name.
        UUID uuid = new UUID(hash1, hash2);
        return uuid.toString();
    }


    /**
     * 0 means not yet checked, 1 means rooted and -1 means not rooted. Each result is kept for the
     * life of the process.
     */
    static int isRoot = 0;

    public static boolean isRoot() {

        if (isRoot == 0) {
            if (isRootSystem1() || isRootSystem2()) {
                isRoot = 1;
            } else {
                isRoot = -1;
            }
        }

        if (isRoot == 1) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isRootSystem1() {
        String files[] = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};

        try {
            for (int i = 0; i < files.length; i++) {
                // Looks for an executable su binary in common system directories. Any exception
                // counts as not rooted.
                File file = new File(files[i] + "su");
                if (file.exists() && file.canExecute()) {
                    return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    private static boolean isRootSystem2() {
        List<String> la_path = getPath();//获取$PATH的value值，然后分割
        File f = null;
        try {
            for (int i = 0; i < la_path.size(); i++) {
                // Repeats the su check in each directory listed in $PATH.
                f = new File(la_path.get(i), "su");//在每个分割的路径下创建一个su文件
                System.out.println("f.getAbsolutePath():" + f.getAbsolutePath());
                if (f != null && f.exists() && f.canExecute()) {//判断该su文件是否存在以及可执行
                    return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    private static List<String> getPath() {
        Map<String, String> map = System.getenv();//获取当前系统所有环境变量
        // Splits $PATH on colons, so "/sbin:/system/bin" gives ["/sbin", "/system/bin"].
        return Arrays.asList(map.get("PATH").split(":"));
    }

    /**
     * 获取当前可用内存，返回数据以字节为单位。
     *
     * @param context 可传入应用程序上下文。
     * @return 当前可用内存。
     */
    public static long getAvailableMemory(Context context) {
        if (null != context) {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager am = (ActivityManager) context.getSystemService(
                    Context.ACTIVITY_SERVICE);
            if (null != am) {
                am.getMemoryInfo(mi);
            }
            // If the ActivityManager is missing, the MemoryInfo is never filled, so its default
            // availMem is returned. A null context returns 1.
            return mi.availMem;
        }
        return 1;
    }

    public static long getTotalMemory() {
        if (sTotalMemo == 0) {
            long initial_memory = -1;
            FileReader fileReader = null;
            BufferedReader reader = null;

            try {
                fileReader = new FileReader("/proc/meminfo");
                reader = new BufferedReader(fileReader, 8192);
                String str = reader.readLine();//meminfo
                if (str != null) {
                    // The first line looks like "MemTotal: 3872164 kB". Splitting on whitespace
                    // makes tokens[1] the size in kB.
                    String[] tokens = str.split("\\s+");
                    initial_memory = Integer.valueOf(tokens[1]).intValue();//获得系统总内存，单位KB
                }
                reader.close();
            } catch (IOException e) {
                Log.e(TAG, "getTotalMemory exception = ", e);
            } finally {
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (IOException e) {
                        Log.e(TAG, "close localFileReader exception = ", e);
                    }
                }
            }

            // Converts kB to bytes, e.g. 3872164 × 1024 = 3965095936. A failed read leaves -1 and
            // gives -1024, which is returned but not kept, so the next call reads again.
            if (initial_memory <= 0) {
                return initial_memory * 1024;
            }
            sTotalMemo = initial_memory * 1024;
        }

        return sTotalMemo;
    }

    public static long getFreeDisk() {
        // Measures the system root directory, not app or external storage.
        File path = Environment.getRootDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Free bytes are available blocks times block size, e.g. 1000 × 4096 = 4096000.
        return availableBlocks * blockSize;
    }

    public static int getNumCores() {
        //Private Class to display only CPU devices in the directory listing
        class CpuFilter implements FileFilter {
            @Override
            public boolean accept(File pathname) {
                //Check if filename is "cpu", followed by digits
                if (Pattern.matches("cpu[0-9]+", pathname.getName())) {
                    return true;
                }
                return false;
            }
        }

        if (sCoreNum == 0) {
            try {
                //Get directory containing CPU info
                File dir = new File("/sys/devices/system/cpu/");
                //Filter to only list the devices we care about
                File[] files = dir.listFiles(new CpuFilter());
                //Return the number of cores (virtual CPU devices)
                sCoreNum = files.length;
            } catch (Exception e) {
                //Default to return 1 core
                sCoreNum = 1;
            }
        }

        return sCoreNum;
    }

}
