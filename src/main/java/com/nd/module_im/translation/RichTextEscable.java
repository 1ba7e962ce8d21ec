/*
 * Escapable subclass that passes its pattern to the base constructor and returns null as its
 * escape pattern.
 */
package com.nd.module_im.translation;

import com.nd.sdp.translation.Escapable;

public class RichTextEscable extends Escapable{

    protected RichTextEscable(String mReg) {
        super(mReg);
    }

    @Override
    protected String getEscapeReg() {
        return null;
    }
}
