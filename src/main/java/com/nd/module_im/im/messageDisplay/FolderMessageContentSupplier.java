/*
 * Reuses the file supplier's text under the separate "folder/xml" key.
 */
package com.nd.module_im.im.messageDisplay;

public class FolderMessageContentSupplier extends FileMessageContentSupplier {

    @Override
    public String getContentType() {
        return "folder/xml";
    }
}
