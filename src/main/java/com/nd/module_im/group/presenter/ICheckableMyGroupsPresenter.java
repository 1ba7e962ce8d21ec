/*
 * Contract for a presenter that loads recent or joined groups filtered by a list of source types,
 * and a view that receives them as checkable items.
 */
package com.nd.module_im.group.presenter;

import com.nd.module_im.group.bean.CheckableGroupInfo;

import java.util.List;

public interface ICheckableMyGroupsPresenter {
    void getRecentGroupList(List<Integer> pSourceTypeList);

    void getMyGroupsList(List<Integer> pSourceTypeList);

    void quit();

    interface IMyGroupsView {
        public void setMyGroupsData(List<CheckableGroupInfo> pData);
    }
}
