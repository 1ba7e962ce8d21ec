package com.nd.module_im.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.torsavio.smartbaseutils.utils.DeviceUtils;
import com.torsavio.smartbaseutils.utils.coder.Base64;
import com.nd.android.file.provider.NdFileProvider;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.im.common.emotion.library.span.EmotionSpan;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Chat;
import com.nd.module_im.common.helper.msgSpan.MsgSpanManager;
import com.nd.module_im.im.widget.msg_num_click.MsgNumClick_Phone;
import com.nd.module_im.im.widget.msg_num_click.NumClickableSpan;
import com.nd.module_im.search_v2.pojo.AgentResult;
import com.nd.module_im.search_v2.pojo.GroupResult;
import com.nd.module_im.search_v2.pojo.PersonResult;
import com.nd.module_im.search_v2.pojo.PspResult;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.sdp.im.common.utils.exception.ExceptionUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import org.json.JSONException;
import org.json.JSONObject;

import utils.urlParam.UrlMacroparameterUtils;

/**
 *
 * 一些项目中通用的方法、工具
 *
 */

public class CommonUtils {
    /**
     * Marker searched for by getDaoExceptionMessage; the text after it, up to the next comma, is
     * returned as the short message.
     */
    public static final String DAO_EXCEPTION_MESSAGE = "message=";
    /**
     * The "{code}" placeholder in these page URIs is replaced with the emotion id by
     * gotoViewSmileyDetail and gotoViewSmileyAlbum.
     */
    public static final String PAGE_VIEW_SMILEY_DETAIL = "cmp://com.nd.social.emotionmall/emotionmall_emotion_page?code={code}";
    public static final String PAGE_VIEW_SMILEY_ALBUM = "cmp://com.nd.social.emotionmall/emotionmall_package_page?code={code}";
    /**
     * Holds the same page URI text as PAGE_VIEW_SMILEY_ALBUM.
     */
    public static final String ADD_SMILEY = "cmp://com.nd.social.emotionmall/emotionmall_package_page?code={code}";

    public static final String URL_WWW = "www.";
    /**
     * Extra key that shareContent adds only when the shared text is a link, so a receiver can tell
     * links from plain text.
     */
    public  static final String ND_IM_LINK = "url";
    /**
     * Extra key that shareContent always fills with the shared text, next to the standard
     * EXTRA_TEXT.
     */
    private static final String ND_IM_TEXT  = "content";
    /**
     * Error code that isCensorError compares against the code pulled from a throwable.
     */
    public static final String CENSOR_CODE = "CENSOR/CONTAIN_SENSITIVE_WORDS";

    /**
     * Floors the quotient rather than truncating it, so 2500 gives 2 and -1500 gives -2, where
     * integer division would give -1; the result is then narrowed to int.
     */
    public static int millsec2Sec(long millSec){
        return Double.valueOf(Math.floor((double)(millSec)/1000)).intValue();
    }

