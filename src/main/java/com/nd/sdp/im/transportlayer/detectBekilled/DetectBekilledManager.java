/*
 * Estimates whether the app process was killed, by storing a heartbeat time in shared preferences
 * and checking the gap to the next start. startCheckAlive runs the start check on its own thread:
 * a gap over ten minutes counts one suspect kill, and the fifth suspect sets a stored killed flag
 * and resets the count. The check then writes a heartbeat every five minutes, and a heartbeat more
 * than two hours after start clears the count and flag. checkAlive reads the flag on another
 * thread and hands it to a callback.
 */
package com.nd.sdp.im.transportlayer.detectBekilled;

import android.content.Context;

import com.nd.sdp.im.transportlayer.Utils.TransportCommonSharedPrefUtils;
import com.nd.sdp.lib.trantor.utils.ImTransportExecutor;
import com.nd.sdp.lib.trantor.utils.ImTransportThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DetectBekilledManager {

	private static DetectBekilledManager sInstance;
	
	/**
	 * A start more than 10 minutes after the last stored heartbeat counts as one suspect kill.
	 */
	private final long JUDGE_BE_KILLED_TIME_INTERVAL = 10 * 60 * 1000;
	private final long JUDGE_BE_KILLED_SUSPECT_COUNT = 5;
	private final long HEART_BEAT_INTERVAL = 5 * 60 * 1000;
	private final long JUDGE_ALIVE_TIME_INTERVAL = 2 * 60 * 60 * 1000;
	private final String KEY_LAST_ALIVE_HEART_BEAT_TIME = "lastAliveHeartBeatTime";
	private final String KEY_SUSPECT_BE_KILLED_COUNT = "suspectBeKilledCount";
	private final String KEY_DETECT_RESULT_BEKILLED = "lastDetectBeKilled";
	private Context mContext;
	private long mStartAppTime = 0l;
	private Runnable mHeartBeatRunnable;
	private Runnable mStartCheckAliveRunnable;
	private ExecutorService mCheckAliveExcutor;
    private ScheduledExecutorService mStartCheckAliveHeartBeatExcutor;
	private ExecutorService mStartCheckAliveExecutor;

	/**
	 * Only the first caller's context is kept; later calls get the same instance whatever context
	 * they pass.
	 */
	public static DetectBekilledManager getInstance(Context context) {
		if (sInstance == null) {
			synchronized (DetectBekilledManager.class) {
				if (sInstance == null) {
					sInstance = new DetectBekilledManager(context);
				}
			}
		}
		return sInstance;
	}

	/**
	 * The runnables read mContext only when run, after this constructor has stored the application
	 * context at its end.
	 */
	private DetectBekilledManager(Context context) {
		mHeartBeatRunnable = new Runnable() {
			@Override
			public void run() {
				long currentHeartBeatTime = System.currentTimeMillis();
				//记录心跳时间
				TransportCommonSharedPrefUtils.saveLong(mContext, KEY_LAST_ALIVE_HEART_BEAT_TIME, currentHeartBeatTime);
				//read log
				int suspectBeKilledCount = TransportCommonSharedPrefUtils.getInt(mContext, KEY_SUSPECT_BE_KILLED_COUNT, 0);
				boolean lastDetectBekilled = TransportCommonSharedPrefUtils.getBoolean(mContext, KEY_DETECT_RESULT_BEKILLED, false);
				//如果长时间活着，清空之前被杀记录
				if (suspectBeKilledCount > 0 || lastDetectBekilled) {
					// Uptime is measured from mStartAppTime, which the start check sets before it
					// schedules any heartbeat.
					if ((currentHeartBeatTime - mStartAppTime) > JUDGE_ALIVE_TIME_INTERVAL) {
						TransportCommonSharedPrefUtils.saveInt(mContext, KEY_SUSPECT_BE_KILLED_COUNT, 0);
						TransportCommonSharedPrefUtils.saveBoolean(mContext, KEY_DETECT_RESULT_BEKILLED, false);
					}
				}
			}
		};

		mStartCheckAliveRunnable = new Runnable() {
			@Override
			public void run() {
				mStartAppTime = System.currentTimeMillis();
				// With no stored heartbeat the default 0 makes the gap exceed ten minutes, so a
				// first-ever start counts as a suspect.
				long lastHeartBeatTime = TransportCommonSharedPrefUtils.getLong(mContext, KEY_LAST_ALIVE_HEART_BEAT_TIME, 0);
				//判断两次心跳间隔是否大于10分钟
				long currentTime = mStartAppTime;
				long diffTime = currentTime - lastHeartBeatTime;
				if ((diffTime) > JUDGE_BE_KILLED_TIME_INTERVAL) {
					//在杀死或断电的情况下
					int suspiceCount = TransportCommonSharedPrefUtils.getInt(mContext, KEY_SUSPECT_BE_KILLED_COUNT, 0);
					// Example: a stored count of 4 becomes 5, which sets the flag and resets the
					// count to 0; a stored 2 just becomes 3.
					suspiceCount++;
					//判读是否超过可疑次数，超过，记录为被杀，否则，更新被杀次数
					if (suspiceCount >= JUDGE_BE_KILLED_SUSPECT_COUNT) {
						TransportCommonSharedPrefUtils.saveBoolean(mContext, KEY_DETECT_RESULT_BEKILLED, true);
						TransportCommonSharedPrefUtils.saveInt(mContext, KEY_SUSPECT_BE_KILLED_COUNT, 0);
					} else {
						TransportCommonSharedPrefUtils.saveInt(mContext, KEY_SUSPECT_BE_KILLED_COUNT, suspiceCount);
					}
				}
				//开始心跳记录
				mStartCheckAliveHeartBeatExcutor.scheduleAtFixedRate(mHeartBeatRunnable, 0, HEART_BEAT_INTERVAL, TimeUnit.MILLISECONDS);
			}
		};
		mCheckAliveExcutor = ImTransportExecutor.getInstance().newSingleExector("check-alive");
		mStartCheckAliveHeartBeatExcutor = Executors.newSingleThreadScheduledExecutor(new ImTransportThreadFactory("detect-dead", Thread.NORM_PRIORITY));
		mStartCheckAliveExecutor = ImTransportExecutor.getInstance().newSingleExector("start-check-alive");
		mContext = context.getApplicationContext();
	}
	
	public void startCheckAlive() {
		// mStartAppTime stays 0 until the start check has run, so calls after that return at once.
		if (mStartAppTime != 0) {
            return;
        }
		mStartCheckAliveExecutor.execute(mStartCheckAliveRunnable);
	}
	
	/**
	 * The callback runs on the check-alive thread, not the caller's, and gets the stored flag, or
	 * false if it was never written.
	 */
	public void  checkAlive(final IDetectBekilledCallback detectBekilledCallback) {
		mCheckAliveExcutor.execute(new Runnable() {
			@Override
			public void run() {
				boolean lastDetectResult = TransportCommonSharedPrefUtils.getBoolean(mContext, KEY_DETECT_RESULT_BEKILLED, false);
				detectBekilledCallback.onDetectBeKilled(lastDetectResult);
			}
		});
	}

	public interface IDetectBekilledCallback {
		void onDetectBeKilled(boolean isBeKilled);
	}
}
