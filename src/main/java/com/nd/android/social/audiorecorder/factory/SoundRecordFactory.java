/*
 * Returns a new SoundRecord on each call. TYPE_MPTHRE gets MPThreeRecord, and any other type, null
 * included, gets AmrRecord, so the fallback here is AMR while FileMergeFactory falls back to MP3.
 */
package com.nd.android.social.audiorecorder.factory;

import com.nd.android.social.audiorecorder.record.AmrRecord;
import com.nd.android.social.audiorecorder.record.MPThreeRecord;
import com.nd.android.social.audiorecorder.record.SoundRecord;
import com.nd.android.social.audiorecorder.view.AudioRecordDialog;

/**
 * 录音文件工厂类
 */
public class SoundRecordFactory {
	 public static SoundRecord getRecordInstance(AudioRecordDialog.RecordType type) {
		  if (type == AudioRecordDialog.RecordType.TYPE_MPTHRE) {
		   return new MPThreeRecord();
		  }
		  return new AmrRecord();
    }
}
