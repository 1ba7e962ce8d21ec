/*
 * Fetches one page of a conversation's file list over HTTP and deletes a single conversation file.
 * getConvFile builds the query URL from the transmit base URL, parses the response into ConvFiles
 * and stamps each returned entry with the requesting conversation id before returning the list.
 */
package com.nd.module_im.chatfilelist.dao;

import android.text.TextUtils;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.android.coresdk.common.transmit.request.normal.dao.DeleteConversationFileDao;
import com.nd.module_im.chatfilelist.bean.ConvFile;
import com.nd.module_im.chatfilelist.bean.ConvFiles;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;

import java.util.List;

public class ConvFileDaoManager {

    public static List<ConvFile> getConvFile(String convId, String id, int limit) throws Exception {

        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(TransmitConfig.getTransmitUrl())
                .append("/conv/")
                .append(convId)
                .append("/files");
        // With a start id the query is ?id=<id>&$limit=<limit>, e.g. convId "c1", id "abc", limit
        // 20 gives .../conv/c1/files?id=abc&$limit=20; without one only $limit is sent.
        if (!TextUtils.isEmpty(id)) {
            sBuilder.append("?id=")
                    .append(id)
                    .append("&$limit=")
                    .append(limit);
        } else {
            sBuilder.append("?$limit=")
                    .append(limit);
        }

        String url = sBuilder.toString();
        ConvFiles convFiles = HttpDaoProxyFactory.createProxy().get(url, null, ConvFiles.class);
        // Each file is tagged with the conversation it was fetched for, so the list can be
        // attributed to it later.
        for (ConvFile file : convFiles.getConvFiles()) {
            file.setConvId(convId);
        }
        return convFiles.getConvFiles();
    }

    /**
     * Deletion is handed entirely to DeleteConversationFileDao; no local cache row is touched
     * here.
     */
    public static void deleteConFile(String convId, String fileID) throws Exception {

        new DeleteConversationFileDao(convId, fileID).delete();
    }


}
