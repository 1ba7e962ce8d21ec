package com.nd.sdp.android.rnnews.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nd.sdp.android.rnnews.common.RNNewsComponent;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.content.CsManager;

import java.io.File;
import java.util.Locale;

/**
 * 新闻组件的通用工具
 */
public class AppUtil {
    private static final String EVENT_BADGET_CHANGE = "handler_badget_change_event";
    private static final String KEY_BADGET_PARAM = "key_handler_badget_change_event_param";
    private static final String KEY_BADGET_PAGE_NAME = "key_handler_badget_change_event_param_page_name";
    private static final String NEWS_TAB_PAGE = "react://com.nd.sdp.component.rnnews/newsHomePage";

    /**
     * 更新主界面新闻 tab 的角标：visible 为 false 或 unReadNum 不大于 0 时隐藏
     */
    public static void updateMainTabStatus(Context context, boolean visible, int unReadNum) {
        BadgetStatus status = new BadgetStatus();
        boolean show = visible && unReadNum > 0;
        status.setIsVisible(show);
        status.setMessage(show ? String.valueOf(unReadNum) : "");
        status.setType(show ? ProtocolConstant.TYPE_BADGET.HAVE_MSG : ProtocolConstant.TYPE_BADGET.NOT_MSG);
        MapScriptable<String, Object> eventData = new MapScriptable<>();
        eventData.put(KEY_BADGET_PARAM, status);
        eventData.put(KEY_BADGET_PAGE_NAME, NEWS_TAB_PAGE);
        AppFactory.instance().triggerEvent(context, EVENT_BADGET_CHANGE, eventData);
        if (!show) {
            RNNewsComponent.setUnReadCount(0);
        }
    }

    /**
     * 文件扩展名（不含点，小写），没有扩展名时为空串
     */
    public static String ext(String fileName) {
        if (TextUtils.isEmpty(fileName) || fileName.lastIndexOf('.') < 0) {
            return "";
        }
        return fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ENGLISH);
    }

    /**
     * 扩展名对应的 MIME 类型，未知类型返回通配类型
     */
    public static String getMimeMap(String ext) {
        String mime = TextUtils.isEmpty(ext) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return TextUtils.isEmpty(mime) ? "*/*" : mime;
    }

    /**
     * 模块内置图片的本地地址：轻应用更新过的文件优先，否则取 assets 中的原文件
     */
    public static String getDefaultIconPath(String imgName, String url) {
        Context context = AppFactory.instance().getApplicationContext();
        if (context != null) {
            File updated = new File(context.getFilesDir(), url);
            if (updated.exists()) {
                return "file://" + updated.getAbsolutePath();
            }
        }
        return "file:///android_asset/" + url;
    }

    /**
     * 按内容服务的文件 id 显示缩略图
     */
    public static void displayImage(Context context, String dentryId, CsManager.CS_FILE_SIZE size, ImageView imageView) {
        if (TextUtils.isEmpty(dentryId) || imageView == null) {
            return;
        }
        String url = CsManager.getDownCsUrlByRangeDen(dentryId, size, null);
        Glide.with(context).load(url).into(imageView);
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 当前用户 id，未登录为 0
     */
    public static long getUid() {
        try {
            return UCManager.getInstance().getCurrentUserId();
        } catch (Throwable t) {
            return 0;
        }
    }
}
