// Stand-in for the Amazon IVS player SDK's com.amazonaws.ivs.player.Player (the IVS SDK is not
// served by Maven Central): the listener and states the live player uses.
package com.amazonaws.ivs.player;

public interface Player {

    enum State {
        IDLE,
        READY,
        BUFFERING,
        PLAYING,
        ENDED
    }

    abstract class Listener {
        public abstract void onStateChanged(State state);

        public abstract void onCue(Cue cue);

        public abstract void onDurationChanged(long duration);

        public abstract void onError(PlayerException exception);

        public abstract void onQualityChanged(Quality quality);

        public abstract void onRebuffering();

        public abstract void onSeekCompleted(long position);

        public abstract void onVideoSizeChanged(int width, int height);
    }
}
