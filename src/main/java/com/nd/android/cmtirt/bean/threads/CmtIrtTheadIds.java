package com.nd.android.cmtirt.bean.threads;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;
import java.util.List;

/**
 * 批量获取帖子时提交的帖子id集合
 */
public class CmtIrtTheadIds extends CmtIrtBaseType {

    private static final long serialVersionUID = -5829542683460938125L;

    /**
     * 帖子id列表
     */
    @JsonProperty("object_ids")
    private List<String> mObjectIds;

    public List<String> getObjectIds() {
        return mObjectIds;
    }

    public void setObjectIds(List<String> objectIds) {
        mObjectIds = objectIds;
    }
}
