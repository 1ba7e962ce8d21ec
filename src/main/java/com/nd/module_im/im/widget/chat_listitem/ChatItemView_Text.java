/*
 * Shows a text chat row with an optional translation below the original text. TextItemPresenter
 * takes the message in setData and calls back into setTextSpan, setMessageText, setStyle,
 * setTranslation and setTranslationSpan to fill the views. TranslateText inflates the translation
 * views from ViewStubs only when a translation first succeeds. setRealContent updates the text and
 * starts an async lookup of the sender's display name to build the accessibility description. Long
 * presses on links are sent through a custom movement method to the outer long-click listener.
 * destroy releases the animation lifecycle, helper, presenter and name subscription.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.common.helper.msgSpan.ClickSpan;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.im.msgAnimation.item.IMsgAnimationLifecycle;
import com.nd.module_im.im.msgAnimation.item.IMsgAnimationView;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.MultiLanguageItemPresenter;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.TextItemPresenter;
import com.nd.module_im.plugin.context.ITextItemContext;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatMultiCheckCallback;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListItemSwitch;
import com.nd.module_im.viewInterface.chat.chatListItem.IDelayTextDisplay;
import com.nd.module_im.viewInterface.chat.chatListItem.IExtChatListItem;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.module_im.viewInterface.chat.longClick.template.BurnP2PMessageLongClickMenuTemplate;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * ChatListItem文本消息
 */
