/*
 * Holds a user's study state for a course: an access status, per-activity study info keyed by
 * string, and the last studied activity. The nested converter lets DBFlow store the whole object
 * as one text column by delegating both directions to ConvertUtils.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.coursev5.data.db.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.HashMap;

/**
 * 用户学习信息
 * 学习状态
 */

public class AllStudyInfosVo {

    /**
     * Pass an instance of this converter wherever an AllStudyInfosVo is kept in a single database
     * column.
     */
    public static class AllStudyInfosVoConverter extends TypeConverter<String, AllStudyInfosVo> {

        @Override
        public String getDBValue(AllStudyInfosVo model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public AllStudyInfosVo getModelValue(String data) {
            return ConvertUtils.getModelValue(data, AllStudyInfosVo.class);
        }
    }

    @JsonProperty("access_status")
    public int access_status;

    @JsonProperty("activity_study_info_map")
    public HashMap<String, StudyItemInfo> activity_study_info_map;

    @JsonProperty("last_study_activity")
    public String last_study_activity;

    /**
     * Only access_status 1 counts as access; 0 or any other value does not.
     */
    public boolean isAccess() {
        return 1 == access_status;
    }

}
