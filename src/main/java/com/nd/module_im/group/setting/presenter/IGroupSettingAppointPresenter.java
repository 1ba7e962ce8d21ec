/*
 * Declares how the role-appoint screen and its presenter talk to each other. The presenter loads
 * one role's members, grants or revokes that role, and reports back through IView, which also
 * supplies the Context it works with. RefreshListener is called once a refresh result has reached
 * the view.
 */
package com.nd.module_im.group.setting.presenter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Contract of GroupSettingAppointPresenter
 */

public interface IGroupSettingAppointPresenter {
    interface IView {
        void setTitle(String title);

        void setAdapter(RecyclerView.Adapter adapter);

        void showAddMore(List<String> members);

        void updateView();

        Context getContext();

        void showSettingMenu();
    }

    interface RefreshListener {
        void onRefresh();
    }

    void refresh(RefreshListener listener);

    void deleteMember(String uid);

    void addMember(int role_id, List<String> uid);

    List<String> getMembers();

    void notifyUpdateMembers(List<String> members);

    void release();

    int getRoleId();

    String getRoleName();

}
