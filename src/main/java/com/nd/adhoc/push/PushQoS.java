package com.nd.adhoc.push;

/**
 * Delivery guarantee of a subscribed topic: at most once, at least once, exactly once.
 */
public enum PushQoS {
    QoS0(0),
    QoS1(1),
    QoS2(2);

    private final int value;

    PushQoS(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
