/*
 * Binds one chat message to a row layout that is inflated into a caller-supplied ViewGroup, and
 * acts as the view for two presenters. The constructor inflates the layout, creates a
 * BaseItemPresenter with this helper as its view, then calls initView, which subclasses override
 * to find extra views. setData is the per-row entry point: it hides the progress and failure
 * indicators, feeds the time views and the item presenter, then either lets the read-status
 * presenter fill the unread tip or hides the tip. It then saves the tip's resulting visibility so
 * replyUnreadTipVisibility can restore it later. Avatar loading runs as an Rx subscription that is
 * replaced for each message entity and cancelled in quitView.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Chat;
import com.nd.module_im.common.helper.UserInfoCfgParamBuilder;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.im.helper.MessageAvatarHelper;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.chat_listitem.MessageTimeDivider;
import com.nd.module_im.im.widget.chat_listitem.MessageTimeView;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.BaseItemPresenter;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.GroupMessageReadStatusPresenter;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.P2PMessageReadStatusPresenter;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatMultiCheckCallback;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.sdp.userinfoview.group.GroupRequestBuilder;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversation_GRP;
import nd.sdp.android.im.sdk.im.conversation.IConversation_P2P;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_Timer;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 聊天列表 item
 * 主要是为了收缩con代码量，当需要实现一个不同的item view，继承这个类
 */
public class BaseChatItemViewHelper implements IBaseItemPresenter.View, IMessageReadStatusPresenter.View {

    public static final String MESSAGE_EXTRA_UID = "uid"; //消息发送人的uid
    public static final String MESSAGE_READ = "read";     //发送人已读聊天界面的未读
    public static final String MESSAGE_UNREAD = "unread"; //发送人不在聊天界面，消息未读状态
    /**
     * Any non-empty value stored under this extra key counts as selected when setData restores the
     * checkbox; setMultiCheck writes "true" here and removes the key again.
     */
    public static final String EXT_KEY_CHECKED = "checked"; //消息被选中

    protected Context mContext;
    protected ISDPMessage mMessage; //IMessage对象

    protected MessageTimeDivider mMessageTimeDivider; //消息分割时间条
    protected MessageTimeView messageTimeView;      //消息时间显示
    protected ImageView mImgMyHead; //自己头像
    private TextView mTvName; // 名称
    private FrameLayout mUserInfoContainer;

    protected ProgressBar mProgressBar; // 转菊花
    protected TextView mProgressTv; // 进度百分比显示
    protected ImageView mSendStateIv; // 发送失败

    protected TextView mTvUnreadTip; // 显示自己已读，对方未读
    protected CheckBox mCbMultiForward; //多选框
    protected View mViewMultiClick;//多选点击区域，使选择框的点击区域变大
    private ImageView mMessageTypeIcon;//消息类型，用于特殊消息标识(例如定时消息)
    private ViewStub mVsMessageTypeIcon;
    protected TextView mDelayTextView; //延迟消息文字

    private IBaseItemPresenter mPresenter;
    private IUserInfoGroupView mInfoGroupView;
    private IMessageReadStatusPresenter mMessageReadStatusPresenter;

    /**
     * Snapshot taken at the end of setData, after the read-status presenter has run;
     * replyUnreadTipVisibility puts the tip back to this value.
     */
    private boolean mUnreadTypeSaved; // 未读/已读类型， 仅在消息进入时有效
    /**
     * Visibility constant given to the checkbox when multi-select opens; it stays 0, the value of
     * View.VISIBLE, until setMultiCheckVisibility is called.
     */
    protected int mMultiCheckVisibility; // 复选框显示时类型，WeChat时样式不一致
    /**
     * While false, setDelayTextVisibility hides the delay text whatever it is asked for; only
     * enableDelayText turns it on.
     */
    private boolean mDelayTextEnabled = false; // 延迟消息显示开关

