/*
 * Setters through which callers hand IconViewAddapter its items, orientation, display type and
 * page type.
 */
package com.nd.hy.ele.channel.view.main;

import com.nd.hy.ele.channel.module.DataSessionBase;
import com.nd.hy.ele.channel.module.SectionDataList;

import java.util.List;

public interface IconViewInterface {
    void setData(List<SectionDataList> sectionDataLists);
    void setIsHorizontal(boolean isHorizontal);
    void setDisplayType(int displayType);
    void seIconViewType(DataSessionBase.pageType pageType);
}
