/*
 * Body of the support-check POST response, holding a single flag that ExerciseCheckDao copies into
 * its callback when a body arrives. The accessor names keep the underscore of is_supported.
 */
package com.nd.sdp.courseware.exercisemaster.maf.model;

/**
 * 题目类型是否支持 REST请求：POST
 * 结果体Model
 */
public class ExerciseCheckResponse {

    private boolean is_supported;

    /**
     * 是否支持
     *
     * @return
     */
    public boolean getIs_supported() {
        return is_supported;
    }

    /**
     * 是否支持
     *
     * @param is_supported
     */
    public void setIs_supported(boolean is_supported) {
        this.is_supported = is_supported;
    }
}
