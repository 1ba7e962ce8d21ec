/*
 * Holds attribute-name constants for markup elements and decides from the disabled attribute
 * whether an element is enabled.
 */
package com.nd.android.sdp.im.boxparser.flexbox;

import android.text.TextUtils;

import org.jsoup.nodes.Element;

public class Constants {

    public static final String ATTR_NAME = "name";

    public static final String ATTR_VALUE = "value";

    public static final String ATTR_DISABLED = "disabled";

    public static final String ATTR_CHECKED = "checked";


    /**
     * Returns true for a null element or an empty disabled attribute. Only the exact strings
     * "true" or "1" disable, so disabled="yes" still counts as enabled.
     */
    public static boolean getEnable(Element element){
        if(element == null) return true;
        String enableStr = element.attr(ATTR_DISABLED);
        if(TextUtils.isEmpty(enableStr)) return true;
        return !("true".equals(enableStr) || "1".equals(enableStr));
    }

}
