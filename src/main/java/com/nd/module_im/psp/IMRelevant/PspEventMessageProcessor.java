/*
 * Database hook for messages. Saving passes each message through unchanged. Reading returns null,
 * with a logged warning, for any message whose Content-Type header is "event/xml", so
 * afterReadFromDb yields null for those event messages and for null input.
 */
package com.nd.module_im.psp.IMRelevant;

import com.nd.android.coresdk.message.db.IMessageProcessor;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.smartcan.commons.util.logger.Logger;

public class PspEventMessageProcessor implements IMessageProcessor {

    private static final String TAG = "PspEventMessageProcess";

    @Override
    public IMMessage beforeSaveToDb(final IMMessage imMessage) {
        return imMessage;
    }

    @Override
    public IMMessage afterReadFromDb(final IMMessage imMessage) {
        if (imMessage == null) {
            return null;
        }

        if ("event/xml".equals(imMessage.getHeader("Content-Type"))) {
            Logger.w(TAG, "abandon psp event message");
            // we don't need psp conversation event message.
            return null;
        }
        return imMessage;
    }
}
