/*
 * Builds the CDN address of a JSON data file and tags it with a time-bucketed version. The context
 * overload reads gap, unit and supported languages through ContentLibPropertyUtils, picks a
 * language with getMatchLanguage and passes everything to the explicit overload. That overload
 * appends ?v= from getCurrentVersion to the path from getCdnApiForGetParamsShouldEncode. The path
 * joins base URL, language, app id, file name and the part of baseDirs before ?, and names the
 * file by the SHA-256 hex of sortUrl(baseDirs), so queries differing only in parameter order map
 * to the same file.
 */
package com.nd.sdp.android.safetycompliance.sdk.contentlib.util;

import com.nd.sdp.android.safetycompliance.sdk.AbsExternalCapabilityInjection;
import com.nd.sdp.android.safetycompliance.sdk.util.StringUtil;
import com.nd.smartcan.commons.util.logger.Logger;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 获取相应数据文件在cdn上的全路径
 * {cdnUrl}/api/{language}/{appid}/{jsonFileName}/{path}/{SHA256(sortUrl(baseDirs))}.json?v={version}
 */
public class UrlUtils {

    /**
     * Granularity names accepted by getCurrentVersion; any other non-blank value falls through to
     * the minute date pattern but keeps zero padding.
     */
    public static String MINUTE = "minute";

    public static String HOUR = "hour";

    public static String DAY = "day";

    public static String MONTH = "month";

    ///////////////////////////////////////getMatchLanguage///////////////////////////////////////////////////////////////////////////
    /**
     * 获取语言，优先获取能精确匹配到的语言
     *      如果没有精确匹配的，则根据zh/en开头的字符串，如zh-CN抓取配置的到第一个zh-HK
     *      如果支持的语言不存在，或者没有匹配(包括模糊），则默认zh-CN
     * @param staticLanguageList
     * @param appLanguage
     * @return
     */
    public static String getMatchLanguage(List<String> staticLanguageList, String appLanguage) {
        if (staticLanguageList == null || staticLanguageList.size() == 0) {
            return "zh-CN";
        }

        if (StringUtil.isBlank(appLanguage)) {
            return "zh-CN";
        }

        // 精确匹配
        for (String l : staticLanguageList) {
            if (appLanguage.equals(l)) {
                return appLanguage;
            }
        }

        // zh-CN 只抓取zh-HK等第一个zh/en等开始的
        if (appLanguage.split("-") != null && !StringUtil.isBlank(appLanguage.split("-")[0])) {
            // Exact matching above is case-sensitive, while this pass lowercases both sides and
            // compares only the part before the first hyphen, and the first supported entry
            // starting with it wins: for list [en-US, zh-HK] and app language zh-CN the exact pass
            // fails, start is zh and zh-HK is returned; fr-FR matches nothing and falls back to
            // zh-CN.
            String start = appLanguage.split("-")[0].trim().toLowerCase();
            for (String l : staticLanguageList) {
                if (!StringUtil.isBlank(l) && l.trim().toLowerCase().startsWith(start)) {
                    return l;
                }
            }
        }

        return "zh-CN";
    }

    ///////////////////////////////////////getCurrentVersion///////////////////////////////////////////////////////////////////////////
    // 只用到{timegap:30,granularity:hour}
    // 获取版本上，仅支持这两个属性
    // 如果配置的不合理，则默认到天
    /**
     * 当前版本的获取，按照一定规则，如小时（30),时间粒度(hour)生成的版本
     *      如2017091810(2017091810-2017091810:29,2017091810:30-2017091810:59
     * @param timeGap 时间间隔
     * @param granularity 时间粒度
     * @param nowTimeMillis 当前的时间戳，单位毫秒，方便测试时重获取当前时间
     * @return
     */
    public static String getCurrentVersion(int timeGap, String granularity, long nowTimeMillis) {
        // 配置不合理,默认到天
        if (timeGap <= 0 || StringUtil.isBlank(granularity)) {
            // A zero gap would divide by zero in the modulo below; a non-positive gap or a blank
            // granularity resets to one-day buckets.
            granularity = DAY;
            timeGap = 1;
        }

        if (nowTimeMillis <= 0) {
            return "0";
        }

        // 除分钟外，末尾的值不足两位时需要补齐前导零
        boolean needAdjustPerfixZero = true;

        String dateFormat = "yyyyMMddHHmm";

        if (MINUTE.equals(granularity)) {
            dateFormat = "yyyyMMddHHmm";
            needAdjustPerfixZero = false;
        } else if (HOUR.equals(granularity)) {
            dateFormat = "yyyyMMddHH";
        } else if (DAY.equals(granularity)) {
            dateFormat = "yyyyMMdd";
        } else if (MONTH.equals(granularity)) {
            dateFormat = "yyyyMM";
        }

        // Formats with the device's default time zone, so the same instant can give different
        // versions on devices in different zones.
        String timeMillisStr = new SimpleDateFormat(dateFormat).format(nowTimeMillis);

        // 截取末尾两位,获取20180912033中的33
        int len = timeMillisStr.length();
        String suffix = timeMillisStr.substring(len - 2, len);
        String prex = timeMillisStr.substring(0, len - 2);

        // The last two digits are the minute, hour, day or month depending on the pattern, and are
        // floored to a multiple of timeGap: for minute granularity with gap 30 at 10:47,
        // 201709181047 splits into 2017091810 and 47, 47 - 47 % 30 = 30, giving 201709181030; for
        // day granularity with gap 1 on the 8th, start is 8 and padding gives a suffix of 08.
        int sixTime = Integer.valueOf(suffix);
        // 如timeGap为30，则如果是8，具体属于0-30 之间，公式为sixTime - sixTime % timeGap
        int start = sixTime - sixTime % timeGap;
        // Padding keeps the bucket two digits wide for hour, day and month; minute granularity
        // skips it, so a start of 0 yields a single 0.
        if (needAdjustPerfixZero && start < 10) {
            return prex + "0" + start;
        } else {
            return prex + "" + start;
        }
    }


