/*
 * Prepares a browser download and hands it to the download helper configured in AppFactory.
 * download guesses a file name from the URL, Content-Disposition and MIME type, and retries with a
 * GB2312-decoded URL when isMessyCode flags the guess. An explicit filename= value in the header
 * takes precedence, and filterFileName strips its surrounding quotes. The session query parameter
 * is then cut from the URL and passed separately. A null context or empty URL returns early, and
 * any exception is logged instead of thrown.
 */
package com.nd.smartcan.appfactory.script.webkit.download;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Http下载工具类
 *
 */
public final class HttpDownloadUtil
{
    public static final String TAG = "HttpDownloadUtil";
    private static final String SESSION = "session";
    private static final String FILENAME = "filename";
    private static final String SESSION_EQUAL = "&" + SESSION + "=";
    private static final String FILENAME_EQUAL = FILENAME + "=";

    /**
     * 下载
     *
     * @param context            上下文
     * @param url                下载链接
     * @param contentDisposition content-disposition参数里面可能存在content-disposition: attachment; filename="contacts.xls"
     * @param mimetype           mimetype
     */
    public static void download(Context context, String url, String contentDisposition, String mimetype)
    {
        if(context == null){
            Logger.w(TAG, "download context == null");
            return;
        }

        if (TextUtils.isEmpty(url))
        {
            Logger.w(TAG, "download url == null");
            return;
        }

        try{
            String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);
            if (isMessyCode(filename)) {
                try {
                    // 对不匹配的中文进行GB2312重新编码
                    filename = URLUtil.guessFileName(URLDecoder.decode(url, "gb2312"), contentDisposition, mimetype);
                } catch (UnsupportedEncodingException e) {
                    // ignore, 保留原编码
                    Logger.d(TAG, "gb2312解码失败!");
                }
            }
            // Traced example: attachment; filename="contacts.xls" splits into "attachment; " and
            // "\"contacts.xls\"". Cutting at ";" keeps "\"contacts.xls\"", and filterFileName
            // later yields contacts.xls.
            if (contentDisposition != null && contentDisposition.contains(FILENAME)){
                String[] subArr = contentDisposition.split(FILENAME_EQUAL);
                if (subArr != null && subArr.length > 1){
                    // The last piece is used, so when filename= appears more than once the final
                    // value wins.
                    int position = subArr.length - 1;
                    filename = subArr[position].split(";")[0].trim();
                }
            }

            //过滤文件名称
            filename = filterFileName(filename);
            Uri uri = Uri.parse(url);
            // For example, ...?a=1&session=abc gives session "abc" and the URL ...?a=1. Only the
            // "&session=" form is cut, so a session that is the first parameter after "?" stays in
            // the URL.
            String session = uri.getQueryParameter(SESSION);
            if (!TextUtils.isEmpty(session))
            {
                url = url == null? "" : url;
                url = url.replace(SESSION_EQUAL + session, "");
            }
                AppFactory.instance().getApfConfig().httpDownloadUtil.startDownload(context, url, filename, session);
        }
        catch (Exception e){
            Logger.w(TAG, e.getMessage());
        }

    }

    /**
     * 过滤字符串两侧双引号
     * @param filename 文件名称
     * @return 返回文件名称
     */
    private static String filterFileName(String filename){
        // A null, empty or whitespace-only name becomes the placeholder.
        if (TextUtils.isEmpty(filename) || TextUtils.equals("", filename.trim())){
            return "unknowfile";
        }
        int totalLen = filename.length();
        int startIndex = filename.startsWith("\"") ? 1 : 0;
        int endIndex = filename.endsWith("\"") ? filename.length() - 1 : totalLen;
        String fileName = filename.substring(startIndex, endIndex);
        // A name of just two quotes gives startIndex 1 and endIndex 1, so the substring is empty
        // and the placeholder is used.
        if (TextUtils.isEmpty(fileName)){
            fileName = "unknowfile";
        }
        return fileName;
    }

    /**
     * 检测是否有乱码
     *
     * @param fileName 传入字符串
     * @return true 有乱码,false 无乱码
     */
    private static boolean isMessyCode(String fileName)
    {

        try
        {
            //只允许汉字、字母、数字
            String regex = "\\s*|\t*|\r*|\n*";
            // Every alternative can match the empty string, so replaceAll ends up removing runs of
            // whitespace and control whitespace.
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(fileName);
            fileName = matcher.replaceAll("");        //将空格、回车、换行符、制表符全去掉
            // Punctuation is removed before the check, so the dot in "报表1.xls" does not count as
            // garbled.
            fileName = fileName.replaceAll("\\p{P}", "");
            // \p{P}包含了各种字符： !"#%&'()*,-./:;?@[\]_{}、。！，；’ ‘：“”？%……&（）—·《》
            fileName = fileName.trim();

            char[] ch = fileName != null ? fileName.toCharArray() : null;
            int length = ch != null ? ch.length : 0;
            for (int i = 0; i < length; i++)
            {
                char c = ch[i];
                // Returns true at the first character that is neither a letter or digit nor in the
                // CJK range. "报表1xls" passes, while a U+FFFD replacement character returns true.
                if (!Character.isLetterOrDigit(c) && !(c + "").matches("[\u4e00-\u9fa5]+"))
                    return true;
            }
        }
        catch (Exception e)
        {
            // A failure during the check is treated as not garbled.
            e.printStackTrace();
        }

        return false;
    }
}
