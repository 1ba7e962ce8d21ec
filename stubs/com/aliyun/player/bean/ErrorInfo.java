// Stand-in for the Aliyun player SDK's com.aliyun.player.bean.ErrorInfo (not served by Maven Central).
package com.aliyun.player.bean;

public class ErrorInfo {

    private final String msg;

    public ErrorInfo(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
