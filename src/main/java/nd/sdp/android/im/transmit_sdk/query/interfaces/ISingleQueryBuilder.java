package nd.sdp.android.im.transmit_sdk.query.interfaces;

import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IAsyncTask;
import rx.Observable;

/**
 * Queries one task by its id.
 *
 * @param <T> the task info type
 */
public interface ISingleQueryBuilder<T extends ITransmitTaskInfo> {
    /**
     * @return the pooled task, or null
     */
    IAsyncTask<T> queryCachedTask();

    /**
     * @return emits the task, rebuilt from the content service's record when it is not pooled
     */
    Observable<IAsyncTask<T>> queryLocalTask();

    /**
     * @return the cached task info, or null
     */
    T queryCachedInfo();

    /**
     * @return emits the task info, read from the content service when it is not cached
     */
    Observable<T> queryLocalInfo();
}
