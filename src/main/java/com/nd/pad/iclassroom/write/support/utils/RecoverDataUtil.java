/*
 * Keeps one shared Timer that runs a caller-supplied task every five seconds, replacing any task
 * started before.
 */
package com.nd.pad.iclassroom.write.support.utils;

import java.util.Timer;
import java.util.TimerTask;

public class RecoverDataUtil {

	/**
	 * Both the first delay and the period, in milliseconds.
	 */
	private static final int TIME_SAVE_TASK = 5 * 1000;

	private Timer timer;

	private static RecoverDataUtil instance;

	public static RecoverDataUtil getInstance() {
		if (instance == null) {
			instance = new RecoverDataUtil();
		}
		return instance;
	}

	public void startRecover(TimerTask timerTask) {
		// A cancelled Timer cannot schedule again, so it is cancelled and then replaced by a new
		// one. A TimerTask can be scheduled only once, so each call needs a fresh task. A null
		// task leaves a new idle timer.
		stopRecover();
		if (timer == null) {
			timer = new Timer();
		}
		if (timerTask != null)
			timer.schedule(timerTask, TIME_SAVE_TASK, TIME_SAVE_TASK);
	}

	public void stopRecover() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
