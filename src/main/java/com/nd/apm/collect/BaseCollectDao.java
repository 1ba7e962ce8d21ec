package com.nd.apm.collect;

import android.content.Context;

import com.torsavio.smartbaseutils.net.bean.MarsNetEntity;
import com.nd.apm.PlutoApmConfig;

/**
 * 采集数据上报：卡顿、启动耗时、网络等记录都 post 到同一个采集地址（{server}/api/collect），
 * 记录的类型由请求体里每条内容的 type 区分。
 */
public abstract class BaseCollectDao<RESP extends MarsNetEntity, REQ> extends BaseQCDao<RESP, REQ> {

    public BaseCollectDao(Context context, PlutoApmConfig config) {
        super(context, config);
    }

    @Override
    protected String getResourceUri() {
        return config.getServerHost() + "/api/collect";
    }
}
