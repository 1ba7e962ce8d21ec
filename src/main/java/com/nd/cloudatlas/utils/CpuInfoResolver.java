/*
 * Reads CPU details from kernel files for device reporting: a model name and a type token from the
 * first two lines of /proc/cpuinfo, the core count from per-core entries in the sysfs CPU
 * directory, and the current frequency of core 0. The three methods are independent. Read failures
 * are caught and replaced by a fallback value: empty strings, -1 or 0.
 */
package com.nd.cloudatlas.utils;

import android.os.Build;

import com.nd.cloudatlas.log.LogProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class CpuInfoResolver {

    /**
     * Sentinel returned by getNumberOfCPUCores when the directory cannot be listed, kept apart
     * from any real count.
     */
    private static final int CPU_INFO_UNKNOWN = -1;

    private CpuInfoResolver() {
    }

    /**
     * 获取cpu信息, 包含名称和型号  , 0=name ,1=type
     *
     * @return 0=name ,1=type  ， 返回值String []信息
     */
    public static String[] getCpuInfo() {

        String cpuInfoPath = "/proc/cpuinfo";
        String line;
        // Starts as two empty strings, so a failed read returns {"", ""} rather than null.
        // DeviceInfoResolver relies on the length being 2.
        String[] cpuInfo = {"", ""};
        BufferedReader reader = null;
        try {
            FileReader fileReader = new FileReader(cpuInfoPath);
            reader = new BufferedReader(fileReader, 8192);
            line = reader.readLine();
            // Tokens from index 2 on are joined, each followed by a space. For example, "model :
            // Foo Bar" gives "Foo Bar " with a trailing space.
            String[] tokens = line.split("\\s+");

            for (int i = 2; i < tokens.length; i++) {
                cpuInfo[0] = cpuInfo[0] + tokens[i] + " ";
            }

            // If the file has fewer than two lines, readLine returns null and the split throws
            // NullPointerException. If a line has fewer than three tokens,
            // ArrayIndexOutOfBoundsException is thrown. Both are caught, and whatever was built so
            // far is returned.
            line = reader.readLine();
            tokens = line.split("\\s+");
            // Only the third token of the second line is kept. For example, "abc : xyz 1" gives
            // "xyz".
            cpuInfo[1] += tokens[2];
            reader.close();
        } catch (IOException e) {
        } catch (NullPointerException e) {
        } catch (ArrayIndexOutOfBoundsException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return cpuInfo;
    }

    /**
     * Accepts "cpu" followed only by digits, such as cpu0 or cpu12, and rejects entries like
     * cpufreq or cpuidle. A bare "cpu" is accepted because the loop does not run.
     */
    private static final FileFilter CPU_FILTER = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            //获取当前文件名
            String path = pathname.getName();
            //cpu数量从第三位开始计数
            if (path.startsWith("cpu")) {
                for (int i = 3; i < path.length(); i++) {
                    //若当前第三位以后有一位不是数字说明不是CPU数量结构文件
                    if (path.charAt(i) < '0' || path.charAt(i) > '9') {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    };

    /**
     * 返回CPU核心数
     *
     * @return cpu核心数
     */
    public static int getNumberOfCPUCores() {
        // API level 10 and below report one core without reading sysfs.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            // 旧系统按单核处理
            return 1;
        }
        int cores;
        try {
            // listFiles returns null when the directory is missing or unreadable. The following
            // .length then throws NullPointerException, which is mapped to -1.
            cores = new File("/sys/devices/system/cpu/").listFiles(CPU_FILTER).length;
        } catch (SecurityException e) {
            cores = CPU_INFO_UNKNOWN;
        } catch (NullPointerException e) {
            cores = CPU_INFO_UNKNOWN;
        }
        return cores;
    }

    /**
     * Holds one integer line for core 0's current scaling frequency, in the kernel's kHz.
     */
    private static final String CurPath = "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq";

    /**
     * CPU频率
     *
     * @return CPU频率
     */
    public static int getCurCPUFreq() {

        // Stays 0 when the file is missing or cannot be read.
        int result = 0;
        FileReader fr = null;
        BufferedReader br = null;

        try {
            fr = new FileReader(CurPath);
            br = new BufferedReader(fr);
            String cc = br.readLine().trim();
            result = Integer.parseInt(cc);
        } catch (FileNotFoundException e1) {
            // if file not found, then return 0
            LogProxy.e(e1.getMessage(), e1);
        } catch (IOException e2) {
            // read failure, return 0
            LogProxy.e(e2.getMessage(), e2);
        } finally {
            // Each close has its own try, so a failure closing the FileReader still lets the
            // BufferedReader close.
            try {
                if (null != fr) {
                    fr.close();
                }
            } catch (IOException e) {
                LogProxy.e(e.getMessage(), e);
            }
            try {
                if (null != br) {
                    br.close();
                }
            } catch (IOException e) {
                LogProxy.e(e.getMessage(), e);
            }
        }
        return result;
    }
}
