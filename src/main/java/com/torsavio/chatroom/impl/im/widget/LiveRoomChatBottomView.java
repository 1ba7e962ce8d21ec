package com.torsavio.chatroom.impl.im.widget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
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
import com.torsavio.chatroom.impl.danmaku.manager.DanmakuManager;
import com.torsavio.chatroom.impl.im.filters.SmartLiveChatInputFilter;
import com.torsavio.chatroom.impl.im.fragment.BroadcastRoomChatFragment;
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

/**
 * 聊天底部输入框
 *
 */
public class LiveRoomChatBottomView extends LinearLayout implements View.OnClickListener {
    private View mV_bottom_divider;
    private ImageView mIv_emoticons;
    private ImageView mIv_send;
    private ImageView mIv_danmaku;
    private ImageView mIv_Extra;
    private ImageView mIv_Redpacket;
    private ImageView mIv_Hand;
    private EmotionAppcompatEditText mEt_sendmessage;
    private RelativeLayout mRl_input;
    private IHawkingLiveChatBottomEvent mChatBottomEvent;
    private EmotionView mEv_emotion;
    private Context ctx;
    // 弹幕开关
    private boolean mIsDisplayDanmaku = true;
    private  IWorker iWorker = null;
    private BroadcastRoomChatFragment.APPLAY_CONNECT_STATUS mStatus;

    public interface IWorker{
        void onApplayConnectClick(boolean connect);
        void onExtraClick(View view);
        void onRedpacketClick(View view);
    }

	public LiveRoomChatBottomView(Context ctx){
		// Every constructor chains to the three-argument one, so views, listeners and emotion data
		// are set up exactly once.
		this(ctx,null);
	}
	public LiveRoomChatBottomView(Context context, AttributeSet attrs){
		this(context,attrs, 0);
	}
    public LiveRoomChatBottomView(Context ctx, AttributeSet attrs, int defStyle){
    	super(ctx,attrs,defStyle);
         this.ctx = ctx;
    	 initView();
         initEvent();
         EmotionManager.getInstance().initData(ctx);
    }

    private void initView(){
        LayoutInflater.from(getContext())
        .inflate(R.layout.smart_chat_layout_liveroom_bottom, this, true);
        // Pins this bar to the bottom. The layout params are RelativeLayout ones, so the parent is
        // expected to be a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setLayoutParams(params);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mV_bottom_divider =findViewById(R.id.v_bottom_divider);
        mRl_input = (RelativeLayout) findViewById(R.id.rl_input);
		mIv_emoticons = (ImageView) findViewById(R.id.iv_emoticons);
		mIv_send = (ImageView) findViewById(R.id.iv_send);
        mIv_danmaku = (ImageView) findViewById(R.id.iv_danmaku);
        mIv_Extra = (ImageView) findViewById(R.id.iv_extra);
        mIv_Redpacket = (ImageView) findViewById(R.id.iv_redpacket);
        mEt_sendmessage = (EmotionAppcompatEditText) findViewById(R.id.et_sendmessage);
        mIv_Hand = (ImageView) findViewById(R.id.iv_audience_hand);
		mEv_emotion = (EmotionView) findViewById(R.id.ev_emotion);
        // Sending from the emotion panel is a no-op here. Emotions are inserted into
        // mEt_sendmessage and go out with the send button.
        mEv_emotion.init(6, new IEmotionEventV2() {
            @Override
            public void onEmotionSend(String s, int i, int i1, long l) {
            }
        }, mEt_sendmessage);

        // Reads the stored danmaku state and pushes it back to the manager, so the manager's
        // listeners and this button start from the same value.
        mIsDisplayDanmaku = DanmakuManager.getInstance(getContext().getApplicationContext()).getDisplayStatus();
        AppDebugUtils.get().logd(getClass().getSimpleName(), "mIsDisplayDanmaku=" + mIsDisplayDanmaku);
        DanmakuManager.getInstance(getContext().getApplicationContext()).notifyDisplayStatusChange(mIsDisplayDanmaku);
		resetResourceOnChanged();
        resetDanmakuBtn();
    }
    private void initEvent(){
        mIv_emoticons.setOnClickListener(this);
        mIv_send.setOnClickListener(this);
        mIv_danmaku.setOnClickListener(this);
        mIv_Extra.setOnClickListener(this);
        mIv_Redpacket.setOnClickListener(this);
        mIv_Hand.setOnClickListener(this);
        mEt_sendmessage.setOnTouchListener(mOnEditTouchListener);

        // 设置最大字符输入限制
        final InputFilter[] filters = mEt_sendmessage.getFilters();
        InputFilter fileterMax = new SmartLiveChatInputFilter(SmartLiveChatRoomEngine.getMaxChatInput());
        InputFilter[] backFilters;
        // Appends the length filter and keeps the filters the field already has. An empty array
        // takes the single-element branch.
        if(filters.length > 0){
            backFilters = new InputFilter[filters.length + 1];
            System.arraycopy(filters,0,backFilters,0,filters.length);
            backFilters[backFilters.length - 1] = fileterMax;
        }
        else{
            backFilters = new InputFilter[]{fileterMax};
        }
        mEt_sendmessage.setFilters(backFilters);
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

        // Setting the current text again runs it through the filter just added and through the
        // watcher, so the button state matches before any typing.
        mEt_sendmessage.setText(mEt_sendmessage.getText());
    }

