package com.nd.smartcan.content.obj;

/**
 * 传输任务的类型，getType为服务配置中对应策略的键
 */
public enum TaskType {
    UPLOAD("upload"),
    DOWNLOAD("download");

    private final String mType;

    TaskType(String type) {
        mType = type;
    }

    public String getType() {
        return mType;
    }
}
