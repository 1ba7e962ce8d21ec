package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 搜索结果中的一项（课程、培训、考试...），与我的学习的搜索结果同一形状
 */
public class EleSearchItem extends com.nd.hy.android.elearning.mystudy.module.EleSearchItem {

    /**
     * An exam's kind (0, 1: exercise/exam; others: barrier, competition, ...)
     */
    @JsonProperty("sub_type")
    private int subType;

    public int getSubType() {
        return subType;
    }
}
