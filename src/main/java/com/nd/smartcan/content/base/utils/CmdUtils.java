/*
 * Measures network latency by running the system ping command against a host and averaging the
 * round-trip times parsed from its output. ping starts the process, waits for it, and passes its
 * standard output to readFrom. readFrom matches each reply line against a regex built from the
 * three public pattern constants. Failures and non-zero exit codes become very large sentinel
 * values, so a caller comparing hosts ranks unreachable ones last.
 */
package com.nd.smartcan.content.base.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CmdUtils {

    public final static String PATTERN_NUMBER = "\\d+";
    public final static String PATTERN_FLOAT = "\\d+(?:\\.\\d+)?";
    public final static String PATTERN_HOST = "[\\w-]+(?:\\.[\\w-]+)+";

    /**
     * A null or empty host falls back to a fixed default address. Any non-zero exit status, or any
     * IO or interrupt error, yields Integer.MAX_VALUE; otherwise the result is the average time
     * from readFrom.
     */
    public static float ping(String host) {
        if (host == null || host.length() <= 0) {
            host = "223.5.5.5";
        }
        Process process = null;
        Runtime runtime = Runtime.getRuntime();
        try {
            // -c 3 requests three echo replies and -w 3 caps the whole run at three seconds, so
            // waitFor returns within about that time.
            String cmd = "ping -c 3 -w 3 " + host;
            process = runtime.exec(cmd);
            int status = process.waitFor();
            if (status != 0) {
                return Integer.MAX_VALUE;
            } else {
                return readFrom(process.getInputStream());
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            return Integer.MAX_VALUE;
        } finally {
            if (process != null) {
                process.destroy();
            }
            runtime.gc();
        }
    }

    private static float readFrom(InputStream inputStream) throws IOException {
        // Group 5 captures the time value; for example, "64 bytes from a.b: icmp_seq=1 ttl=57
        // time=12.3 ms" yields 12.3.
        String regex = String.format(
                "(%s) bytes from (%s): icmp_seq=(%s) ttl=(%s) time=(%s) ms",
                PATTERN_NUMBER,
                PATTERN_HOST,
                PATTERN_NUMBER,
                PATTERN_NUMBER,
                PATTERN_FLOAT);
        Pattern p = Pattern.compile(regex);

        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            byte[] data = new byte[1024];
            int len;
            // The whole output is buffered before any line is parsed, so the split below sees
            // complete lines.
            while ((len = inputStream.read(data)) > 0) {
                bos.write(data, 0, len);
            }

            String plists = bos.toString();
            String[] splitBySymbol = plists.split("\n");
            int count = 0;
            float sum = 0f;
            if (splitBySymbol != null && splitBySymbol.length > 0) {
                for (String s : splitBySymbol) {
                    Matcher matcher = p.matcher(s);
                    if (matcher.find()) {
                        if (matcher.groupCount() == 5) {
                            sum += Float.valueOf(matcher.group(5));
                            count += 1;
                        }
                    }
                }
            }

            bos.close();
            // Replies of 10, 20 and 30 ms give 20. Only 10 and 20 give 15 plus 5, i.e. 20. No
            // matching reply gives Float.MAX_VALUE.
            if (count >= 3) {
                return sum / count;
            } else if (count > 0) {
                // fewer replies than requested: add a fixed penalty
                return sum / count + 5;
            } else {
                return Float.MAX_VALUE;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return Float.MAX_VALUE;
        } finally {
            if (bos != null) {
                bos.close();
            }
        }
    }
}
