package com.nd.android.coresdk.message.ext;

/**
 * An ext value kept with the message but not written to the database on its own: it is stored
 * the next time the whole message is saved.
 */
public class MessageExtDelayed extends MessageExt {

    public MessageExtDelayed(String key, String value) {
        super(key, value);
        toLocalDb(false);
    }
}
