/*
 * String constants for page routes: PageName values form the path after the component host, and
 * Param values are query keys, as CmpHelper does when building the result page address.
 */
package com.nd.ele.android.barrier.main.vp.common.constants;

public class CmpConstants {
    public static class PageName {
        /**
         * 爬楼梯
         */
        public static final String BARRIER_MAP = "barrier_map";
        /**
         * 闯关结果
         */
        public static final String BARRIER_RESULT = "barrier_result";

        public static final String SAMPLE_TEST = "sample_test";

    }

    /**
     * SESSION_ID and BARRIER_ID are the keys CmpHelper appends to the exam player and result page
     * addresses.
     */
    public static class Param {
        public static final String BARRIER_MAP_ID = "barrier_map_id";
        public static final String BARRIER_ID = "barrier_id";
        public static final String SESSION_ID = "session_id";
        public static final String USER_LATEST_ANSWER_TIME = "user_latest_answer_time";
    }

    public static class Value {

    }
}
