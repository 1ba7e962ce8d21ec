/*
 * Exposes audio recording to JavaScript under a module name. startAudioRecord reads optional
 * settings from a JSON object, and any absent key keeps its default. It then builds, configures
 * and shows an AudioRecordDialog on the UI thread, optionally preloaded with an earlier recording.
 * When the dialog reports back, its listener answers the JS caller with the file size, duration,
 * local URI and a UUID taken from the temp file manager. A null result also fires an asynchronous
 * rerecord event and answers with zeros and empty strings.
 */
package com.nd.android.social.audiorecorder.js;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.nd.android.social.audiorecorder.bean.AudioInfo;
import com.nd.android.social.audiorecorder.view.AudioRecordDialog;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.helper.JsTempFileManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录音 module
 */
public final class AudioRecordModule implements IJsModule {

    public static final String TAG = "AudioRecordModule";

    /**
     * 模块注册名
     */
    public static final String MODULE_NAME = "com.nd.social.mui-audio";

    /**
     * 声明它是 Module 的入口名字, 必须重写
     * @return 此用在 uri 里面, 为了方便, 一般设置为 Module 的名字
     */
    @Override
    public String getEntryName() {
        // The same name also builds the rerecord event that is fired on a null dialog result.
        return MODULE_NAME;
    }

    public static final String MAX_DURATION  = "max_duration"; //最大时长(秒)
    public static final String FILE_SIZE = "file_size";        //文件大小

    /**
     * As input, this is the preloaded recording's length in seconds; as a reply key, it carries
     * the recorded length in seconds.
     */
    public static final String DURATION  = "duration";         //过去时长(秒)
    public static final String FILE_URI  = "file_uri";         //本地路径

    public static final String UUID  = "uuid";                 //uuid

    public static final String AUDIO_TYPE = "convert_audio_type"; //音频类型

    /**
     * Only AUDIO_TYPE_MPTHREE selects MP3; any other number, unknown ones included, records AMR.
     */
    public static final int AUDIO_TYPE_AMR = 1;
    public static final int AUDIO_TYPE_MPTHREE = 2;
    /**
     * 点击录音
     */
    public static final String RECORD_CLICK = "record_click";

    /**
     * 倒计时
     */
    public static final String COUNT_DOWN  = "count_down";

    /**
     * 支持多段音频合并
     */
    public static final String SUPPORT_MERGE = "support_merge";

    /**
     * The call is asynchronous, so the answer reaches JS later through context.success from the
     * dialog listener, not as a return value.
     */
    @JsMethod(sync = false)
    public void startAudioRecord(final INativeContext context, final JSONObject param) {

        // Without a native context there is no Activity to show the dialog on and no way to reply,
        // so the call is dropped without an answer.
        if (context == null) {
            return;
        }

        Context ctx = context.getActivity().getContext();
        // The bridge context may be a theme wrapper, so it is unwrapped to the Activity that
        // runOnUiThread and the dialog need.
        final Activity ac = StyleUtils.contextThemeWrapperToActivity(ctx);


        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //最大时长(秒)
                int maxDuration = 60 * 5;
                // Defaults: a 300-second maximum, merging off, no preloaded file, a 10-second
                // preload length, click recording off, no countdown and AMR.
                int supportMerge = 0;
                String fileUri = "";
                int duration = 10;
                boolean recordClick = false;
                int countDown = 0;
                int audioType = AUDIO_TYPE_AMR;
                // A present value of the wrong type falls back to optInt's zero, so
                // {"max_duration":"abc"} gives a maximum of 0, while "30" is parsed to 30.
                if (param != null) {
                    try {
                        if (param.has(MAX_DURATION)) {
                            maxDuration = param.optInt(MAX_DURATION);
                        }
                        if (param.has(SUPPORT_MERGE)) {
                            // The flag is kept as 1 or 0 and turned back into a boolean when it is
                            // passed to the dialog.
                            supportMerge = param.optBoolean(SUPPORT_MERGE) ? 1:0;
                        }
                        if (param.has(FILE_URI)) {
                            fileUri = param.optString(FILE_URI);
                        }
                        if (param.has(DURATION)) {
                            duration = param.optInt(DURATION);
                        }
                        if (param.has(RECORD_CLICK)) {
                            recordClick = param.optBoolean(RECORD_CLICK);
                        }
                        if (param.has(COUNT_DOWN)) {
                            countDown = param.optInt(COUNT_DOWN);
                        }
                        if (param.has(AUDIO_TYPE)) {
                            audioType = param.optInt(AUDIO_TYPE);
                        }
                    } catch (Exception e) {
                        // An exception stops parsing at the failing key: values read before it are
                        // kept, and later keys keep their defaults.
                        Logger.w(TAG, "解析参数出错 " + e.getMessage());
                    }
                }
                AudioRecordDialog dialog = new AudioRecordDialog(ac);

                final int finaleCountDown = countDown;
                final AudioRecordDialog.IOnRecordDialogResultListener listener = new AudioRecordDialog.IOnRecordDialogResultListener() {

                    @Override
                    public void onRecordDialogResult(AudioInfo info) {

                        long fileSize = 0;
                        // This shadows the outer duration and holds the result's length in
                        // seconds, not the preload length.
                        int duration = 0;
                        String fileUri = "";
                        String uuid = "";
                        try {
                            if (info != null) {
                                fileSize = info.getSize();
                                duration = info.getDurationSecond();
                                fileUri = info.getUri();
                                // The UUID is looked up from JsTempFileManager by the same URI
                                // that is returned.
                                uuid = JsTempFileManager.instance().getUUid(info.getUri());
                            } else {
                                //点击"重新录制"时会返回null，这时需要触发"重新录制"事件
                                AppFactory.instance().getIApfEvent().triggerEventAsync(context.getContext(), "@http@" + MODULE_NAME + ".rerecord", null);
                            }

                            // The reply is sent in both branches, so a rerecord still completes
                            // the JS call, with zero size and duration and empty strings.
                            JSONObject ret = new JSONObject();
                            ret.put(FILE_SIZE, fileSize);
                            ret.put(DURATION, duration);
                            ret.put(FILE_URI, fileUri);
                            ret.put(UUID, uuid);
                            context.success(ret);
                        } catch (JSONException e) {
                            // If building the JSON fails, context.success is never called for this
                            // result, and the failure is only logged.
                            Logger.w(TAG, "发送结果 json 解析出错 " + e.getMessage());
                        }
                    }
                };

                dialog.setOnRecordDialogResultListener(listener);
                // The maximum is passed on unchecked here, unlike in AudioAction, which applies
                // only positive values.
                dialog.setMaxAudioDuration(maxDuration);
                dialog.setSupportMerge(supportMerge != 0);
                dialog.setClickRecord(recordClick);
                dialog.setTimeOutCountDown(finaleCountDown);
                dialog.setAudioFileType(audioType == AUDIO_TYPE_MPTHREE ? AudioRecordDialog.RecordType.TYPE_MPTHRE : AudioRecordDialog.RecordType.TYPE_AMR);
                // A non-empty file_uri preloads that recording, with its seconds turned into
                // milliseconds, so the default 10 becomes 10000.
                dialog.show(TextUtils.isEmpty(fileUri) ? null : new AudioInfo(fileUri, (duration * 1000)));
            }
        });
    }
}
