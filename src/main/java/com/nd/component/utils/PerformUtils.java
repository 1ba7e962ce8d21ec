/*
 * Static helpers for a launch-performance report. generateJsonFiles turns the recorded boot events
 * into one JSON file each and adds every written file to a caller-supplied list. getResult takes
 * that same kind of ArrayList<File> and wraps it as path and MD5 rows in an ICursor. joinUrl,
 * compareMap and replaceBlank handle query strings, map equality and file-name cleanup.
 * generateJsonFiles reports its outcome as one of the int codes declared at the top instead of
 * throwing, and the class keeps no state of its own.
 */
package com.nd.component.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.component.upload.StartTimeJsonBean;
import com.nd.component.upload.StartTimeJsonBeanGenerator;
import com.nd.smartcan.appfactory.dataProvider.ListCursor;
import com.nd.smartcan.appfactory.dataProvider.outInterface.ICursor;
import com.nd.smartcan.appfactory.defaultfactorybusiness.ApfEventBean;
import com.nd.smartcan.appfactory.defaultfactorybusiness.ApfEventBeanOrmDao;
import com.nd.smartcan.appfactory.defaultfactorybusiness.PerformanceUtils;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.security.MD5;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.io.FileUtils;

/**
 * 性能测试辅助工具类
 *
 */
public final class PerformUtils {
    public static final String PROVIDER_KEY = "path";
    public static final String PROVIDER_MD5_KEY = "md5";
    public static final String ID_IM_COM = "com.nd.social.im";
    public static final String PROVIDER_NAME = "com.elnerel.apf.benchmark.launch";

    /**
     * Return codes of generateJsonFiles: NO_RECORD when the boot list is null or empty, and
     * GENERATE_FAIL when an IOException occurs.
     */
    public static final int GENERATE_SUCCESS = 0;
    public static final int NO_RECORD = 1;
    public static final int GENERATE_FAIL = 2;

    /**
     * Upload outcome codes; their values overlap the generate codes (0 and 2 are in both sets), so
     * a bare int only has meaning alongside the operation that produced it.
     */
    public static final int UPLOAD_SUCCESS = 0;
    public static final int UPLOAD_LIST_NULL = 1;
    public static final int UPLOAD_FAIL = 2;
    public static final int UPLOAD_SUCCESS_PARTIALLY = 3;
    public static final int UPLOAD_HOST_FAIL = 4;

    /**
     * 将启动性能数据，使用json格式数据写入文件
     *
     * @param defaultConfigPath 文件所在目录
     * @param result            生成的文件列表
     * @return 操作状态码
     */
    public static int generateJsonFiles(String defaultConfigPath, ArrayList<File> result) {
        // One DAO instance serves both the boot-list query and the building of each JSON bean.
        ApfEventBeanOrmDao apfEventBeanOrmDao = new ApfEventBeanOrmDao();
        List<ApfEventBean> beanList = PerformanceUtils.getBootList(apfEventBeanOrmDao);
        // Returns before touching the directory or the result list, so NO_RECORD leaves the
        // caller's list unchanged.
        if (beanList == null || beanList.size() == 0) {
            return NO_RECORD;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 开始生成Json文件
        try {
            for (ApfEventBean tempBean : beanList) {
                StartTimeJsonBean startTimeJsonBean = StartTimeJsonBeanGenerator.generateJsonBean(apfEventBeanOrmDao, tempBean);
                // The name is the bean's time tag in "yyyy-MM-dd HH:mm:ss" form, which becomes
                // "yyyy_MM_dd_HH_mm_ss.json" after replaceBlank. A later record in the same second
                // gets a numeric suffix before ".json".
                String replacedPath = sdf.format(startTimeJsonBean.getTimeTag()) + ".json";
                // 特殊字符转下划线
                replacedPath = replaceBlank(replacedPath);
                File file = new File(defaultConfigPath + File.separator + replacedPath);
                // Checks every file already in result, including any the caller passed in, and
                // rebuilds from the base name on each pass: if base.json is taken, it tries
                // base_1.json, then base_2.json, until a free name is found. Only this list is
                // consulted, not the disk.
                for (int i = 1; result.contains(file); i++) {
                    file = new File(defaultConfigPath + File.separator + replacedPath.replace(".json", "_" + i + ".json"));
                }
                // A file left on disk under the chosen name is moved aside to a name made of the
                // current millisecond count, with no extension.
                if (file.exists()) {
                    file.renameTo(new File(defaultConfigPath + File.separator + System.currentTimeMillis()));
                }

                List<String> lines = new ArrayList<String>();
                lines.add(startTimeJsonBean.toString());
                // With append set to false, the file is overwritten with a single line holding the
                // bean's toString output.
                FileUtils.writeLines(file, lines, false);
                // Adding after the write keeps result limited to files that were written; on an
                // IOException, files written earlier stay on disk and in result while
                // GENERATE_FAIL is returned.
                result.add(file);
            }
        } catch (IOException e) {
            Logger.e("PerformUtils", e.getMessage());
            return GENERATE_FAIL;
        }

        return GENERATE_SUCCESS;
    }

    /**
     * 特殊字符转下划线
     *
     * @param _str 原始字符串
     * @return 处理以后的字符串
     */
    public static String replaceBlank(String _str) {
        // Null input yields an empty string, not null. Only spaces, colons and hyphens change, so
        // "a-b c:d.json" becomes "a_b_c_d.json" and the dot is kept.
        String str = "";
        if (_str != null) {
            str = _str.replace(" ", "_").replace(":", "_").replace("-", "_");
        }
        return str;
    }

    /**
     * 获取指定的要上传文件列表
     *
     * @param targetKey 文件路径对应的key
     * @param md5Key    md5对应的key
     * @param list      要上传文件列表
     * @return 转为通用格式ICursor的文件列表
     */
    public static ICursor getResult(String targetKey, String md5Key, ArrayList<File> list) {
        // A null list gives a null cursor, while an empty list gives an empty ListCursor; null
        // entries are skipped, so the cursor can hold fewer rows than the list has entries.
        if (list != null) {
            List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
            for (File file : list) {
                if (file != null) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put(targetKey, file.getPath());
                    // The MD5 is computed from the file's content at call time, so it reflects any
                    // change made since the file was written.
                    map.put(md5Key, MD5.getFileMD5(file));
                    result.add(map);
                }
            }
            return new ListCursor(result);
        } else {
            return null;
        }
    }

