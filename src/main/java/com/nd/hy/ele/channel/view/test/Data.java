package com.nd.hy.ele.channel.view.test;

/**
 * 测试页列表的一行：type 决定该行放哪种测试 Fragment
 */
public class Data {

    int type;

    public Data(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
