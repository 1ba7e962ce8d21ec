/*
 * Entry point of the query chain: a task id leads to a single-task builder, while tag, type or
 * status each start a fresh batch builder that the caller can narrow with more conditions. No
 * state is kept here, so every call returns an independent builder.
 */
package nd.sdp.android.im.transmit_sdk.query.impl;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitType;
import nd.sdp.android.im.transmit_sdk.query.interfaces.IBatchQueryBuilder;
import nd.sdp.android.im.transmit_sdk.query.interfaces.ISingleQueryBuilder;
import nd.sdp.android.im.transmit_sdk.query.interfaces.ITransmitQueryBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;

/**
 * 使用链式调用来构建查询方法
 */
public class TransmitQueryBuilder implements ITransmitQueryBuilder {

    @Override
    public ISingleQueryBuilder<ITransmitTaskInfo> byTaskId(String taskId) {
        // The id is not checked here; a null id makes both cached queries return null.
        return new SingleQueryBuilder(taskId);
    }

    @Override
    public IBatchQueryBuilder<ITransmitTaskInfo> byTag(String tag) {
        return new BatchQueryBuilder().byTag(tag);
    }

    @Override
    public IBatchQueryBuilder<ITransmitTaskInfo> byType(TransmitType type) {
        return new BatchQueryBuilder().byType(type);
    }

    @Override
    public IBatchQueryBuilder<ITransmitTaskInfo> byStatus(TransmitStatus status) {
        return new BatchQueryBuilder().byStatus(status);
    }
}
