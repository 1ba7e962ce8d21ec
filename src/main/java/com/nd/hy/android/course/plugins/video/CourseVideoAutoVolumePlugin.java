/*
 * Shows a mute toggle button only in auto-play mode, which is on when the player's argument bundle
 * holds a PlatformResource whose extra data maps "auto_play_mode" to true. In that mode it starts
 * muted and shows and hides itself with the toolbar. While the user has not unmuted it, entering
 * full screen plays at the system volume level and leaving full screen mutes again. isMuteMode
 * records the user's choice and is shared by the click and full-screen callbacks. Volume is
 * changed only when the player's engine is an MPEngine.
 */
package com.nd.hy.android.course.plugins.video;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.nd.hy.android.course.R;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.listener.OnFullScreenListener;
import com.nd.sdp.ele.android.video.core.listener.OnToolBarListener;
import com.nd.sdp.ele.android.video.core.system.Volume;
import com.nd.sdp.ele.android.video.engine.AbsVideoEngine;
import com.nd.sdp.ele.android.video.engine.mp.MPEngine;


/**
 * 自动播放模式下显示的静音开关：非全屏时默认静音，全屏时跟随系统音量
 */

public class CourseVideoAutoVolumePlugin extends VideoPlugin implements View.OnClickListener, OnToolBarListener, OnFullScreenListener
{
    private ImageButton mBtn;
    /**
     * Starts true because onCreated mutes the player in auto-play mode, so the flag and the closed
     * icon agree from the start.
     */
    private boolean isMuteMode = true;
    /**
     * Set only on the auto-play path in onCreated; while false, the toolbar and full-screen
     * callbacks return at once and the button stays hidden.
     */
    private boolean isNeedShow;
    /**
     * Divisor in setVolume; it is read once here in onCreated, so setVolume relies on onCreated
     * having run first.
     */
    private int maxVolume;

    public CourseVideoAutoVolumePlugin(PluginContext pluginContext, PluginEntry pluginEntry)
    {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated()
    {
        super.onCreated();
        initView();
        maxVolume = new Volume(getContext()).getMaxVolume();
        if (getVideoPlayer() != null)
        {
            Bundle bundle = getVideoPlayer().getArguments();
            if (bundle != null)
            {
                PlatformResource resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
                // The key must map to a non-null Boolean, because the cast unboxes the value; a
                // missing key or false takes the hide path below.
                if (resource != null && resource.getExData().containsKey("auto_play_mode") && (Boolean) resource.getExData().get("auto_play_mode"))
                {
                    isNeedShow = true;
                    // Tells this app's listeners that the toolbar is shown (isHidden false) before
                    // the button is shown, so both start out visible.
                    NotificationService.get(getAppId()).onToolBarStateChanged(false);
                    show();
                    // Mutes the player to match isMuteMode, which starts true.
                    setMute();
                    return;
                }
            }
        }
        // Reached when there is no player, no bundle, no resource or no auto-play flag; the button
        // stays hidden.
        hide();
    }

    private void initView()
    {
        mBtn = (ImageButton) findViewById(R.id.btn_auto_volume);
        mBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        // Branches on the state before the click: when muted it restores volume and shows the open
        // icon, otherwise it mutes and shows the closed icon. For example, the first click after
        // onCreated finds true, unmutes, and leaves the flag false.
        if (isMuteMode)
        {
            mBtn.setImageResource(R.drawable.ele_course_icon_volume_open);
            setVolume();
        }
        else
        {
            mBtn.setImageResource(R.drawable.ele_course_icon_volume_close);
            setMute();
        }

        // Flipped after the action so that the branch above sees the old state.
        isMuteMode = !isMuteMode;
    }

    @Override
    public void onToolBarStateChanged(boolean isHidden)
    {
        if (!isNeedShow)
        {
            return;
        }
        // The button follows the toolbar: it hides with it and shows with it.
        if (isHidden)
        {
            hide();
        }
        else
        {
            show();
        }
    }

    @Override
    public void onBeforeFullScreen(boolean isFullScreen)
    {
        if (!isNeedShow)
        {
            return;
        }

        // isMuteMode is left true here, which is what lets the exit branch below mute again. If
        // the user has unmuted (false), neither branch runs and the volume is left as it is.
        if (isFullScreen && isMuteMode)
        {
            setVolume();
        }

        if (!isFullScreen && isMuteMode)
        {
            setMute();// 退出全屏后恢复静音
        }
    }

    /**
     * 设置静音模式
     */
    private void setMute()
    {
        if (getVideoPlayer() != null)
        {
            AbsVideoEngine videoEngine = getVideoPlayer().getVideoEngine();
            // Engines other than MPEngine are left untouched, so the mute has no effect on them.
            if (videoEngine instanceof MPEngine)
            {
                ((MPEngine) videoEngine).getMediaPlayer().setVolume(0, 0);
            }
        }
    }

    /**
     * 退出静音模式
     */
    private void setVolume()
    {
        if (getVideoPlayer() != null)
        {
            AbsVideoEngine videoEngine = getVideoPlayer().getVideoEngine();
            if (videoEngine instanceof MPEngine)
            {
                MPEngine engine = (MPEngine) videoEngine;
                // The player volume is scaled by maxVolume. For example, 5 with a maximum of 15
                // gives 0.333 for both channels.
                float volumeCurrent = getVideoPlayer().getVolume() * 1.0f / maxVolume;
                engine.getMediaPlayer().setVolume(volumeCurrent, volumeCurrent);// 跟随系统音量
            }
        }
    }

    /**
     * Required by OnToolBarListener; toolbar animations need no handling here.
     */
    @Override
    public void onToolBarActionStart()
    {

    }

    @Override
    public void onToolBarActionEnd()
    {

    }
}