	private void resetResourceOnChanged(){
		Context con = StyleUtils.contextWrapperToActivity(getContext());
		// Only an IActivityInfo host can report portrait. Any other context is styled as
		// landscape.
		boolean isVertical = con instanceof IActivityInfo && ((IActivityInfo) con).getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		mV_bottom_divider.setBackgroundResource(isVertical ? R.color.smart_chat_room_chat_bottom_divider_vertical : R.color.smart_chat_room_chat_bottom_divider_landscape);
		mRl_input.setBackgroundResource(isVertical ? R.color.smart_chat_room_chat_bottom_bg_vertical : R.color.smart_chat_room_chat_bottom_bg_landscape);
		mIv_emoticons.setImageResource(isVertical ? R.drawable.smart_chat_room_input_bottom_face : R.drawable.smart_chat_room_bottom_btn_face);
		mIv_send.setImageResource(!TextUtils.isEmpty(mEt_sendmessage.getText()) && !TextUtils.isEmpty(mEt_sendmessage.getText().toString().trim()) ? (isVertical ? R.drawable.smart_chat_room_input_bottom_send : R.drawable.smart_chat_room_bottom_btn_send) : R.drawable.general_input_bottom_send_android_grey);
		mEt_sendmessage.setBackgroundResource(isVertical ? R.drawable.smart_chat_room_chat_input_bg_vertical : R.drawable.smart_chat_room_chat_input_bg_landscape);
		int resId = (isVertical ? R.color.smart_chat_room_chat_input_hint_vertical : R.color.smart_chat_room_chat_input_hint_landscape);
		mEt_sendmessage.setHintTextColor(getResources().getColor(resId));
		resId = isVertical ? R.color.smart_chat_room_chat_input_text_vertical : R.color.smart_chat_room_chat_input_text_landscape;
		mEt_sendmessage.setTextColor(getResources().getColor(resId));

	}
    /**
     * 重置关闭弹幕按钮
     */
    private void resetDanmakuBtn(){
        boolean isHide = TextUtils.isEmpty(mEt_sendmessage.getText())  || TextUtils.isEmpty(mEt_sendmessage.getText().toString().trim());
        // 竖屏
        Context con = StyleUtils.contextWrapperToActivity(getContext());
        boolean isVertical = con instanceof IActivityInfo && ((IActivityInfo) con).getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // Blank means empty or whitespace only. In landscape a blank input hides send and shows
        // the danmaku toggle in its place. In portrait send stays visible but disabled, and the
        // toggle is always gone.
        boolean isHideSend = !isVertical && isHide;
        mIv_send.setVisibility(isHideSend ? View.GONE : View.VISIBLE);
        mIv_send.setEnabled(!isHide);
        isVertical = con instanceof IActivityInfo && ((IActivityInfo)con).getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        mIv_send.setImageResource(!TextUtils.isEmpty(mEt_sendmessage.getText()) && !TextUtils.isEmpty(mEt_sendmessage.getText().toString().trim()) ? (isVertical ? R.drawable.smart_chat_room_input_bottom_send : R.drawable.smart_chat_room_bottom_btn_send) : R.drawable.general_input_bottom_send_android_grey);
        mIv_danmaku.setEnabled(isHideSend);
        mIv_danmaku.setVisibility(isHideSend ? View.VISIBLE : View.GONE);
        mIv_danmaku.setImageResource(mIsDisplayDanmaku ?
                R.drawable.smart_chat_room_bottom_btn_danmu : R.drawable.live_audience_icon_nobarrage);
    }


