/*
 * Shows a text message that carries a blink effect, animated through an EffectDisplayView. setData
 * binds the helper, the time label and an asynchronous sender-name description. It then stops
 * unless the message has a MessageHeader_Blink header. If the header is there, it loads the
 * effect, auto-plays it once if flagged, and looks for a hosting Activity that implements
 * IEffectTextCallBack. That activity coordinates all rows: taps and effect ends are reported to
 * it, and it publishes which message should play. Each row plays only when the published local id
 * matches its own message and stops otherwise. The mIsAniPlaying flag is shared by play and stop,
 * so repeated calls to either one do nothing.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.TimeUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper_EffectText;
import com.nd.module_im.viewInterface.chat.EffectText.IEffectTextCallBack;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatMultiCheckCallback;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListItemSwitch;
import com.nd.module_im.viewInterface.chat.chatListItem.IDelayTextDisplay;
import com.nd.module_im.viewInterface.chat.chatListItem.IExtChatListItem;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.texteffect.EffectDisplayView;
import com.nd.texteffect.base.IEffectListener;

import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_Blink;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 动效文字消息视图
 */
public class ChatItemView_EffectText extends LinearLayout implements IExtChatListItem, IChatListItemSwitch, IChatListItemRead, IDelayTextDisplay {

    private boolean mIsSelf;
    private BaseChatItemViewHelper_EffectText mHelper;
    private TextView mTvTime;
    private EffectDisplayView mDisplayView;

    /**
     * Text of the bound message, read by the sender-name callback when it builds the description.
     */
    private String mContentStr;
    private Subscription mSenderSubscription;
    /**
     * Subscription to the activity's stream of messages to play; a new binding or destroy replaces
     * or cancels it.
     */
    private Subscription mGetEffectTextMessageSub;
    /**
     * Stored by setLongClickListener and used only by the effect view's long press; the row itself
     * gets no long-click listener.
     */
    private OnLongClickListener mLongClickListener;
    /**
     * True from play until stop; setData resets it, so a recycled row starts out idle.
     */
    private boolean mIsAniPlaying = false;

    public ChatItemView_EffectText(Context context, boolean isSelf) {
        super(context);
        this.mIsSelf = isSelf;
        mHelper = getHelper(context, mIsSelf);
        setMultiForwardInvisible(View.VISIBLE);
        // findView must run after the helper is built, because the ids it looks up come from the
        // helper's send or receive layout.
        findView();
    }

