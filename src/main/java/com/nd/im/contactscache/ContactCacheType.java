/*
 * Lists the contact kinds that caches are keyed by, each with a fixed int code.
 */
package com.nd.im.contactscache;

public enum ContactCacheType {
    USER(0),
    PSP(1),
    GROUP(2),
    AGENT(3),
    ANONYMOUS(4),
    CHATROOM_ANONYMOUS(5),
    CHATROOM_REAL_NAME(6),
    FRIEND(7);

    private final int mValue;

    ContactCacheType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * A linear scan over values(); an unknown code such as 99 falls back to USER instead of
     * failing.
     */
    public static ContactCacheType getGroupPrivacyByValue(int privacies) {
        for (ContactCacheType type : values()) {
            if (type.getValue() == privacies) {
                return type;
            }
        }
        return USER;
    }
}