    /**
     * Gathers the gap (default 1), the unit (default day), the matched language and the app id,
     * then delegates with the current wall-clock time; each call re-reads the configuration three
     * times.
     */
    public static String getCdnApiForGetParamsShouldEncodeHaveVersion(AbsExternalCapabilityInjection capabilityInjection,
            String cdnUrlApi, String baseDirs, String jsonFileName) {
        int timeGap = ContentLibPropertyUtils.getCDNVersionTimeGap(capabilityInjection, 1);
        String timeUnit = ContentLibPropertyUtils.getCDNVersionUnit(capabilityInjection, DAY);
        String language = ContentLibPropertyUtils.getAppLanguage();
        return getCdnApiForGetParamsShouldEncodeHaveVersion(cdnUrlApi, getMatchLanguage(ContentLibPropertyUtils.getStaticLanguageList(capabilityInjection), language),
                ContentLibPropertyUtils.getSdpAppId(), baseDirs, jsonFileName, timeGap, timeUnit, System.currentTimeMillis());
    }

    /**
     * 获取文件的全路径，并以?v={version}拼接当前版本
     */
    public static String getCdnApiForGetParamsShouldEncodeHaveVersion(String cdnUrlApi, String language, String appidPath,
            String baseDirs, String jsonFileName, int timeGap, String timeUnit, long nowTimeMillis) {
        // Taking nowTimeMillis as a parameter keeps this overload deterministic for tests; the
        // version changes only when the clock enters a new bucket, so every call within one bucket
        // yields the same URL.
        String version = getCurrentVersion(timeGap, timeUnit, nowTimeMillis);
        return getCdnApiForGetParamsShouldEncode(cdnUrlApi, language, appidPath, baseDirs, jsonFileName) + "?v=" + version;
    }


    /**
     * 获取文件的全路径
     * {cdnApiBaseUrl}/api/{language}/{appidPath}/{jsonFileName}/{path}/{SHA256(sortUrl(baseDirs))}.json
     *      用/api/{language}/{appidpath}方式区分语言和应用
     *
     * @param cdnApiBaseUrl cdn的基地址
     * @param language  当前的语言 需要是zh-CN这种语言（只允许这种多级别的语言），如en,則為en-US
     * @param appidPath 当前的应用标识
     * @param baseDirs 带参数的相对地址，?之前的部分作为路径，整体排序后计算文件名
     * @param jsonFileName 拼接在应用标识之后的目录
     * @return
     */
    public static String getCdnApiForGetParamsShouldEncode(String cdnApiBaseUrl, String language, String appidPath, String baseDirs, String jsonFileName) {
        // Only cdnApiBaseUrl may be blank, in which case the result is a relative path starting
        // with api/.
        if (StringUtil.isBlank(language) || StringUtil.isBlank(appidPath) || StringUtil.isBlank(baseDirs) || StringUtil.isBlank(jsonFileName)) {
            throw new IllegalArgumentException("参数为空异常");
        }

        StringBuffer url = new StringBuffer();
        // 拼接基地址
        if (StringUtil.isNotBlank(cdnApiBaseUrl)) {
            url.append(cdnApiBaseUrl);
            if (!cdnApiBaseUrl.trim().endsWith("/")) {
                url.append("/");
            }
        }

        // /api/{language}/com.nd.sdpApp/
        url.append("api/" + language + "/" + appidPath + "/" + jsonFileName);

        // /api/{language}/com.nd.sdpApp/${JsonFileName}/sc/com.nd.sdp.abc
        String path = getPath(baseDirs);
        // baseDirs must contain ?, because getPath cuts at its index and substring throws
        // StringIndexOutOfBoundsException without one. A slash is added only when the path lacks
        // one: sc/abc?b=2&a=1 gives /sc/abc, and the file name below hashes the normalized
        // sc/abc?a=1&b=2.
        if (!path.trim().startsWith("/")) {
            url.append("/");
        }
        url.append(path);

        // 文件名为 SHA256(sortUrl(baseDirs)).json
        url.append("/" + SHA256(sortUrl(baseDirs)) + ".json");
        return url.toString();
    }


