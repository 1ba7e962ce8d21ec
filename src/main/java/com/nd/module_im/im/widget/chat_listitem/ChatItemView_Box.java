/*
 * Renders one chat-list row for a box message, showing the box markup either full width in a
 * BoxView or wrapped in a bubble BoxContent, depending on the first style attribute in the markup.
 * setData stores the message, fills in the time, name visibility and checkbox state, builds the
 * shared box Config once, and passes the raw message to MultiLanguageItemPresenter. Rendering
 * happens when setRealContent receives content: setViewData lays out the box and setDescription
 * builds the accessibility text. Span clicks from the box library reach onClick(String, String)
 * and are pushed into two PublishSubjects, whose throttled subscriptions are created on attach and
 * dropped on detach. Asynchronous avatar and name lookups are held in Subscription fields,
 * cancelled before each reuse and in destroy.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.torsavio.smartbaseutils.utils.DeviceDensity;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.sdp.im.boxparser.library.BoxContent;
import com.nd.android.sdp.im.boxparser.library.BoxView;
import com.nd.android.sdp.im.boxparser.library.Config;
import com.nd.android.sdp.im.boxparser.library.ConfigBuilder;
import com.nd.android.sdp.im.boxparser.library.ExtraDecoder;
import com.nd.android.sdp.im.boxparser.library.ImageUrlGetter;
import com.nd.android.sdp.im.boxparser.library.OnImageClick;
import com.nd.android.sdp.im.boxparser.library.OnSpanClick2;
import com.nd.android.sdp.im.boxparser.library.utils.Utils;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMConst;
import com.nd.module_im.R;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.im.helper.BoxActionHelper;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.MultiLanguageItemPresenter;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.BoxReceiveStragedy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.BoxSendStragedy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.IBoxStragedy;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatMultiCheckCallback;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListItemSwitch;
import com.nd.module_im.viewInterface.chat.chatListItem.IExtChatListItem;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.IBoxMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Box 布局
 */
public class ChatItemView_Box extends LinearLayout implements IExtChatListItem, ImageUrlGetter, OnImageClick, OnSpanClick2, MultiLanguageItemPresenter.View, IChatListItemSwitch {

    private static final boolean DEBUG = false;
    private static final String TAG = ChatItemView_Box.class.getSimpleName();
    /**
     * Set only by setData through a cast; the click handlers and the span-click subscriber read
     * it, so they assume setData has run.
     */
    private IBoxMessage mMessage;
    private BoxContent mBoxContent;
    private CardView mCardView;
    private RelativeLayout mRlBubble;
    /**
     * Fixed in the constructor. A send strategy selects the send bubble background in setViewData,
     * and the strategy's data id is passed to BoxContent.loadBoxData.
     */
    private IBoxStragedy mStragedy;
    private ImageView mIvAvatar;
    private TextView mTvName;
    /**
     * In the bubble layout this takes the row weight the bubble leaves over, out of 6, so the
     * bubble width follows the box content.
     */
    private View mVContentPlaceHolder;

    private CheckBox mCbMultiCheck;
    private View mViewMultiClick;
    /**
     * Multi-select toggle state. The click listener in setMultiCheck flips it, and setChecked sets
     * it; both keep it in step with the two checkboxes.
     */
    private boolean isChecked;

    /**
     * Built lazily by initBoxConfig and then reused for every message bound to this row.
     */
    private Config boxConfig;
    private BoxView mBoxView;
    private MessageTimeView messageTimeView;
    private MessageTimeDivider mMessageTimeDivider;
    private LinearLayout mLlBoxContainer;
    private MultiLanguageItemPresenter mPresenter;

    /**
     * Carries URL-style span clicks to mBoxSpanClickSubs, where links are resolved through
     * CommonUtils.
     */
    private PublishSubject<String> mBoxSpanClickObs = PublishSubject.create();

