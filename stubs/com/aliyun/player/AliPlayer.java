// Stand-in for the Aliyun player SDK's com.aliyun.player.AliPlayer (not served by Maven Central).
// No media is decoded: prepare() reports prepared and, with auto play, the started state (3) and
// rendering start; start/pause/stop report states 3/4/5. Callbacks run on the main thread after the
// call has returned. The duration is 0.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

public class AliPlayer implements IPlayer {

    static final int STATE_STARTED = 3;
    static final int STATE_PAUSED = 4;
    static final int STATE_STOPPED = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerConfig config = new PlayerConfig();
    private boolean autoPlay;
    private UrlSource source;
    private OnPreparedListener onPreparedListener;
    private OnRenderingStartListener onRenderingStartListener;
    private OnInfoListener onInfoListener;
    private OnStateChangedListener onStateChangedListener;
    private OnSeekCompleteListener onSeekCompleteListener;

    AliPlayer() {
    }

    public void setDataSource(UrlSource source) {
        this.source = source;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void prepare() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
                if (autoPlay) {
                    if (onInfoListener != null) {
                        onInfoListener.onInfo(new InfoBean(InfoCode.AutoPlayStart, 0));
                    }
                    state(STATE_STARTED);
                    if (onRenderingStartListener != null) {
                        onRenderingStartListener.onRenderingStart();
                    }
                }
            }
        });
    }

    public void start() {
        postState(STATE_STARTED);
    }

    public void pause() {
        postState(STATE_PAUSED);
    }

    public void stop() {
        postState(STATE_STOPPED);
    }

    public void reset() {
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    public void seekTo(long position) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    public long getDuration() {
        return 0;
    }

    public void setSpeed(float speed) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setSurface(Surface surface) {
    }

    public void redraw() {
    }

    public void setScaleMode(ScaleMode scaleMode) {
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    public void enableHardwareDecoder(boolean enable) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        onRenderingStartListener = listener;
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    public void setOnSeiDataListener(OnSeiDataListener listener) {
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    private void postState(final int state) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                state(state);
            }
        });
    }

    private void state(int state) {
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(state);
        }
    }
}
