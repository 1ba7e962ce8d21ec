/*
 * Builds the address of one conversation file for SimpleDao, the base URL plus
 * /conv/{conversationId}/files/{fileId}, with no result value (Void).
 */
package com.nd.android.coresdk.common.transmit.request.normal.dao;

import com.nd.android.coresdk.common.SimpleDao;
import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;

/**
 * RenameConversationFileDao
 */
public class RenameConversationFileDao extends SimpleDao<Void> {

    private String mConversationId;
    private String mFileId;

    public RenameConversationFileDao(String conversationId, String fileId) {
        this.mConversationId = conversationId;
        this.mFileId = fileId;
    }

    @Override
    protected String getResourceUri() {
        // The path is identical to DeleteConversationFileDao's, so the URI alone does not tell a
        // rename from a delete.
        return String.format(TransmitConfig.getTransmitUrl() + "/conv/%s/files/%s", mConversationId, mFileId);
    }
}
