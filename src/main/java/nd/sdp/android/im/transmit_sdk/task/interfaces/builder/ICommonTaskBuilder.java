package nd.sdp.android.im.transmit_sdk.task.interfaces.builder;

import android.content.Context;

import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;

/**
 * 多媒体相关上传下载操作 Task Params 构建
 * 
 * @param <R> 该Builder要匹配的Task型,SearchBuilder -> SearchTask
 */
public interface ICommonTaskBuilder<R> {

    /**
     * 设置群组名称
     * 
     * @param groupName 资源组名
     * @return 当前对象
     */
    ICommonTaskBuilder<R> groupBy(String groupName);

    /**
     * 快传Id,若参数有此项则优先做快传任务
     * 
     * @param quickTransmitId 快传资源Id
     * @return 当前对象
     */
    ICommonTaskBuilder<R> quickTransmitBy(String quickTransmitId);

    /**
     * 设置获取Token的接口
     * 
     * @param getToken 接口实例
     * @return 当前对象
     */
    ICommonTaskBuilder<R> getTokenBy(IGetToken getToken);

    /**
     * 设置获取SessionId的接口
     * 
     * @param getSessionId 接口实例
     * @return 当前对象
     */
    @Deprecated
    ICommonTaskBuilder<R> getSessionBy(IGetSession getSessionId);

    /**
     * 待下载文件路径
     * 
     * @param fromPath 路径
     * @return 当前对象
     */
    ICommonTaskBuilder<R> fromPath(String fromPath);

    /**
     * 下载的文件保存到本地的路径
     * 
     * @param toPath 本地路径
     * @return 当前对象
     */
    ICommonTaskBuilder<R> toPath(String toPath);

    /**
     * 生成Task实例
     * 
     * @param context 上下文对象
     * @return Task实例
     */
    R build(Context context);

    /**
     * 支持多媒体调用的老接口
     * 
     * @return Task实例
     */
    @Deprecated
    R build();
}
