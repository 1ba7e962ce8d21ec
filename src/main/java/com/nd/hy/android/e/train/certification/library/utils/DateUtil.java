package com.nd.hy.android.e.train.certification.library.utils;

/**
 * 服务端时间 (ISO 8601) 转换, as the data layer parses it
 */
public class DateUtil extends com.nd.hy.e.train.certification.data.utils.DateUtil {
}
