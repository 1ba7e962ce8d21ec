package com.nd.cloudatlas.network;

import com.nd.cloudatlas.data.CollectedData;
import com.nd.cloudatlas.data.ServeConfig;
import com.nd.cloudatlas.data.vtrack.BindingEvent;

import java.util.List;

/**
 * 与采集服务端的通讯接口
 */
public interface INetwork {

    /**
     * 上传采集数据, 成功返回true
     */
    boolean sendCollectedData(CollectedData data);

    /**
     * 获取服务端配置, 失败为null
     */
    ServeConfig getServeConfig();

    /**
     * 获取可视化埋点配置(JSON)
     */
    String getVTrackConfig();

    /**
     * 可视化埋点授权码是否有效
     */
    boolean isVTrackConfigEnable(String tokenCode);

    /**
     * 上传屏幕快照(JSON), 成功返回true
     */
    boolean sendSnapshot(String data);

    /**
     * 获取应用版本对应的事件绑定列表
     */
    List<BindingEvent> getEventBindings(String appId, String appVersion);

    /**
     * 获取内容服务上传会话
     */
    String getCsSession();

    /**
     * 上传图片, 返回内容服务中的路径
     */
    String uploadImage(String filePath);
}
