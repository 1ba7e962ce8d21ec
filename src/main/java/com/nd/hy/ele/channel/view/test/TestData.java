package com.nd.hy.ele.channel.view.test;

import com.nd.hy.ele.stickly.recyclerview.loader.ChannelPageData;

import java.io.Serializable;

/**
 * 测试页“待办”板块的一条假数据
 */
public class TestData implements ChannelPageData, Serializable {

    private String ss;

    public String getSs() {
        return ss;
    }

    public void setSs(String ss) {
        this.ss = ss;
    }
}