public class ChatItemView_Text extends LinearLayout implements IExtChatListItem,
        TextItemPresenter.View,
        MultiLanguageItemPresenter.View,
        IChatListItemSwitch,
        IChatListItemRead,
        IDelayTextDisplay,
        IMsgAnimationView,
        ITextItemContext {

    protected BaseChatItemViewHelper mHelper;
    protected TextView mMessageTv;
    protected RelativeLayout mContentLn;
    private boolean mIsSelf;
    /**
     * 翻译后的文本信息
     */
    protected TranslateText mTranslateText;

    private String mTextContent;
    /**
     * 翻译后的文本信息
     */
    private String mTranslation;
    private TextItemPresenter mPresenter;
    /**
     * One of the STYLE_ constants below, as last passed to setStyle.
     */
    private int mStyle = STYLE_NORMAL_TEXT;
    /**
     * 普通文本显示
     */
    public static final int STYLE_NORMAL_TEXT = 1;
    /**
     * 翻译成功
     */
    public static final int STYLE_TRANSLATE_SUCCESS = 2;
    /**
     * 翻译中
     */
    public static final int STYLE_TRANSLATING = 3;
    /**
     * 翻译失败
     */
    public static final int STYLE_TRANSLATE_FAILED = 4;

    /**
     * Runs from the constructor, before any subclass field initializers have run, so an override
     * must not depend on its own fields; the layout differs for sent and received messages.
     */
    public BaseChatItemViewHelper getHelper(Context context, boolean isSelf) {
        return new BaseChatItemViewHelper(context, (isSelf ? R.layout.im_chat_list_item_text_send : R.layout.im_chat_list_item_text_receive), this);
    }

    /**
     * Passes the given visibility value straight to the helper's multi-check control.
     */
    public void setMultiForwardInvisible(int invisible) {
        mHelper.setMultiCheckVisibility(invisible);
    }

    public ChatItemView_Text(Context context, boolean isSelf) {
        super(context);
        mIsSelf = isSelf;
        // The helper must exist before findView, because findView looks up views from the layout
        // the helper was given.
        mHelper = getHelper(context, isSelf);
        setMultiForwardInvisible(View.VISIBLE);
        findView();

        mPresenter = new TextItemPresenter(this, isSelf);
        // LinearLayout skips onDraw by default; turning this off lets onDraw run so the animation
        // lifecycle can draw over the row.
        setWillNotDraw(false);
    }


    public TextView getMessageTv() {
        return mMessageTv;
    }

    public RelativeLayout getContentLn() {
        return mContentLn;
    }

    private void findView() {
        mMessageTv = (TextView) findViewById(R.id.tv_chatcontent_send);
        mContentLn = (RelativeLayout) findViewById(R.id.contact_ln);
        mIvAvatar = (ImageView) findViewById(R.id.chat_item_head_iv);
        mDivView = findViewById(R.id.v_translation_div);
        //定制的可处理长按的movementMethod
        LongClickableLinkMovementMethod method = new LongClickableLinkMovementMethod(mListener);
        mMessageTv.setMovementMethod(method);

        mHelper.setFailedIconClick(new OnFailedIconClick());
        mTranslateText = new TranslateText(getContext(), this);
    }

    /**
     * Holds the translation views, which are created lazily from two ViewStubs under the parent
     * row.
     */
    protected static class TranslateText {
        View vTranslation;
        RelativeLayout translationStatuLayout;
        TextView tvTranslation;
        /**
         * Guards inflate, since a ViewStub can only be inflated once and is removed from the
         * hierarchy afterwards.
         */
        boolean inflateBoolean = false;
        View parent;
        LayoutInflater inflater;

        TranslateText(Context context, View parent) {
            this.parent = parent;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Inflates the translation text and status stubs, then looks up the views they add.
         */
        void inflate() {
            vTranslation = ((ViewStub) parent.findViewById(R.id.vs_translate_text)).inflate();
            ((ViewStub) parent.findViewById(R.id.vs_translate_statu)).inflate();
            RelativeLayout contactLn = (RelativeLayout) parent.findViewById(R.id.contact_ln);
            tvTranslation = (TextView) parent.findViewById(R.id.tv_chatcontent_translation);
            translationStatuLayout = (RelativeLayout) parent.findViewById(R.id.cl_translation);
            //与原内容的左右内边距一致
            translationStatuLayout.setPadding(contactLn.getPaddingLeft(), 0, contactLn.getPaddingRight(), 0);
        }

        /**
         * On success it inflates on first use and shows both parts. Other styles hide them only if
         * they were inflated, so rows that were never translated create no extra views.
         */
        void setStyle(int style) {
            switch (style) {
                case STYLE_TRANSLATE_SUCCESS: {
                    if (!inflateBoolean) {
                        inflateBoolean = true;
                        inflate();
                    }
                    translationStatuLayout.setVisibility(View.VISIBLE);
                    vTranslation.setVisibility(View.VISIBLE);
                    break;
                }
                default: {
                    if (inflateBoolean) {
                        translationStatuLayout.setVisibility(View.GONE);
                        vTranslation.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        }

        /**
         * tvTranslation is only assigned in inflate, so these accessors need a prior
         * setStyle(STYLE_TRANSLATE_SUCCESS).
         */
        void setText(Spannable text) {
            tvTranslation.setText(text);
        }

        void setText(String text) {
            tvTranslation.setText(text);
        }

        float getTextSize() {
            return tvTranslation.getTextSize();
        }

        TextView getTextView() {
            return tvTranslation;
        }

        boolean isInflated() {
            return inflateBoolean;
        }
    }

    @Override
    public void setData(ISDPMessage msg) {
        mHelper.setData(msg);
        // The sender is kept so setDescription can look up the sender's display name later.
        mSender = msg.getSender();
        // The message is stored as a tag under this id so OnFailedIconClick can read it back for a
        // resend.
        setTag(R.id.tv_chatcontent_send, msg);
        setMessageText(msg);

    }

    @Override
    public void setMultiCheck(boolean checkable, ChatMultiCheckCallback callback) {
        mHelper.setMultiCheck(checkable, callback);
    }

    @Override
    public void setChecked(boolean isChecked) {
        mHelper.setChecked(isChecked);
    }

    protected void setMessageText(ISDPMessage msg) {
        mPresenter.setData(getContext(), msg);
    }

    @Override
    public ISDPMessage getData() {
        return mHelper.getMessage();
    }

    /**
     * Resends the message tagged in setData when the failed-send icon is tapped.
     */
    private class OnFailedIconClick implements OnClickListener {
        @Override
        public void onClick(View view) {
            ISDPMessage msg = (ISDPMessage) getTag(R.id.tv_chatcontent_send);
            mPresenter.doReSend(msg);
        }
    }

    private View.OnLongClickListener mLongClickListener;

    @Override
    public void setLongClickListener(View.OnLongClickListener listener) {
        mLongClickListener = listener;
        this.setOnLongClickListener(listener);
    }

    /**
     * Given to the message TextView's movement method. It forwards the long press as if the whole
     * row were pressed, and returns true even with no listener, so the press counts as handled.
     */
    private OnLongClickListener mListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener == null) {
                return true;
            }
            // 手动设置长按已处理的标志位
            v.setTag("onLongClick");
            mLongClickListener.onLongClick(ChatItemView_Text.this);
            return true;
        }
    };

    @Override
    public void setChatItemHeadLongClick(IChatItemHeadLongClick click) {
        mHelper.setChatItemHeadLongClick(click);
    }

    @Override
    public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener listener) {
        mHelper.setHeadClickListener(listener);
    }

    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate template) {

        ISDPMessage msg = getData();

        // Burn-after-reading messages always use the burn template, whatever template the caller
        // passes.
        if (msg.isBurn()) {
            template = new BurnP2PMessageLongClickMenuTemplate();
        }

        return template.createTextMenus(getData());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Called after the normal drawing, so the animation is painted on top of the row content.
        if (mMsgAnimationLifecycle != null) {
            mMsgAnimationLifecycle.onDraw(canvas);
        }
    }

    @Override
    public void destroy() {
        if (mMsgAnimationLifecycle != null) {
            mMsgAnimationLifecycle.onDestroy();
        }
        mHelper.quitView();
        mPresenter.close();

        RxJavaUtils.doUnsubscribe(mSenderSubscription);
    }

    /**
     * The colour id is resolved through the skin utility, then extra spans are added at the
     * message text size (truncated to int) before the text is shown.
     */
    @Override
    public void setTextSpan(SpannableString text, int textColor) {
        int color = ChatPartialSkinUtils.getColor(getContext(), textColor);
        CommonUtils.appendSpan(getContext(), text, (int) mMessageTv.getTextSize(), color);
        setRealContent(text);
    }

    @Override
    public void setTranslationSpan(Spannable spannable, int textColor) {
        // The span is filled at the translation text size, which requires the translation views to
        // be inflated already; empty results leave the previous translation in place.
        int color = ChatPartialSkinUtils.getColor(getContext(), textColor);
        CommonUtils.appendSpan(getContext(), spannable, (int) mTranslateText.getTextSize(), color);
        if (TextUtils.isEmpty(spannable)) {
            return;
        }
        mTranslateText.setText(spannable);
    }

    @Override
    public void setMessageText(String text) {
        mTextContent = text;
    }

    @Override
    public void setStyle(int style) {
        this.mStyle = style;
        // Forwarded so the translation views are shown or hidden to match the style.
        mTranslateText.setStyle(style);
    }

    @Override
    public void setTranslation(String translation) {
        mTranslation = translation;
        mTranslateText.setText(translation);
    }

    private String mSender;
    private Subscription mSenderSubscription;

    /**
     * Cancels any earlier lookup first, so a slower result for a previous message cannot overwrite
     * this one's description.
     */
    protected void setDescription(final String contentStr) {
        RxJavaUtils.doUnsubscribe(mSenderSubscription);

        ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(mSender);
        Observable<CharSequence> displayName;
        // User senders get their name from FriendNameUtils; every other contact type goes through
        // the contact cache with that type.
        if (type == ContactCacheType.USER) {
            displayName = FriendNameUtils.getName(true, mSender);
        } else {
            displayName = ContactCacheManagerProxy.getInstance().getDisplayName(type, mSender);
        }

        mSenderSubscription = displayName
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CharSequence displayName) {

                        // The description combines the sender name and the message text; it is set
                        // on both the row and the helper.
                        String description = getContext().getString(R.string.im_chat_item_view_content_description_message,
                                displayName, contentStr);

                        setContentDescription(description);
                        mHelper.setContentDescription(description);
                    }
                });
    }

    public String getTextContent() {
        return mTextContent;
    }

    @Override
    public void setRealContent(CharSequence spanText) {
        // Null or empty text returns early, so both the shown text and the description stay as
        // they were.
        if (TextUtils.isEmpty(spanText)) {
            return;
        }

        mMessageTv.setText(spanText);
        setDescription(spanText.toString());
    }

    @Override
    public void setConversationId(String conversationId) {
        mHelper.setMessageReadPresenter(conversationId, mIsSelf);
    }

    @Override
    public void enableDelayText() {
        mHelper.enableDelayText();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean msgAnimationEnabled() {
        return true;
    }

    private IMsgAnimationLifecycle mMsgAnimationLifecycle;

    @Override
    public void setMsgAnimationLifecycle(IMsgAnimationLifecycle msgAnimationLifecycle) {
        mMsgAnimationLifecycle = msgAnimationLifecycle;
    }

    @Override
    public View getMsgView() {
        return mContentLn;
    }

    private ImageView mIvAvatar;
    private View mDivView;

    @Override
    public View getAvatarView() {
        return mIvAvatar;
    }

    @Override
    public ViewGroup getContentParentView() {
        return mContentLn;
    }


    /**
     * Recolours links in place. Each ForegroundColorSpan and ClickSpan is removed and re-added
     * with the new colour over the same range. Text that is not a Spannable is only logged.
     */
    @Override
    public void setLinkColor(int textColor) {
        TextView contentTv = getMessageTextView();
        if (contentTv == null) {
            return;
        }

        CharSequence text = contentTv.getText();
        if (!(text instanceof Spannable)) {
            Log.w("ChatItemView_text", "Error");
            return;
        }
        Spannable spanText = (Spannable) contentTv.getText();

        ForegroundColorSpan[] colors = spanText.getSpans(0, text.length(), ForegroundColorSpan.class);

        if (colors != null) {
            for (ForegroundColorSpan color : colors) {
                // A new span is made because a span's colour is fixed when it is created;
                // re-adding it with EXCLUSIVE_EXCLUSIVE replaces the original flags.
                ForegroundColorSpan newColorSpan = new ForegroundColorSpan(textColor);
                int start = spanText.getSpanStart(color);
                int end = spanText.getSpanEnd(color);
                spanText.removeSpan(color);
                spanText.setSpan(newColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        ClickSpan[] spans = spanText.getSpans(0, text.length(), ClickSpan.class);
        if (spans != null) {
            for (ClickSpan span : spans) {
                ClickSpan newSpan = new ClickSpan(span.getDataHref(), textColor);
                int start = spanText.getSpanStart(span);
                int end = spanText.getSpanEnd(span);
                spanText.removeSpan(span);
                spanText.setSpan(newSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    @Override
    public int getLinkColor() {
        return mPresenter.getLinkColor();
    }

    @Override
    public ProgressBar getProgressBarView() {
        return mHelper.getProgressBarView();
    }

    @Override
    public TextView getReadTipView() {
        return mHelper.getUnreadTipView();
    }

    @Override
    public ISDPMessage getMessage() {
        return getData();
    }

    @Override
    public TextView getMessageTextView() {
        return mMessageTv;
    }

    @Override
    public void setContentColor(int textColor) {
        mMessageTv.setTextColor(textColor);
        // The translation views exist only after the stubs are inflated, so both lookups can
        // return null and are skipped then.
        TextView translationText = (TextView) findViewById(R.id.tv_chatcontent_translation);
        if (translationText != null) {
            translationText.setTextColor(textColor);
        }

        TextView translationState = (TextView) findViewById(R.id.tv_translation_state);
        if (translationState != null) {
            translationState.setTextColor(textColor);
        }
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public void setCustomClickListener(OnClickListener listener) {
        // Set on both the content layout and the message TextView, so the listener also gets taps
        // that land on the text.
        mContentLn.setOnClickListener(listener);
        mMessageTv.setOnClickListener(listener);
    }

    @Override
    public View getItemView() {
        return this;
    }
}