    /**
     * 只弹出软键盘
     */
    private void showSoftInput(){
        KeyboardUtils.showSoftInput(StyleUtils.contextThemeWrapperToActivity(getContext()), mEt_sendmessage);
    }
    /**
     * 隐藏软键盘
     */
    private void hideSoftInputFromWindow(){
        KeyboardUtils.hideSoftInput(getContext());
    }

    /**
     * 隐藏表情控件
     */
    public void setEmotionViewHidden(){
        if(null != mEv_emotion){
        	// Hides at once and again after 200 ms. A show posted with the same delay just before
        	// this runs first, so the later GONE still wins.
        	mEv_emotion.setVisibility(View.GONE);
            mEv_emotion.postDelayed(new Runnable() {
                @Override
                public void run() {
                	mEv_emotion.setVisibility(View.GONE);
                }
            },200);

        }
    }
    /**
     * 显示表情控件
     */
    public void setEmotionViewShow(){
        if(null != mEv_emotion){
        	// The 200 ms delay matches the re-hide in setEmotionViewHidden, which keeps the order
        	// of show and hide posts.
        	mEv_emotion.postDelayed(new Runnable() {
                @Override
                public void run() {
                	mEv_emotion.setVisibility(View.VISIBLE);
                }
            },200);
        }
    }
    private void onEditTextTouch() {
        setEmotionViewHidden();
        showSoftInput();
        mEt_sendmessage.requestFocus();
    }
    private float mCurX;
    private float mCurY;
    private long mOnClickTimeOffset = 0;
    private OnTouchListener mOnEditTouchListener = new OnTouchListener() {
        private long mOnReleaseTimeOffset;
        private float mOffsetX;
        private float mOffsetY;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mOnClickTimeOffset = System.currentTimeMillis();
                    mCurX = event.getX();
                    mCurY = event.getY();
                    break;
                case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture also counts as a tap and brings up the keyboard.
                case MotionEvent.ACTION_UP:
                    mOnReleaseTimeOffset = System.currentTimeMillis();
                    mOffsetX = Math.abs(event.getX() - mCurX);
                    mOffsetY = Math.abs(event.getY() - mCurY);
                    onEditTextTouch();
                    break;
            }
            // Returns false so the EditText still handles the touch itself for focus and cursor
            // placement.
            return false;
        }
    };

    private boolean checkSendEvent(){
        if(null == mChatBottomEvent){
            // With no send listener set, sending is refused without any toast.
            return false;
        }
        if(!NetWorkUtils.isNetworkAvaiable(getContext())){
            Toast.makeText(getContext(),R.string.smart_chat_room_network_invalid,Toast.LENGTH_SHORT).show();
            return false;
        }
        // 当输入文本长度超过最大输入限制时，显示提示
        if (SmartLiveChatActivityUtil.checkTextLengthIsExceed(SmartLiveChatRoomEngine.getMaxChatInput(), mEt_sendmessage.getText())) {
            Toast.makeText(getContext(), R.string.smart_chat_room_up_to_20, Toast.LENGTH_SHORT).show();
            return false;
        }
        // Only an empty field stops the send here. Whitespace-only text passes this check,
        // although resetDanmakuBtn disables the button for it.
        return !TextUtils.isEmpty(mEt_sendmessage.getText());
    }

    /**
     * 添加发送事件
     * @param chatBottomEvent 发送事件
     */
    public void setChatBottomEvent(IHawkingLiveChatBottomEvent chatBottomEvent) {
        this.mChatBottomEvent = chatBottomEvent;
    }

    /**
     * 调整表情键盘高度并显示
     *
     */
    public void doOnSizeChange(int currentValue){
    	// currentValue is the new panel height in pixels. The panel is shown only after the 200 ms
    	// delay in setEmotionViewShow.
    	mEv_emotion.getLayoutParams().height = currentValue;
    	mEv_emotion.requestLayout();
        setEmotionViewShow();
    }
    /**
     * 点击本控件区域外时收起表情
     * @param event
     */
    public void dispatchToDismiss(MotionEvent event){
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        Rect rect = new Rect();
        // The emotion panel is a child of this view, so touches on it fall inside the rect and
        // keep it open.
        if (mEv_emotion.getVisibility() == View.VISIBLE) {
            getGlobalVisibleRect(rect);
            if (!rect.contains(x, y)) {
            	mEv_emotion.setVisibility(GONE);
            }
        }
    }

    /**
     * 收起表情
     */
    public void dismissEmotion(){
        if (null != mEv_emotion && mEv_emotion.getVisibility() == View.VISIBLE) {
        	mEv_emotion.setVisibility(GONE);
        }
    }

    public boolean onBackPressed(){
        // Returns true when back was used to close the emotion panel, so the caller should not
        // handle it further.
        if(mEv_emotion.getVisibility() == View.VISIBLE){
        	mEv_emotion.setVisibility(GONE);
            return true;
        }
        return false;
    }

    public void  resetView(){
        resetResourceOnChanged();
        resetDanmakuBtn();
    }

    public void setWorker(IWorker worker){
        this.iWorker = worker;
    }

    public IWorker getWorker(){
        return iWorker;
    }

    private long lastSendTime = 0;
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_emoticons) {
                // Opening the panel closes the keyboard. Closing it focuses the field first so the
                // keyboard has a target.
                if (mEv_emotion.getVisibility() != View.VISIBLE) {
                    setEmotionViewShow();
                    hideSoftInputFromWindow();
                }else{
                    mEt_sendmessage.requestFocus();
                    setEmotionViewHidden();
                    showSoftInput();
                }
        } else if (id == R.id.iv_send) {
                if (!checkSendEvent()) {
                    return;
                }
                // 频率控制
                if(VLC_Config.IF_LIMIT_MSG == 1 && VLC_Config.MSG_FREQUENCY != -1){
                    boolean sendFast = false;
                    // 判断发信帧率是否过快 并做限制
                    long currentMills = System.currentTimeMillis();
                    long interval = (currentMills - lastSendTime)/1000;
                    // lastSendTime 0 means nothing has been sent yet, so the first send is never
                    // throttled. The interval is truncated to whole seconds: with MSG_FREQUENCY 5
                    // and the last send 3.7 s ago, interval is 3, the send is blocked and the hint
                    // shows 2.
                    if(lastSendTime != 0 && interval < VLC_Config.MSG_FREQUENCY){
                        sendFast = true;
                    }
                    // A throttled send also closes the keyboard and the emotion panel, but the
                    // text stays in the field.
                    if(sendFast){
                        RemindUtils.instance.showMessage(ctx,String.format(ctx.getResources().getString(R.string.smart_chat_room_send_message_fast),String.valueOf(VLC_Config.MSG_FREQUENCY-interval)));
                        hideSoftInputFromWindow();
                        dismissEmotion();
                        return;
                    }
                }
                final Editable sendEditable = new SpannableStringBuilder(mEt_sendmessage.getEditableText());
                final String sendTxt = sendEditable.toString();
                // The sensitive-word check runs on an io thread and its result is handled on the
                // main thread. If the check throws, the message is sent anyway.
                Observable.just(sendTxt)
                        .flatMap(new Func1<String, Observable<SensitiveCheckResult>>() {
                            @Override
                            public Observable<SensitiveCheckResult> call(String s) {
                                SensitiveCheckResult result = SensitiveWordManager.INSTANCE.getSensitiveWordDetector()
                                        .checkSensitiveWord("直播", "ugc", s);
                                return Observable.just(result);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<SensitiveCheckResult>() {
                            @Override
                            public void call(SensitiveCheckResult result) {
                                List<CensorWordListAndIndex> censorWordListAndIndex = result.getCensorWordAndIndexList();
                                if(censorWordListAndIndex != null && censorWordListAndIndex.size() > 0){
                                    // When no tip is required, the send is still refused and the
                                    // toast is shown, but the words are not highlighted.
                                    if (result.getNeedTipWhenCheckSensitive()) {
                                        SpannableString ssString = new SpannableString(sendTxt);
                                        for (CensorWordListAndIndex censorWordAndIndex : censorWordListAndIndex) {
                                            if(censorWordAndIndex.getCensorWordIndex() == null){
                                                continue;
                                            }
                                            // Index [0] is the span start and [1] its end. A word
                                            // without indices is skipped rather than failing the
                                            // whole highlight.
                                            ssString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),
                                                    censorWordAndIndex.getCensorWordIndex()[0], censorWordAndIndex.getCensorWordIndex()[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                        }
                                        mEt_sendmessage.setText(
                                                EmotionManager.getInstance().decode(
                                                        ssString, (int) mEt_sendmessage.getTextSize(),
                                                        (int) mEt_sendmessage.getTextSize()));
                                        mEt_sendmessage.setSelection(mEt_sendmessage.length());
                                    }
                                    Toast.makeText(getContext(), R.string.smart_chat_room_censor_word,Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // The captured text, the one that was checked, is sent.
                                sendMsaage(sendEditable);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                sendMsaage(sendEditable);
                            }
                        });
        } else if (id == R.id.iv_danmaku) {
                Context con = StyleUtils.contextWrapperToActivity(getContext());
                boolean isVertical = con instanceof IActivityInfo && ((IActivityInfo)con).getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                // In portrait the toggle is never shown, so a stray click is ignored.
                if(isVertical){
                    return ;
                }
                mIsDisplayDanmaku = !mIsDisplayDanmaku;
                resetDanmakuBtn();
                DanmakuManager.getInstance(getContext().getApplicationContext()).notifyDisplayStatusChange(mIsDisplayDanmaku);
        } else if (id == R.id.iv_extra) {
                hideSoftInputFromWindow();
                setEmotionViewHidden();
                // Puts the bar back at its laid-out vertical position before the extra action
                // runs.
                setTranslationY(0);
                if(null != iWorker)
                    iWorker.onExtraClick(view);
        } else if (id == R.id.iv_redpacket) {
                if(null != iWorker)
                    iWorker.onRedpacketClick(view);
        } else if (id == R.id.iv_audience_hand) {
                //如果主播允许连麦状态，默认点击为观众举手
                if(mStatus == BroadcastRoomChatFragment.APPLAY_CONNECT_STATUS.ENABLE){
                    iWorker.onApplayConnectClick(true);
                }
                //如果是举手中，默认点击为观众取消举手
                if(mStatus == BroadcastRoomChatFragment.APPLAY_CONNECT_STATUS.HANDS_UP){
                    iWorker.onApplayConnectClick(false);
                }
                //如果是禁止连麦状态,点击toast主播禁止连麦
                if(mStatus == BroadcastRoomChatFragment.APPLAY_CONNECT_STATUS.DISABLE
                        || mStatus == BroadcastRoomChatFragment.APPLAY_CONNECT_STATUS.DISABLE_VISIBLE){
                    Toast.makeText(ctx, R.string.smart_chat_room_hand_disable, Toast.LENGTH_SHORT).show();
                }
        }
    }

    private void sendMsaage(Editable text){
        mChatBottomEvent.onSendClick(text);
        mEt_sendmessage.setText("");
        // Recording the time only after a successful hand-off means blocked or censored attempts
        // do not restart the throttle window.
        lastSendTime = System.currentTimeMillis();
        hideSoftInputFromWindow();
        dismissEmotion();
    }

    public void enableExtra(boolean isShow){
        if(isShow){
            // Visibility is only changed when it differs, so repeated calls with the same flag
            // cause no relayout.
            if(mIv_Extra.getVisibility() == GONE){
                mIv_Extra.setVisibility(VISIBLE);
            }
        }else{
            if(mIv_Extra.getVisibility() != GONE){
                mIv_Extra.setVisibility(GONE);
            }
        }
    }
    public void enableRedpacket(boolean isShow){
        if(isShow){
            if(mIv_Redpacket.getVisibility() == GONE){
                mIv_Redpacket.setVisibility(VISIBLE);
            }
        }else{
            if(mIv_Redpacket.getVisibility() != GONE){
                mIv_Redpacket.setVisibility(GONE);
            }
        }
    }

    public void enableHandsUp(boolean isShow){
        if(isShow){
            if(mIv_Hand.getVisibility() == GONE){
                mIv_Hand.setVisibility(VISIBLE);
            }
        }else{
            if(mIv_Hand.getVisibility() != GONE){
                mIv_Hand.setVisibility(GONE);
            }
        }
    }

    public void setApplayConnectStatus(BroadcastRoomChatFragment.APPLAY_CONNECT_STATUS status){
        mStatus = status;
        // status must not be null, because switching on a null enum throws. The value is stored
        // before the switch, so the click handling follows it even for unmatched cases.
        switch (status){
            case ENABLE:
                mIv_Hand.setVisibility(VISIBLE);
                mIv_Hand.setImageResource(R.drawable.live_audience_icon_hand_nor);
                break;
            case DISABLE:
            case DISABLE_VISIBLE:
                mIv_Hand.setVisibility(VISIBLE);
                mIv_Hand.setImageResource(R.drawable.live_audience_icon_nohand);
                break;
            case HANDS_UP:
                mIv_Hand.setVisibility(VISIBLE);
                mIv_Hand.setImageResource(R.drawable.live_audience_icon_hand_pres);
                break;
            // While connected the hand button is hidden, and clicks in that state do nothing.
            case CONNECTED:
                mIv_Hand.setVisibility(GONE);
                break;
            default:
                break;
        }
    }
}
