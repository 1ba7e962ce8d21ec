/*
 * Burn-after-reading audio, registered under the "audio-burn/xml" content type.
 */
package com.nd.module_im.im.messageDisplay;

/**
 * 阅后即焚语音
 */
public class AudioBurnMessageContentSupplier extends AbstractBurnMessageContentSupplier {

    @Override
    public String getContentType() {
        return "audio-burn/xml";
    }
}
