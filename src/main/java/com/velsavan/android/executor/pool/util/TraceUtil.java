/*
 * Wraps Android trace sections and does nothing below KitKat; each beginSection must be closed by
 * endSection on the same thread.
 */
package com.velsavan.android.executor.pool.util;

import android.os.Build;
import android.os.Trace;

public class TraceUtil {

    private static boolean IS_SUPPORT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    public static void beginSection(String sectionName){
        if (IS_SUPPORT){
            Trace.beginSection(sectionName);
        }
    }

    public static void endSection(){
        if (IS_SUPPORT){
            Trace.endSection();
        }
    }

}