    /**
     * 初始化
     *
     * @param context context
     * @param resId    布局，必须实现在根View上实现以下内容
     *                 chat_item_timer_divider 右上角消息时间显示块
     *                 chat_item_head_iv 用户头像
     *                 chat_item_name_tv 用户名称
     *                 chat_item_progress_tv 消息进度显示
     *                 chat_item_progressbar 消息进度条显示
     *                 chat_item_send_failed 消息发送失败
     *                 multi_forward_checkbox 多选复选框
     *                 multi_forward_click_ln 多选点击区域
     *
     * @param viewGroup ViewGroup
     */
    public BaseChatItemViewHelper(Context context, int resId, ViewGroup viewGroup) {
        // The context must be stored before initView runs, because initView reads a dimension
        // resource through it.
        mContext = context;
        // attachToRoot is true, so the inflated views become children of viewGroup, and initView
        // then searches viewGroup itself.
        LayoutInflater.from(context).inflate(resId, viewGroup, true);
        // initView is called from this constructor, so a subclass override runs before the
        // subclass constructor body.
        mPresenter = new BaseItemPresenter(context, this);
        initView(viewGroup);
    }

    /**
     * The name, progress text, progress bar and send-failed views are dereferenced here, so the
     * layout must provide them; the unread tip, user-info container, type-icon stub and delay text
     * are null-checked before use.
     */
    protected void initView(View view) {
        // 消息处理
        mMessageTimeDivider = (MessageTimeDivider) view.findViewById(R.id.chat_item_timer_divider);
        messageTimeView = (MessageTimeView) view.findViewById(R.id.chat_item_timer_view);
        // 头像以及用户信息
        mImgMyHead = (ImageView) view.findViewById(R.id.chat_item_head_iv);
        mTvName = (TextView) view.findViewById(R.id.chat_item_name_tv);
        mUserInfoContainer = (FrameLayout) view.findViewById(R.id.ll_userinfo_container);
        // 文字左侧设置padding
        int paddingLeft = mContext.getResources().getDimensionPixelOffset(R.dimen.im_chat_material_padding);
        mTvName.setPadding(paddingLeft, 0, 0, 0);
        // 相关进度处理
        mProgressTv = (TextView) view.findViewById(R.id.chat_item_progress_tv);
        mProgressBar = (ProgressBar) view.findViewById(R.id.chat_item_progressbar);
        mSendStateIv = (ImageView) view.findViewById(R.id.chat_item_send_failed);
        // 消息已读控件，根据情况决定是否显示
        mTvUnreadTip = (TextView) view.findViewById(R.id.message_unread_tip);
        // 多选转发相关内容
        mCbMultiForward = (CheckBox) view.findViewById(R.id.multi_forward_checkbox);
        mViewMultiClick = view.findViewById(R.id.multi_forward_click_ln);
        mVsMessageTypeIcon = (ViewStub) view.findViewById(R.id.chat_item_type_icon);
        mDelayTextView = (TextView) view.findViewById(R.id.message_delay_text);

        // Indicators start hidden, and setData hides them again for every message it binds.
        mProgressBar.setVisibility(View.GONE);
        mSendStateIv.setVisibility(View.GONE);
        mProgressTv.setVisibility(View.GONE);


        // The tip is made non-focusable and non-clickable so it does not take the row's touches;
        // setReadTipClick makes it clickable again, because setting a click listener does that on
        // Android.
        if (mTvUnreadTip != null) {
            mTvUnreadTip.setFocusable(false);
            mTvUnreadTip.setClickable(false);
            mTvUnreadTip.setVisibility(View.GONE);
        }
    }

    /**
     * 设置已读未读显示
     * 根据会话类型创建对应的已读未读处理
     *
     * @param id  会话Id
     * @param msgReceiptEnabled 是否启用已读未读
     */
    public void setMessageReadPresenter(String id, boolean msgReceiptEnabled) {
        // A P2P or group conversation gets a new read-status presenter when receipts are enabled
        // and null when they are not; any other result, including no conversation for the id,
        // leaves the current presenter unchanged.
        IConversation conversation = _IMManager.instance.getConversation(id);
        if (conversation instanceof IConversation_P2P) {
            mMessageReadStatusPresenter = msgReceiptEnabled ? new P2PMessageReadStatusPresenter() : null;
        } else if (conversation instanceof IConversation_GRP) {
            mMessageReadStatusPresenter = msgReceiptEnabled ? new GroupMessageReadStatusPresenter() : null;
        }
    }

