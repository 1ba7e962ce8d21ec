/*
 * Binds a link message to a list row through the View interface: setData shows or hides the title
 * and source lines, fills the summary and loads a preview image. When the message has no usable
 * picture, the row gets a bundled share icon instead. doResend sends a message again through its
 * conversation, but only when a network connection is available. The only state is the View passed
 * to the constructor, and every call writes to it.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_im.IMConst;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.MessageUtils;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.message.ILinkMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class LinkItemPresenter {

    public interface View {
        void setTitleVisibility(boolean isVisible);

        void setFromVisibility(boolean isVisible);

        void displayLinkImage(String uri);

        void setTextSpan(CharSequence spanned);

        void setLinkTitle(String title);

        void setLinkFrom(String from);

    }

    private View mView;


    public LinkItemPresenter(View view){
        mView = view;
    }

    /**
     * A null or empty title or source hides that line, so each field is either shown with its text
     * or hidden. The summary and image are then always set, even when they are empty.
     */
    public void setData(ILinkMessage message,int position){
        String title = message.getTitle();

        if (TextUtils.isEmpty(title)) {
            mView.setTitleVisibility(false);
        } else {
            mView.setTitleVisibility(true);
            mView.setLinkTitle(title);
        }

        if (!TextUtils.isEmpty(message.getFrom())) {
            mView.setFromVisibility(true);
            mView.setLinkFrom(message.getFrom());
        } else {
            mView.setFromVisibility(false);
        }

        // The row position is passed through to the emotion decoder as both of its range
        // arguments.
        setSummaryText(position,message);
        displayLinkImage(message);
    }


    /**
     * Wraps a non-empty summary in a SpannableString so EmotionManager can add spans to it in
     * place before the view receives it.
     */
    private void setSummaryText(int position,ILinkMessage message) {

        String summary = message.getSummary();

        if (!TextUtils.isEmpty(summary)) {
            SpannableString spannable = new SpannableString(summary);
            EmotionManager.getInstance().decode(spannable, position, position);
            mView.setTextSpan(spannable);
        } else {
            // Setting an empty string, not skipping the call, keeps the view from showing a
            // summary from an earlier bind.
            mView.setTextSpan("");
        }
    }

    private void displayLinkImage(ILinkMessage message) {
        IPictureFile pictureFile = message.getPictureFile();

        if (pictureFile == null || TextUtils.isEmpty(pictureFile.getUrl())) {
            String imgUrl = "drawable://" + R.drawable.chat_system_icon_share;
            mView.displayLinkImage(imgUrl);
            return;
        }

        String url = MessageUtils.getImageUrlFromPic(pictureFile, IMConst.DEFAULT_THUMB_SIZE);


        mView.displayLinkImage(url);

    }

    /**
     * With no network, the user gets a toast and nothing is sent.
     */
    public void doResend(Context context, ISDPMessage message){
        if (!NetWorkUtils.isNetworkAvaiable(context)) {
            ToastUtils.display(context, R.string
                    .im_chat_connect_failuer_toast);
            return;
        }

        // The conversation is found by the message's own conversation id. If none is found, the
        // resend is silently dropped.
        IConversation conversation = _IMManager.instance.getConversation(message.getConversationId());
        if (conversation != null) {
            conversation.sendMessage(message);
        }
    }

    public void destroy(){

    }
}
