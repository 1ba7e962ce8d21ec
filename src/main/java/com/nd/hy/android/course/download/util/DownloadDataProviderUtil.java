/*
 * Serializes a course download record to JSON with Jackson and writes it to a key-value data
 * provider looked up by name from the app framework; updateCourseInfo depends on both other
 * methods.
 */
package com.nd.hy.android.course.download.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.course.download.model.DownloadCourseInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

public class DownloadDataProviderUtil {

    public static KvDataProviderBase getDownloadDataProvider(){
        IKvDataProvider iKvDataProvider = AppFactory.instance().getIApfData().getDataCenter().getKvProvider("com.nd.sdp.component.local-data-management.provider");
        // A provider that is absent or not a KvDataProviderBase yields null, and updateCourseInfo
        // then writes nothing.
        if (iKvDataProvider instanceof KvDataProviderBase) {
            return (KvDataProviderBase)iKvDataProvider;
        }
        return null;
    }

    /**
     *  课程缓存新增接口
     *
     * @param downloadCourseInfo 课程缓存消息实体
     */
    public static void updateCourseInfo(DownloadCourseInfo downloadCourseInfo) {
        KvDataProviderBase kvDataProviderBase = getDownloadDataProvider();
        if (kvDataProviderBase != null) {
            // The record is stored under a fixed key; if serialization failed, the empty string is
            // written.
            kvDataProviderBase.upDate("business_download_information", mapCourseInfo2Str(downloadCourseInfo));
        }
    }

    /**
     * 课程缓存消息实体转string
     *
     * @param downloadCourseInfo 课程缓存消息实体
     * @return String字符串
     */
    public static String mapCourseInfo2Str(DownloadCourseInfo downloadCourseInfo) {
        String strCourseInfo;
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            strCourseInfo = objectMapper.writeValueAsString(downloadCourseInfo);
        } catch (JsonProcessingException e) {
            // Serialization failure is swallowed and reported as an empty string rather than an
            // exception.
            strCourseInfo = "";
        }
        return strCourseInfo;
    }
}
