package com.nd.richeditor.widget;

/**
 * Told whenever the editor content changes.
 */
public interface RichEditorTextWatcher {

    /**
     * @param isBlank true when the editor holds no text, image or audio
     */
    void onTextChanged(boolean isBlank);
}
