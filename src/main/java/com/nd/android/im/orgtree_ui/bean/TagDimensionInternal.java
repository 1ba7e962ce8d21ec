/*
 * Groups TagInternal entries under one InstTagDimension. Tags are appended with addTag, and the
 * dimension may be set at any time or never.
 */
package com.nd.android.im.orgtree_ui.bean;

import com.nd.social3.org.InstTagDimension;

import java.util.ArrayList;
import java.util.List;

public class TagDimensionInternal {
    private InstTagDimension mInstTagDimension;
    private List<TagInternal> mTagList;

    public TagDimensionInternal() {
        mTagList = new ArrayList<>();
    }

    public void setInstTagDimension(InstTagDimension tagDimension) {
        mInstTagDimension = tagDimension;
    }

    public void addTag(TagInternal tagInternal) {
        mTagList.add(tagInternal);
    }

    public List<TagInternal> getTagList() {
        // Returns a new ArrayList each call, so adding to or removing from the result leaves the
        // stored tags unchanged.
        return new ArrayList<>(mTagList);
    }

    public String getName() {
        // With no dimension set, the name is an empty string and getTagDimensionId below returns
        // 0.
        if(mInstTagDimension == null){
            return "";
        }
        return mInstTagDimension.getTagDimensionName();
    }

    /**
     * 获取标签纬度id
     */
    public long getTagDimensionId() {

        return mInstTagDimension == null ? 0 : mInstTagDimension.getTagDimensionId();
    }


}
