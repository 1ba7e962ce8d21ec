package com.nd.android.coresdk.message.db;

import com.nd.android.coresdk.message.impl.IMMessage;

/**
 * Changes a message on its way into and out of the message table (a module's own content
 * handling, for instance); each gets the previous one's result, null meaning "do not store".
 */
public interface IMessageProcessor {
    IMMessage beforeSaveToDb(IMMessage message);

    IMMessage afterReadFromDb(IMMessage message);
}
