package com.nd.hy.ele.channel.module;

import java.io.Serializable;

public class StickHeadClickInfoVo implements Serializable {
}
