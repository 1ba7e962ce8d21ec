/*
 * Holds the item-level flex style names as instance constants, together with three empty
 * per-instance maps for their values.
 */
package com.nd.android.sdp.im.boxparser.flexbox.element.style;

import java.util.HashMap;
import java.util.Map;

public class FlexBoxItemStyle {

        public final String FLEX_GROW = "flex-grow";
        public final String FLEX_SHRINK = "flex-shrink";
        public final String ALIGN_SELF = "align-self";

        Map<String, Integer> flexGrow = new HashMap<>();
        Map<String, Integer> flexShrink = new HashMap<>();
        Map<String, Integer> alignSelf = new HashMap<>();
}
