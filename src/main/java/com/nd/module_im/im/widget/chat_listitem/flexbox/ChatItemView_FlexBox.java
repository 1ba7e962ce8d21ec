/*
 * Shows a chat list item for "flexbox/json" messages and handles the clicks made inside it.
 * setData stores the message, resets the cached attributes and updates the time views and
 * multi-select checkboxes, then gives the message to a TemplatePresenter. Box content comes in
 * through setRealContent. That call builds one shared Config the first time and loads the content
 * into the FlexBoxView. Through that Config, the view also acts as the box's image loader, span
 * loader, state query and element click handler. Element clicks either open a page or, for payload
 * actions, merge the box's form values into the action and send it through a throttled subject
 * that is subscribed only while the view is attached.
 */
package com.nd.module_im.im.widget.chat_listitem.flexbox;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.android.im.extend.interfaces.view.IChatListItemView;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.sdp.im.boxparser.flexbox.FlexBoxView;
import com.nd.android.sdp.im.boxparser.flexbox.exception.ParseException;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;
import com.nd.android.sdp.im.boxparser.flexbox.loader.ImageLoader;
import com.nd.android.sdp.im.boxparser.flexbox.loader.OnElementClick;
import com.nd.android.sdp.im.boxparser.flexbox.loader.SpanLoader;
import com.nd.android.sdp.im.boxparser.flexbox.loader.StateQuery;
import com.nd.android.sdp.im.boxparser.library.utils.Utils;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.im.helper.BoxActionHelper;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.ChatImageLoader;
import com.nd.module_im.im.widget.chat_listitem.MessageTimeDivider;
import com.nd.module_im.im.widget.chat_listitem.MessageTimeView;
import com.nd.module_im.im.widget.chat_listitem.flexbox.bean.ActionBean;
import com.nd.module_im.im.widget.chat_listitem.flexbox.bean.AttrFlexBean;
import com.nd.module_im.im.widget.chat_listitem.flexbox.multilanguage.TemplatePresenter;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.ChatGalleryImage;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.IExtChatListItem;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.OnTapExitListener;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImageViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.GestureListenerOptions;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Pulls in the item's layout once in the constructor and binds it to each message on every setData
 * call.
 */
public class ChatItemView_FlexBox extends LinearLayout implements IExtChatListItem, IChatListItemView, TemplatePresenter.View, SpanLoader, StateQuery, ImageLoader, OnElementClick {

    /**
     * Parsed lazily by isStateSuccess and reset to null by setData, so each message gets its own
     * parse.
     */
    protected AttrFlexBean attrFlexBean = null;//消息自带属性
    private RelativeLayout mRlBubble;
    private CardView mCardView;
    private FlexBoxView mBoxView;
    private TextView mTvName;
    private String mSender;
    private CheckBox mCbMultiCheck;
    private MessageTimeDivider mMessageTimeDivider;

    private LinearLayout mLlBoxContainer;
    private CheckBox mBoxMultiCheck;
    private ISDPMessage mMessage;

    private Subscription mGetEntitySub;

    private View mVContentPlaceHolder;
    private Subscription mSenderSubscription;
    private Subscription mGetNameSub;

    private TemplatePresenter mPresenter;

    private View mViewMultiClick;
    private boolean isChecked;

    /**
     * Emits action JSON from onActionRequest; the subscription made in onAttachedToWindow
     * throttles it and starts the action.
     */
    private PublishSubject<String> mBoxSpanClickObs = PublishSubject.create();
    private Subscription mBoxSpanClickSubs;
    private PublishSubject<String> mBoxActionSpanClickObs = PublishSubject.create();
    private Subscription mBoxActionSpanClickSubs;

    /**
     * Built on the first setViewData call and reused after that, so the skin colors are read only
     * once per view instance.
     */
    private Config config;
    private MessageTimeView messageTimeView;

    /**
     * Inflates the layout with the IM module theme and attaches it directly to this LinearLayout,
     * so every findViewById in initView searches that layout.
     */
    public ChatItemView_FlexBox(Context context, int layoutId, boolean isSent) {
        super(context);
        final LayoutInflater inflater = StyleUtils.getThemeInflater(context, R.style.im_chat_IMModuleTheme);
        inflater.inflate(layoutId, this, true);
        initView();
    }

    private void initView() {
        mBoxView = (FlexBoxView) findViewById(R.id.chat_list_flexbox);
        // Removes the box's own shadow.
        mBoxView.setCardElevation(0.0F);
        messageTimeView = (MessageTimeView)findViewById(R.id.messageTimeView);
        mMessageTimeDivider = (MessageTimeDivider) findViewById(R.id.timeDivider);
        mCardView = (CardView) findViewById(R.id.cvMsg);
        mRlBubble = (RelativeLayout) findViewById(R.id.rlBubble);
        mTvName = (TextView) findViewById(R.id.tvName);
        mVContentPlaceHolder = findViewById(R.id.vContentPlaceHolder);
        mLlBoxContainer = (LinearLayout) findViewById(R.id.llBoxContainer);
        mCbMultiCheck = (CheckBox) findViewById(R.id.multi_forward_checkbox);
        mBoxMultiCheck = (CheckBox) findViewById(R.id.multi_forward_checkbox_box_view);
        mViewMultiClick = findViewById(R.id.multi_forward_click_ln);


        LinearLayout llContainer = (LinearLayout) findViewById(R.id.llBoxContent);
        // With a weight sum of 6, the children's layout_weight values in both containers count as
        // sixths of the row width.
        llContainer.setWeightSum(6);
        mLlBoxContainer.setWeightSum(6);

        mPresenter = new TemplatePresenter(this);

        // Makes the card's background transparent so only the box's own background shows.
        mCardView.setCardBackgroundColor(Color.TRANSPARENT);

        // Long-click listeners given through setLongClickListener are attached to the box view,
        // not to this container.
        setLongClickable(true);
    }

