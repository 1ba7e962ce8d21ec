/*
 * Writes log lines through reflection, so no logging class is needed at compile time. Each message
 * first goes to the w method of the Logger class named in onLogger. If that class or method is
 * missing, or the call throws, the message falls back to android.util.Log.println with the given
 * priority. log prints only when debug is on, error always prints, and saveLogcat dumps recent
 * logcat output to a file.
 */
package com.nd.apm;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MafLog {
    /**
     * Package-private and also set through setDebug; it gates log but not error.
     */
    static boolean debug = false;

    private static AtomicBoolean loggerInit = new AtomicBoolean(false);
    /**
     * Cached after the first successful lookup and null until then.
     */
    private static Method loggerMethod = null;
    private static Method printlnMethod = null;

    public static void log(String msg) {
        if (!debug) {
            return;
        }
        // 3 == android.util.Log.DEBUG
        println(3, "qc-maf", msg);
    }

    public static void error(String msg) {
        // 6 == android.util.Log.ERROR
        println(6, "qc-maf", msg);
    }

    public static void error(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        error(throwable.getMessage());
    }

    public static void setDebug(boolean debug) {
        MafLog.debug = debug;
    }

    private static boolean onPrint(int logType, String tag, String msg) throws NoSuchMethodException,
            ClassNotFoundException, InvocationTargetException, IllegalAccessException {
        if (printlnMethod == null) {
            Class<?> cls = Class.forName("android.util.Log");
            printlnMethod = cls.getMethod("println", int.class, String.class, String.class);
        }
        if(printlnMethod != null) {
            printlnMethod.invoke(null, logType, tag, msg);
            return true;
        }
        return false;
    }

    private static void println(int logType, String tag, String msg) {
        try {
            // Logger.w receives every message whatever its logType, so the priority only applies
            // on the android.util.Log fallback.
            if(!onLogger(tag, msg)) {
                onPrint(logType, tag, msg);
            }
        } catch (Throwable e) {
            try {
                onPrint(logType, tag, msg);
            }catch (Throwable throwable){
                throwable.printStackTrace();
            }
        }
    }

    private static boolean onLogger(String tag, String msg) throws NoSuchMethodException,
            ClassNotFoundException, InvocationTargetException, IllegalAccessException {
        //只需要检查一次，如果初始化过了并且没有得到方法，就不再走
        if (loggerInit.get() && loggerMethod == null) {
            return false;
        }

        // loggerInit is set before the lookup. If Class.forName or getMethod throws, later calls
        // take the early return above and never retry the lookup.
        if (loggerMethod == null) {
            loggerInit.set(true);
            Class<?> cls = Class.forName("com.nd.smartcan.commons.util.logger.Logger");
            loggerMethod = cls.getMethod("w", String.class, String.class);
        }

        if(loggerMethod != null) {
            loggerMethod.invoke(null, tag, msg);
            return true;
        }
        return false;
    }
    public static void saveLogcat(String filePath, int logCnt) {
        Process logProcess = null;
        try {
            // 构建logcat命令
            List<String> cmdList = new ArrayList<String>();
            cmdList.add("logcat");
            cmdList.add("-d");
            cmdList.add("-t");
            cmdList.add(String.valueOf(logCnt));
            cmdList.add("-f");
            cmdList.add(filePath);

            // 执行
            logProcess = Runtime.getRuntime().exec(cmdList.toArray(new String[cmdList.size()]));
            logProcess.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (logProcess!= null) {
                logProcess.destroy();
            }
        }
    }

}
