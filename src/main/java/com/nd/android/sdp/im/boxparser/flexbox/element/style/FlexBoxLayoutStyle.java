/*
 * Translates flexbox layout keywords from style text into integer codes, using four static tables
 * filled once when the class loads. Each lookup returns its table's code for a known keyword and a
 * fixed default otherwise: 2 for direction, 1 for wrap, and 0 for justify-content and align-items.
 */
package com.nd.android.sdp.im.boxparser.flexbox.element.style;

import java.util.HashMap;
import java.util.Map;

public class FlexBoxLayoutStyle {

        public static final String FLEX_DIRECTION = "flex-direction";
        public static final String FLEX_WRAP = "flex-wrap";
        public static final String JUSTIFY_CONTENT = "justify-content";
        public static final String ALIGN_ITEM = "align-items";

        /**
         * These keyword tables are shared by all callers and are filled only by the static block
         * below.
         */
        static Map<String, Integer> flexDirection = new HashMap<>();
        static Map<String, Integer> flexWrap = new HashMap<>();
        static Map<String, Integer> justifyContent = new HashMap<>();
        static Map<String, Integer> alignItems = new HashMap<>();

        static {
                flexDirection.put("column", 2);
                flexDirection.put("column-reverse", 3);
                flexDirection.put("row", 0);
                flexDirection.put("row-reverse", 1);

                flexWrap.put("nowrap", 0);
                flexWrap.put("wrap", 1);

                justifyContent.put("flex-start", 0);
                justifyContent.put("flex-end", 1);
                justifyContent.put("center", 2);
                justifyContent.put("space-between", 3);
                justifyContent.put("space-around", 4);

                alignItems.put("flex-start", 0);
                alignItems.put("flex-end", 1);
                alignItems.put("center", 2);
                alignItems.put("stretch", 4);
        }



        /**
         * An unknown key gives the default code; the same applies to the other lookups.
         */
        public static final int flexDirection(String key) {
                if(flexDirection.get(key) ==null){
                        return 2;
                }

               // Negative codes are replaced by 2 ("column").
               return  (flexDirection.get(key) < 0? 2: flexDirection.get(key));


        }

        public static final int flexWrap(String key) {
                if(flexWrap.get(key) ==null){
                        return 1;
                }
                // Negative codes are replaced by 1 ("wrap").
                return  (flexWrap.get(key) < 0?1: flexWrap.get(key));
        }

        /**
         * Codes of zero or less come back as 0, so "flex-start" and unknown keys share code 0.
         */
        public static final int justifyContent(String key) {
                if(justifyContent.get(key) ==null){
                        return 0;
                }
                return  (justifyContent.get(key) <= 0? 0: justifyContent.get(key));
        }

        /**
         * Follows the same rule as justifyContent: for example, "center" gives 2 and "baseline"
         * gives 0.
         */
        public static final int alignItems(String key) {
                if(alignItems.get(key) ==null){
                        return 0;
                }
                return  (alignItems.get(key) <= 0?0: alignItems.get(key));
        }

}
