/*
 * Static entry points for the audio UI. openRecordAudio makes sure the record dialog is built on
 * the main thread, posting the work through the Activity behind the context when it is called from
 * another thread. createAudioDialog copies from the param only a positive maximum duration and a
 * non-empty save path, so other values keep the dialog's own settings, and then shows the dialog
 * with no earlier recording. getPlayAudioView wraps a new AudioPlayView in an AudioContent, and
 * that one view serves as both the view and the download listener.
 */
package com.nd.android.social.audiorecorder.infter.imp;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.nd.android.social.audiorecorder.bean.RecordAudioParam;
import com.nd.android.social.audiorecorder.infter.IAudioContent;
import com.nd.android.social.audiorecorder.view.AudioPlayView;
import com.nd.android.social.audiorecorder.view.AudioRecordDialog;
import com.nd.sdp.android.common.res.StyleUtils;

public class AudioAction {

	public static void openRecordAudio(final Context context, final RecordAudioParam param, final AudioRecordDialog.IOnRecordDialogResultListener onRecordDialogResult){
		// Compares the main looper's thread id with the caller's to decide whether the dialog can
		// be built right away or must be posted to the UI thread.
		if(Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId()){
			createAudioDialog(context,param,onRecordDialogResult);
		}else{
			StyleUtils.contextThemeWrapperToActivity(context)			
					.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							createAudioDialog(context,param,onRecordDialogResult);
						}
					});

		}
	}
	
	private static void createAudioDialog(Context context,RecordAudioParam param, AudioRecordDialog.IOnRecordDialogResultListener listener){
		AudioRecordDialog dialog = new AudioRecordDialog(StyleUtils.contextThemeWrapperToActivity(context));
		dialog.setOnRecordDialogResultListener(listener);
		if(param != null){
			if(param.getMaxAudioDuration() > 0){
				dialog.setMaxAudioDuration(param.getMaxAudioDuration());
			}
			if(!TextUtils.isEmpty(param.getSavePath())){
				dialog.setSaveFilePath(param.getSavePath());
			}
		}
		dialog.show(null);
	}
	
	/**
	 * 获取播放界面
	 */
	public static IAudioContent getPlayAudioView(Context context)
	{
		AudioContent result = new AudioContent();
		
		AudioPlayView playView = new AudioPlayView(context);
		result.setmListener(playView);
		result.setmView(playView);
		
		return result;
	}

}
