package com.nd.sdp.smartcan.appfactoryjssdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.smartcan.appfactory.utils.ApfUiThreadUtil;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

/**
 * 工具类
 *
 */
public final class JssdkUtils {
    private static final String TAG = JssdkUtils.class.getSimpleName();
    private static final String SP_APF_ORIGIN_URL = "apf_h5_origin_url";
    public static final String EVENT_SAVE_IMAGE = "event_save_image";



    /**
     * 保存默认原始地址的网络请求权限
     * <p>该设置针对于设置相同原始地址的情况下， 其他ApfJsWebView进行相同url请求的权限也应该通统一权限设置</P>
     *
     * @param context 如传入null，则会API无效
     * @param origin  设置的原始地址（只适用于同样origin可使用）
     * @param url     请求的目标地址
     * @param useNet  是否启用网络请求, {@code true}使用缓存；{@code false}不适用缓存
     */
    public static void setUnifiedUrlUseNet(Context context, String origin, String url, boolean useNet) {
        // Invalid input is only logged and nothing is stored. An empty url is accepted, so the key
        // is then the origin alone.
        if (context == null || TextUtils.isEmpty(origin) || url == null) {
            Logger.w(TAG, "参数不合法");
            return;
        }
        // The key is origin followed directly by url, with no separator. getUnifiedUrlUseNet must
        // build it the same way to read it back.
        new SharedPreferencesUtil(context).putBoolean(origin + url, useNet);
    }

    /**
     * 获取默认原始地址的网络请求权限
     *
     * @param context 如传入null，则会API无效
     * @param origin  设置的原始地址（只适用于同样origin可使用）
     * @param url     请求的目标地址
     * @return 是否启用网络请求{@code true}使用缓存；{@code false}不适用缓存
     */
    public static boolean getUnifiedUrlUseNet(Context context, String origin, String url) {
        if (context == null || TextUtils.isEmpty(origin) || url == null) {
            Logger.w(TAG, "参数不合法");
            // Invalid input falls back to true, the same default as a key that was never set.
            return true;
        }
        return new SharedPreferencesUtil(context).getBoolean(origin + url, true);
    }

    /**
     * 弹出提示框
     *  @param context 上下文
     * @param resId 文本的资源ResId
     * @param showTime Toast.LENGTH_LONG或Toast.LENGTH_SHORT
     */
    public static void showMessage(final Context context, final int resId, final int showTime) {
          // Toasts must be shown on the UI thread, so both overloads can be called from any
          // thread.
          ApfUiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The string resource is resolved inside the runnable, on the UI thread.
                Toast.makeText(context, context.getString(resId), showTime).show();
            }
        });
    }

    /**
     * 弹出提示框
     *  @param context 上下文
     * @param msg 需要显示的文本
     * @param showTime Toast.LENGTH_LONG或Toast.LENGTH_SHORT
     */
    public static void showMessage(final Context context, final String msg, final int showTime) {
        ApfUiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, showTime).show();
            }
        });
    }

}
