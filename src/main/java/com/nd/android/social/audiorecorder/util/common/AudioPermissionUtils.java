/*
 * Decides whether audio can really be recorded, either by a direct blocking probe or
 * asynchronously with the answer delivered through a callback. The Activity overload first asks
 * for the RECORD_AUDIO runtime permission through PermissionUtil. Only when that succeeds does it
 * run the callback-only overload, which runs the probe on a new worker thread and posts the result
 * through a main-looper Handler. A granted permission is therefore still reported as false when
 * the recorder cannot start or returns no samples.
 */
package com.nd.android.social.audiorecorder.util.common;

import android.Manifest;
import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.nd.android.social.audiorecorder.R;

import permissioncheck.BasePermissionResultListener;
import permissioncheck.PermissionUtil;

/**
 * 音频权限检查工具类
 */

public class AudioPermissionUtils {
    /**
     * Receives the final answer; the callback-only overload invokes it on the main thread, and
     * both overloads accept null to skip it.
     */
    public interface AudioPermissionCallback{
        void onCheckFinish(boolean hasPermission);
    }

    /**
     * 检查是否有录音权限
     * @return true：有录音权限 false：没有
     */
    public static boolean hasAudioPermission() {
        // 音频获取源
        int audioSource = MediaRecorder.AudioSource.DEFAULT;
        // 采样率
        int sampleRateInHz = 44100;
        // 设置音频的录制的声道CHANNEL_IN_STEREO为双声道，CHANNEL_IN_MONO为单声道
        int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        // 音频数据格式:PCM 16位每个样本。保证设备支持。PCM 8位每个样本。不一定能得到设备支持。
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        // 缓冲区字节大小
        int bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz,
                channelConfig, audioFormat);
        // The internal buffer is 100 times the minimum size, while only one minimum-sized chunk of
        // shorts is read below.
        AudioRecord audioRecord = new AudioRecord(audioSource, sampleRateInHz,
                channelConfig, audioFormat, bufferSizeInBytes * 100);

        short[] audioData = new short[bufferSizeInBytes];
        try {
            // A recorder that could not be initialized throws here; it is released before
            // returning so the microphone is not held.
            audioRecord.startRecording();
        } catch (Exception e) {
            audioRecord.release();
            return false;
        }

        // read blocks until samples arrive; a result of 0 or a negative error code counts as no
        // permission, and each return after this point releases the recorder.
        int readSize = audioRecord.read(audioData, 0, audioData.length);
        if (readSize <= 0) {
            audioRecord.release();
            return false;
        }
        audioRecord.release();
        return true;
    }

    /**
     * 异步检查
     * @param context 上下文
     * @param callback 检查结果回调
     */
    public  static void asyncCheckAudioPermission(final Activity context, final AudioPermissionCallback callback){
        PermissionUtil.request(context, new BasePermissionResultListener() {
            @Override
            public void onSuccess(final Activity activity) {
                // A granted runtime permission is followed by the real recording probe, and a
                // failing probe shows the denied toast before the caller's callback sees false.
                asyncCheckAudioPermission(new AudioPermissionCallback() {
                    @Override
                    public void onCheckFinish(boolean hasPermission) {
                        if (!hasPermission) {
                            ToastUtils.display(activity, R.string.audio_recorder_permission_denied);
                        }
                        if (callback != null) {
                            callback.onCheckFinish(hasPermission);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Activity activity) {
                // Keeps the base listener's failure handling, then reports false; no toast is
                // shown on this path.
                super.onFailure(activity);
                if(callback != null){
                    callback.onCheckFinish(false);
                }
            }
        }, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 异步检查
     * @param callback 检查结果回调
     */
    public static void asyncCheckAudioPermission(final AudioPermissionCallback callback){
        // Each call starts a new thread, so the blocking probe never runs on the caller's thread.
        Thread thread = new Thread(){
            // Bound to the main looper, so the result is delivered on the UI thread whichever
            // thread called this method.
            Handler mHandler = new Handler(Looper.getMainLooper());
            @Override
            public void run() {
                final boolean hasPermission =hasAudioPermission();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(callback != null){
                            callback.onCheckFinish(hasPermission);
                        }
                    }
                });
            }
        };
        thread.start();
    }
}
