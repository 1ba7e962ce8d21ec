/*
 * Holds a list of category items and a list of section data lists together, with package-private
 * fields read and replaced as whole references through the accessors.
 */
package com.nd.hy.ele.channel.module;

import java.io.Serializable;
import java.util.List;

public class EntranceIconVo implements Serializable {
    List<Category.Item> mCategoryList;
    List<SectionDataList> mData;

    public List<SectionDataList> getData() {
        return mData;
    }

    public void setData(List<SectionDataList> data) {
        mData = data;
    }

    public List<Category.Item> getCategoryList() {
        return mCategoryList;
    }

    public void setCategoryList(List<Category.Item> categoryList) {
        mCategoryList = categoryList;
    }
}
