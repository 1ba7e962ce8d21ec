package com.nd.hy.android.lesson.core.constant;

/**
 * <b>跳转组件页面时的URI常量</b>
 */
public class CmpConstant {

    public static class PAGE_HOST {
        /**
         * Ends with a slash, so a PAGE_NAME value can follow it directly.
         */
        public static final String ENROLL_HOST = "cmp://com.nd.sdp.component.elearn-enroll/";
    }


    public static class PAGE_NAME {


        public static final String VOUCHER = "voucher";

        public static final String SCANNING = "scanning";
    }

    /**
     * Parameter names sent along with a page from PAGE_NAME.
     */
    public static class PAGE_PARAM {
        public static final String UNIT_ID = "unit_id";

        public static final String USER_ID = "user_id";
    }

}
