package nd.sdp.android.im.transmit_sdk.query.interfaces;

import java.util.List;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitType;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IAsyncTask;
import rx.Observable;

/**
 * Queries the tasks matching all the conditions set.
 *
 * @param <T> the task info type
 */
public interface IBatchQueryBuilder<T extends ITransmitTaskInfo> {
    IBatchQueryBuilder<T> byTag(String tag);

    IBatchQueryBuilder<T> byType(TransmitType type);

    IBatchQueryBuilder<T> byStatus(TransmitStatus status);

    IBatchQueryBuilder<T> andDentryId(String dentryId);

    IBatchQueryBuilder<T> andLocalPath(String localPath);

    /**
     * @return emits the matching tasks (pooled ones reused) once
     */
    Observable<List<IAsyncTask<T>>> queryTask();

    /**
     * @return emits the matching task infos once
     */
    Observable<List<T>> queryInfo();
}
