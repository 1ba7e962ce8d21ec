package nd.sdp.android.im.transmit_sdk.task.interfaces.task;

import android.content.Context;

import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;

/**
 * A transfer task built by a task builder.
 *
 * @param <T> what submit returns: the task id for asynchronous tasks, the result for synchronous
 *            ones
 */
public interface ITransmitTask<T> {
    /**
     * Starts the transfer.
     *
     * @return the task id (asynchronous tasks) or the transfer result (synchronous tasks)
     * @throws Exception when the task cannot be started or the synchronous transfer fails
     */
    T submit() throws Exception;

    void setServiceName(String serviceName);

    void setLocalPath(String localPath);

    void setRemotePath(String remotePath);

    void setDentryId(String dentryId);

    void setScope(int scope);

    void setSize(int size);

    void setToken(IGetToken token);

    void setTag(String tag);

    void setMd5(String md5);

    void setSession(IGetSession session);

    void setContext(Context context);
}
