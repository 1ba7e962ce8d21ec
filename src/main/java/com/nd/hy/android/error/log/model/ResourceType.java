package com.nd.hy.android.error.log.model;

/**
 * 资源类型
 */
public enum ResourceType {

    VIDEO("video"),
    AUDIO("audio"),
    DOCUMENT("document"),
    IMAGE("image");

    private final String mTypeName;

    ResourceType(String typeName) {
        mTypeName = typeName;
    }

    public String getTypeName(ResourceType type) {
        return type.mTypeName;
    }
}