    /**
     * Carries action span clicks to mBoxActionSpanClickSubs, which hands them to BoxActionHelper
     * on the main thread.
     */
    private PublishSubject<String> mBoxActionSpanClickObs = PublishSubject.create();

    private Subscription mBoxActionSpanClickSubs;
    private Subscription mBoxSpanClickSubs;
    private static final String REPLACE_ID = "payloadReplaceId";
    /**
     * Sender URI captured in setData. setDescription uses it to pick the name source and the cache
     * type.
     */
    private String mSender;
    private Subscription mSenderSubscription;
    private CheckBox mBoxMultiCheck;
    private Subscription mGetEntitySub;
    private Subscription mGetNameSub;

    /**
     * Default avatar click handler, set in initView and replaced whenever setHeadClickListener is
     * called. It records a tracking event that differs for self and others, then resolves the
     * sender's MessageEntity asynchronously before handing it to AvatarManger.
     */
    private OnClickListener mHeadClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mMessage.isFromSelf()){
                EventAspect.triggerEvent("IM_talk_news", "我的主页");
            } else {
                EventAspect.triggerEvent("IM_talk_news", "TA的主页");
            }
            MessageEntity.getMessageEntityOb(getData().getSender(), true)
                    .subscribe(new Subscriber<MessageEntity>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(MessageEntity messageEntity) {
                            AvatarManger.instance.clickAvatar(messageEntity, getData().getSender(), getContext());
                        }
                    });
        }
    };

    /**
     * Inflates layoutId into this view with attachToRoot true and the IM module theme, so initView
     * can find the inflated children. It must run before initView, or every lookup there would
     * return null.
     */
    public ChatItemView_Box(Context context, int layoutId, boolean isSend) {
        super(context);
        StyleUtils.getThemeInflater(context, R.style.im_chat_IMModuleTheme).inflate(layoutId, this, true);
        if(isSend){
            mStragedy = new BoxSendStragedy();
        }else{
            mStragedy = new BoxReceiveStragedy();
        }

        initView();
    }

    /**
     * Caches the child views and applies fixed layout settings. The BoxView shadow and the
     * CardView background are switched off once here.
     */
    private void initView() {
        mBoxView = (BoxView) findViewById(R.id.chat_list_box);
        //去掉BoxView自己绘制的CardView阴影
        mBoxView.setCardElevation(0f);
        messageTimeView = (MessageTimeView) findViewById(R.id.messageTimeView);
        mMessageTimeDivider = (MessageTimeDivider) findViewById(R.id.timeDivider);
        mBoxContent = (BoxContent) findViewById(R.id.bcMsg);
        mCardView = (CardView) findViewById(R.id.cvMsg);
        mRlBubble = (RelativeLayout) findViewById(R.id.rlBubble);

        mTvName = (TextView) findViewById(R.id.tvName);
        mIvAvatar = (ImageView) findViewById(R.id.ivAvatar);
        mVContentPlaceHolder = findViewById(R.id.vContentPlaceHolder);
        mLlBoxContainer = (LinearLayout) findViewById(R.id.llBoxContainer);
        mCbMultiCheck = (CheckBox) findViewById(R.id.multi_forward_checkbox);
        mBoxMultiCheck = (CheckBox) findViewById(R.id.multi_forward_checkbox_box_view);
        mViewMultiClick = findViewById(R.id.multi_forward_click_ln);
        //设置总比例为6，让box布局满版
        LinearLayout llBoxContent = (LinearLayout) findViewById(R.id.llBoxContent);
        // Both containers total 6 weight units, which the weight arithmetic in setViewData relies
        // on.
        llBoxContent.setWeightSum(6);
        mLlBoxContainer.setWeightSum(6);

        mPresenter = new MultiLanguageItemPresenter(this);

        //设置背景是透明色，不要渲染,在图文混排和表格的时候，有影响，浪费渲染资源，所以直接设置成透明色
        mCardView.setCardBackgroundColor(Color.TRANSPARENT);

        setLongClickable(true);
        mIvAvatar.setOnClickListener(mHeadClick);
        // Keeps each row at least 50dp tall, converted to pixels for the current screen density.
        setMinimumHeight(DeviceDensity.dip2px(getContext(), 50));
    }

    @Override
    public void setData(ISDPMessage iSdpMessage) {
        mSender = iSdpMessage.getSender();
        mTvName.setVisibility(MessageUtils.needShowName(iSdpMessage) ? VISIBLE : GONE);
        mMessage = (IBoxMessage) iSdpMessage;
        mMessageTimeDivider.setData(mMessage);
        //时间设置
        messageTimeView.setData(mMessage, true);

        mCbMultiCheck.setChecked(iSdpMessage.getExtraValue("checked") != null);
        mBoxMultiCheck.setChecked(iSdpMessage.getExtraValue("checked") != null);
        // Must run before the content is rendered, because setViewData passes boxConfig to both
        // box widgets.
        initBoxConfig();
        mPresenter.replaceRawMessage(mMessage, mMessage.getRawMessage());
    }

    /**
     * Cancels any earlier lookup, then picks a name source from the sender URI's cache type. Users
     * go through FriendNameUtils and other types go through the contact cache. On the main thread
     * the name and msgType are formatted into the content description. Errors are swallowed, so
     * the earlier description stays.
     */
    private void setDescription(final String msgType) {
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
        final ContactCacheType contactCacheType = CommonUtils.getContactCacheTypeFromUri(mSender);
        Observable<CharSequence> reqObs;
        if (contactCacheType == ContactCacheType.USER) {
            reqObs = FriendNameUtils.getName(true, mSender);
        } else {
            reqObs = ContactCacheManagerProxy.getInstance()
                    .getDisplayName(contactCacheType, mSender);
        }
        mSenderSubscription = reqObs.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CharSequence name) {
                        String description = getContext().getString(R.string.im_chat_item_view_content_description_normal, name, msgType);
                        setContentDescription(description);
                    }
                });
    }

    /**
     * Inspects only the first style='…' or style="…" attribute in the body, and matches its text
     * exactly. For example, style="display:table-cell" gives DISPLAY_IN_BUBBLE and
     * style="display:table-block" gives DISPLAY_NO_BUBBLE. A body with no style attribute, any
     * other value, or "display: table-cell" with a space gives MATCH_PARENT.
     */
    public IBoxMessage.BoxDisplay getDisplayStyle(String body){
            IBoxMessage.BoxDisplay boxDisplay = IBoxMessage.BoxDisplay.MATCH_PARENT;
            Matcher m = Pattern.compile("style\\s*=\\s*['\"](.*?)['\"]").matcher(body);
            if (m.find()) {
                String str = m.group();
                if (str.contains("display:table-cell")) {
                    boxDisplay = IBoxMessage.BoxDisplay.DISPLAY_IN_BUBBLE;
                } else if (str.contains("display:table-block")) {
                    boxDisplay = IBoxMessage.BoxDisplay.DISPLAY_NO_BUBBLE;
                } else {
                    boxDisplay = IBoxMessage.BoxDisplay.MATCH_PARENT;
                }
            }
            return boxDisplay;
    }
    /**
     * Switches between two layouts. The bubble styles show mRlBubble with BoxContent and hide the
     * full-width container; MATCH_PARENT does the reverse.
     */
    private void setViewData(CharSequence content) {

        String body = content.toString();
        IBoxMessage.BoxDisplay boxDisplay = getDisplayStyle(body);


        try {
            // The bubble path covers both bubble styles. Only the background treatment below
            // differs between them.
            if (boxDisplay != IBoxMessage.BoxDisplay.MATCH_PARENT) {
                //显示在bubble 容器内
                if (boxDisplay == IBoxMessage.BoxDisplay.DISPLAY_NO_BUBBLE) {
                    //设置内容区域的背景是透明的
                    mBoxContent.setBackgroundResource(0);
                    mBoxContent.setPadding(0, 0, 0, 0);
                    //清空父容器的背景
                    mCardView.setRadius(getContext().getResources().getDimensionPixelSize(R.dimen.boxview_radius));
                    mCardView.setCardElevation(0);
                    mCardView.setCardBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
                    mCardView.getBackground().setAlpha(0);
                    //这里的bubble作用，仅用来控制 box 和 表格作为左右布局，它的背景也没有，也没有圆角。
                } else {
                    // The strategy type chooses between the send and receive bubble selectors from
                    // the theme. The drawable is then resolved through the partial skin utils, so
                    // skins can override it.
                    int resId = mStragedy instanceof BoxSendStragedy ? ThemeUtils.getAttrResourceId(getContext(), R.attr.im_chat_item_send_bg_selector) : ThemeUtils.getAttrResourceId(getContext(), R.attr.im_chat_item_receive_bg_selector);
                    Drawable drawable = ChatPartialSkinUtils.getDrawable(getContext(), resId);
                    //设置气泡背景
                    mBoxContent.setBackgroundDrawable(drawable);
                    //父容器的背景是透明的
                    mCardView.setRadius(0);
                    mCardView.setCardElevation(0);
                    mCardView.setCardBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
                    mCardView.getBackground().setAlpha(0);
                }

                mLlBoxContainer.setVisibility(GONE);
                mBoxView.setVisibility(GONE);
                mRlBubble.setVisibility(VISIBLE);
                // Content is loaded before its weight is read below, since getBoxWeightSum
                // reflects the loaded markup.
                mBoxContent.loadBoxData(body, boxConfig, mStragedy.getDataId());
                // Cancels the previous avatar lookup so that a late result for the row's former
                // message is dropped.
                if (mGetEntitySub != null) {
                    mGetEntitySub.unsubscribe();
                }

                mGetEntitySub = MessageEntity.getMessageEntityOb(mMessage.getSender(), true)
                        .subscribe(new Subscriber<MessageEntity>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(MessageEntity entity) {
                                AvatarManger.instance.displayAvatar(entity, mMessage.getSender(), mIvAvatar, true);
                            }
                        });
                //设置buble 容器的宽度,根据boxcontent 内容动态变化
                LinearLayout.LayoutParams llBubbleParams = (LinearLayout.LayoutParams) mCardView.getLayoutParams();
                // The bubble weight comes from the loaded content and the placeholder takes the
                // rest. For example, a content weight of 4 leaves 2 for the placeholder, so the
                // bubble fills 4/6 of the row.
                llBubbleParams.weight = mBoxContent.getBoxWeightSum();
                mCardView.requestLayout();

                //vContentPlaceHolder容器占据剩余空间
                LinearLayout.LayoutParams vContentParams = (LinearLayout.LayoutParams) mVContentPlaceHolder.getLayoutParams();
                vContentParams.weight = 6 - llBubbleParams.weight;
                mVContentPlaceHolder.requestLayout();

                if (mGetNameSub != null) {
                    mGetNameSub.unsubscribe();
                }

                // Captured as final so the callback labels the name with this sender even if the
                // row is rebound later.
                final String uri = mMessage.getSender();
                final ContactCacheType contactType = CommonUtils.getContactCacheTypeFromUri(uri);

                // The result is shown as the sender name. An empty display name falls back to the
                // raw URI.
                mGetNameSub = ContactCacheManagerProxy.getInstance()
                        .getDisplayName(contactType, uri)
                        .subscribe(new Subscriber<CharSequence>() {
                            @Override
                            public void onCompleted() {
                                // Nulls the field after the lookup ends so the next bind does not
                                // unsubscribe a finished subscription.
                                mGetNameSub = null;
                            }

                            @Override
                            public void onError(Throwable e) {
                                mGetNameSub = null;
                            }

                            @Override
                            public void onNext(CharSequence s) {
                                String name = uri;
                                if (!TextUtils.isEmpty(s)) {
                                    name = s.toString();
                                }
                                mTvName.setText(name);
                            }
                        });
            } else {
                mLlBoxContainer.setVisibility(VISIBLE);
                mBoxView.setVisibility(VISIBLE);
                mRlBubble.setVisibility(GONE);
                // Full-width path. The BoxView takes the content's weight inside the 6-unit
                // container.
                mBoxView.loadBoxData(body, boxConfig);
                //占据整个屏幕宽度,设置weightsum ,不设置是不对的，要是和 表格，图文这种样式不对
                mLlBoxContainer.setWeightSum(6 - 0f);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBoxView.getLayoutParams();
                float weight = mBoxView.getBoxWeightSum();
                params.weight = weight;
                mBoxView.requestLayout();
            }
        } catch (Throwable e) {
            LogProxy.e(ChatItemView_Box.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * Runs once per view. Later calls return at once, so skin colours are read only at the first
     * bind. The view registers itself as the image URL getter, image click handler and span click
     * handler.
     */
    private void initBoxConfig() {
        if (boxConfig != null) {
            return;
        }
        int bkgColor = ChatPartialSkinUtils.getColor(getContext(), R.color.chat_message_bg_color);
        int hlColor = ChatPartialSkinUtils.getColor(getContext(), R.color.chat_message_line_color);
        int arrowColor = ChatPartialSkinUtils.getColor(getContext(), R.color.chat_message_box_btn_text_color);
        boxConfig = new ConfigBuilder()
                .setImageUrlGetter(this)
                .setOnImageClick(this)
                .setOnSpanClick2(this)
                .setDefaultBgColor(bkgColor)
                .setDefaultHrColor(hlColor)
                .setDefaultButtonColor(arrowColor)
                .createConfig();
        boxConfig.setArrowResId(R.drawable.general_arrow_right_icon);
        // Every decoded spannable gets an extra span appended by CommonUtils.appendSpan, with 14dp
        // text and the link colour.
        boxConfig.setExtraDecoder(new ExtraDecoder() {
            @Override
            public Spannable decode(Spannable spannable) {
                int textSize = (int)Utils.dp2px(getContext(), 14);
                int textColor = getResources().getColor(R.color.chat_other_link_color);
                return CommonUtils.appendSpan(getContext(), spannable, textSize, textColor, true);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mBoxSpanClickSubs != null){
            mBoxSpanClickSubs.unsubscribe();
        }
        mBoxSpanClickSubs = mBoxSpanClickObs
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<String>(){
                    @Override
                    public void call(String str) {
                        try {
                            //The id of source message which cause current chat item show.
                            String replaceId = mMessage.getReplaceId();

                            if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(replaceId)
                                    && (str.startsWith("event://") || str.startsWith("cmp://"))
                                    && !str.contains(REPLACE_ID)) {
                                if (str.contains("?")) {
                                    //url seems like event://xxx?a=b
                                    str += "&"+REPLACE_ID+"="+replaceId;
                                } else {
                                    str += "?"+REPLACE_ID+"="+replaceId;
                                }
                            }
                            // Opening the link may throw, for example on a link no handler
                            // accepts; the catch only prints it, so the subscription stays alive
                            // for later clicks.
                            CommonUtils.handleUrlEventCMPAndHttp(getContext(), str);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>(){
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        if (mBoxActionSpanClickSubs != null){
            mBoxActionSpanClickSubs.unsubscribe();
        }

        // Delivery is moved to the main thread before BoxActionHelper starts the action.
        mBoxActionSpanClickSubs = mBoxActionSpanClickObs
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        doBoxAction(s);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void doBoxAction(String s) {
        // Uses the application context, so the action does not hold a reference to the row's
        // context.
        BoxActionHelper.getInstance().startAction(getContext().getApplicationContext(), s);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mBoxSpanClickSubs != null && !mBoxSpanClickSubs.isUnsubscribed()) {
            mBoxSpanClickSubs.unsubscribe();
        }
        if (mBoxActionSpanClickSubs != null) {
            mBoxActionSpanClickSubs.unsubscribe();
        }
    }

    @Override
    public ISDPMessage getData() {
        return mMessage;
    }

    @Override
    public void setLongClickListener(OnLongClickListener listener) {
        mBoxView.setOnLongClickListenerFix(listener);
        mBoxContent.setOnLongClickListenerFix(listener);
    }

    @Override
    public void setHeadClickListener(final BaseChatItemViewHelper.HeadClickListener clickable) {
        mIvAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable != null){
                    clickable.onClick(v, mMessage);
                }
            }
        });
    }

    @Override
    public void setChatItemHeadLongClick(IChatItemHeadLongClick headLongClick) {

    }

    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate iMessageLongClickMenuTemplate) {
        return iMessageLongClickMenuTemplate.createBoxMenus(getData());
    }

    @Override
    public void destroy() {
        if (mGetNameSub != null) {
            mGetNameSub.unsubscribe();
        }
        if (mGetEntitySub != null) {
            mGetEntitySub.unsubscribe();
        }
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
    }

    @Override
    public String getImageUrl(String imageId, int index) {
        return IMStringUtils.getFullImageUrl("fake_share", imageId, IMConst.DEFAULT_THUMB_SIZE);
    }

    @Override
    public int getDefaultImg(String imageId) {
        if (IMStringUtils.isUserDentry(imageId)) {
            return R.drawable.common_ui_avatar_ic_circle_default;
        }
        return R.drawable.default_pic;
    }

    @Override
    public void onClick(String s, String s1) {
        if (!TextUtils.isEmpty(s)){
            mBoxSpanClickObs.onNext(s);
        } else if (!TextUtils.isEmpty(s1)) {
            mBoxActionSpanClickObs.onNext(s1);
        }
    }

    @Override
    public void setCustomClickListener(OnClickListener clickListener) {
        mBoxView.setOnClickListener(clickListener);
    }

    @Override
    public void onClick(int position, ArrayList<String> imgList) {
        //Not need
    }

    @Override
    public void setRealContent(CharSequence content) {
        if (TextUtils.isEmpty(content)) {
            LogProxy.e(TAG, "setRealContent content is null");
            return;
        }
        setViewData(content);
        setDescription(BoxView.parseMsgSummary(content.toString()));
    }

    @Override
    public void setMultiCheck(boolean multiCheckable, final ChatMultiCheckCallback callback) {
        this.mCbMultiCheck.setVisibility(multiCheckable ? VISIBLE : GONE);
        this.mBoxMultiCheck.setVisibility(multiCheckable ? VISIBLE : GONE);
        this.mViewMultiClick.setVisibility(multiCheckable ? VISIBLE : GONE);
        OnClickListener checkChangedListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChecked) {
                    isChecked = false;
                    mMessage.removeExtraValue("checked", false);
                    callback.unCheck(mMessage);
                } else {
                    isChecked = true;
                    mMessage.addExtValue("checked", "true",false); // 加入但不入库
                    callback.check(mMessage);
                }
                mCbMultiCheck.setChecked(isChecked);
                mBoxMultiCheck.setChecked(isChecked);
            }
        };
        mViewMultiClick.setOnClickListener(checkChangedListener);
    }

    @Override
    public void setChecked(boolean isChecked) {
        mCbMultiCheck.setChecked(isChecked);
        mBoxMultiCheck.setChecked(isChecked);
        this.isChecked = isChecked;
    }

    @Override
    public View getView() {
        return ChatItemView_Box.this;
    }

}
