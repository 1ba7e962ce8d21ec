/*
 * Runs one microphone recording session as a state machine of IDLE, RECORDING, PAUSE and STOP,
 * held in a single lazily created instance. start and resume each launch a capture thread that
 * reads PCM from AudioRecord, passes every buffer to the MP3 encoder thread and posts a volume
 * level to the listener on the main thread. pause and stop only change the volatile state. The
 * capture loop sees the change, releases the recorder, and then either keeps the encoder for a
 * later resume or flushes it and returns to IDLE. Calls made in the wrong state are logged and
 * ignored.
 */
package com.nd.android.social.audiorecorder.mpThree;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;

/**
 * 录音助手类
 */
public class RecordHelper {

    private static final String TAG = RecordHelper.class.getSimpleName();
    /**
     * 录音必备的一些对象
     */
    private volatile static RecordHelper instance;
    /**
     * Written by callers and by the capture thread, and checked by the loop on every pass, hence
     * volatile.
     */
    private volatile RecordState state = RecordState.IDLE;
    /**
     * Marks the active capture thread; a thread whose reference has been replaced leaves its loop.
     */
    private volatile AudioRecordThread audioRecordThread;
    /**
     * Shared by every capture thread in one session, so audio from before and after a pause goes
     * to the same encoder until stopMp3Encoded clears it.
     */
    private Mp3EncodeThread mp3EncodeThread;
    private RecordConfig currentConfig;
    private RecordSoundSizeListener recordSoundSizeListener;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 最终生成的文件
     */
    private File resultFile = null;
    /**
     * 音量变化处理
     */
    private FftFactory fftFactory = new FftFactory(FftFactory.Level.Original);

    /**
     * 录音buffer大小是最小buffer的多少倍
     */
    private static final int RECORD_AUDIO_BUFFER_TIMES = 1;

    private RecordHelper() {
    }

    static RecordHelper getInstance() {
        if (instance == null) {
            synchronized (RecordHelper.class) {
                if (instance == null) {
                    instance = new RecordHelper();
                }
            }
        }
        return instance;
    }

    void setRecordSoundSizeListener(RecordSoundSizeListener recordSoundSizeListener) {
        this.recordSoundSizeListener = recordSoundSizeListener;
    }

    /**
     * 开始录音
     */
    public void start(RecordConfig config) {
        // The config is stored before the state check, so even a rejected call replaces it.
        this.currentConfig = config;
        if (state != RecordState.IDLE) {
            Logger.e(TAG, "状态异常当前状态：" + state.name());
            return;
        }
        // Must be set before the capture thread is built, because its constructor creates the
        // encoder with this file.
        resultFile = new File(config.getRecordPath());
        Logger.d(TAG, "----------------开始录制------------------------");
        audioRecordThread = new AudioRecordThread();
        audioRecordThread.start();

    }

    /**
     * 停止录音:立即停止
     */
    public void stop() {
        if (state == RecordState.IDLE) {
            Logger.e(TAG, "状态异常当前状态：" + state.name());
            return;
        }
        // While paused, no capture thread is running, so stop finishes the session here. Otherwise
        // STOP is left for the capture loop, which releases the recorder and flushes the encoder
        // itself.
        if (state == RecordState.PAUSE) {
            state = RecordState.IDLE;
            notifyState();
            stopMp3Encoded();
        } else {
            state = RecordState.STOP;
            notifyState();
        }
    }

    /**
     * 暂停
     */
    void pause() {
        if (state != RecordState.RECORDING) {
            Logger.e(TAG, "状态异常当前状态：" + state.name());
            return;
        }
        state = RecordState.PAUSE;
        notifyState();
    }

    /**
     * 恢复
     */
    void resume() {
        if (state != RecordState.PAUSE) {
            Logger.e(TAG, "状态异常当前状态：" + state.name());
            return;
        }
        // Each resume builds a new recorder; the encoder from before the pause is still set, so
        // the constructor does not make a new one.
        audioRecordThread = new AudioRecordThread();
        audioRecordThread.start();
    }

    /**
     * 通知状态
     */
    private void notifyState() {
        // Sends a level of 0 when capture halts, so a volume display drops to silence; RECORDING
        // and IDLE send nothing.
        if (state == RecordState.STOP || state == RecordState.PAUSE) {
            if (recordSoundSizeListener != null) {
                recordSoundSizeListener.onSoundSize(0);
            }
        }
    }

    /**
     * 录音线程
     */
    private class AudioRecordThread extends Thread {

        private AudioRecord audioRecord;
        private int bufferSize;

