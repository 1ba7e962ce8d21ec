/*
 * String keys for passing a PK activity id and rule between screens.
 */
package com.nd.ele.android.exp.pk.common.constant;

public class PkBundleKey {
    /** pk活动id */
    public static final String PK_ID = "pk_id";
    public static final String PK_RULE = "pk_rule";

}
