/*
 * Holds shared string constants, namely key and flag names plus one single-character letter, and
 * has no behavior of its own.
 */
package com.nd.sdp.android.common.ui.picker.common;

/**
 * Every field is a compile-time constant, so its value is copied into the classes that use it, and
 * changing one means recompiling those classes.
 */
public final class Constants {

    public static final String COMMON_REGIONS = "common_regions";
    public static final String IS_SHOW_SEARCH = "is_show_search";
    public static final String IS_SHOW_STAR = "is_show_star";
    public static final String IS_SHOW_CURRENT_REGION = "is_show_current_region";
    public static final String IS_SHOW_REGION_CODE = "is_show_region_code";
    public static final String IS_SHOW_COMMON_REGION = "is_show_common_region";
    /**
     * Written as a Unicode escape, so the value does not depend on the encoding of the source
     * file.
     */
    public static final String COMMON_REGION_LETTER = "\u5E38";
    public static final String KEY_IS_PICK_COMMON_REGION = "is_pick_common_region";
    public static final String KEY_SEARCH_FILTER = "search_filter";
    public static final String KEY_SEARCH_HINT = "search_hint";
    public static final String KEY_CUSTOM_TIMEZONE_LIST = "custom_timezone_list";
    public static final String KEY_CUSTOM_REGION_LIST = "custom_region_list";
    public static final String KEY_POSITION = "position";
    public static final String KEY_REGION_ENTITY = "region_entity";
    public static final String KEY_TIMEZONE_ENTITY = "timezone_entity";
    public static final String WELL_POSITION = "well_position";

}
