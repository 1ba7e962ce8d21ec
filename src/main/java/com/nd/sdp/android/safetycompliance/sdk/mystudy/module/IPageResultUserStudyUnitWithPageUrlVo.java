/*
 * A page of study-unit results, made of a total count plus the list of items, all exposed through
 * interface types.
 */
package com.nd.sdp.android.safetycompliance.sdk.mystudy.module;

import java.util.List;

public interface IPageResultUserStudyUnitWithPageUrlVo {
    public Integer getCount();
    public void setCount(Integer count);
    public List<IUserStudyUnitWithPageUrlVo> getItems();
    public void setItems(List<IUserStudyUnitWithPageUrlVo> items);
}
