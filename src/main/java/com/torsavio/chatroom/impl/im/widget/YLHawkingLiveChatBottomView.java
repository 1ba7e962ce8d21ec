/*
 * A chat input bar with a text field, an emotion panel, a send button and a VIP barrage toggle.
 * Colors and icons depend on whether the host activity reports portrait through IActivityInfo. A
 * text watcher and a length filter keep the send icon in step with the field. Send runs a chain of
 * checks and an optional rate limit, hands the text to a listener and clears the field. The VIP
 * toggle looks up the user's VIP rank off the main thread before reporting to its listener. The
 * emotion panel and the soft keyboard are switched so that only one of them is shown at a time.
 */
package com.torsavio.chatroom.impl.im.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torsavio.chatroom.R;
import com.torsavio.chatroom.SmartLiveChatRoomEngine;
import com.torsavio.chatroom.VLC_Config;
import com.torsavio.chatroom.impl.danmaku.manager.DanmakuManager;
import com.torsavio.chatroom.impl.im.filters.SmartLiveChatInputFilter;
import com.torsavio.chatroom.impl.im.interfac.IActivityInfo;
import com.torsavio.chatroom.impl.im.utils.SmartLiveChatActivityUtil;
import com.torsavio.smartbaseutils.utils.KeyboardUtils;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.im.common.emotion.library.IEmotionEventV2;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionView;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.accountclient.UCManager;

