/*
 * Keeps a static registry of download thread factories, keyed by each factory's key, and builds
 * the task emitter, resource emitter or delete action for a download. Each create method asks
 * every registered factory's before hook in turn and takes the first non-null result. If none
 * intercepts, a plain DownloadThreadFactory builds the default. The registry is shared
 * process-wide until dispose clears it.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import android.content.Context;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsDelResAction;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsResEmitter;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsTaskEmitter;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class DownloadThreadConfig {

	/**
	 * Backed by a HashMap, so factories are not consulted in the order they were added; if two
	 * interceptors both accept the same task, which one wins is unspecified.
	 */
	private static Map<String, DownloadThreadFactory> sDownloadThreadFactories = new HashMap<>();

	public static DownloadThreadFactory getDownloadThreadFactory(String key) {
		return sDownloadThreadFactories.get(key);
	}

	/**
	 * Returns the map's live values view, not a copy.
	 */
	public static Collection<DownloadThreadFactory> getDownloadThreadFactory() {
		return sDownloadThreadFactories.values();
	}

	public static void addDownloadThreadFactory(DownloadThreadFactory taskFactory) {
		// A second factory with the same key, e.g. another instance of the same class since keys
		// default to the class name, replaces the first after a warning.
		if (sDownloadThreadFactories.containsKey(taskFactory.getKey())) {
			Logger.getLogger().warn("DownloadThreadConfig", "DownloadThreadFactory key is existed, key = "
					+ taskFactory.getKey() + ", replace with new one.");
		}

		sDownloadThreadFactories.put(taskFactory.getKey(), taskFactory);
	}

	public static AbsTaskEmitter createTaskThread(Context context, DownloadTask downloadTask) {
		// Stops at the first factory whose beforeCreateTaskThread returns non-null; with no
		// factories registered the stream is empty and the default is returned. The default passed
		// to firstOrDefault is built before the search runs, even when an interceptor wins.
		AbsTaskEmitter emitter = fromThreadFactories()
				.map(downloadThreadFactory -> {
					AbsTaskEmitter taskEmitter = downloadThreadFactory.beforeCreateTaskThread(context, downloadTask);
					if (taskEmitter != null) {
						Logger.getLogger().warn("DownloadThreadConfig", "createTaskThread intercept by " + downloadThreadFactory.getKey()
								+ ", AbsTaskEmitter type = " + taskEmitter.getClass().getSimpleName());
					}
					return taskEmitter;
				})
				.filter(taskEmitter-> taskEmitter != null)
				.toBlocking()
				.firstOrDefault(new DownloadThreadFactory().createTaskThread(context, downloadTask))
				;

		return emitter;
	}

	public static AbsResEmitter createResourceThread(Context context, DownloadResource downloadResource) {
		// Same first-non-null interception as createTaskThread, here through
		// beforeCreateResourceThread with a ResEmitter as fallback.
		AbsResEmitter emitter = fromThreadFactories()
				.map(downloadThreadFactory -> {
					AbsResEmitter resEmitter = downloadThreadFactory.beforeCreateResourceThread(context, downloadResource);
					if (resEmitter != null) {
						Logger.getLogger().warn("DownloadThreadConfig", "createResourceThread intercept by " + downloadThreadFactory.getKey()
								+ ", AbsResEmitter type = " + resEmitter.getClass().getSimpleName());
					}
					return resEmitter;
				})
				.filter(resEmitter-> resEmitter != null)
				.toBlocking()
				.firstOrDefault(new DownloadThreadFactory().createResourceThread(context, downloadResource))
				;

		return emitter;
	}

	public static AbsDelResAction createDeleteResourceThread(DownloadResource downloadResource) {
		// Same interception again through beforeCreateDeleteResourceThread; the fallback is a
		// DeleteFileAction.
		AbsDelResAction emitter = fromThreadFactories()
				.map(downloadThreadFactory -> {
					AbsDelResAction action = downloadThreadFactory.beforeCreateDeleteResourceThread(downloadResource);
					if (action != null) {
						Logger.getLogger().warn("DownloadThreadConfig", "createDeleteResourceThread intercept by " + downloadThreadFactory.getKey()
								+ ", AbsDelResAction type = " + action.getClass().getSimpleName());
					}
					return action;
				})
				.filter(downloadAction-> downloadAction != null)
				.toBlocking()
				.firstOrDefault(new DownloadThreadFactory().createDeleteResourceThread(downloadResource))
				;

		return emitter;
	}

	/**
	 * Removes every registered factory; later create calls return the defaults until factories are
	 * added again.
	 */
	public static void dispose() {
		sDownloadThreadFactories.clear();
	}

	private static Observable<DownloadThreadFactory> fromThreadFactories() {
		// Wraps the current values view; the factories are only iterated when the blocking call
		// subscribes.
		return Observable.from(DownloadThreadConfig.getDownloadThreadFactory());
	}
}
