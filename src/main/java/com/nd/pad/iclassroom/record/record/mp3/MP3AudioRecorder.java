package com.nd.pad.iclassroom.record.record.mp3;

import android.media.MediaRecorder;

import com.nd.pad.iclassroom.record.record.inf.RecordStatus;
import com.nd.pad.iclassroom.record.record.inf.RecordStatusListener;
import com.nd.pad.iclassroom.record.time.MediaTimer;
import com.nd.pad.iclassroom.write.support.utils.LogUtils;

import java.io.File;
import java.io.IOException;

/**
 * Process-wide microphone recorder writing one audio file at a time. createAudio picks the file,
 * start(limit) records until stop() or until the limit (ms, -1 for none) runs out; each status
 * change goes to the status listener, the elapsed ms to the timer listener.
 */
public class MP3AudioRecorder implements MediaTimer.TimerStopListener {

	private static MP3AudioRecorder instance = null;

	private MediaRecorder recorder;
	private final MediaTimer timer = new MediaTimer();
	private File recordFile;
	private RecordStatus status = RecordStatus.STATUS_NO_READY;
	private RecordStatusListener statusListener;

	public static synchronized MP3AudioRecorder getInstance() {
		if (instance == null) {
			instance = new MP3AudioRecorder();
		}
		return instance;
	}

	private MP3AudioRecorder() {
		timer.setStopListener(this);
	}

	/**
	 * Makes the file (and its folder) the next recording goes to; false when it can't be made.
	 */
	public boolean createAudio(File file) {
		if (file == null || isRecording()) {
			return false;
		}
		File dir = file.getParentFile();
		if (dir != null && !dir.exists() && !dir.mkdirs()) {
			return false;
		}
		recordFile = file;
		setStatus(RecordStatus.STATUS_READY);
		return true;
	}

	public boolean start(int limitTime) {
		if (recordFile == null || isRecording()) {
			return false;
		}
		recorder = new MediaRecorder();
		try {
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			recorder.setOutputFile(recordFile.getAbsolutePath());
			recorder.prepare();
			recorder.start();
		} catch (IOException | RuntimeException e) {
			LogUtils.e("record start fail: " + e.getMessage());
			releaseRecorder();
			setStatus(RecordStatus.STATUS_NO_READY);
			return false;
		}
		timer.startCount(limitTime);
		setStatus(RecordStatus.STATUS_START);
		return true;
	}

	/**
	 * Ends the recording; false when nothing is being recorded.
	 */
	public boolean stop() {
		return finish(RecordStatus.STATUS_STOP);
	}

	@Override
	public void onLimitStop(boolean stop) {
		finish(RecordStatus.STATUS_END);
	}

	private synchronized boolean finish(RecordStatus endStatus) {
		if (!isRecording()) {
			return false;
		}
		timer.stopCount();
		boolean made = true;
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			made = false;
		}
		releaseRecorder();
		if (statusListener != null) {
			statusListener.onFileMake(made);
		}
		setStatus(endStatus);
		return true;
	}

	private void releaseRecorder() {
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
	}

	public boolean isRecording() {
		return status == RecordStatus.STATUS_START;
	}

	public File getRecordFile() {
		return recordFile;
	}

	public void setTimerListener(MediaTimer.TimerListener listener) {
		timer.setListener(listener);
	}

	public void setStatusListener(RecordStatusListener listener) {
		statusListener = listener;
	}

	private void setStatus(RecordStatus recordStatus) {
		status = recordStatus;
		if (statusListener != null) {
			statusListener.onStatusChange(recordStatus);
		}
	}
}
