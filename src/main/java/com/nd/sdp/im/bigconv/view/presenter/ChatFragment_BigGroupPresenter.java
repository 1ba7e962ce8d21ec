/*
 * A group chat presenter for big groups that keeps the default top menu and uses
 * GigGroupBottomFunctionCreator for the bottom bar. It adds no group-zone menu item and reports
 * the DEPARTMENT tag.
 */
package com.nd.sdp.im.bigconv.view.presenter;

import android.view.Menu;
import android.view.MenuInflater;

import com.nd.module_im.im.presenter.impl.ChatFragment_GroupPresenter;
import com.nd.module_im.im.presenter.topMenu.DefaultGroupTopMenuCreator;

import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

public class ChatFragment_BigGroupPresenter extends ChatFragment_GroupPresenter {

    public ChatFragment_BigGroupPresenter() {
        super(DefaultGroupTopMenuCreator.class, GigGroupBottomFunctionCreator.class);
    }

    /**
     * Empty on purpose, so big-group chats show no group-zone entry in the menu.
     */
    @Override
    public void addGroupZoneMenuItem(Menu menu, MenuInflater inflater) {
    }

    @Override
    public GroupTag getGroupTag() {
        return GroupTag.DEPARTMENT;
    }

    /**
     * Once messages are loaded, the load-more progress bar is removed from the adapter.
     */
    @Override
    public void afterGetMessages() {
        mView.getAdapter().removeMoreProgressBar(false);
    }
}