    /**
     * 消息提示
     */
    public static void displayToast(Context context, int rid) {
        // Toast.makeText throws when called on a thread without a Looper; the exception is caught
        // and printed so callers on any thread don't crash.
        try {
            Toast.makeText(context, rid, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the resource variant, but failures are dropped without logging.
     */
    public static void displayToast(Context context, String msg) {
        try {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    /**
     * 判断网络连接是否开启
     *
     * @return 是否连接网络
     */
    public static boolean isNetWorkConnected(Context context) {
        // A null context or no active network gives false; availability is checked, not whether
        // the network is connected.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 判断是否有外部存储设备sdcard
     *
     * @return true | false
     */
    public static boolean isExitsSdcard() {
        // Only the MEDIA_MOUNTED state counts, so storage mounted read-only reports false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else
            return false;
    }

    /**
     * Reads only the first running-task entry and returns its top activity class name, or "" when
     * the list is null or empty.
     */
    public static String getTopActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager
                .getRunningTasks(1);
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty())
            return (runningTaskInfos.get(0).topActivity).getClassName();
        else
            return "";
    }

    /**
     * Compares the fully qualified class name of the top task's activity with the given class; an
     * empty list gives false.
     */
    public static boolean isTopActivity(Context context, Class<?> clsActity) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);

        if (runningTaskInfos.size() > 0) {
            return runningTaskInfos.get(0).topActivity.getClassName().equals(clsActity.getName());
        }
        return false;
    }

    /**
     * 获取数据库日志(UnityLog)最后一个发生异常的消息
     * UnityLog as follow: java.lang.RuntimeException:UNIQUE constraint
     * failed:Message.msgId (code 1299) at
     * android.database.sqlite.SQLiteConnection.nativeExecuteForLastInsertedRowId(Native
     * Method)
     */
    public static String getDaoExceptionMessage(String fullMsg) {
        if (!TextUtils.isEmpty(fullMsg)) {
            int startIndex = fullMsg.indexOf(DAO_EXCEPTION_MESSAGE);// message=
            if (startIndex != -1) {

                startIndex = startIndex + DAO_EXCEPTION_MESSAGE.length();
                int endIndex = fullMsg.indexOf(',', startIndex);// 逗号 ','
                if (endIndex != -1) {
                    return fullMsg.substring(startIndex, endIndex);
                } else {
                    return fullMsg.substring(startIndex);
                }
            }
        }

        return fullMsg;
    }
    /**
     * URL span whose click is routed through handleUrlEventCMPAndHttp with the span's stored URL.
     */
    static class MyUrlSpan extends URLSpan {
        public MyUrlSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View view) {
            // A non-null view tag acts as a one-shot flag: the tag is cleared and this click opens
            // nothing, while the next click is handled normally.
            if (view.getTag() != null) {
                // 取消内容和问题之间的超链接
                view.setTag(null);
                return;
            }
            CommonUtils.handleUrlEventCMPAndHttp(view.getContext(), getURL());
        }
    }
    /**
     * @param txt         需要处理的文本
     * @param emotionSize 表情大小
     *                    修改表情/链接文本的处理方式
     */
    public static Spannable appendSpan(Context context, Spannable txt, int emotionSize,
                                       int linkTextColor, boolean isNeedCheckSupportRegex) {
        //url的匹配中phone的正则被屏蔽，如果再次需要处理url中的phone，需要保证在url span后面和phone span 前面
        // 去重
        List<Pair<Integer, Integer>> spanStateList = new ArrayList<>();
        // Each URL range is recorded in spanStateList so that the phone pass below can skip
        // numbers inside links.
        Matcher matcher = UrlUtils.WEB_URL.matcher(txt);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spanStateList.add(new Pair<Integer, Integer>(start, end));
            String msgUrl = matcher.group();
            // The click span and the colour span cover the same range, so only the coloured text
            // is clickable.
            txt.setSpan(new MyUrlSpan(msgUrl), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt.setSpan(new ForegroundColorSpan(linkTextColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 是否支持电话号码的匹配
        boolean isSupportPhonePattern = true;
        // Phone matching is on by default and only consults the chat component setting when the
        // caller asks for the check.
        if (isNeedCheckSupportRegex) {
            isSupportPhonePattern = CompPage_Chat.isSupportPhonePattern();
        }
        if (isSupportPhonePattern) {
            matcher = UrlUtils.PHONE_URL.matcher(txt);
            while (matcher.find()) {
                //确定匹配到的范围
                int start = matcher.start();
                int end = matcher.end();
                boolean isMatcherRepeat = false;
                for (int i = 0; i < spanStateList.size(); i++) {
                    // Only the endpoints are tested against each recorded range, inclusively. A
                    // URL at 0..20 and a phone match at 20..31 count as a repeat because start 20
                    // equals the URL end, so no phone span is added.
                    if ((start >= spanStateList.get(i).first && start <= spanStateList.get(i).second)
                            || (end >= spanStateList.get(i).first && end <= spanStateList.get(i).second)) {
                        isMatcherRepeat = true;
                    }
                }
                if (!isMatcherRepeat) {
                    //可点击电话号码
                    String phoneNumber = matcher.group();
                    txt.setSpan(new NumClickableSpan(new MsgNumClick_Phone(phoneNumber)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txt.setSpan(new ForegroundColorSpan(linkTextColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        // Runs after the URL and phone spans are set, on the same Spannable and with the same link
        // colour.
        MsgSpanManager.INSTANCE.decode(linkTextColor, txt);

        // Emotion images are drawn at 1.3 times the requested size, truncated to int: size 20
        // gives 26 by 26.
        EmotionManager.getInstance().decode(txt, (int) (emotionSize * 1.3), (int) (emotionSize * 1.3));
        return txt;
    }

    /**
     * Passes false, so phone numbers are always matched regardless of the chat component setting.
     */
    public static Spannable appendSpan(Context context, Spannable txt, int emotionSize,
                                       int linkTextColor){
        return appendSpan(context,txt,emotionSize,linkTextColor,false);
    }
    //针对老的message
    public static SpannableStringBuilder changeToSpan(Context context, String txt, int emotionSize, int linkTextColor) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        CharSequence txtt = EmotionManager.getInstance().decode(txt, emotionSize, emotionSize);
        spannableStringBuilder.append(txtt);
        Matcher telmatcher = UrlUtils.ALL_PATTERN_URL.matcher(txt);
        int start = 0;//开始的字符位置
        int end = 0;//结束的字符位置
        String tel;
        while (telmatcher.find()) {
            start = telmatcher.start();

            end = telmatcher.end();
            tel = txt.substring(start, end);


            SpannableString spanStr = new SpannableString(tel);
            // A URL match gets MyUrlSpan through getHtml plus the link colour. A phone match gets
            // a NumClickableSpan and the colour, and both branches of the 10-character check set
            // the same two spans. Any other match is put back as unstyled text.
            if(UrlUtils.isUrl(tel)){
                spanStr = getHtml(spanStr, tel);

                spanStr.setSpan(new ForegroundColorSpan(linkTextColor), 0, tel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (UrlUtils.isPhone(tel)) {
                if(tel.length()==10&&tel.indexOf("-")==-1){
                    spanStr.setSpan(new NumClickableSpan(new MsgNumClick_Phone(tel)),0, tel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //给号码设置颜色
                    spanStr.setSpan(new ForegroundColorSpan(linkTextColor), 0, tel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else {
                    spanStr.setSpan(new NumClickableSpan(new MsgNumClick_Phone(tel)),0, tel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //给号码设置颜色
                    spanStr.setSpan(new ForegroundColorSpan(linkTextColor), 0, tel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }


            // The replacement has the same length as the matched range, so the offsets of later
            // matches stay aligned with the builder.
            spannableStringBuilder.replace(start, end, spanStr);//找到超链接后，把对应的文本替换为带span的文本
        }

        // Message spans are decoded last, after all URL and phone replacements are in place.
        MsgSpanManager.INSTANCE.decode(linkTextColor, spannableStringBuilder);

        return spannableStringBuilder;
    }

    /**
     * 设置Span
     */
    public static SpannableString getHtml(SpannableString source, String getUrl) {


        if (TextUtils.isEmpty(getUrl)) {    //过滤null、""
            return source;
        }

        // 解析url输出
        Matcher m = UrlUtils.WEB_URL.matcher(getUrl);
        int srcLen = source.length();
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            String url = UrlUtils.makeUrl(m.group());
            source.setSpan(new MyUrlSpan(url), start, Math.min(end, srcLen),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return source;
    }

    /**
     * 获取当前系统语言
     */
    public static String getCurrSysLanguage() {
        return ClientResourceUtils.getAppMafAcceptLanguage();
    }

    /**
     * 缩放图片
     *
     * @param bitmap 原始图片
     * @param w      目标宽
     * @param h      目标高
     * @return 新图
     */
    public static Bitmap zoomImg(Bitmap bitmap, int w, int h) {
        Bitmap newbmp = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            float scaleWidht = ((float) w / width);
            float scaleHeight = ((float) h / height);
            matrix.postScale(scaleWidht, scaleHeight);
            newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
                    true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return bitmap;
        }

        return newbmp;
    }

    /**
     * Applies one factor to both axes: 0.5 turns 100x50 into 50x25. On OutOfMemoryError the
     * original bitmap is returned.
     */
    public static Bitmap zoomImg(Bitmap bitmap, float scale) {
        Bitmap newbmp = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
                    true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return bitmap;
        }

        return newbmp;
    }

    /**
     * 模糊匹配算法
     *
     * @param source    待匹配的字符串
     * @param strSearch 需要搜索的条件
     * @return 是否匹配
     */
    public static boolean fuzzyMatch(String source, String strSearch) {
        char cSearch = strSearch.charAt(0);
        boolean result = false;
        int indexFlag = 0;
        int strLen = source.length();
        int searchLen = strSearch.length();
        for (int i = 0; i < strLen; i++) {
            // Stops early once the characters left in source are fewer than those still needed.
            // For source length 5, search length 3 and one found, i=4 leaves 1 < 2, so the result
            // is false.
            if (strLen - i < searchLen - indexFlag) {
                return false;
            }
            if (cSearch == source.charAt(i)) {
                indexFlag++;
                if (searchLen == indexFlag) {
                    result = true;
                    break;
                }
                // Advance to the next search character only after a hit; indexFlag counts matched
                // characters and never exceeds searchLen - 1 at this point.
                cSearch = strSearch.charAt(indexFlag);
            }
        }

        return result;
    }


    public static String mDevicesID;



    /**
     * 获取设备标识
     */
    public static String getDeviceID(Context context) {
        return DeviceUtils.getDeviceUUID(context, true);
    }


    /**
     * 用于普通文本link消息（未识别出电话号码）处理点击事件
     * 根据指定的Url进行相应的功能
     * 1、启动Web浏览器
     * 2、启动动作插件
     *
     * @param context 页面的上下文
     * @param url     用户点击的链接URL
     * @return 是否处理了这个点击事件
     */
    public static boolean handleUrlEventAndCMP(Context context, String url){
        return handleUrlEventAndCMP(context, url, null);
    }

    /**
     * 处理URL事件（可额外传参）
     * @param context 上下文
     * @param url 路由地址
     * @param values 额外参数
     * @return 是否处理了这个点击事件
     */
    public static boolean handleUrlEventAndCMP(Context context, String url, Map<String,String> values) {

        if ((url == null) || context == null) {
            Logger.w("imcomponent", "handleUrlEventAndCMP url is null!");
            return false;
        }
        Logger.i("imcomponent", "handleUrlEventAndCMP url=" + url);
        // After the prefix is added, a scheme-less address such as a bare host path passes
        // URLUtil.isNetworkUrl and takes the web-page branch.
        if (TextUtils.isEmpty(new PageUri(url).getProtocol())) {
            url = "https://" + url;
        }
        // 1、普通Web页面
        // 2、event://事件
        // 3、其他页面路由
        if (URLUtil.isNetworkUrl(url) || url.toLowerCase().startsWith(URL_WWW)) {
            String combinUri = WebViewManager.combineParams(url, values, "chat_web_view_menu_reload",
                    "chat_web_view_menu_share",
                    "chat_web_view_menu_copy",
                    "chat_web_view_menu_open_with");
            AppFactory.instance().goPage(context, combinUri);
            return true;
        } else {
            if (url.startsWith("event://")) { // 会话中的event事件，eg. 提醒特殊事件
                // The event id comes from the host and path, and the query parameters become the
                // event arguments.
                String eventId = RequestUtils.getHostPath(url);
                Map<String, String> params = RequestUtils.getUriParams(url);
                MapScriptable<String, String> mapScriptable = new MapScriptable<>();
                mapScriptable.putAll(params);
                // values are applied after the URI parameters, so an extra value replaces a query
                // parameter of the same name.
                if(values != null) {
                    mapScriptable.putAll(values);
                }
                AppFactory.instance().triggerEvent(context, eventId, mapScriptable);
                return true;
            }

            // An unavailable route shows a version-support toast and returns false, so callers see
            // the click as unhandled.
            boolean isValid = AppFactory.instance().urlAvailable(url);
            if (isValid) {
                AppFactory.instance().goPage(context, url);
            } else {
                Logger.w("CommonUtils", "handleUrlEventAndCMP uri is not valid, uri=" + url);
                CommonUtils.displayToast(context, R.string.im_chat_fun_not_support_check_version);
            }
            return isValid;
        }
    }

    /**
     * 处理聊天内容中的url连接
     *
     * @param context 页面的上下文
     * @param url     用户点击的链接
     * @return 是否处理过
     */
    public static boolean handleUrlEventCMPAndHttp(Context context, String url) {
        if (url == null || context == null) {
            return false;
        }

        if(UrlUtils.isEmailAddress(url)) {
            CommonUtils.mailTo(context,url,"","");
            return true;
        }
        if (handleUrlEventAndCMP(context, replaceUcKey(url))) {
            return true;
        }
        return false;
    }
    /**
     * 替换Ucstar配置的UCkey
     * @param url 待检查的url
     * @return 替换后的URL
     */
    private static String replaceUcKey(String url) {
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return UrlMacroparameterUtils.replaceUcKey(url);
    }
    private String parseUcKey(String url){
        if(!url.contains("#uckey#") && !url.contains("${uckey}")){
            return null;
        }
        Uri uri = Uri.parse(url);
        String content = SecurityDelegate.getInstance().calculateMACContent(1, uri.getHost(), uri.getPath(), false);
        if(!TextUtils.isEmpty(content)){
            try {
                JSONObject jsonObject = new JSONObject(content);
                String access_token = jsonObject.getString("access_token");
                String mac = jsonObject.getString("mac");
                String nonce = jsonObject.getString("nonce");
                String mac_content = String.format("Authorization:MAC id=\"%1s\",nonce=\"%2s\",mac=\"%3s\",request_uri=\"/\",host=\"%1s\"", access_token, mac, nonce, mac, uri.getHost());
                byte[] mac_base64 = Base64.encode(mac_content.getBytes());
                return new String(mac_base64);
            } catch (JSONException e) {
                String message = e.getMessage();
                Logger.w("UCManager", "getMACContent:" + message);
            }
        }
        return null;
    }
    /**
     * 通过邮件客户端发送邮件
     *
     * @param address     收件人地址
     * @param subject     主题
     * @param body        内容
     */
    public static boolean mailTo(Context context, String address, String subject, String body) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            Uri data = Uri.parse("mailto:" + address);
            intent.setData(data);
            if (!StringUtils.isEmpty(subject)) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (!StringUtils.isEmpty(body)) {
                intent.putExtra(Intent.EXTRA_TEXT, body);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            String message = e.getMessage();
            Logger.e(CommonUtils.class, "mailTo fail:" + message);
        }
        return false;
    }

    /**
     * 分享文本
     * @param context
     * @param text 分享文本
     * @param subject 邮件主题
     * @param chooserText 选择框上的标题
     */
    public static void shareContent(@NonNull Context context, String text, String subject, String chooserText) {
        shareContent(context, text, subject, chooserText, false);
    }

    /**
     * 分享链接
     * @param context
     * @param url 分享链接
     * @param subject 邮件主题
     * @param chooserText 选择框上的标题
     */
    public static void shareLink(@NonNull Context context, String url, String subject, String chooserText) {
        shareContent(context, url, subject, chooserText, true);
    }

    /**
     * 分享内容调用系统发送
     * @param context
     * @param shareText 分享文本
     * @param subject 邮件主题
     * @param chooserText 选择框上的标题
     * @param isUri 分享内容是否是链接
     */
    private static void shareContent(@NonNull Context context, String shareText, String subject, String chooserText, boolean isUri) {
        if (context == null ||
                TextUtils.isEmpty(shareText)) {
            return;
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        if (!TextUtils.isEmpty(subject)) {
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        if (isUri) {
            shareIntent.putExtra(ND_IM_LINK, shareText);
        }
        shareIntent.putExtra(ND_IM_TEXT, shareText);
        context.startActivity(Intent.createChooser(shareIntent
                , TextUtils.isEmpty(chooserText) ? context.getString(R.string.im_chat_share)
                        : chooserText));
    }

    /**
     * 分享文件
     * @param context
     * @param shareType 分享内容的mimeType
     * @param file 分享文件
     * @param titleRes 标题
     */
    @Deprecated // 已废弃，请改用uri的重载
    public static void shareFile(@NonNull Context context, String shareType, File file, String titleRes) {
        if (context == null ||
                file == null ||
                !file.exists() ||
                TextUtils.isEmpty(shareType) ||
                TextUtils.isEmpty(titleRes)) {
            return;
        }

        Uri uri = NdFileProvider.getProviderUriForFile(context, file);
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(shareType);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, titleRes);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final Intent chooser = Intent.createChooser(shareIntent, titleRes);
        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (context == context.getApplicationContext()) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * Does not check uri. An application context gets NEW_TASK and CLEAR_TOP so the chooser can
     * start outside an activity.
     */
    public static void shareFile(@NonNull Context context, String shareType, Uri uri, String titleRes) {
        if (context == null
                || TextUtils.isEmpty(shareType)
                || TextUtils.isEmpty(titleRes)) {
            return;
        }
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(shareType);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, titleRes);
        final Intent chooser = Intent.createChooser(shareIntent, titleRes);
        if (context == context.getApplicationContext()) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(chooser);
    }

    /**
     * 为button设置点击后渲染颜色
     * @param button button控件
     * @param context context对象
     * @param backgroundColor button控件的默认背景颜色资源id
     * @param activeColor button控件的背景点击后渲染颜色资源id
     */
    public static void setCompatButtonSupportBackgroundTintList(@NonNull AppCompatButton button,
                                                                @NonNull Context context,
                                                                @ColorRes int backgroundColor,
                                                                @ColorRes int activeColor) {
        // The colour order must match the state order below: the active colour for the pressed
        // state, then the default colour.
        int[] colors1 = {context.getResources().getColor(activeColor),
                context.getResources().getColor(backgroundColor)};
        int[][] states = new int[2][];
        states[0] = new int[]{ android.R.attr.state_pressed
        };
        // An empty state set matches every state, so it must come last; ColorStateList uses the
        // first matching entry, and the pressed state would never show if this came first.
        states[1] = new int[]{};
        button.setSupportBackgroundTintList(new ColorStateList(states, colors1));
    }

    /**
     * 调用系统拨号界面拨打电话
     */
    public static void callPhoneNumber(@NonNull Context context, String phone) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in without placing the call. If
            // starting it throws, a permission hint toast is shown.
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        } catch (Exception e) {
            // 无法拨打电话时提示授权问题
            ToastUtils.display(context,
                    R.string.im_chat_call_authority_disabled);
        }
    }

    /**
     * 是否wifi环境
     */

    public static boolean isWiFiActive(Context context) {
        // Walks every network reported by the system and returns true for the first connected one
        // whose type name is "WIFI", ignoring case. A null manager or array gives false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info;
        if (connectivityManager != null) {
            info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getTypeName().equalsIgnoreCase("WIFI")
                            && info[i].isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 安全地String to int
     */

    public static int getInt(String temp) {
        // Any failure, including null or non-numeric input, gives 0, so "0" and "abc" can't be
        // told apart.
        try {
            return Integer.parseInt(temp);
        } catch (Exception e) {
            return 0;
        }
    }
    public static void gotoViewSmileyAlbum(Context context,String gid){
        // String.replace throws on a null gid, so callers must pass a non-null id.
        String uri= PAGE_VIEW_SMILEY_ALBUM.replace("{code}",gid);
        AppFactory.instance().goPage(context,uri);
    }
    public static void gotoViewSmileyDetail(Context context,String gid){
        String uri=PAGE_VIEW_SMILEY_DETAIL.replace("{code}",gid);
        AppFactory.instance().goPage(context,uri);
    }

    /**
     * 是否为可自动收藏的表情消息
     */
    public static boolean isSmileyMessage(String url){
        if(TextUtils.isEmpty(url))
            return false;
        return url.startsWith("smiley://");
    }

    /**
     * 根据Uri判断到底是什么类型
     */
    public static ContactCacheType getContactCacheTypeFromUri(@NonNull String id) {
        // Starts from USER, so any entity type not listed below, or an unrecognised id, maps to
        // USER.
        ContactCacheType ccType = ContactCacheType.USER;
        MessageEntity type = MessageEntity.getType(id);
        if (MessageEntity.PERSON == type) {
            ccType = ContactCacheType.USER;
        } else if (type == MessageEntity.ANONYMOUS) {
            ccType = ContactCacheType.ANONYMOUS;
        } else if (MessageEntity.PUBLIC_NUMBER == type) {
            ccType = ContactCacheType.PSP;
        } else if (MessageEntity.APP_AGENT == type
                || MessageEntity.FILE_ASSISTANT == type
                || MessageEntity.PSP_AGENT == type
                || MessageEntity.FRIEND_AGENT == type
                || MessageEntity.GROUP_AGENT == type) {
            ccType = ContactCacheType.AGENT;
        }

        return ccType;
    }

    /**
     * 根据taskKey获取下载的文件
     */
    public static File getDownloadFile(Context context, String taskKey) {
        IDownloadInfo downloadInfo = null;
        // Lookup failures are printed and treated as no download record.
        try {
            downloadInfo = DownloadManager.INSTANCE.getDownloadInfo(context,
                    BaseDownloadInfo.class, taskKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A file is returned only if a record exists with a non-null state and a non-empty path,
        // and the file is present and non-empty; otherwise the result is null.
        if (downloadInfo != null && downloadInfo.getState() != null
                && !TextUtils.isEmpty(downloadInfo.getFilePath())) {
            File file = new File(downloadInfo.getFilePath());
            if (file.exists() && file.length() > 0) {
                return file;
            }
        }
        return null;
    }

    /**
     * 搜索结果类型的转换
     */
    public static ContactCacheType getContactCacheTypeFromSearchResult(SearchResult result) {
        // The first matching type wins; null or an unlisted result type falls back to USER, since
        // instanceof is false for null.
        if (result instanceof PersonResult) {
            return ContactCacheType.USER;
        }

        if (result instanceof GroupResult) {
            return ContactCacheType.GROUP;
        }

        if (result instanceof PspResult) {
            return ContactCacheType.PSP;
        }

        if (result instanceof AgentResult) {
            return ContactCacheType.AGENT;
        }
        return ContactCacheType.USER;
    }

    /**
     * 获取window高度
     */
    public static int getWindowDpi(Context context) {
        // Returns the real display height in pixels, including system decoration areas, by calling
        // Display.getRealMetrics reflectively; any reflection failure leaves 0.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display dispaly = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int dpi = 0;
        try {
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(dispaly, displayMetrics);
            dpi = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }

    /**
     * Real height minus app-usable height: 2340 - 2210 gives 130 pixels. If the reflective call
     * failed, the result is negative.
     */
    public static int getNavigationBarHeight(Context context) {
        return getWindowDpi(context) - getScreenHeight(context);
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        // Display.getMetrics reports the app-usable area, which excludes some system decoration
        // areas and so can be shorter than the real metrics.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Resolves the platform's internal status_bar_height dimension id by reflection, then
        // converts it to pixels with the app's resources; any failure leaves -1.
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0;
        int statusBarHeight = -1;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * A null map or name, a missing value or an unparsable value all give 0; a missing value
     * throws from toString and is caught.
     */
    public static int getIntFromMap(Map params, String name) {
        if (params == null || name == null) {
            return 0;
        }
        Object object = params.get(name);
        int result = 0;
        try {
            result = Integer.parseInt(object.toString());
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    /**
     * Returns the value's toString, so an Integer 5 gives "5"; a null map, a null name or a
     * missing value gives null.
     */
    public static String getStringFromMap(Map params, String name) {
        if (params == null || name == null) {
            return null;
        }
        if (params.get(name) == null) {
            return null;
        }

        return params.get(name).toString();
    }

    /**
     * 检测文本的长度
     *
     * @param txt 需要检测的文本
     * @return 文本的长度
     */
    public static int checkTextLength(CharSequence txt){
        if(TextUtils.isEmpty(txt)){
            return 0;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(txt);
        EmotionSpan[] emoSpan = builder.getSpans(0, builder.length(), EmotionSpan.class);
        if(emoSpan != null && emoSpan.length > 0){
            for (EmotionSpan span : emoSpan) {
                builder.removeSpan(span);
            }
        }
        EmotionManager.getInstance().decode(builder,1,1);
        EmotionSpan[] emoSpanNew = builder.getSpans(0, builder.length(), EmotionSpan.class) ;
        if(emoSpanNew != null && emoSpanNew.length != 0){

            int result = builder.length();
            for(EmotionSpan span : emoSpanNew){
                int start = builder.getSpanStart(span);
                int end = builder.getSpanEnd(span);
                // Each emotion span of n characters takes away n - 1: a 9-character text with one
                // 7-character emotion span gives 9 - 6 = 3.
                result-=end-start-1;
            }
            return result;
        }
        return builder.length();
    }

    /**
     * 是否是敏感词汇过滤错误
     */
    public static boolean isCensorError(@Nullable Throwable throwable) {
        // The constant is the receiver, so a null throwable or a missing error code gives false.
        return CENSOR_CODE.equals(ExceptionUtils.getErrorCode(throwable));
    }

    /**
     * 从给定 Exception 中获取 ResourceException，<b>可以跨代获取<b/>
     */
    public static ResourceException getResourceException(Throwable throwable) {
        if (throwable instanceof ResourceException) {
            return (ResourceException) throwable;
        }

        if (throwable == null) {
            return null;
        }

        Set<Throwable> throwableList = new HashSet<>();
        Throwable currentThrowable = throwable;
        throwableList.add(throwable);
        //避免 Exception 中有无穷递归的情况，最多向下递归10级
        for (int i = 0; i < 10; i++) {
            currentThrowable = currentThrowable.getCause();
            if (currentThrowable == null) {
                return null;
            }
            if (throwableList.contains(currentThrowable)) {
                return null;
            }
            if (currentThrowable instanceof ResourceException) {
                return (ResourceException) currentThrowable;
            }
            throwableList.add(currentThrowable);
        }

        return null;
    }
}
