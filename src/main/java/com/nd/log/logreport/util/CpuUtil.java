package com.nd.log.logreport.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * CPU使用率，按开机以来的累计时间计算
 */
public class CpuUtil {

    /**
     * [0] 总使用率(%)，[1] 本进程使用率(%)；/proc 读不到时抛出 IOException
     */
    public static int[] getProcessCpuRate() throws IOException {
        String[] cpu = readFirstLine("/proc/stat").trim().split("\\s+");
        long total = 0;
        // cpu user nice system idle iowait irq softirq ...
        for (int i = 1; i < cpu.length && i <= 7; i++) {
            total += Long.parseLong(cpu[i]);
        }
        long idle = Long.parseLong(cpu[4]);

        String stat = readFirstLine("/proc/self/stat");
        // 进程名可能含空格，从右括号后开始取字段：utime 为第14个字段，stime 为第15个
        String[] fields = stat.substring(stat.lastIndexOf(')') + 2).split("\\s+");
        long process = Long.parseLong(fields[11]) + Long.parseLong(fields[12]);

        if (total <= 0) {
            return new int[]{0, 0};
        }
        return new int[]{(int) ((total - idle) * 100 / total), (int) (process * 100 / total)};
    }

    private static String readFirstLine(String path) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(path));
        try {
            String line = reader.readLine();
            if (line == null) {
                throw new IOException("empty " + path);
            }
            return line;
        } finally {
            reader.close();
        }
    }
}
