package com.nd.pad.module.event;

import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Process-wide event hub. All public methods lock this one instance, so registering, unregistering
 * and triggering never interleave.
 */
public final class EventCenterT {
	private static final String TAG = "EventCenterT";
	private static final EventCenterT sInstance = new EventCenterT();

	/**
	 * Each event name maps to a HashSet of receivers, so registering the same receiver twice for
	 * one name keeps a single entry. Equality follows the receiver's equals and hashCode.
	 */
	private final Map<String, Set<EventReceiver>> mListeners = new HashMap<String, Set<EventReceiver>>();

	private EventCenterT() {

	}

	public static EventCenterT getInstance() {
		return sInstance;
	}

	/**
	 * 为指定的事件添加监听器。 此方法会先检查是否有重复的监听器存在，有的话则不重复添加。
	 * 
	 * @param eventNames
	 *            will not be null or empty.
	 * @param eventReceiver
	 *            will not be null.
	 */
	public synchronized void registerListener(List<String> eventNames,
			EventReceiver eventReceiver) {
		if (eventReceiver == null) {
			Log.e(TAG, "No receiver to unRegister");
			return;
		}
		if (eventNames == null || eventNames.isEmpty()) {
			Log.e(TAG, "Empty event name to register");
			return;
		}

		Set<EventReceiver> receivers = null;
		// Sets are created on first use and are not removed when they empty out. triggerEvent
		// treats an empty set the same as a missing one.
		for (String name : eventNames) {
			receivers = mListeners.get(name);
			if (receivers == null) {
				receivers = new HashSet<EventReceiver>();
				mListeners.put(name, receivers);
			}
			receivers.add(eventReceiver);
		}
		Log.d(TAG, "Register specified event listener, request = "
				+ eventNames);
	}

	/**
	 * 为指定的事件取消监听器, 如果事情名称为<code>null</code>或空，则会取消指定接收者
	 * <code>eventReceiver</code>在事件列表中的所有监听器
	 * <p>
	 * 如果<code>eventReceiver</code>在对应的事情列表中找不到，则什么也不会发生.
	 * 
	 * @param eventNames
	 *            事情名称
	 * @param eventReceiver
	 *            will not be null
	 */
	public synchronized void unRegisterListener(List<String> eventNames,
			EventReceiver eventReceiver) {
		if (eventReceiver == null) {
			Log.e(TAG, "No receiver to unRegister");
			return;
		}
		Set<EventReceiver> receivers = null;
		StringBuilder sb = null;

		// A null or empty name list removes the receiver from every event it is registered for.
		if (eventNames != null && !eventNames.isEmpty()) {
			sb = new StringBuilder("UnRegister specified event listener, ");
			sb.append("request = ").append(eventNames).append(", removed = [");
			for (String name : eventNames) {
				receivers = mListeners.get(name);
				if (receivers != null && receivers.remove(eventReceiver)) { // 实际移除了
					sb.append(name).append(",");
				}
			}
			Log.d(TAG, sb.append("]").toString());
		} else { // 移除所有
			sb = new StringBuilder(
					"Empty event names, unRegister all, removed = [");
			Set<Entry<String, Set<EventReceiver>>> entries = mListeners
					.entrySet();
			if (entries != null) {
				for (Entry<String, Set<EventReceiver>> entry : entries) {
					receivers = entry.getValue();
					if (receivers != null && receivers.remove(eventReceiver)) { // 实际移除了
						sb.append(entry.getKey()).append(",");
					}
				}
			}
			Log.d(TAG, sb.append("]").toString());
		}
	}

	/**
	 * 触发事件被监听者处理.
	 * <p>
	 * 若<code>eventName</code>为<code>null</code>或空，或在事件列表中无法找到任何匹配的监听器，则不会发生任何事情
	 * 
	 * @param eventName
	 *            到底是"XXX"事件
	 * @param data
	 *            事件附加的数据
	 */
	public synchronized void triggerEvent(String eventName, byte[] data) {
		// Only null is rejected here. An empty name is looked up like any other key.
		if (eventName == null) {
			Log.e(TAG, "Empty event name to trigger");
			return;
		}
		Set<EventReceiver> receivers = mListeners.get(eventName);
		if (receivers == null || receivers.isEmpty()) {
			return;
		}
		// Receivers run on the caller's thread with this lock held. A copy of the set is iterated,
		// so registering or unregistering for this same event from inside onReceive takes effect
		// from the next trigger. Iteration order is HashSet order.
		for (EventReceiver receiver : new HashSet<EventReceiver>(receivers)) {
			// A receiver that throws is logged, and the remaining receivers still run.
			try {
				receiver.onReceive(eventName, data);
			} catch (Exception e) {
				Log.e(TAG,
						"Event "
								+ eventName
								+ " processed failed for "
								+ receiver
								+ ", reason:\n"
								+ Log.getStackTraceString(e));
			}
		}
	}
}
