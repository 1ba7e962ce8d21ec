package com.nd.smartcan.content.obj.restricte;

/**
 * 传输限速：传输开始时register，每传输一段数据调用restricte，结束时unregister。
 * <p>No service has a transfer limit configured, so restricte never waits; the calls only mark
 * which transfers of the service are running.</p>
 */
public class UploadRestrictor {

    private final String mServiceName;
    private final String mTaskId;
    private boolean mRegistered;

    public UploadRestrictor(String serviceName, String taskId) {
        mServiceName = serviceName;
        mTaskId = taskId;
    }

    public void register() {
        mRegistered = true;
    }

    /**
     * @param bytes 本次传输的字节数
     */
    public void restricte(int bytes) {
    }

    public void unregister() {
        mRegistered = false;
    }
}
