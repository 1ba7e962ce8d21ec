/*
 * Points SimpleDao at a conversation's file collection, the TransmitConfig base URL plus
 * /conv/{conversationId}/files, and types the reply as FileList.
 */
package com.nd.android.coresdk.common.transmit.request.normal.dao;

import com.nd.android.coresdk.common.SimpleDao;
import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.android.coresdk.common.transmit.bean.FileList;

/**
 * GetFileListDao
 */
public class GetFileListDao extends SimpleDao<FileList> {

    private String mConversationId;

    public GetFileListDao(String conversationId) {
        this.mConversationId = conversationId;
    }

    @Override
    protected String getResourceUri() {
        // The id is inserted as given, with no URL encoding.
        return String.format(TransmitConfig.getTransmitUrl() + "/conv/%s/files", mConversationId);
    }
}
