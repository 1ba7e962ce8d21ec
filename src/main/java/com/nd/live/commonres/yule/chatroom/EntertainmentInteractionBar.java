/*
 * A RelativeLayout that inflates the live-room button row and exposes eight icon buttons: chat,
 * share, barrage, screen switching, voice, gift, tool and video. Three mode presets (audience,
 * anchor, replay) and the per-button enable methods control only which buttons are shown. The bar
 * itself is the click handler for every button. onClick routes each tap, by view id, to whichever
 * callback interface was registered for it. The barrage button also keeps an "on"/"off" state in
 * its view tag, which initView seeds and onClick flips together with the icon.
 */
package com.nd.live.commonres.yule.chatroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nd.live.commonres.yule.R;

public class EntertainmentInteractionBar extends RelativeLayout implements View.OnClickListener {

    //界面操作
    private ImageView mIv_chat;
    private ImageView mIv_share;
    private ImageView mIv_barrage;
    private ImageView mIv_switching;
    private ImageView mIv_voice;
    private ImageView mIv_gift;
    private ImageView mIv_tool;
    private ImageView mIv_video;

    //回调
    private ChatOnClickListener chatOnClickListener = null;
    /**
     * Every callback starts null and is set only through its setter; onClick checks for null
     * first, so tapping a button with no registered callback does nothing.
     */
    private GiftOnClickListener giftOnClickListener = null;
    private ToolOnClickListener toolOnClickListener = null;
    private ShareOnClickListener shareOnClickListener = null;
    private VoiceOnClickListener voiceOnClickListener = null;
    private VideoOnClickListener videoOnClickListener = null;
    private SwitchingOnClickListener switchingOnClickListener = null;
    private BarrageOnClickListener barrageOnClickListener = null;

    /**
     * The one- and two-argument constructors fall through to the three-argument one with a null
     * attribute set and style 0, so initView runs exactly once whichever constructor is used.
     */
    public EntertainmentInteractionBar(Context context) {
        this(context, null);
    }