        AudioRecordThread() {
            // The minimum size for the configured rate, channel and encoding, times 1; the same
            // number sizes the read array and the encoder.
            bufferSize = AudioRecord.getMinBufferSize(currentConfig.getSampleRate(), currentConfig.getChannelConfig(), currentConfig.getEncodingConfig()) * RECORD_AUDIO_BUFFER_TIMES;
            Logger.d(TAG, "record buffer size =" + bufferSize);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, currentConfig.getSampleRate(), currentConfig.getChannelConfig(), currentConfig.getEncodingConfig(), bufferSize);
            if (currentConfig.getFormat() == RecordConfig.RecordFormat.MP3) {
                if (mp3EncodeThread == null) {
                    initMp3EncoderThread(bufferSize);
                } else {
                    Logger.e(TAG, "mp3EncodeThread != null, 请检查代码");
                }
            }
        }

        @Override
        public void run() {
            super.run();
            if (currentConfig.getFormat().equals(RecordConfig.RecordFormat.MP3)) {
                startMp3Recorder();
            }
        }

        private void startMp3Recorder() {
            // The state becomes RECORDING only once this thread runs, so a pause arriving between
            // start and this line is rejected.
            state = RecordState.RECORDING;
            notifyState();
            try {
                audioRecord.startRecording();
                short[] buffer = new short[bufferSize];
                // The loop ends on pause or stop, or when resume has installed another thread.
                while (state == RecordState.RECORDING && audioRecordThread == this) {
                    int bufferReadResult = audioRecord.read(buffer, 0, buffer.length);
                    if (mp3EncodeThread != null) {
                        mp3EncodeThread.addChangeBuffer(new Mp3EncodeThread.ChangeBuffer(buffer, bufferReadResult));
                    }
                    notifyData(ByteUtils.toBytes(buffer));
                }
                audioRecord.stop();
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
                // A failure ends the session only if this thread is still the active one and
                // nothing has paused or stopped it.
                if (state == RecordState.RECORDING && audioRecordThread == this) {
                    state = RecordState.STOP;
                }
            } finally {
                audioRecord.release();
            }
            // PAUSE keeps the encoder open for resume, as does RECORDING, which means a newer
            // thread has taken over. Any other state ends the session and flushes the encoder.
            if (state == RecordState.PAUSE || state == RecordState.RECORDING) {
                Logger.d(TAG, "暂停");
            } else {
                state = RecordState.IDLE;
                notifyState();
                stopMp3Encoded();
            }
        }
    }

    private void notifyData(final byte[] data) {
        if (recordSoundSizeListener == null) {
            return;
        }
        // Posted to the main looper so the FFT and the listener run there; the listener is checked
        // again because it can change before the runnable runs.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (recordSoundSizeListener != null) {
                    byte[] fftData = fftFactory.makeFftData(data);
                    if (fftData != null && recordSoundSizeListener != null) {
                        recordSoundSizeListener.onSoundSize(getDb(fftData));
                    }
                }
            }
        });

    }

    /**
     * Averages entries 8 up to 127, or up to the end of a shorter array, and converts the average
     * to a level clamped at 0. For 128 entries averaging 5: 5 × 65536 / 128 / 20 = 128, log10(128)
     * ≈ 2.107, times 20 ≈ 42.1, so it returns 42. A zero or negative average, or an array of 8 or
     * fewer entries, gives NaN or negative infinity, which casts and clamps to 0.
     */
    private int getDb(byte[] data) {
        /*
         * 这里只取了前面一部分频率的平均来算音量
         */
        int db = 0;
        int size = data.length > 128 ? 128 : data.length;
        double sum = 0;
        for (int i = 8; i < size; i++) {
            sum += data[i];
        }
        double level = sum / (size - 8);
        double value = (20.0 * Math.log10(level * 65536.0 / 128.0 / 20.0));
        db = (int) value;
        return db < 0 ? 0 : db;
    }

    private void initMp3EncoderThread(int bufferSize) {
        try {
            // A failure here is only logged and leaves mp3EncodeThread null, so capture still runs
            // but hands no buffers to an encoder.
            mp3EncodeThread = new Mp3EncodeThread(resultFile, bufferSize);
            mp3EncodeThread.start();
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    private void stopMp3Encoded() {
        if (mp3EncodeThread != null) {
            Mp3EncodeThread encodeThread = mp3EncodeThread;
            // Cleared at once, so a start made before the encoder finishes creates its own.
            mp3EncodeThread = null;
            // The finish listener does nothing, so this call does not wait for encoding to
            // complete.
            encodeThread.stopSafe(new Mp3EncodeThread.EncordFinishListener() {
                @Override
                public void onFinish() {
                }
            });
        } else {
            Logger.e(TAG, "mp3EncodeThread is null, 代码业务流程有误，请检查！！ ");
        }
    }

    public enum RecordState {
        /**
         * 空闲状态
         */
        IDLE,
        /**
         * 录音中
         */
        RECORDING,
        /**
         * 暂停中
         */
        PAUSE,
        /**
         * 正在停止
         */
        STOP
    }

}
