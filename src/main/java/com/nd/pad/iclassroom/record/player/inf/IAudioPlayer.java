package com.nd.pad.iclassroom.record.player.inf;

public interface IAudioPlayer {

    boolean create(String path);

    boolean start();

    boolean pause();

    boolean stop();

    void seekTo(int msec);
}
