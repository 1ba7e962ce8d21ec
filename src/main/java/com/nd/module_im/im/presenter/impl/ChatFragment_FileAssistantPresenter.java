/*
 * Adapts the P2P chat presenter to the file assistant. initConversation ignores its chatID, always
 * opens the P2P conversation under one fixed contact id, and hides the flower button. The title
 * comes from a string resource, and setUserInfoConfig does nothing. The presenter reports AGENT as
 * its contact cache type and turns off lift, online status and burn mode. gotoDetail opens
 * FriendDetailActivity with the blacklist, add-friend and concern flags set to false.
 */
package com.nd.module_im.im.presenter.impl;

import android.content.Intent;
import android.view.View;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.activity.FriendDetailActivity;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;
import com.nd.module_im.im.presenter.IChatFragment_FileAssistantPresenter;
import com.nd.module_im.im.presenter.bottomFunction.creator.FileAssistantBottomFunctionCreator;
import com.nd.module_im.im.presenter.topMenu.P2PChatTopMenuCreator;
import com.nd.sdp.im.common.utils.ParamUtils;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * 会话消息界面(文件助手)
 */
public class ChatFragment_FileAssistantPresenter extends ChatFragment_P2PPresenter implements
        IChatFragment_FileAssistantPresenter {

    /**
     * The view narrowed to the file-assistant interface; it is null until onViewAttached runs.
     */
    private IChatFragment_FileAssistantPresenter.IView mView;

    public ChatFragment_FileAssistantPresenter() {
        super(P2PChatTopMenuCreator.class, FileAssistantBottomFunctionCreator.class);
    }

    @Override
    public void onViewAttached(IChatFragmentPresenter.IView view) {
        super.onViewAttached(view);
        ParamUtils.checkInstanceOf(view, IChatFragment_FileAssistantPresenter.IView.class,
                "ChatFragment_FileAssistantPresenter should bind IChatFragment_FileAssistantPresenter.IView.");
        mView = (IChatFragment_FileAssistantPresenter.IView) view;
    }

    /**
     * 初始化进入的消息界面
     */
    @Override
    public void initConversation(String chatID) {

        // The chatID argument is not used. The conversation is looked up as a P2P conversation
        // with the file assistant's fixed id.
        mContactId = "281474976720003";
        // gotoDetail checks this conversation for null and shows a toast instead of opening the
        // detail page.
        mConversation = _IMManager.instance.getConversation(mContactId, EntityGroupType.P2P);

        //文件助手没有评价入口
        mView.getBtnSendFlower().setVisibility(View.GONE);

        //会话初始化完毕以后
        afterInitConversation();
    }

    @Override
    public ContactCacheType getContactCacheType() {
        return ContactCacheType.AGENT;
    }

    @Override
    public boolean isSupportLift() {
        return false;
    }

    @Override
    public boolean showOnlineStatus() {
        return false;
    }

    @Override
    public void gotoDetail(){

        if(mConversation == null) {
            ToastUtils.display(mView.getHostActivity(),
                    com.nd.module_im.R.string.im_chat_conversation_init_id_fail);
            return ;
        }

        //进入文件助手设置页面
        Intent intent = new Intent(mView.getHostActivity(),
                FriendDetailActivity.class);
        //跳转加上会话id
        intent.putExtra("CONVERSATION_ID", mConversation.getConversationId());
        // FRIEND_ID carries the fixed contact id, and CONVERSATION_NAME carries the resource title
        // set in getChatName.
        intent.putExtra("FRIEND_ID", mContactId);
        intent.putExtra("CONVERSATION_NAME", toChatUsername);
        intent.putExtra("SHOW_ADD_BLACKLIST", false);
        intent.putExtra("SHOW_ADD_FRIEND", false);
        intent.putExtra("SHOW_CONCERN_SETTING", false);
        // MESSAGE_ENTITY FILE_ASSISTANT is passed so the detail screen receives the entity type
        // along with the three SHOW flags set to false above.
        intent.putExtra("MESSAGE_ENTITY", MessageEntity.FILE_ASSISTANT);

        mView.jumpActivity(intent);
    }

    @Override
    protected void setUserInfoConfig(){

    }

    @Override
    public void getChatName() {
        // toChatUsername is set here before the title is written, and gotoDetail later sends the
        // same value as CONVERSATION_NAME.
        toChatUsername = mView.getHostActivity().getString(com.nd.module_im.R.string.im_chat_file_assistant);
        mView.getTvTitle().setText(getChatNameString());
    }

    @Override
    public boolean isBurnMode() {
        return false;
    }
}
