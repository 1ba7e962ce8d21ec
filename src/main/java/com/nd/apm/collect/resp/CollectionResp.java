package com.nd.apm.collect.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.torsavio.smartbaseutils.net.bean.MarsNetEntity;

/**
 * 采集服务器对一次上报的应答；调用方只看是否收到应答，不读其中字段。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectionResp extends MarsNetEntity {
}
