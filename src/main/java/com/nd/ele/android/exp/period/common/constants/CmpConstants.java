/*
 * Groups string constants for opening other components' pages: host URIs, page and event names,
 * and parameter keys. GoPageHelper joins ERROLL with ENROLL and fills in UNIT_ID and TYPE. The
 * empty Value group holds nothing.
 */
package com.nd.ele.android.exp.period.common.constants;

public class CmpConstants {
    public static class PageName {
        public static final String ENROLL = "enroll";

        public static final String EVENT_REQUEST_NEW_CTF_CLASS = "EVENT_REQUEST_NEW_CTF_CLASS";
    }

    public static class PageHost {
        /**
         * Ends in a slash, so appending a page name such as ENROLL gives a complete page path.
         */
        public static final String ERROLL = "cmp://com.nd.sdp.component.elearn-enroll/";
        public static final String EXAM_SCORE_RESULT = "cmp://com.nd.sdp.component.elearning-exam-player/exam_score_result";
        public static final String ONLINE_EXAM_SCORE_RESULT = "cmp://com.nd.sdp.component.elearning-exam-player/online_exam_score_result";
    }

    public static class Value {

    }

    public static class Param{
        public static final String IS_EXIST = "IS_EXIST";
        public static final String TYPE = "type";
        public static final String UNIT_ID = "unit_id";
        public static final String CLASS_NAME = "CLASS_NAME";
        public static final String OBJECT_ID = "object_id";
        public static final String FRAME_LAYOUT_ID = "FRAME_LAYOUT_ID";
        public static final String FRAGMENT_MANAGER = "FRAGMENT_MANAGER";
        public static final String CTF_BTN = "CTF_BTN";
    }
}
