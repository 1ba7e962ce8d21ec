/*
 * A lazily created, process-wide singleton that forwards recording commands to RecordService's
 * static methods, passing the application context saved by init. init must run before start, stop,
 * pause or resume, because those calls hand that context to the service.
 */
package com.nd.android.social.audiorecorder.util;

import android.content.Context;

import com.nd.android.social.audiorecorder.mpThree.RecordService;
import com.nd.android.social.audiorecorder.mpThree.RecordSoundSizeListener;

/**
 * mpThree录音器
 */
public class MPThreeRecordManager {

    private Context context;
    private static volatile MPThreeRecordManager instance;

    /**
     * Double-checked locking on the volatile field creates at most one instance across threads.
     */
    public static MPThreeRecordManager getInstance() {
        if (instance == null) {
            synchronized (MPThreeRecordManager.class) {
                if (instance == null) {
                    instance = new MPThreeRecordManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // The application context is kept rather than the caller's context, so the singleton holds
        // no Activity.
        this.context = context.getApplicationContext();
    }

    public void start(){
        RecordService.startRecording(context);
    }

    public void stop(){
        RecordService.stopRecording(context);
    }

    public void resume(){
        RecordService.resumeRecording(context);
    }

    public void pause(){
        RecordService.pauseRecording(context);
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener){
        RecordService.setRecordSoundSizeListener(listener);
    }

    public void changeRecordDir(String recordDir) {
        RecordService.changeRecordDir(recordDir);
    }
}
