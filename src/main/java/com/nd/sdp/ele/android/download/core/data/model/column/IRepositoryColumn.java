package com.nd.sdp.ele.android.download.core.data.model.column;

/**
 * 资源仓库(ResourceRepository)的列
 */
public interface IRepositoryColumn {

    String getName();

    void setName(String name);

    String getUri();

    void setUri(String uri);

    /**
     * 仓库是否已被解析成下载资源
     */
    boolean isConsume();

    void setConsume(boolean consume);

    String getExtraData();

    void setExtraData(String extraData);
}
