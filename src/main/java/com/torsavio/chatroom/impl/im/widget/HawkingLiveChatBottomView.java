/*
 * Bottom input bar for a live chat room: it inflates its own layout, holds the message field, an
 * emotion panel and the send, danmaku, extra, red packet and hand buttons, and styles them for
 * portrait or landscape. Orientation is read from the hosting activity when it implements
 * IActivityInfo; otherwise landscape resources are used. Every text change recomputes which of
 * send or danmaku is shown. A send click runs checkSendEvent, an optional rate limit, then a
 * sensitive word check on an IO thread whose result returns on the main thread and either
 * highlights blocked words or hands the text to the IHawkingLiveChatBottomEvent. The host must
 * call setChatBottomEvent and setWorker before sending, since the checks consult both.
 */
package com.torsavio.chatroom.impl.im.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torsavio.chatroom.R;
import com.torsavio.chatroom.SmartLiveChatRoomEngine;
import com.torsavio.chatroom.VLC_Config;
import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.chatroom.impl.danmaku.manager.DanmakuManager;
import com.torsavio.chatroom.impl.im.filters.SmartLiveChatInputFilter;
import com.torsavio.chatroom.impl.im.fragment.SmartLiveChatFragment;
import com.torsavio.chatroom.impl.im.interfac.IActivityInfo;
import com.torsavio.chatroom.impl.im.interfac.IHawkingLiveChatBottomEvent;
import com.torsavio.chatroom.impl.im.utils.SmartLiveChatActivityUtil;
import com.torsavio.smartbaseutils.utils.AppDebugUtils;
import com.torsavio.smartbaseutils.utils.KeyboardUtils;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.android.censorsdk.SensitiveWordManager;
import com.nd.android.censorsdk.bean.CensorWordListAndIndex;
import com.nd.android.censorsdk.bean.SensitiveCheckResult;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.im.common.emotion.library.IEmotionEventV2;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionView;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.List;