    /**
     * 对比两个map是否完全一致
     *
     * @param source     原始map
     * @param comparison 要对比的map
     * @return 是否完全一致
     */
    public static boolean compareMap(Map<String, String> source, Map<String, String> comparison) {
        // Null and empty count as the same, so null vs empty, empty vs empty and null vs null all
        // return true.
        boolean ctdEmpty = ((source == null || source.isEmpty()) && (comparison == null || comparison.isEmpty()));
        if (ctdEmpty) {
            return true;
        }

        // Reached only when at least one map has entries, so a null map here is compared against a
        // non-empty one and the two differ.
        if (source == null || comparison == null) {
            return false;
        }

        if (source.size() != comparison.size()) {
            return false;
        }

        Set<String> sourceKey = source.keySet();
        Iterator<String> iter = sourceKey.iterator();

        while (iter.hasNext()) {
            String key = iter.next();
            // Because the sizes are already equal, finding every source key in comparison means
            // the key sets match. TextUtils.equals treats two nulls as equal, and containsKey
            // stops a null value from matching an absent key.
            if (!comparison.containsKey(key) || !TextUtils.equals(comparison.get(key), source.get(key))) {
                return false;
            }

        }
        return true;
    }

    /**
     * 拼接地址
     *
     * @param strUrl 地址
     * @param param  参数
     */
    public static String joinUrl(String strUrl, Map<String, String> param) {
        String encodeeUrl;
        // A null or empty base URL yields an empty string even when parameters are given.
        if (TextUtils.isEmpty(strUrl)) {
            encodeeUrl = "";
        } else {
            if (param != null && param.size() != 0) {
                //排序
                TreeMap<String, String> sortParam = new TreeMap<String, String>(param);

                // Keys are joined in ascending order with no URL encoding, and each pair ends in
                // '&', which stays at the end: base "u" with {b=2, a=1} gives "u?a=1&b=2&". A null
                // value is written as the text null.
                StringBuffer sb = new StringBuffer();
                Set<String> keys = sortParam.keySet();
                for (String key : keys) {
                    String value = sortParam.get(key);

                    sb.append(key + "=" + value + "&");
                }

                String strParam = sb.toString();

                // join url and parameter
                encodeeUrl = strUrl + (strParam.length() > 1 ? "?" + strParam : strParam);
            } else {
                encodeeUrl = strUrl;
            }
        }
        return encodeeUrl;
    }

    public static String saveTabVisibleKey(Context context) {
        // Joins version name and code with the separators exactly as written, so name x and code 5
        // give "x _ 5_", and the key changes when either value changes.
        return Tools.getVersionName(context) + " _ " + Tools.getVersionCode(context) + "_";
    }
}
