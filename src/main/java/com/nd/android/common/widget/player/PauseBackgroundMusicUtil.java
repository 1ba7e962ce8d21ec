/*
 * Manages audio focus for AudioRecordPlayer and can pause or resume music from another app.
 * muteAudioFocus requests or abandons transient focus with one shared listener, which stops and
 * releases the player on a permanent loss. pauseBackgroundMusic records whether music was active,
 * then sends media-button broadcasts to the package of the registered media receiver. When those
 * broadcasts leave the music running, it injects a key press on a single background thread
 * instead. replyBackgroundMusic resumes only when that recorded flag is set.
 */
package com.nd.android.common.widget.player;

import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.provider.Settings;
import android.view.KeyEvent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 音频焦点改变 时去控制播放器
 */
public class PauseBackgroundMusicUtil {
    /**
     * Written only by pauseBackgroundMusic and read by replyBackgroundMusic; nothing here resets
     * it, so every resume sees the value from the last pause.
     */
    private static boolean isPlayingBackgroundMusic;

    /**
     * One worker thread runs the blocking key injections in order, off the caller's thread.
     */
    private static ExecutorService sExecutorService = Executors.newSingleThreadExecutor();

    private static final String MEDIA_RECEIVER = "media_button_receiver";
    private static final String KUGOU_PACKAGENAME = "com.kugou.android";

    /**  音频焦点监听  **/
    private static OnAudioFocusChangeListener afChangeListener = new OnAudioFocusChangeListener() {
        //当一个音频焦点请求 被授权或 失败 会调用此方法。
        public void onAudioFocusChange(int focusChange) {
            // Only a permanent loss reacts; transient loss or ducking leaves playback running.
            switch (focusChange) {
                //长时间失去焦点
                case AudioManager.AUDIOFOCUS_LOSS:
                    AudioRecordPlayer.INSTANCE.stopAndRelease();
                    break;
            }
        }
    };

    /**
     * 负责 音频焦点控制
     *
     * @param request  true 请求音频焦点，false 释放音频焦点
     */
    public static boolean muteAudioFocus(Context context, boolean request) {
        if (context == null) {
            return false;
        }
        boolean result = false;
        AudioManager am =(AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        if (request) {
            // The same listener instance is used for the request and the abandon, because
            // abandonAudioFocus matches by listener; true means the system granted the change.
            int result1 = am.requestAudioFocus(afChangeListener,
                    // Use the music stream.
                    AudioManager.STREAM_MUSIC,
                    // Request transient focus.
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if(result1 == AudioManager.AUDIOFOCUS_REQUEST_GRANTED){
                result = true;
            }
        } else {
            int result1 = am.abandonAudioFocus(afChangeListener);
            if (result1 == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                result = true;
            }
        }

        return result;
    }


    /**
     * 暂停播放
     * @param context
     */
    public static void pauseBackgroundMusic(Context context) {
        if(context == null) {
            return;
        }

        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        isPlayingBackgroundMusic = audioManager.isMusicActive();
        if(!isPlayingBackgroundMusic) {
            // 没有在播放就不用发了，免得状态错了
            return;
        }
        sendMediaButton(context, KeyEvent.KEYCODE_MEDIA_PAUSE);
        // If the media receiver belongs to the package in the constant above, the broadcast alone
        // is used; otherwise, if music is still active, a key press is injected as a fallback.
        if(KUGOU_PACKAGENAME.equals(getRunningMusicPackageName(context))) {
            return;
        }
        if(!audioManager.isMusicActive()) {
            return;
        }
        simulateKeystroke(context, KeyEvent.KEYCODE_MEDIA_PAUSE);
    }

    /**
     * 恢复播放
     * @param context
     */
    public static void replyBackgroundMusic(Context context) {
        // Resume happens only when the last pause saw music playing, so music the user had already
        // stopped is not started.
        if(isPlayingBackgroundMusic && context != null) {
            sendMediaButton(context, KeyEvent.KEYCODE_MEDIA_PLAY);
            AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            if(audioManager.isMusicActive()) {
                return;
            }
            simulateKeystroke(context, KeyEvent.KEYCODE_MEDIA_PLAY);
        }
    }

    /**
     * 获取正在运行的音乐播放器的包名
     */
    private static String getRunningMusicPackageName(Context context) {
        if(context == null) {
            return "";
        }
        try {
            // Reads the system setting that names the current media-button receiver component; a
            // missing or malformed value ends in an exception, which is caught and turned into an
            // empty package name.
            ComponentName cn = ComponentName.unflattenFromString(Settings.System.getString(context.getContentResolver(), MEDIA_RECEIVER));
            return cn.getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 向当前播放器发送暂停或播放键消息
     * @param keyCode
     */
    private static void sendMediaButton(Context context, int keyCode) {
        if(context == null) {
            return;
        }
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        // A play key is always sent, while other keys are sent only when music is active.
        if(keyCode != KeyEvent.KEYCODE_MEDIA_PLAY && !audioManager.isMusicActive()) {
            // 没有在播放就不用发了
            return;
        }
        String packageName = getRunningMusicPackageName(context);

        // A down event and an up event go out as two broadcasts to form one full key press aimed
        // at the receiver's package.
        KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        Intent downIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        downIntent.putExtra(Intent.EXTRA_KEY_EVENT, downEvent);
        downIntent.setPackage(packageName);
        context.sendBroadcast(downIntent);

        KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
        Intent upIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        upIntent.putExtra(Intent.EXTRA_KEY_EVENT, upEvent);
        upIntent.setPackage(packageName);
        context.sendBroadcast(upIntent);
    }

    private static void simulateKeystroke(Context context, final int keyCode) {
        if(context == null) {
            return;
        }
        sExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // sendKeyDownUpSync blocks until the key is delivered, so it runs on the
                    // executor thread; any exception it throws is printed and dropped.
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(keyCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