    @Override
    public void setData(ISDPMessage message) {
        mSender = message.getSender();
        boolean showName = MessageUtils.needShowName(message);
        mTvName.setVisibility(showName ? VISIBLE : GONE);

        mMessage = message;
        // Views are reused for different messages, so the cached attributes must be cleared here
        // or isStateSuccess would answer from the previous message's state.
        attrFlexBean = null;
        mMessageTimeDivider.setData(message);
        messageTimeView.setData(mMessage);
        mPresenter.replaceRawMessage(mMessage);
        // Any value under the "checked" extra counts as selected; only an absent value unchecks
        // the box.
        mCbMultiCheck.setChecked(message.getExtraValue("checked") != null); //扩展普通条目勾选
        mBoxMultiCheck.setChecked(message.getExtraValue("checked") != null); //扩展Box类型条目勾选
    }

    private void setViewData(CharSequence content) {
        // The colors and the callbacks (this view, in four roles) go into one Config that every
        // later render reuses.
        if (config == null) {
            int defaultBgColor = ChatPartialSkinUtils.getColor(getContext(), R.color.chat_message_bg_color); //背景色
            int defaultHrColor = ChatPartialSkinUtils.getColor(getContext(), R.color.chat_message_line_color); //线条
            int defaultButtonColor = ChatPartialSkinUtils.getColor(getContext(), R.color.chat_message_box_btn_text_color); //按钮文本色

            config = Config.newConfig()
                    .defaultBgColor(defaultBgColor)
                    .defaultHrColor(defaultHrColor)
                    .defaultButtonColor(defaultButtonColor)
                    .imageDisplayLoader(this)
                    .onElementClick(this)
                    .spanLoader(this)
                    .stateQuery(this)
                    .arrowResId(R.drawable.general_arrow_right_icon_normal)
                    .build();
        }
        // Empty content does nothing; parse errors are printed and otherwise ignored.
        if (!TextUtils.isEmpty(content)) {
            try {
                mBoxView.loadBoxData(content.toString(), config);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public ISDPMessage getData() {
        return mMessage;
    }

    /**
     * 将文本改为Spannable类型的文本
     */
    @Override
    public Spannable getDisplayString(String text) {
        // Spans use 14dp text in the link color, converted to pixels for the current screen
        // density.
        float textSize = Utils.dp2px(getContext(), 14); // 文字大小
        int textColor = getResources().getColor(R.color.chat_other_link_color); // 文字的颜色

        SpannableString spannable = new SpannableString(text);
        return CommonUtils.appendSpan(getContext(), spannable, (int) textSize, textColor);
    }

    @Override
    public boolean isStateSuccess(String state) {
        // Parses the message attributes once per message; if that throws, it logs the error and
        // falls back to an empty AttrFlexBean so later queries do not parse again.
        if (attrFlexBean == null) {
            try {
                attrFlexBean = mPresenter.getAttrFlexBean(mMessage.getAttrs());
            } catch (Throwable t) {
                Logger.e("Attr", "attrs=" + mMessage.getAttrs() + ",tem state=" + state + ",error=" + t.getMessage());
                attrFlexBean = new AttrFlexBean();
            }
        }
        // A state counts as a success only when it equals the state stored in the message
        // attributes.
        if (attrFlexBean.getState().equals(state)) {
            return true;
        }
        return false;
    }

    @Override
    public void loadImgSrc(ImageView iv, String src) {
        ChatImageLoader.getImageLoader().displayImage(src, src, iv, IMGlobalVariable.chatDisplayOptions);
    }

    @Override
    public void onImgClick(ImageView view, String src) {
        // Does nothing when the context does not resolve to an Activity.
        Activity currentActivity = StyleUtils.contextWrapperToActivity(getContext());
        if (currentActivity != null) {
            List<GalleryData> images = new ArrayList<>();
            Uri uri = Uri.parse(src);
            GalleryImage galleryImage = GalleryImage.newImage(uri, uri);
            images.add(galleryImage);

            // Opens a full-screen gallery that holds this one image at position 0, and a single
            // tap closes it.
            Gallery.with(currentActivity)
                    .data(images)
                    .tapExit()
                    .position(0)
                    .loader(Loader.with(currentActivity)
                            .gesture(GestureListenerOptions.singleTap(GalleryImage.class, new OnTapExitListener()))
                            .register(ChatGalleryImage.class, new GalleryImageViewBinder<ChatGalleryImage>())
                    )
                    .start();
        }
    }

    @Override
    public void onElementClick(View v, String action) {
        // Checks targets in a fixed order: a component page first, then a link, then a payload
        // action; an action that cannot be parsed is ignored without a log.
        ActionBean actionBean = ActionBean.parse(action);
        if (actionBean != null) {
            if (!TextUtils.isEmpty(actionBean.getCmp())) {
                AppFactory.instance().goPage(getContext(), actionBean.getCmp());
            } else if (!TextUtils.isEmpty(actionBean.getLink())) {
                AppFactory.instance().goPage(getContext(), actionBean.getLink());
            } else if (actionBean.getPayload() != null) {
                // Collects the current values of the box's elements so they can be sent with the
                // payload.
                JSONObject jsonObject = mBoxView.getAllViewResult();
                Logger.v(getClass().getSimpleName(), "onElementClick data " + jsonObject.toString());
                onActionRequest(actionBean, jsonObject);
            } else {
                Logger.w(getClass().getSimpleName(), "action unknown :" + action);
            }
        }
    }

    /**
     * Turns the ActionBean into JSON, merges the payload's default data into the element values,
     * writes the result as payload.data, and emits the whole action. Default keys overwrite
     * element values of the same name: values {"name":"a"} with defaults {"name":"b","id":1} give
     * data {"name":"b","id":1}.
     */
    private void onActionRequest(ActionBean actionBean, JSONObject data) {
        try {
            String actionJson = actionBean.toJson();
            JSONObject jsonObject = new JSONObject(actionJson);
            // Throws JSONException when the serialized action has no "payload" object; the catch
            // below logs it and nothing is emitted.
            JSONObject payloadObject = jsonObject.getJSONObject("payload");

            // This is the same object that getAllViewResult returned, so the merge writes into it
            // directly.
            JSONObject value = data;
            com.alibaba.fastjson.JSONObject def = actionBean.getPayload().getData();
            if (def != null) {
                for (String key : def.keySet()) {
                    value.put(key, def.get(key));
                }
            }

            payloadObject.put("data", value);
            mBoxActionSpanClickObs.onNext(jsonObject.toString());
        } catch (JsonProcessingException | JSONException e) {
            e.printStackTrace();
            Logger.w("flexbox_action", "onActionRequest e:" + e.getMessage());
        }
    }

    @Override
    public void setRealContent(CharSequence msgContent) {
        // Empty content leaves the current rendering as it is.
        if (!TextUtils.isEmpty(msgContent)) {
            setViewData(msgContent);
            return;
        }
    }


    @Override
    public void destroy() {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setChatItemHeadLongClick(IChatItemHeadLongClick chatItemHeadLongClickListener) {

    }

    @Override
    public void setLongClickListener(OnLongClickListener onLongClickListener) {
        // Long clicks are attached to the box view through its own setter instead of this
        // container.
        mBoxView.setOnLongClickListenerFix(onLongClickListener);
    }

    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate longClickMenuTemplate) {
        return longClickMenuTemplate.createFlexBoxMenus(getData());
    }

    @Override
    public void setCustomClickListener(OnClickListener onClickListener) {
        mBoxView.setOnClickListener(onClickListener);
    }

    @Override
    public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener headClickListener) {

    }


    /**
     * 在onAttachedToWindow与onDetachedFromWindow中订阅与取消Box Span点击事件的监听。
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removes any earlier subscription before making a new one, so a view that is attached
        // again does not handle each click twice.
        if (mBoxActionSpanClickSubs != null && !mBoxActionSpanClickSubs.isUnsubscribed()) {
            mBoxActionSpanClickSubs.unsubscribe();
        }
        // Only the first action in each 500 ms window gets through: taps at 0 ms and 300 ms start
        // one action, and a tap at 600 ms starts a second.
        mBoxActionSpanClickSubs = mBoxActionSpanClickObs.throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String actionJson) {
                        // Uses the application context, so starting the action does not depend on
                        // this view's Activity.
                        BoxActionHelper.getInstance().startAction((getContext().getApplicationContext()), actionJson);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        if (mBoxSpanClickSubs != null && !mBoxSpanClickSubs.isUnsubscribed()) {
            mBoxSpanClickSubs.unsubscribe();
        }
        // This subscription has no observeOn, so the URL handler runs on whichever thread calls
        // onNext.
        mBoxSpanClickSubs = mBoxSpanClickObs.throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        try {
                            CommonUtils.handleUrlEventCMPAndHttp(getContext(), s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });

        mPresenter.destroy();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops both click streams when the view leaves the window; onAttachedToWindow subscribes
        // them again.
        if (mBoxActionSpanClickSubs != null && !mBoxActionSpanClickSubs.isUnsubscribed()) {
            mBoxActionSpanClickSubs.unsubscribe();
        }
        if (mBoxSpanClickSubs != null && !mBoxSpanClickSubs.isUnsubscribed()) {
            mBoxSpanClickSubs.unsubscribe();
        }
    }
}
