/*
 * Carries a list of object ID strings that Jackson reads from and writes to the JSON key
 * object_ids. The interaction DAO posts it as the request body when it fetches details for several
 * objects at once.
 */
package com.nd.android.cmtirt.dao.counter.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

import java.util.List;

/**
 * 互动对象ID集合<br/>
 */
public class CmtIrtObjectIds extends CmtIrtBaseType {

    private static final long serialVersionUID = 6751267460132039379L;
    
    /**
     * 对象列表
     */
    @JsonProperty("object_ids")
    private List<String> mObjectIds;

    @JsonProperty("object_ids")
    public void setObjectIds(List<String> objectIds) {
        this.mObjectIds = objectIds;
    }

    @JsonProperty("object_ids")
    public List<String> getObjectIds() {
        return mObjectIds;
    }
    
}
