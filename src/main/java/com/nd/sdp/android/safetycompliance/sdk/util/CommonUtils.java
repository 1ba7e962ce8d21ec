/*
 * Provides runtime guards and a time formatter. checkThread throws when called on the main
 * looper's thread, and checkSdkFacadeInit throws until SdkFacade reports that it has been
 * initialised.
 */
package com.nd.sdp.android.safetycompliance.sdk.util;

import android.os.Looper;

import com.nd.sdp.android.safetycompliance.sdk.SdkFacade;
import com.nd.smartcan.core.restful.LogHandler;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtils {

    private static final String TAG = "CommonUtils";

    /**
     * The 'Z' letter prints a numeric offset such as +0800 after the milliseconds.
     */
    public static final String TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";


    public static void checkThread(){
        if (Looper.myLooper() == Looper.getMainLooper()){
            LogHandler.w(TAG, "checkThread, current thread is main thread");
            throw new RuntimeException("current thread is main thread, please call on work thread");
        }
    }

    public static void checkSdkFacadeInit(){
        if (!SdkFacade.haveInit()){
            throw new RuntimeException("SdkFacade has not init");
        }
    }

    public static String millisToString(long millis, String pattern) {
        // A new SimpleDateFormat is built on every call, so the format uses the default locale and
        // time zone at the time of the call.
        DateFormat format = new SimpleDateFormat(pattern);
        Date date = new Date(millis);
        return format.format(date);
    }

}
