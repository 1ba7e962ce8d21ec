/*
 * Groups the parts of a component page address into nested holders of string constants: a host
 * prefix, page names and query parameter keys.
 */
package com.nd.hy.android.course.constant;

public class CmpConstant {

    public static class PAGE_HOST {
        /**
         * Ends with a slash, so appending a page name such as SCANNING yields the full page
         * address.
         */
        public final static String ENROLL_HOST = "cmp://com.nd.sdp.component.elearn-enroll/";
    }

    public static class PAGE_NAME {
        public final static String SCANNING = "scanning"; //扫描二维码页
        public final static String VOUCHER = "voucher"; //选择选课券页面
    }

    public static class PAGE_PARAM {
        public final static String UNIT_ID = "unit_id"; //单元id
        public final static String USER_ID = "user_id"; //用户id
    }
}
