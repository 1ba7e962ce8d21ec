/*
 * Static device probes: an identifier hashed from the serial and Build fields, a root guess,
 * available and total memory, and the CPU core count. Root state, total memory and core count are
 * cached in static fields after a successful probe, so later calls skip the file system. A failed
 * memory read or a zero core count is not cached and is probed again.
 */
package com.nd.apm.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.nd.apm.MafLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

public class DeviceUtils {

    private static final String TAG = "DeviceUtils";
    private static int sCoreNum = 0;
    private static long sTotalMemo = 0;

    /**
     * @return 设备唯一性标识，用设备的相关信息得到的uuid
     */
    @Deprecated
    public static String getUniqueId(Context context){
        return AppUtils.getUniqueId(context);
    }

    /**
     * Unlike AppUtils.getDeviceUUID there is no marker-file fallback here; onlyApp true appends
     * Build.VERSION.INCREMENTAL to the hashed string.
     */
    public static String getDeviceUUID(Context context, boolean onlyApp){
        StringBuffer buffer = new StringBuffer();

        String uniqueId = getUniqueId(context);

        buffer.append(uniqueId);
        buffer.append("/");
        buffer.append(Build.BRAND);
        buffer.append("/");
        buffer.append(Build.MODEL);
        buffer.append("/");
        buffer.append(Build.PRODUCT);
        buffer.append("/");
        buffer.append(Build.DEVICE);
        buffer.append("/");
        buffer.append(Build.MANUFACTURER);
        buffer.append("/");
        buffer.append(Build.ID);

        if(onlyApp){
            buffer.append("/");
            buffer.append(Build.VERSION.INCREMENTAL);
        }

        // The high 64 bits come from the sign-extended hash of the whole joined string, and the
        // low 64 bits from the serial's hash alone.
        UUID deviceUuid = new UUID(buffer.toString().hashCode(), getUniqueId(context).hashCode() );
        return deviceUuid.toString();
    }


    /**
     * Tri-state cache, so the two su searches run at most once per process.
     */
    static int isRoot = 0;  // 0 未判断， 1 已root, -1 未root

    /**
     * 判断设备是否已root
     */
    public static boolean isRoot(){
        if(isRoot == 0 ){
            if(isRootSystem1() || isRootSystem2()){
                isRoot = 1;
            }else{
                isRoot = -1;
            }
        }

        return isRoot != 1 ? false : true;
    }

    /**
     *  猜测设备是否已root
     */
    private static boolean isRootSystem1(){
        // A fixed list of common su locations; a file that exists but is not executable is
        // skipped, and any exception counts as not rooted.
        String[] sudoDirs = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};

        try {
            for(String dir: sudoDirs) {
                File file = new File(dir + "su");

                if(file.exists() && file.canExecute()){
                    return true;
                }
            }

            return false;
        }catch(Exception e){
            return false;
        }
    }

    /**
     *  猜测设备是否已root
     */
    private static boolean isRootSystem2(){
        // Checks every directory listed in the PATH environment variable for an executable su.
        List<String> paths = getPath();
        try {
            for(int i = 0;i < paths.size(); i++){
                File file = new File(paths.get(i), "su");

                if(file.exists() && file.canExecute()){
                    return true;
                }
            }
        }catch (Exception e){
           return false;
        }
        return false;
    }

    private static List<String> getPath() {
        String path = System.getenv("PATH");

        // PATH entries are colon-separated, so "/sbin:/system/bin" gives two directories.
        return Arrays.asList(path.split(":"));
    }

    public static long getAvailableMemory(Context context) {
        if (context != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager)context.getSystemService(Context
                    .ACTIVITY_SERVICE);
            if (activityManager != null) {
                activityManager.getMemoryInfo(memoryInfo);
            }

            // A null context returns 1; if no ActivityManager is available, availMem is read from
            // a MemoryInfo that was never filled.
            return memoryInfo.availMem;
        } else {
            return 1L;
        }
    }

    public static long getTotalMemory(){
        if(sTotalMemo != 0){
            return sTotalMemo;
        }

        BufferedReader reader = null;
        String line;
        int totalKb = -1;

        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            reader = new BufferedReader(fileReader, 8192);
            line = reader.readLine();
            if(line != null) {
                // The first line of /proc/meminfo looks like "MemTotal: 3882412 kB"; splitting on
                // whitespace puts the kilobyte count at index 1.
                totalKb = Integer.valueOf(line.split("\\s+")[1]).intValue();
            }
        } catch (IOException e) {
            MafLog.error("DeviceUtils getTotalMemory exception = " + e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    MafLog.error("DeviceUtils" + "close localFileReader exception = " + e.getMessage());
                }
            }

        }

        // 3882412 kB becomes 3975589888 bytes; casting to long first stops int overflow. On a read
        // failure totalKb stays -1, so -1024 is returned and nothing is cached.
        long totalMemo = (long)totalKb * 1024L;
        if (totalKb > 0) {
            sTotalMemo = totalMemo;
        }

        return totalMemo;
    }

    public static int getNumCores(){
        if(sCoreNum != 0){
            return sCoreNum;
        }

        class CpuFilter implements FileFilter {

            @Override
            public boolean accept(File file) {
                // Matches cpu followed by digits only; cpufreq or cpuidle do not match.
                if (Pattern.matches("cpu[0-9]+", file.getName())) {
                    return true;
                }
                return false;
            }
        }

        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuFilter());

            // A null listing throws on .length and, like any other error, sets the count to 1; an
            // empty listing stores 0, which the cache check treats as not yet computed.
            sCoreNum = files.length;

        }catch(Exception e){

            sCoreNum = 1;
        }

        return sCoreNum;
    }
}