import nd.sdp.android.im.core.utils.NetWorkUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class YLHawkingLiveChatBottomView extends LinearLayout implements View.OnClickListener {

    private ImageView mIv_emoticons;
    private ImageView mIv_send;
    private ImageView mIv_vipBarrage;
    private EmotionAppcompatEditText mEt_sendmessage;
    private EmotionView mEv_emotion;
    private RelativeLayout rl_chat_bottom_view;
    /**
     * Holds the pending VIP lookup. It is unsubscribed before a new lookup starts, so at most one
     * runs at a time.
     */
    private Subscription mVipBarrageSub;
    /**
     * Loaded from DanmakuManager in initView and broadcast back to it straight away.
     */
    private boolean mIsDisplayDanmaku = true;
    private SendMessageOnClickListener sendMessageOnClickListener = null;
    private SendVipBarrageOnClickListener sendVipBarrageOnClickListener = null;
    /**
     * Time in milliseconds of the last send that passed every check. Zero means nothing has been
     * sent yet, which skips the rate limit.
     */
    private long lastSendTime = 0;
    private Context ctx;

    public YLHawkingLiveChatBottomView(Context context) {
        this(context, null);
    }
    public YLHawkingLiveChatBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView has to run first, because initEvent uses the views it looks up.
     */
    public YLHawkingLiveChatBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ctx = context;
        initView();
        initEvent();
        EmotionManager.getInstance().initData(context);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.smart_chat_layout_room_bottom_yl, this, true);

        // The bar gives itself RelativeLayout params that pin it to the parent's bottom edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setLayoutParams(params);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);

        rl_chat_bottom_view = (RelativeLayout) findViewById(R.id.rl_chat_bottom_view);
        mIv_emoticons = (ImageView) findViewById(R.id.iv_emoticons);
        mIv_send = (ImageView) findViewById(R.id.iv_send);
        mIv_vipBarrage = (ImageView) findViewById(R.id.iv_vip_barrage);
        mEt_sendmessage = (EmotionAppcompatEditText) findViewById(R.id.et_sendmessage);
        mEv_emotion = (EmotionView) findViewById(R.id.ev_emotion);

        // The send callback is empty, so a chosen emotion only goes into mEt_sendmessage through
        // the panel.
        mEv_emotion.init(6, new IEmotionEventV2() {
            @Override
            public void onEmotionSend(String emotionStr, int emotionId, int meisaiId, long keyName) {
            }
        }, mEt_sendmessage);

        mIsDisplayDanmaku = DanmakuManager.getInstance(getContext().getApplicationContext()).getDisplayStatus();//获取弹幕显示状态
        DanmakuManager.getInstance(getContext().getApplicationContext()).notifyDisplayStatusChange(mIsDisplayDanmaku);//通知弹幕显示状态改变
        // The VIP toggle starts off. This also gives its tag a Boolean value, which onClick casts.
        resetResourceOnChanged();
        setVipBarrageImageResource(false);

    }

    private void initEvent() {
        mIv_emoticons.setOnClickListener(this);
        mIv_send.setOnClickListener(this);
        mIv_vipBarrage.setOnClickListener(this);
        mEt_sendmessage.setOnTouchListener(mOnEditTouchListener);

        // The length filter goes after any existing filters so they keep working. For example, two
        // existing filters give a new array of three, with the length filter at index 2.
        InputFilter[] filters = mEt_sendmessage.getFilters();
        SmartLiveChatInputFilter inputFilter = new SmartLiveChatInputFilter(SmartLiveChatRoomEngine.getMaxChatInput());
        InputFilter[] newFilters = null;
        if (filters.length > 0) {
            newFilters = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, newFilters, 0, filters.length);
            newFilters[newFilters.length - 1] = inputFilter;
        } else {
            newFilters = new InputFilter[1];
            newFilters[0] = inputFilter;
        }
        mEt_sendmessage.setFilters(newFilters);
        // All three callbacks refresh the send icon. beforeTextChanged still sees the old text,
        // and the other two see the new text.
        mEt_sendmessage.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                resetDanmakuBtn();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                resetDanmakuBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {
                resetDanmakuBtn();
            }
        });

        // Setting the text to itself fires the watcher once, so the icon matches the starting
        // content.
        mEt_sendmessage.setText(mEt_sendmessage.getText());
    }

    /**
     * 根据输入内容刷新发送按钮状态
     */
    private void resetDanmakuBtn() {
        Activity act = StyleUtils.contextWrapperToActivity(getContext());
        // Portrait resources are used only when the host activity implements IActivityInfo and
        // reports portrait. Any other case falls back to landscape resources.
        boolean isVertical = false;
        if (act instanceof IActivityInfo) {
            if ( ((IActivityInfo)act).getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT ) {
                isVertical = true;
            }
        }
        //更改发送按钮图标
        if (!TextUtils.isEmpty(mEt_sendmessage.getText()) && !TextUtils.isEmpty(mEt_sendmessage.getText().toString().trim())) {
            mIv_send.setImageResource(isVertical ? R.drawable.smart_chat_room_input_bottom_send : R.drawable.smart_chat_room_bottom_btn_send);
        } else {
            mIv_send.setImageResource(R.drawable.general_input_bottom_send_android_grey);
        }
    }

    /**
     * Applies every orientation-dependent color and drawable. resetView exposes this so callers
     * can reapply it after the orientation changes.
     */
    private void resetResourceOnChanged() {
        Activity act = StyleUtils.contextWrapperToActivity(getContext());
        boolean isVertical = false;
        if (act instanceof IActivityInfo) {
            if ( ((IActivityInfo)act).getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT ) {
                isVertical = true;
            }

        }

        rl_chat_bottom_view.setBackgroundResource(isVertical ? R.color.smart_chat_room_chat_bottom_bg_vertical : R.color.smart_chat_room_chat_bottom_bg_landscape);
        mIv_emoticons.setImageResource(isVertical ? R.drawable.smart_chat_room_input_bottom_face : R.drawable.smart_chat_room_bottom_btn_face);
        if (!TextUtils.isEmpty(mEt_sendmessage.getText()) && !TextUtils.isEmpty(mEt_sendmessage.getText().toString().trim())) {
            mIv_send.setImageResource(isVertical ? R.drawable.smart_chat_room_input_bottom_send : R.drawable.smart_chat_room_bottom_btn_send);
        } else {
            mIv_send.setImageResource(R.drawable.general_input_bottom_send_android_grey);
        }

        mEt_sendmessage.setBackgroundResource(isVertical ? R.drawable.smart_chat_room_chat_input_bg_vertical : R.drawable.smart_chat_room_chat_input_bg_landscape);
        int hintRes = isVertical ? R.color.smart_chat_room_chat_input_hint_vertical : R.color.smart_chat_room_chat_input_hint_landscape;
        mEt_sendmessage.setHintTextColor(getResources().getColor(hintRes ));
        int textRes = isVertical ? R.color.smart_chat_room_chat_input_text_vertical : R.color.smart_chat_room_chat_input_text_landscape;
        mEt_sendmessage.setTextColor(getResources().getColor(textRes));
    }

    private void showSoftInput() {
        KeyboardUtils.showSoftInput(StyleUtils.contextThemeWrapperToActivity(getContext()), mEt_sendmessage);
    }

    private void hideSoftInputFromWindow() {
        KeyboardUtils.hideSoftInput(getContext());
    }

    public void setEmotionViewHidden() {
        if (mEv_emotion != null) {
            mEv_emotion.setVisibility(View.GONE);
        }
    }

    public void setEmotionViewShow() {
        if (mEv_emotion != null) {
            mEv_emotion.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On ACTION_UP or ACTION_CANCEL this hides the emotion panel and opens the keyboard. Returning
     * false lets the EditText handle the touch as usual, including cursor placement.
     */
    private View.OnTouchListener mOnEditTouchListener = new View.OnTouchListener() {
        private long mOnClickTimeOffset = 0;
        private float mCurX;
        private float mCurY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mOnClickTimeOffset = System.currentTimeMillis();
                    mCurX = event.getX();
                    mCurY = event.getY();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    long curTime = System.currentTimeMillis();
                    float dx = Math.abs(event.getX() - mCurX);
                    float dy = Math.abs(event.getY() - mCurY);
                    onEditTextTouch();
                    break;
            }
            return false;
        }
    };

    private void onEditTextTouch() {
        // The panel is hidden before the keyboard is requested, so the two never show together.
        setEmotionViewHidden();
        showSoftInput();
        mEt_sendmessage.requestFocus();
    }

    /**
     * Checks run in order: listener, network, length, then non-empty. The last check is
     * trimmed, so whitespace-only text does not pass here.
     */
    private boolean checkSendEvent() {
        if (sendMessageOnClickListener == null) {
            return false;
        }

        if (!NetWorkUtils.isNetworkAvaiable(getContext())) {
            Toast.makeText(this.getContext(), R.string.smart_chat_room_network_invalid, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Uses the same maximum as the input filter added in initEvent.
        if (SmartLiveChatActivityUtil.checkTextLengthIsExceed(SmartLiveChatRoomEngine.getMaxChatInput(), mEt_sendmessage.getText())) {
            Toast.makeText(this.getContext(), R.string.smart_chat_room_up_to_20, Toast.LENGTH_SHORT).show();
            return false;
        }

        return !TextUtils.isEmpty(mEt_sendmessage.getText()) && !TextUtils.isEmpty(mEt_sendmessage.getText().toString().trim());
    }

    /**
     * Sets the panel to the given height and shows it; the new height takes effect on the next
     * layout pass.
     */
    public void doOnSizeChange(int height) {
        mEv_emotion.getLayoutParams().height = height;
        mEv_emotion.requestLayout();
        setEmotionViewShow();
    }

    /**
     * Returns true when the back press was used up by closing the emotion panel, and false
     * otherwise.
     */
    public boolean onBackPressed() {
        if (mEv_emotion.getVisibility() == View.VISIBLE) {
            mEv_emotion.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    public void resetView() {
        resetResourceOnChanged();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (R.id.iv_emoticons == id) {
            // Opening the panel hides the keyboard, and closing it refocuses the field and brings
            // the keyboard back.
            if(mEv_emotion.getVisibility() != VISIBLE) {
                setEmotionViewShow();
                hideSoftInputFromWindow();
            }else {
                mEt_sendmessage.requestFocus();
                setEmotionViewHidden();
                showSoftInput();
            }

        } else if (R.id.iv_send == id) {
            if (!checkSendEvent()) {
                return;
            }

            // Messages are rate-limited only when IF_LIMIT_MSG is 1 and MSG_FREQUENCY is not -1.
            // The interval is counted in whole seconds, truncated. For example, with MSG_FREQUENCY
            // 5 and a last send 3.7 s ago, spacingTime is 3 and the remaining time shown is 2. The
            // keyboard, the panel and the whole bar are then hidden, and the typed text is kept.
            if (VLC_Config.IF_LIMIT_MSG == 1 && VLC_Config.MSG_FREQUENCY != -1) { // 发言频率限制
                long sendTime = System.currentTimeMillis();
                long spacingTime = (sendTime - lastSendTime) / 1000;
                if (lastSendTime != 0 && spacingTime < VLC_Config.MSG_FREQUENCY) {
                    RemindUtils.instance.showMessage(ctx, String.format(ctx.getResources().getString(R.string.smart_chat_room_send_message_fast), String.valueOf(VLC_Config.MSG_FREQUENCY - spacingTime)));
                    hideSoftInputFromWindow();
                    setEmotionViewHidden();
                    setVisibility(GONE);
                    return;
                }
            }

            sendMessageOnClickListener.onSendMessageClick(mEt_sendmessage.getEditableText());
            mEt_sendmessage.setText("");
            // The timestamp is set only after a real send, so blocked attempts don't restart the
            // interval.
            lastSendTime = System.currentTimeMillis();

        } else if (R.id.iv_vip_barrage == id) {
            // The tag holds the toggle's current state as a Boolean written by
            // setVipBarrageImageResource. When the toggle is off, this branch reports (true,
            // isVip) and leaves the icon as it is. When it is on, the else branch turns the icon
            // off and reports (false, false).
            if (!((Boolean) mIv_vipBarrage.getTag())) {
                if (RxJavaUtils.isSubscribed(mVipBarrageSub)) {
                    mVipBarrageSub.unsubscribe();
                }
                mVipBarrageSub = Observable.just(false)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .map(new Func1<Boolean, Boolean>() {
                            @Override
                            public Boolean call(Boolean aBoolean) {
                                // The rank is looked up by the user id as a string. A missing
                                // entry or any exception leaves it at 0, which counts as not VIP.
                                long vipRank = 0;
                                long uid = UCManager.getInstance().getCurrentUserId();
                                try {
                                    Integer integer = VLC_Config.providerVip.getInt("" + uid);
                                    if (integer != null) {
                                        vipRank = integer;
                                    }
                                } catch (Exception e) {
                                }
                                return vipRank > 0;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Boolean isVip) {
                                sendVipBarrageOnClickListener.onVipBarrageClick(true, isVip);
                                onCompleted();
                            }
                        });
            } else {
                setVipBarrageImageResource(false);
                sendVipBarrageOnClickListener.onVipBarrageClick(false, false);
            }
        }
    }

    public void setVipBarrageImageResource(boolean isOn) {
        // The tag keeps the on/off state together with the icon, and onClick reads it from there.
        mIv_vipBarrage.setImageResource(isOn ? R.drawable.live_input_bottom_barrage_on : R.drawable.live_input_bottom_barrage_off);
        mIv_vipBarrage.setTag(isOn);
    }

    public void hide() {
        setVisibility(GONE);
        hideSoftInputFromWindow();
    }

    public void show() {
        // Showing the bar always opens the keyboard with the emotion panel closed.
        setVisibility(VISIBLE);
        setEmotionViewHidden();
        mEt_sendmessage.requestFocus();
        showSoftInput();
    }

    public void setVipBarrageOnClickListener(SendVipBarrageOnClickListener listener) {
        sendVipBarrageOnClickListener = listener;
    }

    public void setSendMessageOnClickListener(SendMessageOnClickListener listener) {
        this.sendMessageOnClickListener = listener;
    }

    public interface SendMessageOnClickListener {
        void onSendMessageClick(Editable message);
    }

    public interface SendVipBarrageOnClickListener {
        void onVipBarrageClick(boolean isShow, boolean isVip);
    }
}
