/*
 * Holds the default category clause used when no filter is given.
 */
package com.nd.hy.android.elearning.dynamic.constant;

public class Constant {

    /**
     * Used by DynamicMainFragment.initData whenever the filter argument is blank.
     */
    public static final String dynamic_filter  = "category in "
        + "PENDING_MESSAGE,ALBUM,ALBUM_BATCH_ADD_PHOTO"
        ;
}
