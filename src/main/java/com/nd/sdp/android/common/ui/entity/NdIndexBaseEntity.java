/*
 * Serializable holder pairing a value of type T with the letters it sorts under and an integer
 * type, each read and written through plain accessors; all three stay null or 0 until set.
 */
package com.nd.sdp.android.common.ui.entity;

import java.io.Serializable;

public class NdIndexBaseEntity<T> implements Serializable {
    private static final long serialVersionUID = 4328659093806872304L;

    private String mSortLetters;
    private T mValue;
    private int type;

    public T getValue() {
        return mValue;
    }

    public void setValue(T entity) {
        this.mValue = entity;
    }

    public String getSortLetters() {
        return mSortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.mSortLetters = sortLetters;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