    /**
     * utf-8 编码
     * @param baseDirs
     * @return
     */
    public static String encode(String baseDirs) {
        // On any encoding failure the input is returned unchanged; decode below behaves the same
        // way.
        try {
            baseDirs = URLEncoder.encode(baseDirs, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseDirs;
    }

    public static String decode(String baseDirs) {
        try {
            baseDirs = URLDecoder.decode(baseDirs, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return baseDirs;
    }


    /**
     * 返回?之前的部分
     * @param baseDirs
     * @return
     */
    public static String getPath(String baseDirs) {
        return baseDirs.substring(0, baseDirs.indexOf("?"));
    }

    /**
     * 计算SHA-256，返回十六进制字符串
     *
     * @param strText
     * @return
     */
    public static String SHA256(final String strText) {
        return SHA(strText, "SHA-256");
    }

    /**
     * 计算摘要，空字符串或出错时返回null
     *
     * @param strText
     * @param strType 摘要算法
     * @return
     */
    private static String SHA(final String strText, final String strType) {
        // 返回值
        String strResult = null;

        // 是否是有效字符串
        if (strText != null && strText.length() > 0) {
            // Bytes come from the platform default charset, so non-ASCII input hashes alike only
            // where that charset matches; null or empty input skips hashing and returns null.
            try {
                // 创建摘要对象 并傳入算法類型
                MessageDigest messageDigest = MessageDigest.getInstance(strType);
                // 传入要计算的字符串
                messageDigest.update(strText.getBytes());
                // 得到 byte 類型结果
                byte byteBuffer[] = messageDigest.digest();

                // 將 byte 轉換爲 string
                StringBuffer strHexString = new StringBuffer();
                // 遍歷 byte buffer
                for (int i = 0; i < byteBuffer.length; i++) {
                    // Masking with 0xff avoids sign extension of negative bytes, and the
                    // single-digit check pads each byte to two hex characters, so SHA-256 yields
                    // 64 lowercase characters.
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

    public static String sortUrl(String url) {
        StringBuilder newUrl;
        // Normalizes the query so equivalent parameter orders hash alike: the text up to and
        // including ? is kept, a fragment after # is dropped, keys are ordered by the TreeMap,
        // repeated values of a key are sorted, and comma lists inside a value are sorted too.
        if (url.contains("?")) {
            newUrl = new StringBuilder(url.substring(0, url.indexOf("?") + 1));
            String dataUrl = url.substring(url.indexOf("?") + 1);
            if(dataUrl.indexOf("#") > 0){
                dataUrl = dataUrl.substring(0, dataUrl.indexOf("#"));
            }
            Map<String, List<String>> treeMap = new TreeMap<>();
            String[] paramArr = dataUrl.split("&");
            for (String aParamArr : paramArr) {
                // A key with no = still gets an entry with an empty list, so it adds nothing to
                // the output.
                String[] keyValue = aParamArr.split("=");
                List<String> vals = treeMap.get(keyValue[0]);
                if (vals == null) {
                    vals = new ArrayList<>();
                    treeMap.put(keyValue[0], vals);
                }
                if (keyValue.length > 1) {
                    String val = keyValue[1];
                    if(val.contains(",")){
                        String valArr[] = keyValue[1].split(",");
                        Arrays.sort(valArr);
                        val = joinStr(",", valArr);
                    }
                    vals.add(val);
                }
            }

            for (Map.Entry<String, List<String>> entry : treeMap.entrySet()) {
                List<String> vals = entry.getValue();
                if (vals.size() > 1) {
                    Collections.sort(vals);
                }
                for (String val : vals) {
                    newUrl.append(entry.getKey()).append("=").append(val).append("&");
                }
            }
            // Drops the & left after the last pair: a/b?z=2&a=c,b becomes a/b?a=b,c&z=2.
            newUrl.deleteCharAt(newUrl.length() - 1);
        } else {
            newUrl = new StringBuilder(url);
        }
        return newUrl.toString();
    }

    public static String joinStr(String split, CharSequence... params) {
        if (params == null || params.length == 0) {
            return null;
        }
        if (split == null) {
            return null;
        }

        StringBuffer result = new StringBuffer();
        for (CharSequence str : params) {
            result.append(str);
            result.append(split);
        }

        // Each item is followed by the separator, then its last occurrence is removed:
        // joinStr(",", "b", "c") builds b,c, and trims it to b,c.
        int lastIndexOf = result.lastIndexOf(split);
        if (lastIndexOf >= 0) {
            result.deleteCharAt(lastIndexOf);
        }
        return result.toString();
    }
}
