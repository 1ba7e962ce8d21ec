/*
 * Fetches a public configuration file for a module, key and version from cloud storage and returns
 * its body as a string. getResourceUri joins the cloud-storage host with a URL template.
 * getPublicParam builds a map whose keys match the template's ${...} placeholders: service name
 * and directory from CentralConstant, a sanitized file name, and the current date. Errors from the
 * request are logged and turned into a null result.
 */
package com.nd.sdp.android.centralsdk.dao;

import android.net.Uri;

import com.nd.sdp.android.centralsdk.constant.CentralConstant;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.RestDaoByUri;
import com.nd.smartcan.frame.exception.DaoException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * 该类主要用于数据配置平台的各种版本的配置文件，借用云存储进行中转。
 */
public class CsFileRestDao extends RestDaoByUri<String> {

    private final static String SUB_TAG = CsFileRestDao.class.getSimpleName();
    /**
     * Characters that Uri.encode leaves as they are in the file name; anything else, such as
     * spaces or non-ASCII text, is percent-encoded.
     */
    private static final String PATH_PERCENT_ALLOW_CHARS = "!$&'()*+,-./0123456789:=@ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz~";
    /**
     * ${_service_name}:从配置文件中读取
     * ${_dir}:从配置文件中读取
     * ${_file_name}:固定模板生成public_{moduleName}_{key}_{version}.json
     * ${_date}:yyyyMMdd格式
     */
    private static final String CS_PUBLIC_URL =
            "v0.1/static/${_service_name}/${_dir}/${_file_name}?serviceName=${_service_name}&_t=${_date}";

    /**
     * Map keys; each must match a placeholder name in CS_PUBLIC_URL for the template to be filled.
     */
    private static final String CS_PARAM_SERVICE_NAME = "_service_name";
    private static final String CS_PARAM_DIR = "_dir";
    private static final String CS_PARAM_FILE_NAME = "_file_name";
    private static final String CS_PARAM_DATE = "_date";

    @Override
    protected String getResourceUri() {
        return CentralConstant.getCsServerUrl() + CS_PUBLIC_URL;
    }

    /**
     * 根据module,key,version获得对应的配置文件
     */
    public String getPublicCsFile(String moduleKey, String subKey, String version) {
        String result = null;
        try {
            // On DaoException the result stays null, so callers must treat null as failure.
            result = this.get(getPublicParam(moduleKey, subKey, version));
        } catch (DaoException e) {
            Logger.e(CentralConstant.TAG, SUB_TAG + ",e:" + e.getMessage());
        }

        return result;
    }

    private Map<String, Object> getPublicParam(String moduleKey, String subKey, String revision) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(CS_PARAM_SERVICE_NAME, CentralConstant.getServiceName());
        paramMap.put(CS_PARAM_DIR, CentralConstant.getServerDir());
        paramMap.put(CS_PARAM_FILE_NAME, getFileName(moduleKey, subKey, revision));
        paramMap.put(CS_PARAM_DATE, getCurrentDate());
        return paramMap;
    }

    private String getCurrentDate() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            // The date is computed in GMT+8, so the _t value, and with it the request URL, changes
            // once a day at midnight in that zone.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));//UTC+8

            String curDate = sdf.format(new Date());
            Logger.d(CentralConstant.TAG, SUB_TAG + "当前时间是：" + curDate);
            return curDate;
        } catch (Exception e) {
            // A formatting failure gives an empty _t value instead of aborting the request.
            Logger.w(CentralConstant.TAG, SUB_TAG + ",e:" + e.getMessage());
            return "";
        }
    }

    /**
     * 固定命名public_{moduleName}_{subKey}_{version}.json，非法字符替换为$
     */
    private String getFileName(String moduleKey, String subKey, String revision) {
        String fileName = "public_" + moduleKey + "_" + subKey + "_" + revision + ".json";
        // Characters not allowed in file names become $, so module "a:b", key "k" and version "3"
        // give public_a$b_k_3.json. Because $ is in PATH_PERCENT_ALLOW_CHARS, it survives the
        // encoding below.
        fileName = fileName.replace("\\", "$").replace(":", "$").replace("*", "$").replace("?", "$")
                .replace("\"", "$").replace("<", "$").replace(">", "$").replace("|", "$");
        return Uri.encode(fileName,PATH_PERCENT_ALLOW_CHARS);
    }

}
