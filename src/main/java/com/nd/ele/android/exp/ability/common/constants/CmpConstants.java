/*
 * Groups the string constants used to build CMP page addresses, each kind in its own nested holder
 * class: query parameter keys, a page name and page host prefixes.
 */
package com.nd.ele.android.exp.ability.common.constants;

/**
 * CMP 参数相关
 */
public class CmpConstants {

    public static class Value {
    }

    public static class Param {

        public static final String UNIT_ID = "unit_id";
        public static final String TYPE = "type";
    }

    public static class PageName {

        public static final String ENROLL = "enroll";
    }

    public static class PageHost {

        public static final String ERROLL = "cmp://com.nd.sdp.component.elearn-enroll/";
        public static final String ABILITY_RESULT = "cmp://com.nd.sdp.component.elearning-exam-player/ability_result";
    }
}
