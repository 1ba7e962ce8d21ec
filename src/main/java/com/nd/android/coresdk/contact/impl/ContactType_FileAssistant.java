package com.nd.android.coresdk.contact.impl;

/**
 * The file assistant (the user's own transfer conversation), a fixed uri that ContactTypeManager maps directly.
 */
public class ContactType_FileAssistant extends ContactType_Agent {

    @Override
    public int getType() {
        return ContactType.FILE_ASSISTANT.getValue();
    }

    @Override
    public String getDesc() {
        return ContactType.FILE_ASSISTANT.getDesc();
    }
}
