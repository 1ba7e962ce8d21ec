package com.nd.richeditor.sdk.censor;

import android.text.SpannableStringBuilder;

import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;

/**
 * Censor progress of the rich editor. After a result, either onNext (content passed) or
 * onIntercept (content holds sensitive words) receives the editor content.
 */
public interface RichCensorProgressListener extends CensorProgressListener {

    void onNext(SpannableStringBuilder content);

    /**
     * @param content   the editor content
     * @param isTipMode true when the censor only tips (any mode other than REPLACE)
     */
    void onIntercept(SpannableStringBuilder content, boolean isTipMode);
}
