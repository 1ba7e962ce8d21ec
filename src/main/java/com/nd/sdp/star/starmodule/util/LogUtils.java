/*
 * Wraps android.util.Log and puts the class, method and line of the calling code in front of each
 * message. Verbose and debug calls depend on LOG_STATUS, which is false, so they print nothing;
 * info, warn and error always print.
 */
package com.nd.sdp.star.starmodule.util;

import android.util.Log;

public class LogUtils {
    
    private static final boolean LOG_STATUS = false;
    private static final String SEPARATOR = ",";
    
    private enum LOG_LEVEL{V, D, I, W, E}
    
    public static void v(String TAG, String msg){
        showLog(LOG_LEVEL.V, TAG, msg, LOG_STATUS);
    }
    
    public static void d(String TAG, String msg){
        showLog(LOG_LEVEL.D, TAG, msg, LOG_STATUS);
    }
    public static void i(String TAG, String msg){
        showLog(LOG_LEVEL.I, TAG, msg, true);
    }

    public static void w(String TAG, String msg){
        showLog(LOG_LEVEL.W, TAG, msg, true);
    }

    public static void e(String TAG, String msg){
        showLog(LOG_LEVEL.E, TAG, msg, true);
    }
    
    private static void showLog(LOG_LEVEL logLevel, String TAG, String msg, boolean status){
        if (status) {
            try{
                // A null or empty tag or message drops the message and logs a fixed warning
                // instead.
                if(!paramsIsValid(TAG, msg)){
                    Log.w("TAG_PARAM_NULL_OR_EMPTY", "log parameters is error!");
                    return;
                }
                // Index 4 depends on showLog sitting exactly two frames below the caller of v, d,
                // i, w or e. Adding or removing a wrapper between them changes which frame is
                // reported.
                StackTraceElement curThreadStack = Thread.currentThread().getStackTrace()[4];
                doLog(logLevel, TAG, msg, curThreadStack);
            }catch(Exception e){
                Log.e("TAG_ERROR", e.getMessage());
            }
        }
    }
    
    private static void doLog(LOG_LEVEL logLevel, String TAG, String msg, StackTraceElement curThreadStack){
        switch (logLevel) {
        case V:
            Log.v(TAG, getLogInfo(curThreadStack) + msg);
            break;
        case D:
            Log.d(TAG, getLogInfo(curThreadStack) + msg);
            break;
        case I:
            Log.i(TAG, getLogInfo(curThreadStack) + msg);
            break;
        case W:
            Log.w(TAG, getLogInfo(curThreadStack) + msg);
            break;
        case E:
            Log.e(TAG, getLogInfo(curThreadStack) + msg);
            break;

        default:
            break;
        }
    }
    
    private static boolean paramsIsValid(String TAG, String msg){
        return IsNotNullOrEmpty(TAG) && IsNotNullOrEmpty(msg);
    }
    
    private static boolean IsNotNullOrEmpty(String param){
        return param != null && !param.isEmpty();
    }
    
    private static String getLogInfo(StackTraceElement cur){
        StringBuilder sb = new StringBuilder();
        String fileName = cur.getFileName();
        String className = cur.getClassName();
        String methodName = cur.getMethodName();
        int lineNumber = cur.getLineNumber();
        // Builds a prefix such as "[ class=com.example.Foo,method=bar,line=42 ] " that goes before
        // the message.
        sb.append("[ class=")
        .append(className).append(SEPARATOR)
        .append("method=")
        .append(methodName).append(SEPARATOR)
        .append("line=")
        .append(lineNumber).append(" ] ");
        
        return sb.toString();
    }

    public static void printJson(Object bean) {
    }

}
