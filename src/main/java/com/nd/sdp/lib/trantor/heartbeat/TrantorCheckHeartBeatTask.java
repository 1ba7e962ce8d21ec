package com.nd.sdp.lib.trantor.heartbeat;

/**
 * This task is for the heart beat manager to check send or recv packets time out
 */
public class TrantorCheckHeartBeatTask implements Runnable {

	private static final String TAG = TrantorCheckHeartBeatTask.class.getSimpleName();
    private IHeartBeatManager mHeartbeatMgr;

    /**
     * Rejects a null manager up front so run() never needs a null check.
     */
    public TrantorCheckHeartBeatTask(IHeartBeatManager heartbeatMgr) {
        this.mHeartbeatMgr = heartbeatMgr;
        if (mHeartbeatMgr == null) {
            throw new IllegalArgumentException("Null TrantorHeartbeatManager");
        }
    }

    @Override
    public void run() {
    	// Each run does one timeout check; the repeat rate depends on how the task is scheduled.
    	mHeartbeatMgr.checkTimeOut();
    }

}
