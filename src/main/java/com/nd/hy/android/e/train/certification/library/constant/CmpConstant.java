/*
 * Groups page-routing strings in three nested classes: a host prefix, page names and page
 * parameter keys.
 */
package com.nd.hy.android.e.train.certification.library.constant;

/**
 * 常量
 */


public class CmpConstant {
    //*************************************** PAGE 部分  ********************************************//
    public static class PAGE_HOST {
        /**
         * The host already ends with "/", so appending a PAGE_NAME value such as "scanning" needs
         * no extra separator.
         */
        public static final String ENROLL_HOST = "cmp://com.nd.sdp.component.elearn-enroll/";
    }
    public static class PAGE_NAME {
        public static final String SCANNING = "scanning";//扫码入司页面
        public static final String VOUCHER = "voucher";//代金券页面
    }
    //*************************************** PAGE PARAM 部分  ********************************************//
    public static class PAGE_PARAM {
        public static final String USER_ID = "user_id";//用户ID
        public static final String UNIT_ID = "unit_id";//企业ID
    }
}
