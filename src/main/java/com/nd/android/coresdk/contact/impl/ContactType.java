/*
 * Enumerates contact kinds, each with an int code and a lowercase description. getType maps a code
 * back to its constant by a linear scan and falls back to UNKNOWN (-1) for any code not listed,
 * such as 0, 2 or 3.
 */
package com.nd.android.coresdk.contact.impl;

public enum ContactType {
    UNKNOWN(-1, "unknown"),
    PERSON(1, "person"),
    APP_AGENT(4, "app"),
    FRIEND_AGENT(5, "friend_agent"),
    GROUP_AGENT(6, "group_agent"),
    PSP_AGENT(7, "psp_agent"),
    FILE_ASSISTANT(8, "file_assistant");

    private int mValue;
    private String mDesc;

    ContactType(int value, String desc) {
        this.mValue = value;
        this.mDesc = desc;
    }

    public int getValue() {
        return mValue;
    }

    public String getDesc() {
        return mDesc;
    }

    public static ContactType getType(int value) {
        for (ContactType contactType : values()) {
            if (contactType.getValue() == value) {
                return contactType;
            }
        }
        return UNKNOWN;
    }
}
