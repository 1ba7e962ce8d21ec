/*
 * Adds the configured biz type as the sdp-biz-type header of a ClientResource and skips it when
 * the configured value is blank.
 */
package com.nd.hy.ele.channel.request.http;

import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.smartcan.core.restful.ClientResource;

/**
 * bizType 公用类
 *
 */

public class BizTypeUtil {
    /**
     * 把 bizType放到ClientResource 中去
     */
    public static void AddHeaderEleSdpBizType(ClientResource cr) {

        if (!StringUtil.isBlank(ElearningConfigs.getBizType())) {
            cr.addHeader("sdp-biz-type", ElearningConfigs.getBizType());
        }
    }
}