import nd.sdp.android.im.core.utils.NetWorkUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HawkingLiveChatBottomView extends LinearLayout implements View.OnClickListener {
    private Context ctx;

    /**
     * Callbacks to the host for buttons this view does not handle itself, plus the login state
     * that checkSendEvent requires before any message leaves.
     */
    public static interface IWorker {
        void onExtraClick(View v);

        void onRedpacketClick(View v);

        boolean isLoginSuccess();

        void onApplayConnectClick(boolean requestConnect);

    }

    private View mV_bottom_divider;
    private RelativeLayout mRl_input;
    private ImageView mIv_emoticons;

    private ImageView mIv_send;

    private ImageView mIv_danmaku;

    private ImageView mIv_Extra;

    private ImageView mIv_Redpacket;

    private EmotionAppcompatEditText mEt_sendmessage;

    private EmotionView mEv_emotion;

    private ImageView mIv_Hand;

    private IHawkingLiveChatBottomEvent mChatBottomEvent;

    /**
     * Starts true but is overwritten in initView from DanmakuManager; it is flipped only by a
     * landscape danmaku click and only picks the danmaku icon here.
     */
    private boolean mIsDisplayDanmaku = true;

    /**
     * Last value given to setApplayConnectStatus; null until then, in which case a hand click
     * matches no branch and does nothing.
     */
    private SmartLiveChatFragment.APPLAY_CONNECT_STATUS mStatus;

    private IWorker iWorker = null;

    /**
     * Milliseconds of the last completed send; zero means nothing was sent yet, which the rate
     * limit check treats as no limit.
     */
    private long lastSendTime = 0l;

    public HawkingLiveChatBottomView(Context context) {
        this(context, null);
    }

    public HawkingLiveChatBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before initEvent because initEvent attaches listeners and filters to views
     * that initView looks up.
     */
    public HawkingLiveChatBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.ctx = context;
        initView();
        initEvent();


        EmotionManager.getInstance().initData(context);

    }


    private void initView() {
        // Passing true attaches the inflated children directly into this LinearLayout, so
        // findViewById below searches them.
        LayoutInflater.from(getContext()).inflate(R.layout.smart_chat_layout_room_bottom, this, true);
        // These params pin the bar to the bottom and fill the width, which only takes effect when
        // the parent is a RelativeLayout.
        RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rll.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setLayoutParams(rll);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mV_bottom_divider = findViewById(R.id.v_bottom_divider);
        mRl_input = (RelativeLayout) findViewById(R.id.rl_input);
        mIv_emoticons = (ImageView) findViewById(R.id.iv_emoticons);
        mIv_send = (ImageView) findViewById(R.id.iv_send);
        mIv_danmaku = (ImageView) findViewById(R.id.iv_danmaku);

        mIv_Extra = (ImageView) findViewById(R.id.iv_extra);
        mIv_Redpacket = (ImageView) findViewById(R.id.iv_redpacket);

        mEt_sendmessage = (EmotionAppcompatEditText) findViewById(R.id.et_sendmessage);
        mIv_Hand = (ImageView) findViewById(R.id.iv_audience_hand);
        mEv_emotion = (EmotionView) findViewById(R.id.ev_emotion);
        mEv_emotion.init(6, new IEmotionEventV2() {
            @Override
            public void onEmotionSend(String emotionText, int emotionTextType, int emotionType, long funsGroupId) {

            }
        }, mEt_sendmessage);
        // The status is read from the shared DanmakuManager and immediately notified back, so its
        // listeners start from the same value this button will show.
        mIsDisplayDanmaku = DanmakuManager.getInstance(getContext().getApplicationContext()).getDisplayStatus();
        AppDebugUtils.get().logd(getClass().getSimpleName(), "mIsDisplayDanmaku=" + mIsDisplayDanmaku);
        DanmakuManager.getInstance(getContext().getApplicationContext()).notifyDisplayStatusChange(mIsDisplayDanmaku);

        // Colors and icons are set first, then the send/danmaku visibility that depends on the
        // current text and orientation.
        resetResourceOnChanged();
        resetDanmakuBtn();
    }

    private void initEvent() {
        mIv_emoticons.setOnClickListener(this);
        mIv_send.setOnClickListener(this);
        mIv_danmaku.setOnClickListener(this);
        mIv_Extra.setOnClickListener(this);
        mIv_Redpacket.setOnClickListener(this);
        mIv_Hand.setOnClickListener(this);
        mEt_sendmessage.setOnTouchListener(mOnEditTouchListener);
        // append the chat length filter after any filters already on the input
        InputFilter[] filters = mEt_sendmessage.getFilters();
        // The maximum input length comes from the engine, the same value checkSendEvent measures
        // against.
        InputFilter currentFilter = new SmartLiveChatInputFilter(SmartLiveChatRoomEngine.getMaxChatInput());
        // Existing filters are kept and the length filter is appended last; for example one filter
        // already present gives a new array of two with the length filter at index 1.
        if (filters.length > 0) {
            InputFilter[] newFilters = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, newFilters, 0, filters.length);
            newFilters[newFilters.length - 1] = currentFilter;
            mEt_sendmessage.setFilters(newFilters);
        } else {
            mEt_sendmessage.setFilters(new InputFilter[]{currentFilter});
        }
        // All three callbacks recompute the buttons, so send and danmaku swap as soon as the text
        // becomes empty or non-empty.
        mEt_sendmessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                resetDanmakuBtn();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                resetDanmakuBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {
                resetDanmakuBtn();
            }
        });
        // Setting the current text again triggers the watcher just added, so button state is
        // recomputed with all listeners in place.
        mEt_sendmessage.setText(mEt_sendmessage.getText());
    }

    /**
     * Applies portrait or landscape colors and drawables to the divider, input area, emotion
     * button, send button and text; call again after orientation changes.
     */
    private void resetResourceOnChanged() {
        boolean isVertical = false;
        Activity activity = StyleUtils.contextWrapperToActivity(getContext());
        if (activity instanceof IActivityInfo) {
            isVertical = ((IActivityInfo) activity).getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT;
        }
        mV_bottom_divider.setBackgroundResource((isVertical ? R.color.smart_chat_room_chat_bottom_divider_vertical : R.color.smart_chat_room_chat_bottom_divider_landscape));
        mRl_input.setBackgroundResource((isVertical ? R.color.smart_chat_room_chat_bottom_bg_vertical : R.color.smart_chat_room_chat_bottom_bg_landscape));
        mIv_emoticons.setImageResource((isVertical ? R.drawable.smart_chat_room_input_bottom_face : R.drawable.smart_chat_room_bottom_btn_face));

        // Text that is empty or only whitespace, such as "  ", gets the grey send icon regardless
        // of orientation.
        mIv_send.setImageResource((TextUtils.isEmpty(mEt_sendmessage.getText()) || TextUtils.isEmpty(mEt_sendmessage.getText().toString().trim()) ?
                R.drawable.general_input_bottom_send_android_grey : (isVertical ? R.drawable.smart_chat_room_input_bottom_send : R.drawable.smart_chat_room_bottom_btn_send)));
        mEt_sendmessage.setBackgroundResource((isVertical ? R.drawable.smart_chat_room_chat_input_bg_vertical : R.drawable.smart_chat_room_chat_input_bg_landscape));
        int id = (isVertical ? R.color.smart_chat_room_chat_input_hint_vertical : R.color.smart_chat_room_chat_input_hint_landscape);

        mEt_sendmessage.setHintTextColor(getResources().getColor(id));
        id = (isVertical ? R.color.smart_chat_room_chat_input_text_vertical : R.color.smart_chat_room_chat_input_text_landscape);
        mEt_sendmessage.setTextColor(getResources().getColor(id));
    }

    /**
     * Example: landscape with empty text hides send and shows an enabled danmaku button; portrait
     * always shows send, disabled while the trimmed text is empty, and hides danmaku.
     */
    private void resetDanmakuBtn() {
        boolean isEmpty = TextUtils.isEmpty(mEt_sendmessage.getText()) || TextUtils.isEmpty(mEt_sendmessage.getText().toString().trim());
        boolean isVertical = false;
        Activity activity = StyleUtils.contextWrapperToActivity(getContext());
        if (activity instanceof IActivityInfo) {
            isVertical = ((IActivityInfo) activity).getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT;
        }
        // the danmaku button takes the send button's place when the landscape input is empty
        boolean showDanmaku = isEmpty && !isVertical;

        mIv_send.setVisibility(showDanmaku ? View.GONE : View.VISIBLE);
        mIv_send.setEnabled(!isEmpty);
        mIv_send.setImageResource((TextUtils.isEmpty(mEt_sendmessage.getText()) || TextUtils.isEmpty(mEt_sendmessage.getText().toString().trim()) ?
                R.drawable.general_input_bottom_send_android_grey : (isVertical ? R.drawable.smart_chat_room_input_bottom_send : R.drawable.smart_chat_room_bottom_btn_send)));
        mIv_danmaku.setEnabled(showDanmaku);
        mIv_danmaku.setVisibility(showDanmaku ? View.VISIBLE : View.GONE);
        // Display on uses the normal icon and display off the pressed one, so the icon reflects
        // the toggle state.
        mIv_danmaku.setImageResource((mIsDisplayDanmaku ? R.drawable.smart_chat_room_bottom_danmu_normal : R.drawable.smart_chat_room_bottom_danmu_pressed));
    }

    private void showSoftInput() {
        KeyboardUtils.showSoftInput(StyleUtils.contextThemeWrapperToActivity(getContext()), mEt_sendmessage);
    }

    private void hideSoftInputFromWindow() {
        KeyboardUtils.hideSoftInput(getContext());
    }

    /**
     * Hides now and again after 200 ms; the delayed hide, posted after any delayed show from
     * setEmotionViewShow, runs later and so keeps the panel hidden.
     */
    public void setEmotionViewHidden() {
        if (mEv_emotion != null) {
            mEv_emotion.setVisibility(View.GONE);
            mEv_emotion.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mEv_emotion.setVisibility(View.GONE);
                }
            }, 200);
        }
    }

    /**
     * The panel becomes visible only after 200 ms, so visibility checks made within that window
     * still see it hidden.
     */
    public void setEmotionViewShow() {
        if (mEv_emotion != null) {
            mEv_emotion.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mEv_emotion.setVisibility(View.VISIBLE);
                }
            }, 200);
        }
    }

    /**
     * On release or cancel, the field's touch opens the keyboard and closes the emotion panel;
     * returning false lets the edit text still handle the touch for focus and cursor.
     */
    private View.OnTouchListener mOnEditTouchListener = new View.OnTouchListener() {
        private long mOnClickTimeOffset = 0;
        private float mCurX = 0f;
        private float mCurY = 0f;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    mOnClickTimeOffset = System.currentTimeMillis();
                    mCurX = motionEvent.getX();
                    mCurY = motionEvent.getY();
                }
                break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    onEditTextTouch();
                }
                break;
            }
            return false;
        }
    };

    /**
     * The emotion panel is hidden before the keyboard is requested so the two do not show
     * together.
     */
    private void onEditTextTouch() {
        setEmotionViewHidden();
        showSoftInput();
        mEt_sendmessage.requestFocus();
    }

    public void setChatBottomEvent(IHawkingLiveChatBottomEvent event) {
        mChatBottomEvent = event;
    }

    /**
     * Checks run in order: callback set, network available, length within the engine maximum,
     * worker reports login, text non-empty; the first failure returns false, and all but the first
     * and last show a toast.
     */
    private boolean checkSendEvent() {
        if (null == mChatBottomEvent) {
            return false;
        }

        if (!NetWorkUtils.isNetworkAvaiable(getContext())) {
            Toast.makeText(getContext(), R.string.smart_chat_room_network_invalid, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (SmartLiveChatActivityUtil.checkTextLengthIsExceed(SmartLiveChatRoomEngine.getMaxChatInput(), mEt_sendmessage.getText())) {
            Toast.makeText(getContext(), R.string.smart_chat_room_up_to_20, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!getWorker().isLoginSuccess()) {
            Toast.makeText(getContext(), R.string.smart_chat_room_server_invalid, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Only raw emptiness is tested here; whitespace-only text is already blocked because
        // resetDanmakuBtn disables send when the trimmed text is empty.
        if (TextUtils.isEmpty(mEt_sendmessage.getText())) {
            return false;
        }
        return true;
    }

    /**
     * Sizes the emotion panel to the given height, relayouts it, then shows it after the usual 200
     * ms delay.
     */
    public void doOnSizeChange(int height) {
        mEv_emotion.getLayoutParams().height = height;
        mEv_emotion.requestLayout();
        setEmotionViewShow();

    }

    /**
     * Raw screen coordinates are compared with this whole bar's visible rectangle, so a touch on
     * the input row or the panel itself keeps the panel open and any touch outside closes it.
     */
    public void dispatchToDismiss(MotionEvent ev) {

        final int x = (int) ev.getRawX();
        final int y = (int) ev.getRawY();
        Rect rect = new Rect();
        if (mEv_emotion.getVisibility() == View.VISIBLE) {
            getGlobalVisibleRect(rect);
            if (!rect.contains(x, y)) {
                mEv_emotion.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Null-safe close used after sending and after a rate limit refusal.
     */
    public void dismissEmotion() {
        if (mEv_emotion != null && mEv_emotion.getVisibility() == View.VISIBLE) {
            mEv_emotion.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when the back press was used to close the panel, so the caller should not
     * handle it further.
     */
    public boolean onBackPressed() {
        if (mEv_emotion.getVisibility() == View.VISIBLE) {
            mEv_emotion.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Public entry for the host to restyle and recompute buttons, such as after a configuration
     * change.
     */
    public void resetView() {
        resetResourceOnChanged();
        resetDanmakuBtn();
    }


    public void setWorker(IWorker worker) {
        iWorker = worker;
    }

    public IWorker getWorker() {
        return iWorker;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.iv_emoticons == id) {
            // Opening the panel hides the keyboard; closing it refocuses the field and brings the
            // keyboard back.
            if (mEv_emotion.getVisibility() != View.VISIBLE) {
                setEmotionViewShow();
                hideSoftInputFromWindow();

            } else {
                mEt_sendmessage.requestFocus();
                setEmotionViewHidden();
                showSoftInput();
            }
        } else if (R.id.iv_send == id) {
            if (!checkSendEvent()) {
                return;
            }
            // The limit applies only when a frequency is configured (not -1) and limiting is
            // switched on.
            if (VLC_Config.MSG_FREQUENCY!=-1&&VLC_Config.IF_LIMIT_MSG==1) {
                long currentTime = System.currentTimeMillis();
                // Seconds are truncated: with a frequency of 5 and a last send 3.4 s ago, timeDiff
                // is 3, the send is refused and the message shows 2 seconds left.
                long timeDiff = (currentTime - lastSendTime) / 1000;
                if (lastSendTime != 0 && timeDiff < VLC_Config.MSG_FREQUENCY) {
                    RemindUtils.instance.showMessage(ctx, String.format(ctx.getResources().getString(R.string.smart_chat_room_send_message_fast), String.valueOf(VLC_Config.MSG_FREQUENCY - timeDiff)));
                    hideSoftInputFromWindow();
                    dismissEmotion();
                    return;
                }
            }
            // A copy of the text and its spans is taken now, so later edits while the check runs
            // do not change what is sent.
            final Editable sendEditable = new SpannableStringBuilder(mEt_sendmessage.getEditableText());
            final String sendTxt = sendEditable.toString();

            // The sensitive word check runs on an IO thread and its result is delivered on the
            // main thread, where views may be changed.
            Observable.just(sendTxt).flatMap(new Func1<String, Observable<SensitiveCheckResult>>() {
                @Override
                public Observable<SensitiveCheckResult> call(String s) {
                    String gid = "直播";
                    String token = "ugc";
                    return Observable.just(SensitiveWordManager.INSTANCE.getSensitiveWordDetector().checkSensitiveWord(gid, token, s));
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SensitiveCheckResult>() {
                @Override
                public void call(SensitiveCheckResult sensitiveCheckResult) {
                    List<CensorWordListAndIndex> sensitiveWordAndIndexList = sensitiveCheckResult.getCensorWordAndIndexList();
                    // Any hit blocks the send and shows a toast; only when the result asks for a
                    // tip are the hits also marked in the field.
                    if (sensitiveWordAndIndexList != null && sensitiveWordAndIndexList.size() > 0) {
                        if (sensitiveCheckResult.getNeedTipWhenCheckSensitive()) {
                            // highlight the censored words in red inside the input
                            SpannableString spannableString = new SpannableString(sendTxt);
                            for (CensorWordListAndIndex csIndex : sensitiveWordAndIndexList) {
                                if (csIndex.getCensorWordIndex() != null) {
                                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));
                                    // Each index pair gives start and end of a blocked word in
                                    // sendTxt, which has the same offsets as the copied text.
                                    spannableString.setSpan(colorSpan, csIndex.getCensorWordIndex()[0], csIndex.getCensorWordIndex()[1], 33);
                                }
                            }
                            // The marked string is decoded through EmotionManager at the field's
                            // text size before being put back, then the cursor moves to the end.
                            mEt_sendmessage.setText(EmotionManager.getInstance().decode(spannableString, (int) mEt_sendmessage.getTextSize(), (int) mEt_sendmessage.getTextSize()));
                            mEt_sendmessage.setSelection(mEt_sendmessage.length());
                        }

                        Toast.makeText(getContext(), R.string.smart_chat_room_censor_word, Toast.LENGTH_SHORT).show();
                    } else
                        sendMsaage(sendEditable);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    sendMsaage(sendEditable);
                }
            });

        } else if (R.id.iv_danmaku == id) {
            // The event is logged before the orientation test, so it is recorded even in portrait
            // where nothing toggles.
            VLCEventDao.onEvent("vlc_live_barrage", mIsDisplayDanmaku ? "关弹幕" : "开弹幕");
            boolean isVertical = false;
            Activity activity = StyleUtils.contextWrapperToActivity(getContext());
            if (activity instanceof IActivityInfo) {
                isVertical = ((IActivityInfo) activity).getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT;
            }
            // In portrait the danmaku button is hidden by resetDanmakuBtn and the toggle is
            // ignored.
            if (isVertical) {
                return;
            }
            mIsDisplayDanmaku = !mIsDisplayDanmaku;
            resetDanmakuBtn();
            DanmakuManager.getInstance(getContext().getApplicationContext()).notifyDisplayStatusChange(mIsDisplayDanmaku);
        } else if (R.id.iv_extra == id) {
            hideSoftInputFromWindow();
            setEmotionViewHidden();
            // Resets any vertical offset of the bar before the host handles the extra button.
            setTranslationY(0.0f);
            if (iWorker != null) {
                iWorker.onExtraClick(view);
            }
        } else if (R.id.iv_redpacket == id) {
            if (iWorker != null) {
                iWorker.onRedpacketClick(view);
            }
        } else if (R.id.iv_audience_hand == id) {
            // ENABLE asks to connect and HANDS_UP withdraws the request; either disable state only
            // shows a toast, and CONNECTED does nothing.
            if (mStatus == SmartLiveChatFragment.APPLAY_CONNECT_STATUS.ENABLE) {
                iWorker.onApplayConnectClick(true);
            }
            if (mStatus == SmartLiveChatFragment.APPLAY_CONNECT_STATUS.HANDS_UP) {
                iWorker.onApplayConnectClick(false);
            }
            if (mStatus == SmartLiveChatFragment.APPLAY_CONNECT_STATUS.DISABLE || mStatus == SmartLiveChatFragment.APPLAY_CONNECT_STATUS.DISABLE_VISIBLE) {
                Toast.makeText(ctx, R.string.smart_chat_room_hand_disable, Toast.LENGTH_SHORT).show();
            }


        }
    }

    /**
     * Order matters: the host gets the text first, then clearing the field fires the watcher to
     * reset the buttons, and the timestamp starts the next rate limit window.
     */
    private void sendMsaage(Editable text) {
        mChatBottomEvent.onSendClick(text);
        mEt_sendmessage.setText("");
        lastSendTime = System.currentTimeMillis();
        hideSoftInputFromWindow();
        dismissEmotion();
    }

    /**
     * Visibility is changed only when it differs; the same pattern is used for the red packet and
     * hand buttons below.
     */
    public void enableExtra(boolean isEnable) {
        if (isEnable) {
            if (mIv_Extra.getVisibility() == View.GONE) {
                mIv_Extra.setVisibility(View.VISIBLE);
            }
        } else {
            if (mIv_Extra.getVisibility() != View.GONE) {
                mIv_Extra.setVisibility(View.GONE);
            }
        }
    }

    public void enableRedpacket(boolean isEnable) {
        if (isEnable) {
            if (mIv_Redpacket.getVisibility() == View.GONE) {
                mIv_Redpacket.setVisibility(View.VISIBLE);
            }

        } else {
            if (mIv_Redpacket.getVisibility() != View.GONE) {
                mIv_Redpacket.setVisibility(View.GONE);
            }
        }
    }

    public void enableHandsUp(boolean isEnable) {

        if (isEnable) {
            if (mIv_Hand.getVisibility() == View.GONE) {
                mIv_Hand.setVisibility(View.VISIBLE);
            }
        } else {
            if (mIv_Hand.getVisibility() != View.GONE) {
                mIv_Hand.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the status that onClick reads and sets the hand icon: normal for ENABLE, pressed for
     * HANDS_UP, crossed for DISABLE_VISIBLE, and hidden for DISABLE and CONNECTED.
     */
    public void setApplayConnectStatus(SmartLiveChatFragment.APPLAY_CONNECT_STATUS status) {
        mStatus = status;
        switch (status) {
            case ENABLE:
                mIv_Hand.setVisibility(View.VISIBLE);
                mIv_Hand.setImageResource(R.drawable.live_audience_icon_hand_nor);
                break;
            case HANDS_UP:
                mIv_Hand.setVisibility(View.VISIBLE);
                mIv_Hand.setImageResource(R.drawable.live_audience_icon_hand_pres);
                break;
            case DISABLE_VISIBLE:
                mIv_Hand.setVisibility(View.VISIBLE);
                mIv_Hand.setImageResource(R.drawable.live_audience_icon_nohand);
                break;
            case DISABLE:
                mIv_Hand.setVisibility(View.GONE);
                break;
            case CONNECTED:
                mIv_Hand.setVisibility(View.GONE);
                break;
        }
    }


}
