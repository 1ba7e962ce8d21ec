package com.nd.android.cmtirt.bean.interaction;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;
import java.util.List;

/**
 * 对象评论状态列表；提交时放 object_infos，返回时读 items
 */
public class CmtIrtCommentedInfoList extends CmtIrtBaseType {

    private static final long serialVersionUID = -6370152981305386040L;

    /**
     * 要查询的对象
     */
    @JsonProperty("object_infos")
    private List<CmtIrtCommentedInfo> mObjectInfos;

    /**
     * 查询结果
     */
    @JsonProperty("items")
    private List<CmtIrtCommentedInfo> mItems;

    public List<CmtIrtCommentedInfo> getObjectInfos() {
        return mObjectInfos;
    }

    public void setObjectInfos(List<CmtIrtCommentedInfo> objectInfos) {
        mObjectInfos = objectInfos;
    }

    public List<CmtIrtCommentedInfo> getItems() {
        return mItems;
    }

    public void setItems(List<CmtIrtCommentedInfo> items) {
        mItems = items;
    }
}
