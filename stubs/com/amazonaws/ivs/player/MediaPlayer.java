// Stand-in for the Amazon IVS player SDK's com.amazonaws.ivs.player.MediaPlayer (not served by
// Maven Central). No stream is fetched: load() reports READY and play()/pause() report PLAYING and
// IDLE to the listeners on the main thread. Duration and position stay 0.
package com.amazonaws.ivs.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaPlayer implements Player {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public MediaPlayer(Context context) {
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void load(Uri uri) {
        post(State.READY);
    }

    public void play() {
        post(State.PLAYING);
    }

    public void pause() {
        post(State.IDLE);
    }

    public void seekTo(final long position) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    listener.onSeekCompleted(position);
                }
            }
        });
    }

    public long getDuration() {
        return 0;
    }

    public long getPosition() {
        return 0;
    }

    public void setSurface(Surface surface) {
    }

    public void setPlaybackRate(float rate) {
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
    }

    private void post(final State state) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    listener.onStateChanged(state);
                }
            }
        });
    }
}
