package com.nd.module_emotion.smiley.sdk.manager.db.tables;

/**
 * Columns that every emotion table has: the row id, the owner, the times and the environment.
 */
public interface EmotionBaseTable {
    String _ID = "_id";
    String _UID = "_uid";
    String _CREATE_TIME = "_create_time";
    String _MODIFY_TIME = "_modify_time";
    String _ENV = "_env";
}