    private void findView() {
        mTvTime = (TextView) findViewById(R.id.chat_item_time_tv);
        mDisplayView = (EffectDisplayView) findViewById(R.id.edv_effect_text);

        mHelper.setFailedIconClick(new OnFailedIconClick());
        // Calls mLongClickListener directly, so setLongClickListener must run before the first
        // long press. Returning false marks the press as unconsumed, so the view can still deliver
        // a click when the finger lifts.
        mDisplayView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mLongClickListener.onLongClick(view);
                return false;
            }
        });
    }

    public BaseChatItemViewHelper_EffectText getHelper(Context context, boolean isSender) {
        return new BaseChatItemViewHelper_EffectText(context, isSender ? R.layout.im_chat_list_item_effect_text_send : R.layout.im_chat_list_item_effect_text_receive, this);
    }

    public void setMultiForwardInvisible(int visibility) {
        mHelper.setMultiCheckVisibility(visibility);
    }

    @Override
    public void setData(final ISDPMessage message) {
        mHelper.setData(message);
        // The upper 32 bits of the message time are treated as seconds and multiplied by 1000 to
        // get milliseconds. For example, a time of (5 << 32) | 7 shifts down to 5 and becomes 5000
        // ms.
        String time = TimeUtils.getVTLastTime((message.getTime() >> 32) * 1000l, true);

        mTvTime.setText(time);

        // Starts the asynchronous name lookup; its callback reads mContentStr when a name arrives,
        // not now.
        setSender(message.getSender());

        // The cast requires a text message; any other ISDPMessage type throws ClassCastException
        // here.
        final ITextMessage textMessage = (ITextMessage) message;
        //1、设置视图
        MessageHeader_Blink header = textMessage.getHeader(MessageHeader_Blink.class);
        // Without a blink header, the effect view, the playback state and the activity wiring
        // below are all left as they were.
        if (header == null) {
            return;
        }

        mDisplayView.setEffectView(header.getCode(), textMessage.getText());
        mContentStr = textMessage.getText();

        //2、控制动效的播放、停止

        //2.1、自动播放
        String playStr = message.getExtraValue("KEY_EFFECT_TEXT_AUTO_PLAY");
        // Cleared before the auto-play check; otherwise a playing state left over from an earlier
        // binding would make play() return early.
        mIsAniPlaying = false;
        // Auto-play happens only once. The extra is then rewritten to "NoPlay", so binding the
        // same message again does not replay the effect.
        if ("AutoPlay".equals(playStr)) {
            play();
            //下次不再播放
            message.addExtValue("KEY_EFFECT_TEXT_AUTO_PLAY", "NoPlay", false);
        }

        Activity activity = StyleUtils.contextThemeWrapperToActivity(getContext());
        // Playback control needs the hosting activity to act as coordinator; under any other host
        // the effect only plays through auto-play.
        if (!(activity instanceof IEffectTextCallBack)) {
            return;
        }

        final IEffectTextCallBack callBack = (IEffectTextCallBack) activity;
        //2.2、监听点击事件，控制播放和停止
        RxView.clicks(mDisplayView)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mIsAniPlaying) {
                            callBack.clearEffectText();
                        } else {
                            callBack.updateEffectText(message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });


        //2.3、监听动画结束事件,并通知外部主动结束
        mDisplayView.setEffectListener(new IEffectListener() {
            @Override
            public void effectEnd() {
                callBack.clearEffectText();
            }
        });

        //2.4、监听外部传递的需要播放的消息，该种消息可能会被主动要求停止
        if (mGetEffectTextMessageSub != null) {
            mGetEffectTextMessageSub.unsubscribe();
        }

        mGetEffectTextMessageSub = callBack.getNeedEffectTextMessage().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ISDPMessage>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ISDPMessage needMessage) {
                // Matching is by local message id. If the activity publishes a message with id A,
                // the row holding A plays and every other row stops, and a null message stops all
                // rows.
                if (needMessage != null && message.getLocalMsgID().equals(needMessage.getLocalMsgID())) {
                    play();
                } else {
                    stop();
                }
            }
        });
    }

    private void setSender(String sender) {
        // Cancels the previous lookup so a late name for an earlier message cannot overwrite this
        // one's description.
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
        ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(sender);
        Observable<CharSequence> observable;
        if (type == ContactCacheType.USER) {
            observable = FriendNameUtils.getName(true, sender);
        } else {
            observable = ContactCacheManagerProxy.getInstance().getDisplayName(type, sender);
        }

        mSenderSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CharSequence s) {
                        String des = getContext().
                                getString(R.string.im_chat_item_view_content_description_message, s, mContentStr);
                        // The same description goes on the row, the helper's views and the effect
                        // view, so each of them announces the same text.
                        ChatItemView_EffectText.this.setContentDescription(des);
                        mHelper.setContentDescription(des);
                        mDisplayView.setContentDescription(des);
                    }
                });
    }

    private void play() {
        // Returns early when already playing, so repeated play signals from the stream do not
        // restart the animation.
        if (mIsAniPlaying) {
            return;
        }
        mIsAniPlaying = true;
        mDisplayView.startPlay();
    }

    private void stop() {
        // Does nothing when idle, so stop signals for non-matching messages cost nothing.
        if (!mIsAniPlaying) {
            return;
        }
        mDisplayView.stop();
        mIsAniPlaying = false;
    }

    @Override
    public ISDPMessage getData() {
        return mHelper.getMessage();
    }

    @Override
    public void setLongClickListener(OnLongClickListener listener) {
        mLongClickListener = listener;
    }

    @Override
    public void setChatItemHeadLongClick(IChatItemHeadLongClick chatItemHeadLongClick) {
        mHelper.setChatItemHeadLongClick(chatItemHeadLongClick);
    }

    @Override
    public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener listener) {
        mHelper.setHeadClickListener(listener);
    }

    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate template) {
        // Offers the same menu set as plain text messages.
        return template.createTextMenus(getData());

    }

    @Override
    public void destroy() {
        mHelper.quitView();
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
        // Halts any running animation before the stream subscription is cancelled, so the row is
        // left idle.
        stop();
        if (mGetEffectTextMessageSub != null) {
            mGetEffectTextMessageSub.unsubscribe();
        }
    }

    @Override
    public void setConversationId(String cid) {
        mHelper.setMessageReadPresenter(cid, mIsSelf);
    }

    @Override
    public void setMultiCheck(boolean isMulti, ChatMultiCheckCallback callback) {
        mHelper.setMultiCheck(isMulti, callback);
    }

    @Override
    public void setChecked(boolean checked) {
        mHelper.setChecked(checked);
    }

    @Override
    public void enableDelayText() {
        mHelper.enableDelayText();
    }

    @Override
    public void setCustomClickListener(View.OnClickListener listener) {
        // RxView.clicks in setData also installs a click listener on this view, and a view keeps
        // only one click listener, so whichever of the two is set last receives taps.
        mDisplayView.setOnClickListener(listener);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Resends whatever message the row holds when the failed icon is tapped.
     */
    private class OnFailedIconClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ChatItemView_EffectText.this.doReSend(ChatItemView_EffectText.this.getData());
        }
    }


    /**
     * Resends the same message object through its conversation; nothing happens if the SDK has no
     * conversation for the message's id.
     */
    public void doReSend(ISDPMessage msg) {
        IConversation conversation = _IMManager.instance.getConversation(msg.getConversationId());
        if (conversation != null) {
            conversation.sendMessage(msg);
        }
    }
}
