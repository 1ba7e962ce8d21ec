package com.nd.module_im.im.presenter;

import android.content.Intent;
import android.net.Uri;

import com.nd.module_im.im.widget.chat_bottom.ChatBottomView;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 带输入框的会话界面Presenter（单聊、群聊、公众号）
 */
public interface ICommonChatFragmentPresenter extends IChatFragmentPresenter {

    void sendSelectedPictures(List<Uri> pSelectedImage, boolean isOriginal);

    void onSmallVideoResult(Intent data);

    void onNetDiskResult(Intent data);

    void onHandWriteResult(Intent data);

    void onCollectionResult(Intent data);

    void doSendLocalFile(Intent data);

    ChatBottomView getChatBottomView();

    interface IView extends IChatFragmentPresenter.IView {
        ChatBottomView getBottomView();

        void refreshBottomFunction(IConversation conversation);

        void setEditValue(CharSequence text);
    }
}
