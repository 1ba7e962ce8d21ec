/*
 * Group-conversation grid source that adds closing on group removal to the default provider. It
 * registers a group-change observer after the base setup and unregisters it after the base
 * teardown. When the removed group's id equals the conversation's chatter URI read as a long, the
 * grid is closed.
 */
package com.nd.module_im.im.chatImage;

import android.os.Bundle;

import com.nd.module_im.im.chatImage.grid.IViewDataOperator;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.GroupChangeObserverAdapter;
import nd.sdp.android.im.sdk.group.MyGroups;

/**
 * 用于群组图片
 */
public class ChatImageProvider_Group extends ChatImageProvider_Default{

    private GroupChangeObserverAdapter mObserverAdapter = new GroupChangeObserverAdapter (){
        @Override
        public void onRemoveGroup(long gid) {
            super.onRemoveGroup(gid);

            if (StringUtils.getLong(mConversation.getChatterURI()) == gid) {
                mOperator.close();
            }
        }
    };


    @Override
    public void onCreate(IViewDataOperator<PictureKeyMessage> operator, Bundle args) {
        super.onCreate(operator, args);
        MyGroups.getInstance().addGroupChangedObserver(mObserverAdapter);
    }

    @Override
    public void onDestory() {
        super.onDestory();

        MyGroups.getInstance().removeGroupChangedObserver(mObserverAdapter);
    }
}
