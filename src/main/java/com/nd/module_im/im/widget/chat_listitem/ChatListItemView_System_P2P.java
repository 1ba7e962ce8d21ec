/*
 * Renders a system message as a chat list row. It picks one of two content layouts by the message
 * command and fills it through a view supplier from SysMsgViewSupplierFactory. setData empties the
 * container, inflates and binds the content layout, and then setView starts RxJava subscriptions
 * for the sender's avatar, the content text and, from each text, the sender's display name for the
 * accessibility description. The supplier's action presenter handles taps on the agree and refuse
 * buttons and calls back into this view for notices, operation visibility, toasts, a progress
 * dialog and an adapter refresh. destroy unsubscribes the pending requests.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavio.smartbaseutils.utils.TimeUtils;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.sdp.im.boxparser.library.BoxView;
import com.nd.android.sdp.im.boxparser.library.Config;
import com.nd.android.sdp.im.boxparser.library.ConfigBuilder;
import com.nd.android.sdp.im.boxparser.library.ExtraDecoder;
import com.nd.android.sdp.im.boxparser.library.ImageUrlGetter;
import com.nd.android.sdp.im.boxparser.library.OnImageClick;
import com.nd.android.sdp.im.boxparser.library.OnSpanClick2;
import com.nd.android.sdp.im.boxparser.library.exception.ParseException;
import com.nd.android.sdp.im.boxparser.library.utils.Utils;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.im.adapter.SDPMessageAdapter;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.MultiLanguageItemPresenter;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.im.widget.chat_listitem.parse.System2BoxParser;
import com.nd.module_im.sysMsg.ISysMsgActionPresenter;
import com.nd.module_im.sysMsg.ISysMsgViewSupplier;
import com.nd.module_im.sysMsg.SysMsgViewSupplierFactory;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.IExtChatListItem;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ISystemMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 会话系统消息View
 */
