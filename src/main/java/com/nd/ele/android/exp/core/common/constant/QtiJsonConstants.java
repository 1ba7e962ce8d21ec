/*
 * Groups string constants for question answer JSON: Key holds field names and Value holds fixed
 * field values.
 */
package com.nd.ele.android.exp.core.common.constant;

public class QtiJsonConstants {

    /**
     * Field names; the answer object uses value, state and extra, and identifier names the
     * question.
     */
    public static class Key{
        /**
         * 题的标识
         */
        public static final String IDENTIFIER = "identifier";

        /**
         * 答案对象
         */
        public static final String USER_ANSWER_VALUE = "value";

        /**
         * 答案状态
         */
        public static final String USER_ANSWER_STATE = "state";

        /**
         * 结果的扩展
         */
        public static final String USER_ANSWER_EXTRA = "extra";

    }

    /**
     * JUDGE_YES and JUDGE_NO form the completed/not completed pair for a question.
     */
    public static class Value {

        /**
         * 查看答案
         */
        public static final String FEEDBACK_SHOW_ANSWER = "showAnswer";

        /**
         * 题已完成
         */
        public static final String JUDGE_YES = "YES";

        /**
         * 题未完成
         */
        public static final String JUDGE_NO = "NO";


    }
}