    /**
     * 复选框显示样式 WeChat or QQ
     *
     * @param multiCheckVisibility CheckBox visibility
     */
    public void setMultiCheckVisibility(int multiCheckVisibility) {
        mMultiCheckVisibility = multiCheckVisibility;
    }
    @Override
    public void setUnreadTipVisibility(boolean visiable) {
        // Does nothing while message receipts are switched off, so the tip keeps its current
        // visibility.
        if (CompPage_Chat.isMsgReceiptEnabled() && mTvUnreadTip != null) {
            mTvUnreadTip.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }

    private boolean getUnreadTipVisibility() {
        return mTvUnreadTip != null && mTvUnreadTip.getVisibility() == View.VISIBLE;
    }

    /**
     * The tip counts as important only when a Boolean true is stored under the important tag id;
     * any other tag value or no tag counts as false.
     */
    private boolean isImportantTip() {
        if (mTvUnreadTip == null) {
            return false;
        }
        Object tag = mTvUnreadTip.getTag(R.id.module_im_chat_item_important_tag);
        return tag instanceof Boolean && (Boolean) tag;
    }

    /**
     * 还原原来的已读未读状态
     * 某些需要强制显示已读未读的情况使用
     */
    public void replyUnreadTipVisibility() {
        // For example, if the tip was visible after setData and was later hidden, this call shows
        // it again; a tip with the important tag is left exactly as it is.
        if (CompPage_Chat.isMsgReceiptEnabled() && mTvUnreadTip != null) {
            if (isImportantTip()) {
                return;
            }
            setUnreadTipVisibility(mUnreadTypeSaved);
        }
    }

    @Override
    public void setReadText(CharSequence text) {
        if (mTvUnreadTip != null) {
            mTvUnreadTip.setText(text);
        }
    }

    @Override
    public void setReadTextColor(int color) {
        if (mTvUnreadTip != null) {
            mTvUnreadTip.setTextColor(color);
        }
    }

    @Override
    public int getReadTextSize() {
        if (mTvUnreadTip != null) {
            // Text size in pixels, cut down to an int; 0 when the layout has no tip.
            return (int) mTvUnreadTip.getTextSize();
        }
        return 0;
    }

    @Override
    public void setReadTipClick(View.OnClickListener onClickListener) {
        if (mTvUnreadTip != null) {
            mTvUnreadTip.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void setProgressBarVisibility(boolean visiable) {
        // 已显示时不重复设置
        if (visiable && mProgressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        mProgressBar.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFailedSendVisibility(boolean visiable) {
        mSendStateIv.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setNameTextViewVisibility(boolean visiable) {
        mTvName.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    public void setProgressTvVisibility(boolean visiable) {
        mProgressTv.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    public void setProgressText(String progress) {
        mProgressTv.setText(progress);
    }

    @Override
    public void setName(CharSequence name) {
        mTvName.setText(name);
    }

    @Override
    public void setUserInfoVisiable(boolean visiable) {
        if (mUserInfoContainer == null) {
            return;
        }
        mUserInfoContainer.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUserInfo(String uid) {
        // 用户信息视图已创建过则复用，否则创建并加入容器
        if (mUserInfoContainer == null) {
            return;
        }
        // Builds a request for the user-info group component, keyed by the uid string converted to
        // a long.
        UserInfoCfgParamBuilder builder = UserInfoCfgParamBuilder.defaultBuilder();
        IGroupViewManager mManager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();
        GroupRequestBuilder requestBuilder = UserInfoGroupDagger.instance.getUserInfoGroupCmp().getDefaultParamsFactory().obtainGroupRequestBuilder();
        requestBuilder.setDefaultViewType(1);
        requestBuilder.setComponentId("A06");
        requestBuilder.setUid(StringUtils.getLong(uid));
        requestBuilder.setExtraParam(builder.build());
        // 设置上下文
        requestBuilder.setContext(mContext);
        // The first call creates the view and adds it to the container once; later calls pass the
        // existing view as the recycled view and rebind it, so this method never adds a second
        // child.
        if (mInfoGroupView == null) {
            IUserInfoGroupView view = mManager.getGroupView(requestBuilder);
            mUserInfoContainer.addView(view.getView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mInfoGroupView = view;
        } else {
            requestBuilder.setRecycleUIV(mInfoGroupView);
            mManager.bindGroupView(requestBuilder);
        }
    }


    /**
     * At most one avatar load is active per row, because each new request unsubscribes the
     * previous one.
     */
    Subscription loadAvatarSubscription;
    @Override
    public void onGetMessageEntity(final MessageEntity messageEntity) {
        // Cancelling the earlier load stops a late result for a previous message from overwriting
        // the avatar of the current one.
        if ((loadAvatarSubscription != null && !loadAvatarSubscription.isUnsubscribed())) {
            loadAvatarSubscription.unsubscribe();
        }

        // Resolves the avatar source for the bound message and delivers it on the main thread,
        // since it updates an ImageView; if the lookup fails, the sender is used instead.
        loadAvatarSubscription = MessageAvatarHelper.getAvatarObs(mMessage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        AvatarManger.instance.displayAvatar(messageEntity, s, mImgMyHead, true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AvatarManger.instance.displayAvatar(messageEntity, mMessage.getSender(), mImgMyHead, true);
                    }
                });
    }
    @Override
    public void quitView() {
        // Releases the item presenter, the read-status presenter if there is one (it is null when
        // receipts are off), and any pending avatar load.
        mPresenter.quit();
        if (mMessageReadStatusPresenter != null) {
            mMessageReadStatusPresenter.destroy();
        }
        if ((loadAvatarSubscription != null && !loadAvatarSubscription.isUnsubscribed())) {
            loadAvatarSubscription.unsubscribe();
        }
    }

    @Override
    public void setDelayTextVisibility(boolean visibility) {
        if (mDelayTextView == null) {
            return;
        }

        // Even when visibility is true, the text stays hidden until enableDelayText has been
        // called.
        if (!mDelayTextEnabled) { // 不显示延迟消息标识
            mDelayTextView.setVisibility(View.GONE);
            return;
        }
        mDelayTextView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public ProgressBar getProgressBarView() {
        return mProgressBar;
    }

    @Override
    public TextView getUnreadTipView() {
        return mTvUnreadTip;
    }

    public ISDPMessage getMessage() {
        return mMessage;
    }

    public void setFailedIconClick(View.OnClickListener onClickListener) {
        mSendStateIv.setOnClickListener(onClickListener);
    }

    /**
     * The order matters: the read-status presenter must set the tip before mUnreadTypeSaved reads
     * the tip's visibility, and mMessage must be set before any presenter or listener reads it.
     */
    public void setData(ISDPMessage message) {
        mMessage = message;
        mProgressBar.setVisibility(View.GONE);
        mSendStateIv.setVisibility(View.GONE);
        mProgressTv.setVisibility(View.GONE);
        mMessageTimeDivider.setData(message);
        messageTimeView.setData(message);
        mPresenter.setData(message);
        if (mMessageReadStatusPresenter != null) {
            // The view is attached again on every bind, before the presenter works out the read
            // status for this message.
            mMessageReadStatusPresenter.setView(this);
            mMessageReadStatusPresenter.setMessageReadStatus(mContext,  message);
        } else {
            setUnreadTipVisibility(false);
        }
        mUnreadTypeSaved = getUnreadTipVisibility();
        // Selection is restored from the message extra, so a message marked "checked" shows as
        // ticked again when it is rebound.
        mCbMultiForward.setChecked(!TextUtils.isEmpty(message.getExtraValue(EXT_KEY_CHECKED)));
        setMessageTypeIcon(message);

    }

    /**
     * Only timed messages sent by this user that are not burn-after-reading get the timer icon;
     * for a burn message or one from someone else, the method returns without touching the icon.
     */
    private void setMessageTypeIcon(ISDPMessage message) {
        //只有发端显示消息类型
        if (message.isBurn() || !message.isFromSelf()) {
            return;
        }
        MessageHeader_Timer header_Timer = message.getHeader(MessageHeader_Timer.class);
        if (header_Timer != null && header_Timer.isTimer()) {
            // The ViewStub is inflated on the first timed message; after that, the inflated
            // ImageView is reused and only its visibility and image are set.
            if (mMessageTypeIcon == null && mVsMessageTypeIcon != null) {
                mMessageTypeIcon = (ImageView) mVsMessageTypeIcon.inflate();
                mMessageTypeIcon.setImageResource(R.drawable.chat_chatinterface_icon_timingmessage);
            } else if (mMessageTypeIcon != null) {
                mMessageTypeIcon.setVisibility(View.VISIBLE);
                mMessageTypeIcon.setImageResource(R.drawable.chat_chatinterface_icon_timingmessage);
            }
        } else {
            if (mMessageTypeIcon != null) {
                mMessageTypeIcon.setVisibility(View.GONE);
            }
        }
    }

    private IChatItemHeadLongClick mIChatItemHeadLongClick;

    public void setChatItemHeadLongClick(IChatItemHeadLongClick iChatItemHeadLongClick) {
        mIChatItemHeadLongClick = iChatItemHeadLongClick;
        // A long press on the avatar is consumed only for group messages that have a callback set;
        // otherwise it returns false, so other handling can go on.
        mImgMyHead.setOnLongClickListener(longClickHead);
    }

    private View.OnLongClickListener longClickHead = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (mMessage == null) {
                return false;
            }
            if (MessageUtils.isGroupMessage(mMessage) && mIChatItemHeadLongClick != null) {
                mIChatItemHeadLongClick.onChatItemHeadLongClick(mMessage.getSender());
                return true;
            }
            return false;
        }
    };

    public interface HeadClickListener {
        void onClick(View view, ISDPMessage message);
    }

    public void setHeadClickListener(final HeadClickListener listener) {
        // The listener reads mMessage at click time, so it reports the message bound when the
        // click happens, not when the listener was set.
        mImgMyHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, mMessage);
                }

            }
        });
    }

    public void setChecked(boolean isChecked) {
        mCbMultiForward.setChecked(isChecked);
    }


    /**
     * When opening, the checkbox takes the configured visibility and the click area becomes the
     * toggle. Each click flips the checkbox, adds or removes the checked extra, and calls check or
     * unCheck on the callback. For example, a ticked row that is clicked is unticked, loses the
     * extra and triggers unCheck. Closing hides both the checkbox and the click area.
     */
    public void setMultiCheck(final boolean isOpen, final ChatMultiCheckCallback callback) {
        if (isOpen) {
            mCbMultiForward.setVisibility(mMultiCheckVisibility);
            if (mViewMultiClick != null) {
                mViewMultiClick.setVisibility(View.VISIBLE);
            }

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCbMultiForward.isChecked()) {
                        mCbMultiForward.setChecked(false);
                        mMessage.removeExtraValue(EXT_KEY_CHECKED, false);
                        callback.unCheck(mMessage);
                    } else {
                        mCbMultiForward.setChecked(true);                     //设置是否选中
                        mMessage.addExtValue(EXT_KEY_CHECKED, "true", false); //标记为选中状态
                        callback.check(mMessage);
                    }
                }
            };
            mViewMultiClick.setOnClickListener(clickListener);         //设置点击区域
        } else {
            mCbMultiForward.setVisibility(View.GONE);
            mViewMultiClick.setVisibility(View.GONE);
        }
    }

    public void enableDelayText() {
        this.mDelayTextEnabled = true;
    }

    /**
     * Ignored until setData has bound a message.
     */
    public void setDelayStatus() {
        if (mMessage == null) {
            return;
        }
        mPresenter.setDelayStatus(mMessage);
    }

    public void setContentDescription(String description){
        // The description is set on the multi-select click area, the view that takes clicks in
        // selection mode.
        mViewMultiClick.setContentDescription(description);
    }
}
