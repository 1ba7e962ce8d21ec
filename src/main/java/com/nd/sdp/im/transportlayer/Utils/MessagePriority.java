package com.nd.sdp.im.transportlayer.Utils;

/**
 * How urgently a packet is sent: pending packets of a higher priority go out first.
 */
public enum MessagePriority {

    LOW(0),
    MIDDLE(1),
    HIGH(2);

    private final int mValue;

    MessagePriority(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
