/*
 * A single button in an official account's bottom menu. A menu with no type is a parent: it shows
 * an arrow and toggles a popup of sub-buttons. A "click" leaf sends an event message into the
 * conversation, and a "view" leaf opens a URL after filling in user and device placeholders.
 * Opening or closing the popup flips the arrow and is reported to the state listener. A pending
 * display-name lookup is cancelled when the view leaves the window.
 */
package com.nd.module_im.psp.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.common.utils.WebViewManager;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountMenu;
import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

import rx.Subscriber;
import rx.Subscription;

/**
 * 公众号底部菜单按钮
 */
public class PspMenuItemView extends LinearLayout implements View.OnClickListener {
    /**
     * Placeholders that get replaced before a key is sent or a URL is opened. FLAG_UID and
     * FLAG_UID2 both become the current user's uri.
     */
    private static final String FLAG_UID = "#uid#";
    private static final String FLAG_UID2 = "{uid}";
    private static final String FLAG_USER_NAME = "#username#";
    private static final String FLAG_UDID = "#udid#";
    private OfficialAccountMenu mData;
    private Context mContext;
    private IConversation mConversation;
    private PspMenuPopupView popupView;
    private TextView tvName;
    private ImageView ivAngle;
    private PspMenuView.OnMenuViewPopupStateChange mListener;
    private Subscription mOpenUrlByGetNameSub;

    /**
     * The popup calls dismissOption from its dismiss listener, so the arrow and the state listener
     * update however the popup closes.
     */
    private PspMenuPopupView.OnItemClickCallBack mItemClickCallBack = new PspMenuPopupView.OnItemClickCallBack() {

        @Override
        public void showOption() {

        }

        @Override
        public void onItemClick(OfficialAccountMenu item) {

            handleClickEvent(item);
            hidePopupView();
        }

        @Override
        public void dismissOption() {
            hidePopupView();
        }
    };

    /**
     * The listener and the conversation are set only by this constructor. A view built from XML
     * sends no click messages and reports no popup state.
     */
    public PspMenuItemView(Context context, PspMenuView.OnMenuViewPopupStateChange listener, IConversation conversation) {
        super(context);
        mContext = context;
        initView();
        initEvent();
        mListener = listener;
        mConversation = conversation;
    }

