/*
 * Binds "video-burnAfterRead/xml" to AbstractBurnMessageContentSupplier's shared display logic.
 */
package com.nd.module_im.im.messageDisplay;

public class VideoBurnMessageContentSupplier extends AbstractBurnMessageContentSupplier {

    @Override
    public String getContentType() {
        return "video-burnAfterRead/xml";
    }

}
