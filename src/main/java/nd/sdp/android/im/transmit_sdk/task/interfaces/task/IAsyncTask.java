package nd.sdp.android.im.transmit_sdk.task.interfaces.task;

import nd.sdp.android.im.transmit_sdk.common.bean.BehaviorBean;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;

/**
 * A transfer that runs in the background: submit returns the task id and progress is published
 * through the bean.
 *
 * @param <T> the task info type
 */
public interface IAsyncTask<T extends ITransmitTaskInfo> extends ITransmitTask<String> {
    /**
     * @return the bean whose observable emits each update of the task info
     */
    BehaviorBean<T> getBean();

    /**
     * @return the current task info
     */
    T getTaskInfo();

    /**
     * @return true when the content service accepted the stop
     */
    boolean stop();

    /**
     * @return true when the content service accepted the pause
     */
    boolean pause();

    void setStatus(TransmitStatus status);
}
