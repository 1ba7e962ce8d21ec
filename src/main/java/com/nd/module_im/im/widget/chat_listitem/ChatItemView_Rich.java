/*
 * Shows a rich-text message row on top of the text row it extends. setMessageText records the
 * sender and passes the message to the rich presenter for both text and translation. The presenter
 * calls back into this view: setMessage sends the rich HTML to the multi-language presenter, and
 * setRealContent fills the text view and rebuilds the accessibility description from a sender-name
 * lookup. The Drawable.Callback methods send redraw and scheduling requests from drawables in the
 * text to the message TextView.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.DisplayUtil;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.MultiLanguageItemPresenter;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.RichItemPresenter;
import com.nd.module_im.plugin.context.IRichItemContext;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 聊天--富文本消息control
 */
public class ChatItemView_Rich extends ChatItemView_Text implements RichItemPresenter.View,MultiLanguageItemPresenter.View, IRichItemContext {
    private String mSender;
    private Subscription mSenderSubscription;
    private MultiLanguageItemPresenter mMultiLanguageItemPresenter;
    private RichItemPresenter mRichItemPresenter;

    public ChatItemView_Rich(Context context, boolean isSelf) {
        super(context, isSelf);
        // Runs after the parent constructor, which supplies mMessageTv.
        findView();
        mRichItemPresenter = new RichItemPresenter(getContext(), this, isSelf);
        mMultiLanguageItemPresenter = new MultiLanguageItemPresenter(this);
    }

    private void findView() {
        // Adds 5dp of extra line spacing with multiplier 1; on a density of 2 that is 10px.
        int lineSpace = DisplayUtil.dip2px(getContext(), 5);
        mMessageTv.setLineSpacing(lineSpace,1);
    }

    @Override
    protected void setMessageText(ISDPMessage data) {
        // The sender is kept so that setDescription, called later from setRealContent, can look up
        // the name.
        mSender = data.getSender();
        mRichItemPresenter.setText(data);
        mRichItemPresenter.setTranslation(data);
    }

    @Override
    public TextView getTextView() {
        return mMessageTv;
    }

    @Override
    public TextView getTranslationView() {
        return mTranslateText.getTextView();
    }

    @Override
    public void setMessage(Spanned richHtml) {
        // The current message and its rich HTML go to the multi-language presenter.
        mMultiLanguageItemPresenter.replaceRawMessage(getData(), richHtml);
    }

    @Override
    public void setTextLinkColor(Spanned content, int color) {
        // The content must be a Spannable or the cast throws; the span uses the current text size
        // and the given color.
        CommonUtils.appendSpan(getContext(), (Spannable) content, (int) mMessageTv.getTextSize(), color);
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Invalidation is skipped while the text view is hidden.
        if (mMessageTv.getVisibility() == VISIBLE) {
            mMessageTv.invalidate();
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // Converts the absolute uptime into a delay: when = now + 100 posts the runnable 100ms
        // later.
        mMessageTv.postDelayed(what, when - SystemClock.uptimeMillis());
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        mMessageTv.removeCallbacks(what);
    }

    @Override
    public CharSequence getMessageText() {
        return mMessageTv.getText();
    }

    @Override
    public void setRealContent(CharSequence content) {
        // Null or empty content is ignored, leaving the previous text and description in place.
        if(TextUtils.isEmpty(content)){
            return;
        }
        mMessageTv.setText(content);
        setDescription(content.toString());

    }

    @Override
    protected void setDescription(final String content) {
        // Cancels the previous lookup so that an older result cannot overwrite the description;
        // user senders are resolved through FriendNameUtils, others through the contact cache.
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
        ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(mSender);

        Observable<CharSequence> senderObservable = ( type == ContactCacheType.USER )? FriendNameUtils.getName(true, mSender)
                : ContactCacheManagerProxy.getInstance().getDisplayName(type, mSender);

        mSenderSubscription = senderObservable
                .observeOn(AndroidSchedulers
                .mainThread())
                .subscribe(new Subscriber<CharSequence>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CharSequence sender) {
                        // The description combines sender name and message content, and is applied
                        // to both the row and the helper.
                        String des = getContext().getString(R.string.im_chat_item_view_content_description_rich,
                                sender ,content);
                        setContentDescription(des);
                        mHelper.setContentDescription(des);
                    }
                });
    }

    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate template) {
        return template.createRichMenus(getData());
    }

    @Override
    public void destroy() {
        // The parent is destroyed first, then the sender lookup owned by this class is cancelled.
        super.destroy();
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
    }
}