    public PspMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initEvent();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.im_psp_menu_item_view, this);
        tvName = (TextView) findViewById(R.id.tv_psp_pop_item_tv);
        ivAngle = (ImageView) findViewById(R.id.iv_psp_chat_menu_angle);
    }

    private void initEvent() {
        setOnClickListener(this);
    }

    public void bindData(OfficialAccountMenu menu) {
        if (menu == null) {
            return;
        }
        mData = menu;
        // An empty type marks a parent entry. A popup is created only when sub-buttons exist, and
        // with none a tap falls through to handleClickEvent. Types other than click or view change
        // no views.
        if (TextUtils.isEmpty(menu.getType())) {
            ivAngle.setVisibility(View.VISIBLE);
            tvName.setText(menu.getName());
            if (menu.getSub_buttons() != null && !menu.getSub_buttons().isEmpty()) {
                popupView = new PspMenuPopupView(mContext, menu.getSub_buttons(), mItemClickCallBack);
                popupView.setAnchor(this);
            }
        } else if (menu.getType().equalsIgnoreCase("click") || menu.getType().equalsIgnoreCase("view")) {
            ivAngle.setVisibility(View.GONE);
            tvName.setText(menu.getName());
        }
    }

    @Override
    public void onClick(View v) {

        // The listener is registered on this view itself, so the id check matches taps on the
        // button.
        if (v.getId() == getId()) {
            if (popupView != null) {
                if (popupView.isShowing()) {
                    hidePopupView();
                } else {
                    showPopupView();
                }
            } else {
                handleClickEvent(mData);
            }
        }
    }

    /**
     * 通过弹框显示popupView
     */
    public void showPopupView() {
        // A call while the popup is already showing does nothing, so the state listener is not
        // notified twice.
        if (popupView != null && !popupView.isShowing()) {
            popupView.showLikePopDownSelection();
            Drawable notify_angle_top_drawable = ChatPartialSkinUtils.getDrawable(mContext,
                    R.drawable.chat_bottom_input_icon_top);
            ivAngle.setBackgroundDrawable(notify_angle_top_drawable);
            if (mListener != null) {
                mListener.onPopupShow(this);
            }
        }
    }

    /**
     * The arrow is reset to point down even when no popup is open.
     */
    public void hidePopupView() {
        if (popupView != null && popupView.isShowing()) {
            popupView.dismiss();
            if (mListener != null) {
                mListener.onPopupHide(this);
            }
        }
        Drawable notify_angle_bottom_drawable = ChatPartialSkinUtils.getDrawable(mContext,
                R.drawable.chat_bottom_input_icon_down);
        ivAngle.setBackgroundDrawable(notify_angle_bottom_drawable);
    }

    /**
     * 处理菜单点击事件：发送事件消息或打开链接
     *
     * @param menu 公众号菜单数据
     */
    private void handleClickEvent(OfficialAccountMenu menu) {
        // The network check comes before the null check, so a tap with no network shows the toast
        // even when there is no menu data.
        if (!NetWorkUtils.isNetworkAvaiable(mContext)) {
            ToastUtils.display(mContext, R.string.im_chat_network_unavailable);
            return;
        }
        if (menu == null) {
            return;
        }
        // For click entries, "#udid#" in the key becomes the device id. The event message is sent
        // and the loading indicator shown only when a conversation is set.
        if ("click".equalsIgnoreCase(menu.getType())) {
            String key = menu.getKey();
            if (key != null && key.contains(FLAG_UDID)) {
                key = key.replace(FLAG_UDID, CommonUtils.getDeviceID(mContext));
            }

            final ISDPMessage message = MessageFactory.createPspEventMessage("click", key)
                    .create();
            if (mConversation != null) {
                mConversation.sendMessage(message);
                PspToastTools.showLoading(mContext);
            }
        } else if ("view".equalsIgnoreCase(menu.getType())) {
            dealWithUrl(menu);
        }
    }

    private void dealWithUrl(OfficialAccountMenu menu) {
        String url = menu.getUrl();

        if (TextUtils.isEmpty(url)) {
            ToastUtils.display(mContext, R.string.im_chat_goto_web_with_null_url);
            return;
        }

        // Only network URLs (http or https) get placeholder replacement and open in the web view.
        // Any other scheme goes to the common URL and component handler unchanged.
        if (URLUtil.isNetworkUrl(url)) {
            if (url.contains(FLAG_UDID)) {
                url = url.replace(FLAG_UDID, CommonUtils.getDeviceID(mContext));
            }
            if (url.contains(FLAG_UID2)) {
                url = url.replace(FLAG_UID2, IMGlobalVariable.getCurrentUri());
            }
            // "#username#" needs an asynchronous display-name lookup, so that branch opens the
            // page from the subscriber and returns early. For example, "a?u=#uid#&n=#username#"
            // for uri 1001 named Amy opens "a?u=1001&n=Amy".
            if (url.contains(FLAG_UID) || url.contains(FLAG_USER_NAME)) {
                final String currentUri = IMGlobalVariable.getCurrentUri();
                if (url.contains(FLAG_UID)) {
                    url = url.replace(FLAG_UID, currentUri);
                }
                if (url.contains(FLAG_USER_NAME)) {
                    // An earlier lookup is cancelled so that only the latest tap opens a page.
                    if (mOpenUrlByGetNameSub != null) {
                        mOpenUrlByGetNameSub.unsubscribe();
                    }

                    final String tempUrl = url;
                    mOpenUrlByGetNameSub = ContactCacheManagerProxy.getInstance()
                            .getDisplayNameExceptKey(ContactCacheType.USER, currentUri)
                            .subscribe(new Subscriber<CharSequence>() {
                                @Override
                                public void onCompleted() {
                                    mOpenUrlByGetNameSub = null;
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed lookup opens no page.
                                    mOpenUrlByGetNameSub = null;
                                }

                                @Override
                                public void onNext(CharSequence s) {
                                    // Falls back to the uri when the display name is empty.
                                    String name = currentUri;
                                    if (!TextUtils.isEmpty(s)) {
                                        name = s.toString();
                                    }
                                    String newUrl = tempUrl.replace(FLAG_USER_NAME, name);
                                    WebViewManager.openUrl(mContext, newUrl, null);
                                }
                            });
                    return;
                }
            }

            WebViewManager.openUrl(mContext, url, null);
        } else {
            CommonUtils.handleUrlEventAndCMP(mContext, url);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancels a pending name lookup, so no page opens after the button is gone.
        if (mOpenUrlByGetNameSub != null) {
            mOpenUrlByGetNameSub.unsubscribe();
        }
    }
}
