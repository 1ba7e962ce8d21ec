/*
 * Logs the current thread's call stack at warning level by capturing it from a freshly built
 * exception; the shorter overloads default to the "callstack" tag and print the whole stack.
 */
package com.nd.android.im.filecollection.sdk;

import android.text.TextUtils;
import android.util.Log;

public class ErrorUtils {

    public static void printCallStack (){
        printCallStack("",0);
    }

    public static void printCallStack (String tag){
        printCallStack(tag,0);
    }

    public static void printCallStack (String tag, int len){
        if (TextUtils.isEmpty(tag)){
            tag = "callstack";
        }
        StringBuilder sb =new StringBuilder("");
        Exception e = new Exception("hhhhhhhhhhhhhhhhhhh");
        StackTraceElement[] stackTraceElement = e.getStackTrace();
        // A len of zero or less, or one above the depth, prints every frame; frame 0 is this
        // three-argument method, so printCallStack() lists it, then the no-argument overload, then
        // the caller.
        int index = stackTraceElement.length;
        // 打印调用栈
        if (len <= 0){
            len = index;
        }else if (index < len){
            len = index;
        }

        for (int i = 0; i < len; i++) {
            sb.append(" " + stackTraceElement[i] + "\n");
        }
        Log.w(tag, sb.toString());
    }

}
