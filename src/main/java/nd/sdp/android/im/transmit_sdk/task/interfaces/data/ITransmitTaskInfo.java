package nd.sdp.android.im.transmit_sdk.task.interfaces.data;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

/**
 * State of one upload or download task as listeners and queries see it.
 *
 * @param <T> the result of the transfer (Dentry for uploads, File for downloads)
 */
public interface ITransmitTaskInfo<T> {
    String getLocalPath();

    String getMd5();

    T getData();

    int getType();

    String getTag();

    String getDentryId();

    float getSpeed();

    String getTaskId();

    Exception getError();

    long getTotal();

    long getProgress();

    TransmitStatus getTransmitStatus();

    long getLastUpdateTime();
}
