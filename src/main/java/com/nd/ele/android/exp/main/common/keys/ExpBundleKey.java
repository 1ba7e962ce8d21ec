/*
 * Three shared string constants used as keys for note extra data, id and content.
 */
package com.nd.ele.android.exp.main.common.keys;

public class ExpBundleKey {

    public static final String NOTE_OTHER_DATA = "other_data";
    public static final String NOTE_ID         = "id";
    public static final String NOTE_CONTENT    = "content";

}
