/*
 * Repeatedly scans the acking packet pool on a single-thread scheduler, increments the retry count
 * of each packet past its timeout and reports it to the packet transport observer. The first
 * checkPacketOverTime call schedules the task, and later calls wake it if it is parked. The task
 * parks on objSync whenever the pool is empty, and bWait tells callers that a wake-up is needed.
 * shutdown wakes a parked task and cancels the schedule, and a later checkPacketOverTime schedules
 * it again.
 */
package com.nd.sdp.im.transportlayer.timer;

import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.innnerManager.IPacketTransportObserver;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;
import com.nd.sdp.im.transportlayer.packet.container.IAckingPacketPool;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;
import com.nd.sdp.lib.trantor.utils.ImTransportThreadFactory;

import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class CheckPacketOvertTimeExecutor {
	public final static String TAG = "CheckPacketOvertTimeExecutor";

	/**
	 * Seconds between the end of one check and the start of the next.
	 */
	private int nCheckInterval = 1;
	private CheckPacketOverTimeTask checkTask;
	private ScheduledFuture<?> future = null;
	private final Object objSync = new Object();
	private boolean bWait = false;
	private ScheduledExecutorService executor;

	public CheckPacketOvertTimeExecutor() {
		executor = Executors
				.newSingleThreadScheduledExecutor(new ImTransportThreadFactory(
						"checkPackt", Thread.NORM_PRIORITY));
	}

	/**
	 * @param nCheckInterval 检查间隔（秒），必须大于0
	 */
	public CheckPacketOvertTimeExecutor(int nCheckInterval) {
		if (nCheckInterval <= 0) {
			throw new IllegalArgumentException(
					"Check interval can not less than 0");
		}
		executor = Executors.newSingleThreadScheduledExecutor(new ImTransportThreadFactory("checkPackt", Thread.NORM_PRIORITY));
		this.nCheckInterval = nCheckInterval;
	}

	/**
	 * 取消旧任务并按检查间隔重新调度检查任务
	 */
	private void createCheckTask() {
		if (future != null) {
			// Cancelling with interrupt lets a task blocked in objSync.wait leave through
			// InterruptedException.
			future.cancel(true);
			future = null;
		}
		long initialDelay = 0;
		// One second becomes 1,000,000,000 ns, so the schedule below uses a single unit.
		long delay = TimeUnit.SECONDS.toNanos(nCheckInterval);
		this.bWait = false;
		// The same task instance is reused each time the task is rescheduled.
		if (null == checkTask) {
			checkTask = new CheckPacketOverTimeTask();
		}
		// With a fixed delay, a run that is blocked in wait holds back the next run, so checks
		// never overlap.
		future = executor.scheduleWithFixedDelay(checkTask, initialDelay,
				delay, TimeUnit.NANOSECONDS);
	}

    /**
     * 取消线程池中正在运行的任务
     */
	public synchronized void shutdown() {
		if (bWait) {
			synchronized (objSync) {
    			TransportLogUtils.UploadLogI(TAG, "Shutdown Notify");
				objSync.notify();
			}
		}
		if (future != null) {
			future.cancel(true);
			future = null;
		}
	}

    /**
     * 检查数据包发送在规定时间内是否超时
     */
	public synchronized void checkPacketOverTime() {
		if (future == null) {
			createCheckTask();
		} else {
			synchronized (objSync) {
				// Notifies only when the task has flagged that it is waiting. Pool emptiness is
				// not checked again here.
				if (bWait) {
					objSync.notify();
				}
			}
		}
	}

    /**
     * 发送未成功的数据包通知
     */
	private final class CheckPacketOverTimeTask implements Runnable {
		public CheckPacketOverTimeTask() {
		}

		@Override
		public void run() {
			IAckingPacketPool pool = TransportLayerInnerFactory.getInstance()
					.getAckingPacketPool();
			try {
				synchronized (objSync) {
					// Parks only while the pool is empty and resumes on notify or interrupt. bWait
					// stays true after waking until createCheckTask resets it.
					if (pool.isEmpty()) {
						bWait = true;
						objSync.wait();
					}
				}
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			// This point is reached even after an interrupt, so the scan still runs once.
			TransportLogUtils.UploadLogW(TAG, "Checking AckingPool, size :" + pool.size());
			IPacketTransportObserver observer = TransportLayerInnerFactory
					.getInstance().getPacketTransportObserver();
			Iterator<SDPBaseSendPacket> iter = pool.iterator();
			SDPBaseSendPacket packet;
			while (iter.hasNext()) {
				packet = iter.next();
				// Null entries are skipped. Packets are not removed here, so an over-time packet
				// still in the pool is reported again on each later run.
				if (packet != null && packet.isOverTime()) {
					TransportLogUtils.UploadLogW(TAG,
							"Checking AckingPool, overTime packet :" + packet);
					packet.incrementRetryTimes();
					observer.onPacketSendOverTime(packet);
				}
			}
		}
	}
}
