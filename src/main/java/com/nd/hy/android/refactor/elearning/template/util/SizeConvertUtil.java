/*
 * Formats byte counts with two decimals in binary units, choosing the unit from the size.
 */
package com.nd.hy.android.refactor.elearning.template.util;

import java.text.DecimalFormat;

public class SizeConvertUtil {
    private static DecimalFormat df = new DecimalFormat("0.00");

    public static String bToKb(long size) {
        return df.format(size / 1024f) + "KB";
    }

    public static String bToMb(long size) {
        return df.format(size / 1024f / 1024f) + "MB";
    }

    public static String bToGb(long size) {
        return df.format(size / 1024f / 1024f / 1024f) + "GB";
    }
    public static String bToRealSize(long size){
        // Example: 1023 gives "1023B", 1536 gives "1.50KB", and sizes of 1024^3 and up use GB.
        if(size < 1024){
            return size + "B";
        }else if( size < 1024*1024){
            return bToKb(size);
        }else if( size < 1024*1024*1024){
            return bToMb(size);
        }else{
            return bToGb(size);
        }
    }

}
