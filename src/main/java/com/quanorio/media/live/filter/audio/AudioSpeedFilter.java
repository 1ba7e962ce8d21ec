/*
 * Runs audio through an inner AVFilter at a set playback speed. The inner filter's source pin is
 * this filter's own source pin. At speed 1.0 frames pass through unchanged; at any other speed the
 * inner filter takes them and sends its output downstream itself. The config, start, stop and
 * release calls are forwarded to it.
 */
package com.quanorio.media.live.filter.audio;

import com.quanorio.media.live.base.buffer.AudioBufFormat;
import com.quanorio.media.live.base.buffer.AudioBufFrame;

public class AudioSpeedFilter extends AudioFilterBase {
    private AVFilter   filter;
    private float speed = 1.0f;
    public AudioSpeedFilter(){
        filter = new AVFilter();
        // Sharing the pin sends the inner filter's output through this filter's downstream link.
        filter.srcPin = getSrcPin();
    }
    public void config() {
        filter.config();
    }
    public void config(AudioBufFormat argSrcFormat) {
        filter.config(argSrcFormat);
    }
    public void start() {
        filter.start();
    }

    public void stop() {
        filter.stop();
    }

    public void setSpeed(float speed) {
        // The speed is kept here as well because doFilter checks it against 1.0f to decide whether
        // to bypass the inner filter.
        this.speed = speed;
        filter.setSpeed(speed);
    }
    @Override
    protected AudioBufFormat doFormatChanged(AudioBufFormat argSrcFormat) {
        config(argSrcFormat);
        // The format is passed on unchanged after the inner filter is reconfigured.
        return argSrcFormat;
    }

    @Override
    protected AudioBufFrame doFilter(AudioBufFrame argIn) {
        AudioBufFrame res = argIn;

        // at a non-default speed the native filter takes the frame and emits through its own pin
        if( argIn.buf != null && speed != 1.0f) {
            filter.process(argIn.buf, argIn.pts);
            res = null;
        }

        return res;
    }

    @Override
    protected void doRelease() {
        if (filter != null) {
            filter.release();
            // Clearing the field makes a second doRelease skip the native release.
            filter = null;
        }
    }
}
