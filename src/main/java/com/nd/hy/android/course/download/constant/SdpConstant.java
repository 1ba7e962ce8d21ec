/*
 * Shared strings for the local-data-management provider, business-type keys and event names. As
 * interface fields they are implicitly public static final.
 */
package com.nd.hy.android.course.download.constant;

/**
 * 本地存储的 常量参数
 *
 */
public interface SdpConstant {

    String DOWNLOAD_PROVIDER_FILTER = "com.nd.sdp.component.local-data-management.provider.filter";
    String DOWNLOAD_PROVIDER_NAME = "com.nd.sdp.component.local-data-management.provider";

    String BUSINESS_TYPE = "business_type";

    String BUSINESS_DOWNLOAD_INFORMATION = "business_download_information";



    String EVENT_BOOT_COMPLETE = "EVENT_BOOT_COMPLETE";

    String GET_ACTIVITY_RES_LIST = "getActivityResList";



}
