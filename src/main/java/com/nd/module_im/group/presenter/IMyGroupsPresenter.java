/*
 * Contract for loading the user's recent or joined groups into a view that also supplies a Context
 * to the presenter.
 */
package com.nd.module_im.group.presenter;

import android.content.Context;

import java.util.List;

import nd.sdp.android.im.sdk.group.Group;

public interface IMyGroupsPresenter {
    void getRecentGroupList();

    void getMyGroupsList();

    void quit();

    interface IMyGroupsView {
        void setMyGroupsData(List<Group> pData);

        Context getCurrentContext();
    }
}
