/*
 * Binds "text-burn/plain" to AbstractBurnMessageContentSupplier's shared display logic.
 */
package com.nd.module_im.im.messageDisplay;

public class TextBurnMessageContentSupplier extends AbstractBurnMessageContentSupplier {
    @Override
    public String getContentType() {
        return "text-burn/plain";
    }
}
