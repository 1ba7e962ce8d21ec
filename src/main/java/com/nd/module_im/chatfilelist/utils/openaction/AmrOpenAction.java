package com.nd.module_im.chatfilelist.utils.openaction;

import android.content.Context;

import com.nd.android.common.widget.recorder.library.AudioRecordManager;
import com.nd.android.common.widget.recorder.library.player.AudioRecordPlayerConfig;
import com.nd.android.common.widget.recorder.library.player.SensorPlayerCallback;

import java.util.Locale;

/**
 * amr语音文件：在应用内播放（靠近听筒时切换到听筒）
 */
public class AmrOpenAction {

    private static final String AMR_SUFFIX = ".amr";

    /**
     * @return 是amr文件并已开始播放时返回true
     * @throws Exception 播放失败
     */
    public boolean open(Context context, String path) throws Exception {
        if (path == null || !path.toLowerCase(Locale.getDefault()).endsWith(AMR_SUFFIX)) {
            return false;
        }
        AudioRecordManager.play(context, new AudioRecordPlayerConfig.Builder(context)
                .setAudioRecordPlayerCallback(new SensorPlayerCallback(context))
                .setFilePath(path)
                .build());
        return true;
    }
}
