/*
 * Static helpers for the dynamic pages: user display info, removing <em> markup, resizing views
 * against the screen width, splitting page URIs around "?", reading the app label, checking
 * whether the homework component is installed, and a paging check. parseParamEvent returns the
 * part of a URI before "?", and parseParam returns the key/value pairs after it.
 */
package com.nd.hy.android.elearning.dynamic.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.HashMap;
import java.util.Map;

public class CommonUtil {
    /**
     * Component id passed to the component-existence check in hasHomeworkDependency.
     */
    public static String EDU_HOMEWORK = "com.nd.sdp.component.edu-homework";

    public static String getUserName() {
        return com.nd.sdp.android.uc.client.util.UCManagerUtil.getNickName();
    }

    public static String getUserPhone() {
        return "";
    }

    public static String getUserEmail() {
        return "";
    }

    /**
     * Example: "a<em>b</em>" becomes "ab"; null or empty input gives "".
     */
    public static String specialStrFilter(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        return str.replace("<em>", "").replace("</em>", "");
    }

    /**
     * Sets width to screen width divided by ratio, for example 1080/2.0 = 540, and leaves height
     * untouched; a ratio of 0 yields float infinity, which the int cast turns into
     * Integer.MAX_VALUE.
     */
    public static void resetSize(ViewGroup view, float ratio) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int)(1.0F * getScreenWidth(view.getContext()) / ratio);
        view.setLayoutParams(params);
    }

    public static int getScreenWidth(Context context) {
        return AndroidUtil.getScreenDimention(context)[0];
    }

    public static void resetSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Example: "page?a=1&b&c=" gives {a="1", b="", c=""}, because split drops trailing empty
     * strings. A pair such as "u=x=y" splits into three parts and is skipped, and a repeated key
     * keeps its last value. Only the text between the first and second "?" is read, and null is
     * returned instead of an empty map.
     */
    public static Map<String, String> parseParam(String param) {
        if (!TextUtils.isEmpty(param) && param.contains("?")) {
            // The character class makes "?" match literally. "page?" splits to just ["page"], so
            // it returns null.
            String[] arr = param.split("[?]");
            if (arr == null || arr.length <= 1) {
                return null;
            } else {
                String lastParam = arr[1];
                if (lastParam == null) {
                    return null;
                } else {
                    String[] paramData = lastParam.split("&");
                    if (paramData != null && paramData.length >= 1) {
                        HashMap<String, String> args = new HashMap<String, String>();

                        for (String data : paramData) {
                            String[] keyValue = data.split("=");
                            if (keyValue != null && keyValue.length == 2) {
                                args.put(keyValue[0], keyValue[1]);
                            } else if (keyValue != null && keyValue.length == 1) {
                                args.put(keyValue[0], "");
                            }
                        }

                        if (args.size() > 0) {
                            return args;
                        }
                        return null;
                    } else {
                        return null;
                    }
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Example: "page?a=1" gives "page" and "?a=1" gives "". It returns null when there is no "?"
     * or nothing follows it, and param must not be null.
     */
    public static String parseParamEvent(String param) {
        String[] arr = param.split("[?]");
        if (arr != null && arr.length > 1) {
            String operatorName = arr[0];
            return operatorName == null ? null : operatorName;
        } else {
            return null;
        }
    }

    /**
     * Any exception, including a label that is not a String when cast, leaves the result as "".
     */
    public static String getAppName(Context context) {
        String appName = "";

        try {
            PackageManager packageManager = context.getPackageManager();
            appName = (String)packageManager.getApplicationLabel(context.getApplicationInfo());
        } catch (Exception e) {
            ;
        }

        return appName;
    }

    public static boolean hasHomeworkDependency() {
        return AppFactory.instance().getIApfComponent().componentExist(EDU_HOMEWORK);
    }

    /**
     * True only when count is strictly greater than pageCount, so (20, 20) gives false.
     */
    public static boolean isCanPage(int count, int pageCount) {
        return count > pageCount;
    }

}
