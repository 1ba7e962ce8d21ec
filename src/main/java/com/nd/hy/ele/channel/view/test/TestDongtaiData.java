package com.nd.hy.ele.channel.view.test;

import java.io.Serializable;

/**
 * 测试页“动态”板块的一条假数据
 */
public class TestDongtaiData implements Serializable {
}
