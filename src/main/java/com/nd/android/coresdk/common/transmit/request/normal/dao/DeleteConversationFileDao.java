/*
 * Gives SimpleDao the address of one file in a conversation, which is the TransmitConfig base URL
 * followed by /conv/{conversationId}/files/{fileId}, with Void as the result type.
 */
package com.nd.android.coresdk.common.transmit.request.normal.dao;

import com.nd.android.coresdk.common.SimpleDao;
import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;

/**
 * DeleteConversationFileDao
 */
public class DeleteConversationFileDao extends SimpleDao<Void> {

    private String mConversationId;
    private String mFileId;

    public DeleteConversationFileDao(String conversationId, String fileId) {
        this.mConversationId = conversationId;
        this.mFileId = fileId;
    }

    @Override
    protected String getResourceUri() {
        return String.format(TransmitConfig.getTransmitUrl() + "/conv/%s/files/%s", mConversationId, mFileId);
    }
}
