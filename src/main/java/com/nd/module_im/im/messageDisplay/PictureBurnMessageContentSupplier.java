/*
 * Binds "img-burnAfterRead/xml" to AbstractBurnMessageContentSupplier's shared display logic.
 */
package com.nd.module_im.im.messageDisplay;

public class PictureBurnMessageContentSupplier extends AbstractBurnMessageContentSupplier {

    @Override
    public String getContentType() {
        return "img-burnAfterRead/xml";
    }

}
