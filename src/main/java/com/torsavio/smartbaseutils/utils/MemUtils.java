package com.torsavio.smartbaseutils.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Device memory in bytes, read from /proc/meminfo (the Java heap numbers when it can't be read).
 */
public final class MemUtils {

    private MemUtils() {
    }

    /**
     * Available memory: MemAvailable, or MemFree + Cached on kernels without it.
     */
    public static long getFreeMem() {
        long available = readMemInfo("MemAvailable:");
        if (available > 0) {
            return available;
        }
        long free = readMemInfo("MemFree:");
        long cached = readMemInfo("Cached:");
        if (free > 0) {
            return free + Math.max(cached, 0);
        }
        Runtime rt = Runtime.getRuntime();
        return rt.maxMemory() - (rt.totalMemory() - rt.freeMemory());
    }

    public static long getTotalMem() {
        long total = readMemInfo("MemTotal:");
        return total > 0 ? total : Runtime.getRuntime().maxMemory();
    }

    /**
     * The value of one /proc/meminfo line in bytes ("MemTotal:  3852748 kB"), -1 when absent.
     */
    private static long readMemInfo(String key) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"), 4096);
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(key)) {
                    String[] parts = line.substring(key.length()).trim().split("\\s+");
                    return Long.parseLong(parts[0]) * 1024L;
                }
            }
        } catch (IOException | RuntimeException ignored) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return -1;
    }
}
