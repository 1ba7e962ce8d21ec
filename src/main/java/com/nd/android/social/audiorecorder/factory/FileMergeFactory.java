/*
 * Returns a new FileMerge on each call. TYPE_AMR gets AmrFileMerge, and any other type, null
 * included, falls through to MPThreeFileMerge, so the result is never null.
 */
package com.nd.android.social.audiorecorder.factory;

import com.nd.android.social.audiorecorder.record.AmrFileMerge;
import com.nd.android.social.audiorecorder.record.FileMerge;
import com.nd.android.social.audiorecorder.record.MPThreeFileMerge;
import com.nd.android.social.audiorecorder.view.AudioRecordDialog;

/**
 * 音频文件合并工厂类
 */
public class FileMergeFactory {
	 
	  public static FileMerge getHandlerInstance(AudioRecordDialog.RecordType type) {
		  if (type == AudioRecordDialog.RecordType.TYPE_AMR) {
		   return new AmrFileMerge();
		  }
		  return new MPThreeFileMerge();
	  }
}
