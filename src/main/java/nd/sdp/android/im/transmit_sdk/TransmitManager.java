package nd.sdp.android.im.transmit_sdk;

import nd.sdp.android.im.transmit_sdk.query.impl.TransmitQueryBuilder;
import nd.sdp.android.im.transmit_sdk.query.interfaces.ITransmitQueryBuilder;
import nd.sdp.android.im.transmit_sdk.task.impl.builder.TransmitTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.ITaskBuilder;

/**
 * 文件传输SDK入口：构建上传下载任务，查询任务
 */
public final class TransmitManager {

    private TransmitManager() {
    }

    /**
     * @param serviceName 内容服务的服务名
     * @return 该服务的任务构建器
     */
    public static ITaskBuilder taskBuilder(String serviceName) {
        return new TransmitTaskBuilder(serviceName);
    }

    /**
     * @return 任务查询构建器
     */
    public static ITransmitQueryBuilder queryBuilder() {
        return new TransmitQueryBuilder();
    }
}
