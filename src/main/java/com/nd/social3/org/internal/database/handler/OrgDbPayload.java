/*
 * Carries one database request between a calling thread and OrgDbHandler. The caller creates it,
 * fills mParam, posts it as Message.obj and blocks in await. The handler then sets mResult or
 * mException and counts the one-count latch down, and that countDown/await pairing makes those
 * writes visible once await returns.
 */
package com.nd.social3.org.internal.database.handler;

import com.nd.social3.org.internal.utils.Util;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

final class OrgDbPayload<T> {

	/**
	 * The wait limit in milliseconds, 200000 ms = 200 s. After it elapses, await returns with a
	 * TimeoutException in mException.
	 */
	private static final int TIMEOUT = 200000;
	final Map<String, Object> mParam;

	final CountDownLatch mCountDownLatch;
	Exception mException = null;
	/**
	 * The handler can still write this after await has already returned on timeout.
	 */
	T mResult;
	private final String mLogPrefix;

	private OrgDbPayload(CountDownLatch countDownLatch, Map<String, Object> param, String logPrefix) {
		this.mCountDownLatch = countDownLatch;
		this.mParam = param;
		this.mLogPrefix = logPrefix;
	}

	public String getLog() {
		String log = "call from [" + mLogPrefix + "], with param: " + Util.toJsonString(mParam);
		if (mException != null) {
			log += ", throw an exception with message: ";
			log += mException.getMessage();
		}
		return log;
	}

	static <T> OrgDbPayload<T> createPayload(String log) {
		final HashMap<String, Object> param = new HashMap<>();
		final CountDownLatch countDownLatch = new CountDownLatch(1);
		return new OrgDbPayload<T>(countDownLatch, param, log);
	}

	static void await(OrgDbPayload payload) {
		try {
			if (!payload.mCountDownLatch.await(TIMEOUT, TimeUnit.MILLISECONDS)) {
				payload.mException = new TimeoutException("wait timed out after " + TIMEOUT + " ms");
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			// Restores the interrupt flag that catching InterruptedException clears.
			Thread.currentThread().interrupt();
			payload.mException = e;
		}
	}

	static <T> T getKey(Map<String, Object> param, String key) {
		// Unchecked cast: a wrong type argument fails with ClassCastException where the value is
		// used, not here.
		return (T) param.get(key);
	}
}
