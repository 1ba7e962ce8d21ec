/*
 * Records whether an action is allowed for one course and user pair. ActionRule_Adapter stores
 * result, action, courseId and userId, but never writes isNeedSaveDb to the table.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class ActionRule extends BaseModel {

    @JsonProperty("result")
    public boolean result;
    @JsonProperty("action")
    public CourseAction action;
    public String courseId;
    public String userId;
    public boolean isNeedSaveDb;
}
