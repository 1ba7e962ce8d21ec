/*
 * Chat list row for solitaire messages. It picks a send or receive layout by isSelf and delegates
 * shared row parts, such as status, multi-check, read tip and progress, to BaseChatItemViewHelper.
 * setData gives the message to the helper, records its sender, tags the view with it and hands
 * rendering to SolitaireItemPresenter, whose View interface this class implements. setTextSpan and
 * setRealContent put the text on screen and start a sender-name lookup that builds the
 * accessibility description. destroy releases the animation, helper, presenter and name
 * subscription when the row is recycled.
 */
package com.nd.module_im.im.widget.chat_listitem.solitaire.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.nd.module_im.im.widget.chat_listitem.IChatListItemRead;
import com.nd.module_im.im.widget.chat_listitem.LongClickableLinkMovementMethod;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.MultiLanguageItemPresenter;
import com.nd.module_im.im.widget.chat_listitem.solitaire.SolitaireConstant;
import com.nd.module_im.plugin.context.ITextItemContext;
import com.nd.module_im.replaceLayoutSupport.ReplaceLayoutSupporter;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatMultiCheckCallback;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListItemSwitch;
import com.nd.module_im.viewInterface.chat.chatListItem.IDelayTextDisplay;
import com.nd.module_im.viewInterface.chat.chatListItem.IExtChatListItem;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.module_im.viewInterface.chat.longClick.template.BurnP2PMessageLongClickMenuTemplate;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ChatItemView_SolitaireText extends LinearLayout implements
        IExtChatListItem, SolitaireItemPresenter.View, MultiLanguageItemPresenter.View,
        IChatListItemSwitch, IChatListItemRead, IDelayTextDisplay, IMsgAnimationView, ITextItemContext {
    protected RelativeLayout mContentLn;
    protected TextView mMessageTv;
    protected BaseChatItemViewHelper mHelper;
    private boolean mIsSelf;
    /**
     * Given to the text view's movement method, so a long press on the message text reports this
     * whole row to the outer listener. It returns true even with no listener, so the press is
     * always consumed.
     */
    private View.OnLongClickListener mListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener == null) {
                return true;
            }
            mLongClickListener.onLongClick(ChatItemView_SolitaireText.this);
            return true;
        }
    };

    private SolitaireItemPresenter mPresenter;
    private View.OnLongClickListener mLongClickListener;
    private IMsgAnimationLifecycle mMsgAnimationLifecycle;
    private ImageView mIvAvatar;
    private View mDivView;


    public ChatItemView_SolitaireText(Context context, boolean isSelf) {
        super(context);

        mIsSelf = isSelf;
        // The ids looked up in findView belong to the layout resource passed to the helper along
        // with this view, so the helper is built first.
        mHelper = getHelper(context, isSelf);
        setMultiForwardInvisible(VISIBLE);
        findView();
        mPresenter = new SolitaireItemPresenter(this, isSelf);
        // A LinearLayout normally skips onDraw; clearing willNotDraw lets onDraw run so the
        // animation lifecycle can paint.
        setWillNotDraw(false);
    }

    /**
     * 获取helper  子类如果需要替换Adapter 则自行重写此方法 Override
     *
     * @param context
     * @param isSelf
     * @return
     */
    public BaseChatItemViewHelper getHelper(Context context, boolean isSelf) {
        // Called from the constructor, so an override runs before the subclass's own field
        // initialisers. ReplaceLayoutSupporter may substitute the default send or receive layout.
        if (isSelf) {
            return new BaseChatItemViewHelper(context, ReplaceLayoutSupporter.Instance.getChatItemSolitaireSendRes(R.layout.im_chat_list_item_solitaire_send), this);
        } else {
            return new BaseChatItemViewHelper(context, ReplaceLayoutSupporter.Instance.getChatItemSolitaireReceiveRes(R.layout.im_chat_list_item_solitaire_receive), this);
        }
    }

    public void setMultiForwardInvisible(int visible) {
        // The value goes straight to the helper's multi-check visibility; the constructor passes
        // VISIBLE.
        mHelper.setMultiCheckVisibility(visible);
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
        mSourceText = (TextView) findViewById(R.id.tv_source);
        layoutSource = findViewById(R.id.layout_source);
        // The movement method makes spans in the text clickable and routes long presses through
        // mListener.
        LongClickableLinkMovementMethod m = new LongClickableLinkMovementMethod(mListener);
        mMessageTv.setMovementMethod(m);
        // set icon click event
        mHelper.setFailedIconClick(new ChatItemView_SolitaireText.OnFailedIconClick());

    }


    @Override
    public void setData(ISDPMessage message) {
        mHelper.setData(message);
        // mSender must be set before rendering, because setRealContent calls setDescription, which
        // looks up this sender's name.
        mSender = message.getSender();
        // 将数据与message绑定
        setTag(R.id.tv_chatcontent_send, message);

        setMessageText(message);
    }

    @Override
    public void setMultiCheck(boolean isMultiCheck, ChatMultiCheckCallback callback) {
        mHelper.setMultiCheck(isMultiCheck, callback);
    }

    @Override
    public void setChecked(boolean isSelected) {
        mHelper.setChecked(isSelected);
    }




    protected void setMessageText(ISDPMessage message) {
        mPresenter.setData(getContext(), message);
    }

    @Override
    public ISDPMessage getData() {
        return mHelper.getMessage();
    }

    @Override
    public void setLongClickListener(View.OnLongClickListener listener) {
        mLongClickListener = listener;
        super.setOnLongClickListener(listener);
    }

    @Override
    public void setChatItemHeadLongClick(IChatItemHeadLongClick chatItemHeadLongClick) {
        mHelper.setChatItemHeadLongClick(chatItemHeadLongClick);
    }

    @Override
    public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener headClickListener) {
        mHelper.setHeadClickListener(headClickListener);
    }

    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate template) {
        ISDPMessage msg = getData();
        // Burned messages replace the caller's template, so they get the burn menu set instead.
        if (msg.isBurn()) {
            template = new BurnP2PMessageLongClickMenuTemplate();
        }
        return template.createSolitaireMenus(msg);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMsgAnimationLifecycle != null) {
            mMsgAnimationLifecycle.onDraw(canvas);
        }
    }

    /**
     * 和ListView的item复用有关系，在ListView中需要调用此接口
     */
    @Override
    public void destroy() {
        // Must run when the row is recycled, so the old message's animation, presenter work and
        // name lookup stop.
        if (mMsgAnimationLifecycle != null) {
            mMsgAnimationLifecycle.onDestroy();
        }
        mHelper.quitView();
        mPresenter.close();
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
    }

    @Override
    public void setTranslationSpan(Spannable spannable, int displayTextSize) {

    }

    @Override
    public void setTextSpan(SpannableString spanStr, int displayTextSize, String extNote) {
        // The displayTextSize argument is passed through ChatPartialSkinUtils.getColor, and the
        // result becomes the second size given to CommonUtils.appendSpan.
        int displayTextSizePx = ChatPartialSkinUtils.getColor(getContext(), displayTextSize);
        CommonUtils.appendSpan(getContext(), spanStr, (int) mMessageTv.getTextSize(), displayTextSizePx);
        // Only a SolitaireTextView keeps expand state. The flag is read from the message extra
        // CONTENT_ALREADY_EXPAND, and the first expand writes "true" there, so a recycled row
        // shows that message expanded again.
        if (mMessageTv instanceof SolitaireTextView) {
            SolitaireTextView solitaireTextView = (SolitaireTextView) mMessageTv;
            solitaireTextView.setAutoExpand(getMessage().getExtraValue(SolitaireConstant.CONTENT_ALREADY_EXPAND));
            solitaireTextView.setOnLoadMoreListener(new SolitaireTextView.OnLoadMoreListener() {
                @Override
                public void expand() {
                    //展开后保留展开状态。
                    getMessage().addExtValue(SolitaireConstant.CONTENT_ALREADY_EXPAND, "true", false);
                }
            });
        }
        // The text is set after the expand flag and listener, so it is laid out with the restored
        // state.
        setRealContent(spanStr);
    }

    private View layoutSource;
    private TextView mSourceText;

    @Override
    public void setSource(String source, final String cmp) {
        mSourceText.setText(source);
        // The listener is replaced on each bind; a tap opens the page given by cmp through
        // AppFactory.goPage.
        layoutSource.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppFactory.instance().goPage(v.getContext(), cmp);
            }
        });

    }

    private class OnFailedIconClick implements OnClickListener {
        @Override
        public void onClick(View v) {
            // The message comes from the tag set in setData, so the resend always targets the
            // message currently bound to this row.
            ISDPMessage msg = (ISDPMessage) getTag(R.id.tv_chatcontent_send);
            mPresenter.doReSend(msg);
        }
    }

    private String mTextContent;
    private String mTranslation;
    private String mSender;
    private Subscription mSenderSubscription;


    /**
     * Only stores the text; unlike setMessageText(ISDPMessage), it does not render anything.
     */
    @Override
    public void setMessageText(String text) {
        mTextContent = text;
    }

    @Override
    public void setTranslation(String translation) {
        this.mTranslation = translation;
    }


    protected void setDescription(final String contentStr) {
        // Cancels the previous lookup, so a slow result for an earlier message cannot overwrite
        // this row's description.
        RxJavaUtils.doUnsubscribe(mSenderSubscription);

        ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(mSender);
        // A USER-type sender URI is resolved by FriendNameUtils; any other type goes through the
        // contact cache display name.
        mSenderSubscription = (type == ContactCacheType.USER
                ? FriendNameUtils.getName(true, mSender)
                : ContactCacheManagerProxy.getInstance().getDisplayName(type, mSender))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
                               @Override
                               public void onCompleted() {

                               }

                               // Lookup errors are ignored, so the row keeps whatever description
                               // it already had.
                               @Override
                               public void onError(Throwable e) {

                               }

                               @Override
                               public void onNext(CharSequence name) {
                                   // The format string receives the sender name and the message
                                   // text. The same description goes to this row and to the
                                   // helper.
                                   String description = getContext().getString(R.string.im_chat_item_view_content_description_message, name, contentStr);
                                   setContentDescription(description);
                                   mHelper.setContentDescription(description);
                               }
                           }
                );
    }

    public String getTextContent() {
        return mTextContent;
    }

    @Override
    public void setRealContent(CharSequence content) {
        // Empty or null content still replaces the displayed text, but it starts no name lookup.
        mMessageTv.setText(content);
        if (TextUtils.isEmpty(content)) {
            return;
        }
        setDescription(content.toString());
    }

    @Override
    public void setConversationId(String cid) {
        mHelper.setMessageReadPresenter(cid, mIsSelf);
    }

    @Override
    public void enableDelayText() {
        mHelper.enableDelayText();
    }

    // ------------------ 消息特效 ---------------------
    @Override
    public void setMsgAnimationLifecycle(IMsgAnimationLifecycle lifecycle) {
        mMsgAnimationLifecycle = lifecycle;
    }

    @Override
    public View getMsgView() {
        // The bubble container serves both as the animated message view and as the content parent.
        return mContentLn;
    }

    @Override
    public View getAvatarView() {
        return mIvAvatar;
    }

    @Override
    public ViewGroup getContentParentView() {
        return mContentLn;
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
    public boolean msgAnimationEnabled() {
        // Effects are always allowed for this row type.
        return true;
    }

    @Override
    public ISDPMessage getMessage() {
        return getData();
    }

    @Override
    public void setStyle(int style) {

    }

    @Override
    public TextView getMessageTextView() {
        return mMessageTv;
    }

    @Override
    public void setContentColor(int color) {
        mMessageTv.setTextColor(color);
        // Translation views are optional in the layout, so each lookup is null-checked before it
        // is recoloured.
        TextView tvSystemTranslation = (TextView) findViewById(R.id.tv_chatcontent_translation);
        if (tvSystemTranslation != null) {
            tvSystemTranslation.setTextColor(color);
        }
        TextView tvServiceTranslation = (TextView) findViewById(R.id.tv_translation_state);
        if (tvServiceTranslation != null) {
            tvServiceTranslation.setTextColor(color);
        }
    }

    @Override
    public void setLinkColor(int color) {
        if (mMessageTv == null) {
            return;
        }
        CharSequence content = mMessageTv.getText();
        // Span colours can only be changed by rebuilding spans, which needs a Spannable; plain
        // text logs a warning and is left alone.
        if (!(content instanceof Spannable)) {
            Log.w("ChatItemView_text", "Error");
            return;
        }
        Spannable s = (Spannable) content;
        // ForegroundColorSpan fixes its colour at creation, so each span is swapped for a new one
        // over the same range. For example, a span on characters 5 to 12 becomes a new span on 5
        // to 12 with the given colour. The flags become SPAN_EXCLUSIVE_EXCLUSIVE.
        ForegroundColorSpan[] spans = s.getSpans(0, content.length(), ForegroundColorSpan.class);
        if (spans != null) {
            for (ForegroundColorSpan span : spans) {
                ForegroundColorSpan cs = new ForegroundColorSpan(color);
                int start = s.getSpanStart(span);
                int end = s.getSpanEnd(span);
                s.removeSpan(span);
                s.setSpan(cs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        ClickSpan[] clickSpans = s.getSpans(0, content.length(), ClickSpan.class);
        if (clickSpans != null) {
            for (ClickSpan sp : clickSpans) {
                // Each ClickSpan is rebuilt with its original href and the new colour over the
                // same range.
                ClickSpan cs = new ClickSpan(sp.getDataHref(), color);
                int start = s.getSpanStart(sp);
                int end = s.getSpanEnd(sp);
                s.removeSpan(sp);
                s.setSpan(cs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    @Override
    public int getLinkColor() {
        // The link colour is owned by the presenter, not by the spans currently shown.
        return mPresenter.getLinkColor();
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public void setCustomClickListener(OnClickListener listener) {
        // The listener is set on both the bubble and the text view, so taps on either reach it.
        mContentLn.setOnClickListener(listener);
        mMessageTv.setOnClickListener(listener);
    }

    @Override
    public View getItemView() {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
