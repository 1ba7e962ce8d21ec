/*
 * Constant keys for values passed in Intent bundles. The values mix lowercase and uppercase
 * spellings, so both sender and receiver must use these constants rather than literal strings.
 */
package com.nd.ele.android.exp.core.common.key;

/**
 * Intent bundle key
 *
 */

public class ExpBundleKeys {
    public static final String DATA_CACHE_MANAGER = "data_cache_manager";

    public static final String PK_CONTAINER_CONFIG = "pk_container_config";

    public static final String QUIZ_POSITION = "quiz_position";

    public static final String QUIZ_CURRENT_POSITION = "quiz_current_position";

    public static final String IS_ONLINE_EXAM = "IS_ONLINE_EXAM";
    public static final String USER_PAPER_ANSWER_ID = "user_paper_answer_id";

    public static final String FULL = "full";

    public static final String SESSION_ID = "SESSION_ID";

}