public class ChatListItemView_System_P2P extends RelativeLayout implements IExtChatListItem,
        BaseSysMsgItemPresenter.View, MultiLanguageItemPresenter.View, ImageUrlGetter, OnImageClick, OnSpanClick2 {
    // widget define
    private TextView tvContent;
    /**
     * These widgets are looked up again after each content inflate. Any of them is null when the
     * chosen layout lacks that id, which is why every use below is null-checked.
     */
    private MessageTimeView messageTimeView;
    private LinearLayout llOperation;
    private TextView tvNotice;
    private ImageView mImgHead;
    private MessageTimeDivider mMessageTimeDivider;

    private MultiLanguageItemPresenter mLanguagePresenter;
    private ISystemMessage mSystemMessage;
    private SDPMessageAdapter mAdapter;
    /**
     * The subscriptions are kept so that a rebind or destroy can cancel the earlier request before
     * its result reaches a row that now shows another message.
     */
    private Subscription mGetEntitySub;
    private ISysMsgViewSupplier mMsgViewSupplier;
    private ISysMsgActionPresenter mActionPresenter;
    private Subscription mSetContentSub;
    private BoxView mBoxView;
    private Subscription mSenderSubscription;
    /**
     * getDefaultConfig checks this field and returns it when it is set; while it is null, that
     * method builds a new Config.
     */
    private Config mBoxConfig = null;
    private static final int AGREE_SUCCESS = 0;
    private static final int AGREE_FAIL = 1;
    private static final int REFUSE_SUCCESS = 2;
    private static final int REFUSE_FAIL = 3;
    public final static String OP_KEY = "OPKEY";

    /**
     * The dialog is created lazily in pendingDialog, reused on later calls and cancelled by
     * cancelDialog.
     */
    private ProgressDialog mDialog;
    /**
     * This group holds the per-message content layout. It is emptied on construction and on every
     * setData, so only one content layout is attached at a time.
     */
    private ViewGroup container;

    public ChatListItemView_System_P2P(Context context) {
        super(context);
        initView(context);
    }


    public ChatListItemView_System_P2P(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates the outer row with the IM module theme and empties its container, leaving the
     * content inflate to setData.
     */
    private void initView(Context context) {
        StyleUtils.getThemeInflater(context, R.style.im_chat_IMModuleTheme).inflate(R.layout.im_chat_listitem_system_message, this, true);
        container = (ViewGroup) findViewById(R.id.container);
        container.removeAllViews();
    }

    /**
     * The adapter is stored so that notifyData can refresh the list after an action. Until this is
     * called, notifyData does nothing.
     */
    public void setListAndAdapter(SDPMessageAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void setData(ISDPMessage entity) {
        // The container is cleared before the type check, so a recycled row shows no stale content
        // even when the new entity is not a system message.
        container.removeAllViews();
        if (!(entity instanceof ISystemMessage)) {
            return;
        }
        mSystemMessage = (ISystemMessage) entity;
        // The content layout must be inflated before setView, which works on the widgets found
        // here.
        initView(mSystemMessage);
        setView(mSystemMessage);
    }

    private void initView(ISystemMessage entity) {
        // The four listed commands use the style2 content layout, and every other command uses
        // style1.
        if ("NTF_GRP_DISMISSED".equals(entity.getCommand())
                || "NTF_GRP_MB_DELETED".equals(entity.getCommand())
                || "NTF_GRP_MB_EXIT".equals(entity.getCommand())
                || "NTF_GRP_REQUEST_REFUSED".equals(entity.getCommand())) {
            StyleUtils.getThemeInflater(getContext(), R.style.im_chat_IMModuleTheme).inflate(R.layout.im_chat_listitem_system_message_content_style2, container, true);
        } else {
            StyleUtils.getThemeInflater(getContext(), R.style.im_chat_IMModuleTheme).inflate(R.layout.im_chat_listitem_system_message_content_style1, container, true);
        }
        // findViewById searches the whole row, so these calls find the views in the content just
        // inflated. Ids that the chosen layout lacks give null.
        messageTimeView = (MessageTimeView) findViewById(R.id.messageTimeView);
        tvContent = (TextView) findViewById(R.id.tvContent);
        llOperation = (LinearLayout) findViewById(R.id.llOp);
        tvNotice = (TextView) findViewById(R.id.tvNotice);
        mImgHead = (ImageView) findViewById(R.id.iv_userhead_receive);
        mMessageTimeDivider = (MessageTimeDivider) findViewById(R.id.timeDivider);
        mBoxView = (BoxView) findViewById(R.id.bv_content);
        // Both buttons share one listener. It forwards the tap to the action presenter that
        // setView obtains later.
        if (findViewById(R.id.tvAgree) != null) {
            findViewById(R.id.tvAgree).setOnClickListener(listener);
        }
        if (findViewById(R.id.tvRefuse) != null) {
            findViewById(R.id.tvRefuse).setOnClickListener(listener);
        }
        // Operations start hidden, and only the action presenter shows them, through
        // setOperationVisib.
        if (llOperation != null) {
            llOperation.setVisibility(View.GONE);
        }
    }

    private void setView(final ISystemMessage data) {

        mLanguagePresenter = new MultiLanguageItemPresenter(this);
        // The cast requires a SystemMessageImpl. If the factory returns no supplier, the method
        // returns here and leaves the inflated layout without time, avatar or content.
        mMsgViewSupplier = SysMsgViewSupplierFactory.getInstance().generateViewSupplier(getContext(), (SystemMessageImpl) mSystemMessage, this);
        if (mMsgViewSupplier == null) {
            return;
        }

        if (messageTimeView != null)
        messageTimeView.setData(data);
        if (mMessageTimeDivider != null)
            mMessageTimeDivider.setData(data);

        final String sender = mSystemMessage.getSender();

        // Any avatar lookup from an earlier bind is cancelled so that it cannot paint the wrong
        // avatar into this reused view.
        if (mGetEntitySub != null) {
            mGetEntitySub.unsubscribe();
        }
        // The avatar is requested only when the layout has a head image, so mGetEntitySub keeps
        // its previous value otherwise.
        if (mImgHead != null)
        mGetEntitySub = MessageEntity.getMessageEntityOb(sender, true).subscribe(new Subscriber<MessageEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(MessageEntity entity) {
                AvatarManger.instance.displayAvatar(entity, sender, mImgHead, true);
            }
        });

        if (mSetContentSub != null) {
            mSetContentSub.unsubscribe();
        }

        // Each emitted text sets the visible content and then starts a display-name lookup for the
        // accessibility description. The field is set to null on completion or error, so later
        // unsubscribe calls skip a subscription that has already finished.
        mSetContentSub = mMsgViewSupplier.getContentStringObservable()
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {
                        mSetContentSub = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mSetContentSub = null;
                    }

                    @Override
                    public void onNext(CharSequence content) {
                        setRealContent(content);
                        setSender(data.getSender(), content);
                    }
                });
        // Operations and the notice are hidden before the action presenter runs, so any visibility
        // it sets through setOperationVisib or setNoticeVisib is not undone here.
        if (llOperation != null) {
            llOperation.setVisibility(View.GONE);
        }
        if (tvNotice != null) {
            tvNotice.setVisibility(View.GONE);
        }
        // The presenter comes from the same supplier that was built with this view, and its
        // setDataAndView runs after all widgets and listeners are bound.
        mActionPresenter = mMsgViewSupplier.getActionPresenter();
        if (mActionPresenter != null) {
            mActionPresenter.setDataAndView();
        }

    }

    /**
     * Resolves the sender's name through FriendNameUtils for a user URI and through the contact
     * cache for any other type. It then sets the row's content description from a format string
     * that takes the name and the content. Errors are ignored and leave the description unchanged.
     */
    private void setSender(final String sender, final CharSequence content) {
        // Drops any earlier name lookup so that a late result for older content cannot overwrite
        // the description.
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
        ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(sender);
        Observable<CharSequence> observable = type == ContactCacheType.USER ?
                FriendNameUtils.getName(true,sender) :
                ContactCacheManagerProxy.getInstance().getDisplayName(type, sender);
        mSenderSubscription = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        String str = getContext().getString(R.string.im_chat_item_view_content_description_message, charSequence, content);
                        setContentDescription(str);
                    }
                });
    }

    @Override
    public ISDPMessage getData() {
        return mSystemMessage;
    }

    @Override
    public void setCustomClickListener(View.OnClickListener listener) {
    }

    @Override
    public void setLongClickListener(View.OnLongClickListener listener) {
        // The listener is set on both the operation bar and the row, so a long press works on
        // either one.
        if (llOperation != null) {
            llOperation.setOnLongClickListener(listener);
        }
        setOnLongClickListener(listener);
    }

    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate longClickMenuTemplate) {
        // Menus come from the template's system P2P set, built for the bound message.
        return longClickMenuTemplate.createSystemP2PMenus(getData());
    }

    /**
     * All three subscriptions are released here. Only mSenderSubscription is cleared through
     * RxJavaUtils, while the other two are unsubscribed directly.
     */
    @Override
    public void destroy() {
        if (mSetContentSub != null) {
            mSetContentSub.unsubscribe();
        }
        if (mGetEntitySub != null) {
            mGetEntitySub.unsubscribe();
        }
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
    }

    /**
     * Button taps are ignored until setView has obtained an action presenter.
     */
    private OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mActionPresenter != null) {
                mActionPresenter.onClick(v);
            }
        }

    };

    @Override
    public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener headClickListener) {

    }

    @Override
    public void setChatItemHeadLongClick(IChatItemHeadLongClick listener) {
    }

    @Override
    public void setNoticeText(String notice) {
        if (tvNotice != null) {
            tvNotice.setText(notice);
        }
    }

    @Override
    public void setNoticeText(int resId) {
        if (tvNotice != null) {
            tvNotice.setText(resId);
        }
    }

    @Override
    public void setNoticeVisib(boolean needShow) {
        if (tvNotice != null) {
            tvNotice.setVisibility(needShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setOperationVisib(boolean needShow) {
        if (llOperation != null) {
            llOperation.setVisibility(needShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void toast(String msg) {
        ToastUtils.display(getContext(), msg);
    }

    /**
     * Builds the dialog once and reuses it. It is not cancelable and is shown through ActivityUtil
     * against the Activity unwrapped from the themed context.
     */
    @Override
    public void pendingDialog() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(getContext());
        }
        mDialog.setMessage(getContext().getString(R.string.im_psp_waiting));
        mDialog.setCancelable(false);
        Activity activity = StyleUtils.contextThemeWrapperToActivity(getContext());
        ActivityUtil.showProgressDialog(mDialog, activity);

    }

    @Override
    public void cancelDialog() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    @Override
    public void notifyData() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Null or empty content is ignored, keeping the earlier text. Otherwise the text goes to
     * tvContent when present, and it is also rendered as a Box card when the layout has a BoxView.
     */
    @Override
    public void setRealContent(CharSequence content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (tvContent != null) {
            tvContent.setText(content);
        }
        if (mBoxView != null) {
            loadBoxContent(content); // 模块系统消息 Box 化处理
        }
    }

    /**
     * Builds Box XML from a title, the message date and the content, then loads it into mBoxView.
     * The title is the group-delete string for NTF_GRP_DISMISSED and the my-notice string for any
     * other command.
     */
    private void loadBoxContent(CharSequence content) {
        getDefaultConfig();
        try {
            String title = "";
            if ("NTF_GRP_DISMISSED".equals(mSystemMessage.getCommand())) {
                title = getResources().getString(R.string.im_chat_listitem_system_ntf_group_delete);
            } else {
                title = getResources().getString(R.string.im_chat_listitem_system_ntf_group_my_notice);
            }

            // The date uses the upper 32 bits of getTime() as seconds. For example, an upper half
            // of 86400 becomes new Date(86,400,000 ms) and is then formatted as MM-dd. A newline
            // is appended to the content.
            String xml = System2BoxParser.INSTANCE.getBoxString(getContext(),
                    getDefaultConfig().getDefaultBgColor(), // 背景色
                    R.color.chat_message_box_default_title_color, // 标题字体颜色
                    title, // 标题
                    R.color.chat_message_box_default_date_color, // 日期字体颜色
                    TimeUtils.dateToString(new Date((mSystemMessage.getTime() >> 32) * 1000L), "MM-dd"),
                    R.color.chat_message_box_default_text_color, // 内容字体颜色
                    content + "\n" // 内容
            );
            mBoxView.setCardElevation(0f); // 去掉卡片阴影
            // A ParseException is logged. The box then keeps its earlier content, while
            // tvContent still shows the new text.
            mBoxView.loadBoxData(xml, getDefaultConfig());
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds a Config that sends image URLs, image clicks and span clicks back to this view. It
     * takes the background, rule and button colours from the chat skin and sets a right-arrow
     * icon.
     */
    private Config getDefaultConfig() {
        if (null != mBoxConfig) {
            return mBoxConfig;
        }

        int defaultBgColor = ChatPartialSkinUtils.getColor(getContext(), R.color.chat_message_bg_color);
        int defaultHrColor = ChatPartialSkinUtils.getColor(getContext(), R.color.chat_message_line_color);
        int defaultButtonColor = ChatPartialSkinUtils.getColor(getContext(), R.color.chat_message_box_btn_text_color);
        Config defaultConfig = new ConfigBuilder()
                .setImageUrlGetter(this) // 获取Image原始URL的处理器
                .setOnImageClick(this) // Image点击器，nd:image属性控制
                .setOnSpanClick2(this) // 处理链接点击事件
                .setDefaultBgColor(defaultBgColor) // 设定默认的背景色
                .setDefaultHrColor(defaultHrColor) // 设定默认的分割线颜色
                .setDefaultButtonColor(defaultButtonColor) // 设置Button 默认颜色
                .createConfig();
        defaultConfig.setArrowResId(R.drawable.general_arrow_right_icon);
        // On every decode, the spannable passes through CommonUtils.appendSpan with 14dp text in
        // the link colour and an underline.
        defaultConfig.setExtraDecoder(new ExtraDecoder() {
            @Override
            public Spannable decode(Spannable spannable) {
                int textSize = (int) Utils.dp2px(getContext(), 14);
                int color = getResources().getColor(R.color.chat_other_link_color);
                boolean hasUnderline = true;
                return CommonUtils.appendSpan(getContext(), spannable, textSize, color, hasUnderline);
            }
        });
        return defaultConfig;
    }

    /**
     * Every image URL gets the same notification icon as its default image.
     */
    @Override
    public int getDefaultImg(String url) {
        return R.drawable.im_chat_list_item_system_style_icon_tongzhi;
    }

    /**
     * The URL is returned unchanged, and the scale argument is not used.
     */
    @Override
    public String getImageUrl(String url, int scaleLits) {
        return url;
    }

    /**
     * Box link clicks and image clicks do nothing in this row.
     */
    @Override
    public void onClick(String url, String type) {
    }

    @Override
    public void onClick(int i, ArrayList<String> arrayList) {
    }

    @Override
    public View getView() {
        return this;
    }
}
