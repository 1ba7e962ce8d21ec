/*
 * Shows a smiley message as one image, a quarter of the screen wide, keeping the thumbnail's
 * aspect ratio. It can also reset the image view to wrap-content size and resend the message
 * through its conversation.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.content.Context;
import android.view.ViewGroup;

import com.nd.module_im.IMConst;
import com.nd.module_im.common.utils.IMStringUtils;

import nd.sdp.android.im.core.im.messageImpl.SmileyMessageImpl;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 会显示一张表情图片
 */
public class SmileyItemPresenter {
    /**
     * A quarter of the display width in pixels, fixed when the presenter is built.
     */
    private final int mThumbWidth;
    private View mView;

    public SmileyItemPresenter(Context context, View view) {
        mView = view;
        mThumbWidth = context.getResources()
                .getDisplayMetrics().widthPixels / 4;
    }

    public void showSmiley(ISDPMessage sdpMessage) {
        // The cast assumes a smiley message; any other type throws ClassCastException.
        SmileyMessageImpl smileyMessage = (SmileyMessageImpl) sdpMessage;
        String thumbUrl = IMStringUtils.getFullImageUrl("fake_share", smileyMessage.getThumbSrc(), IMConst.DEFAULT_THUMB_SIZE);

        int thumbWidth = smileyMessage.getThumbWidth();
        int thumbHeight = smileyMessage.getThumbHeight();

        ViewGroup.LayoutParams layoutParams = mView.getImageViewLayoutParams();
        // Uses integer math: on a 1080-pixel screen the width is 270, and a 200x100 thumb gets
        // height 100*270/200 = 135. A zero width falls back to wrap-content height.
        if (thumbWidth > 0) {
            layoutParams.height = thumbHeight * mThumbWidth / thumbWidth;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // The view's params object is changed in place; setImageParam is not called here.
        layoutParams.width = mThumbWidth;

        mView.displayImage(thumbUrl);
    }

    public ViewGroup.LayoutParams getInitLayoutParam(){
        ViewGroup.LayoutParams layoutParams = mView.getImageViewLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        return layoutParams;
    }

    /**
     * If no conversation matches the message's id, nothing is sent.
     */
    public void doResend(ISDPMessage sdpMessage) {
        IConversation conversation = _IMManager.instance.getConversation(sdpMessage.getConversationId());
        if (conversation != null) {
            conversation.sendMessage(sdpMessage);
        }
    }

    public interface View {
        void displayImage(String url);

        ViewGroup.LayoutParams getImageViewLayoutParams();

        void setImageParam(ViewGroup.LayoutParams layoutParam);
    }
}
