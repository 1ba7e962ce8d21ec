/*
 * Holds string keys used by the model layer in two nested classes: one for quiz-level extension
 * and setting entries, one for fields of an answer result. The keys carry no behaviour, and
 * lookups succeed only when the code that fills those entries uses the same spelling.
 */
package com.nd.ele.android.exp.core.common.key;

/**
 * model 层用到的
 *
 */

public class ExpModelKeys {

    /**
     * Each Quiz key's value is identical to its constant name, in upper case.
     */
    public static class Quiz {

        /**
         * 用于扩展题目类型
         */
        public static final String EXPAND_PAPER_QUESTION_TYPE = "EXPAND_PAPER_QUESTION_TYPE";

        /**
         * 用于扩展主观题
         */
        public static final String EXPAND_SUB_TYPE = "EXPAND_SUB_TYPE";

        /**
         * 用于扩展中英汉学习试卷
         */
        public static final String EXPAND_SOURCE = "EXPAND_SOURCE";


        /**
         * 用于扩展中英汉学习试卷的Quiz链接
         */
        public static final String EXPAND_QT_INFO = "EXPAND_QT_INFO";


        /**
         * 用于扩展主观题，是否支持上传附件
         */
        public static final String EXPAND_UPLOAD_FILE_ALLOWABLE = "EXPAND_UPLOAD_FILE_ALLOWABLE";


        /**
         * 支持的题目类型
         */
        public static final String IS_SUPPORT_QUIZ_TYPE = "IS_SUPPORT_QUIZ_TYPE";

        /**
         * 自动跳转
         */
        public static final String AUTO_CHANGE_PAGE = "AUTO_CHANGE_PAGE";

        /**
         * 保留私有的设置
         */
        public static final String EXTRA_SETTINGS = "EXTRA_SETTINGS";

    }

    /**
     * Answer keys use lowercase field-style names, except isCando, which is mixed case.
     */
    public static class Answer {

        /**
         * 答案结果-批阅意见
         */
        public static final String COMMENTS = "comments";
        /**
         * 答案结果-是否能做
         */
        public static final String IS_CAN_DO = "isCando";

        /**
         * 答案结果-主观题附件
         */
        public static final String USER_ANSWER_ATTACHMENT = "attachments";
    }
}
