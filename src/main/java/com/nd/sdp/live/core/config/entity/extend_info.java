/*
 * Extra live-room settings bound from JSON on top of the MarsNetEntity fields. Both values keep
 * their defaults when their key is absent.
 */
package com.nd.sdp.live.core.config.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

/**
 * 直播课堂Api
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class extend_info extends MarsNetEntity {

    // 明星商品分类Id
    @JsonProperty("star_goods_categoryId")
    private long star_goods_categoryId = 1_0000_0000L;

    // 是否引导用户加入-快速创建已存在的直播间操作
    // 为TRUE向用户发消息：“当前AppId下存在该cid的直播间，点击此处快速创建”
    // 为FALSE直接创建
    @JsonProperty("if_quick")
    private boolean if_quick = false;

    public long getStar_goods_categoryId() {
        return star_goods_categoryId;
    }

    public void setStar_goods_categoryId(long star_goods_categoryId) {
        this.star_goods_categoryId = star_goods_categoryId;
    }

    /**
     * No setter exists; Jackson fills this through the annotated field, so it stays false unless
     * the JSON sets if_quick.
     */
    public boolean ifQuick() {
        return if_quick;
    }
}
