/*
 * Builds versioned CDN request paths for GET APIs. The public entry reads the interval, unit,
 * language list and app id from SdpConfigUtil, picks a supported language, and passes these with
 * the current time to the lower-level overloads. The path is built from the base URL, language,
 * app id, user language and the URL's path. It ends in a SHA-256 hex digest of the URL with its
 * query parameters sorted, so the same parameters in any order give one file name. A time-bucketed
 * version from getCurrentVersion is appended as the v query parameter, and separate helpers append
 * URL-encoded parameters to a URL.
 */
package com.nd.hy.ele.channel.util;

import com.nd.hy.android.refactor.elearning.carlibrary.util.UrlEncodeUtil;
import com.nd.hy.ele.channel.SdpConfigUtil;
import com.nd.hy.ele.channel.constant.Constant;
import com.nd.smartcan.commons.util.logger.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class UrlUtils {

    /**
     * Unit names compared with equals in getCurrentVersion; any other non-blank unit falls through
     * to the minute format, but with zero padding.
     */
    public static String MINUTE = "minute";
    public static String HOUR = "hour";
    public static String DAY = "day";
    public static String MONTH = "month";

    /**
     * 获取匹配支持的语言
     *
     * @param suppostLanguages 支持语言集合
     * @param language         程序语言
     * @return 返回精准匹配，或模糊匹配
     */
    public static String getMatchLanguage(List<String> suppostLanguages, String language) {
        // A null or empty supported list, or a blank language, gives Constant.DEFAULT_LAN.
        if (suppostLanguages == null || suppostLanguages.size() == 0) {
            return Constant.DEFAULT_LAN;
        }
        // 程序语言为空，直接返回默认语言
        if (StringUtil.isBlank(language)) {
            return Constant.DEFAULT_LAN;
        }
        // 精准匹配
        for (String lan : suppostLanguages) {
            // The exact match is case-sensitive; the fuzzy match below ignores case and
            // surrounding spaces.
            if (language.equals(lan)) {
                return language;
            }
        }
        // 模糊匹配： 程序语言为zh-CN，如果不能精准匹配，去除-CN，按zh去查询
        if (language.split("-") != null) {
            // The fuzzy step uses the part before the first '-' as a prefix. For 'zh-CN' with
            // supported ['en', 'zh'], 'zh' starts with 'zh', so 'zh' is returned as listed; the
            // first entry in list order with that prefix wins.
            String likeLanguage = language.split("-")[0];
            if (!StringUtil.isBlank(likeLanguage)) {
                String trim = likeLanguage.trim().toLowerCase();
                for (String lan : suppostLanguages) {
                    if (!StringUtil.isBlank(lan)) {
                        String trimLan = lan.trim().toLowerCase();
                        if (trimLan.startsWith(trim)) {
                            return lan;
                        }
                    }
                }
            }
        }
        return Constant.DEFAULT_LAN;
    }

    /**
     * 获取当前版本号
     *
     * @param versionTimeGap 时间间隔
     * @param versionUnit    时间间隔单位(minute,hour,day,month)
     * @param times          时间(毫秒)
     * @return 版本号
     */
    public static String getCurrentVersion(int versionTimeGap, String versionUnit, long times) {
        boolean fillZero = true;
        // 默认按天, 时间间隔最少1天
        if (versionTimeGap <= 0 || StringUtil.isBlank(versionUnit)) {
            versionTimeGap = 1;
            versionUnit = DAY;
        }
        // A non-positive time yields version '0'.
        if (times <= 0) {
            return "0";
        }
        // 按分钟时小于10不补0
        String dateFormatString = "yyyyMMddHHmm";
        if (MINUTE.equals(versionUnit)) {
            fillZero = false;
        } else if (HOUR.equals(versionUnit)) {
            dateFormatString = "yyyyMMddHH";
        } else if (DAY.equals(versionUnit)) {
            dateFormatString = "yyyyMMdd";
        } else if (MONTH.equals(versionUnit)) {
            dateFormatString = "yyyyMM";
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormatString);
        String dateTimeStr = simpleDateFormat.format(times);
        int dateLength = dateTimeStr.length();
        // The last two digits (minute, hour, day or month) are rounded down to a multiple of the
        // gap and the rest is kept as is. With unit hour and gap 6, hour 09 gives 9 - 9 % 6 = 6,
        // written as '06'.
        String dateTimeVersion = dateTimeStr.substring(0, dateLength - 2);
        int lastTimeInt = Integer.valueOf(dateTimeStr.substring(dateLength - 2, dateLength));
        int versionTime = lastTimeInt - lastTimeInt % versionTimeGap;
        // The minute unit skips padding, so minute 07 with gap 15 becomes 0 and the version ends
        // in a single '0'.
        if (fillZero && versionTime < 10) {
            return dateTimeVersion + "0" + versionTime;
        } else {
            return dateTimeVersion + versionTime;
        }
    }

    /**
     * 获取CDN的api
     *
     * @param cdnBaseUrl   cdnurl
     * @param url          api地址
     * @param userLanguage 语言
     * @return 完整的cdnApi链接,包含v参数
     */
    public static String getCdnApiForGetParamsShouldEncodeHaveVersion(String cdnBaseUrl, String url, String userLanguage) {
        // Falls back to gap 1 and unit day when config gives none; the app language is matched
        // against the static language list, and the current wall-clock time feeds the version.
        int versionTimeGap = SdpConfigUtil.getCDNVersionTimeGap(1);
        String versionUnit = SdpConfigUtil.getCDNVersionUnit(DAY);
        String language = SdpConfigUtil.getAppLanguage();
        String match_Language = getMatchLanguage(SdpConfigUtil.getStaticLanguageList(), language);
        String appId = SdpConfigUtil.getSdpAppId();
        long currentTime = System.currentTimeMillis();
        return getCdnApiForGetParamsShouldEncodeHaveVersion(cdnBaseUrl, match_Language, appId, url, userLanguage, versionTimeGap, versionUnit, currentTime);
    }

    /**
     * @param cdnBaseUrl     cdn基本url
     * @param match_Language 支持语言
     * @param appid          应用appid
     * @param url            url
     * @param userLanguage   用户语言
     * @param versionTimeGap 版本时间间隔
     * @param versionUnit    版本时间单位
     * @param currentTime    时间戳
     * @return 完整的url, 包含版本号
     */
    public static String getCdnApiForGetParamsShouldEncodeHaveVersion(String cdnBaseUrl, String match_Language,
                                                                      String appid, String url, String userLanguage,
                                                                      int versionTimeGap, String versionUnit, long currentTime) {
        // The version is appended as '?v=' to a path that carries no query of its own.
        String version = getCurrentVersion(versionTimeGap, versionUnit, currentTime);
        return getCdnApiForGetParamsShouldEncode(cdnBaseUrl, match_Language, appid, url, userLanguage) + "?v=" + version;
    }


    /**
     * 获取CDN的api, get(参数需要编码处理)
     *
     * @param cdnBaseUrl   cdnurl
     * @param language     获取语言
     * @param appId        appid
     * @param url          api地址
     * @param userLanguage 语言
     * @return 完整的cdnApi链接
     */
    public static String getCdnApiForGetParamsShouldEncode(String cdnBaseUrl, String language,
                                                           String appId, String url, String userLanguage) {
        // Only cdnBaseUrl may be blank, which gives a relative path starting with 'api/'.
        if (StringUtil.isBlank(language) || StringUtil.isBlank(appId)
                || StringUtil.isBlank(url) || StringUtil.isBlank(userLanguage)) {
            throw new IllegalArgumentException("参数为空异常");
        }
        StringBuffer sb = new StringBuffer();
        if (StringUtil.isNotBlank(cdnBaseUrl)) {
            sb.append(cdnBaseUrl);
            if (!cdnBaseUrl.trim().endsWith("/")) {
                sb.append("/");
            }
        }
        sb.append("api/" + language + "/" + appId + "/" + userLanguage);
        String urlPath = getPath(url);
        if (!urlPath.trim().startsWith("/")) {//是否包含/
            sb.append("/");
        }
        // Example: base 'cdn', language 'zh', app id 'app', user language 'en' and url 'x/y?b=1'
        // yield 'cdn/api/zh/app/en/x/y/', then the hex digest of 'x/y?b=1', then '.json'. The
        // digest covers the whole sorted URL, path included.
        sb.append(urlPath).append("/" + SHA256(sortUrl(url)) + ".json");
        return sb.toString();
    }

    public static String getPath(String url) {
        // 没有参数时整个url即为路径
        int index = url.indexOf("?");
        return index >= 0 ? url.substring(0, index) : url;
    }

    public static void main(String[] args) {
        String url = "/channnels/9936abda-cda2-4b5a-8952-536ac6bb4bfb/sections?query_type=0&b=1&a=5&a=1&x=1,3,2&sdp-app-id=<sdp-app-id>&sdp-principal-id=<principal-id>&sdp-principal-sign=<principal-sign>";
        url = sortUrl(url);
        String string = SHA256(url);
        System.out.println(string);
    }

    /**
     * Returns the lowercase hex SHA-256 of the string, or null for null or empty input.
     */
    public static String SHA256(final String strText) {
        return SHA(strText, "SHA-256");
    }

    /**
     * 利用java原生的摘要实现SHA摘要计算
     *
     * @param strText 要计算的字符串
     * @param strType 摘要算法
     * @return 十六进制摘要，失败或字符串为空时返回null
     */
    private static String SHA(final String strText, final String strType) {
        // 返回值
        String strResult = null;

        // 是否是有效字符串
        if (strText != null && strText.length() > 0) {
            // A missing algorithm is logged and leaves the result null.
            try {
                // SHA 加密开始
                // 创建加密对象 并傳入加密類型
                MessageDigest messageDigest = MessageDigest.getInstance(strType);
                // 传入要加密的字符串
                messageDigest.update(strText.getBytes());
                // 得到 byte 類型结果
                byte byteBuffer[] = messageDigest.digest();

                // 將 byte 轉換爲 string
                StringBuffer strHexString = new StringBuffer();
                // 遍歷 byte buffer
                for (int i = 0; i < byteBuffer.length; i++) {
                    // Masking with 0xff maps the signed byte to 0..255 so negative bytes don't
                    // sign-extend. A single-digit value gets a leading zero to keep two hex chars
                    // per byte.
                    String hex = Integer.toHexString(0xff & byteBuffer[i]);
                    if (hex.length() == 1) {
                        strHexString.append('0');
                    }
                    strHexString.append(hex);
                }
                // 得到返回結果
                strResult = strHexString.toString();

            } catch (NoSuchAlgorithmException e) {
                Logger.e("UrlUtils", "计算hash值出错" + e.getMessage() + strText);
            }
        }

        return strResult;
    }

    /**
     * 排序url参数
     */
    public static String sortUrl(String url) {
        StringBuilder urlBuilder;
        // Without '?' the URL comes back unchanged; otherwise the prefix through '?' is kept and
        // the pairs are rebuilt after it.
        if (url.contains("?")) {
            urlBuilder = new StringBuilder(url.substring(0, url.indexOf("?") + 1));
        } else {
            return new StringBuilder(url).toString();
        }

        String paramStr = url.substring(url.indexOf("?") + 1);
        // A fragment is cut off only when '#' is not the first character of the query.
        if (paramStr.indexOf("#") > 0) {//排除掉不需要的参数
            paramStr = paramStr.substring(0, paramStr.indexOf("#"));
        }
        // TreeMap emits keys in natural string order.
        Map<String, List<String>> params = new TreeMap<String, List<String>>();

        String[] paramArr = paramStr.split("&");

        for (String param : paramArr) {
            // Only the text between the first and second '=' is kept as the value. A key without
            // '=' gets an empty list and produces no output.
            String[] values = param.split("=");//按 key=value 拆分
            String key = values[0];
            List<String> valueList = params.get(key);
            if (valueList == null) {
                valueList = new ArrayList<String>();
                params.put(key, valueList);
            }
            if (values.length > 1) {
                String temp = values[1];
                // Comma lists are sorted as strings, so '1,3,2' becomes '1,2,3' while '10,9' stays
                // '10,9'.
                if (temp.contains(",")) {//逗号分隔的多个值，对其进行排序
                    String[] temp1 = temp.split(",");
                    Arrays.sort(temp1);
                    temp = joinStr(",", temp1);
                }
                valueList.add(temp);
            }
        }
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            List<String> tempValueList = entry.getValue();
            if (tempValueList.size() > 1) {
                // Example: 'b=1&a=5&a=1' becomes 'a=1&a=5&b=1'.
                Collections.sort(tempValueList);//相同key值的按value值排序。
            }

            for (String value : tempValueList) {
                urlBuilder.append(entry.getKey()).append("=").append(
                        value).append("&");
            }
        }

        // Drops the trailing '&'; if no pair had a value, this removes the '?' instead.
        urlBuilder.deleteCharAt(urlBuilder.length() - 1);
        return urlBuilder.toString();
    }

    /**
     * Returns null for a null or empty array or a null joiner; null elements are appended as
     * 'null'.
     */
    public static String joinStr(String joiner, CharSequence... strings) {
        if (strings == null || strings.length == 0) {
            return null;
        }
        if (joiner == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (CharSequence str : strings) {
            sb.append(str).append(joiner);
        }

        // Removes the last occurrence of the joiner, which is the one added after the final
        // element.
        int lastIndex = sb.lastIndexOf(joiner);
        if (lastIndex >= 0) {
            sb.delete(lastIndex, lastIndex + joiner.length());
        }
        return sb.toString();
    }

    /**
     * 添加参数
     *
     * @param url         连接
     * @param name        参数名
     * @param value       参数值
     * @param shouldEncor 连接符
     * @return URL
     */
    public static String joinEncodeParam(String url, String name, String value, String shouldEncor) {
        // A blank value leaves the URL unchanged; the given separator is placed before name=value.
        if (StringUtil.isNotBlank(value)) {
            url += shouldEncor + name + "=" + UrlEncodeUtil.encode(value);
        }
        return url;
    }

    /**
     * 添加参数
     *
     * @param url         连接
     * @param name        参数名
     * @param value       参数值
     * @param shouldEncor 连接符
     * @return URL
     */
    public static String joinEncodeParam(String url, String name, String[] value, String shouldEncor) {
        if (value != null && value.length > 0) {
            // Each item is appended as its own name=value pair with the same separator before it,
            // and blank items are skipped.
            for (String item : value) {
                url = joinEncodeParam(url, name, item, shouldEncor);
            }
        }
        return url;
    }

}
