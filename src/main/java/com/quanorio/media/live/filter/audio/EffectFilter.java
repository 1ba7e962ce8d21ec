/*
 * Wraps a native audio effect engine that is addressed through a handle returned by _init. The
 * static block loads the native library. The constructor then creates the engine and sets its
 * effect type. The caller sets the format, feeds PCM through process and pulls the results back
 * with read. Every other method passes the handle and its arguments to the matching native call.
 */
package com.quanorio.media.live.filter.audio;

import com.quanorio.media.live.base.AVConst;
import com.quanorio.media.live.base.buffer.AudioBufFormat;
import com.quanorio.media.live.util.LibLoadUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;

class EffectFilter {

    static {
        // The library must be loaded before any native method runs, so this happens when the class
        // is initialised.
        LibLoadUtil.load();
    }

    /**
     * This is zero until _init returns, and every native call passes it on.
     */
    private long handle = 0;

    private AudioBufFormat format;

    public EffectFilter(int effectType) {
        handle = _init();
        _set_effect_type(handle, effectType);
    }

    public void setFormat(AudioBufFormat format) {

        this.format = format;
        // Bytes per sample are turned into bits; for example, 2 bytes per sample gives 16.
        _set_audio_format(handle,
                AVConst.getBytesPerSample(format.sampleFormat) * 8,
                format.sampleRate,
                format.channels);

    }

    public void setEffectType(int type) {
        _set_effect_type(handle, type);
    }

    public void setPitchLevel(int level) {
        _set_pitch_level(handle, level);
    }

    public void addEffect(String name, int param, String[] items) {
        // Each item string is wrapped in an EffectOption, so the native side gets an array of
        // objects; an empty items array gives an empty option array.
        EffectOption[] opInfo = new EffectOption[items.length];
        for (int i = 0; i < items.length; i++) {
            opInfo[i] = new EffectOption(items[i]);
        }
        _add(handle, name, param, opInfo);
    }

    public void remove() {
        _remove(handle);
    }

    public void process(ByteBuffer data) {
        // Null or empty buffers are skipped. The length passed is the limit, not remaining(), so
        // the buffer's position is not taken into account.
        if(data!=null && data.limit() > 0) {
            _process(handle, data, data.limit());
        }
    }

    public void quit() {
        _quit(handle);
    }

    public void attachTo(int type, long pts, boolean begin) {
        _attach_to(handle, type, pts, begin);
    }

    public long getHandle() {
        return handle;
    }

    public int read(ByteBuffer buffer, int need) {

        int ret =  _read(handle, buffer, need);
        // On a non-negative result the buffer is rewound and limited to ret bytes, ready to be
        // read from index 0; a negative result leaves the buffer as it was and is returned to the
        // caller.
        if(ret >= 0) {
            ((Buffer) buffer).rewind();
            ((Buffer) buffer).limit(ret);
        }

        return ret;
    }

    private native long _init();

    private native void _add(long handle, String name, int param, EffectOption items[]);

    private native void _remove(long handle);

    private native void _set_effect_type(long handle, int type);

    private native void _set_pitch_level(long handle, int level);

    private native void _process(long handle, ByteBuffer buffer, int len);

    private native void _quit(long handle);

    private native void _attach_to(long handle, int type, long pts, boolean begin);
    private native int _read(long handle, ByteBuffer buffer, int len);
    private native void _set_audio_format(long handle, int bits,
                                          int sampleRate, int channels);

    public static class EffectOption {
        String option;
        public EffectOption(String option) {
            this.option = option;
        }

    }
}
