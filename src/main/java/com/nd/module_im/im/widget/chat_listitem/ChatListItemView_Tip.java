/*
 * Shows a tip message as one title line together with its time view and time divider. setData
 * stores the message, binds both time views, cancels any earlier text request and subscribes to
 * MessageUtils.getTipContentObservableByType. Each emitted text sets the title's visibility and
 * passes through setRealContent, which makes any links in it clickable. setContentDescription
 * wraps the given description around the title text shown at that moment. Long clicks, head clicks
 * and menus are not supported.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.R;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.MultiLanguageItemPresenter;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListItem;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Subscriber;
import rx.Subscription;

/**
 * 会话提示消息View
 */
public class ChatListItemView_Tip extends LinearLayout implements IChatListItem, MultiLanguageItemPresenter.View {

    /**
     * The title view is protected so that subclasses can set its text directly.
     */
    protected TextView tvTitle;
    ISDPMessage mMessage;
    protected MessageTimeDivider mMessageTimeDivider;
    private MessageTimeView messageTimeView;

    private MultiLanguageItemPresenter mLanguagePresenter;
    private Subscription mGetTextSub;

    public ChatListItemView_Tip(Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.im_chat_list_item_system, this, true);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        mMessageTimeDivider = (MessageTimeDivider) findViewById(R.id.timeDivider);
        mLanguagePresenter = new MultiLanguageItemPresenter(this);
        messageTimeView = (MessageTimeView) findViewById(R.id.messageTimeView);
    }

    @Override
    public void setChatItemHeadLongClick(IChatItemHeadLongClick listener) {
        // Nothing to do
    }

    @Override
    public void setData(final ISDPMessage entity) {
        mMessage = entity;
        messageTimeView.setData(mMessage);
        mMessageTimeDivider.setData(mMessage);
        // A pending request from an earlier bind is cancelled so that its text cannot land in this
        // reused row.
        if (mGetTextSub != null) {
            mGetTextSub.unsubscribe();
        }
        // The field is set to null on completion or error, so destroy skips a subscription that
        // has already finished.
        mGetTextSub = MessageUtils.getTipContentObservableByType(getContext(), mMessage)
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {
                        mGetTextSub = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mGetTextSub = null;
                    }

                    @Override
                    public void onNext(CharSequence content) {
                        // The title is made visible once content arrives, and cleared and hidden
                        // when the content is empty.
                        if (!TextUtils.isEmpty(content)) {
                            tvTitle.setVisibility(View.VISIBLE);
                        } else {
                            tvTitle.setText(null);
                            tvTitle.setVisibility(View.GONE);
                        }
                        setRealContent(content);
                    }
                });
    }

    @Override
    public ISDPMessage getData() {
        return mMessage;
    }

    @Override
    public void setLongClickListener(View.OnLongClickListener listener) {
        // Nothing to do
    }

    @Override
    public void destroy() {
        if (mGetTextSub != null) {
            mGetTextSub.unsubscribe();
        }
    }

    @Override
    public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener headClickListener) {
    }

    /**
     * Null or empty content is ignored. Otherwise LinkMovementMethod makes clickable spans in the
     * text respond to taps, and the transparent highlight hides the pressed-link colour.
     */
    @Override
    public void setRealContent(CharSequence content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        tvTitle.setText(content);
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
        tvTitle.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        // The caller's description is formatted together with the current title text, and the
        // result is set on both the row and the title.
        String str = getContext().getString(R.string.im_chat_item_view_content_description_message, contentDescription, tvTitle.getText().toString());
        super.setContentDescription(str);
        tvTitle.setContentDescription(str);
    }

    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate longClickMenuTemplate) {
        // Returning null means tip rows offer no long-click menu.
        return null;
    }

    @Override
    public View getView() {
        return this;
    }
}