    public EntertainmentInteractionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EntertainmentInteractionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The buttons are built here in the constructor, so they exist before any mode or enable
        // method can be called on the bar.
        initView(context);
    }

    /**
     * The layout is inflated with a null root, so the layout params declared on its root element
     * are not applied; the WRAP_CONTENT params passed to addView at the end take their place.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.e_live_interaction_bar, null);
        mIv_chat = (ImageView) view.findViewById(R.id.iv_chat);//聊天室
        mIv_share = (ImageView) view.findViewById(R.id.iv_share);//分享
        mIv_barrage = (ImageView) view.findViewById(R.id.iv_barrage);//弹幕
        // This has to come after the barrage lookup above, because defaultBarrageStatus writes to
        // mIv_barrage, which is still null until then; it seeds the "on" tag that the toggle in
        // onClick reads.
        defaultBarrageStatus();
        mIv_switching = (ImageView) view.findViewById(R.id.iv_switching);//切屏
        mIv_voice = (ImageView) view.findViewById(R.id.iv_voice);//声音
        mIv_gift = (ImageView) view.findViewById(R.id.iv_gift);//礼物
        mIv_tool = (ImageView) view.findViewById(R.id.iv_tool);//工具
        mIv_video = (ImageView) view.findViewById(R.id.iv_video);//视频

        // One listener serves all eight buttons; onClick tells them apart by view id, so each id
        // here must match a branch there.
        mIv_chat.setOnClickListener(this);
        mIv_share.setOnClickListener(this);
        mIv_barrage.setOnClickListener(this);
        mIv_switching.setOnClickListener(this);
        mIv_voice.setOnClickListener(this);
        mIv_gift.setOnClickListener(this);
        mIv_tool.setOnClickListener(this);
        mIv_video.setOnClickListener(this);
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The tag and the icon are set together so that the tag always describes the icon shown;
     * onClick relies on the tag to decide which way to toggle.
     */
    private void defaultBarrageStatus() {
        mIv_barrage.setTag("on");
        mIv_barrage.setImageResource(R.drawable.live_icon_bottom_btn_barrage_on);
    }

    /**
     * Audience preset: chat, share, gift and barrage are shown; voice, video, tool and switching
     * are removed. Only visibility changes, so callbacks and the barrage on/off state survive a
     * switch between presets.
     */
    public void setLiveAudienceMode() {
        enableChat(true);
        enableShare(true);
        enableGift(true);
        enableVoice(false);
        enableVideo(false);
        enableTool(false);
        enableBarrage(true);
        enableSwitching(false);
    }


    /**
     * Anchor preset: tool and switching are shown in place of gift, and video stays hidden. Voice
     * is hidden in all three presets.
     */
    public void setLiveAnchorMode() {
        enableChat(true);
        enableShare(true);
        enableSwitching(true);
        enableVoice(false);
        enableTool(true);
        enableBarrage(true);
        enableGift(false);
        enableVideo(false);
    }

    /**
     * Replay preset: the audience set plus the video button.
     */
    public void setReplayAudienceMode() {
        enableChat(true);
        enableShare(true);
        enableBarrage(true);
        enableGift(true);
        enableVideo(true);
        enableVoice(false);
        enableTool(false);
        enableSwitching(false);

    }

    /**
     * Enabling only moves a button from GONE to VISIBLE, so a button that is INVISIBLE stays
     * invisible. Disabling moves VISIBLE or INVISIBLE to GONE, so the hidden button takes no space
     * in the layout. The other seven enable methods follow the same rule for their own button.
     */
    public void enableChat(boolean isEnableChat) {
        if (isEnableChat) {
            if (mIv_chat.getVisibility() == View.GONE) {
                mIv_chat.setVisibility(View.VISIBLE);
            }
        } else {
            if (mIv_chat.getVisibility() != View.GONE) {
                mIv_chat.setVisibility(View.GONE);
            }
        }
    }

    public void enableShare(boolean isEnableShare) {
        if (isEnableShare) {
            if (mIv_share.getVisibility() == View.GONE) {
                mIv_share.setVisibility(View.VISIBLE);
            }
        } else {
            if (mIv_share.getVisibility() != View.GONE) {
                mIv_share.setVisibility(View.GONE);
            }
        }
    }


    public void enableSwitching(boolean isEnableSwitching) {
        if (isEnableSwitching) {
            if (mIv_switching.getVisibility() == View.GONE) {
                mIv_switching.setVisibility(View.VISIBLE);
            }
        } else {
            if (mIv_switching.getVisibility() != View.GONE) {
                mIv_switching.setVisibility(View.GONE);
            }
        }
    }

    public void enableGift(boolean isEnableGift) {
        if (isEnableGift) {
            if (mIv_gift.getVisibility() == View.GONE) {
                mIv_gift.setVisibility(View.VISIBLE);
            }
        } else {
            if (mIv_gift.getVisibility() != View.GONE) {
                mIv_gift.setVisibility(View.GONE);
            }
        }
    }

    public void enableVideo(boolean isEnableVideo) {
        if (isEnableVideo) {
            if (mIv_video.getVisibility() == View.GONE) {
                mIv_video.setVisibility(View.VISIBLE);
            }
        } else {
            if (mIv_video.getVisibility() != View.GONE) {
                mIv_video.setVisibility(View.GONE);
            }
        }
    }

    public void enableVoice(boolean isEnableVoice) {
        if (isEnableVoice) {
            if (mIv_voice.getVisibility() == View.GONE) {
                mIv_voice.setVisibility(View.VISIBLE);
            }
        } else {
            if (mIv_voice.getVisibility() != View.GONE) {
                mIv_voice.setVisibility(View.GONE);
            }
        }
    }

    public void enableTool(boolean isEnableTool) {
        if (isEnableTool) {
            if (mIv_tool.getVisibility() == View.GONE) {
                mIv_tool.setVisibility(View.VISIBLE);
            }
        } else {
            if (mIv_tool.getVisibility() != View.GONE) {
                mIv_tool.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hiding the barrage button leaves its tag untouched, so when it is shown again it keeps the
     * on/off state and icon it had before.
     */
    public void enableBarrage(boolean isEnableBarrage) {
        if (isEnableBarrage) {
            if (mIv_barrage.getVisibility() == View.GONE) {
                mIv_barrage.setVisibility(View.VISIBLE);
            }
        } else {
            if (mIv_barrage.getVisibility() != View.GONE) {
                mIv_barrage.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 回调
     */

    public interface ChatOnClickListener {
        void onChatClick(View v);
    }

    /**
     * Registering again replaces the previous callback, and passing null clears it; each button
     * has room for exactly one callback.
     */
    public void setChatOnClickListener(ChatOnClickListener chatOnClickListener) {
        this.chatOnClickListener = chatOnClickListener;
    }


    public interface GiftOnClickListener {
        void onGiftClick(View v);
    }

    public void setGiftOnClickListener(GiftOnClickListener giftOnClickListener) {
        this.giftOnClickListener = giftOnClickListener;
    }


    public interface ToolOnClickListener {
        void onToolClick(View v);
    }

    public void setToolOnClickListener(ToolOnClickListener toolOnClickListener) {
        this.toolOnClickListener = toolOnClickListener;
    }

    public interface ShareOnClickListener {
        void onShareClick(View v);
    }

    public void setShareOnClickListener(ShareOnClickListener shareOnClickListener) {
        this.shareOnClickListener = shareOnClickListener;
    }


    public interface VoiceOnClickListener {
        void onVoiceClick(View v);
    }

    public void setVoiceOnClickListener(VoiceOnClickListener voiceOnClickListener) {
        this.voiceOnClickListener = voiceOnClickListener;
    }

    public interface VideoOnClickListener {
        void onVideoClick(View v);
    }

    public void setVideoOnClickListener(VideoOnClickListener videoOnClickListener) {
        this.videoOnClickListener = videoOnClickListener;
    }

    public interface SwitchingOnClickListener {
        void onSwitchingClick(View v);
    }

    public void setSwitchingOnClickListener(SwitchingOnClickListener switchingOnClickListener) {
        this.switchingOnClickListener = switchingOnClickListener;
    }

    public interface BarrageOnClickListener {
        void onBarrageClick(View v);
    }

    public void setBarrageOnClickListener(BarrageOnClickListener barrageOnClickListener) {
        this.barrageOnClickListener = barrageOnClickListener;
    }

    public interface LiveRoomInfoOnClickListener {
        void onLiveRoomInfoClick(View v);
    }


    @Override
    public void onClick(View view) {
        // The tapped view is handed to its callback unchanged, so the callback receives the
        // ImageView itself.
        int viewId = view.getId();
        if (R.id.iv_chat == viewId) {//聊天室
            if (chatOnClickListener != null) {
                chatOnClickListener.onChatClick(view);
            }
        } else if (R.id.iv_share == viewId) {//分享
            if (shareOnClickListener != null) {
                shareOnClickListener.onShareClick(view);
            }
        } else if (R.id.iv_switching == viewId) {//切屏
            if (switchingOnClickListener != null) {
                switchingOnClickListener.onSwitchingClick(view);
            }
        } else if (R.id.iv_gift == viewId) {//礼物
            if (giftOnClickListener != null) {
                giftOnClickListener.onGiftClick(view);
            }
        } else if (R.id.iv_video == viewId) {//视频
            if (videoOnClickListener != null) {
                videoOnClickListener.onVideoClick(view);
            }

        } else if (R.id.iv_voice == viewId) {//声音
            if (voiceOnClickListener != null) {
                voiceOnClickListener.onVoiceClick(view);
            }

        } else if (R.id.iv_tool == viewId) {//工具
            if (toolOnClickListener != null) {
                toolOnClickListener.onToolClick(view);
            }

        } else if (R.id.iv_barrage == viewId) {//弹幕
            // The barrage toggle sits inside the null check, so with no barrage callback
            // registered a tap changes neither the tag nor the icon.
            if (barrageOnClickListener != null) {
                // Concatenating with "" turns a null tag into the text "null", which matches
                // neither branch. A tag other than "on"/"off" therefore leaves the icon as it is,
                // and the callback still runs.
                if ("on".equals("" + mIv_barrage.getTag())) {
                    mIv_barrage.setTag("off");
                    mIv_barrage.setImageResource(R.drawable.live_icon_bottom_btn_barrage_off);
                } else if ("off".equals("" + mIv_barrage.getTag())) {
                    mIv_barrage.setTag("on");
                    mIv_barrage.setImageResource(R.drawable.live_icon_bottom_btn_barrage_on);
                }
                // The callback runs after the toggle, so it can read the new state from the view's
                // tag. For example, a tag of "on" becomes "off", the off icon is shown, and then
                // onBarrageClick sees "off".
                barrageOnClickListener.onBarrageClick(view);
            }

        }
    }
}
