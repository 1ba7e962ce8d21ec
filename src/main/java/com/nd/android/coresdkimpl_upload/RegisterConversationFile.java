/*
 * Runs as the step after an upload. It copies the uploaded dentry's id into the shared FileInfo
 * and posts that FileInfo to the conversation's files endpoint. It returns the id the server
 * assigns.
 */
package com.nd.android.coresdkimpl_upload;

import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;
import com.nd.smartcan.content.base.bean.Dentry;

import nd.sdp.android.im.transmit_sdk.task.interfaces.IDoAfterTransmit;

public class RegisterConversationFile implements IDoAfterTransmit<Dentry> {
    private final String mConversationId;
    private final FileInfo mInfo;

    /**
     * Both arguments are required; a null throws IllegalArgumentException.
     */
    RegisterConversationFile(String conversationId, FileInfo info) {
        if (conversationId == null || info == null) {
            throw new IllegalArgumentException("conversation id and info can't neither be null");
        }

        this.mConversationId = conversationId;
        this.mInfo = info;
    }

    @Override
    public String doAfterTransmit(Dentry dentry) throws Exception {
        // Mutates the FileInfo passed in, so the caller's instance also carries the dentry id
        // afterwards.
        mInfo.setDentryId(dentry.getDentryId().toString());

        String url = String.format(TransmitConfig.getTransmitUrl() + "/conv/%s/files", mConversationId);
        FileInfo info = HttpDaoProxyFactory.createProxy().post(url, mInfo, null, FileInfo.class);
        // A null response is raised as an exception so that the step fails instead of returning a
        // null id.
        if (info == null) {
            throw new Exception("RegisterConversationFileDao post and return null");
        }

        return info.getId();
    }
}
