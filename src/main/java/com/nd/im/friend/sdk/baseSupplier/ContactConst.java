/*
 * Holds the sync end flag, where only 1 means finished.
 */
package com.nd.im.friend.sdk.baseSupplier;

public class ContactConst {
    /**
     * 同步标志，1表示结束，其它都是同步未结束
     */
    public static final int SYN_END_TAG = 1;



}
