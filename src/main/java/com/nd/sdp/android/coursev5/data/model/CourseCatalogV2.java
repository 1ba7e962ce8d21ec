/*
 * Holds one course catalog's node list and study info for an activity set and user; its adapter
 * stores every field except isNeedSaveDb.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class CourseCatalogV2 extends BaseModel{

    @JsonProperty("nodes")
    public List<CatalogNodeV2> nodes;
    public AllStudyInfosVo studyInfo;
    public String activitySetId;
    public String userId;

    public boolean isNeedSaveDb;
}
