package com.nd.apm;

/**
 * 探针类型。getValue is the loader's name, which the server's disabled list and the logs use.
 */
public enum QCType {
    CRASH("crash"),
    BLOCK("block"),
    NETWORK("network"),
    DATABASE("database"),
    LOADCOST("loadcost"),
    MEMORYLEAK("memoryleak"),
    NONE("none");

    private final String value;

    QCType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
