/*
 * Maps three listing filters (all entries, directories only, files only) to the int codes 0, 1 and
 * 2.
 */
package com.nd.android.im.filecollection.sdk.basicService;

/**
 * Getter Filter Type
 *
 */
public enum GetterFilterType {

    All(0),
    Dir(1),
    File(2);
    private int mValue = 0;
    GetterFilterType(int pIntValue) {
        mValue = pIntValue;
    }

    public int getValue (){
        return mValue;
    }

}
